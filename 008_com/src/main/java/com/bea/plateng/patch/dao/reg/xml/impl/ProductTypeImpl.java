/*
 * Exposes a product element made of one "name" text child plus a repeating list of "version"
 * children. The name is handled as a single value: getters read only index 0, and setters create
 * the element on first write and overwrite it afterwards. The String accessors and the xget/xset
 * XmlString accessors reach the same underlying element. Every method locks the document monitor
 * and checks attachment before touching the store. The version list uses the same indexed array
 * pattern as the registry's lists.
 */
package com.bea.plateng.patch.dao.reg.xml.impl;

import com.bea.plateng.patch.dao.reg.xml.ProductType;
import com.bea.plateng.patch.dao.reg.xml.VersionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML productType.
 *
 * This is a complex type.
 */
public class ProductTypeImpl extends XmlComplexContentImpl implements ProductType
{
    public ProductTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * QName of the product's name child, looked up only at position 0 by all four name accessors.
     */
    private static final QName NAME$0 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "name");
    /**
     * QName of the repeating version children; the same local name is used inside a version
     * element, but lookups here only see direct children of this product.
     */
    private static final QName VERSION$2 
        = new QName("http://www.bea.com/ns/weblogic/90/patchregistry", "version");
    
    
    /**
     * Gets the "name" element
     */
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing name gives null rather than an exception, unlike the indexed list getters.
            target = (SimpleValue)get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" element
     */
    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the name element itself, or null when there is none; nothing is created on
            // read.
            target = (XmlString)get_store().find_element_user(NAME$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(final String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME$0, 0);
            // The first setName on a product without a name adds one, so repeated calls keep
            // exactly one name child and just replace its text.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(final XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add step as setName, so the XmlString and String setters never produce
            // a second name element.
            target = (XmlString)get_store().find_element_user(NAME$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NAME$0);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets array of all "version" elements
     */
    public VersionType[] getVersionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            final List targetList = new ArrayList();
            // The store collects every version child; zero versions yields an empty array.
            get_store().find_all_element_users(VERSION$2, targetList);
            final VersionType[] result = new VersionType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "version" element
     */
    public VersionType getVersionArray(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            VersionType target = null;
            // Null for a position past the end becomes IndexOutOfBoundsException, e.g. i = 1 when
            // only one version exists.
            target = (VersionType)get_store().find_element_user(VERSION$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "version" element
     */
    public int sizeOfVersionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VERSION$2);
        }
    }
    
    /**
     * Sets array of all "version" element
     */
    public void setVersionArray(final VersionType[] versionArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the version list with versionArray; the name child is keyed by a different
            // QName.
            arraySetterHelper(versionArray, VERSION$2);
        }
    }
    
    /**
     * Sets ith "version" element
     */
    public void setVersionArray(final int i, final VersionType version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            VersionType target = null;
            target = (VersionType)get_store().find_element_user(VERSION$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the existing version at i without changing the list length.
            target.set(version);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    public VersionType insertNewVersion(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            VersionType target = null;
            // Places an empty version at i and shifts later versions up by one.
            target = (VersionType)get_store().insert_element_user(VERSION$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    public VersionType addNewVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            VersionType target = null;
            // Appends an empty version after the last one and returns it for the caller to
            // populate.
            target = (VersionType)get_store().add_element_user(VERSION$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "version" element
     */
    public void removeVersion(final int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later versions move down one index after removal.
            get_store().remove_element(VERSION$2, i);
        }
    }
}
