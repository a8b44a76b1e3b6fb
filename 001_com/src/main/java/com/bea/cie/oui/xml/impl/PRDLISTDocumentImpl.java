/*
 * Binds an XML document whose root element is PRD_LIST. The outer class gets, sets or appends that
 * root. The nested PRDLISTImpl gives it three optional single children, TL_LIST, COMP_LIST and
 * ONEOFF_LIST, each with get, isSet, set, addNew and unset, all found by unqualified name in the
 * XMLBeans store. TL_LIST values have the type bound by TLLISTDocumentImpl, COMP_LIST values come
 * from the COMPLISTDocument binding, and ONEOFF_LIST uses the nested ONEOFFLISTImpl, which has no
 * accessors. Store accesses run under the monitor() lock after check_orphaned(), so a detached
 * object fails before it reads or writes.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one PRD_LIST(@) element.
 *
 * This is a complex type.
 */
public class PRDLISTDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.PRDLISTDocument
{
    public PRDLISTDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified PRD_LIST root is found.
     */
    private static final QName PRDLIST_QNAME = 
        new QName("", "PRD_LIST");
    
    
    /**
     * Gets the "PRD_LIST" element
     */
    public com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST getPRDLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST target = null;
            // Index 0 takes the first PRD_LIST. Null means the document has no root yet and is
            // returned as is.
            target = (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST)get_store().find_element_user(PRDLIST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PRD_LIST" element
     */
    public void setPRDLIST(com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST prdlist)
    {
        // The singleton helper fills the root at index 0, creating it when absent.
        generatedSetterHelperImpl(prdlist, PRDLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "PRD_LIST" element
     */
    public com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST addNewPRDLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST target = null;
            // This appends even when a root exists, so the getter keeps returning the first one.
            target = (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST)get_store().add_element_user(PRDLIST_QNAME);
            return target;
        }
    }
    /**
     * An XML PRD_LIST(@).
     *
     * This is a complex type.
     */
    public static class PRDLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST
    {
        public PRDLISTImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * These three child names are used independently: each accessor group below touches only
         * its own name, so setting or removing one child leaves the other two alone.
         */
        private static final QName TLLIST_QNAME = 
            new QName("", "TL_LIST");
        private static final QName COMPLIST_QNAME = 
            new QName("", "COMP_LIST");
        private static final QName ONEOFFLIST_QNAME = 
            new QName("", "ONEOFF_LIST");
        
        
        /**
         * Gets the "TL_LIST" element
         */
        public com.bea.cie.oui.xml.TLLISTDocument.TLLIST getTLLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.TLLISTDocument.TLLIST target = null;
                // Only the first TL_LIST is read. Null means the optional element is absent, which
                // isSetTLLIST reports as false.
                target = (com.bea.cie.oui.xml.TLLISTDocument.TLLIST)get_store().find_element_user(TLLIST_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "TL_LIST" element
         */
        public boolean isSetTLLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This counts instead of looking up, so one TL_LIST or several all read as set,
                // and zero reads as not set.
                return get_store().count_elements(TLLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "TL_LIST" element
         */
        public void setTLLIST(com.bea.cie.oui.xml.TLLISTDocument.TLLIST tllist)
        {
            // Singleton mode writes into the first TL_LIST, adding it when missing, so repeated
            // calls reuse that one element.
            generatedSetterHelperImpl(tllist, TLLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "TL_LIST" element
         */
        public com.bea.cie.oui.xml.TLLISTDocument.TLLIST addNewTLLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.TLLISTDocument.TLLIST target = null;
                // This appends even if a TL_LIST exists; getTLLIST would still return the earlier
                // one.
                target = (com.bea.cie.oui.xml.TLLISTDocument.TLLIST)get_store().add_element_user(TLLIST_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "TL_LIST" element
         */
        public void unsetTLLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only index 0 is removed. If two TL_LIST elements are present, the second becomes
                // first and isSetTLLIST stays true.
                get_store().remove_element(TLLIST_QNAME, 0);
            }
        }
        
        /**
         * Gets the "COMP_LIST" element
         */
        public com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST getCOMPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST target = null;
                // Reads the first COMP_LIST; null signals that the optional child is absent.
                target = (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST)get_store().find_element_user(COMPLIST_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "COMP_LIST" element
         */
        public boolean isSetCOMPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Any count above zero counts as set, so duplicates do not change the answer.
                return get_store().count_elements(COMPLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "COMP_LIST" element
         */
        public void setCOMPLIST(com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST complist)
        {
            // The singleton helper fills the first COMP_LIST or creates it.
            generatedSetterHelperImpl(complist, COMPLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "COMP_LIST" element
         */
        public com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST addNewCOMPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST target = null;
                // This appends a new COMP_LIST without checking for an existing one.
                target = (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST)get_store().add_element_user(COMPLIST_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "COMP_LIST" element
         */
        public void unsetCOMPLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes just the first COMP_LIST; any later duplicate moves into its place.
                get_store().remove_element(COMPLIST_QNAME, 0);
            }
        }
        
        /**
         * Gets the "ONEOFF_LIST" element
         */
        public com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST getONEOFFLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST target = null;
                // Reads the first ONEOFF_LIST; null means it is not present.
                target = (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST)get_store().find_element_user(ONEOFFLIST_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ONEOFF_LIST" element
         */
        public boolean isSetONEOFFLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for one or more ONEOFF_LIST elements, false for none.
                return get_store().count_elements(ONEOFFLIST_QNAME) != 0;
            }
        }
        
        /**
         * Sets the "ONEOFF_LIST" element
         */
        public void setONEOFFLIST(com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST oneofflist)
        {
            // Writes into the ONEOFF_LIST at index 0, adding it first when there is none.
            generatedSetterHelperImpl(oneofflist, ONEOFFLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "ONEOFF_LIST" element
         */
        public com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST addNewONEOFFLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST target = null;
                // This appends, so an existing ONEOFF_LIST stays first and is what the getter
                // returns.
                target = (com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST)get_store().add_element_user(ONEOFFLIST_QNAME);
                return target;
            }
        }
        
        /**
         * Unsets the "ONEOFF_LIST" element
         */
        public void unsetONEOFFLIST()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only the first ONEOFF_LIST is removed; a second one, if any, takes its place.
                get_store().remove_element(ONEOFFLIST_QNAME, 0);
            }
        }
        /**
         * An XML ONEOFF_LIST(@).
         *
         * This is a complex type.
         */
        public static class ONEOFFLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.PRDLISTDocument.PRDLIST.ONEOFFLIST
        {
            public ONEOFFLISTImpl(SchemaType sType)
            {
                super(sType);
            }
            
            
        }
    }
}
