/*
 * Implements the "nativeInfoType" complex type, which holds two single string children, "type" and
 * "nativeFile". Both are read and written through the XmlBeans store by qualified name under the
 * store's monitor, after a check that this object is still attached. Getters return null for an
 * absent child. Setters find the first matching child or add it, so repeated sets overwrite one
 * element.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML nativeInfoType(@http://www.bea.com/ns/weblogic/90/patchreport).
 *
 * This is a complex type.
 */
public class NativeInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.rep.xml.NativeInfoType
{
    /**
     * The loader that creates this object supplies the schema type, which the base class uses to
     * type the children.
     */
    public NativeInfoTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The name lookups here use this type's namespace, so children in any other namespace are
     * ignored.
     */
    private static final QName TYPE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "type");
    private static final QName NATIVEFILE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "nativeFile");
    
    
    /**
     * Gets the "type" element
     */
    public java.lang.String getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First "type" child, or null if it is absent; the string value is read only when the
            // child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" element
     */
    public org.apache.xmlbeans.XmlString xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TYPE_QNAME, 0);
            // Returns the live XML value, or null when absent, with no further check.
            return target;
        }
    }
    
    /**
     * Sets the "type" element
     */
    public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add: the element is created on the first set, and later sets rewrite that
            // same element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TYPE_QNAME);
            }
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" element
     */
    public void xsetType(org.apache.xmlbeans.XmlString type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TYPE_QNAME);
            }
            // Copies the XML value's content into this document's own "type" element.
            target.set(type);
        }
    }
    
    /**
     * Gets the "nativeFile" element
     */
    public java.lang.String getNativeFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup for "nativeFile"; null means the element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NATIVEFILE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "nativeFile" element
     */
    public org.apache.xmlbeans.XmlString xgetNativeFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NATIVEFILE_QNAME, 0);
            // The live XML value for "nativeFile", or null if it is absent.
            return target;
        }
    }
    
    /**
     * Sets the "nativeFile" element
     */
    public void setNativeFile(java.lang.String nativeFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add, so setting the file twice leaves one element holding the last value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NATIVEFILE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NATIVEFILE_QNAME);
            }
            target.setStringValue(nativeFile);
        }
    }
    
    /**
     * Sets (as xml) the "nativeFile" element
     */
    public void xsetNativeFile(org.apache.xmlbeans.XmlString nativeFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NATIVEFILE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NATIVEFILE_QNAME);
            }
            // Copies the given XML string's content in rather than attaching the caller's object.
            target.set(nativeFile);
        }
    }
}
