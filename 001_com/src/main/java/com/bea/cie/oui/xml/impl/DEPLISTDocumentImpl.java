/*
 * Binds an XML document whose root element is DEP_LIST. The outer class reads, sets or appends
 * that single root, and the nested DEPLISTImpl treats the DEP children beneath it as a positional
 * list. Both classes hold nothing themselves: every read and write goes to the XMLBeans store from
 * get_store(), matched by unqualified element name. Apart from the delegating setters, each method
 * locks monitor() and runs check_orphaned() before the store call, so concurrent use of one
 * document is serialized and a detached object fails early.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEP_LIST(@) element.
 *
 * This is a complex type.
 */
public class DEPLISTDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPLISTDocument
{
    public DEPLISTDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means the root must be an unqualified DEP_LIST element to be found.
     */
    private static final QName DEPLIST_QNAME = 
        new QName("", "DEP_LIST");
    
    
    /**
     * Gets the "DEP_LIST" element
     */
    public com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST getDEPLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST target = null;
            // Only the first DEP_LIST is looked at. Null means the document has no root element
            // yet, and it is passed on to the caller as is.
            target = (com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST)get_store().find_element_user(DEPLIST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DEP_LIST" element
     */
    public void setDEPLIST(com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST deplist)
    {
        // The singleton helper writes into the root at index 0, creating it first when the
        // document is empty.
        generatedSetterHelperImpl(deplist, DEPLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DEP_LIST" element
     */
    public com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST addNewDEPLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST target = null;
            // This appends a fresh DEP_LIST even when one exists; the getter keeps returning the
            // first.
            target = (com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST)get_store().add_element_user(DEPLIST_QNAME);
            return target;
        }
    }
    /**
     * An XML DEP_LIST(@).
     *
     * This is a complex type.
     */
    public static class DEPLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPLISTDocument.DEPLIST
    {
        public DEPLISTImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName DEP_QNAME = 
            new QName("", "DEP");
        
        
        /**
         * Gets array of all "DEP" elements
         */
        public com.bea.cie.oui.xml.DEPDocument.DEP[] getDEPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // The matches are collected into a plain list and then copied into a DEP array
                // sized to it. An empty list yields a zero-length array, never null.
                get_store().find_all_element_users(DEP_QNAME, targetList);
                com.bea.cie.oui.xml.DEPDocument.DEP[] result = new com.bea.cie.oui.xml.DEPDocument.DEP[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "DEP" element
         */
        public com.bea.cie.oui.xml.DEPDocument.DEP getDEPArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPDocument.DEP target = null;
                // No element at index i comes back as null and is turned into
                // IndexOutOfBoundsException. With one DEP child, any i of 1 or more fails here.
                target = (com.bea.cie.oui.xml.DEPDocument.DEP)get_store().find_element_user(DEP_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "DEP" element
         */
        public int sizeOfDEPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(DEP_QNAME);
            }
        }
        
        /**
         * Sets array of all "DEP" element  WARNING: This method is not atomicaly synchronized.
         */
        public void setDEPArray(com.bea.cie.oui.xml.DEPDocument.DEP[] depArray)
        {
            // The orphan check and the whole-array replacement run without holding monitor() in
            // this method.
            check_orphaned();
            arraySetterHelper(depArray, DEP_QNAME);
        }
        
        /**
         * Sets ith "DEP" element
         */
        public void setDEPArray(int i, com.bea.cie.oui.xml.DEPDocument.DEP dep)
        {
            // Array-item mode writes into the DEP already at position i, so the index must point
            // at an existing element.
            generatedSetterHelperImpl(dep, DEP_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "DEP" element
         */
        public com.bea.cie.oui.xml.DEPDocument.DEP insertNewDEP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPDocument.DEP target = null;
                // The new DEP lands at index i and pushes the old element at i and all after it
                // one place later; inserting at 0 into [x] gives [new, x].
                target = (com.bea.cie.oui.xml.DEPDocument.DEP)get_store().insert_element_user(DEP_QNAME, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "DEP" element
         */
        public com.bea.cie.oui.xml.DEPDocument.DEP addNewDEP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPDocument.DEP target = null;
                target = (com.bea.cie.oui.xml.DEPDocument.DEP)get_store().add_element_user(DEP_QNAME);
                return target;
            }
        }
        
        /**
         * Removes the ith "DEP" element
         */
        public void removeDEP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later DEP elements move down one place after the removal, so stored indexes past
                // i become stale.
                get_store().remove_element(DEP_QNAME, i);
            }
        }
    }
}
