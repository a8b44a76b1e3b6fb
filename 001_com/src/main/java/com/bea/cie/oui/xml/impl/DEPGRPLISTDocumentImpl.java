/*
 * Binds an XML document whose root element is DEPGRP_LIST. The outer class gets, sets or appends
 * that one root element. The nested DEPGRPLISTImpl exposes the DEPGRP children under the root as
 * an indexed sequence that can be read, counted, replaced, inserted into, appended to and trimmed.
 * Neither class keeps fields of its own: all data lives in the XMLBeans store reached through
 * get_store(), and children are found by element name. Most accessors take the monitor() lock and
 * call check_orphaned() first, so edits on one document are serialized and a detached object fails
 * before touching the store.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one DEPGRP_LIST(@) element.
 *
 * This is a complex type.
 */
public class DEPGRPLISTDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPGRPLISTDocument
{
    public DEPGRPLISTDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The namespace URI is empty, so only an unqualified DEPGRP_LIST element matches; a namespaced
     * element with the same local name is not found.
     */
    private static final QName DEPGRPLIST_QNAME = 
        new QName("", "DEPGRP_LIST");
    
    
    /**
     * Gets the "DEPGRP_LIST" element
     */
    public com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST getDEPGRPLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST target = null;
            // Index 0 picks the first DEPGRP_LIST child. A null from the store means the document
            // has no root yet, and the caller gets null rather than an exception.
            target = (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST)get_store().find_element_user(DEPGRPLIST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DEPGRP_LIST" element
     */
    public void setDEPGRPLIST(com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST depgrplist)
    {
        // Singleton mode aims the base-class helper at index 0, so the value goes into the
        // existing root, or into a new one when there is none.
        generatedSetterHelperImpl(depgrplist, DEPGRPLIST_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DEPGRP_LIST" element
     */
    public com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST addNewDEPGRPLIST()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST target = null;
            // This appends, so if a root already exists a second one is made and getDEPGRPLIST
            // still returns the first.
            target = (com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST)get_store().add_element_user(DEPGRPLIST_QNAME);
            return target;
        }
    }
    /**
     * An XML DEPGRP_LIST(@).
     *
     * This is a complex type.
     */
    public static class DEPGRPLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.DEPGRPLISTDocument.DEPGRPLIST
    {
        public DEPGRPLISTImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName DEPGRP_QNAME = 
            new QName("", "DEPGRP");
        
        
        /**
         * Gets array of all "DEPGRP" elements
         */
        public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[] getDEPGRPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store fills an untyped list, which is copied into a DEPGRP array of the same
                // size. No children gives a zero-length array, never null; three children give
                // length 3.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DEPGRP_QNAME, targetList);
                com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[] result = new com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "DEPGRP" element
         */
        public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP getDEPGRPArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP target = null;
                target = (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP)get_store().find_element_user(DEPGRP_QNAME, i);
                // A null means there is no element at position i. With two DEPGRP children, i = 2
                // finds nothing and raises IndexOutOfBoundsException here.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "DEPGRP" element
         */
        public int sizeOfDEPGRPArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(DEPGRP_QNAME);
            }
        }
        
        /**
         * Sets array of all "DEPGRP" element  WARNING: This method is not atomicaly synchronized.
         */
        public void setDEPGRPArray(com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP[] depgrpArray)
        {
            // Unlike the other accessors, this checks for orphaning and runs the helper without
            // taking monitor() itself.
            check_orphaned();
            arraySetterHelper(depgrpArray, DEPGRP_QNAME);
        }
        
        /**
         * Sets ith "DEPGRP" element
         */
        public void setDEPGRPArray(int i, com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP depgrp)
        {
            // Array-item mode targets the existing element at index i, so i must be below
            // sizeOfDEPGRPArray(); it does not append.
            generatedSetterHelperImpl(depgrp, DEPGRP_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "DEPGRP" element
         */
        public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP insertNewDEPGRP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP target = null;
                // The new empty element takes position i, and the elements from i onward shift up
                // by one. For example, inserting at 1 into [a, b] gives [a, new, b].
                target = (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP)get_store().insert_element_user(DEPGRP_QNAME, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "DEPGRP" element
         */
        public com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP addNewDEPGRP()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP target = null;
                target = (com.bea.cie.oui.xml.DEPGRPDocument.DEPGRP)get_store().add_element_user(DEPGRP_QNAME);
                return target;
            }
        }
        
        /**
         * Removes the ith "DEPGRP" element
         */
        public void removeDEPGRP(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing position i shifts later DEPGRP elements down, so indexes kept from
                // before the call no longer name the same elements.
                get_store().remove_element(DEPGRP_QNAME, i);
            }
        }
    }
}
