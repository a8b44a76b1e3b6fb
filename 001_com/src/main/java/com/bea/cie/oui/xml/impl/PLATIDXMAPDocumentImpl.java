/*
 * Binds an XML document whose root element is PLAT_IDX_MAP. The outer class reads, sets or appends
 * that single root, locking monitor() and calling check_orphaned() before each direct store
 * access. The nested PLATIDXMAPImpl adds no accessors of its own, so its content is reachable only
 * through the inherited generic XmlObject API.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one PLAT_IDX_MAP(@) element.
 *
 * This is a complex type.
 */
public class PLATIDXMAPDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.PLATIDXMAPDocument
{
    public PLATIDXMAPDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Uses the empty namespace URI, so the root is matched only as an unqualified PLAT_IDX_MAP
     * element.
     */
    private static final QName PLATIDXMAP_QNAME = 
        new QName("", "PLAT_IDX_MAP");
    
    
    /**
     * Gets the "PLAT_IDX_MAP" element
     */
    public com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP getPLATIDXMAP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP target = null;
            // Only the first PLAT_IDX_MAP is read; null means no root exists yet.
            target = (com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP)get_store().find_element_user(PLATIDXMAP_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PLAT_IDX_MAP" element
     */
    public void setPLATIDXMAP(com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP platidxmap)
    {
        // Singleton mode writes into the root at index 0, adding it when it is absent.
        generatedSetterHelperImpl(platidxmap, PLATIDXMAP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "PLAT_IDX_MAP" element
     */
    public com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP addNewPLATIDXMAP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP target = null;
            // This appends on every call; with an existing root the getter keeps returning the
            // older one.
            target = (com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP)get_store().add_element_user(PLATIDXMAP_QNAME);
            return target;
        }
    }
    /**
     * An XML PLAT_IDX_MAP(@).
     *
     * This is a complex type.
     */
    public static class PLATIDXMAPImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.PLATIDXMAPDocument.PLATIDXMAP
    {
        public PLATIDXMAPImpl(SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
