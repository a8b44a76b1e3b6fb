/*
 * Binds the sharedArchiveDescType complex type in the patcharchive namespace and adds two kinds of
 * children to what FileDescTypeImpl already handles: an optional boolean "replace" and a repeating
 * list of "uniqueManifestValue" elements. Most accessors lock the object's monitor and call
 * check_orphaned before touching the backing store. They then find, count, add, insert or remove
 * children by QName and position. The plain getter and setter convert between Java values and
 * element text, while the x-variants work on the XmlBoolean node itself. Setters reuse the first
 * matching child and add one only when none exists.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML sharedArchiveDescType(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is a complex type.
 */
public class SharedArchiveDescTypeImpl extends com.bea.plateng.patch.dao.arc.xml.impl.FileDescTypeImpl implements com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType
{
    public SharedArchiveDescTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match on both namespace and local name, so a "replace" element in another namespace
     * is not found.
     */
    private static final QName REPLACE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "replace");
    private static final QName UNIQUEMANIFESTVALUE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "uniqueManifestValue");
    
    
    /**
     * Gets the "replace" element
     */
    public boolean getReplace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REPLACE_QNAME, 0);
            // A missing "replace" element reads as false, so this getter cannot tell absent from
            // an explicit false; isSetReplace makes that distinction.
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "replace" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetReplace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(REPLACE_QNAME, 0);
            // Unlike getReplace, this returns null when the element is absent.
            return target;
        }
    }
    
    /**
     * True if has "replace" element
     */
    public boolean isSetReplace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero reports true, including more than one "replace" child.
            return get_store().count_elements(REPLACE_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "replace" element
     */
    public void setReplace(boolean replace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REPLACE_QNAME, 0);
            // Only the first set adds the element; later calls find it at index 0 and overwrite
            // its value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(REPLACE_QNAME);
            }
            target.setBooleanValue(replace);
        }
    }
    
    /**
     * Sets (as xml) the "replace" element
     */
    public void xsetReplace(org.apache.xmlbeans.XmlBoolean replace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(REPLACE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(REPLACE_QNAME);
            }
            target.set(replace);
        }
    }
    
    /**
     * Unsets the "replace" element
     */
    public void unsetReplace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only index 0 is removed.
            get_store().remove_element(REPLACE_QNAME, 0);
        }
    }
    
    /**
     * Gets array of all "uniqueManifestValue" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueType[] getUniqueManifestValueArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // All matching children are gathered in document order and then copied into a typed
            // array, so no children gives a zero-length array, not null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(UNIQUEMANIFESTVALUE_QNAME, targetList);
            com.bea.plateng.patch.dao.arc.xml.UniqueType[] result = new com.bea.plateng.patch.dao.arc.xml.UniqueType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "uniqueManifestValue" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueType getUniqueManifestValueArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueType target = null;
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueType)get_store().find_element_user(UNIQUEMANIFESTVALUE_QNAME, i);
            // A null lookup means there is no element at position i and is reported as
            // IndexOutOfBoundsException. For example, with two elements, i = 2 throws.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "uniqueManifestValue" element
     */
    public int sizeOfUniqueManifestValueArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UNIQUEMANIFESTVALUE_QNAME);
        }
    }
    
    /**
     * Sets array of all "uniqueManifestValue" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setUniqueManifestValueArray(com.bea.plateng.patch.dao.arc.xml.UniqueType[] uniqueManifestValueArray)
    {
        // The whole array and the QName go to the inherited arraySetterHelper, which makes the
        // uniqueManifestValue children match the array's entries.
        check_orphaned();
        arraySetterHelper(uniqueManifestValueArray, UNIQUEMANIFESTVALUE_QNAME);
    }
    
    /**
     * Sets ith "uniqueManifestValue" element
     */
    public void setUniqueManifestValueArray(int i, com.bea.plateng.patch.dao.arc.xml.UniqueType uniqueManifestValue)
    {
        // The ARRAYITEM kind tells the helper that i indexes an entry of the repeating list, not a
        // singleton at index 0.
        generatedSetterHelperImpl(uniqueManifestValue, UNIQUEMANIFESTVALUE_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "uniqueManifestValue" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueType insertNewUniqueManifestValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueType target = null;
            // Inserting shifts the old ith element and those after it up by one. With three
            // elements, inserting at 1 puts the new empty one at 1 and moves the old index 1 to 2.
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueType)get_store().insert_element_user(UNIQUEMANIFESTVALUE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "uniqueManifestValue" element
     */
    public com.bea.plateng.patch.dao.arc.xml.UniqueType addNewUniqueManifestValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.UniqueType target = null;
            // The new element goes after the last existing one and is returned empty, so its
            // content is filled in through the returned object.
            target = (com.bea.plateng.patch.dao.arc.xml.UniqueType)get_store().add_element_user(UNIQUEMANIFESTVALUE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "uniqueManifestValue" element
     */
    public void removeUniqueManifestValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The elements after i shift down by one, so a loop that removes by rising index skips
            // every other entry.
            get_store().remove_element(UNIQUEMANIFESTVALUE_QNAME, i);
        }
    }
}
