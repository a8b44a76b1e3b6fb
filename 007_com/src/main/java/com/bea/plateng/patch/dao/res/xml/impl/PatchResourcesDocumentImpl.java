/*
 * Exposes a document's single patchResources root element as a typed object, reading and writing
 * it through the XmlBeans store. Every accessor takes the object's shared monitor and checks that
 * it is still attached before touching the store. This keeps concurrent reads and writes from
 * seeing the child list half-changed.
 */
package com.bea.plateng.patch.dao.res.xml.impl;

import com.bea.plateng.patch.dao.res.xml.PatchResourcesDocument;
import com.bea.plateng.patch.dao.res.xml.PatchResourcesType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchResourcesDocumentImpl extends XmlComplexContentImpl implements PatchResourcesDocument
{
    public PatchResourcesDocumentImpl(SchemaType sType) {
        super( sType );
    }

    private static final QName PATCHRESOURCES = new QName("http://www.bea.com/ns/weblogic/90/patchresources", "patchResources");

    public PatchResourcesType getPatchResources() {
        synchronized(monitor()) {
            check_orphaned();
            PatchResourcesType target = null;
            // Index 0 is the first patchResources child; the lookup gives null when the document
            // has none yet.
            target = (PatchResourcesType) get_store().find_element_user( PATCHRESOURCES, 0 );

            if (target == null) {
                return null;
            } else {
                return target;
            }

        }
    }

    public void setPatchResources(PatchResourcesType patchResources) {
        synchronized(monitor()) {
            check_orphaned();
            PatchResourcesType target = null;
            target = (PatchResourcesType) get_store().find_element_user( PATCHRESOURCES, 0 );

            // The element is created only when absent, so repeated calls overwrite one element
            // instead of adding siblings.
            if (target == null) {
                target = (PatchResourcesType) get_store().add_element_user( PATCHRESOURCES );
            }

            target.set(patchResources);
        }
    }

    public PatchResourcesType addNewPatchResources() {
        synchronized(monitor()) {
            check_orphaned();
            PatchResourcesType target = null;
            // This always appends, even when a patchResources element already exists, and
            // getPatchResources keeps returning the first one.
            target = (PatchResourcesType) get_store().add_element_user( PATCHRESOURCES );
            return target;
        }
    }

}
