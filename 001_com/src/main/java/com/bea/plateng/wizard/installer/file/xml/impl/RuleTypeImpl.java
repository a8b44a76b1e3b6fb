/*
 * Binds one XML element of complex type RuleType to Java accessors for its four unqualified
 * attributes: name, value, evaluation and type. Every accessor takes the same path: lock the
 * document monitor, check that this object is still attached, then look the attribute up in the
 * backing XMLBeans store by its QName. Getters return null when the attribute is absent, and
 * setters create the attribute on first write and overwrite it after that. The plain accessors
 * convert to and from Java strings or enum constants, while the x-prefixed ones work with the
 * typed XML value object itself. Only value and type also offer a presence test and removal.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

/**
 * An XML RuleType(@).
 *
 * This is a complex type.
 */
public class RuleTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.file.xml.RuleType
{
    
    /**
     * The schema type describing RuleType is passed straight to the complex-content base, which
     * owns the store that every accessor below reads and writes.
     */
    public RuleTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each attribute name has an empty namespace URI, so lookups match only unqualified
     * attributes; an attribute called name in some other namespace is not found.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName VALUE$2 = 
        new javax.xml.namespace.QName("", "value");
    private static final javax.xml.namespace.QName EVALUATION$4 = 
        new javax.xml.namespace.QName("", "evaluation");
    private static final javax.xml.namespace.QName TYPE$6 = 
        new javax.xml.namespace.QName("", "type");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Holds the document-wide monitor so that the lookup and the read below see one consistent
        // store while other threads use the same document.
        synchronized (monitor())
        {
            // Rejects the call once this object has been detached from its document, before the
            // store is touched.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // An absent attribute yields null, not an empty string, so callers can tell a
                // missing name from an empty one.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            // Returns the store's own value object for the attribute, or null when the attribute
            // is absent; unlike getName, no conversion to a Java string happens.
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // Looking the attribute up before adding it keeps at most one name attribute: a second
            // call reuses the existing one instead of adding a duplicate.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // The same find-then-add step as setName, so xsetName also works on an element
                // that had no name attribute yet.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
            if (target == null)
            {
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            return target;
        }
    }
    
    /**
     * True if has "value" attribute
     */
    public boolean isSetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is a presence test only: an attribute written as value="" still counts as set,
            // though its string value is empty.
            return get_store().find_attribute_user(VALUE$2) != null;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$2);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$2);
            }
            target.set(value);
        }
    }
    
    /**
     * Unsets the "value" attribute
     */
    public void unsetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getValue and xgetValue return null and isSetValue returns false until
            // a setter runs again.
            get_store().remove_attribute(VALUE$2);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EVALUATION$4);
            if (target == null)
            {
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EVALUATION$4);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EVALUATION$4);
            // The same find-then-add step as the other setters, so evaluation is never duplicated.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EVALUATION$4);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EVALUATION$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EVALUATION$4);
            }
            target.set(evaluation);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.Enum getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$6);
            if (target == null)
            {
                return null;
            }
            // getEnumValue maps the stored text to a RuleTypeEnum constant; the cast matches the
            // store object, which xgetType treats as a RuleTypeEnum.
            return (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum target = null;
            // The store object for type is itself a RuleTypeEnum value, so it is returned with no
            // conversion.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum)get_store().find_attribute_user(TYPE$6);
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
            // Tests presence without converting the attribute text to an enum constant.
            return get_store().find_attribute_user(TYPE$6) != null;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum.Enum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE$6);
            }
            // Writes the constant's text into the attribute, creating the attribute first if the
            // element lacks one.
            target.setEnumValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum target = null;
            target = (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum)get_store().find_attribute_user(TYPE$6);
            if (target == null)
            {
                target = (com.bea.plateng.wizard.installer.file.xml.RuleTypeEnum)get_store().add_attribute_user(TYPE$6);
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
            // After this, getType and xgetType return null and isSetType is false.
            get_store().remove_attribute(TYPE$6);
        }
    }
}
