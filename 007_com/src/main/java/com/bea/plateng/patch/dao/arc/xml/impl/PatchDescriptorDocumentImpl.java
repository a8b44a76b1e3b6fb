/*
 * Wraps the document root, whose patchDescriptor element holds the whole descriptor tree. Callers
 * reach that tree through getPatchDescriptor or start an empty one with addNewPatchDescriptor, and
 * each call goes through the document monitor and the orphan check first.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.PatchDescriptorDocument;
import com.bea.plateng.patch.dao.arc.xml.PatchDescriptorType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchDescriptorDocumentImpl extends XmlComplexContentImpl
    implements PatchDescriptorDocument {
    public PatchDescriptorDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PATCH_DESCRIPTOR_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive",
            "patchDescriptor");

    /**
     * Null when the document has no patchDescriptor element yet.
     */
    public PatchDescriptorType getPatchDescriptor() {
        synchronized (monitor()) {
            check_orphaned();
            PatchDescriptorType target = null;
            target = (PatchDescriptorType)get_store().find_element_user(PATCH_DESCRIPTOR_QNAME,
                0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the argument's content with set into the existing root element, or into a newly
     * appended one when the document has none.
     */
    public void setPatchDescriptor(PatchDescriptorType patchDescriptor) {
        synchronized (monitor()) {
            check_orphaned();
            PatchDescriptorType target = null;
            target = (PatchDescriptorType)get_store().find_element_user(PATCH_DESCRIPTOR_QNAME,
                0);
            if (target == null) {
                target = (PatchDescriptorType)get_store().add_element_user(PATCH_DESCRIPTOR_QNAME);
            }
            target.set(patchDescriptor);
        }
    }

    /**
     * Appends without first looking for an existing patchDescriptor, unlike setPatchDescriptor,
     * and returns the new empty element for the caller to fill.
     */
    public PatchDescriptorType addNewPatchDescriptor() {
        synchronized (monitor()) {
            check_orphaned();
            PatchDescriptorType target = null;
            target = (PatchDescriptorType)get_store().add_element_user(PATCH_DESCRIPTOR_QNAME);
            return target;
        }
    }
}
