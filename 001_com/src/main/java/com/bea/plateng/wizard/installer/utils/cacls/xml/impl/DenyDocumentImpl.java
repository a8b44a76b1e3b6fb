/*
 * Gives typed access to an XML document whose single root is a deny element, and to that element's
 * repeated user children, by reading and writing an XMLBeans store. Each accessor locks on
 * monitor(), calls check_orphaned() so a detached object fails before touching data, then asks
 * get_store() to find, add, insert, count or remove child nodes by qualified name.
 * DenyDocumentImpl handles the root slot at index 0. DenyImpl exposes the user list both as plain
 * strings and as XmlString nodes, with index-based reads and writes, whole-list replacement,
 * inserts, appends and removal.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DenyDocumentImpl extends XmlComplexContentImpl implements DenyDocument
{
    public DenyDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element in the cacls namespace; every root accessor below looks
     * up or creates children by this key, so it must match the schema's element name and namespace
     * exactly.
     */
    private static final javax.xml.namespace.QName DENY$0 =
        new javax.xml.namespace.QName(
                "http://www.bea.com/ns/weblogic/90/bids/cacls", "deny");


    /**
     * Gets the "deny" element
     */
    public DenyDocument.Deny getDeny()
    {
        // Every accessor synchronizes on the lock returned by monitor() rather than on this, so
        // reads and edits made through different objects backed by the same tree do not
        // interleave.
        synchronized (monitor())
        {
            // Throws if this object no longer backs a live node, so a stale reference fails here
            // instead of reading or writing a detached tree.
            check_orphaned();
            DenyDocument.Deny target = null;
            // Index 0 because the document holds one root; when no deny child exists the lookup
            // yields null and the method returns null rather than throwing or creating one.
            target = (DenyDocument.Deny)get_store().find_element_user(DENY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "deny" element
     */
    public void setDeny(DenyDocument.Deny deny)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DenyDocument.Deny target = null;
            // Reuse the existing root if there is one and create it only when absent, so repeated
            // setDeny calls never produce a second deny child.
            target = (DenyDocument.Deny)get_store().find_element_user(DENY$0, 0);
            if (target == null)
            {
                target = (DenyDocument.Deny)get_store().add_element_user(DENY$0);
            }
            // set overwrites the stored element's content with the argument's, so the argument
            // object itself is not attached to this document.
            target.set(deny);
        }
    }

    /**
     * Appends and returns a new empty "deny" element
     */
    public DenyDocument.Deny addNewDeny()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DenyDocument.Deny target = null;
            // Unlike setDeny, this appends unconditionally: calling it when a root already exists
            // leaves two deny children, and getDeny keeps returning the first.
            target = (DenyDocument.Deny)get_store().add_element_user(DENY$0);
            return target;
        }
    }
    /**
     * An XML deny element.
     *
     * This is a complex type.
     */
    public static class DenyImpl extends XmlComplexContentImpl implements DenyDocument.Deny
    {
        public DenyImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Key for the repeated user children; the list accessors count and index only children
         * with this name, so position i means the ith user, not the ith child overall.
         */
        private static final javax.xml.namespace.QName USER$0 =
            new javax.xml.namespace.QName(
                    "http://www.bea.com/ns/weblogic/90/bids/cacls", "user");


        /**
         * Gets array of all "user" elements
         */
        public String[] getUserArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Matching nodes are gathered in document order and each is then converted to its
                // text; a deny with no users yields a zero-length array, not null.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(USER$0, targetList);
                String[] result = new String[targetList.size()];

                for (int i = 0, len = targetList.size();i < len;i++)
                {
                    result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
                }
                return result;
            }
        }

        /**
         * Gets ith "user" element
         */
        public String getUserArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The lookup returns null when i is past the end (for example i = 2 with two
                // users), which becomes an IndexOutOfBoundsException, so index-based reads never
                // create elements.
                target = (SimpleValue)get_store().find_element_user(USER$0, i);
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
        public XmlString[] xgetUserArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(USER$0, targetList);
                XmlString[] result = new XmlString[targetList.size()];
                // toArray fills the presized array with the store's own nodes, so editing a
                // returned XmlString edits the document.
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets (as xml) ith "user" element
         */
        public XmlString xgetUserArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(USER$0, i);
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
                return get_store().count_elements(USER$0);
            }
        }

        /**
         * Sets array of all "user" element
         */
        public void setUserArray(String[] userArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the whole user list, so afterwards its length and
                // order match the argument; passing a shorter array drops the trailing users.
                arraySetterHelper(userArray, USER$0);
            }
        }

        /**
         * Sets ith "user" element
         */
        public void setUserArray(int i, String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(USER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only an existing slot is overwritten; with two users, setUserArray(2, x) throws,
                // and the list must be grown with addUser or insertUser instead.
                target.setStringValue(user);
            }
        }

        /**
         * Sets (as xml) array of all "user" element
         */
        public void xsetUserArray(XmlString[] userArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(userArray, USER$0);
            }
        }

        /**
         * Sets (as xml) ith "user" element
         */
        public void xsetUserArray(int i, XmlString user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(USER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(user);
            }
        }

        /**
         * Inserts the value as the ith "user" element
         */
        public void insertUser(int i, String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new node goes before the current ith user and later ones shift up: with
                // users [a, b], insertUser(1, "c") gives [a, c, b].
                SimpleValue target =
                    (SimpleValue)get_store().insert_element_user(USER$0, i);
                target.setStringValue(user);
            }
        }

        /**
         * Appends the value as the last "user" element
         */
        public void addUser(String user)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().add_element_user(USER$0);
                // Appends after the last user, so with [a, b] addUser("c") gives [a, b, c].
                target.setStringValue(user);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "user" element
         */
        public XmlString insertNewUser(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Same positioning as insertUser, but the node is returned empty so the caller can
                // set it as XML.
                target = (XmlString)get_store().insert_element_user(USER$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "user" element
         */
        public XmlString addNewUser()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().add_element_user(USER$0);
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
                // Later users shift down by one, so code removing several users by index must work
                // from the highest index down to hit the intended ones.
                get_store().remove_element(USER$0, i);
            }
        }
    }
}
