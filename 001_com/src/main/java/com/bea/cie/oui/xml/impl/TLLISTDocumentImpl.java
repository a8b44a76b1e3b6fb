/*
 * Binds an XML document whose root element is TL_LIST. The outer class gets, sets or appends that
 * root. The nested TLLISTImpl treats the COMP children under it as a positional list that can be
 * read whole or by index, counted, replaced, inserted into, appended to and trimmed. Nothing is
 * stored in fields: every method goes to the XMLBeans store from get_store() and matches children
 * by unqualified name. Apart from the delegating setters, each method takes the monitor() lock and
 * calls check_orphaned() first, so concurrent edits on one document are serialized and a detached
 * object fails early.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one TL_LIST(@) element.
 *
 * This is a complex type.
 */
public class TLLISTDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.TLLISTDocument
{
    public TLLISTDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified TL_LIST root is found.
     */
    private static final QName TLLIST_QNAME = 
        new QName("", "TL_LIST");
    
    
    /**
     * Gets the "TL_LIST" element
     */
    public com.bea.cie.oui.xml.TLLISTDocument.TLLIST getTLLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.TLLISTDocument.TLLIST target = null;
            // Only the first TL_LIST is examined; null means the document has no root yet.
            target = (com.bea.cie.oui.xml.TLLISTDocument.TLLIST)get_store().find_element_user(TLLIST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TL_LIST" element
     */
    public void setTLLIST(com.bea.cie.oui.xml.TLLISTDocument.TLLIST tllist)
    {
        // The singleton helper fills the root at index 0, adding it when absent.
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
            // Each call appends a root, so with one already present the getter still returns the
            // older element.
            target = (com.bea.cie.oui.xml.TLLISTDocument.TLLIST)get_store().add_element_user(TLLIST_QNAME);
            return target;
        }
    }
    /**
     * An XML TL_LIST(@).
     *
     * This is a complex type.
     */
    public static class TLLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.TLLISTDocument.TLLIST
    {
        public TLLISTImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName COMP_QNAME = 
            new QName("", "COMP");
        
        
        /**
         * Gets array of all "COMP" elements
         */
        public com.bea.cie.oui.xml.COMPDocument.COMP[] getCOMPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // The matches are gathered into an untyped list and copied into a COMP array of
                // the same length. No COMP children gives a zero-length array, never null.
                get_store().find_all_element_users(COMP_QNAME, targetList);
                com.bea.cie.oui.xml.COMPDocument.COMP[] result = new com.bea.cie.oui.xml.COMPDocument.COMP[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "COMP" element
         */
        public com.bea.cie.oui.xml.COMPDocument.COMP getCOMPArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.COMPDocument.COMP target = null;
                // Null means there is no COMP at index i. With three children, i = 3 lands here
                // and raises IndexOutOfBoundsException.
                target = (com.bea.cie.oui.xml.COMPDocument.COMP)get_store().find_element_user(COMP_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "COMP" element
         */
        public int sizeOfCOMPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(COMP_QNAME);
            }
        }
        
        /**
         * Sets array of all "COMP" element  WARNING: This method is not atomicaly synchronized.
         */
        public void setCOMPArray(com.bea.cie.oui.xml.COMPDocument.COMP[] compArray)
        {
            // This method does not lock monitor() itself around the orphan check and the full
            // replacement.
            check_orphaned();
            arraySetterHelper(compArray, COMP_QNAME);
        }
        
        /**
         * Sets ith "COMP" element
         */
        public void setCOMPArray(int i, com.bea.cie.oui.xml.COMPDocument.COMP comp)
        {
            // Array-item mode writes into the COMP already at index i, so i has to be below
            // sizeOfCOMPArray().
            generatedSetterHelperImpl(comp, COMP_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "COMP" element
         */
        public com.bea.cie.oui.xml.COMPDocument.COMP insertNewCOMP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.COMPDocument.COMP target = null;
                // The new COMP takes slot i and the old ones from i onward move up; inserting at 2
                // into [a, b] appends to give [a, b, new].
                target = (com.bea.cie.oui.xml.COMPDocument.COMP)get_store().insert_element_user(COMP_QNAME, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "COMP" element
         */
        public com.bea.cie.oui.xml.COMPDocument.COMP addNewCOMP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.COMPDocument.COMP target = null;
                target = (com.bea.cie.oui.xml.COMPDocument.COMP)get_store().add_element_user(COMP_QNAME);
                return target;
            }
        }
        
        /**
         * Removes the ith "COMP" element
         */
        public void removeCOMP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later COMP elements shift down after the removal, so saved indexes above i now
                // refer to different elements.
                get_store().remove_element(COMP_QNAME, i);
            }
        }
    }
}
