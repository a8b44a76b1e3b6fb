/*
 * Implements the "patchInstallEntry" element, which holds a single "id" string, a single
 * "timestamp" date and any number of "profile" strings. It stores nothing in fields of its own:
 * every accessor looks children up by qualified name in the XmlBeans store behind this object, so
 * the XML tree is the only state. Each method locks the store's monitor and then checks that this
 * object is still attached to its document before touching the store. Single-valued setters find
 * the first matching child or add one, so they overwrite instead of appending. Profile methods
 * treat the repeated children as a list whose indexes match document order.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchInstallEntryType(@http://www.bea.com/ns/weblogic/90/patchregistry).
 *
 * This is a complex type.
 */
public class PatchInstallEntryTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType
{
    /**
     * The schema type comes from the type loader that creates this object; the base class uses it
     * to decide how child elements are typed.
     */
    public PatchInstallEntryTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All three names share the schema's namespace; a child with the same local name in another
     * namespace would not be found by these lookups.
     */
    private static final QName ID_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "id");
    private static final QName TIMESTAMP_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "timestamp");
    private static final QName PROFILE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "profile");
    
    
    /**
     * Gets the "id" element
     */
    public java.lang.String getId()
    {
        // Locks on the store's monitor, not on this object, so concurrent access to any node of
        // the same document is serialized.
        synchronized (monitor())
        {
            // Fails if this object has been removed from its document, instead of reading from a
            // detached store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first "id" child; null means the element is absent, which is
            // reported as a null string.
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
            // Returns the live XML value with no null check, so callers get null when "id" is
            // absent.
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
            // Find-or-add: calling setId twice leaves one "id" element holding the second value,
            // not two elements.
            if (target == null)
            {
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
            // Copies the given XML value's content into the element owned by this document rather
            // than attaching the caller's object.
            target.set(id);
        }
    }
    
    /**
     * Gets the "timestamp" element
     */
    public java.util.Calendar getTimestamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The same first-child lookup as for "id"; an absent timestamp is returned as null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Converts the stored lexical date into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "timestamp" element
     */
    public org.apache.xmlbeans.XmlDate xgetTimestamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDate target = null;
            // Cast to XmlDate, since the schema types this child as a date; absent means null.
            target = (org.apache.xmlbeans.XmlDate)get_store().find_element_user(TIMESTAMP_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "timestamp" element
     */
    public void setTimestamp(java.util.Calendar timestamp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TIMESTAMP_QNAME);
            }
            // The Calendar is written back in the element's date form through the SimpleValue
            // conversion.
            target.setCalendarValue(timestamp);
        }
    }
    
    /**
     * Sets (as xml) the "timestamp" element
     */
    public void xsetTimestamp(org.apache.xmlbeans.XmlDate timestamp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDate target = null;
            target = (org.apache.xmlbeans.XmlDate)get_store().find_element_user(TIMESTAMP_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDate)get_store().add_element_user(TIMESTAMP_QNAME);
            }
            // The content of the XML date is copied into this document's own element.
            target.set(timestamp);
        }
    }
    
    /**
     * Gets array of all "profile" elements
     */
    public java.lang.String[] getProfileArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills the list with every "profile" child in document order; the list is
            // then turned into strings.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PROFILE_QNAME, targetList);
            // Sized from the list, so a document with no profiles gives an empty array, not null.
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "profile" element
     */
    public java.lang.String getProfileArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index i counts only "profile" children; with two profiles, i = 2 finds nothing and
            // leads to the exception below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFILE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "profile" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetProfileArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PROFILE_QNAME, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // No conversion is needed here because the store already holds XmlString values, so
            // the list is copied straight into a typed array.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "profile" element
     */
    public org.apache.xmlbeans.XmlString xgetProfileArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROFILE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "profile" element
     */
    public int sizeOfProfileArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counted in the store without building a list, so it is cheaper than taking the array
            // length.
            return get_store().count_elements(PROFILE_QNAME);
        }
    }
    
    /**
     * Sets array of all "profile" element
     */
    public void setProfileArray(java.lang.String[] profileArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The base-class helper replaces the whole "profile" sequence so that it matches the
            // given array.
            arraySetterHelper(profileArray, PROFILE_QNAME);
        }
    }
    
    /**
     * Sets ith "profile" element
     */
    public void setProfileArray(int i, java.lang.String profile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unlike the single-valued setters, the indexed setter does not create a missing
            // element; an index past the end throws.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFILE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(profile);
        }
    }
    
    /**
     * Sets (as xml) array of all "profile" element
     */
    public void xsetProfileArray(org.apache.xmlbeans.XmlString[]profileArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same whole-sequence replacement as the string form, but copying XML values.
            arraySetterHelper(profileArray, PROFILE_QNAME);
        }
    }
    
    /**
     * Sets (as xml) ith "profile" element
     */
    public void xsetProfileArray(int i, org.apache.xmlbeans.XmlString profile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROFILE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(profile);
        }
    }
    
    /**
     * Inserts the value as the ith "profile" element
     */
    public void insertProfile(int i, java.lang.String profile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(PROFILE_QNAME, i);
            target.setStringValue(profile);
        }
    }
    
    /**
     * Appends the value as the last "profile" element
     */
    public void addProfile(java.lang.String profile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Always appends after the last existing profile, whatever is already there.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROFILE_QNAME);
            target.setStringValue(profile);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "profile" element
     */
    public org.apache.xmlbeans.XmlString insertNewProfile(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned empty XmlString is part of the document, so setting its value fills the
            // inserted profile.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(PROFILE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "profile" element
     */
    public org.apache.xmlbeans.XmlString addNewProfile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The appended element is returned empty and belongs to the document; setting its
            // value writes it in place.
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PROFILE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "profile" element
     */
    public void removeProfile(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index i moves later profiles down one place, so the same index now refers
            // to what was the next profile.
            get_store().remove_element(PROFILE_QNAME, i);
        }
    }
}
