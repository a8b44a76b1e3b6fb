/*
 * Implements a complex XML type with three string elements, "name", "value" and "eval", in the
 * patcharchive namespace. Every accessor runs under the object's monitor and first checks that the
 * object is still attached to its store. It then looks up the first child whose QName matches.
 * Plain getters return that child's text, or null when the child is absent, while x-getters hand
 * back the live XmlString or null. Setters overwrite the first matching child or append one when
 * none exists, so each setter leaves at most one element of its name that it created.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML ruleType(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is a complex type.
 */
public class RuleTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.arc.xml.RuleType
{
    /**
     * Receives the schema type for this complex type and hands it to the base class, which binds
     * content to it.
     */
    public RuleTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the namespace with an element name; lookups match on both parts.
     */
    private static final QName NAME_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "name");
    private static final QName VALUE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "value");
    private static final QName EVAL_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "eval");
    
    
    /**
     * Gets the "name" element
     */
    public java.lang.String getName()
    {
        // Locking makes the lookup and read one step with respect to writers holding the same
        // monitor.
        synchronized (monitor())
        {
            // Stops early if this object has been detached from its store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0: only the first "name" child is read; if the document holds several, the
            // rest are ignored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // A missing "name" element is reported as null, not as an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" element
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            // The result is the stored element itself, so calling set on it edits the document
            // directly; null means no "name" exists yet.
            return target;
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuse the first existing "name" element if there is one, so repeated calls overwrite
            // rather than add.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Only reached when no "name" exists; the new element is appended after the
                // current content.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            // Copies the value of the given XmlString into the stored element rather than linking
            // that object into the document.
            target.set(name);
        }
    }
    
    /**
     * Gets the "value" element
     */
    public java.lang.String getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-match lookup as getName, under the "value" QName.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE_QNAME, 0);
            if (target == null)
            {
                // Absent "value" reads as null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "value" element
     */
    public org.apache.xmlbeans.XmlString xgetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VALUE_QNAME, 0);
            // Live element or null, as with xgetName.
            return target;
        }
    }
    
    /**
     * Sets the "value" element
     */
    public void setValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VALUE_QNAME, 0);
            // Find-or-add again: calling setValue("a") then setValue("b") leaves one "value"
            // element holding "b".
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VALUE_QNAME);
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) the "value" element
     */
    public void xsetValue(org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VALUE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VALUE_QNAME);
            }
            // Value is taken from the given object into the stored element.
            target.set(value);
        }
    }
    
    /**
     * Gets the "eval" element
     */
    public java.lang.String getEval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // "eval" is read the same way as the other two elements: first match or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EVAL_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "eval" element
     */
    public org.apache.xmlbeans.XmlString xgetEval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when "eval" is missing; otherwise changes made through the result change the
            // document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EVAL_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "eval" element
     */
    public void setEval(java.lang.String eval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Overwrites the first "eval" element if present; a new one is added only when there
            // is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EVAL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EVAL_QNAME);
            }
            target.setStringValue(eval);
        }
    }
    
    /**
     * Sets (as xml) the "eval" element
     */
    public void xsetEval(org.apache.xmlbeans.XmlString eval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EVAL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EVAL_QNAME);
            }
            // Copies the given XmlString's value into the "eval" element found or created above.
            target.set(eval);
        }
    }
}
