/*
 * Backs a patch info XML element holding one id child and a repeatable list of desc children, each
 * returned as an InfoDescType object. The id accessors read the first matching child, and when
 * setting they reuse it or append one. The desc accessors treat all desc children as a list
 * indexed in document order: they return whole arrays, counts and single items, and they insert,
 * append or remove at a position. All methods except the two setDescArray overloads lock the
 * document monitor, and most check that the object is still attached before touching the store.
 */
package com.bea.plateng.patch.dao.bak.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchInfoType(@http://www.bea.com/ns/weblogic/90/patchbackup).
 *
 * This is a complex type.
 */
public class PatchInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bak.xml.PatchInfoType
{
    public PatchInfoTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names share the patchbackup namespace; the store matches children on namespace and
     * local name together.
     */
    private static final QName ID_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "id");
    private static final QName DESC_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "desc");
    
    
    /**
     * Gets the "id" element
     */
    public java.lang.String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first id child is read; null is returned when no id child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public org.apache.xmlbeans.XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // With no id present, a new id child is appended and then given the text;
                // otherwise the first existing one is overwritten.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID_QNAME);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ID_QNAME);
            }
            target.set(id);
        }
    }
    
    /**
     * Gets array of all "desc" elements
     */
    public com.bea.plateng.patch.dao.bak.xml.InfoDescType[] getDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // find_all_element_users fills the list with every desc child in document order.
            // Copying them into an exact-size new array means changing the array does not change
            // the children. For example, three desc children give an array of length 3, and none
            // give an empty array, not null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(DESC_QNAME, targetList);
            com.bea.plateng.patch.dao.bak.xml.InfoDescType[] result = new com.bea.plateng.patch.dao.bak.xml.InfoDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "desc" element
     */
    public com.bea.plateng.patch.dao.bak.xml.InfoDescType getDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.InfoDescType target = null;
            // The index counts only desc children, so index 0 is the first desc even if other
            // elements come before it.
            target = (com.bea.plateng.patch.dao.bak.xml.InfoDescType)get_store().find_element_user(DESC_QNAME, i);
            if (target == null)
            {
                // An index past the end, such as 3 when there are three desc children, finds
                // nothing and is reported as IndexOutOfBoundsException instead of returning null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "desc" element
     */
    public int sizeOfDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DESC_QNAME);
        }
    }
    
    /**
     * Sets array of all "desc" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setDescArray(com.bea.plateng.patch.dao.bak.xml.InfoDescType[] descArray)
    {
        // Replaces the whole desc list with the array's contents through the base-class helper;
        // only the attachment check runs in this method itself.
        check_orphaned();
        arraySetterHelper(descArray, DESC_QNAME);
    }
    
    /**
     * Sets ith "desc" element
     */
    public void setDescArray(int i, com.bea.plateng.patch.dao.bak.xml.InfoDescType desc)
    {
        // Delegates replacing the single desc at position i to the base-class setter helper, with
        // the array-item kind telling it to target one existing item.
        generatedSetterHelperImpl(desc, DESC_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "desc" element
     */
    public com.bea.plateng.patch.dao.bak.xml.InfoDescType insertNewDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.InfoDescType target = null;
            // The new empty desc takes position i, so the child that held that position and all
            // later ones move up by one.
            target = (com.bea.plateng.patch.dao.bak.xml.InfoDescType)get_store().insert_element_user(DESC_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "desc" element
     */
    public com.bea.plateng.patch.dao.bak.xml.InfoDescType addNewDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.InfoDescType target = null;
            // The new empty desc goes after all existing desc children; the caller fills it
            // through the returned object.
            target = (com.bea.plateng.patch.dao.bak.xml.InfoDescType)get_store().add_element_user(DESC_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "desc" element
     */
    public void removeDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later desc children shift down one place; for example, removing index 0 from [a, b,
            // c] leaves [b, c], so a loop removing by ascending index skips items.
            get_store().remove_element(DESC_QNAME, i);
        }
    }
}
