/*
 * Wraps a document root holding a single patchBackupManifest element and gives access to it as a
 * PatchBackupManifestType. Each method locks on monitor() and calls check_orphaned() before
 * touching the store. The getter returns the live element or null. The setter copies a given
 * manifest into the existing element, or into a newly added one. addNewPatchBackupManifest appends
 * an empty element for the caller to fill in.
 */
package com.bea.plateng.patch.dao.bak.xml.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchBackupManifestDocumentImpl extends XmlComplexContentImpl implements com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestDocument
{
    public PatchBackupManifestDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName PATCHBACKUPMANIFEST_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "patchBackupManifest");

    public com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType getPatchBackupManifest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType)get_store().find_element_user(PATCHBACKUPMANIFEST_QNAME, 0);
            // A missing manifest element reads as null; the returned object is the live element,
            // not a copy.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public void setPatchBackupManifest(com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType patchBackupManifest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType)get_store().find_element_user(PATCHBACKUPMANIFEST_QNAME, 0);
            if (target == null)
            {
                target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType)get_store().add_element_user(PATCHBACKUPMANIFEST_QNAME);
            }
            // set() copies the argument's content into the element found or created above.
            target.set(patchBackupManifest);
        }
    }

    /**
     * Unlike setPatchBackupManifest, it does not look for an existing element first before adding.
     */
    public com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType addNewPatchBackupManifest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType target = null;
            target = (com.bea.plateng.patch.dao.bak.xml.PatchBackupManifestType)get_store().add_element_user(PATCHBACKUPMANIFEST_QNAME);
            return target;
        }
    }
}
