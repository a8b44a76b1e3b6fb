/*
 * Maps a patch catalog element to Java: one int version child plus two repeated child lists,
 * product and patchDependency. Each accessor locks the document-wide monitor and verifies that the
 * object is still attached to its store. It then finds, counts, adds, inserts or removes children
 * by the qualified name in one of the three static fields. The version has a plain int view and an
 * XmlInt view, and both setters create the element when it is absent. Both lists offer whole-array
 * get and set, get and set by index that fail with IndexOutOfBoundsException on a missing
 * position, and insert or append of new empty elements.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

/**
 * An XML type.
 *
 */
public class PatchCatalogTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.cat.xml.PatchCatalogType
{
    
    /**
     * Receives the schema type from the XMLBeans type system and only passes it to the superclass.
     */
    public PatchCatalogTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified names of the three child elements in the catalog namespace; the store matches
     * children by these exact names, so a wrong namespace makes every lookup miss.
     */
    private static final javax.xml.namespace.QName VERSION$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "version");
    private static final javax.xml.namespace.QName PRODUCT$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "product");
    private static final javax.xml.namespace.QName PATCHDEPENDENCY$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchDependency");
    
    
    /**
     * Gets the "version" element
     */
    public int getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first version element only.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                // An absent version reads as 0, the same as an explicit 0; xgetVersion returns
                // null when the element is missing and so can tell the two cases apart.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" element
     */
    public org.apache.xmlbeans.XmlInt xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            // Not checked for null, so the caller gets null when no version element exists.
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(VERSION$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "version" element
     */
    public void setVersion(int version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                // Creates the version element on first set, so a later getVersion finds it at
                // position 0 instead of returning the default 0.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VERSION$0);
            }
            target.setIntValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" element
     */
    public void xsetVersion(org.apache.xmlbeans.XmlInt version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(VERSION$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(VERSION$0);
            }
            // Puts the XmlInt's value into the existing or newly added version element.
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "product" elements
     */
    public com.bea.plateng.patch.dao.cat.xml.ProductType[] getProductArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The list is gathered in document order and then copied into a newly built array on
            // each call, so changing the array's length does not add or remove products; use the
            // set, insert, add and remove methods for that.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PRODUCT$2, targetList);
            com.bea.plateng.patch.dao.cat.xml.ProductType[] result = new com.bea.plateng.patch.dao.cat.xml.ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "product" element
     */
    public com.bea.plateng.patch.dao.cat.xml.ProductType getProductArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.ProductType target = null;
            // Null here means no product at index i, for example i = 0 on a catalog with no
            // products, and it becomes IndexOutOfBoundsException.
            target = (com.bea.plateng.patch.dao.cat.xml.ProductType)get_store().find_element_user(PRODUCT$2, i);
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
            return get_store().count_elements(PRODUCT$2);
        }
    }
    
    /**
     * Sets array of all "product" element
     */
    public void setProductArray(com.bea.plateng.patch.dao.cat.xml.ProductType[] productArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the product children match the given array in count and
            // order.
            arraySetterHelper(productArray, PRODUCT$2);
        }
    }
    
    /**
     * Sets ith "product" element
     */
    public void setProductArray(int i, com.bea.plateng.patch.dao.cat.xml.ProductType product)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.ProductType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.ProductType)get_store().find_element_user(PRODUCT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the product already at index i rather than putting the
            // argument object into the document.
            target.set(product);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public com.bea.plateng.patch.dao.cat.xml.ProductType insertNewProduct(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.ProductType target = null;
            // The new empty product goes at position i, and those at i and beyond move up by one.
            target = (com.bea.plateng.patch.dao.cat.xml.ProductType)get_store().insert_element_user(PRODUCT$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public com.bea.plateng.patch.dao.cat.xml.ProductType addNewProduct()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.ProductType target = null;
            // Appends after the last existing product; the caller fills in the returned empty
            // element.
            target = (com.bea.plateng.patch.dao.cat.xml.ProductType)get_store().add_element_user(PRODUCT$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "product" element
     */
    public void removeProduct(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later products move down by one, so when removing several, go from the highest index
            // down.
            get_store().remove_element(PRODUCT$2, i);
        }
    }
    
    /**
     * Gets array of all "patchDependency" elements
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchDependencyType[] getPatchDependencyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Uses the same collection pattern as the product list, keyed by PATCHDEPENDENCY$4,
            // and yields an empty array when there are no dependencies.
            get_store().find_all_element_users(PATCHDEPENDENCY$4, targetList);
            com.bea.plateng.patch.dao.cat.xml.PatchDependencyType[] result = new com.bea.plateng.patch.dao.cat.xml.PatchDependencyType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchDependency" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchDependencyType getPatchDependencyArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchDependencyType target = null;
            // A missing index, for example i = 2 with two dependencies at 0 and 1, gives null and
            // therefore an exception.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType)get_store().find_element_user(PATCHDEPENDENCY$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchDependency" element
     */
    public int sizeOfPatchDependencyArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PATCHDEPENDENCY$4);
        }
    }
    
    /**
     * Sets array of all "patchDependency" element
     */
    public void setPatchDependencyArray(com.bea.plateng.patch.dao.cat.xml.PatchDependencyType[] patchDependencyArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the patchDependency children match the given array in count and order.
            arraySetterHelper(patchDependencyArray, PATCHDEPENDENCY$4);
        }
    }
    
    /**
     * Sets ith "patchDependency" element
     */
    public void setPatchDependencyArray(int i, com.bea.plateng.patch.dao.cat.xml.PatchDependencyType patchDependency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchDependencyType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType)get_store().find_element_user(PATCHDEPENDENCY$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the existing dependency at index i, keeping its position.
            target.set(patchDependency);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchDependency" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchDependencyType insertNewPatchDependency(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchDependencyType target = null;
            // Elements at i and beyond move up by one after the insert.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType)get_store().insert_element_user(PATCHDEPENDENCY$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchDependency" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchDependencyType addNewPatchDependency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchDependencyType target = null;
            // Appends a new empty dependency after the last one.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchDependencyType)get_store().add_element_user(PATCHDEPENDENCY$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchDependency" element
     */
    public void removePatchDependency(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later dependencies move down by one after removal.
            get_store().remove_element(PATCHDEPENDENCY$4, i);
        }
    }
}
