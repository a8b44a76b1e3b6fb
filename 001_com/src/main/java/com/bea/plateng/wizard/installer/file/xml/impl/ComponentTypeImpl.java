/*
 * Implements the component type as an XMLBeans complex-content object whose data lives in the
 * store XMLBeans keeps for the document. It holds a repeated list of include string elements, a
 * repeated list of rule child elements of type RuleType, a name attribute and an optional jar
 * attribute. Nearly every accessor follows the same order: lock the object's monitor, call
 * check_orphaned so a detached object fails early, then find, add, insert or remove the matching
 * node in the store by its qualified name. Index arguments count only among elements of that one
 * name, so include 0 and rule 0 are different nodes.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML ComponentType(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public class ComponentTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.file.xml.ComponentType
{
    /**
     * Receives the schema type to bind; the base class keeps sType as this object's schema type.
     */
    public ComponentTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Child element names carry the schema namespace, while the two attribute names below use the
     * empty namespace, matching unqualified attributes; a name that doesn't match the document
     * makes every lookup find nothing.
     */
    private static final QName INCLUDE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "include");
    private static final QName RULE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "rule");
    private static final QName NAME_QNAME = 
        new QName("", "name");
    private static final QName JAR_QNAME = 
        new QName("", "jar");
    
    
    /**
     * Gets array of all "include" elements
     */
    public java.lang.String[] getIncludeArray()
    {
        // Holding the monitor keeps the store stable between listing the elements and reading
        // their text.
        synchronized (monitor())
        {
            // Throws if this object has been disconnected from its document, instead of reading
            // from a detached store.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every include element into targetList in document order.
            get_store().find_all_element_users(INCLUDE_QNAME, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "include" element
     */
    public java.lang.String getIncludeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_element_user gives null when i is past the end; with two include elements, i =
            // 2 returns null and the method throws IndexOutOfBoundsException below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INCLUDE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "include" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetIncludeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(INCLUDE_QNAME, targetList);
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
            // Unlike getIncludeArray, this returns the live XmlString element objects, so setting
            // a value on one of them edits the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "include" element
     */
    public org.apache.xmlbeans.XmlString xgetIncludeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INCLUDE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "include" element
     */
    public int sizeOfIncludeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts include elements straight from the store without building a list.
            return get_store().count_elements(INCLUDE_QNAME);
        }
    }
    
    /**
     * Sets array of all "include" element
     */
    public void setIncludeArray(java.lang.String[] includeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the current include elements with the array's values, in order, so the
            // element count ends equal to the array length.
            arraySetterHelper(includeArray, INCLUDE_QNAME);
        }
    }
    
    /**
     * Sets ith "include" element
     */
    public void setIncludeArray(int i, java.lang.String include)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only overwrites an existing element: i must be below sizeOfIncludeArray(), so i
            // equal to the size throws rather than appending; addInclude is the way to append.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INCLUDE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(include);
        }
    }
    
    /**
     * Sets (as xml) array of all "include" element
     */
    public void xsetIncludeArray(org.apache.xmlbeans.XmlString[]includeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(includeArray, INCLUDE_QNAME);
        }
    }
    
    /**
     * Sets (as xml) ith "include" element
     */
    public void xsetIncludeArray(int i, org.apache.xmlbeans.XmlString include)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INCLUDE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the content of include into the element already in the tree, rather than
            // attaching the passed object itself.
            target.set(include);
        }
    }
    
    /**
     * Inserts the value as the ith "include" element
     */
    public void insertInclude(int i, java.lang.String include)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserts before the element now at i and shifts the later ones: with [a, b],
            // inserting x at 0 gives [x, a, b].
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(INCLUDE_QNAME, i);
            target.setStringValue(include);
        }
    }
    
    /**
     * Appends the value as the last "include" element
     */
    public void addInclude(java.lang.String include)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends after the last include element, whatever the current count.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(INCLUDE_QNAME);
            target.setStringValue(include);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "include" element
     */
    public org.apache.xmlbeans.XmlString insertNewInclude(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the new, empty element already placed in the document, so the caller fills
            // it in place.
            target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(INCLUDE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "include" element
     */
    public org.apache.xmlbeans.XmlString addNewInclude()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(INCLUDE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "include" element
     */
    public void removeInclude(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later include elements move down by one; removing 0 from [a, b, c] leaves [b, c].
            get_store().remove_element(INCLUDE_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "rule" elements
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType[] getRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(RULE_QNAME, targetList);
            com.bea.plateng.wizard.installer.file.xml.RuleType[] result = new com.bea.plateng.wizard.installer.file.xml.RuleType[targetList.size()];
            // Returns the live rule objects, so edits made through them change this component's
            // XML.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType getRuleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().find_element_user(RULE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "rule" element
     */
    public int sizeOfRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RULE_QNAME);
        }
    }
    
    /**
     * Sets array of all "rule" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setRuleArray(com.bea.plateng.wizard.installer.file.xml.RuleType[] ruleArray)
    {
        check_orphaned();
        // Replaces all rule children with the given rules, in the array's order.
        arraySetterHelper(ruleArray, RULE_QNAME);
    }
    
    /**
     * Sets ith "rule" element
     */
    public void setRuleArray(int i, com.bea.plateng.wizard.installer.file.xml.RuleType rule)
    {
        // The base-class helper does the work; the array-item kind tells it to overwrite the
        // existing rule at index i with the content of rule, rather than treating rule as a
        // single-valued child.
        generatedSetterHelperImpl(rule, RULE_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType insertNewRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            // Inserts an empty rule at position i and returns it; its attributes are then filled
            // through the RuleType setters.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().insert_element_user(RULE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType addNewRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            // Appends an empty rule after the last one and returns it for the caller to fill.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().add_element_user(RULE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "rule" element
     */
    public void removeRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the rule at i; later rules shift down one place, so held indexes above i go
            // stale.
            get_store().remove_element(RULE_QNAME, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent name attribute yields null here, not an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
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
            // Returns the live attribute object, or null when the attribute is absent.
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
            // Looks the attribute up first and creates it only if absent, so repeated calls update
            // the one attribute instead of adding another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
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
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            // Copies the value of name into the attribute rather than attaching the passed object.
            target.set(name);
        }
    }
    
    /**
     * Gets the "jar" attribute
     */
    public java.lang.String getJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                // Returns null when no jar attribute is present.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "jar" attribute
     */
    public org.apache.xmlbeans.XmlString xgetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "jar" attribute
     */
    public boolean isSetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, without reading the value.
            return get_store().find_attribute_user(JAR_QNAME) != null;
        }
    }
    
    /**
     * Sets the "jar" attribute
     */
    public void setJar(java.lang.String jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                // Created on first set, as with name; from then on isSetJar returns true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(JAR_QNAME);
            }
            target.setStringValue(jar);
        }
    }
    
    /**
     * Sets (as xml) the "jar" attribute
     */
    public void xsetJar(org.apache.xmlbeans.XmlString jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(JAR_QNAME);
            }
            target.set(jar);
        }
    }
    
    /**
     * Unsets the "jar" attribute
     */
    public void unsetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getJar and xgetJar return null and isSetJar returns false.
            get_store().remove_attribute(JAR_QNAME);
        }
    }
}
