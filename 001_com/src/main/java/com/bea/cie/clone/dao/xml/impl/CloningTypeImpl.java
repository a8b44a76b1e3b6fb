/*
 * Binds the "cloning" element type: an ordered, repeatable list of namespaced "product" children
 * plus two optional unnamespaced attributes, "name" and "release". Product accessors address
 * children by zero-based position in the store. Indexes therefore shift after inserts and
 * removals, and a position is only valid against the current count. Each method takes the
 * document-wide store monitor and calls check_orphaned before touching the store; attribute
 * setters create a missing attribute on first write and overwrite it afterwards.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.CloningType;
import com.bea.cie.clone.dao.xml.ProductType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class CloningTypeImpl extends XmlComplexContentImpl implements CloningType
{
    public CloningTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children match only on this exact namespace and local name, while NAME$2 and RELEASE$4 use
     * the empty namespace as plain attributes.
     */
    private static final QName PRODUCT$0 = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "product");
    private static final QName NAME$2 = 
        new QName("", "name");
    private static final QName RELEASE$4 = 
        new QName("", "release");
    
    
    /**
     * Gets array of all "product" elements
     */
    @Override
    public ProductType[] getProductArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList<>();
            // Collects the live product elements in document order; the array built from them is a
            // snapshot, so later inserts or removals leave it unchanged, though editing an entry
            // edits the document.
            get_store().find_all_element_users(PRODUCT$0, targetList);
            ProductType[] result = new ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "product" element
     */
    @Override
    public ProductType getProductArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            target = (ProductType)get_store().find_element_user(PRODUCT$0, i);
            // No product exists at position i, for example when i equals sizeOfProductArray(), so
            // this throws instead of returning null.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "product" element
     */
    @Override
    public int sizeOfProductArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only children named PRODUCT$0, the same set the index-based methods number
            // from zero.
            return get_store().count_elements(PRODUCT$0);
        }
    }
    
    /**
     * Sets array of all "product" element
     */
    @Override
    public void setProductArray(ProductType[] productArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the product children match the array: extra existing
            // elements are removed and missing ones added, so three products set from a two-entry
            // array leave two, each holding a copy of the matching entry.
            arraySetterHelper(productArray, PRODUCT$0);
        }
    }
    
    /**
     * Sets ith "product" element
     */
    @Override
    public void setProductArray(int i, ProductType product)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            target = (ProductType)get_store().find_element_user(PRODUCT$0, i);
            // Unlike the attribute setters, no element is created here: i must already name an
            // existing product, and growing the list goes through insertNewProduct or
            // addNewProduct.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's contents into the existing element at i.
            target.set(product);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    @Override
    public ProductType insertNewProduct(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // The new empty element takes index i, and the products previously at i and beyond
            // each move up by one.
            target = (ProductType)get_store().insert_element_user(PRODUCT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    @Override
    public ProductType addNewProduct()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // Added after the last product, so its index equals the previous sizeOfProductArray().
            target = (ProductType)get_store().add_element_user(PRODUCT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "product" element
     */
    @Override
    public void removeProduct(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later products shift down by one: removing index 0 and then index 1 from products A,
            // B, C removes A and C, leaving B.
            get_store().remove_element(PRODUCT$0, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    @Override
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
                // An absent attribute yields null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    @Override
    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live attribute node, or null when absent.
            target = (XmlString)get_store().find_attribute_user(NAME$2);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    @Override
    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
                // Created on first write; later calls overwrite the same attribute.
                target = (SimpleValue)get_store().add_attribute_user(NAME$2);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    @Override
    public void xsetName(XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NAME$2);
            }
            // Copies the given value in; the argument is not attached.
            target.set(name);
        }
    }
    
    /**
     * Gets the "release" attribute
     */
    @Override
    public String getRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RELEASE$4);
            if (target == null)
            {
                // Null when no release attribute is present.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "release" attribute
     */
    @Override
    public XmlString xgetRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RELEASE$4);
            return target;
        }
    }
    
    /**
     * Sets the "release" attribute
     */
    @Override
    public void setRelease(String release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RELEASE$4);
            if (target == null)
            {
                // Same create-on-first-write rule as setName.
                target = (SimpleValue)get_store().add_attribute_user(RELEASE$4);
            }
            target.setStringValue(release);
        }
    }
    
    /**
     * Sets (as xml) the "release" attribute
     */
    @Override
    public void xsetRelease(XmlString release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RELEASE$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(RELEASE$4);
            }
            target.set(release);
        }
    }
}
