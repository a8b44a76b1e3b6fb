/*
 * Maps an XML document whose root is a chmod-group element onto typed Java accessors backed by an
 * XMLBeans store. The outer document class finds, replaces or appends that root element. The
 * nested group class exposes the root's repeated chmod and rule children as indexed arrays, plus a
 * string name attribute. Every accessor locks the store's monitor and calls check_orphaned before
 * reading or editing children by qualified name. Neither class holds any Java state of its own
 * beyond those name constants.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml.impl;

import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "chmod-group" element.
 */
public class ChmodGroupDocumentImpl extends XmlComplexContentImpl
    implements ChmodGroupDocument {
    /**
     * Passes the schema type to the XMLBeans base class, which uses it to type the backing store;
     * nothing else is set up here.
     */
    public ChmodGroupDocumentImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * An XML "chmod-group" element.
     * This is a complex type.
     */
    public static class ChmodGroupImpl extends XmlComplexContentImpl
        implements ChmodGroup {
        /**
         * Like the document constructor, this only hands the schema type to the base class.
         */
        public ChmodGroupImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Qualified names for child lookups in the store; a child element with the same local name
         * in a different namespace is not matched by these.
         */
        private static final QName CHMOD = new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
                                                     "chmod");
        private static final QName RULE = new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
                                                    "rule");
        /**
         * The attribute name has an empty namespace URI, so it matches an unprefixed name
         * attribute on the element.
         */
        private static final QName NAME = new QName("",
                                                    "name");

        /**
         * Gets array of all "chmod" elements
         */
        public ChmodDocument.Chmod[] getChmodArray() {
            // Gathers every chmod child, in document order, into a list and copies that list into
            // a typed array of exactly its size. A group with no chmod children yields an empty
            // array, not null.
            synchronized (monitor()) {
                check_orphaned();
                List                 targetList = new ArrayList();
                get_store().find_all_element_users(CHMOD, targetList);
                ChmodDocument.Chmod[] result    = new ChmodDocument.Chmod[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "chmod" element
         */
        public ChmodDocument.Chmod getChmodArray(int i) {
            // find_element_user gives null when i is past the last chmod child. For example, i = 2
            // with only chmods 0 and 1 present is reported as IndexOutOfBoundsException instead of
            // returning null.
            synchronized (monitor()) {
                check_orphaned();
                ChmodDocument.Chmod target = null;
                target = (ChmodDocument.Chmod) get_store().find_element_user(CHMOD,
                                                                              i);

                if (target == null)
                    throw new IndexOutOfBoundsException();

                return target;
            }
        }

        /**
         * Returns number of "chmod" element
         */
        public int sizeOfChmodArray() {
            // Counts only children named by CHMOD, so rule children never change this size.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(CHMOD);
            }
        }

        /**
         * Sets array of all "chmod" element
         */
        public void setChmodArray(ChmodDocument.Chmod[] chmodArray) {
            synchronized (monitor()) {
                check_orphaned();
                // arraySetterHelper replaces the whole run of chmod children with the array's
                // contents, so afterwards the chmod count equals chmodArray.length.
                arraySetterHelper(chmodArray, CHMOD);
            }
        }

        /**
         * Sets ith "chmod" element
         */
        public void setChmodArray(int i,
                                  ChmodDocument.Chmod chmod) {
            // The ith chmod must already exist. Setting index 3 in a group holding three chmods
            // throws rather than appending.
            synchronized (monitor()) {
                check_orphaned();
                ChmodDocument.Chmod target = null;
                target = (ChmodDocument.Chmod) get_store().find_element_user(CHMOD,
                                                                              i);

                if (target == null)
                    throw new IndexOutOfBoundsException();

                // Copies the given chmod's content into the existing child; the passed object
                // itself is not placed into the tree.
                target.set(chmod);
            }
        }

        /**
         * Inserts and returns a new empty ith "chmod" element
         */
        public ChmodDocument.Chmod insertNewChmod(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDocument.Chmod target = null;
                // Creates an empty chmod at position i among the chmod children and shifts later
                // ones up by one. The returned object is live, so filling it in edits the document
                // directly.
                target = (ChmodDocument.Chmod) get_store().insert_element_user(CHMOD,
                                                                               i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty "chmod" element
         */
        public ChmodDocument.Chmod addNewChmod() {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDocument.Chmod target = null;
                // Appends after the last chmod child, so the new element's index equals the
                // previous sizeOfChmodArray().
                target = (ChmodDocument.Chmod) get_store().add_element_user(CHMOD);
                return target;
            }
        }

        /**
         * Removes the ith "chmod" element
         */
        public void removeChmod(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later chmod indexes shift down by one after this. A loop that removes several
                // children by index stays correct only if it walks from the highest index down.
                get_store().remove_element(CHMOD, i);
            }
        }

        /**
         * Gets array of all "rule" elements
         */
        public RuleDocument.Rule[] getRuleArray() {
            // The rule accessors follow the chmod pattern but query RULE. The two child lists are
            // therefore indexed independently: rule index 0 is the first rule even when chmod
            // elements come before it.
            synchronized (monitor()) {
                check_orphaned();
                List                  targetList = new ArrayList();
                get_store().find_all_element_users(RULE, targetList);
                RuleDocument.Rule[] result     = new RuleDocument.Rule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "rule" element
         */
        public RuleDocument.Rule getRuleArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule) get_store().find_element_user(RULE,
                                                                           i);

                // An out-of-range rule index becomes IndexOutOfBoundsException, matching
                // getChmodArray(int).
                if (target == null)
                    throw new IndexOutOfBoundsException();

                return target;
            }
        }

        /**
         * Returns number of "rule" element
         */
        public int sizeOfRuleArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(RULE);
            }
        }

        /**
         * Sets array of all "rule" element
         */
        public void setRuleArray(RuleDocument.Rule[] ruleArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Replaces all rule children at once; chmod children are left untouched.
                arraySetterHelper(ruleArray, RULE);
            }
        }

        /**
         * Sets ith "rule" element
         */
        public void setRuleArray(int i,
                                 RuleDocument.Rule rule) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule) get_store().find_element_user(RULE,
                                                                           i);

                if (target == null)
                    throw new IndexOutOfBoundsException();

                // Copies content into the existing ith rule, so the caller's object stays separate
                // from the document.
                target.set(rule);
            }
        }

        /**
         * Inserts and returns a new empty ith "rule" element
         */
        public RuleDocument.Rule insertNewRule(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule) get_store().insert_element_user(RULE,
                                                                             i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty "rule" element
         */
        public RuleDocument.Rule addNewRule() {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target = (RuleDocument.Rule) get_store().add_element_user(RULE);
                return target;
            }
        }

        /**
         * Removes the ith "rule" element
         */
        public void removeRule(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(RULE, i);
            }
        }

        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // find_attribute_user returns null when the attribute is absent.
                target = (SimpleValue) get_store().find_attribute_user(NAME);

                if (target == null) {
                    // Returning null here, rather than an empty string, lets callers tell a
                    // missing name from an empty one.
                    return null;
                }

                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "name" attribute
         */
        public org.apache.xmlbeans.XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed attribute value, or null when the attribute is absent, because
                // this method neither checks nor creates it.
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(NAME);

                return target;
            }
        }

        /**
         * Sets the "name" attribute
         */
        public void setName(java.lang.String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NAME);

                // Creates the attribute on first use, so setName followed by getName returns the
                // stored string.
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(NAME);
                }

                target.setStringValue(name);
            }
        }

        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(org.apache.xmlbeans.XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(NAME);

                if (target == null) {
                    // As in setName, the attribute is added only if missing; then the typed value
                    // is copied into it.
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_attribute_user(NAME);
                }

                target.set(name);
            }
        }
    }

    /**
     * Qualified name of the single root element this document wraps.
     */
    private static final QName CHMODGROUP = new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
                                                      "chmod-group");

    /**
     * Gets the "chmod-group" element
     */
    public ChmodGroupDocument.ChmodGroup getChmodGroup() {
        synchronized (monitor()) {
            check_orphaned();
            ChmodGroupDocument.ChmodGroup target = null;
            // Looks only at index 0, the root element; a document with no chmod-group yet yields
            // null.
            target = (ChmodGroupDocument.ChmodGroup) get_store()
                .find_element_user(CHMODGROUP, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the "chmod-group" element
     */
    public void setChmodGroup(ChmodGroupDocument.ChmodGroup chmodGroup) {
        synchronized (monitor()) {
            check_orphaned();
            ChmodGroupDocument.ChmodGroup target = null;
            target = (ChmodGroupDocument.ChmodGroup) get_store()
                .find_element_user(CHMODGROUP, 0);

            // Reuses an existing root when present and creates one only when absent, then copies
            // the given group's content into it.
            if (target == null) {
                target = (ChmodGroupDocument.ChmodGroup) get_store()
                    .add_element_user(CHMODGROUP);
            }

            target.set(chmodGroup);
        }
    }

    /**
     * Appends and returns a new empty "chmod-group" element
     */
    public ChmodGroupDocument.ChmodGroup addNewChmodGroup() {
        synchronized (monitor()) {
            check_orphaned();
            ChmodGroupDocument.ChmodGroup target = null;
            // Appends without looking for an existing root first. getChmodGroup and setChmodGroup
            // read only the element at index 0.
            target = (ChmodGroupDocument.ChmodGroup) get_store()
                .add_element_user(CHMODGROUP);
            return target;
        }
    }
}
