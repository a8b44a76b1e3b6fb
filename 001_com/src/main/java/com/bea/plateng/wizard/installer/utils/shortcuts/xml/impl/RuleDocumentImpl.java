/*
 * Binds an XML document whose root is the rule element to Java objects through the XmlBeans
 * runtime. The outer type reads, replaces or appends that root. The nested type exposes four
 * unqualified attributes: name, value, evaluation and type. Each accessor takes the monitor() lock
 * and calls check_orphaned() before it touches the backing store. Getters return null for a
 * missing attribute, and setters add the attribute on first use and overwrite it afterwards. Of
 * the four, only type can also be tested for presence and removed.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml.impl;

import com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RuleDocumentImpl extends XmlComplexContentImpl implements RuleDocument {
    public RuleDocumentImpl(SchemaType schemaType) {
        super(schemaType);
    }

    /**
     * Qualified with the shortcuts namespace, so a rule element in another namespace is not found
     * by these accessors.
     */
    private static final QName RULE = new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts", "rule");
    
    /**
     * Gets the "rule" element
     */
    public RuleDocument.Rule getRule() {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            // Only the first rule child (index 0) is read; when none exists the method returns
            // null and creates nothing.
            target = (RuleDocument.Rule)get_store().find_element_user(RULE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "rule" element
     */
    public void setRule(RuleDocument.Rule rule) {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            // Find-then-add reuses the first rule element: the first call appends one, and every
            // later call overwrites that same element.
            target = (RuleDocument.Rule)get_store().find_element_user(RULE, 0);
            if (target == null) {
                target = (RuleDocument.Rule)get_store().add_element_user(RULE);
            }
            // The argument's value goes into the element held by the store; the child itself is
            // not replaced.
            target.set(rule);
        }
    }

    /**
     * Appends and returns a new empty "rule" element
     */
    public RuleDocument.Rule addNewRule() {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            // Appends unconditionally, so after setRule a call here leaves two rule children, and
            // getRule keeps returning the first.
            target = (RuleDocument.Rule)get_store().add_element_user(RULE);
            return target;
        }
    }
    /**
     * An XML rule element.
     *
     * This is a complex type.
     */
    public static class RuleImpl extends XmlComplexContentImpl implements RuleDocument.Rule {
        public RuleImpl(SchemaType schemaType) {
            super(schemaType);
        }

        /**
         * All four attributes use the empty namespace, so they appear on the rule element without
         * a prefix.
         */
        private static final QName NAME = new QName("", "name");
        private static final QName VALUE = new QName("", "value");
        private static final QName EVALUATION = new QName("", "evaluation");
        private static final QName TYPE = new QName("", "type");
        
        /**
         * Gets the "name" attribute
         */
        public java.lang.String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns null when the name attribute is absent, otherwise its string value.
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
                // The typed node is returned directly; a missing attribute gives null.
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
                // Adds the name attribute only if it is missing, so repeated calls change one
                // attribute.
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
                // Same find-or-add order as setName, but assigns an XmlString through set.
                target = (XmlString)get_store().find_attribute_user(NAME);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(NAME);
                }
                target.set(name);
            }
        }

        /**
         * Gets the "value" attribute
         */
        public java.lang.String getValue() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // A missing value attribute yields null, not an empty string.
                target = (SimpleValue)get_store().find_attribute_user(VALUE);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "value" attribute
         */
        public XmlString xgetValue() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the value attribute's XmlString node, or null when it is absent.
                target = (XmlString)get_store().find_attribute_user(VALUE);
                return target;
            }
        }

        /**
         * Sets the "value" attribute
         */
        public void setValue(java.lang.String value) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Creates the value attribute on first use; later calls overwrite it.
                target = (SimpleValue)get_store().find_attribute_user(VALUE);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(VALUE);
                }
                target.setStringValue(value);
            }
        }

        /**
         * Sets (as xml) the "value" attribute
         */
        public void xsetValue(XmlString value) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Reuses an existing value attribute or adds one, then assigns the XmlString to
                // it.
                target = (XmlString)get_store().find_attribute_user(VALUE);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(VALUE);
                }
                target.set(value);
            }
        }

        /**
         * Gets the "evaluation" attribute
         */
        public java.lang.String getEvaluation() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns null when evaluation is absent; callers must handle that case before
                // using the string.
                target = (SimpleValue)get_store().find_attribute_user(EVALUATION);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "evaluation" attribute
         */
        public XmlString xgetEvaluation() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the evaluation attribute's XmlString node, or null when it is absent.
                target = (XmlString)get_store().find_attribute_user(EVALUATION);
                return target;
            }
        }

        /**
         * Sets the "evaluation" attribute
         */
        public void setEvaluation(java.lang.String evaluation) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Adds the evaluation attribute only if it is missing, then stores the string.
                target = (SimpleValue)get_store().find_attribute_user(EVALUATION);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(EVALUATION);
                }
                target.setStringValue(evaluation);
            }
        }

        /**
         * Sets (as xml) the "evaluation" attribute
         */
        public void xsetEvaluation(XmlString evaluation) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Find-or-add, then the XmlString is assigned to the attribute through set.
                target = (XmlString)get_store().find_attribute_user(EVALUATION);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(EVALUATION);
                }
                target.set(evaluation);
            }
        }

        /**
         * Gets the "type" attribute
         */
        public java.lang.String getType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns null for a missing type attribute, the same result as after unsetType.
                target = (SimpleValue)get_store().find_attribute_user(TYPE);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "type" attribute
         */
        public XmlString xgetType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the type attribute's XmlString node, or null when it is absent.
                target = (XmlString)get_store().find_attribute_user(TYPE);
                return target;
            }
        }

        /**
         * True if has "type" attribute
         */
        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                // Tests presence only; a type attribute that is present is reported true whatever
                // its value.
                return get_store().find_attribute_user(TYPE) != null;
            }
        }

        /**
         * Sets the "type" attribute
         */
        public void setType(java.lang.String type) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-add, so setType after unsetType recreates the attribute and isSetType
                // becomes true again.
                target = (SimpleValue)get_store().find_attribute_user(TYPE);
                if (target == null) {
                    target = (SimpleValue)get_store().add_attribute_user(TYPE);
                }
                target.setStringValue(type);
            }
        }

        /**
         * Sets (as xml) the "type" attribute
         */
        public void xsetType(XmlString type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Adds the type attribute if needed, then assigns the XmlString; isSetType is true
                // afterwards.
                target = (XmlString)get_store().find_attribute_user(TYPE);
                if (target == null) {
                    target = (XmlString)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }

        /**
         * Unsets the "type" attribute
         */
        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the type attribute from the store; afterwards getType and xgetType
                // return null and isSetType returns false.
                get_store().remove_attribute(TYPE);
            }
        }
    }
}
