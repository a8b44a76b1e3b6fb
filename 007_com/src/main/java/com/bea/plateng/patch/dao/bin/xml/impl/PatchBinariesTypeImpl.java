/*
 * Binds patchBinariesType in the patchbinaries namespace: an optional "format" string, an int
 * "version" and a repeating list of "product" children. Each accessor except the two product
 * setters locks the object's monitor and calls check_orphaned before reading or editing the
 * backing store by QName and index. "format" can be tested with isSetFormat and removed with
 * unsetFormat. "version" has only get and set, in plain and x-variant forms, so its absence shows
 * up only through the getters' defaults. Setters reuse the first matching child and add one only
 * when it is missing.
 */
package com.bea.plateng.patch.dao.bin.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchBinariesType(@http://www.bea.com/ns/weblogic/90/patchbinaries).
 *
 * This is a complex type.
 */
public class PatchBinariesTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bin.xml.PatchBinariesType
{
    public PatchBinariesTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs a local name with the patchbinaries namespace, and the store matches on
     * both.
     */
    private static final QName FORMAT_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "format");
    private static final QName VERSION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "version");
    private static final QName PRODUCT_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbinaries", "product");
    
    
    /**
     * Gets the "format" element
     */
    public java.lang.String getFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                // A missing "format" reads as null, not an empty string, so null marks absence.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "format" element
     */
    public org.apache.xmlbeans.XmlString xgetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT_QNAME, 0);
            // Returns null when "format" is absent.
            return target;
        }
    }
    
    /**
     * True if has "format" element
     */
    public boolean isSetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero reports true.
            return get_store().count_elements(FORMAT_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "format" element
     */
    public void setFormat(java.lang.String format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                // The element is added only on the first set; later sets overwrite it at index 0.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FORMAT_QNAME);
            }
            target.setStringValue(format);
        }
    }
    
    /**
     * Sets (as xml) the "format" element
     */
    public void xsetFormat(org.apache.xmlbeans.XmlString format)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT_QNAME, 0);
            if (target == null)
            {
                // Same find-or-add as setFormat, but the value is set from an XmlString node.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FORMAT_QNAME);
            }
            target.set(format);
        }
    }
    
    /**
     * Unsets the "format" element
     */
    public void unsetFormat()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only index 0 is removed.
            get_store().remove_element(FORMAT_QNAME, 0);
        }
    }
    
    /**
     * Gets the "version" element
     */
    public int getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                // A missing "version" reads as 0, the same as a stored 0. Since there is no
                // isSetVersion, a null from xgetVersion is how absence is detected.
                return 0;
            }
            // The stored text is converted to an int, so "3" reads as 3.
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
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(VERSION_QNAME, 0);
            // Returns null when "version" is absent.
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                // The first setVersion adds the element; later calls overwrite it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VERSION_QNAME);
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
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(VERSION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }
    
    /**
     * Gets array of all "product" elements
     */
    public com.bea.plateng.patch.dao.bin.xml.ProductType[] getProductArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The children are collected in document order into a new array, and none gives a
            // zero-length array. Products added or removed later do not resize an array already
            // returned.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PRODUCT_QNAME, targetList);
            com.bea.plateng.patch.dao.bin.xml.ProductType[] result = new com.bea.plateng.patch.dao.bin.xml.ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "product" element
     */
    public com.bea.plateng.patch.dao.bin.xml.ProductType getProductArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.ProductType target = null;
            target = (com.bea.plateng.patch.dao.bin.xml.ProductType)get_store().find_element_user(PRODUCT_QNAME, i);
            if (target == null)
            {
                // A missing element at i becomes IndexOutOfBoundsException; with two products, i =
                // 2 throws.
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
            // Use this count as the bound for the indexed getter and setter.
            return get_store().count_elements(PRODUCT_QNAME);
        }
    }
    
    /**
     * Sets array of all "product" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setProductArray(com.bea.plateng.patch.dao.bin.xml.ProductType[] productArray)
    {
        check_orphaned();
        // arraySetterHelper makes the product children match the given array.
        arraySetterHelper(productArray, PRODUCT_QNAME);
    }
    
    /**
     * Sets ith "product" element
     */
    public void setProductArray(int i, com.bea.plateng.patch.dao.bin.xml.ProductType product)
    {
        // The ARRAYITEM kind makes i address an existing entry of the product list.
        generatedSetterHelperImpl(product, PRODUCT_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public com.bea.plateng.patch.dao.bin.xml.ProductType insertNewProduct(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.ProductType target = null;
            // Inserting at i shifts the old ith product and those after it up by one.
            target = (com.bea.plateng.patch.dao.bin.xml.ProductType)get_store().insert_element_user(PRODUCT_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public com.bea.plateng.patch.dao.bin.xml.ProductType addNewProduct()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.bin.xml.ProductType target = null;
            // The new empty product goes after the last one and is filled in through the returned
            // object.
            target = (com.bea.plateng.patch.dao.bin.xml.ProductType)get_store().add_element_user(PRODUCT_QNAME);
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
            // Removing shifts the later products down by one, so any saved index above i now
            // points one element further along.
            get_store().remove_element(PRODUCT_QNAME, i);
        }
    }
}
