/*
 * Binds the cacls "replace" XML element to typed Java objects through the XMLBeans runtime.
 * ReplaceDocumentImpl wraps the top-level replace element, ReplaceImpl manages its repeating
 * user-access children, UserAccessImpl exposes each child's name and access attributes, and
 * AccessImpl holds the access value as a string restricted to an enumeration. No accessor keeps a
 * Java field for XML content: each one reads or writes the node store returned by get_store(), so
 * a change made through one binding is seen by every other binding of the same XML. Most accessors
 * lock monitor() and call check_orphaned() before touching the store, which serializes reads and
 * writes on one document across threads.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one replace(@http://www.bea.com/ns/weblogic/90/bids/cacls) element.
 *
 * This is a complex type.
 */
public class ReplaceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument
{
    /**
     * sType is the schema type this instance is bound to; it is handed unchanged to the base
     * class, which carries all of the object's state.
     */
    public ReplaceDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every lookup in this class uses this name, and it carries the cacls namespace, so a replace
     * element in any other namespace is never matched.
     */
    private static final QName REPLACE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "replace");
    
    
    /**
     * Gets the "replace" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace getReplace()
    {
        // Holding the store's shared monitor keeps this lookup from interleaving with a concurrent
        // write on the same document.
        synchronized (monitor())
        {
            // check_orphaned() throws if this binding has been detached from its XML store, so the
            // method never reads from a tree it no longer belongs to.
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace target = null;
            // Position 0 asks for the first replace child, and the store answers null when there
            // is none, so a document without a replace element yields null here rather than an
            // exception.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace)get_store().find_element_user(REPLACE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "replace" element
     */
    public void setReplace(com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace replace)
    {
        // Passes the singleton setter kind and position 0 to the base-class helper, so the write
        // goes to the one replace slot instead of an indexed list entry.
        generatedSetterHelperImpl(replace, REPLACE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "replace" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace addNewReplace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace target = null;
            // add_element_user appends a fresh, empty replace element and returns its binding, and
            // the caller then fills it in through that returned object.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace)get_store().add_element_user(REPLACE_QNAME);
            return target;
        }
    }
    /**
     * An XML replace(@http://www.bea.com/ns/weblogic/90/bids/cacls).
     *
     * This is a complex type.
     */
    public static class ReplaceImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace
    {
        /**
         * Like the document class, this binding has no fields for XML content and reads its
         * user-access children from the store on each call.
         */
        public ReplaceImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * user-access children are qualified with the cacls namespace, whereas the attributes
         * inside each child use the empty namespace.
         */
        private static final QName USERACCESS_QNAME = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "user-access");
        
        
        /**
         * Gets array of all "user-access" elements
         */
        public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess[] getUserAccessArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // find_all_element_users collects the user-access children in document order, and
                // the array is sized from that list, so with no children the result is a
                // zero-length array, never null.
                get_store().find_all_element_users(USERACCESS_QNAME, targetList);
                com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess[] result = new com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "user-access" element
         */
        public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess getUserAccessArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess target = null;
                // The store returns null when fewer than i+1 user-access children exist, and that
                // null becomes IndexOutOfBoundsException. For example, with two children i=0 and
                // i=1 succeed and i=2 throws.
                target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess)get_store().find_element_user(USERACCESS_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "user-access" element
         */
        public int sizeOfUserAccessArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only user-access children are counted, so this value is the exclusive upper
                // bound for the indexed getter, the indexed setter and removeUserAccess.
                return get_store().count_elements(USERACCESS_QNAME);
            }
        }
        
        /**
         * Sets array of all "user-access" element  WARNING: This method is not atomicaly synchronized.
         */
        public void setUserAccessArray(com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess[] userAccessArray)
        {
            check_orphaned();
            // arraySetterHelper replaces the user-access children with the entries of the given
            // array, in array order.
            arraySetterHelper(userAccessArray, USERACCESS_QNAME);
        }
        
        /**
         * Sets ith "user-access" element
         */
        public void setUserAccessArray(int i, com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess userAccess)
        {
            // The array-item setter kind targets the user-access child already at position i. To
            // lengthen the list, use addNewUserAccess or insertNewUserAccess.
            generatedSetterHelperImpl(userAccess, USERACCESS_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "user-access" element
         */
        public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess insertNewUserAccess(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess target = null;
                // The new empty child goes in at position i and later children move down. For
                // example, children [A, B] with insertNewUserAccess(1) become [A, new, B], and the
                // new one is returned.
                target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess)get_store().insert_element_user(USERACCESS_QNAME, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "user-access" element
         */
        public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess addNewUserAccess()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess target = null;
                // The child is appended after the last user-access element, so its index equals
                // the count taken just before the call.
                target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess)get_store().add_element_user(USERACCESS_QNAME);
                return target;
            }
        }
        
        /**
         * Removes the ith "user-access" element
         */
        public void removeUserAccess(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing at i moves each later user-access child up one place, so callers that
                // remove several by index should work from the highest index down.
                get_store().remove_element(USERACCESS_QNAME, i);
            }
        }
        /**
         * An XML user-access(@http://www.bea.com/ns/weblogic/90/bids/cacls).
         *
         * This is a complex type.
         */
        public static class UserAccessImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess
        {
            /**
             * name and access are held as attributes in the store, not as fields on this object.
             */
            public UserAccessImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Both attribute names have the empty namespace, so they match only unqualified name
             * and access attributes on a user-access element.
             */
            private static final QName NAME_QNAME = 
                new QName("", "name");
            private static final QName ACCESS_QNAME = 
                new QName("", "access");
            
            
            /**
             * Gets the "name" attribute
             */
            public java.lang.String getName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                    // A missing name attribute gives null, which is distinct from an attribute
                    // that is present but empty.
                    if (target == null)
                    {
                      return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "name" attribute
             */
            public org.apache.xmlbeans.XmlString xgetName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Returns the live XmlString node for the attribute, or null when it is
                    // absent, because there is no null check before the return.
                    target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                    return target;
                }
            }
            
            /**
             * Sets the "name" attribute
             */
            public void setName(java.lang.String name)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                    // Find-or-create keeps at most one name attribute: the first call adds it and
                    // later calls overwrite that same node.
                    if (target == null)
                    {
                      target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
                    }
                    target.setStringValue(name);
                }
            }
            
            /**
             * Sets (as xml) the "name" attribute
             */
            public void xsetName(org.apache.xmlbeans.XmlString name)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Uses the same find-or-create step as setName, but sets the attribute from an
                    // XmlString instead of a plain string.
                    target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                    if (target == null)
                    {
                      target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
                    }
                    target.set(name);
                }
            }
            
            /**
             * Gets the "access" attribute
             */
            public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access.Enum getAccess()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACCESS_QNAME);
                    if (target == null)
                    {
                      return null;
                    }
                    // getEnumValue maps the attribute's text to its enumeration entry, which is
                    // cast to Access.Enum; a missing attribute has already returned null above.
                    return (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access.Enum)target.getEnumValue();
                }
            }
            
            /**
             * Gets (as xml) the "access" attribute
             */
            public com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access xgetAccess()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access target = null;
                    // Returns the attribute as its Access-typed node, or null when it is absent.
                    target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access)get_store().find_attribute_user(ACCESS_QNAME);
                    return target;
                }
            }
            
            /**
             * Sets the "access" attribute
             */
            public void setAccess(com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access.Enum access)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACCESS_QNAME);
                    if (target == null)
                    {
                      target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACCESS_QNAME);
                    }
                    // setEnumValue writes the text of the chosen enumeration entry into the
                    // attribute, which was created just above if it did not exist.
                    target.setEnumValue(access);
                }
            }
            
            /**
             * Sets (as xml) the "access" attribute
             */
            public void xsetAccess(com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access access)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access target = null;
                    target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access)get_store().find_attribute_user(ACCESS_QNAME);
                    if (target == null)
                    {
                      // When access is missing, the attribute is created here so that set always
                      // has a node to write into.
                      target = (com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access)get_store().add_attribute_user(ACCESS_QNAME);
                    }
                    target.set(access);
                }
            }
            /**
             * An XML access(@).
             *
             * This is an atomic type that is a restriction of com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument$Replace$UserAccess$Access.
             */
            public static class AccessImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument.Replace.UserAccess.Access
            {
                public AccessImpl(SchemaType sType)
                {
                    // The public constructor always passes false as the base class's boolean flag;
                    // the protected constructor below lets a subclass supply its own.
                    super(sType, false);
                }
                
                protected AccessImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
    }
}
