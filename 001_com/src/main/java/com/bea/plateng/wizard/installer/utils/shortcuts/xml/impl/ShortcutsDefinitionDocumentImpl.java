/*
 * Maps the shortcuts-definition root element onto typed accessors over the XmlBeans store. The
 * outer document type finds, replaces or appends that root child. The nested definition type
 * exposes its ordered shortcut-group children and its name attribute. Each group returned is a
 * live view of a node in this tree, so edits made through it change the definition directly. Every
 * accessor locks the store's monitor and checks that the value is still attached before it touches
 * the store.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml.impl;

import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type holding a single shortcuts-definition element.
 */
public class ShortcutsDefinitionDocumentImpl extends XmlComplexContentImpl
        implements ShortcutsDefinitionDocument {
    public ShortcutsDefinitionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Matching uses the namespace and the local name together; a shortcuts-definition element in
     * another namespace is ignored.
     */
    private static final QName SHORTCUTSDEFINITION_QNAME =
            new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts",
                    "shortcuts-definition");

    /**
     * Returns null until the root child exists, for example on a freshly created empty document.
     */
    public ShortcutsDefinitionDocument.ShortcutsDefinition getShortcutsDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
            target =
                    (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().find_element_user(
                            SHORTCUTSDEFINITION_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first existing root child or appends one, then copies the argument's content into
     * it, so the new content lands in a single node.
     */
    public void setShortcutsDefinition(ShortcutsDefinitionDocument.ShortcutsDefinition shortcutsDefinition) {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
            target =
                    (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().find_element_user(
                            SHORTCUTSDEFINITION_QNAME, 0);
            if (target == null) {
                target =
                        (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().add_element_user(
                                SHORTCUTSDEFINITION_QNAME);
            }
            // This is a copy, not an attachment: the argument stays a separate object after the
            // call.
            target.set(shortcutsDefinition);
        }
    }

    /**
     * Appends unconditionally, even when a root child already exists; use the setter to replace
     * the content instead.
     */
    public ShortcutsDefinitionDocument.ShortcutsDefinition addNewShortcutsDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
            target =
                    (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().add_element_user(
                            SHORTCUTSDEFINITION_QNAME);
            return target;
        }
    }

    /**
     * An XML shortcuts-definition element.
     *
     * This is a complex type.
     */
    public static class ShortcutsDefinitionImpl extends XmlComplexContentImpl
            implements ShortcutsDefinitionDocument.ShortcutsDefinition {
        public ShortcutsDefinitionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Uses the same qualified name as the root of the shortcut-group document, so a group read
         * here is the same element kind that document wraps.
         */
        private static final QName SHORTCUTGROUP_QNAME =
                new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts",
                        "shortcut-group");
        private static final QName NAME_QNAME =
                new QName("", "name");

        /**
         * Returns a snapshot array of the groups in document order; it is empty, not null, when
         * there are none.
         */
        public ShortcutGroupDocument.ShortcutGroup[] getShortcutGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(SHORTCUTGROUP_QNAME, targetList);
                ShortcutGroupDocument.ShortcutGroup result[] = new ShortcutGroupDocument.ShortcutGroup[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * With three groups, index 2 returns the last one, and index 3 throws
         * IndexOutOfBoundsException because the store finds nothing there.
         */
        public ShortcutGroupDocument.ShortcutGroup getShortcutGroupArray(int index) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutGroupDocument.ShortcutGroup target = null;
                target =
                        (ShortcutGroupDocument.ShortcutGroup)get_store().find_element_user(
                                SHORTCUTGROUP_QNAME, index);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Gives the exclusive upper bound for the indexed group accessors.
         */
        public int sizeOfShortcutGroupArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SHORTCUTGROUP_QNAME);
            }
        }

        /**
         * Makes the group children match the array: extra nodes are removed, missing ones are
         * added, and each is filled from the array in order.
         */
        public void setShortcutGroupArray(ShortcutGroupDocument.ShortcutGroup[] shortcutGroupArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(shortcutGroupArray, SHORTCUTGROUP_QNAME);
            }
        }

        /**
         * Only overwrites an existing group; an index at or past the count throws instead of
         * appending.
         */
        public void setShortcutGroupArray(int index, ShortcutGroupDocument.ShortcutGroup shortcutGroup) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutGroupDocument.ShortcutGroup target = null;
                target =
                        (ShortcutGroupDocument.ShortcutGroup)get_store().find_element_user(
                                SHORTCUTGROUP_QNAME, index);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(shortcutGroup);
            }
        }

        /**
         * Inserts an empty group at the position, shifting the rest up by one, and returns it to
         * be filled.
         */
        public ShortcutGroupDocument.ShortcutGroup insertNewShortcutGroup(
                int index) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutGroupDocument.ShortcutGroup target = null;
                target =
                        (ShortcutGroupDocument.ShortcutGroup)get_store().insert_element_user(
                                SHORTCUTGROUP_QNAME, index);
                return target;
            }
        }

        /**
         * Appends an empty group after the last one and returns it.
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
         * After removal, later groups move down one index.
         */
        public void removeShortcutGroup(int index) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SHORTCUTGROUP_QNAME, index);
            }
        }

        /**
         * Returns null when the name attribute is absent, and the attribute text otherwise.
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
         * Returns the raw typed attribute node, or null when it is absent.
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
         * Adds the attribute on first use, then sets its text.
         */
        public void setName(String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    target =
                            (SimpleValue)get_store().add_attribute_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Follows the same find-or-create steps as setName, but copies a typed value instead of a
         * String.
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
