/*
 * Binds a product description complex type to the XML store as eight single-valued string
 * children: name, version, installed components, product and patch directories, and Java home,
 * version and vendor. Each child has the same four accessors: a String getter and a typed
 * XmlString getter that read the first matching child and return null when it is absent, and a
 * String setter and a typed setter that reuse the first matching child or append one when none
 * exists. All of them lock on monitor() and call check_orphaned() before touching get_store(), so
 * calls sharing that lock are serialized.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ProductDescType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductDescTypeImpl extends XmlComplexContentImpl implements ProductDescType {
    public ProductDescTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified names of the eight children, all in one namespace; each accessor group below
     * passes exactly one of these to the store, so a constant that names no element present in the
     * XML makes its getters return null.
     */
    private static final QName PRODUCT_NAME$0 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "productName");
    private static final QName PRODUCT_VERSION$2 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "productVersion");
    private static final QName INSTALLED_COMPONENTS$4 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "installedComponents");
    private static final QName PROD_DIR$6 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "prodDir");
    private static final QName PATCH_DIR$8 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "patchDir");
    private static final QName JAVA_HOME$10 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "javaHome");
    private static final QName JAVA_VERSION$12 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "javaVersion");
    private static final QName JAVA_VENDOR$14 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "javaVendor");

    /**
     * Reads the text of the first productName child; null signals the element is absent, while an
     * empty element gives an empty string.
     */
    public String getProductName() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PRODUCT_NAME$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed handle on the same child, null when absent; it serves callers that need the XmlString
     * object itself rather than its text.
     */
    public XmlString xgetProductName() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PRODUCT_NAME$0, 0);
            string = target;
        }
        return string;
    }

    /**
     * Find-or-create: on a description without productName, the call appends the element and
     * stores the text; a second call rewrites that same element.
     */
    public void setProductName(String productName) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PRODUCT_NAME$0, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(PRODUCT_NAME$0);
            }
            target.setStringValue(productName);
        }
    }

    /**
     * Same lookup as setProductName, then set() replaces the child's content with the given
     * XmlString's content.
     */
    public void xsetProductName(XmlString productName) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PRODUCT_NAME$0, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(PRODUCT_NAME$0);
            }
            target.set(productName);
        }
    }

    /**
     * Version text from the first productVersion child, or null when none exists.
     */
    public String getProductVersion() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PRODUCT_VERSION$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Does not create productVersion; a null result means the element is missing, not that it is
     * empty.
     */
    public XmlString xgetProductVersion() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PRODUCT_VERSION$2, 0);
            string = target;
        }
        return string;
    }

    /**
     * Writes to index 0 only, so a document carrying several productVersion children keeps the
     * later ones unchanged.
     */
    public void setProductVersion(String productVersion) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PRODUCT_VERSION$2, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(PRODUCT_VERSION$2);
            }
            target.setStringValue(productVersion);
        }
    }

    /**
     * Typed counterpart of setProductVersion; it also appends the element first when it is
     * missing.
     */
    public void xsetProductVersion(XmlString productVersion) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PRODUCT_VERSION$2, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(PRODUCT_VERSION$2);
            }
            target.set(productVersion);
        }
    }

    /**
     * installedComponents is returned as one string; this accessor does not split it into parts.
     */
    public String getInstalledComponents() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(INSTALLED_COMPONENTS$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the store's own child, so changing it changes the document; null when absent.
     */
    public XmlString xgetInstalledComponents() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(INSTALLED_COMPONENTS$4, 0);
            string = target;
        }
        return string;
    }

    /**
     * Creates installedComponents on the first write and overwrites its whole text on later
     * writes.
     */
    public void setInstalledComponents(String installedComponents) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(INSTALLED_COMPONENTS$4, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(INSTALLED_COMPONENTS$4);
            }
            target.setStringValue(installedComponents);
        }
    }

    /**
     * Copies the given value's content into the first installedComponents child after the
     * find-or-create step.
     */
    public void xsetInstalledComponents(XmlString installedComponents) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(INSTALLED_COMPONENTS$4, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(INSTALLED_COMPONENTS$4);
            }
            target.set(installedComponents);
        }
    }

    /**
     * Directory text exactly as stored; this accessor does no path handling or normalization.
     */
    public String getProdDir() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PROD_DIR$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Null when prodDir is missing; this read adds no element.
     */
    public XmlString xgetProdDir() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PROD_DIR$6, 0);
            string = target;
        }
        return string;
    }

    /**
     * Adds prodDir if missing, then sets its text; e.g. two calls leave one prodDir holding the
     * second value.
     */
    public void setProdDir(String prodDir) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PROD_DIR$6, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(PROD_DIR$6);
            }
            target.setStringValue(prodDir);
        }
    }

    /**
     * Typed setter sharing the find-or-create path of setProdDir.
     */
    public void xsetProdDir(XmlString prodDir) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PROD_DIR$6, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(PROD_DIR$6);
            }
            target.set(prodDir);
        }
    }

    /**
     * Text of the first patchDir child, or null when the document has none.
     */
    public String getPatchDir() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PATCH_DIR$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Read-only lookup: a null return leaves the document unchanged.
     */
    public XmlString xgetPatchDir() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PATCH_DIR$8, 0);
            string = target;
        }
        return string;
    }

    /**
     * The first call appends patchDir; later calls rewrite that same child, so this method adds at
     * most one.
     */
    public void setPatchDir(String patchDir) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PATCH_DIR$8, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(PATCH_DIR$8);
            }
            target.setStringValue(patchDir);
        }
    }

    /**
     * Replaces the content of patchDir with the argument's content, appending the element first
     * when absent.
     */
    public void xsetPatchDir(XmlString patchDir) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PATCH_DIR$8, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(PATCH_DIR$8);
            }
            target.set(patchDir);
        }
    }

    /**
     * javaHome text from index 0, or null when the child is absent.
     */
    public String getJavaHome() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_HOME$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed javaHome child or null; nothing is created here.
     */
    public XmlString xgetJavaHome() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_HOME$10, 0);
            string = target;
        }
        return string;
    }

    /**
     * On the first call the element is appended, on later calls its text is replaced.
     */
    public void setJavaHome(String javaHome) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_HOME$10, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(JAVA_HOME$10);
            }
            target.setStringValue(javaHome);
        }
    }

    /**
     * XmlString variant of setJavaHome with the same lookup and creation step.
     */
    public void xsetJavaHome(XmlString javaHome) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_HOME$10, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(JAVA_HOME$10);
            }
            target.set(javaHome);
        }
    }

    /**
     * Returns the stored version string as is; it is not parsed or compared here.
     */
    public String getJavaVersion() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_VERSION$12, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed view of javaVersion, or null when absent.
     */
    public XmlString xgetJavaVersion() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_VERSION$12, 0);
            string = target;
        }
        return string;
    }

    /**
     * Find-or-create then setStringValue, so the element exists once this returns.
     */
    public void setJavaVersion(String javaVersion) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_VERSION$12, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(JAVA_VERSION$12);
            }
            target.setStringValue(javaVersion);
        }
    }

    /**
     * Typed setter for javaVersion; set() copies the argument's content rather than placing the
     * argument into the document.
     */
    public void xsetJavaVersion(XmlString javaVersion) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_VERSION$12, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(JAVA_VERSION$12);
            }
            target.set(javaVersion);
        }
    }

    /**
     * Text of the first javaVendor child, or null when there is none.
     */
    public String getJavaVendor() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_VENDOR$14, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the javaVendor element without creating it.
     */
    public XmlString xgetJavaVendor() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_VENDOR$14, 0);
            string = target;
        }
        return string;
    }

    /**
     * Appends javaVendor when missing, then writes the text.
     */
    public void setJavaVendor(String javaVendor) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(JAVA_VENDOR$14, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(JAVA_VENDOR$14);
            }
            target.setStringValue(javaVendor);
        }
    }

    /**
     * Typed javaVendor setter following the same find-or-create path.
     */
    public void xsetJavaVendor(XmlString javaVendor) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(JAVA_VENDOR$14, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(JAVA_VENDOR$14);
            }
            target.set(javaVendor);
        }
    }
}
