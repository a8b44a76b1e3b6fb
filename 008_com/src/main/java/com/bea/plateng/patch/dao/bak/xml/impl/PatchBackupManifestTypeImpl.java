/*
 * Gives Java access to a manifest element with an optional format string and two repeating child
 * lists, patchBackup and patchInfo, held in the XMLBeans store behind this object. Every method
 * locks on monitor(), calls check_orphaned(), then works on children by qualified name through
 * get_store(). format has a find-or-add setter plus isSet and unset. Each list supports
 * whole-array and indexed get and set, counting, inserting, appending and removal. Indexed reads
 * and sets throw IndexOutOfBoundsException where no element exists, while insert and add create
 * elements for the caller to fill.
 */
package com.bea.plateng.patch.dao.bak.xml.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchBackupManifestTypeImpl extends XmlComplexContentImpl implements com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType
{
    public PatchBackupManifestTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * All three names share one namespace, and the store matches on namespace and local name
     * together.
     */
    private static final QName FORMAT_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "format");
    private static final QName PATCHBACKUP_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "patchBackup");
    private static final QName PATCHINFO_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "patchInfo");

    /**
     * Returns null only when no format element exists; use isSetFormat to test presence without
     * reading the text.
     */
    public java.lang.String getFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public org.apache.xmlbeans.XmlString xgetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT_QNAME, 0);
            return target;
        }
    }

    /**
     * True whenever at least one format element exists, even if its text is empty.
     */
    public boolean isSetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(FORMAT_QNAME) != 0;
        }
    }

    /**
     * Reuses the first format element or appends one, so repeated calls do not add further
     * elements.
     */
    public void setFormat(java.lang.String format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FORMAT_QNAME);
            }
            target.setStringValue(format);
        }
    }

    public void xsetFormat(org.apache.xmlbeans.XmlString format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FORMAT_QNAME);
            }
            target.set(format);
        }
    }

    /**
     * Removes only the element at index 0; afterwards isSetFormat reports false if that was the
     * sole format element.
     */
    public void unsetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(FORMAT_QNAME, 0);
        }
    }

    /**
     * Returns the live PatchBackupType elements in document order in a new array, empty rather
     * than null when there are none.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchBackupType[] getPatchBackupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHBACKUP_QNAME, targetList);
            com.bea.plateng.patch.dao.bak.xml.PatchBackupType[] result = new com.bea.plateng.patch.dao.bak.xml.PatchBackupType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Zero-based among patchBackup elements only; with one element, i = 1 finds nothing and throws
     * IndexOutOfBoundsException.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchBackupType getPatchBackupArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupType)get_store().find_element_user(PATCHBACKUP_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Exclusive upper bound for the indexed patchBackup accessors.
     */
    public int sizeOfPatchBackupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PATCHBACKUP_QNAME);
        }
    }

    /**
     * arraySetterHelper makes the patchBackup list match the array, so afterwards the count equals
     * the array length.
     */
    public void setPatchBackupArray(com.bea.plateng.patch.dao.bak.xml.PatchBackupType[] patchBackupArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(patchBackupArray, PATCHBACKUP_QNAME);
        }
    }

    /**
     * Copies the given content into the existing element at i and never creates a missing
     * position.
     */
    public void setPatchBackupArray(int i, com.bea.plateng.patch.dao.bak.xml.PatchBackupType patchBackup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupType)get_store().find_element_user(PATCHBACKUP_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchBackup);
        }
    }

    /**
     * Inserts an empty element at i and shifts later ones up; insertNewPatchBackup(1) on [a, b]
     * gives [a, new, b].
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchBackupType insertNewPatchBackup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupType)get_store().insert_element_user(PATCHBACKUP_QNAME, i);
            return target;
        }
    }

    /**
     * Appends after the last patchBackup and returns the new element for the caller to fill in.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchBackupType addNewPatchBackup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupType)get_store().add_element_user(PATCHBACKUP_QNAME);
            return target;
        }
    }

    /**
     * Removing index 0 from [a, b] leaves [b], so indexes held from before shift down by one.
     */
    public void removePatchBackup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PATCHBACKUP_QNAME, i);
        }
    }

    /**
     * Same pattern as getPatchBackupArray: a new array of the live patchInfo elements, in document
     * order.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchInfoType[] getPatchInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHINFO_QNAME, targetList);
            com.bea.plateng.patch.dao.bak.xml.PatchInfoType[] result = new com.bea.plateng.patch.dao.bak.xml.PatchInfoType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any i at or beyond sizeOfPatchInfoArray().
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchInfoType getPatchInfoArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchInfoType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchInfoType)get_store().find_element_user(PATCHINFO_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfPatchInfoArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PATCHINFO_QNAME);
        }
    }

    /**
     * Makes the patchInfo list match the array in length and content.
     */
    public void setPatchInfoArray(com.bea.plateng.patch.dao.bak.xml.PatchInfoType[] patchInfoArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(patchInfoArray, PATCHINFO_QNAME);
        }
    }

    /**
     * Replaces content at an existing position only and never grows the list.
     */
    public void setPatchInfoArray(int i, com.bea.plateng.patch.dao.bak.xml.PatchInfoType patchInfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchInfoType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchInfoType)get_store().find_element_user(PATCHINFO_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchInfo);
        }
    }

    /**
     * Inserts before the element now at i; inserting at sizeOfPatchInfoArray() gives the same
     * result as addNewPatchInfo.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchInfoType insertNewPatchInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchInfoType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchInfoType)get_store().insert_element_user(PATCHINFO_QNAME, i);
            return target;
        }
    }

    public com.bea.plateng.patch.dao.bak.xml.PatchInfoType addNewPatchInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchInfoType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchInfoType)get_store().add_element_user(PATCHINFO_QNAME);
            return target;
        }
    }

    /**
     * Later patchInfo elements move down by one index after the removal.
     */
    public void removePatchInfo(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PATCHINFO_QNAME, i);
        }
    }
}
