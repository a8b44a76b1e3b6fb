/*
 * Maps a product element onto Java: a repeated component child list qualified with the
 * PatchAttachment namespace, plus unqualified name and version attributes. The component list has
 * indexed get, set, insert and remove, an append, a count and a snapshot array. Each component it
 * hands out is a typed element with its own req-patch list. Every accessor method holds the
 * store's monitor and checks that the object is still attached before using the store, which holds
 * all the data. Missing attributes read as null and are created on first set.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

/**
 * An XML product type.
 *
 * This is a complex type.
 */
public class ProductTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.patch.xml.ProductType {

    public ProductTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }


    /**
     * Only component is namespace-qualified. Name and version are matched with an empty namespace,
     * as attributes of the product element.
     */
    private static final javax.xml.namespace.QName COMPONENT_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/cie/PatchAttachment", "component");
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName VERSION_QNAME = new javax.xml.namespace.QName("", "version");

    /**
     * Gets array of all "component" elements
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType[] getComponentArray() {
        synchronized (monitor()) {
            check_orphaned();
            // A new list is built on each call and copied to an exact-size array in document
            // order. Two components give an array of length 2, which later adds or removes do not
            // change.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMPONENT_QNAME, targetList);
            com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType[] result = new com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "component" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType getComponentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType target = null;
            // Null from the store means there is no component at i. With one component,
            // getComponentArray(1) throws rather than returning null.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType)get_store().find_element_user(COMPONENT_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "component" element
     */
    public int sizeOfComponentArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count is read from the store on each call, so valid indexes for the indexed
            // methods run from 0 to this count minus one.
            return get_store().count_elements(COMPONENT_QNAME);
        }
    }

    /**
     * Sets array of all "component" element
     */
    public void setComponentArray(com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType[] componentArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The component list is made to match the array: extra elements are removed, missing
            // ones are added, and each is filled by copying from the array in order.
            arraySetterHelper(componentArray, COMPONENT_QNAME);
        }
    }

    /**
     * Sets ith "component" element
     */
    public void setComponentArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType component) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType)get_store().find_element_user(COMPONENT_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Only existing positions can be overwritten. To grow the list, use addNewComponent or
            // insertNewComponent.
            target.set(component);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "component" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType insertNewComponent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType target = null;
            // The new empty component sits at i and those from i onward shift up. The caller then
            // sets its name and req-patch children on the returned object.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType)get_store().insert_element_user(COMPONENT_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "component" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType addNewComponent() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType target = null;
            // Appends after the last component. With two existing components, the new one is
            // reached later as index 2.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType)get_store().add_element_user(COMPONENT_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "component" element
     */
    public void removeComponent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Components after i move down one index, so a loop removing by ascending index skips
            // the element that slides into i.
            get_store().remove_element(COMPONENT_QNAME, i);
        }
    }

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when the product element has no name attribute. There is no isSetName
            // to check presence separately.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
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
            // Returns the live attribute object or null, and changes made to it go straight into
            // the document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up first so that repeated calls overwrite one name attribute rather than
            // adding duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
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
            org.apache.xmlbeans.SimpleValue target = null;
            // As with name, a missing version reads as null. This class has no unsetVersion, so
            // once set the attribute can only be overwritten.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION_QNAME);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION_QNAME);
            return target;
        }
    }

    /**
     * Sets the "version" attribute
     */
    public void setVersion(java.lang.String version) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSION_QNAME);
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
            // Find-or-create, then the XmlString's content is copied into the attribute, leaving
            // the argument separate.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }
}
