/*
 * Implements the document wrapper whose root child is one "patchRegistry" element. The getter
 * reads the first such child from the store, the setter copies a registry into that single
 * position through a base-class helper, and addNewPatchRegistry appends a fresh empty child. The
 * XML store is the only state.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one patchRegistry(@http://www.bea.com/ns/weblogic/90/patchregistry) element.
 *
 * This is a complex type.
 */
public class PatchRegistryDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.reg.xml.PatchRegistryDocument
{
    public PatchRegistryDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The qualified name used for every lookup of the root element.
     */
    private static final QName PATCHREGISTRY_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "patchRegistry");
    
    
    /**
     * Gets the "patchRegistry" element
     */
    public com.bea.plateng.patch.dao.reg.xml.PatchRegistryType getPatchRegistry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.reg.xml.PatchRegistryType target = null;
            target = (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType)get_store().find_element_user(PATCHREGISTRY_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "patchRegistry" element
     */
    public void setPatchRegistry(com.bea.plateng.patch.dao.reg.xml.PatchRegistryType patchRegistry)
    {
        // KIND_SETTERHELPER_SINGLETON with index 0 makes the helper treat the element as
        // single-valued, copying the given registry into the existing child or into a newly added
        // one.
        generatedSetterHelperImpl(patchRegistry, PATCHREGISTRY_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "patchRegistry" element
     */
    public com.bea.plateng.patch.dao.reg.xml.PatchRegistryType addNewPatchRegistry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.reg.xml.PatchRegistryType target = null;
            // Appends without checking for an existing child, and returns the new empty registry,
            // which belongs to the document.
            target = (com.bea.plateng.patch.dao.reg.xml.PatchRegistryType)get_store().add_element_user(PATCHREGISTRY_QNAME);
            return target;
        }
    }
}
