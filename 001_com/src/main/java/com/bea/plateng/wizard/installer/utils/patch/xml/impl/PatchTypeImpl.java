/*
 * Maps a patch element onto Java through four unqualified attributes: name, order, product and
 * version; it has no child elements. Each attribute has a plain getter and setter that work on
 * Java values, and an x-prefixed pair that works on XMLBeans value objects. Product and version
 * also have isSet and unset methods, while name and order do not. Every accessor method holds the
 * store's monitor and checks that the object is still attached before looking up the attribute.
 * Each setter creates its attribute on first use, so a read right after a set finds it.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

/**
 * An XML patch type.
 *
 * This is a complex type.
 */
public class PatchTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.patch.xml.PatchType {

    public PatchTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }


    /**
     * All four attribute names have an empty namespace and match only unprefixed attributes. A
     * name attribute placed in the PatchAttachment namespace would not be found.
     */
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName ORDER_QNAME = new javax.xml.namespace.QName("", "order");
    private static final javax.xml.namespace.QName PRODUCT_QNAME = new javax.xml.namespace.QName("", "product");
    private static final javax.xml.namespace.QName VERSION_QNAME = new javax.xml.namespace.QName("", "version");

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns null when the attribute is absent, and this getter
            // passes that null on.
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
            // Returns the store's live attribute object, so editing it changes the document; null
            // means the attribute is absent.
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
            // Looking up before adding keeps the element to one name attribute, so repeated
            // setName calls overwrite it.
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
            // Uses the same find-or-create order as setName. set copies the XmlString's value, so
            // the argument itself is not attached to this element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }

    /**
     * Gets the "order" attribute
     */
    public int getOrder() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent order attribute reads as 0, the same as order="0", so getOrder alone
            // cannot tell the two apart. xgetOrder returns null in the absent case.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ORDER_QNAME);
            if (target == null) {
                return 0;
            }
            // getIntValue converts the attribute text to an int; for example, order="3" yields 3.
            return target.getIntValue();
        }
    }

    /**
     * Gets (as xml) the "order" attribute
     */
    public org.apache.xmlbeans.XmlInt xgetOrder() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(ORDER_QNAME);
            return target;
        }
    }

    /**
     * Sets the "order" attribute
     */
    public void setOrder(int order) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // This class has no unsetOrder, so it cannot remove the attribute once created.
            // Setting 0 writes order with value 0 rather than removing it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ORDER_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ORDER_QNAME);
            }
            target.setIntValue(order);
        }
    }

    /**
     * Sets (as xml) the "order" attribute
     */
    public void xsetOrder(org.apache.xmlbeans.XmlInt order) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(ORDER_QNAME);
            // Find-or-create as in setOrder, then the XmlInt's value is copied into the attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.XmlInt)get_store().add_attribute_user(ORDER_QNAME);
            }
            target.set(order);
        }
    }

    /**
     * Gets the "product" attribute
     */
    public java.lang.String getProduct() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PRODUCT_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "product" attribute
     */
    public org.apache.xmlbeans.XmlString xgetProduct() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PRODUCT_QNAME);
            return target;
        }
    }

    /**
     * True if has "product" attribute
     */
    public boolean isSetProduct() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is decided by lookup alone, so an attribute present with any value, even a
            // blank one, counts as set.
            return get_store().find_attribute_user(PRODUCT_QNAME) != null;
        }
    }

    /**
     * Sets the "product" attribute
     */
    public void setProduct(java.lang.String product) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single product attribute. After this call, isSetProduct
            // returns true.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PRODUCT_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PRODUCT_QNAME);
            }
            target.setStringValue(product);
        }
    }

    /**
     * Sets (as xml) the "product" attribute
     */
    public void xsetProduct(org.apache.xmlbeans.XmlString product) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PRODUCT_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PRODUCT_QNAME);
            }
            target.set(product);
        }
    }

    /**
     * Unsets the "product" attribute
     */
    public void unsetProduct() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getProduct and xgetProduct return null and isSetProduct returns
            // false. A later setProduct creates the attribute again.
            get_store().remove_attribute(PRODUCT_QNAME);
        }
    }

    /**
     * Gets the "version" attribute
     */
    public java.lang.String getVersion() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // version follows the same rule as product: an absent attribute reads as null.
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
     * True if has "version" attribute
     */
    public boolean isSetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(VERSION_QNAME) != null;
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
            // Creates the attribute when it is absent, so calling setVersion after unsetVersion
            // restores it.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }

    /**
     * Unsets the "version" attribute
     */
    public void unsetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute entirely rather than storing an empty value, so later reads
            // see it as absent.
            get_store().remove_attribute(VERSION_QNAME);
        }
    }
}
