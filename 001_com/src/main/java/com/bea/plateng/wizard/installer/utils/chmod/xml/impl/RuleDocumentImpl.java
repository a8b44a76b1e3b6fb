/*
 * Reads and writes an XML document whose root holds a single namespaced rule element, and that
 * rule's four unqualified string attributes: name, value, evaluation and type. Every accessor
 * follows the same steps. It locks the store's monitor, calls check_orphaned so a detached object
 * is not used, and then locates the node in the underlying XMLBeans store. Plain getters return
 * the string or null. The x-prefixed getters return the typed XmlString node itself. Setters
 * create the element or attribute on first write and overwrite it after that. Only type has a
 * presence test and a removal operation.
 */
package com.bea.plateng.wizard.installer.utils.chmod.xml.impl;

import com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RuleDocumentImpl extends XmlComplexContentImpl implements RuleDocument {
    public RuleDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match both this namespace and the local name, so a rule element in any other
     * namespace is not found by getRule or setRule.
     */
    private static final QName RULE_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/bids/chmods", "rule");

    /**
     * Returns the first rule child, at index 0, or null when the document has none; the returned
     * object is bound to the store rather than being a detached copy.
     */
    public RuleDocument.Rule getRule() {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            target = (RuleDocument.Rule) get_store().find_element_user(RULE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first existing rule element and appends one only when there is none, so repeated
     * calls overwrite the same element instead of adding more; set copies the given rule's content
     * into that element.
     */
    public void setRule(RuleDocument.Rule rule) {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            target = (RuleDocument.Rule) get_store().find_element_user(RULE_QNAME, 0);
            if (target == null) {
                target = (RuleDocument.Rule) get_store().add_element_user(RULE_QNAME);
            }
            target.set(rule);
        }
    }

    /**
     * Always appends a new empty rule element, even if one already exists; calling it twice leaves
     * two rule children, and getRule and setRule see only the first.
     */
    public RuleDocument.Rule addNewRule() {
        synchronized (monitor()) {
            check_orphaned();
            RuleDocument.Rule target = null;
            target = (RuleDocument.Rule) get_store().add_element_user(RULE_QNAME);
            return target;
        }
    }
    /**
     * Attribute access for one rule element, kept in the same store and guarded by the same
     * monitor as the enclosing document.
     */
    public static class RuleImpl extends XmlComplexContentImpl implements RuleDocument.Rule {
        public RuleImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * An empty namespace URI means only unqualified attributes match; a name attribute
         * carrying a namespace prefix would not be found.
         */
        private static final QName NAME_QNAME =
            new QName("", "name");
        private static final QName VALUE_QNAME =
            new QName("", "value");
        private static final QName EVALUATION_QNAME =
            new QName("", "evaluation");
        private static final QName TYPE_QNAME =
            new QName("", "type");

        /**
         * Null means the attribute is absent, which callers can tell apart from an attribute
         * present with an empty string value.
         */
        public String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the live typed attribute node, or null when absent; unlike the setters it never
         * creates the attribute.
         */
        public XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
                return target;
            }
        }

        /**
         * The first call adds the attribute; later calls find it and only replace its string
         * value, so the attribute is never duplicated.
         */
        public void setName(String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Copies the value of the given XmlString into this element's own attribute node rather
         * than attaching the passed object.
         */
        public void xsetName(XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(NAME_QNAME);
                }
                target.set(name);
            }
        }

        /**
         * Same absent-gives-null rule as getName, applied to the value attribute.
         */
        public String getValue() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(VALUE_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetValue() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(VALUE_QNAME);
                return target;
            }
        }

        public void setValue(String value) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(VALUE_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(VALUE_QNAME);
                }
                target.setStringValue(value);
            }
        }

        public void xsetValue(XmlString value) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(VALUE_QNAME);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(VALUE_QNAME);
                }
                target.set(value);
            }
        }

        /**
         * Returns the raw evaluation attribute text; nothing here parses or checks it.
         */
        public String getEvaluation() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetEvaluation() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(EVALUATION_QNAME);
                return target;
            }
        }

        /**
         * Creates the evaluation attribute on first write, then overwrites it in place.
         */
        public void setEvaluation(String evaluation) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(EVALUATION_QNAME);
                }
                target.setStringValue(evaluation);
            }
        }

        public void xsetEvaluation(XmlString evaluation) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(EVALUATION_QNAME);
                }
                target.set(evaluation);
            }
        }

        /**
         * Type is the one optional attribute here; null is returned when it was never set or has
         * been removed with unsetType.
         */
        public String getType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
                return target;
            }
        }

        /**
         * True exactly when the type attribute is present in the store, even if its value is an
         * empty string.
         */
        public boolean isSetType() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(TYPE_QNAME) != null;
            }
        }

        public void setType(String type) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(TYPE_QNAME);
                }
                target.setStringValue(type);
            }
        }

        public void xsetType(XmlString type) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(TYPE_QNAME);
                }
                target.set(type);
            }
        }

        /**
         * Removes the type attribute; afterwards getType returns null, xgetType returns null and
         * isSetType returns false, until a setter adds it again.
         */
        public void unsetType() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(TYPE_QNAME);
            }
        }
    }
}
