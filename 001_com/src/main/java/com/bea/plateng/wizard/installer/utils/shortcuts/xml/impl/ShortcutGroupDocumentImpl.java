/*
 * Maps a shortcut-group XML element onto typed Java accessors backed by the XmlBeans store. The
 * outer document type finds, replaces or appends its root child. The nested group type exposes its
 * repeated shortcut and rule children by position, and its name attribute. Every accessor takes
 * the store's monitor lock, checks that the value is still attached, and then reads or edits the
 * tree through get_store(), so the objects it returns are live views of nodes in that tree.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml.impl;

import com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type holding a single shortcut-group element.
 */
public class ShortcutGroupDocumentImpl extends XmlComplexContentImpl
        implements ShortcutGroupDocument {
    public ShortcutGroupDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match the namespace and the local part together, so an element with the same local
     * name in another namespace is not found.
     */
    private static final QName SHORTCUTGROUP_QNAME =
            new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts",
                    "shortcut-group");

    /**
     * Returns the first matching child, or null when the document has no shortcut-group element
     * yet, as with a freshly created empty document.
     */
    public ShortcutGroupDocument.ShortcutGroup getShortcutGroup() {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutGroupDocument.ShortcutGroup target = null;
            target =
                    (ShortcutGroupDocument.ShortcutGroup)get_store().find_element_user(
                            SHORTCUTGROUP_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Works as find-or-create: it reuses the first existing child if there is one and otherwise
     * appends one, so repeated calls keep a single element instead of adding more.
     */
    public void setShortcutGroup(ShortcutGroupDocument.ShortcutGroup shortcutGroup) {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutGroupDocument.ShortcutGroup target = null;
            target =
                    (ShortcutGroupDocument.ShortcutGroup)get_store().find_element_user(
                            SHORTCUTGROUP_QNAME, 0);
            if (target == null) {
                target =
                        (ShortcutGroupDocument.ShortcutGroup)get_store().add_element_user(
                                SHORTCUTGROUP_QNAME);
            }
            // Copies the argument's content into the store's node; the caller's object stays
            // separate from this tree.
            target.set(shortcutGroup);
        }
    }

    /**
     * Always appends a new empty element after any existing ones, even if one is already present;
     * use the setter to replace the content instead.
     */
    public ShortcutGroupDocument.ShortcutGroup addNewShortcutGroup() {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutGroupDocument.ShortcutGroup target = null;
            target =
                    (ShortcutGroupDocument.ShortcutGroup)get_store().add_element_user(
                            SHORTCUTGROUP_QNAME);
            return target;
        }
    }

    /**
     * An XML shortcut-group element.
     *
     * This is a complex type.
     */
    public static class ShortcutGroupImpl extends XmlComplexContentImpl
            implements ShortcutGroupDocument.ShortcutGroup {
        public ShortcutGroupImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Children are matched by qualified name, so shortcut and rule elements are counted and
         * indexed separately even when they are interleaved in the XML.
         */
        private static final QName SHORTCUT_QNAME =
                new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts",
                        "shortcut");
        private static final QName RULE_QNAME =
                new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts",
                        "rule");
        /**
         * The empty namespace makes the name attribute unqualified.
         */
        private static final QName NAME_QNAME =
                new QName("", "name");

        /**
         * Gathers every shortcut child in document order into a list and copies them to an array.
         * With none present the result is an empty array, never null. The array is a snapshot, but
         * each element is a live view of its node.
         */
        public ShortcutDocument.Shortcut[] getShortcutArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(SHORTCUT_QNAME, targetList);
                ShortcutDocument.Shortcut result[] =
                        new ShortcutDocument.Shortcut[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * The index counts only shortcut children: with two shortcuts, index 1 is the second and
         * index 2 finds nothing.
         */
        public ShortcutDocument.Shortcut getShortcutArray(int index) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutDocument.Shortcut target = null;
                target =
                        (ShortcutDocument.Shortcut)get_store().find_element_user(
                                SHORTCUT_QNAME, index);
                // The store returns null past the last match, and that null is turned into
                // IndexOutOfBoundsException; index 2 in the example above ends here.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Counts only shortcut children, so this is the exclusive upper bound for the indexed
         * shortcut methods; rules do not change it.
         */
        public int sizeOfShortcutArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SHORTCUT_QNAME);
            }
        }

        /**
         * Replaces the whole run of shortcut children with the array contents, adding or removing
         * nodes so that the count matches the array length.
         */
        public void setShortcutArray(ShortcutDocument.Shortcut[] shortcutArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(shortcutArray, SHORTCUT_QNAME);
            }
        }

        /**
         * Overwrites an existing shortcut in place. Unlike the single-element setter it never
         * creates one, so the index must already be in range.
         */
        public void setShortcutArray(int index, ShortcutDocument.Shortcut shortcut) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutDocument.Shortcut target = null;
                target =
                        (ShortcutDocument.Shortcut)get_store().find_element_user(
                                SHORTCUT_QNAME, index);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(shortcut);
            }
        }

        /**
         * Inserts an empty shortcut at the given position, so later shortcuts shift up by one, and
         * returns it for the caller to fill.
         */
        public ShortcutDocument.Shortcut insertNewShortcut(int index) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutDocument.Shortcut target = null;
                target =
                        (ShortcutDocument.Shortcut)get_store().insert_element_user(
                                SHORTCUT_QNAME, index);
                return target;
            }
        }

        /**
         * Appends an empty shortcut after the last existing one and returns it for filling.
         */
        public ShortcutDocument.Shortcut addNewShortcut() {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutDocument.Shortcut target = null;
                target =
                        (ShortcutDocument.Shortcut)get_store().add_element_user(
                                SHORTCUT_QNAME);
                return target;
            }
        }

        /**
         * Removes the shortcut at this position among shortcut children only; later shortcuts move
         * down one index.
         */
        public void removeShortcut(int index) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SHORTCUT_QNAME, index);
            }
        }

        /**
         * Uses the same snapshot pattern as the shortcut array, applied to rule children, and
         * returns an empty array when there are none.
         */
        public RuleDocument.Rule[] getRuleArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(RULE_QNAME, targetList);
                RuleDocument.Rule result[] = new RuleDocument.Rule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * The position counts rule children only; a missing entry raises
         * IndexOutOfBoundsException, as with shortcuts.
         */
        public RuleDocument.Rule getRuleArray(int index) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target =
                        (RuleDocument.Rule)get_store().find_element_user(
                                RULE_QNAME, index);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfRuleArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(RULE_QNAME);
            }
        }

        /**
         * Replaces all rule children at once so that their count equals the array length; shortcut
         * children are left alone.
         */
        public void setRuleArray(RuleDocument.Rule[] ruleArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(ruleArray, RULE_QNAME);
            }
        }

        public void setRuleArray(int index, RuleDocument.Rule rule) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target =
                        (RuleDocument.Rule)get_store().find_element_user(
                                RULE_QNAME, index);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(rule);
            }
        }

        /**
         * Inserts an empty rule at the position among rules and returns it; later rules shift up
         * by one.
         */
        public RuleDocument.Rule insertNewRule(int index) {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target =
                        (RuleDocument.Rule)get_store().insert_element_user(
                                RULE_QNAME, index);
                return target;
            }
        }

        /**
         * Appends an empty rule after the last existing rule.
         */
        public RuleDocument.Rule addNewRule() {
            synchronized (monitor()) {
                check_orphaned();
                RuleDocument.Rule target = null;
                target =
                        (RuleDocument.Rule)get_store().add_element_user(
                                RULE_QNAME);
                return target;
            }
        }

        /**
         * After removal, the indices of later rules drop by one.
         */
        public void removeRule(int index) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(RULE_QNAME, index);
            }
        }

        /**
         * Reads the name attribute as plain text and returns null when the attribute is absent, so
         * callers can tell a missing name from an empty one.
         */
        public String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the typed attribute node itself, or null when it is absent, without converting
         * it to a String.
         */
        public XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME_QNAME);
                return target;
            }
        }

        /**
         * Creates the attribute on first use, so calling this on a group without a name adds one.
         */
        public void setName(String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    target =
                            (SimpleValue)
                            get_store().add_attribute_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Follows the same find-or-create steps as setName but copies a typed XmlString value into
         * the attribute node.
         */
        public void xsetName(XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    target =
                            (XmlString)get_store().add_attribute_user(NAME_QNAME);
                }
                target.set(name);
            }
        }
    }
}
