/*
 * Wraps a whole XML document whose root is the patch-attachment-definition element in the
 * PatchAttachment namespace, and gives typed access to that root. Each method takes the store's
 * monitor and checks that the object is still attached before touching the store. The getter reads
 * position 0, and the setter reuses or creates that position before copying a value into it. The
 * add method appends without looking first.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

/**
 * A document containing one patch-attachment-definition(@http://www.bea.com/ns/cie/PatchAttachment) element.
 *
 * This is a complex type.
 */
public class PatchAttachmentDefinitionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionDocument {

    public PatchAttachmentDefinitionDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }


    private static final javax.xml.namespace.QName PATCH_ATTACHMENT_DEFINITION_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/cie/PatchAttachment", "patch-attachment-definition");

    /**
     * Gets the "patch-attachment-definition" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType getPatchAttachmentDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType target = null;
            // Only index 0 is read. When the document has no root element yet, this is null and is
            // returned as is.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType)get_store().find_element_user(PATCH_ATTACHMENT_DEFINITION_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "patch-attachment-definition" element
     */
    public void setPatchAttachmentDefinition(com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType patchAttachmentDefinition) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType)get_store().find_element_user(PATCH_ATTACHMENT_DEFINITION_QNAME, 0);
            // Reusing an existing root keeps the document to one root element. The given value's
            // content is then copied in, not linked.
            if (target == null) {
                target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType)get_store().add_element_user(PATCH_ATTACHMENT_DEFINITION_QNAME);
            }
            target.set(patchAttachmentDefinition);
        }
    }

    /**
     * Appends and returns a new empty "patch-attachment-definition" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType addNewPatchAttachmentDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType target = null;
            // No lookup comes before this append, unlike in the setter above, so an existing root
            // is not reused.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType)get_store().add_element_user(PATCH_ATTACHMENT_DEFINITION_QNAME);
            return target;
        }
    }
}
