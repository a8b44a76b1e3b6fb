/*
 * Implements the productType interface by reading and editing the underlying XML through
 * get_store(). Each accessor locks monitor() and calls check_orphaned() before touching the store.
 * Six QName constants select the nodes: four child elements in the clone namespace (product-alias,
 * clone, optional-files, required-files) and two attributes in no namespace (name, release). Gets,
 * sets and unsets work on element index 0, while addNew methods append another child. The string
 * and XmlString setters find the node and create it only if it is missing, and getters return null
 * when the node is absent.
 */
package com.bea.cie.clone.dao.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML productType(@http://xmlns.oracle.com/cie/install/clone).
 *
 * This is a complex type.
 */
public class ProductTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.cie.clone.dao.xml.ProductType
{
    /**
     * Receives the schema type this instance represents and hands it to the complex-content base
     * class, which holds the element's content.
     */
    public ProductTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names must match the document's namespace URI exactly. A child in another namespace
     * is never found, so its getter returns null.
     */
    private static final QName PRODUCTALIAS_QNAME = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "product-alias");
    private static final QName CLONE_QNAME = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "clone");
    private static final QName OPTIONALFILES_QNAME = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "optional-files");
    private static final QName REQUIREDFILES_QNAME = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "required-files");
    /**
     * The empty namespace matches unprefixed attributes such as name="x". A namespace-prefixed
     * attribute with the same local name would not match.
     */
    private static final QName NAME_QNAME = 
        new QName("", "name");
    private static final QName RELEASE_QNAME = 
        new QName("", "release");
    
    
    /**
     * Gets the "product-alias" element
     */
    public com.bea.cie.clone.dao.xml.ProductAliasType getProductAlias()
    {
        // Locking the monitor keeps this lookup from interleaving with edits made through the same
        // document on another thread.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed. A stale view fails instead of reading a dead store.
            check_orphaned();
            com.bea.cie.clone.dao.xml.ProductAliasType target = null;
            // Index 0 picks the first product-alias child. If addNewProductAlias created several,
            // only the first is visible here.
            target = (com.bea.cie.clone.dao.xml.ProductAliasType)get_store().find_element_user(PRODUCTALIAS_QNAME, 0);
            // Absence is reported as null, so callers check isSetProductAlias or null before using
            // the result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "product-alias" element
     */
    public boolean isSetProductAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every matching child, so two duplicates also give true.
            return get_store().count_elements(PRODUCTALIAS_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "product-alias" element
     */
    public void setProductAlias(com.bea.cie.clone.dao.xml.ProductAliasType productAlias)
    {
        // Delegates to the base-class helper with the singleton kind at index 0, instead of the
        // find-or-create block the string setters use.
        generatedSetterHelperImpl(productAlias, PRODUCTALIAS_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "product-alias" element
     */
    public com.bea.cie.clone.dao.xml.ProductAliasType addNewProductAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.clone.dao.xml.ProductAliasType target = null;
            // Appends even when product-alias already exists. Two calls leave two elements, and
            // getProductAlias keeps returning the first.
            target = (com.bea.cie.clone.dao.xml.ProductAliasType)get_store().add_element_user(PRODUCTALIAS_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "product-alias" element
     */
    public void unsetProductAlias()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first product-alias. Later duplicates created by addNewProductAlias
            // remain.
            get_store().remove_element(PRODUCTALIAS_QNAME, 0);
        }
    }
    
    /**
     * Gets the "clone" element
     */
    public com.bea.cie.clone.dao.xml.CloneType getClone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.clone.dao.xml.CloneType target = null;
            // Same first-match rule as product-alias: index 0 of all clone children.
            target = (com.bea.cie.clone.dao.xml.CloneType)get_store().find_element_user(CLONE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "clone" element
     */
    public boolean isSetClone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more clone children.
            return get_store().count_elements(CLONE_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "clone" element
     */
    public void setClone(com.bea.cie.clone.dao.xml.CloneType clone)
    {
        // Same singleton helper as setProductAlias, applied to the clone slot at index 0.
        generatedSetterHelperImpl(clone, CLONE_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "clone" element
     */
    public com.bea.cie.clone.dao.xml.CloneType addNewClone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.cie.clone.dao.xml.CloneType target = null;
            // Appends another clone child, even if one already exists.
            target = (com.bea.cie.clone.dao.xml.CloneType)get_store().add_element_user(CLONE_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "clone" element
     */
    public void unsetClone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first clone child.
            get_store().remove_element(CLONE_QNAME, 0);
        }
    }
    
    /**
     * Gets the "optional-files" element
     */
    public java.lang.String getOptionalFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reads through SimpleValue so the element's text comes back as a Java string.
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPTIONALFILES_QNAME, 0);
            if (target == null)
            {
                // Null means the element is absent, which is different from an element with empty
                // text.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "optional-files" element
     */
    public org.apache.xmlbeans.XmlString xgetOptionalFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns the live XmlString node, or null. Edits made through it change the document
            // directly.
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPTIONALFILES_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "optional-files" element
     */
    public boolean isSetOptionalFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OPTIONALFILES_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "optional-files" element
     */
    public void setOptionalFiles(java.lang.String optionalFiles)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finding first makes repeated calls overwrite: setOptionalFiles("a") then
            // setOptionalFiles("b") leaves one element whose text is b.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPTIONALFILES_QNAME, 0);
            if (target == null)
            {
                // The element is created only on the first set, so this setter never produces
                // duplicates.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OPTIONALFILES_QNAME);
            }
            target.setStringValue(optionalFiles);
        }
    }
    
    /**
     * Sets (as xml) the "optional-files" element
     */
    public void xsetOptionalFiles(org.apache.xmlbeans.XmlString optionalFiles)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create pattern as the string setter, but the value is given as an
            // XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPTIONALFILES_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(OPTIONALFILES_QNAME);
            }
            target.set(optionalFiles);
        }
    }
    
    /**
     * Unsets the "optional-files" element
     */
    public void unsetOptionalFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first optional-files element only.
            get_store().remove_element(OPTIONALFILES_QNAME, 0);
        }
    }
    
    /**
     * Gets the "required-files" element
     */
    public java.lang.String getRequiredFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Mirrors getOptionalFiles for required-files: first match, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REQUIREDFILES_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "required-files" element
     */
    public org.apache.xmlbeans.XmlString xgetRequiredFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live required-files node, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REQUIREDFILES_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "required-files" element
     */
    public boolean isSetRequiredFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more required-files children.
            return get_store().count_elements(REQUIREDFILES_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "required-files" element
     */
    public void setRequiredFiles(java.lang.String requiredFiles)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, so repeated calls overwrite the text of the single required-files
            // element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REQUIREDFILES_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(REQUIREDFILES_QNAME);
            }
            target.setStringValue(requiredFiles);
        }
    }
    
    /**
     * Sets (as xml) the "required-files" element
     */
    public void xsetRequiredFiles(org.apache.xmlbeans.XmlString requiredFiles)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString variant of the same find-or-create update.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REQUIREDFILES_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(REQUIREDFILES_QNAME);
            }
            target.set(requiredFiles);
        }
    }
    
    /**
     * Unsets the "required-files" element
     */
    public void unsetRequiredFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first required-files element.
            get_store().remove_element(REQUIREDFILES_QNAME, 0);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are unique on an element, so the lookup takes no index.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live name attribute node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is created only when missing, so repeated sets overwrite the one name
            // attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString variant of the name update, using the same find-or-create pattern.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets the "release" attribute
     */
    public java.lang.String getRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Release is read the same way as name: null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "release" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRelease()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live release attribute node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "release" attribute
     */
    public void setRelease(java.lang.String release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates release on the first set, then overwrites it on later calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RELEASE_QNAME);
            }
            target.setStringValue(release);
        }
    }
    
    /**
     * Sets (as xml) the "release" attribute
     */
    public void xsetRelease(org.apache.xmlbeans.XmlString release)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString variant of the release update, using the same find-or-create pattern.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RELEASE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RELEASE_QNAME);
            }
            target.set(release);
        }
    }
}
