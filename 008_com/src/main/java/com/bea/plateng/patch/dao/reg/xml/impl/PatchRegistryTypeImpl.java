/*
 * Exposes a registry element that holds two repeating child lists, "product" and "profile", as
 * typed arrays and indexed accessors over an XMLBeans store. Each public method first locks the
 * document-wide monitor and then calls check_orphaned, both inside the same synchronized block. It
 * then delegates to get_store() with the QName of the list it touches. Reads and writes on the
 * same document therefore serialize against each other. The two lists are addressed separately by
 * QName, so a product index and a profile index count only their own kind of child.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import com.bea.plateng.patch.dao.reg.xml.PatchRegistryType;
import com.bea.plateng.patch.dao.reg.xml.ProductType;
import com.bea.plateng.patch.dao.reg.xml.ProfileType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML patchRegistryType.
 *
 * This is a complex type.
 */
public class PatchRegistryTypeImpl extends XmlComplexContentImpl implements PatchRegistryType
{
    /**
     * The schema type is handed straight to XmlComplexContentImpl, which binds this instance to
     * it; no state of its own is set here.
     */
    public PatchRegistryTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every product lookup, count, insert and removal matches on this exact namespace plus local
     * name; children with the same local name in another namespace are not counted.
     */
    private static final QName PRODUCT$0 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "product");
    /**
     * Shares the namespace with PRODUCT$0 but has a different local name, which keeps the profile
     * list separate from the product list.
     */
    private static final QName PROFILE$3 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "profile");
    
    
    /**
     * Gets array of all "product" elements
     */
    public ProductType[] getProductArray()
    {
        // Holding the monitor across the collect, size and copy steps keeps the array consistent
        // with the list if another thread edits the same document.
        synchronized (monitor())
        {
            check_orphaned();
            final List targetList = new ArrayList();
            // The store fills targetList with the product children; when there are none, the
            // result below is a zero-length array, never null.
            get_store().find_all_element_users(PRODUCT$0, targetList);
            // Sizing the array to the list lets toArray fill it in place, so the result has the
            // runtime type ProductType[] rather than Object[].
            final ProductType[] result = new ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "product" element
     */
    public ProductType getProductArray(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // A null here means fewer than i+1 products exist, for example i = 2 with two
            // products; that case is reported as IndexOutOfBoundsException rather than returned.
            target = (ProductType)get_store().find_element_user(PRODUCT$0, i);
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
    public int sizeOfProductArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PRODUCT$0);
        }
    }
    
    /**
     * Sets array of all "product" element
     */
    public void setProductArray(final ProductType[] productArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The inherited helper replaces the product list with the entries of productArray; the
            // profile list is keyed by a different QName.
            arraySetterHelper(productArray, PRODUCT$0);
        }
    }
    
    /**
     * Sets ith "product" element
     */
    public void setProductArray(final int i, final ProductType product)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // Only an existing slot can be overwritten; unlike insertNewProduct, this path never
            // grows the list.
            target = (ProductType)get_store().find_element_user(PRODUCT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The element already at position i takes its content from product; its place in the
            // list does not change.
            target.set(product);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public ProductType insertNewProduct(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // The new empty product goes in at position i and later products move up one, e.g.
            // inserting at 0 into [A, B] gives [new, A, B].
            target = (ProductType)get_store().insert_element_user(PRODUCT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public ProductType addNewProduct()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProductType target = null;
            // Appends after the last product and hands back the empty element for the caller to
            // fill.
            target = (ProductType)get_store().add_element_user(PRODUCT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "product" element
     */
    public void removeProduct(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later products shift down one place, so indexes read before this call are off by one
            // for everything after i.
            get_store().remove_element(PRODUCT$0, i);
        }
    }
    
    /**
     * Gets array of all "profile" elements
     */
    public ProfileType[] getProfileArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            final List targetList = new ArrayList();
            // Same collect-then-copy steps as getProductArray, keyed on PROFILE$3; no profiles
            // gives a zero-length array.
            get_store().find_all_element_users(PROFILE$3, targetList);
            final ProfileType[] result = new ProfileType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "profile" element
     */
    public ProfileType getProfileArray(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProfileType target = null;
            // Out-of-range i, including negative values that match no element, ends in
            // IndexOutOfBoundsException.
            target = (ProfileType)get_store().find_element_user(PROFILE$3, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "profile" element
     */
    public int sizeOfProfileArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROFILE$3);
        }
    }
    
    /**
     * Sets array of all "profile" element
     */
    public void setProfileArray(final ProfileType[] profileArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The inherited helper replaces the profile list with the entries of profileArray.
            arraySetterHelper(profileArray, PROFILE$3);
        }
    }
    
    /**
     * Sets ith "profile" element
     */
    public void setProfileArray(final int i, final ProfileType profile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProfileType target = null;
            target = (ProfileType)get_store().find_element_user(PROFILE$3, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the existing profile at i; the list length stays the same.
            target.set(profile);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "profile" element
     */
    public ProfileType insertNewProfile(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProfileType target = null;
            // Inserts an empty profile at i, pushing the profile previously there to i+1.
            target = (ProfileType)get_store().insert_element_user(PROFILE$3, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "profile" element
     */
    public ProfileType addNewProfile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProfileType target = null;
            target = (ProfileType)get_store().add_element_user(PROFILE$3);
            return target;
        }
    }
    
    /**
     * Removes the ith "profile" element
     */
    public void removeProfile(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal renumbers all later profiles down by one.
            get_store().remove_element(PROFILE$3, i);
        }
    }
}
