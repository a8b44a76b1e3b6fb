/*
 * Maps one workshop configuration XML element onto an XMLBeans store, exposing two repeating child
 * elements (site-definition and product-configuration) and two attributes (product-alias and
 * version). Every accessor follows the same steps: lock the object's monitor, call
 * check_orphaned(), then ask get_store() for the node keyed by one of the QName constants below.
 * Index-based reads and updates throw IndexOutOfBoundsException when no element exists at that
 * index. Attribute getters return null when the attribute is absent, and attribute setters create
 * it on first use.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition;
import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XMLBeans store-backed implementation of {@link WorkshopConfiguration}.
 */
public class WorkshopConfigurationImpl extends XmlComplexContentImpl implements WorkshopConfiguration {
    /**
     * Only passes the schema type to the base content class; all element and attribute data lives
     * in the store reached through get_store(), not in fields.
     */
    public WorkshopConfigurationImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Child elements are matched by namespace and local name together, so a site-definition
     * element in any other namespace is not found by these accessors.
     */
    private static final QName SITE_DEFINITION =
        new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "site-definition");
    private static final QName PRODUCT_CONFIGURATION =
        new QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "product-configuration");
    /**
     * Attributes use the empty namespace, which is how unprefixed XML attributes are named, unlike
     * the namespaced child elements above.
     */
    private static final QName PRODUCT_ALIAS =
        new QName("", "product-alias");
    private static final QName VERSION =
        new QName("", "version");


    /**
     * Gets array of all "site-definition" elements
     */
    public SiteDefinition[] getSiteDefinitionArray() {
        // Holding the monitor keeps a whole read or write on the store from interleaving with
        // another thread's. check_orphaned() fails fast when this object is no longer attached to
        // a document.
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // The store fills the list in document order; an empty list gives a zero-length array,
            // not null.
            get_store().find_all_element_users(SITE_DEFINITION, targetList);
            SiteDefinition[] result = new SiteDefinition[targetList.size()];
            // The array is already sized to the list, so toArray fills it in place and the cast to
            // SiteDefinition[] holds.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "site-definition" element
     */
    public SiteDefinition getSiteDefinitionArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SiteDefinition target = null;
            // A null result means there is no element at i; for example, with two site-definition
            // elements, i = 2 yields null and so the exception below.
            target = (SiteDefinition)get_store().find_element_user(SITE_DEFINITION, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "site-definition" element
     */
    public int sizeOfSiteDefinitionArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SITE_DEFINITION);
        }
    }

    /**
     * Sets array of all "site-definition" element
     */
    public void setSiteDefinitionArray(SiteDefinition[] siteDefinitionArray) {
        synchronized (monitor()) {
            check_orphaned();
            // arraySetterHelper makes the stored site-definition elements match the given array,
            // adding or removing elements until the count equals the array length.
            arraySetterHelper(siteDefinitionArray, SITE_DEFINITION);
        }
    }

    /**
     * Sets ith "site-definition" element
     */
    public void setSiteDefinitionArray(int i, SiteDefinition siteDefinition) {
        synchronized (monitor()) {
            check_orphaned();
            SiteDefinition target = null;
            target = (SiteDefinition)get_store().find_element_user(SITE_DEFINITION, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the existing element at i with siteDefinition's content,
            // so the element keeps its position among its siblings.
            target.set(siteDefinition);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "site-definition" element
     */
    public SiteDefinition insertNewSiteDefinition(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SiteDefinition target = null;
            // The new empty element goes in at position i, and the elements from i onward move up
            // by one; the caller fills in the returned object.
            target = (SiteDefinition)get_store().insert_element_user(SITE_DEFINITION, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "site-definition" element
     */
    public SiteDefinition addNewSiteDefinition() {
        synchronized (monitor()) {
            check_orphaned();
            SiteDefinition target = null;
            // Appends after the current last site-definition element, so a following
            // sizeOfSiteDefinitionArray() is one higher.
            target = (SiteDefinition)get_store().add_element_user(SITE_DEFINITION);
            return target;
        }
    }

    /**
     * Removes the ith "site-definition" element
     */
    public void removeSiteDefinition(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Elements after i shift down by one, so removing in a loop by rising index skips
            // every other element.
            get_store().remove_element(SITE_DEFINITION, i);
        }
    }

    /**
     * Gets array of all "product-configuration" elements
     */
    public ProductConfiguration[] getProductConfigurationArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Same snapshot pattern as for site-definition, keyed by PRODUCT_CONFIGURATION
            // instead.
            get_store().find_all_element_users(PRODUCT_CONFIGURATION, targetList);
            ProductConfiguration[] result = new ProductConfiguration[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "product-configuration" element
     */
    public ProductConfiguration getProductConfigurationArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProductConfiguration target = null;
            // With no product-configuration element at i the store returns null, which becomes
            // IndexOutOfBoundsException rather than a null return.
            target = (ProductConfiguration)get_store().find_element_user(PRODUCT_CONFIGURATION, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "product-configuration" element
     */
    public int sizeOfProductConfigurationArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PRODUCT_CONFIGURATION);
        }
    }

    /**
     * Sets array of all "product-configuration" element
     */
    public void setProductConfigurationArray(ProductConfiguration[] productConfigurationArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces all product-configuration elements at once; the site-definition elements
            // are left as they are because the helper works only on this QName.
            arraySetterHelper(productConfigurationArray, PRODUCT_CONFIGURATION);
        }
    }

    /**
     * Sets ith "product-configuration" element
     */
    public void setProductConfigurationArray(int i, ProductConfiguration productConfiguration) {
        synchronized (monitor()) {
            check_orphaned();
            ProductConfiguration target = null;
            target = (ProductConfiguration)get_store().find_element_user(PRODUCT_CONFIGURATION, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the element already at i instead of inserting the given
            // object.
            target.set(productConfiguration);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "product-configuration" element
     */
    public ProductConfiguration insertNewProductConfiguration(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ProductConfiguration target = null;
            target = (ProductConfiguration)get_store().insert_element_user(PRODUCT_CONFIGURATION, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "product-configuration" element
     */
    public ProductConfiguration addNewProductConfiguration() {
        synchronized (monitor()) {
            check_orphaned();
            ProductConfiguration target = null;
            target = (ProductConfiguration)get_store().add_element_user(PRODUCT_CONFIGURATION);
            return target;
        }
    }

    /**
     * Removes the ith "product-configuration" element
     */
    public void removeProductConfiguration(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PRODUCT_CONFIGURATION, i);
        }
    }

    /**
     * Gets the "product-alias" attribute
     */
    public java.lang.String getProductAlias() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent attribute yields null here, so callers can tell "not set" from an empty
            // string.
            target = (SimpleValue)get_store().find_attribute_user(PRODUCT_ALIAS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "product-alias" attribute
     */
    public XmlString xgetProductAlias() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString node itself, or null when the attribute is not present;
            // no attribute is created on read.
            target = (XmlString)get_store().find_attribute_user(PRODUCT_ALIAS);
            return target;
        }
    }

    /**
     * Sets the "product-alias" attribute
     */
    public void setProductAlias(java.lang.String productAlias) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is created only when missing, so repeated calls reuse one attribute
            // instead of adding duplicates.
            target = (SimpleValue)get_store().find_attribute_user(PRODUCT_ALIAS);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(PRODUCT_ALIAS);
            }
            target.setStringValue(productAlias);
        }
    }

    /**
     * Sets (as xml) the "product-alias" attribute
     */
    public void xsetProductAlias(XmlString productAlias) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PRODUCT_ALIAS);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(PRODUCT_ALIAS);
            }
            // Sets the value from the given XmlString on the attribute node that this element
            // owns.
            target.set(productAlias);
        }
    }

    /**
     * Gets the "version" attribute
     */
    public java.lang.String getVersion() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same null-when-absent rule as getProductAlias, applied to the unqualified version
            // attribute.
            target = (SimpleValue)get_store().find_attribute_user(VERSION);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "version" attribute
     */
    public XmlString xgetVersion() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VERSION);
            return target;
        }
    }

    /**
     * Sets the "version" attribute
     */
    public void setVersion(java.lang.String version) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Creates the version attribute on first set, then writes the string value into it.
            target = (SimpleValue)get_store().find_attribute_user(VERSION);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(VERSION);
            }
            target.setStringValue(version);
        }
    }

    /**
     * Sets (as xml) the "version" attribute
     */
    public void xsetVersion(XmlString version) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VERSION);
            if (target == null) {
                // As in xsetProductAlias, the attribute is added first if absent so that target is
                // never null when set() runs.
                target = (XmlString)get_store().add_attribute_user(VERSION);
            }
            target.set(version);
        }
    }
}
