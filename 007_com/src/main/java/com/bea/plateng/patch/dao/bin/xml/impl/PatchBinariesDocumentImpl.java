/*
 * Wraps a document whose root is one patchBinaries element. Under the object's monitor, it reads
 * that root, replaces it, or appends a new empty one in the backing store.
 */
package com.bea.plateng.patch.dao.bin.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one patchBinaries(@http://www.bea.com/ns/weblogic/90/patchbinaries) element.
 *
 * This is a complex type.
 */
public class PatchBinariesDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bin.xml.PatchBinariesDocument
{
    public PatchBinariesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName PATCHBINARIES_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "patchBinaries");
    
    
    /**
     * Gets the "patchBinaries" element
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinariesType getPatchBinaries()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.PatchBinariesType target = null;
            target = (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType)get_store().find_element_user(PATCHBINARIES_QNAME, 0);
            // A document without a root yet returns null here, so callers add one with
            // addNewPatchBinaries before use.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "patchBinaries" element
     */
    public void setPatchBinaries(com.bea.plateng.patch.dao.bin.xml.PatchBinariesType patchBinaries)
    {
        // The SINGLETON kind at index 0 makes the helper write into the single patchBinaries slot
        // rather than append to a list.
        generatedSetterHelperImpl(patchBinaries, PATCHBINARIES_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "patchBinaries" element
     */
    public com.bea.plateng.patch.dao.bin.xml.PatchBinariesType addNewPatchBinaries()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.PatchBinariesType target = null;
            // The new element is returned empty and live in the store, so its children are set
            // through the returned object.
            target = (com.bea.plateng.patch.dao.bin.xml.PatchBinariesType)get_store().add_element_user(PATCHBINARIES_QNAME);
            return target;
        }
    }
}
