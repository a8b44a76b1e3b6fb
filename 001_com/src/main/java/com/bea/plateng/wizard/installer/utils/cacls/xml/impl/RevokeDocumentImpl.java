/*
 * Binds the cacls "revoke" element. RevokeDocumentImpl wraps the top-level revoke element, and
 * RevokeImpl manages its repeating user children, each a simple string element. RevokeImpl offers
 * two parallel sets of methods: the plain ones unwrap each child to a java.lang.String through
 * SimpleValue, and the x-prefixed ones pass XmlString nodes in and out. The bindings keep no
 * fields for XML content; every RevokeImpl method takes the store's monitor and calls
 * check_orphaned() before reading or writing the store.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one revoke(@http://www.bea.com/ns/weblogic/90/bids/cacls) element.
 *
 * This is a complex type.
 */
public class RevokeDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument
{
    /**
     * sType is handed straight to the base class, which holds the binding's state.
     */
    public RevokeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name is qualified with the cacls namespace; a revoke element in another
     * namespace is not found.
     */
    private static final QName REVOKE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "revoke");
    
    
    /**
     * Gets the "revoke" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke getRevoke()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke target = null;
            // The first revoke child is requested; when none exists the store answers null and
            // getRevoke returns null.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke)get_store().find_element_user(REVOKE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "revoke" element
     */
    public void setRevoke(com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke revoke)
    {
        // Uses the singleton setter kind at position 0, so the write addresses the single revoke
        // slot.
        generatedSetterHelperImpl(revoke, REVOKE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "revoke" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke addNewRevoke()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke target = null;
            // Appends an empty revoke element and returns its binding so the caller can then add
            // users to it.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke)get_store().add_element_user(REVOKE_QNAME);
            return target;
        }
    }
    /**
     * An XML revoke(@http://www.bea.com/ns/weblogic/90/bids/cacls).
     *
     * This is a complex type.
     */
    public static class RevokeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument.Revoke
    {
        /**
         * The user list is read from the store on each call; the class has no fields for it.
         */
        public RevokeImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * user children are qualified with the cacls namespace, the same as the revoke element
         * itself.
         */
        private static final QName USER_QNAME = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "user");
        
        
        /**
         * Gets array of all "user" elements
         */
        public java.lang.String[] getUserArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(USER_QNAME, targetList);
                java.lang.String[] result = new java.lang.String[targetList.size()];
                // Each collected node is unwrapped to its string in document order, for example
                // children alice and bob give {"alice", "bob"}; with no children the loop does not
                // run and a zero-length array is returned.
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
                return result;
            }
        }
        
        /**
         * Gets ith "user" element
         */
        public java.lang.String getUserArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(USER_QNAME, i);
                // A null from the store means there are fewer than i+1 user children, so for
                // example i=3 with three users throws IndexOutOfBoundsException.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) array of all "user" elements
         */
        public org.apache.xmlbeans.XmlString[] xgetUserArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(USER_QNAME, targetList);
                // Unlike getUserArray, the nodes are returned as XmlString objects rather than
                // unwrapped strings.
                org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "user" element
         */
        public org.apache.xmlbeans.XmlString xgetUserArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Uses the same bounds rule as getUserArray(int) but returns the node instead of
                // its text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(USER_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "user" element
         */
        public int sizeOfUserArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count covers only user children and is the exclusive bound for every indexed
                // method in this class.
                return get_store().count_elements(USER_QNAME);
            }
        }
        
        /**
         * Sets array of all "user" element
         */
        public void setUserArray(java.lang.String[] userArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the user children with the array's strings, in array
                // order, while the monitor is held.
                arraySetterHelper(userArray, USER_QNAME);
            }
        }
        
        /**
         * Sets ith "user" element
         */
        public void setUserArray(int i, java.lang.String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(USER_QNAME, i);
                // Only existing children can be overwritten here; an index equal to the current
                // count throws, so new users must be added with addUser or insertUser.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(user);
            }
        }
        
        /**
         * Sets (as xml) array of all "user" element
         */
        public void xsetUserArray(org.apache.xmlbeans.XmlString[]userArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Does the same as setUserArray, but the user children are set from XmlString
                // values.
                arraySetterHelper(userArray, USER_QNAME);
            }
        }
        
        /**
         * Sets (as xml) ith "user" element
         */
        public void xsetUserArray(int i, org.apache.xmlbeans.XmlString user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(USER_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // set writes the given XmlString's value into the existing ith user node.
                target.set(user);
            }
        }
        
        /**
         * Inserts the value as the ith "user" element
         */
        public void insertUser(int i, java.lang.String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new empty child is placed at position i before its text is written. For
                // example, users [a, b] with insertUser(1, "c") become [a, c, b].
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(USER_QNAME, i);
                target.setStringValue(user);
            }
        }
        
        /**
         * Appends the value as the last "user" element
         */
        public void addUser(java.lang.String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(USER_QNAME);
                // The child is appended and then given its text in the same locked block, so no
                // other thread can see the new user while it is still empty.
                target.setStringValue(user);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "user" element
         */
        public org.apache.xmlbeans.XmlString insertNewUser(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the new, still empty node at position i so the caller can set its value
                // afterwards.
                target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(USER_QNAME, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "user" element
         */
        public org.apache.xmlbeans.XmlString addNewUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The appended node is returned empty, and its index equals the count taken just
                // before the call.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(USER_QNAME);
                return target;
            }
        }
        
        /**
         * Removes the ith "user" element
         */
        public void removeUser(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later user children each move up one place after the removal.
                get_store().remove_element(USER_QNAME, i);
            }
        }
    }
}
