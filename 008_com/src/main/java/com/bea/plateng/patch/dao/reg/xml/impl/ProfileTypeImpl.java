/*
 * Exposes a profile element with a single "name" text child and a single integer "id" child. Each
 * value can be read as a plain Java value or as its XMLBeans XmlString/XmlInt element. Setters
 * create the child on first use and overwrite it afterwards. Every access runs under the document
 * monitor after an attachment check.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import com.bea.plateng.patch.dao.reg.xml.ProfileType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML profileType.
 *
 * This is a complex type.
 */
public class ProfileTypeImpl extends XmlComplexContentImpl implements ProfileType
{
    public ProfileTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * QName of the profile's name child; only position 0 is ever read or written.
     */
    private static final QName NAME$0 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "name");
    /**
     * QName of the id child, kept in the same namespace as name.
     */
    private static final QName ID$2 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "id");
    
    
    /**
     * Gets the "name" element
     */
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads only the first name child; an absent name gives null.
            target = (SimpleValue)get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" element
     */
    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME$0, 0);
            // Returns null when no name exists; reading never adds one.
            return target;
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(final String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps at most one name child no matter how often this is called.
            target = (SimpleValue)get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(final XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Shares the find-or-add step with setName, so both setters write the same element.
            target = (XmlString)get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NAME$0);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets the "id" element
     */
    public int getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Only the first id child is consulted.
            target = (SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                // A missing id reads as 0, so callers cannot tell a missing id from one set to 0
                // without xgetId.
                return (int)0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public XmlInt xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Unlike getId, absence shows here as null, which is how a caller can spot a profile
            // with no id.
            target = (XmlInt)get_store().find_element_user(ID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(final int id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The id element is added on the first setId and reused afterwards, e.g. setId(3) then
            // setId(5) leaves one id holding 5.
            target = (SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ID$2);
            }
            target.setIntValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(final XmlInt id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                // Adds the id element when absent so the set below always has a target.
                target = (XmlInt)get_store().add_element_user(ID$2);
            }
            target.set(id);
        }
    }
}
