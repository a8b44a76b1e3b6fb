/*
 * Binds the cacls "rule" element. RuleDocumentImpl wraps the top-level rule element, and RuleImpl
 * exposes four unqualified string attributes: name, value, evaluation and type. Each attribute has
 * a get and set pair for plain strings and an xget and xset pair for XmlString nodes. Getters
 * return null when the attribute is missing, and setters create it on first use and overwrite it
 * afterwards, so an attribute never appears twice. Only type also has isSetType and unsetType.
 * Every RuleImpl method locks the store's monitor and calls check_orphaned() before it touches the
 * store.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one rule(@http://www.bea.com/ns/weblogic/90/bids/cacls) element.
 *
 * This is a complex type.
 */
public class RuleDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument
{
    /**
     * The schema type goes straight to the base class, and the binding keeps no fields of its own.
     */
    public RuleDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The rule element is qualified with the cacls namespace, but its attributes are not.
     */
    private static final QName RULE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "rule");
    
    
    /**
     * Gets the "rule" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule getRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule target = null;
            // The first rule child is requested; when there is none the store returns null, and so
            // does getRule.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule)get_store().find_element_user(RULE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "rule" element
     */
    public void setRule(com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule rule)
    {
        // Uses the singleton setter kind at position 0, so the write targets the one rule slot.
        generatedSetterHelperImpl(rule, RULE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "rule" element
     */
    public com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule addNewRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule target = null;
            // Appends an empty rule element and returns it so the caller can set its attributes.
            target = (com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule)get_store().add_element_user(RULE_QNAME);
            return target;
        }
    }
    /**
     * An XML rule(@http://www.bea.com/ns/weblogic/90/bids/cacls).
     *
     * This is a complex type.
     */
    public static class RuleImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument.Rule
    {
        /**
         * The rule's attributes are read from and written to the store on each call rather than
         * cached here.
         */
        public RuleImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * All four attribute names below use the empty namespace, so only unqualified attributes
         * on the rule element match.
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
         * Gets the "name" attribute
         */
        public java.lang.String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                // An absent name attribute yields null, which callers can tell apart from a name
                // that is present but empty.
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
        public org.apache.xmlbeans.XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                // Returns the live XmlString node, or null when name is missing, since there is no
                // check before the return.
                return target;
            }
        }
        
        /**
         * Sets the "name" attribute
         */
        public void setName(java.lang.String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
                // Find-or-create: the first setName adds the attribute and later calls rewrite the
                // same node, so the element keeps at most one name.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(org.apache.xmlbeans.XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
                if (target == null)
                {
                    // When name is missing it is created here, so set always writes into an
                    // existing node.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
                }
                target.set(name);
            }
        }
        
        /**
         * Gets the "value" attribute
         */
        public java.lang.String getValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE_QNAME);
                if (target == null)
                {
                    // A rule without a value attribute gives null here, not an exception.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "value" attribute
         */
        public org.apache.xmlbeans.XmlString xgetValue()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE_QNAME);
                // The node is returned without a null check, so a missing value attribute yields
                // null.
                return target;
            }
        }
        
        /**
         * Sets the "value" attribute
         */
        public void setValue(java.lang.String value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE_QNAME);
                if (target == null)
                {
                    // The value attribute is created only if the lookup found none, so repeated
                    // calls overwrite a single attribute.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE_QNAME);
                }
                target.setStringValue(value);
            }
        }
        
        /**
         * Sets (as xml) the "value" attribute
         */
        public void xsetValue(org.apache.xmlbeans.XmlString value)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE_QNAME);
                if (target == null)
                {
                    // Uses the same find-or-create step as setValue, but the new content comes
                    // from an XmlString.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE_QNAME);
                }
                target.set(value);
            }
        }
        
        /**
         * Gets the "evaluation" attribute
         */
        public java.lang.String getEvaluation()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null)
                {
                    // A missing evaluation attribute gives null.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "evaluation" attribute
         */
        public org.apache.xmlbeans.XmlString xgetEvaluation()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EVALUATION_QNAME);
                // Returns the evaluation node itself, or null when it is absent.
                return target;
            }
        }
        
        /**
         * Sets the "evaluation" attribute
         */
        public void setEvaluation(java.lang.String evaluation)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null)
                {
                    // Adds evaluation on first use; later calls overwrite it in place.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EVALUATION_QNAME);
                }
                target.setStringValue(evaluation);
            }
        }
        
        /**
         * Sets (as xml) the "evaluation" attribute
         */
        public void xsetEvaluation(org.apache.xmlbeans.XmlString evaluation)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EVALUATION_QNAME);
                if (target == null)
                {
                    // Creates evaluation if it is missing, then sets it from the given XmlString.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EVALUATION_QNAME);
                }
                target.set(evaluation);
            }
        }
        
        /**
         * Gets the "type" attribute
         */
        public java.lang.String getType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    // A missing type gives null; use isSetType to test for presence without
                    // reading the text.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "type" attribute
         */
        public org.apache.xmlbeans.XmlString xgetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE_QNAME);
                // Returns the type node itself, or null when it is absent.
                return target;
            }
        }
        
        /**
         * True if has "type" attribute
         */
        public boolean isSetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by looking the attribute up and checking for null, so type=""
                // still counts as set.
                return get_store().find_attribute_user(TYPE_QNAME) != null;
            }
        }
        
        /**
         * Sets the "type" attribute
         */
        public void setType(java.lang.String type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    // Creates the type attribute on first use, so after this call isSetType
                    // returns true.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE_QNAME);
                }
                target.setStringValue(type);
            }
        }
        
        /**
         * Sets (as xml) the "type" attribute
         */
        public void xsetType(org.apache.xmlbeans.XmlString type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE_QNAME);
                if (target == null)
                {
                    // Creates type if it is missing, then sets it from the given XmlString.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TYPE_QNAME);
                }
                target.set(type);
            }
        }
        
        /**
         * Unsets the "type" attribute
         */
        public void unsetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the type attribute, after which getType and xgetType return null and
                // isSetType returns false.
                get_store().remove_attribute(TYPE_QNAME);
            }
        }
    }
}
