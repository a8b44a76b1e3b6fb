/*
 * Maps an XML product-configuration node onto Java accessors for two kinds of data: a repeated
 * "component-configuration" child element and two unqualified string attributes, "name" and
 * "release". Each method locks monitor(), calls check_orphaned(), then reads or changes the store
 * through one of three fixed QNames. The element list works like the env and arg lists elsewhere
 * in the package: indexed access, bulk replacement, insertion, appending and removal. Each
 * attribute has two forms, a plain String form and an XmlString form. The getters report an absent
 * attribute as null, and the setters create the attribute when it is missing.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration;

/**
 * An XML product configuration: "component-configuration" elements with "name" and "release" attributes.
 */
public class ProductConfigurationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ProductConfiguration
{
    
    /**
     * Passes the schema type the node is bound to up to the XMLBeans base class.
     */
    public ProductConfigurationImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Child element name, qualified by the workshop-configuration namespace.
     */
    private static final javax.xml.namespace.QName COMPONENTCONFIGURATION_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "component-configuration");
    /**
     * The empty namespace URI makes this an unqualified attribute, so a "name" attribute written
     * with a namespace prefix would not be found.
     */
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("", "name");
    /**
     * Unqualified, like NAME_QNAME; the two attributes are looked up independently.
     */
    private static final javax.xml.namespace.QName RELEASE_QNAME = new javax.xml.namespace.QName("", "release");
    
    /**
     * Gets array of all "component-configuration" elements
     */
    public ComponentConfiguration[] getComponentConfigurationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers the bound element objects in document order; the returned array holds live
            // views of the XML, not copies.
            get_store().find_all_element_users(COMPONENTCONFIGURATION_QNAME, targetList);
            // A node without component-configuration children gives a zero-length array.
            com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration[] result = new com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "component-configuration" element
     */
    public ComponentConfiguration getComponentConfigurationArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration target = null;
            // When i is at or beyond the number of component-configuration children, the store
            // returns null and the next check turns that into IndexOutOfBoundsException.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration) get_store().find_element_user(COMPONENTCONFIGURATION_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "component-configuration" element
     */
    public int sizeOfComponentConfigurationArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only children with the component-configuration name are counted; attributes are
            // never included in this number.
            return get_store().count_elements(COMPONENTCONFIGURATION_QNAME);
        }
    }
    
    /**
     * Sets array of all "component-configuration" element
     */
    public void setComponentConfigurationArray(ComponentConfiguration[] componentConfigurationArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the component-configuration children match the given array in count and
            // content, adding or removing elements as required.
            arraySetterHelper(componentConfigurationArray, COMPONENTCONFIGURATION_QNAME);
        }
    }
    
    /**
     * Sets ith "component-configuration" element
     */
    public void setComponentConfigurationArray(int i, ComponentConfiguration componentConfiguration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration target = null;
            // The indexed setter only overwrites an existing child. For example, with three
            // children, i = 3 throws instead of appending.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration) get_store().find_element_user(COMPONENTCONFIGURATION_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The content of componentConfiguration is copied into the element already in the
            // document.
            target.set(componentConfiguration);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "component-configuration" element
     */
    public ComponentConfiguration insertNewComponentConfiguration(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration target = null;
            // The new empty element takes index i, and the children previously at i and after
            // shift up by one.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration) get_store().insert_element_user(COMPONENTCONFIGURATION_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "component-configuration" element
     */
    public ComponentConfiguration addNewComponentConfiguration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration target = null;
            // The new element lands after the last component-configuration child, so its index is
            // the count before the call.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration) get_store().add_element_user(COMPONENTCONFIGURATION_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "component-configuration" element
     */
    public void removeComponentConfiguration(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Children after index i move down one position once this element is gone.
            get_store().remove_element(COMPONENTCONFIGURATION_QNAME, i);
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
            // find_attribute_user returns null when the attribute is not present in the XML.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                // An absent "name" is reported as null rather than an empty string, so callers can
                // tell the two apart.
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
            // Unlike getName, this returns the typed attribute object itself, which is null when
            // the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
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
            // Looks for an existing attribute first, so repeated calls reuse it and the element
            // never gets a duplicate "name".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                // Creates the attribute only on the first set; later sets reach the branch above
                // instead.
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
            // Same find-or-create order as setName, but the value is copied from a typed XmlString
            // rather than a Java String.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets the "release" attribute
     */
    public java.lang.String getRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reading "release" follows the same steps as getName: look up the attribute, and
            // return null if it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "release" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
            // No schema default is consulted here, so an absent "release" always gives null.
            return target;
        }
    }
    
    /**
     * Sets the "release" attribute
     */
    public void setRelease(java.lang.String release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finding the existing attribute first keeps exactly one "release" on the element
            // across repeated sets.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                // The attribute is added only when it does not exist yet.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RELEASE_QNAME);
            }
            target.setStringValue(release);
        }
    }
    
    /**
     * Sets (as xml) the "release" attribute
     */
    public void xsetRelease(org.apache.xmlbeans.XmlString release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find-or-create, then copy the typed value into the attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RELEASE_QNAME);
            }
            target.set(release);
        }
    }
}
