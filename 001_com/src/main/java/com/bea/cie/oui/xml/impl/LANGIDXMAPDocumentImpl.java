/*
 * Binds an XML document whose root element is LANG_IDX_MAP. The outer class gets, sets or appends
 * that one root in the XMLBeans store, with each store access under the monitor() lock after
 * check_orphaned(). The nested LANGIDXMAPImpl declares no accessors, so any content under the root
 * is reached only through the inherited generic XmlObject API.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one LANG_IDX_MAP(@) element.
 *
 * This is a complex type.
 */
public class LANGIDXMAPDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.LANGIDXMAPDocument
{
    public LANGIDXMAPDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified LANG_IDX_MAP element matches.
     */
    private static final QName LANGIDXMAP_QNAME = 
        new QName("", "LANG_IDX_MAP");
    
    
    /**
     * Gets the "LANG_IDX_MAP" element
     */
    public com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP getLANGIDXMAP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP target = null;
            // A null here means the document has no root element yet, so callers must check for
            // it.
            target = (com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP)get_store().find_element_user(LANGIDXMAP_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "LANG_IDX_MAP" element
     */
    public void setLANGIDXMAP(com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP langidxmap)
    {
        // The singleton helper targets index 0, filling the existing root or creating one.
        generatedSetterHelperImpl(langidxmap, LANGIDXMAP_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "LANG_IDX_MAP" element
     */
    public com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP addNewLANGIDXMAP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP target = null;
            // Each call appends, so a second call leaves two roots and the getter still sees the
            // first.
            target = (com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP)get_store().add_element_user(LANGIDXMAP_QNAME);
            return target;
        }
    }
    /**
     * An XML LANG_IDX_MAP(@).
     *
     * This is a complex type.
     */
    public static class LANGIDXMAPImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.LANGIDXMAPDocument.LANGIDXMAP
    {
        public LANGIDXMAPImpl(SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
