/*
 * Binds one complex XML element to Java accessors: a single optional path text child and a
 * repeating list of patchId text children, each read and written in the underlying XMLBeans store
 * by qualified name. Every accessor first takes the document's shared monitor lock and then calls
 * check_orphaned, so reads and writes are serialized with other objects on the same document and
 * fail once this object is detached from it. String-valued methods convert through SimpleValue,
 * while the x-prefixed variants return or accept XmlString element objects. Index-based getters
 * and setters touch only elements that already exist, and the list grows only through the add and
 * insert methods.
 */
package com.bea.plateng.patch.dao.bin.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchBinaryType(@http://www.bea.com/ns/weblogic/90/patchbinaries).
 *
 * This is a complex type.
 */
public class PatchBinaryTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bin.xml.PatchBinaryType
{
    /**
     * Takes the schema type this instance stands for; no child data is held in fields of this
     * class, and every accessor reaches it through get_store().
     */
    public PatchBinaryTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match namespace and local name together, so a path child under any other namespace
     * is not found and getPath returns null.
     */
    private static final QName PATH_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "path");
    /**
     * Key for the repeating patchId children; the indexes used by the array methods count only
     * children with exactly this name.
     */
    private static final QName PATCHID_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "patchId");
    
    
    /**
     * Gets the "path" element
     */
    public java.lang.String getPath()
    {
        // Locking on monitor() rather than on this object keeps lookup and read together against
        // other threads editing the same document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATH_QNAME, 0);
            if (target == null)
            {
                // A missing path child gives null, which callers can tell apart from a present but
                // empty value.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "path" element
     */
    public org.apache.xmlbeans.XmlString xgetPath()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATH_QNAME, 0);
            // Null when no path child exists; otherwise the element object itself, so changes made
            // through it write straight into this document.
            return target;
        }
    }
    
    /**
     * Sets the "path" element
     */
    public void setPath(java.lang.String path)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATH_QNAME, 0);
            // Find-then-add means repeated calls overwrite the first path child and never create a
            // second one; if several exist, only the first changes.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATH_QNAME);
            }
            target.setStringValue(path);
        }
    }
    
    /**
     * Sets (as xml) the "path" element
     */
    public void xsetPath(org.apache.xmlbeans.XmlString path)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PATH_QNAME);
            }
            // set copies the given XmlString's content into the element held here; the passed
            // object itself is not attached to this document.
            target.set(path);
        }
    }
    
    /**
     * Gets array of all "patchId" elements
     */
    public java.lang.String[] getPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Fills targetList with every patchId child in document order.
            get_store().find_all_element_users(PATCHID_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "patchId" element
     */
    public java.lang.String getPatchIdArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHID_QNAME, i);
            if (target == null)
            {
                // An index with no matching child, such as 2 when only two patchIds exist, throws
                // here, unlike the single path getter, which returns null.
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "patchId" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHID_QNAME, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // The array is sized exactly to the list, so toArray fills it in place and the same
            // array is returned.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "patchId" element
     */
    public org.apache.xmlbeans.XmlString xgetPatchIdArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchId" element
     */
    public int sizeOfPatchIdArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only patchId children; valid indexes for the indexed methods run from zero to
            // one less than this.
            return get_store().count_elements(PATCHID_QNAME);
        }
    }
    
    /**
     * Sets array of all "patchId" element
     */
    public void setPatchIdArray(java.lang.String[] patchIdArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole patchId list with the array's values, in array order.
            arraySetterHelper(patchIdArray, PATCHID_QNAME);
        }
    }
    
    /**
     * Sets ith "patchId" element
     */
    public void setPatchIdArray(int i, java.lang.String patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHID_QNAME, i);
            if (target == null)
            {
                // Only overwrites an existing entry and never grows the list: with two patchIds,
                // index 2 throws and addPatchId must be used instead.
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(patchId);
        }
    }
    
    /**
     * Sets (as xml) array of all "patchId" element
     */
    public void xsetPatchIdArray(org.apache.xmlbeans.XmlString[]patchIdArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(patchIdArray, PATCHID_QNAME);
        }
    }
    
    /**
     * Sets (as xml) ith "patchId" element
     */
    public void xsetPatchIdArray(int i, org.apache.xmlbeans.XmlString patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHID_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchId);
        }
    }
    
    /**
     * Inserts the value as the ith "patchId" element
     */
    public void insertPatchId(int i, java.lang.String patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(PATCHID_QNAME, i);
            target.setStringValue(patchId);
        }
    }
    
    /**
     * Appends the value as the last "patchId" element
     */
    public void addPatchId(java.lang.String patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends after the last patchId, so with a,b present the new value lands at index 2.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCHID_QNAME);
            target.setStringValue(patchId);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchId" element
     */
    public org.apache.xmlbeans.XmlString insertNewPatchId(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The new empty element is already part of the document; the caller fills it through
            // the returned object.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(PATCHID_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchId" element
     */
    public org.apache.xmlbeans.XmlString addNewPatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PATCHID_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchId" element
     */
    public void removePatchId(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later patchIds shift down one position, so an index held from before the removal may
            // then name a different entry.
            get_store().remove_element(PATCHID_QNAME, i);
        }
    }
}
