/*
 * Backs the patch-catalog VersionType with an XMLBeans store holding one "version" string element
 * and repeating "patchDetail" and "comboPatchDetail" elements, each looked up by the qualified
 * names in the three constants. Every accessor locks the instance's monitor, checks that the
 * object still belongs to its document, and then reads or edits the store's child elements
 * directly. No values are kept in fields, so each call sees the current XML. Indexed getters and
 * setters throw IndexOutOfBoundsException when no element sits at that position, while insert, add
 * and remove change the element count and shift later indices.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType;
import com.bea.plateng.patch.dao.cat.xml.PatchDetailType;
import com.bea.plateng.patch.dao.cat.xml.VersionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML VersionType(@http://www.bea.com/ns/weblogic/100/patchcatalog).
 *
 * This is a complex type.
 */
public class VersionTypeImpl extends XmlComplexContentImpl implements VersionType
{
    /**
     * Receives the schema type this instance is bound to and hands it to the complex-content base
     * class.
     */
    public VersionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names are keys into the store. All three use the catalog namespace, so an element with
     * the same local name in another namespace is not matched.
     */
    private static final QName VERSION$0 = 
        new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "version");
    private static final QName PATCHDETAIL$2 = 
        new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchDetail");
    private static final QName COMBOPATCHDETAIL$4 = 
        new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "comboPatchDetail");
    
    
    /**
     * Gets the "version" element
     */
    public String getVersion()
    {
        // Holding the monitor keeps the lookup and the read together, against other threads that
        // edit the same document.
        synchronized (monitor())
        {
            // Stops with an exception if this object has been removed from its document, instead
            // of reading detached data.
            check_orphaned();
            SimpleValue target = null;
            // Only the first "version" child is read. When the element is absent the result is
            // null, not an empty string.
            target = (SimpleValue)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" element
     */
    public XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the typed element itself, or null when it is absent, so callers can inspect
            // it without converting it to a String.
            target = (XmlString)get_store().find_element_user(VERSION$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "version" element
     */
    public void setVersion(String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates the element on first use, so setting the version on a fresh instance adds a
            // "version" child instead of failing.
            target = (SimpleValue)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(VERSION$0);
            }
            target.setStringValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" element
     */
    public void xsetVersion(XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(VERSION$0);
            }
            // set copies the given XmlString's value into the existing element; the argument
            // object is not attached to the document.
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "patchDetail" elements
     */
    public PatchDetailType[] getPatchDetailArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every "patchDetail" child in document order into a new array. With no such
            // children the result is an empty array, not null. Changing the array does not change
            // the XML.
            List targetList = new ArrayList();
            get_store().find_all_element_users(PATCHDETAIL$2, targetList);
            PatchDetailType[] result = new PatchDetailType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchDetail" element
     */
    public PatchDetailType getPatchDetailArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchDetailType target = null;
            // The store returns null past the last element, and that null is turned into
            // IndexOutOfBoundsException; with two elements, index 2 throws.
            target = (PatchDetailType)get_store().find_element_user(PATCHDETAIL$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchDetail" element
     */
    public int sizeOfPatchDetailArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts in the store on every call, so the size reflects inserts and removals made
            // since the last call.
            return get_store().count_elements(PATCHDETAIL$2);
        }
    }
    
    /**
     * Sets array of all "patchDetail" element
     */
    public void setPatchDetailArray(PatchDetailType[] patchDetailArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the "patchDetail" children match the given array, replacing
            // the existing ones.
            arraySetterHelper(patchDetailArray, PATCHDETAIL$2);
        }
    }
    
    /**
     * Sets ith "patchDetail" element
     */
    public void setPatchDetailArray(int i, PatchDetailType patchDetail)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchDetailType target = null;
            // Only an existing position can be overwritten. To grow the list, call
            // insertNewPatchDetail or addNewPatchDetail first.
            target = (PatchDetailType)get_store().find_element_user(PATCHDETAIL$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchDetail);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchDetail" element
     */
    public PatchDetailType insertNewPatchDetail(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchDetailType target = null;
            // Inserts before the element now at index i and moves it and later ones up by one;
            // inserting at 0 into [a, b] gives [new, a, b].
            target = (PatchDetailType)get_store().insert_element_user(PATCHDETAIL$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchDetail" element
     */
    public PatchDetailType addNewPatchDetail()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchDetailType target = null;
            // The new element comes after the last existing "patchDetail" and is returned empty
            // for the caller to fill.
            target = (PatchDetailType)get_store().add_element_user(PATCHDETAIL$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchDetail" element
     */
    public void removePatchDetail(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements shift down one index, so a loop that removes by index must run
            // backwards or re-read the size.
            get_store().remove_element(PATCHDETAIL$2, i);
        }
    }
    
    /**
     * Gets array of all "comboPatchDetail" elements
     */
    public ComboPatchDetailType[] getComboPatchDetailArray()
    {
        synchronized (monitor())
        {
            // Works the same way as the patchDetail collection, but over "comboPatchDetail"
            // children only; an empty array means there are none.
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COMBOPATCHDETAIL$4, targetList);
            ComboPatchDetailType[] result = new ComboPatchDetailType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "comboPatchDetail" element
     */
    public ComboPatchDetailType getComboPatchDetailArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ComboPatchDetailType target = null;
            // A null from the store past the last combo element becomes IndexOutOfBoundsException,
            // as for patchDetail.
            target = (ComboPatchDetailType)get_store().find_element_user(COMBOPATCHDETAIL$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "comboPatchDetail" element
     */
    public int sizeOfComboPatchDetailArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count is read from the store on each call, not cached.
            return get_store().count_elements(COMBOPATCHDETAIL$4);
        }
    }
    
    /**
     * Sets array of all "comboPatchDetail" element
     */
    public void setComboPatchDetailArray(ComboPatchDetailType[] comboPatchDetailArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole set of "comboPatchDetail" children with the given array.
            arraySetterHelper(comboPatchDetailArray, COMBOPATCHDETAIL$4);
        }
    }
    
    /**
     * Sets ith "comboPatchDetail" element
     */
    public void setComboPatchDetailArray(int i, ComboPatchDetailType comboPatchDetail)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ComboPatchDetailType target = null;
            // Only an existing position can be overwritten; new positions come from the insert and
            // add methods.
            target = (ComboPatchDetailType)get_store().find_element_user(COMBOPATCHDETAIL$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(comboPatchDetail);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "comboPatchDetail" element
     */
    public ComboPatchDetailType insertNewComboPatchDetail(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ComboPatchDetailType target = null;
            // Elements at index i and beyond move up by one to make room for the new empty one.
            target = (ComboPatchDetailType)get_store().insert_element_user(COMBOPATCHDETAIL$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "comboPatchDetail" element
     */
    public ComboPatchDetailType addNewComboPatchDetail()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ComboPatchDetailType target = null;
            // Appended after the last existing "comboPatchDetail" and returned empty.
            target = (ComboPatchDetailType)get_store().add_element_user(COMBOPATCHDETAIL$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "comboPatchDetail" element
     */
    public void removeComboPatchDetail(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later combo elements shift down one index after the removal.
            get_store().remove_element(COMBOPATCHDETAIL$4, i);
        }
    }
}
