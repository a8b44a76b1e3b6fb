/*
 * Binds a version element: one optional version text child plus a repeating list of patchBinary
 * children, each a PatchBinaryType carrying a path and patch ids. With the product and patch
 * binary bindings it forms a tree of product, version and binary entries, walked by calling
 * getPatchBinaryArray or the indexed getter and then the child's own accessors. Every accessor
 * works through the XMLBeans store, takes the shared document monitor and calls check_orphaned
 * first, so it fails once this element has been removed from its document.
 */
package com.bea.plateng.patch.dao.bin.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML versionType(@http://www.bea.com/ns/weblogic/90/patchbinaries).
 *
 * This is a complex type.
 */
public class VersionTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bin.xml.VersionType
{
    public VersionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Same local name as the version list key in the product binding, but here it names the text
     * child inside each version element.
     */
    private static final QName VERSION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "version");
    private static final QName PATCHBINARY_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "patchBinary");
    
    
    /**
     * Gets the "version" element
     */
    public java.lang.String getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                // A missing version child yields null, not an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" element
     */
    public org.apache.xmlbeans.XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "version" element
     */
    public void setVersion(java.lang.String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add overwrites the first version child if present, otherwise appends one,
            // so no duplicates arise.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VERSION_QNAME);
            }
            target.setStringValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" element
     */
    public void xsetVersion(org.apache.xmlbeans.XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VERSION_QNAME);
            }
            // Copies the given XmlString's content into the held element rather than attaching the
            // passed object.
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "patchBinary" elements
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinaryType[] getPatchBinaryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects all patchBinary children in document order; with none, a zero-length array
            // is returned.
            get_store().find_all_element_users(PATCHBINARY_QNAME, targetList);
            com.bea.plateng.patch.dao.bin.xml.PatchBinaryType[] result = new com.bea.plateng.patch.dao.bin.xml.PatchBinaryType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchBinary" element
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinaryType getPatchBinaryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.PatchBinaryType target = null;
            target = (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType)get_store().find_element_user(PATCHBINARY_QNAME, i);
            if (target == null)
            {
                // An index with no patchBinary child throws; sizeOfPatchBinaryArray gives the
                // valid bound.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchBinary" element
     */
    public int sizeOfPatchBinaryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PATCHBINARY_QNAME);
        }
    }
    
    /**
     * Sets array of all "patchBinary" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setPatchBinaryArray(com.bea.plateng.patch.dao.bin.xml.PatchBinaryType[] patchBinaryArray)
    {
        check_orphaned();
        // Replaces the whole patchBinary list with the array's entries, in array order.
        arraySetterHelper(patchBinaryArray, PATCHBINARY_QNAME);
    }
    
    /**
     * Sets ith "patchBinary" element
     */
    public void setPatchBinaryArray(int i, com.bea.plateng.patch.dao.bin.xml.PatchBinaryType patchBinary)
    {
        // Base class helper finds and replaces the ith patchBinary; the array-item kind directs it
        // to that list position.
        generatedSetterHelperImpl(patchBinary, PATCHBINARY_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchBinary" element
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinaryType insertNewPatchBinary(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.PatchBinaryType target = null;
            // Inserts an empty patchBinary before the current ith one, shifting later entries up
            // by one.
            target = (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType)get_store().insert_element_user(PATCHBINARY_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchBinary" element
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinaryType addNewPatchBinary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.PatchBinaryType target = null;
            // The appended patchBinary starts with no path and no patch ids, so its getPath
            // returns null until set.
            target = (com.bea.plateng.patch.dao.bin.xml.PatchBinaryType)get_store().add_element_user(PATCHBINARY_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchBinary" element
     */
    public void removePatchBinary(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later patchBinary entries shift down one index after the removal.
            get_store().remove_element(PATCHBINARY_QNAME, i);
        }
    }
}
