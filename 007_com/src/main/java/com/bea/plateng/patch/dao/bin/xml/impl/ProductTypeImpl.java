/*
 * Binds a product element holding one optional name text child and a repeating list of version
 * children, each a complex VersionType rather than plain text. Accessors find children in the
 * XMLBeans store by qualified name, under the document's shared monitor, after check_orphaned
 * confirms this object is still attached. Version entries come back as the element objects
 * themselves, so callers edit them in place; new entries are created only by addNewVersion or
 * insertNewVersion, which return empty versions for the caller to fill.
 */
package com.bea.plateng.patch.dao.bin.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML productType(@http://www.bea.com/ns/weblogic/90/patchbinaries).
 *
 * This is a complex type.
 */
public class ProductTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bin.xml.ProductType
{
    public ProductTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match namespace and local name together; a name child in another namespace is
     * invisible to these accessors.
     */
    private static final QName NAME_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "name");
    private static final QName VERSION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "version");
    
    
    /**
     * Gets the "name" element
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // No name child gives null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" element
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Updates the first name child if one exists, otherwise appends one, so repeated calls
            // never produce duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets array of all "version" elements
     */
    public com.bea.plateng.patch.dao.bin.xml.VersionType[] getVersionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers all version children in document order; with none, the result is a
            // zero-length array.
            get_store().find_all_element_users(VERSION_QNAME, targetList);
            com.bea.plateng.patch.dao.bin.xml.VersionType[] result = new com.bea.plateng.patch.dao.bin.xml.VersionType[targetList.size()];
            // The VersionType objects in the array belong to this document, so edits made through
            // them change it directly.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "version" element
     */
    public com.bea.plateng.patch.dao.bin.xml.VersionType getVersionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.VersionType target = null;
            target = (com.bea.plateng.patch.dao.bin.xml.VersionType)get_store().find_element_user(VERSION_QNAME, i);
            if (target == null)
            {
                // An index with no version child throws instead of returning null;
                // sizeOfVersionArray gives the bound.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "version" element
     */
    public int sizeOfVersionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VERSION_QNAME);
        }
    }
    
    /**
     * Sets array of all "version" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setVersionArray(com.bea.plateng.patch.dao.bin.xml.VersionType[] versionArray)
    {
        check_orphaned();
        // Replaces the entire version list with the array's contents, keeping array order.
        arraySetterHelper(versionArray, VERSION_QNAME);
    }
    
    /**
     * Sets ith "version" element
     */
    public void setVersionArray(int i, com.bea.plateng.patch.dao.bin.xml.VersionType version)
    {
        // Hands lookup and replacement of the ith version to the base class helper; the array-item
        // kind makes it act on position i of the version list.
        generatedSetterHelperImpl(version, VERSION_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    public com.bea.plateng.patch.dao.bin.xml.VersionType insertNewVersion(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.VersionType target = null;
            // Inserts an empty version before the current ith one and returns it for the caller to
            // populate.
            target = (com.bea.plateng.patch.dao.bin.xml.VersionType)get_store().insert_element_user(VERSION_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    public com.bea.plateng.patch.dao.bin.xml.VersionType addNewVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.VersionType target = null;
            // Appends an empty version at the end; its version text and patchBinary list start
            // absent.
            target = (com.bea.plateng.patch.dao.bin.xml.VersionType)get_store().add_element_user(VERSION_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "version" element
     */
    public void removeVersion(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later versions move down one index after the removal.
            get_store().remove_element(VERSION_QNAME, i);
        }
    }
}
