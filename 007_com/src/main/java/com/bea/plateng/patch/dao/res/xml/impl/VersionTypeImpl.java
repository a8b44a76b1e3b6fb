/*
 * Implements VersionType over the XMLBeans store: one version string element plus an ordered list
 * of resource elements, all addressed by QName. Most accessors lock monitor() and call
 * check_orphaned() before touching the store. The two setResourceArray overloads instead delegate
 * to inherited helpers rather than working on the store directly. Resource methods count positions
 * among resource children only, so the version element never takes up an index.
 */
package com.bea.plateng.patch.dao.res.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML versionType(@http://www.bea.com/ns/weblogic/90/patchresources).
 *
 * This is a complex type.
 */
public class VersionTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.res.xml.VersionType
{
    public VersionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName carries the namespace, so version or resource children in another namespace are
     * never counted or returned.
     */
    private static final QName VERSION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "version");
    private static final QName RESOURCE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "resource");
    
    
    /**
     * Gets the "version" element
     */
    public java.lang.String getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" element
     */
    public org.apache.xmlbeans.XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "version" element
     */
    public void setVersion(java.lang.String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first version child is looked up; a missing one is appended before the
            // string is written, so the element exists after any call to this setter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VERSION_QNAME);
            }
            target.setStringValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" element
     */
    public void xsetVersion(org.apache.xmlbeans.XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "resource" elements
     */
    public com.bea.plateng.patch.dao.res.xml.ResourceType[] getResourceArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every resource child into the list in document order; with none, the result
            // is an empty array rather than null.
            get_store().find_all_element_users(RESOURCE_QNAME, targetList);
            com.bea.plateng.patch.dao.res.xml.ResourceType[] result = new com.bea.plateng.patch.dao.res.xml.ResourceType[targetList.size()];
            // The array is sized exactly from the list, so toArray fills it instead of allocating
            // a new one.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "resource" element
     */
    public com.bea.plateng.patch.dao.res.xml.ResourceType getResourceArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.res.xml.ResourceType target = null;
            // i counts resource children only, starting from 0; with 2 resources, for example, i =
            // 2 finds nothing.
            target = (com.bea.plateng.patch.dao.res.xml.ResourceType)get_store().find_element_user(RESOURCE_QNAME, i);
            if (target == null)
            {
                // An index with no matching child ends here as IndexOutOfBoundsException rather
                // than as a null result.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "resource" element
     */
    public int sizeOfResourceArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RESOURCE_QNAME);
        }
    }
    
    /**
     * Sets array of all "resource" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setResourceArray(com.bea.plateng.patch.dao.res.xml.ResourceType[] resourceArray)
    {
        check_orphaned();
        // arraySetterHelper replaces the resource children with the entries of the given array.
        arraySetterHelper(resourceArray, RESOURCE_QNAME);
    }
    
    /**
     * Sets ith "resource" element
     */
    public void setResourceArray(int i, com.bea.plateng.patch.dao.res.xml.ResourceType resource)
    {
        // KIND_SETTERHELPER_ARRAYITEM tells the helper to write into the existing i-th resource
        // instead of adding a new one.
        generatedSetterHelperImpl(resource, RESOURCE_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "resource" element
     */
    public com.bea.plateng.patch.dao.res.xml.ResourceType insertNewResource(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.res.xml.ResourceType target = null;
            // Inserts before the current i-th resource, shifting it and later ones up by one; with
            // resources at 0..2, insertNewResource(1) moves the old index-1 entry to index 2.
            target = (com.bea.plateng.patch.dao.res.xml.ResourceType)get_store().insert_element_user(RESOURCE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "resource" element
     */
    public com.bea.plateng.patch.dao.res.xml.ResourceType addNewResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.res.xml.ResourceType target = null;
            // The new resource is empty; the caller fills its id and other children through the
            // returned object.
            target = (com.bea.plateng.patch.dao.res.xml.ResourceType)get_store().add_element_user(RESOURCE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "resource" element
     */
    public void removeResource(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later resources move down by one, so removing in a loop from index 0 upward skips
            // entries, while removing from the highest index down does not.
            get_store().remove_element(RESOURCE_QNAME, i);
        }
    }
}
