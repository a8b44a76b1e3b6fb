/*
 * Gives typed read and write access to a productInfo element's children: an optional format
 * string, an int version and a repeating list of product elements, all in the prodinfo namespace.
 * Every method takes the store's monitor and calls check_orphaned before touching get_store(), so
 * callers on the same document are serialized. Scalar setters reuse the first matching child and
 * append one only when none exists. Product methods address children by zero-based position among
 * product elements. The plain get and set pairs convert to Java values, while the x-prefixed pairs
 * work with XmlBeans value objects.
 */
package com.bea.plateng.patch.dao.pio.xml.impl;

/**
 * An XML ProductInfoType.
 *
 * This is a complex type.
 */
public class ProductInfoTypeImpl
        extends
        org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements
        com.bea.plateng.patch.dao.pio.xml.ProductInfoType {

    public ProductInfoTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * These three names index the store, and a typo in any namespace or local name would make its
     * accessors see no elements.
     */
    private static final javax.xml.namespace.QName FORMAT_QNAME = new javax.xml.namespace.QName(
            "http://www.bea.com/ns/weblogic/100/prodinfo", "format");
    private static final javax.xml.namespace.QName VERSION_QNAME = new javax.xml.namespace.QName(
            "http://www.bea.com/ns/weblogic/100/prodinfo", "version");
    private static final javax.xml.namespace.QName PRODUCT_QNAME = new javax.xml.namespace.QName(
            "http://www.bea.com/ns/weblogic/100/prodinfo", "product");

    /**
     * Gets the "format" element
     */
    public java.lang.String getFormat() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(FORMAT_QNAME,
                            0);
            // A missing format element reads as null, which lets callers tell absence from an
            // empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "format" element
     */
    public org.apache.xmlbeans.XmlString xgetFormat() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This returns the XmlString held in the document, or null when the element is absent.
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(FORMAT_QNAME,
                            0);
            return target;
        }
    }

    /**
     * True if has "format" element
     */
    public boolean isSetFormat() {
        synchronized (monitor()) {
            check_orphaned();
            // It counts rather than looks up, so it is true whenever one or more format elements
            // exist.
            return get_store().count_elements(FORMAT_QNAME) != 0;
        }
    }

    /**
     * Sets the "format" element
     */
    public void setFormat(java.lang.String format) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(FORMAT_QNAME,
                            0);
            // The element is created on the first set, and later sets overwrite that same first
            // element instead of adding another.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(FORMAT_QNAME);
            }
            target.setStringValue(format);
        }
    }

    /**
     * Sets (as xml) the "format" element
     */
    public void xsetFormat(org.apache.xmlbeans.XmlString format) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(FORMAT_QNAME,
                            0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(FORMAT_QNAME);
            }
            // set copies the given value's content into the document's element rather than
            // inserting the passed object itself.
            target.set(format);
        }
    }

    /**
     * Unsets the "format" element
     */
    public void unsetFormat() {
        synchronized (monitor()) {
            check_orphaned();
            // This always removes the element at index 0, the same one the getters read.
            get_store().remove_element(FORMAT_QNAME, 0);
        }
    }

    /**
     * Gets the "version" element
     */
    public int getVersion() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(VERSION_QNAME,
                            0);
            // A missing version reads as 0, the same as an explicit 0. Use xgetVersion, which
            // returns null in that case, to tell them apart.
            if (target == null) {
                return 0;
            }
            return target.getIntValue();
        }
    }

    /**
     * Gets (as xml) the "version" element
     */
    public org.apache.xmlbeans.XmlInt xgetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(
                    VERSION_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "version" element
     */
    public void setVersion(int version) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(VERSION_QNAME,
                            0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(VERSION_QNAME);
            }
            // setIntValue stores the number as its decimal text, so 10 is written as the text 10.
            target.setIntValue(version);
        }
    }

    /**
     * Sets (as xml) the "version" element
     */
    public void xsetVersion(org.apache.xmlbeans.XmlInt version) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(
                    VERSION_QNAME, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlInt) get_store().add_element_user(
                        VERSION_QNAME);
            }
            target.set(version);
        }
    }

    /**
     * Gets array of all "product" elements
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductType[] getProductArray() {
        synchronized (monitor()) {
            check_orphaned();
            // This collects the current product children in document order into a new array. The
            // array's length does not track later inserts or removals. With three product elements
            // the array has length 3, with indexes 0 to 2.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PRODUCT_QNAME, targetList);
            com.bea.plateng.patch.dao.pio.xml.ProductType[] result = new com.bea.plateng.patch.dao.pio.xml.ProductType[targetList
                    .size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "product" element
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductType getProductArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductType target = null;
            target = (com.bea.plateng.patch.dao.pio.xml.ProductType) get_store()
                    .find_element_user(PRODUCT_QNAME,
                            i);
            // An index at or past sizeOfProductArray() finds nothing and ends here. For example,
            // with two products, getProductArray(2) throws.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "product" element
     */
    public int sizeOfProductArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PRODUCT_QNAME);
        }
    }

    /**
     * Sets array of all "product" element
     */
    public void setProductArray(com.bea.plateng.patch.dao.pio.xml.ProductType[] productArray) {
        synchronized (monitor()) {
            check_orphaned();
            // This replaces the whole product list with the array's contents, in array order.
            arraySetterHelper(productArray, PRODUCT_QNAME);
        }
    }

    /**
     * Sets ith "product" element
     */
    public void setProductArray(int i, com.bea.plateng.patch.dao.pio.xml.ProductType product) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductType target = null;
            target = (com.bea.plateng.patch.dao.pio.xml.ProductType) get_store()
                    .find_element_user(PRODUCT_QNAME,
                            i);
            // Unlike the scalar setters, this never appends: the ith product must already exist or
            // IndexOutOfBoundsException is thrown.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(product);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductType insertNewProduct(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductType target = null;
            // The new element goes before the current ith product, shifting it and later ones up
            // by one. With products at 0 and 1, insertNewProduct(0) puts the new empty one at 0
            // and moves the old ones to 1 and 2.
            target = (com.bea.plateng.patch.dao.pio.xml.ProductType) get_store()
                    .insert_element_user(PRODUCT_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductType addNewProduct() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductType target = null;
            // The new element goes after the last product, so its index equals the previous
            // sizeOfProductArray().
            target = (com.bea.plateng.patch.dao.pio.xml.ProductType) get_store()
                    .add_element_user(
                            PRODUCT_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "product" element
     */
    public void removeProduct(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later products shift down by one, so removing index 0 of three leaves the former 1
            // and 2 at 0 and 1.
            get_store().remove_element(PRODUCT_QNAME, i);
        }
    }
}
