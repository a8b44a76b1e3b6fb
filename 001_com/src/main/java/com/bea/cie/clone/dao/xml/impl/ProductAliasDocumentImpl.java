/*
 * Binds an XML document whose root is the namespaced "product-alias" element, and that element's
 * type, which holds two optional unnamespaced attributes, "name" and "release". The outer class
 * reads, replaces or appends the root. The nested class reads and writes each attribute either as
 * a plain string or as an XmlString node. Every accessor synchronizes on the store monitor shared
 * by the whole document and calls check_orphaned first, so concurrent callers see consistent state
 * and a detached object fails instead of editing a tree it no longer belongs to.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.ProductAliasDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class ProductAliasDocumentImpl extends XmlComplexContentImpl implements ProductAliasDocument
{
    public ProductAliasDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The local name keeps its hyphen, and the store matches namespace and local name exactly.
     */
    private static final QName PRODUCTALIAS$0 = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "product-alias");
    
    
    /**
     * Gets the "product-alias" element
     */
    @Override
    public ProductAliasDocument.ProductAlias getProductAlias()
    {
        // Locking the store monitor serializes this access with every other object bound to the
        // same document.
        synchronized (monitor())
        {
            // Fails for an object whose element has been removed from its document, before any
            // read.
            check_orphaned();
            ProductAliasDocument.ProductAlias target = null;
            // Index 0 selects the first match; null means the document has no root yet.
            target = (ProductAliasDocument.ProductAlias)get_store().find_element_user(PRODUCTALIAS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "product-alias" element
     */
    @Override
    public void setProductAlias(ProductAliasDocument.ProductAlias productAlias)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductAliasDocument.ProductAlias target = null;
            target = (ProductAliasDocument.ProductAlias)get_store().find_element_user(PRODUCTALIAS$0, 0);
            if (target == null)
            {
                // Created only when missing, so calling setProductAlias twice leaves one root
                // holding the second value.
                target = (ProductAliasDocument.ProductAlias)get_store().add_element_user(PRODUCTALIAS$0);
            }
            // set copies the argument's contents; the argument stays detached, so later edits to
            // it do not show up here.
            target.set(productAlias);
        }
    }
    
    /**
     * Appends and returns a new empty "product-alias" element
     */
    @Override
    public ProductAliasDocument.ProductAlias addNewProductAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductAliasDocument.ProductAlias target = null;
            // No existence check: on a document that already has a root this appends a second
            // product-alias element.
            target = (ProductAliasDocument.ProductAlias)get_store().add_element_user(PRODUCTALIAS$0);
            return target;
        }
    }
    /**
     * An XML product-alias(@http://xmlns.oracle.com/cie/install/clone).
     * This is a complex type.
     */
    public static class ProductAliasImpl extends XmlComplexContentImpl implements ProductAliasDocument.ProductAlias
    {
        public ProductAliasImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both attribute names use the empty namespace, so they match unprefixed attributes only.
         */
        private static final QName NAME$0 = 
            new QName("", "name");
        private static final QName RELEASE$2 = 
            new QName("", "release");
        
        
        /**
         * Gets the "name" attribute
         */
        @Override
        public String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$0);
                if (target == null)
                {
                    // An absent attribute gives null, not an empty string, so callers can tell
                    // missing from empty.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "name" attribute
         */
        @Override
        public XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the attribute node itself, or null when absent; writes through it change
                // this element.
                target = (XmlString)get_store().find_attribute_user(NAME$0);
                return target;
            }
        }
        
        /**
         * Sets the "name" attribute
         */
        @Override
        public void setName(String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$0);
                if (target == null)
                {
                    // Created on first write, so later calls overwrite the same attribute rather
                    // than adding one.
                    target = (SimpleValue)get_store().add_attribute_user(NAME$0);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "name" attribute
         */
        @Override
        public void xsetName(XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(NAME$0);
                }
                // Copies the given value into the stored attribute; the argument is not attached.
                target.set(name);
            }
        }
        
        /**
         * Gets the "release" attribute
         */
        @Override
        public String getRelease()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RELEASE$2);
                if (target == null)
                {
                    // Null when no release attribute is present.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "release" attribute
         */
        @Override
        public XmlString xgetRelease()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Live node or null, as with xgetName.
                target = (XmlString)get_store().find_attribute_user(RELEASE$2);
                return target;
            }
        }
        
        /**
         * Sets the "release" attribute
         */
        @Override
        public void setRelease(String release)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RELEASE$2);
                if (target == null)
                {
                    // Same create-on-first-write rule as setName.
                    target = (SimpleValue)get_store().add_attribute_user(RELEASE$2);
                }
                target.setStringValue(release);
            }
        }
        
        /**
         * Sets (as xml) the "release" attribute
         */
        @Override
        public void xsetRelease(XmlString release)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(RELEASE$2);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(RELEASE$2);
                }
                // Copies the argument's value, as xsetName does.
                target.set(release);
            }
        }
    }
}
