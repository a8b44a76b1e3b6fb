/*
 * Gives typed access to an XML document rooted at a grant element, whose repeated user-access
 * children each carry a name attribute and an access attribute limited to an enumeration. Three
 * layers nest: GrantDocumentImpl manages the single root, GrantImpl manages the ordered list of
 * user-access children, and UserAccessImpl reads and writes the two attributes of one child, with
 * AccessImpl holding the enumerated access value. Every method takes the lock from monitor() and
 * calls check_orphaned() before working on the XMLBeans store by qualified name, so all these
 * objects read and write one shared tree.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class GrantDocumentImpl extends XmlComplexContentImpl implements GrantDocument
{
    public GrantDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root grant element in the cacls namespace; the three root accessors
     * find or create children only under this key.
     */
    private static final javax.xml.namespace.QName GRANT$0 =
        new javax.xml.namespace.QName(
                "http://www.bea.com/ns/weblogic/90/bids/cacls", "grant");


    /**
     * Gets the "grant" element
     */
    public GrantDocument.Grant getGrant()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Only slot 0 is read because the document has one root; an absent grant gives null,
            // not an exception, so callers must check before using the result.
            target = (GrantDocument.Grant)get_store().find_element_user(GRANT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "grant" element
     */
    public void setGrant(GrantDocument.Grant grant)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Find-or-create keeps the document at one grant child no matter how often setGrant
            // runs; the new node is added only when the lookup finds none.
            target = (GrantDocument.Grant)get_store().find_element_user(GRANT$0, 0);
            if (target == null)
            {
                target = (GrantDocument.Grant)get_store().add_element_user(GRANT$0);
            }
            // set overwrites the stored grant's content with the argument's, so the argument
            // object is not itself attached to this document.
            target.set(grant);
        }
    }

    /**
     * Appends and returns a new empty "grant" element
     */
    public GrantDocument.Grant addNewGrant()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GrantDocument.Grant target = null;
            // Appends unconditionally, unlike setGrant, so calling it on a document that already
            // has a grant leaves two, and getGrant still returns the first.
            target = (GrantDocument.Grant)get_store().add_element_user(GRANT$0);
            return target;
        }
    }
    /**
     * An XML grant element.
     *
     * This is a complex type.
     */
    public static class GrantImpl extends XmlComplexContentImpl implements GrantDocument.Grant
    {
        public GrantImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Key for the user-access children; every list accessor in GrantImpl counts and indexes
         * only children with this name.
         */
        private static final javax.xml.namespace.QName USERACCESS$0 =
            new javax.xml.namespace.QName(
                    "http://www.bea.com/ns/weblogic/90/bids/cacls", "user-access");


        /**
         * Gets array of all "user-access" elements
         */
        public GrantDocument.Grant.UserAccess[] getUserAccessArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Matching children are gathered in document order into a presized array; a grant
                // with no user-access children yields a zero-length array, not null.
                get_store().find_all_element_users(USERACCESS$0, targetList);
                GrantDocument.Grant.UserAccess[] result = new GrantDocument.Grant.UserAccess[targetList.size()];
                // The array holds the store's own nodes, so setting name or access on an element
                // of it changes the document.
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "user-access" element
         */
        public GrantDocument.Grant.UserAccess getUserAccessArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                GrantDocument.Grant.UserAccess target = null;
                // A missing ith child, for example i = 3 when there are three, is reported as
                // IndexOutOfBoundsException rather than null, and no child is created.
                target = (GrantDocument.Grant.UserAccess)get_store().find_element_user(USERACCESS$0, i);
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
                return get_store().count_elements(USERACCESS$0);
            }
        }

        /**
         * Sets array of all "user-access" element
         */
        public void setUserAccessArray(GrantDocument.Grant.UserAccess[] userAccessArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole user-access list so its length and order match the given
                // array afterwards.
                arraySetterHelper(userAccessArray, USERACCESS$0);
            }
        }

        /**
         * Sets ith "user-access" element
         */
        public void setUserAccessArray(int i, GrantDocument.Grant.UserAccess userAccess)
        {
            synchronized (monitor())
            {
                check_orphaned();
                GrantDocument.Grant.UserAccess target = null;
                target = (GrantDocument.Grant.UserAccess)get_store().find_element_user(USERACCESS$0, i);
                if (target == null)
                {
                    // Only existing slots can be overwritten; growing the list needs
                    // insertNewUserAccess or addNewUserAccess.
                    throw new IndexOutOfBoundsException();
                }
                target.set(userAccess);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "user-access" element
         */
        public GrantDocument.Grant.UserAccess insertNewUserAccess(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                GrantDocument.Grant.UserAccess target = null;
                // The new child goes before the current ith one and later ones shift up: with [a,
                // b], insertNewUserAccess(0) gives [new, a, b].
                target = (GrantDocument.Grant.UserAccess)get_store().insert_element_user(USERACCESS$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "user-access" element
         */
        public GrantDocument.Grant.UserAccess addNewUserAccess()
        {
            synchronized (monitor())
            {
                check_orphaned();
                GrantDocument.Grant.UserAccess target = null;
                // The appended child starts with neither attribute, so getName and getAccess on it
                // return null until the caller sets them.
                target = (GrantDocument.Grant.UserAccess)get_store().add_element_user(USERACCESS$0);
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
                // Later children shift down by one, so removals by index in a loop must go from
                // the highest index down.
                get_store().remove_element(USERACCESS$0, i);
            }
        }
        /**
         * An XML user-access element.
         *
         * This is a complex type.
         */
        public static class UserAccessImpl extends XmlComplexContentImpl implements GrantDocument.Grant.UserAccess
        {
            public UserAccessImpl(SchemaType sType)
            {
                super(sType);
            }

            /**
             * Keys for the two attributes of one user-access child; they are looked up with the
             * attribute calls below, not as child elements.
             */
            private static final javax.xml.namespace.QName NAME$0 =
                new javax.xml.namespace.QName("", "name");
            private static final javax.xml.namespace.QName ACCESS$2 =
                new javax.xml.namespace.QName("", "access");


            /**
             * Gets the "name" attribute
             */
            public String getName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // Attributes are single-valued, so no index is used; an absent name attribute
                    // gives null.
                    target = (SimpleValue)get_store().find_attribute_user(NAME$0);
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
            public XmlString xgetName()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    // Returns the attribute node without creating it, so the result is null when
                    // the attribute is absent.
                    target = (XmlString)get_store().find_attribute_user(NAME$0);
                    return target;
                }
            }

            /**
             * Sets the "name" attribute
             */
            public void setName(String name)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // The attribute is created on first write and reused on later writes, so
                    // setName never duplicates it.
                    target = (SimpleValue)get_store().find_attribute_user(NAME$0);
                    if (target == null)
                    {
                        target = (SimpleValue)get_store().add_attribute_user(NAME$0);
                    }
                    target.setStringValue(name);
                }
            }

            /**
             * Sets (as xml) the "name" attribute
             */
            public void xsetName(XmlString name)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(NAME$0);
                    if (target == null)
                    {
                        target = (XmlString)get_store().add_attribute_user(NAME$0);
                    }
                    target.set(name);
                }
            }

            /**
             * Gets the "access" attribute
             */
            public GrantDocument.Grant.UserAccess.Access.Enum getAccess()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    // An absent access attribute gives null; otherwise getEnumValue returns the
                    // stored value as an enumeration constant, cast here to the Access enum type.
                    target = (SimpleValue)get_store().find_attribute_user(ACCESS$2);
                    if (target == null)
                    {
                        return null;
                    }
                    return (GrantDocument.Grant.UserAccess.Access.Enum)target.getEnumValue();
                }
            }

            /**
             * Gets (as xml) the "access" attribute
             */
            public GrantDocument.Grant.UserAccess.Access xgetAccess()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    GrantDocument.Grant.UserAccess.Access target = null;
                    // Returns the typed attribute node, or null when absent, without creating it.
                    target = (GrantDocument.Grant.UserAccess.Access)get_store().find_attribute_user(ACCESS$2);
                    return target;
                }
            }

            /**
             * Sets the "access" attribute
             */
            public void setAccess(GrantDocument.Grant.UserAccess.Access.Enum access)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(ACCESS$2);
                    if (target == null)
                    {
                        // Created on first write, as with setName, then given the enumeration
                        // constant through setEnumValue.
                        target = (SimpleValue)get_store().add_attribute_user(ACCESS$2);
                    }
                    target.setEnumValue(access);
                }
            }

            /**
             * Sets (as xml) the "access" attribute
             */
            public void xsetAccess(GrantDocument.Grant.UserAccess.Access access)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    GrantDocument.Grant.UserAccess.Access target = null;
                    target = (GrantDocument.Grant.UserAccess.Access)get_store().find_attribute_user(ACCESS$2);
                    if (target == null)
                    {
                        // The typed node is created if absent and then overwritten with the
                        // argument's value.
                        target = (GrantDocument.Grant.UserAccess.Access)get_store().add_attribute_user(ACCESS$2);
                    }
                    target.set(access);
                }
            }
            /**
             * An XML access(@).
             *
             * This is an atomic type that is a restriction of com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument$Grant$UserAccess$Access.
             */
            public static class AccessImpl extends JavaStringEnumerationHolderEx implements GrantDocument.Grant.UserAccess.Access
            {
                /**
                 * The public constructor fixes the holder's flag to false; the protected one below
                 * passes a caller's flag through for subclasses.
                 */
                public AccessImpl(SchemaType sType)
                {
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
