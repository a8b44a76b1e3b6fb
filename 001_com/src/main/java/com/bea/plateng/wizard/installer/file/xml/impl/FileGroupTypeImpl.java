/*
 * Extends GroupTypeImpl and adds accessors for an unprefixed name attribute on the group element.
 * Every accessor takes the document's monitor lock and calls check_orphaned before reading or
 * writing the backing XML store, and no value is held in a field.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML FileGroupType(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public class FileGroupTypeImpl extends com.bea.plateng.wizard.installer.file.xml.impl.GroupTypeImpl implements com.bea.plateng.wizard.installer.file.xml.FileGroupType
{
    public FileGroupTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * An empty namespace means only an unprefixed name attribute in the XML matches.
     */
    private static final QName NAME_QNAME = 
        new QName("", "name");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // When the attribute is missing, the store returns null and so does this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XML view of name, left null when the attribute is missing, so callers check
            // before use.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single name attribute no matter how often the setter runs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The same find-or-create, copying the value from the given XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
}
