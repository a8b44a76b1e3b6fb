/*
 * Binds a complex type with two optional, unnamespaced attributes, "name" and "release", each
 * exposed both as a plain string and as a live XmlString node. Every accessor locks the document's
 * store monitor and calls check_orphaned, so a detached object fails instead of reading stale
 * state. It then finds the attribute by name; write methods create the attribute when it is
 * missing and overwrite it otherwise.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.ProductAliasType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class ProductAliasTypeImpl extends XmlComplexContentImpl implements ProductAliasType
{
    public ProductAliasTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Empty namespace: both names match attributes written without a prefix.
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
        // Locks the store monitor shared by all objects of the same document, so reads and writes
        // from different threads do not interleave.
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // An absent attribute yields null, not an empty string.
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
            target = (XmlString)get_store().find_attribute_user(NAME$0);
            // Returns the node itself, so edits through it change this element; null when absent.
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
                // Created only on first write, so two calls leave one attribute with the later
                // value.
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
            // Copies the argument's value rather than attaching the argument.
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
            target = (XmlString)get_store().find_attribute_user(RELEASE$2);
            // Live node or null, matching xgetName.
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
                // Same create-once rule as setName: an existing release attribute is overwritten
                // in place.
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
            // Copies the given value in; the argument stays separate from this element.
            target.set(release);
        }
    }
}
