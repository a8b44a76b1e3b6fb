/*
 * Wraps an XML document whose root is one unqualified COMP_LIST element, and the COMP_LIST element
 * itself, which holds a repeating run of COMP children. Most accessors lock the store monitor,
 * call check_orphaned, and then read or edit children through the XMLBeans type store, so no value
 * is cached in a field and each call sees the current tree. Callers reach COMP children by first
 * getting COMP_LIST from the document with getCOMPLIST or addNewCOMPLIST, then using the indexed
 * methods of COMPLISTImpl.
 */
package com.bea.cie.oui.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one COMP_LIST(@) element.
 *
 * This is a complex type.
 */
public class COMPLISTDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.COMPLISTDocument
{
    public COMPLISTDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means only an unqualified COMP_LIST matches; a COMP_LIST element in
     * any namespace is not found.
     */
    private static final QName COMPLIST_QNAME = 
        new QName("", "COMP_LIST");
    
    
    /**
     * Gets the "COMP_LIST" element
     */
    public com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST getCOMPLIST()
    {
        // Locking the store monitor keeps the lookup consistent with other threads editing the
        // same document, and check_orphaned fails fast if this object has been detached from its
        // tree.
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST target = null;
            target = (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST)get_store().find_element_user(COMPLIST_QNAME, 0);
            // A document with no COMP_LIST child yields null rather than an exception, so callers
            // must test the result before use.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "COMP_LIST" element
     */
    public void setCOMPLIST(com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST complist)
    {
        // Singleton mode writes the given value into slot zero and creates the COMP_LIST when it
        // is absent, so this setter never adds a second one.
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
            // add_element_user appends without checking for an existing COMP_LIST, so a second
            // call leaves two in the document while getCOMPLIST keeps returning the first.
            target = (com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST)get_store().add_element_user(COMPLIST_QNAME);
            return target;
        }
    }
    /**
     * An XML COMP_LIST(@).
     *
     * This is a complex type.
     */
    public static class COMPLISTImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.oui.xml.COMPLISTDocument.COMPLIST
    {
        public COMPLISTImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Every indexed accessor below uses this unqualified name, so indices count only COMP
         * children and skip any other siblings.
         */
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
                // Fills the list with the COMP children in document order; with none, the result
                // is a zero-length array, never null.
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
                // Index i counts COMP children from zero. For example, with three COMP children,
                // i=3 finds nothing, and the method throws IndexOutOfBoundsException instead of
                // returning null.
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
            check_orphaned();
            // Replaces the whole set of COMP children with the array contents. check_orphaned runs
            // first, so a detached object fails before any child changes.
            arraySetterHelper(compArray, COMP_QNAME);
        }
        
        /**
         * Sets ith "COMP" element
         */
        public void setCOMPArray(int i, com.bea.cie.oui.xml.COMPDocument.COMP comp)
        {
            // Array-item mode overwrites the COMP already at index i in place and does not append.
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
                // The new COMP becomes the ith one and later ones move up one index. For example,
                // with children A and B, insertNewCOMP(1) gives A, new, B.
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
                // Later COMP children move down one index, so a loop that removes several must go
                // from the highest index down or re-read sizeOfCOMPArray.
                get_store().remove_element(COMP_QNAME, i);
            }
        }
    }
}
