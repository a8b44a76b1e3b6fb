/*
 * Binds a cacls XML document to typed Java objects: the outer class wraps the document root
 * holding a cacls element, and the nested class exposes that element's ACL child, its repeating
 * rule children and its file, edit, recurse and wildcard attributes. Every accessor locks the
 * store's monitor, checks that the object is still attached, then reads or changes the underlying
 * XML store by qualified name. The classes keep no instance fields, so all data lives in that
 * store. Single-item setters reuse the first matching node or create one, while the rule methods
 * address children by position.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 *
 */
public class CaclsDocumentImpl extends XmlComplexContentImpl implements CaclsDocument
{
    /**
     * The schema type passed in decides which type this instance represents; it is handed
     * unchanged to the XMLBeans base class.
     */
    public CaclsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element in the cacls namespace; a cacls element in any other
     * namespace is not found by these accessors.
     */
    private static final QName CACLS$0 = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "cacls");
    
    
    /**
     * Gets the "cacls" element
     */
    public CaclsDocument.Cacls getCacls()
    {
        // Every accessor takes the store's monitor first, so reads and writes on the same document
        // from different threads do not interleave.
        synchronized (monitor())
        {
            // Runs inside the lock and rejects use of this object once its node has been detached
            // from the document, before any store call is made.
            check_orphaned();
            CaclsDocument.Cacls target = null;
            // Index 0 picks the first cacls child; a missing element yields null, which is
            // returned as is rather than created.
            target = (CaclsDocument.Cacls)get_store().find_element_user(CACLS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "cacls" element
     */
    public void setCacls(CaclsDocument.Cacls cacls)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CaclsDocument.Cacls target = null;
            // Reuses the first existing cacls child when present, so repeated calls overwrite it
            // in place instead of adding siblings; only when none exists is a new one appended.
            target = (CaclsDocument.Cacls)get_store().find_element_user(CACLS$0, 0);
            if (target == null)
            {
                target = (CaclsDocument.Cacls)get_store().add_element_user(CACLS$0);
            }
            // Replaces the target node's contents with those of the given value.
            target.set(cacls);
        }
    }
    
    /**
     * Appends and returns a new empty "cacls" element
     */
    public CaclsDocument.Cacls addNewCacls()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CaclsDocument.Cacls target = null;
            // Unlike setCacls, this appends without looking for an existing cacls child, so
            // calling it after one exists adds a second.
            target = (CaclsDocument.Cacls)get_store().add_element_user(CACLS$0);
            return target;
        }
    }
    /**
     * An XML cacls element.
     *
     * This is a complex type.
     */
    public static class CaclsImpl extends XmlComplexContentImpl implements CaclsDocument.Cacls
    {
        public CaclsImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Child elements are qualified with the cacls namespace, while the four attribute names
         * below use the empty namespace, matching unqualified attributes in the XML.
         */
        private static final QName ACL$0 = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "ACL");
        private static final QName RULE$2 = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "rule");
        private static final QName FILE$4 = 
            new QName("", "file");
        private static final QName EDIT$6 = 
            new QName("", "edit");
        private static final QName RECURSE$8 = 
            new QName("", "recurse");
        private static final QName WILDCARD$10 = 
            new QName("", "wildcard");
        
        
        /**
         * Gets the "ACL" element
         */
        public ACLDocument.ACL getACL()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ACLDocument.ACL target = null;
                // Only the first ACL child is looked at; when there is none the getter returns
                // null and creates nothing.
                target = (ACLDocument.ACL)get_store().find_element_user(ACL$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ACL" element
         */
        public void setACL(ACLDocument.ACL acl)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ACLDocument.ACL target = null;
                target = (ACLDocument.ACL)get_store().find_element_user(ACL$0, 0);
                if (target == null)
                {
                    target = (ACLDocument.ACL)get_store().add_element_user(ACL$0);
                }
                target.set(acl);
            }
        }
        
        /**
         * Appends and returns a new empty "ACL" element
         */
        public ACLDocument.ACL addNewACL()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ACLDocument.ACL target = null;
                target = (ACLDocument.ACL)get_store().add_element_user(ACL$0);
                return target;
            }
        }
        
        /**
         * Gets array of all "rule" elements
         */
        public RuleDocument.Rule[] getRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // The store fills targetList with every direct rule child; the result is a fresh
                // array, so later inserts or removals in the store do not change its length.
                get_store().find_all_element_users(RULE$2, targetList);
                RuleDocument.Rule[] result = new RuleDocument.Rule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "rule" element
         */
        public RuleDocument.Rule getRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$2, i);
                // A null from the store means there is no rule at that position; with two rules,
                // for example, i = 2 finds nothing and the method throws instead of returning
                // null.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "rule" element
         */
        public int sizeOfRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts rule children straight from the store without building an array, which
                // makes it the way to bound a loop over getRuleArray(i).
                return get_store().count_elements(RULE$2);
            }
        }
        
        /**
         * Sets array of all "rule" element
         */
        public void setRuleArray(RuleDocument.Rule[] ruleArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Brings the rule children into line with the given array, so afterwards there are
                // as many rule elements as array entries.
                arraySetterHelper(ruleArray, RULE$2);
            }
        }
        
        /**
         * Sets ith "rule" element
         */
        public void setRuleArray(int i, RuleDocument.Rule rule)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$2, i);
                // Only an existing position can be overwritten: an index equal to the current
                // count throws rather than appending, so use addNewRule or insertNewRule to grow
                // the list.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(rule);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        public RuleDocument.Rule insertNewRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // The new empty rule takes position i, moving the former ith and later rules one
                // place on; the returned node is the one to fill in.
                target = (RuleDocument.Rule)get_store().insert_element_user(RULE$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        public RuleDocument.Rule addNewRule()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // Appends after the last rule and returns the empty node for the caller to fill.
                target = (RuleDocument.Rule)get_store().add_element_user(RULE$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "rule" element
         */
        public void removeRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later rules shift down by one, so removing while looping forward by index skips
                // the rule that moves into the freed slot; go from the highest index down instead.
                get_store().remove_element(RULE$2, i);
            }
        }
        
        /**
         * Gets the "file" attribute
         */
        public String getFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(FILE$4);
                // An absent file attribute reads as null; unlike edit, no schema default is
                // consulted.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "file" attribute
         */
        public XmlString xgetFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the typed attribute node itself, or null when file is absent.
                target = (XmlString)get_store().find_attribute_user(FILE$4);
                return target;
            }
        }
        
        /**
         * Sets the "file" attribute
         */
        public void setFile(String file)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Same find-or-create pattern as the element setters, so an existing file
                // attribute is overwritten in place.
                target = (SimpleValue)get_store().find_attribute_user(FILE$4);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(FILE$4);
                }
                target.setStringValue(file);
            }
        }
        
        /**
         * Sets (as xml) the "file" attribute
         */
        public void xsetFile(XmlString file)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(FILE$4);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(FILE$4);
                }
                target.set(file);
            }
        }
        
        /**
         * Gets the "edit" attribute
         */
        public boolean getEdit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(EDIT$6);
                // When edit is absent from the XML, the default declared for it in the schema is
                // used; the getter falls back to false only if the schema gives no default either.
                if (target == null)
                {
                    target = (SimpleValue)get_default_attribute_value(EDIT$6);
                }
                if (target == null)
                {
                    return false;
                }
                return target.getBooleanValue();
            }
        }
        
        /**
         * Gets (as xml) the "edit" attribute
         */
        public XmlBoolean xgetEdit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean)get_store().find_attribute_user(EDIT$6);
                if (target == null)
                {
                    // Also falls back to the schema default value, so this can return a non-null
                    // value even when isSetEdit reports false.
                    target = (XmlBoolean)get_default_attribute_value(EDIT$6);
                }
                return target;
            }
        }
        
        /**
         * True if has "edit" attribute
         */
        public boolean isSetEdit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports only whether the attribute is actually present; a schema default does
                // not count, which lets callers tell an explicit value from the default.
                return get_store().find_attribute_user(EDIT$6) != null;
            }
        }
        
        /**
         * Sets the "edit" attribute
         */
        public void setEdit(boolean edit)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(EDIT$6);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(EDIT$6);
                }
                target.setBooleanValue(edit);
            }
        }
        
        /**
         * Sets (as xml) the "edit" attribute
         */
        public void xsetEdit(XmlBoolean edit)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean)get_store().find_attribute_user(EDIT$6);
                if (target == null)
                {
                    target = (XmlBoolean)get_store().add_attribute_user(EDIT$6);
                }
                target.set(edit);
            }
        }
        
        /**
         * Unsets the "edit" attribute
         */
        public void unsetEdit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getEdit again answers with the schema default, or false when
                // there is none.
                get_store().remove_attribute(EDIT$6);
            }
        }
        
        /**
         * Gets the "recurse" attribute
         */
        public boolean getRecurse()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RECURSE$8);
                // This getter does not consult a schema default: an absent recurse attribute reads
                // as false directly.
                if (target == null)
                {
                    return false;
                }
                return target.getBooleanValue();
            }
        }
        
        /**
         * Gets (as xml) the "recurse" attribute
         */
        public XmlBoolean xgetRecurse()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                // Unlike xgetEdit, this returns null when recurse is absent.
                target = (XmlBoolean)get_store().find_attribute_user(RECURSE$8);
                return target;
            }
        }
        
        /**
         * True if has "recurse" attribute
         */
        public boolean isSetRecurse()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(RECURSE$8) != null;
            }
        }
        
        /**
         * Sets the "recurse" attribute
         */
        public void setRecurse(boolean recurse)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(RECURSE$8);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(RECURSE$8);
                }
                target.setBooleanValue(recurse);
            }
        }
        
        /**
         * Sets (as xml) the "recurse" attribute
         */
        public void xsetRecurse(XmlBoolean recurse)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean)get_store().find_attribute_user(RECURSE$8);
                if (target == null)
                {
                    target = (XmlBoolean)get_store().add_attribute_user(RECURSE$8);
                }
                target.set(recurse);
            }
        }
        
        /**
         * Unsets the "recurse" attribute
         */
        public void unsetRecurse()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getRecurse returns false and xgetRecurse returns null.
                get_store().remove_attribute(RECURSE$8);
            }
        }
        
        /**
         * Gets the "wildcard" attribute
         */
        public String getWildcard()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(WILDCARD$10);
                // An absent wildcard reads as null, so callers must check for null or use
                // isSetWildcard before using the value.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "wildcard" attribute
         */
        public XmlString xgetWildcard()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the typed attribute node, or null when wildcard is absent.
                target = (XmlString)get_store().find_attribute_user(WILDCARD$10);
                return target;
            }
        }
        
        /**
         * True if has "wildcard" attribute
         */
        public boolean isSetWildcard()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(WILDCARD$10) != null;
            }
        }
        
        /**
         * Sets the "wildcard" attribute
         */
        public void setWildcard(String wildcard)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(WILDCARD$10);
                if (target == null)
                {
                    // The attribute is created only when missing, so repeated calls overwrite a
                    // single wildcard value.
                    target = (SimpleValue)get_store().add_attribute_user(WILDCARD$10);
                }
                target.setStringValue(wildcard);
            }
        }
        
        /**
         * Sets (as xml) the "wildcard" attribute
         */
        public void xsetWildcard(XmlString wildcard)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(WILDCARD$10);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(WILDCARD$10);
                }
                target.set(wildcard);
            }
        }
        
        /**
         * Unsets the "wildcard" attribute
         */
        public void unsetWildcard()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getWildcard and xgetWildcard both return null.
                get_store().remove_attribute(WILDCARD$10);
            }
        }
    }
}
