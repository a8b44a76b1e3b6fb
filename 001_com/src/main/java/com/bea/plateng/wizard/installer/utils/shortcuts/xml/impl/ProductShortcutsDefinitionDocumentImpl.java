/*
 * Binds an XML document whose root is the product-shortcuts-definition element to Java objects
 * through the XmlBeans runtime. The outer type reads, replaces or appends that root element. The
 * nested type exposes the root's ordered shortcuts-definition children and its name and version
 * attributes. Every accessor first takes the lock from monitor(), then calls check_orphaned(), and
 * only then reads or changes the backing store, finding children and attributes by the QName
 * constants. Setters find the existing node and add one only when none exists, while the addNew
 * and insertNew methods always create a new node.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml.impl;

import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ProductShortcutsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductShortcutsDefinitionDocumentImpl extends XmlComplexContentImpl implements ProductShortcutsDefinitionDocument {
    public ProductShortcutsDefinitionDocumentImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * The element name is namespace-qualified, so a root element with the same local name in any
     * other namespace does not match these accessors.
     */
    private static final QName PRODUCT_SHORTCUTS_DEFINITION = new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts", "product-shortcuts-definition");
    
    /**
     * Gets the "product-shortcuts-definition" element
     */
    public ProductShortcutsDefinitionDocument.ProductShortcutsDefinition getProductShortcutsDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ProductShortcutsDefinitionDocument.ProductShortcutsDefinition target = null;
            // Looks up only the first matching child (index 0); when the element is absent the
            // method returns null and does not create it.
            target = (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition)get_store().find_element_user(PRODUCT_SHORTCUTS_DEFINITION, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "product-shortcuts-definition" element
     */
    public void setProductShortcutsDefinition(ProductShortcutsDefinitionDocument.ProductShortcutsDefinition productShortcutsDefinition) {
        synchronized (monitor()) {
            check_orphaned();
            ProductShortcutsDefinitionDocument.ProductShortcutsDefinition target = null;
            // Find-then-add makes repeated calls reuse one element: the first call appends it, and
            // later calls find it at index 0 and overwrite its value.
            target = (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition)get_store().find_element_user(PRODUCT_SHORTCUTS_DEFINITION, 0);
            if (target == null) {
                target = (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition)get_store().add_element_user(PRODUCT_SHORTCUTS_DEFINITION);
            }
            // Whether the element already existed or was just added, the value goes through that
            // store-owned target and is not swapped in as a new child.
            target.set(productShortcutsDefinition);
        }
    }

    /**
     * Appends and returns a new empty "product-shortcuts-definition" element
     */
    public ProductShortcutsDefinitionDocument.ProductShortcutsDefinition addNewProductShortcutsDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ProductShortcutsDefinitionDocument.ProductShortcutsDefinition target = null;
            // Appends without checking for an existing element, so calling
            // setProductShortcutsDefinition and then this method leaves two such children, and
            // getProductShortcutsDefinition still returns the first one.
            target = (ProductShortcutsDefinitionDocument.ProductShortcutsDefinition)get_store().add_element_user(PRODUCT_SHORTCUTS_DEFINITION);
            return target;
        }
    }
    /**
     * An XML product-shortcuts-definition element.
     *
     * This is a complex type.
     */
    public static class ProductShortcutsDefinitionImpl extends XmlComplexContentImpl implements ProductShortcutsDefinitionDocument.ProductShortcutsDefinition {
        public ProductShortcutsDefinitionImpl(SchemaType schemaType) {
            super(schemaType);
        }

        /**
         * SHORTCUTS_DEFINITION is namespace-qualified while NAME and VERSION use the empty
         * namespace, so the two attributes must appear unprefixed on the element.
         */
        private static final QName SHORTCUTS_DEFINITION = new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts", "shortcuts-definition");
        private static final QName NAME = new QName("", "name");
        private static final QName VERSION = new QName("", "version");
        
        /**
         * Gets array of all "shortcuts-definition" elements
         */
        public ShortcutsDefinitionDocument.ShortcutsDefinition[] getShortcutsDefinitionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects every matching child in document order, then copies the list into an
                // array of the same size; with no children the result is a zero-length array, not
                // null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(SHORTCUTS_DEFINITION, targetList);
                ShortcutsDefinitionDocument.ShortcutsDefinition[] result = new ShortcutsDefinitionDocument.ShortcutsDefinition[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "shortcuts-definition" element
         */
        public ShortcutsDefinitionDocument.ShortcutsDefinition getShortcutsDefinitionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
                // Index i counts only shortcuts-definition children, starting at 0; with two such
                // children, i = 2 finds nothing and the method throws IndexOutOfBoundsException
                // instead of returning null.
                target = (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().find_element_user(SHORTCUTS_DEFINITION, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "shortcuts-definition" element
         */
        public int sizeOfShortcutsDefinitionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children directly in the store, so it matches the length of the
                // array from getShortcutsDefinitionArray() when nothing changes between the two
                // calls.
                return get_store().count_elements(SHORTCUTS_DEFINITION);
            }
        }

        /**
         * Sets array of all "shortcuts-definition" element
         */
        public void setShortcutsDefinitionArray(ShortcutsDefinitionDocument.ShortcutsDefinition[] shortcutsDefinitionArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Delegates to the inherited arraySetterHelper, which takes the whole array
                // together with the element QName instead of working one index at a time.
                arraySetterHelper(shortcutsDefinitionArray, SHORTCUTS_DEFINITION);
            }
        }

        /**
         * Sets ith "shortcuts-definition" element
         */
        public void setShortcutsDefinitionArray(int i, ShortcutsDefinitionDocument.ShortcutsDefinition shortcutsDefinition) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
                // Unlike the attribute setters, this indexed form never adds a child: an index at
                // or past the current count throws IndexOutOfBoundsException, so new entries must
                // come from insertNewShortcutsDefinition or addNewShortcutsDefinition.
                target = (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().find_element_user(SHORTCUTS_DEFINITION, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(shortcutsDefinition);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "shortcuts-definition" element
         */
        public ShortcutsDefinitionDocument.ShortcutsDefinition insertNewShortcutsDefinition(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
                // Inserts at position i: with children A and B, insertNewShortcutsDefinition(0)
                // yields new, A, B, and each index from i upward moves up by one.
                target = (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().insert_element_user(SHORTCUTS_DEFINITION, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "shortcuts-definition" element
         */
        public ShortcutsDefinitionDocument.ShortcutsDefinition addNewShortcutsDefinition() {
            synchronized (monitor()) {
                check_orphaned();
                ShortcutsDefinitionDocument.ShortcutsDefinition target = null;
                // Appends after the last existing child, so the new element's index equals the
                // count before the call; with three children it lands at index 3.
                target = (ShortcutsDefinitionDocument.ShortcutsDefinition)get_store().add_element_user(SHORTCUTS_DEFINITION);
                return target;
            }
        }

        /**
         * Removes the ith "shortcuts-definition" element
         */
        public void removeShortcutsDefinition(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later children shift down by one after removal, so removing by ascending index
                // in a loop skips elements; removing from the highest index first avoids that.
                get_store().remove_element(SHORTCUTS_DEFINITION, i);
            }
        }

        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // An absent attribute yields null; a present one is returned as its string value.
                target = (SimpleValue)get_store().find_attribute_user(NAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "name" attribute
         */
        public XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the typed XmlString node itself, or null when the attribute is absent,
                // because a cast of a null lookup stays null.
                target = (XmlString)get_store().find_attribute_user(NAME);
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
                // The attribute is created only on the first set, so repeated calls overwrite one
                // name attribute and never add a second.
                target = (SimpleValue)get_store().find_attribute_user(NAME);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(NAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-add path as setName, but the value is assigned from an XmlString
                // through set instead of from a plain string.
                target = (XmlString)get_store().find_attribute_user(NAME);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(NAME);
                }
                target.set(name);
            }
        }

        /**
         * Gets the "version" attribute
         */
        public java.lang.String getVersion() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Mirrors getName: null when the version attribute is missing, otherwise its
                // string value.
                target = (SimpleValue)get_store().find_attribute_user(VERSION);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "version" attribute
         */
        public XmlString xgetVersion() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the raw XmlString node, or null when the version attribute is missing.
                target = (XmlString)get_store().find_attribute_user(VERSION);
                return target;
            }
        }

        /**
         * Sets the "version" attribute
         */
        public void setVersion(java.lang.String version) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Adds the version attribute only when it is missing, so later calls replace the
                // same attribute's value.
                target = (SimpleValue)get_store().find_attribute_user(VERSION);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(VERSION);
                }
                target.setStringValue(version);
            }
        }

        /**
         * Sets (as xml) the "version" attribute
         */
        public void xsetVersion(XmlString version) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Creates the version attribute on first use, then assigns the XmlString value to
                // it; later calls reuse that attribute.
                target = (XmlString)get_store().find_attribute_user(VERSION);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(VERSION);
                }
                target.set(version);
            }
        }
    }
}
