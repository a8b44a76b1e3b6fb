/*
 * Wraps an XML document whose top-level element is productInfo in the prodinfo namespace and gives
 * typed access to it. Each accessor locks the store's monitor, calls check_orphaned, and then
 * finds or appends the productInfo child through get_store(). Reads return null when the element
 * is missing, and writes create it on demand.
 */
package com.bea.plateng.patch.dao.pio.xml.impl;

/**
 * An XML ProductInfo document.
 *
 * This is a complex type.
 */
public class ProductInfoDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.bea.plateng.patch.dao.pio.xml.ProductInfoDocument {

    public ProductInfoDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Every lookup and append in this class uses this qualified name, so the namespace and local
     * name must match the schema exactly or no element is found.
     */
    private static final javax.xml.namespace.QName PRODUCTINFO_QNAME = new javax.xml.namespace.QName(
            "http://www.bea.com/ns/weblogic/100/prodinfo",
            "productInfo");

    /**
     * Gets the "productInfo" element
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductInfoType getProductInfo() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductInfoType target = null;
            target = (com.bea.plateng.patch.dao.pio.xml.ProductInfoType) get_store()
                    .find_element_user(PRODUCTINFO_QNAME, 0);
            // A missing element yields null rather than an empty value, so callers must check
            // before use.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "productInfo" element
     */
    public void setProductInfo(com.bea.plateng.patch.dao.pio.xml.ProductInfoType productInfo) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductInfoType target = null;
            target = (com.bea.plateng.patch.dao.pio.xml.ProductInfoType) get_store()
                    .find_element_user(PRODUCTINFO_QNAME,
                            0);
            // Only the first productInfo is reused, and one is appended only when none exists, so
            // repeated calls replace content instead of adding siblings.
            if (target == null) {
                target = (com.bea.plateng.patch.dao.pio.xml.ProductInfoType) get_store()
                        .add_element_user(
                                PRODUCTINFO_QNAME);
            }
            target.set(productInfo);
        }
    }

    /**
     * Appends and returns a new empty "productInfo" element
     */
    public com.bea.plateng.patch.dao.pio.xml.ProductInfoType addNewProductInfo() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.pio.xml.ProductInfoType target = null;
            // This appends even if a productInfo already exists, so calling it twice leaves two
            // elements while getProductInfo still reads index 0.
            target = (com.bea.plateng.patch.dao.pio.xml.ProductInfoType) get_store()
                    .add_element_user(PRODUCTINFO_QNAME);
            return target;
        }
    }
}
