/*
 * Binds an XML document whose single root is the namespaced "clone" element, together with that
 * element's type, which carries one optional unnamespaced "version" attribute. Every accessor
 * locks the monitor of the store shared by the whole document and calls check_orphaned. It then
 * reads or writes through the type store by qualified name. Setters look up the existing node
 * first and create it only when it is missing, so repeated sets overwrite in place; addNewClone
 * appends with no such check.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.CloneDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class CloneDocumentImpl extends XmlComplexContentImpl implements CloneDocument
{
    public CloneDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store lookups match namespace and local name exactly, so a "clone" element in any other
     * namespace is not found.
     */
    private static final QName CLONE$0 = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "clone");
    
    
    /**
     * Gets the "clone" element
     */
    @Override
    public CloneDocument.Clone getClone()
    {
        // Locking the store monitor rather than this object serializes access with every other
        // object bound to the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, before the store is touched.
            check_orphaned();
            CloneDocument.Clone target = null;
            // Index 0 selects the first matching child; the result is null while the document has
            // no root.
            target = (CloneDocument.Clone)get_store().find_element_user(CLONE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "clone" element
     */
    @Override
    public void setClone(CloneDocument.Clone clone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CloneDocument.Clone target = null;
            target = (CloneDocument.Clone)get_store().find_element_user(CLONE$0, 0);
            if (target == null)
            {
                // Created only when absent, so a second setClone copies into the same root instead
                // of adding another.
                target = (CloneDocument.Clone)get_store().add_element_user(CLONE$0);
            }
            // set copies the argument's contents into the stored element; the argument is not
            // itself attached, so later edits to it do not reach this document.
            target.set(clone);
        }
    }
    
    /**
     * Appends and returns a new empty "clone" element
     */
    @Override
    public CloneDocument.Clone addNewClone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CloneDocument.Clone target = null;
            // No existence check: on a document that already has a root this adds a second "clone"
            // element.
            target = (CloneDocument.Clone)get_store().add_element_user(CLONE$0);
            return target;
        }
    }
    /**
     * An XML clone(@http://xmlns.oracle.com/cie/install/clone).
     * This is a complex type.
     */
    public static class CloneImpl extends XmlComplexContentImpl implements CloneDocument.Clone
    {
        public CloneImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Empty namespace: the attribute is matched as written without a prefix.
         */
        private static final QName VERSION$0 = 
            new QName("", "version");
        
        
        /**
         * Gets the "version" attribute
         */
        @Override
        public String getVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(VERSION$0);
                if (target == null)
                {
                    // An absent attribute yields null, not an empty string.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "version" attribute
         */
        @Override
        public XmlString xgetVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the live attribute node, or null when absent; changes made through it
                // write into this element.
                target = (XmlString)get_store().find_attribute_user(VERSION$0);
                return target;
            }
        }
        
        /**
         * Sets the "version" attribute
         */
        @Override
        public void setVersion(String version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(VERSION$0);
                if (target == null)
                {
                    // Created on first write; later calls overwrite the same attribute.
                    target = (SimpleValue)get_store().add_attribute_user(VERSION$0);
                }
                target.setStringValue(version);
            }
        }
        
        /**
         * Sets (as xml) the "version" attribute
         */
        @Override
        public void xsetVersion(XmlString version)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(VERSION$0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(VERSION$0);
                }
                target.set(version);
            }
        }
    }
}
