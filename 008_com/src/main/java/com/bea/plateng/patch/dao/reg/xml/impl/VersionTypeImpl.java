/*
 * Exposes a version element with a single "version" text child and a repeating list of
 * "patchInstallEntry" children. The text child reads as null when absent and is created on the
 * first write. The entry list offers whole-array get and set, indexed get and set, count, insert,
 * append and remove. Each method locks the document monitor, checks attachment, and then asks the
 * store for children matching one QName. Positions in the entry list are zero-based, and indexed
 * reads and overwrites past the end raise IndexOutOfBoundsException.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import com.bea.plateng.patch.dao.reg.xml.PatchInstallEntryType;
import com.bea.plateng.patch.dao.reg.xml.VersionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML versionType.
 *
 * This is a complex type.
 */
public class VersionTypeImpl extends XmlComplexContentImpl implements VersionType
{
    public VersionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Local name "version" again, but matched only among children of this element, so it never
     * collides with a product's version list.
     */
    private static final QName VERSION$0 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "version");
    /**
     * QName for the repeating entry children, in the same namespace as the version text.
     */
    private static final QName PATCHINSTALLENTRY$2 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "patchInstallEntry");
    
    
    /**
     * Gets the "version" element
     */
    public String getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Only position 0 is read; no version text gives null.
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
            target = (XmlString)get_store().find_element_user(VERSION$0, 0);
            // Returns the element or null; nothing is created on read.
            return target;
        }
    }
    
    /**
     * Sets the "version" element
     */
    public void setVersion(final String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps exactly one version child after the first call.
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
    public void xsetVersion(final XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VERSION$0, 0);
            // Same find-or-add as setVersion, so the two setters share one element.
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(VERSION$0);
            }
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "patchInstallEntry" elements
     */
    public PatchInstallEntryType[] getPatchInstallEntryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            final List targetList = new ArrayList();
            // Collects every patchInstallEntry child; none gives a zero-length array.
            get_store().find_all_element_users(PATCHINSTALLENTRY$2, targetList);
            final PatchInstallEntryType[] result = new PatchInstallEntryType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchInstallEntry" element
     */
    public PatchInstallEntryType getPatchInstallEntryArray(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchInstallEntryType target = null;
            // A position with no entry, e.g. i = 0 on an empty list, becomes
            // IndexOutOfBoundsException.
            target = (PatchInstallEntryType)get_store().find_element_user(PATCHINSTALLENTRY$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchInstallEntry" element
     */
    public int sizeOfPatchInstallEntryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only patchInstallEntry children; the version text child is not included.
            return get_store().count_elements(PATCHINSTALLENTRY$2);
        }
    }
    
    /**
     * Sets array of all "patchInstallEntry" element
     */
    public void setPatchInstallEntryArray(final PatchInstallEntryType[] patchInstallEntryArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the entry list with patchInstallEntryArray; the version text is keyed by
            // another QName.
            arraySetterHelper(patchInstallEntryArray, PATCHINSTALLENTRY$2);
        }
    }
    
    /**
     * Sets ith "patchInstallEntry" element
     */
    public void setPatchInstallEntryArray(final int i, final PatchInstallEntryType patchInstallEntry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchInstallEntryType target = null;
            // Overwriting needs an existing entry at i; this path does not append.
            target = (PatchInstallEntryType)get_store().find_element_user(PATCHINSTALLENTRY$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchInstallEntry);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchInstallEntry" element
     */
    public PatchInstallEntryType insertNewPatchInstallEntry(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchInstallEntryType target = null;
            // Inserts an empty entry at i and shifts later entries up one, e.g. at 1 in [A, B]
            // gives [A, new, B].
            target = (PatchInstallEntryType)get_store().insert_element_user(PATCHINSTALLENTRY$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchInstallEntry" element
     */
    public PatchInstallEntryType addNewPatchInstallEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PatchInstallEntryType target = null;
            // Appends an empty entry after the last one for the caller to fill.
            target = (PatchInstallEntryType)get_store().add_element_user(PATCHINSTALLENTRY$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchInstallEntry" element
     */
    public void removePatchInstallEntry(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal shifts later entries down, so held indexes after i become stale.
            get_store().remove_element(PATCHINSTALLENTRY$2, i);
        }
    }
}
