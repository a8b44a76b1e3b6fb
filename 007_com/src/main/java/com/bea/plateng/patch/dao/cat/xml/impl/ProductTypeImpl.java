/*
 * Gives synchronized access to a product element with a single name string and a repeating list of
 * version elements. Every accessor locks the monitor and checks that the object is still attached
 * to its store before reading or changing children by their QName. The name is handled through the
 * first matching child only. The version list supports reading all or one by index, counting,
 * replacing the whole list or one entry, inserting, appending and removing, all addressed by
 * position among the version children.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.ProductType;
import com.bea.plateng.patch.dao.cat.xml.VersionType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The ProductType holds a product name and the list of its "version" elements.
 */
public class ProductTypeImpl extends XmlComplexContentImpl implements ProductType
{

    /**
     * Passes the schema type to the base class, whose store holds the name and version children.
     */
    public ProductTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both names share one namespace, so elements with these local names in another namespace are
     * not matched.
     */
    private static final QName NAME_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "name");
    private static final QName VERSION_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "version");

    /**
     * Gets the "name" element
     */
    public String getName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the first name child's text, or null when there is no name element.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" element
     */
    public XmlString xgetName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "name" element
     */
    public void setName(String name)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Appends a name child only when none exists, so repeated calls overwrite the
                // first one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(XmlString name)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NAME_QNAME);
            }
            target.set(name);
        }
    }

    /**
     * Gets array of all "version" elements
     */
    public VersionType[] getVersionArray()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Collects the version children in document order into a fresh list, then copies them
            // into a new array; replacing entries in the returned array does not change the
            // document.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(VERSION_QNAME, targetList);
            com.bea.plateng.patch.dao.cat.xml.VersionType[] result = new com.bea.plateng.patch.dao.cat.xml.VersionType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "version" element
     */
    public VersionType getVersionArray(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            VersionType target = null;
            // Indexes count only version children; with two versions, index 2 finds nothing and
            // the next step throws.
            target = (VersionType)get_store().find_element_user(VERSION_QNAME, i);
            if (target == null)
            {
                // A missing index is reported as an exception rather than null, unlike the
                // single-element getters.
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
        synchronized(monitor())
        {
            check_orphaned();
            // The count covers only version children, so it is the upper bound for the indexed
            // getters and setters.
            return get_store().count_elements(VERSION_QNAME);
        }
    }

    /**
     * Sets array of all "version" element
     */
    public void setVersionArray(VersionType[] versionArray)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the version children match the given array as a whole, so
            // this replaces the entire list rather than merging.
            arraySetterHelper(versionArray, VERSION_QNAME);
        }
    }

    /**
     * Sets ith "version" element
     */
    public void setVersionArray(int i, VersionType version)
    {
        synchronized(monitor())
        {
            check_orphaned();
            VersionType target = null;
            target = (VersionType)get_store().find_element_user(VERSION_QNAME, i);
            if (target == null)
            {
                // Only an existing position can be overwritten; growing the list needs
                // insertNewVersion or addNewVersion.
                throw new IndexOutOfBoundsException();
            }
            // Copies the given version's content into the element at position i; the argument
            // object itself is not attached.
            target.set(version);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "version" element
     */
    public VersionType insertNewVersion(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            VersionType target = null;
            // The new empty element takes position i, so with versions at 0 and 1,
            // insertNewVersion(0) moves the old first version to index 1.
            target = (VersionType)get_store().insert_element_user(VERSION_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "version" element
     */
    public VersionType addNewVersion()
    {
        synchronized(monitor())
        {
            check_orphaned();
            VersionType target = null;
            // The new empty element goes after the existing version children, so its index equals
            // the count before the call.
            target = (VersionType)get_store().add_element_user(VERSION_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "version" element
     */
    public void removeVersion(int i)
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removing position i shifts later versions down by one, so indexes taken before the
            // call may no longer point at the same element.
            get_store().remove_element(VERSION_QNAME, i);
        }
    }
}
