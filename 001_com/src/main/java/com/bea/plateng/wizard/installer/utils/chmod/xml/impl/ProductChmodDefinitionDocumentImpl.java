/*
 * Maps an XML document whose root is a product-chmod-definition element onto typed Java accessors
 * over an XMLBeans store. The outer class gets, replaces or appends that root. The nested class
 * exposes the root's repeated chmod-definition children as an indexed array, plus string name and
 * version attributes. Each accessor takes the store's monitor lock and runs check_orphaned, then
 * reads or changes the store by qualified name. Apart from those name constants, the classes keep
 * no Java fields.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml.impl;

import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "product-chmod-definition" element.
 */
public class ProductChmodDefinitionDocumentImpl extends XmlComplexContentImpl
    implements ProductChmodDefinitionDocument {
    /**
     * Hands the schema type to the XMLBeans base class; no other initialisation happens here.
     */
    public ProductChmodDefinitionDocumentImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * An XML "product-chmod-definition" element.
     * This is a complex type.
     */
    public static class ProductChmodDefinitionImpl extends XmlComplexContentImpl
        implements ProductChmodDefinition {
        /**
         * Only forwards the schema type to the base class.
         */
        public ProductChmodDefinitionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Namespaced name for the repeated child elements. Children with this local name but
         * another namespace URI are ignored by every lookup below.
         */
        private static final QName CHMODDEFINITION = new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
                                                               "chmod-definition");
        /**
         * Both attributes use an empty namespace URI, matching plain unprefixed attributes on the
         * element.
         */
        private static final QName NAME    = new QName("", "name");
        private static final QName VERSION = new QName("", "version");

        /**
         * Gets array of all "chmod-definition" elements
         */
        public ChmodDefinitionDocument.ChmodDefinition[] getChmodDefinitionArray() {
            // Copies every chmod-definition child, in document order, into an array whose length
            // is the list size. A definition with no such children returns a zero-length array
            // rather than null.
            synchronized (monitor()) {
                check_orphaned();
                List                                 targetList = new ArrayList();
                get_store().find_all_element_users(CHMODDEFINITION,
                                                   targetList);
                ChmodDefinitionDocument.ChmodDefinition[] result     = new ChmodDefinitionDocument.ChmodDefinition[targetList
                    .size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "chmod-definition" element
         */
        public ChmodDefinitionDocument.ChmodDefinition getChmodDefinitionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDefinitionDocument.ChmodDefinition target = null;
                // find_element_user yields null when no child sits at index i, for example i = 1
                // when only one chmod-definition exists.
                target = (ChmodDefinitionDocument.ChmodDefinition) get_store()
                    .find_element_user(CHMODDEFINITION, i);

                // That null becomes IndexOutOfBoundsException, so callers never receive null from
                // this getter.
                if (target == null)
                    throw new IndexOutOfBoundsException();

                return target;
            }
        }

        /**
         * Returns number of "chmod-definition" element
         */
        public int sizeOfChmodDefinitionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts only chmod-definition children, which makes it the exclusive upper bound
                // for the indexed getters and setters.
                return get_store().count_elements(CHMODDEFINITION);
            }
        }

        /**
         * Sets array of all "chmod-definition" element
         */
        public void setChmodDefinitionArray(ChmodDefinitionDocument.ChmodDefinition[] chmodDefinitionArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Replaces all chmod-definition children together; afterwards their count matches
                // the array length.
                arraySetterHelper(chmodDefinitionArray, CHMODDEFINITION);
            }
        }

        /**
         * Sets ith "chmod-definition" element
         */
        public void setChmodDefinitionArray(int i,
                                            ChmodDefinitionDocument.ChmodDefinition chmodDefinition) {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDefinitionDocument.ChmodDefinition target = null;
                // Requires an existing child at index i, so it cannot be used to grow the list.
                target = (ChmodDefinitionDocument.ChmodDefinition) get_store()
                    .find_element_user(CHMODDEFINITION, i);

                if (target == null)
                    throw new IndexOutOfBoundsException();

                // Copies the argument's content into the stored child instead of placing the
                // argument object in the tree.
                target.set(chmodDefinition);
            }
        }

        /**
         * Inserts and returns a new empty ith "chmod-definition" element
         */
        public ChmodDefinitionDocument.ChmodDefinition insertNewChmodDefinition(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDefinitionDocument.ChmodDefinition target = null;
                // Inserts an empty child at position i and moves later children up one index.
                // Filling in the returned live object changes the document.
                target = (ChmodDefinitionDocument.ChmodDefinition) get_store()
                    .insert_element_user(CHMODDEFINITION, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty "chmod-definition" element
         */
        public ChmodDefinitionDocument.ChmodDefinition addNewChmodDefinition() {
            synchronized (monitor()) {
                check_orphaned();
                ChmodDefinitionDocument.ChmodDefinition target = null;
                // Adds the new child after the last chmod-definition, so it gets index
                // sizeOfChmodDefinitionArray() - 1 afterwards.
                target = (ChmodDefinitionDocument.ChmodDefinition) get_store()
                    .add_element_user(CHMODDEFINITION);
                return target;
            }
        }

        /**
         * Removes the ith "chmod-definition" element
         */
        public void removeChmodDefinition(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later children move down one index, so removing several by index is safe only
                // from the highest index downward.
                get_store().remove_element(CHMODDEFINITION, i);
            }
        }

        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // A missing name attribute yields null here rather than an empty string.
                target = (SimpleValue) get_store().find_attribute_user(NAME);

                if (target == null) {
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
                // Returns the typed attribute object, or null if the attribute is absent, since
                // nothing is created on read.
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

                if (target == null) {
                    // Adds the name attribute on first use, so setName followed by getName returns
                    // the new string.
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
                // Finds or creates the attribute, then copies the typed value into it.
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(NAME);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_attribute_user(NAME);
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
                // The version attribute is read the same way as name, so an absent version also
                // returns null.
                target = (SimpleValue) get_store().find_attribute_user(VERSION);

                if (target == null) {
                    return null;
                }

                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "version" attribute
         */
        public org.apache.xmlbeans.XmlString xgetVersion() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Yields the typed version value, or null when there is no version attribute.
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(VERSION);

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
                target = (SimpleValue) get_store().find_attribute_user(VERSION);

                if (target == null) {
                    // Adds the version attribute when missing before storing the string.
                    target = (SimpleValue) get_store().add_attribute_user(VERSION);
                }

                target.setStringValue(version);
            }
        }

        /**
         * Sets (as xml) the "version" attribute
         */
        public void xsetVersion(org.apache.xmlbeans.XmlString version) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Copies the typed version into the attribute, adding the attribute first if
                // needed.
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(VERSION);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_attribute_user(VERSION);
                }

                target.set(version);
            }
        }
    }

    /**
     * Qualified name of the single root element this document carries.
     */
    private static final QName PRODUCTCHMODDEFINITION = new QName("http://www.bea.com/ns/weblogic/90/bids/chmods",
                                                                  "product-chmod-definition");

    /**
     * Gets the "product-chmod-definition" element
     */
    public ProductChmodDefinitionDocument.ProductChmodDefinition getProductChmodDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ProductChmodDefinitionDocument.ProductChmodDefinition target = null;
            // Reads only the element at index 0; an empty document gives null.
            target = (ProductChmodDefinitionDocument.ProductChmodDefinition) get_store()
                .find_element_user(PRODUCTCHMODDEFINITION, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the "product-chmod-definition" element
     */
    public void setProductChmodDefinition(ProductChmodDefinitionDocument.ProductChmodDefinition productChmodDefinition) {
        synchronized (monitor()) {
            check_orphaned();
            ProductChmodDefinitionDocument.ProductChmodDefinition target = null;
            target = (ProductChmodDefinitionDocument.ProductChmodDefinition) get_store()
                .find_element_user(PRODUCTCHMODDEFINITION, 0);

            // Creates the root only when none is found; in either case the argument's content is
            // then copied into it.
            if (target == null) {
                target = (ProductChmodDefinitionDocument.ProductChmodDefinition) get_store()
                    .add_element_user(PRODUCTCHMODDEFINITION);
            }

            target.set(productChmodDefinition);
        }
    }

    /**
     * Appends and returns a new empty "product-chmod-definition" element
     */
    public ProductChmodDefinitionDocument.ProductChmodDefinition addNewProductChmodDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            ProductChmodDefinitionDocument.ProductChmodDefinition target = null;
            // Appends unconditionally without checking for a present root. The get and set methods
            // above only ever touch the first one, at index 0.
            target = (ProductChmodDefinitionDocument.ProductChmodDefinition) get_store()
                .add_element_user(PRODUCTCHMODDEFINITION);
            return target;
        }
    }
}
