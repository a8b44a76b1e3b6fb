/*
 * Binds a complex type carrying one optional unnamespaced "version" attribute, read and written
 * either as a plain string or as a live XmlString node. Each accessor locks the document's store
 * monitor and rejects a detached object through check_orphaned. It then finds the attribute by
 * name and, on writes, creates it if missing.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.CloneType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class CloneTypeImpl extends XmlComplexContentImpl implements CloneType
{
    public CloneTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName VERSION$0 = 
        new QName("", "version");
    
    
    /**
     * Yields null when the attribute is absent, otherwise its text.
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
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Returns the attribute node itself, so edits through it change this element; null when
     * absent.
     */
    @Override
    public XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VERSION$0);
            return target;
        }
    }
    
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
                // One call both adds and fills a missing attribute; later calls overwrite it
                // rather than adding a duplicate.
                target = (SimpleValue)get_store().add_attribute_user(VERSION$0);
            }
            target.setStringValue(version);
        }
    }
    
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
            // Copies the argument's value into the stored attribute instead of attaching the
            // argument.
            target.set(version);
        }
    }
}
