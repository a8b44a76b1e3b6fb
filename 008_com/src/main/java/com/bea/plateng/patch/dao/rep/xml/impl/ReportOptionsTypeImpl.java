/*
 * Backs a report-options element with an XMLBeans store. It exposes five optional string children:
 * bea_home, product_mask, release_mask, profile_mask and patch_id_mask. Each child has the same
 * six accessors. Every accessor takes the store's monitor lock, runs check_orphaned to confirm the
 * object is still attached to its document, and then works on the first child whose qualified name
 * matches that field's constant. Plain get and set convert to and from Java strings, the
 * x-prefixed pair passes XmlString objects, isSet counts matching children, and unset removes the
 * first one. The class keeps no state of its own, so every value is read live from the XML.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML reportOptionsType(@http://www.bea.com/ns/weblogic/90/patchreport).
 *
 * This is a complex type.
 */
public class ReportOptionsTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.rep.xml.ReportOptionsType
{
    /**
     * The XMLBeans type system passes in the schema type when it builds an instance for a matching
     * element, and the superclass ties the instance to that type.
     */
    public ReportOptionsTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names drive every lookup below. Matching needs both the patchreport namespace and the
     * local name, so a bea_home child in no namespace is not found and reads as absent.
     */
    private static final QName BEAHOME_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "bea_home");
    private static final QName PRODUCTMASK_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "product_mask");
    private static final QName RELEASEMASK_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "release_mask");
    private static final QName PROFILEMASK_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "profile_mask");
    private static final QName PATCHIDMASK_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "patch_id_mask");
    
    
    /**
     * Gets the "bea_home" element
     */
    public java.lang.String getBeaHome()
    {
        // Locking on the store's monitor makes the lookup and the read one step for any other
        // thread working on the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, instead of returning a stale value.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first matching child, so any later bea_home duplicates parsed
            // from input are ignored by this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BEAHOME_QNAME, 0);
            if (target == null)
            {
                // An absent element gives null, while a present empty <bea_home/> gives an empty
                // string, so callers can tell the two cases apart.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "bea_home" element
     */
    public org.apache.xmlbeans.XmlString xgetBeaHome()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString bound to the element rather than a copy. Changes made
            // through it alter the document, and null means the element is missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BEAHOME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "bea_home" element
     */
    public boolean isSetBeaHome()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting rather than finding means this reports true as soon as one or more bea_home
            // children exist.
            return get_store().count_elements(BEAHOME_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "bea_home" element
     */
    public void setBeaHome(java.lang.String beaHome)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BEAHOME_QNAME, 0);
            // This is find-or-add: the first call creates the element and later calls overwrite
            // it, so repeated sets never add a second bea_home.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BEAHOME_QNAME);
            }
            target.setStringValue(beaHome);
        }
    }
    
    /**
     * Sets (as xml) the "bea_home" element
     */
    public void xsetBeaHome(org.apache.xmlbeans.XmlString beaHome)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BEAHOME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BEAHOME_QNAME);
            }
            // set copies the content of the given XmlString into the existing element; the
            // argument object itself is not attached to this document.
            target.set(beaHome);
        }
    }
    
    /**
     * Unsets the "bea_home" element
     */
    public void unsetBeaHome()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first bea_home. If the input held two, isSetBeaHome still returns
            // true after one unset.
            get_store().remove_element(BEAHOME_QNAME, 0);
        }
    }
    
    /**
     * Gets the "product_mask" element
     */
    public java.lang.String getProductMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for bea_home, but on the product_mask name. A document with only
            // bea_home set returns null here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PRODUCTMASK_QNAME, 0);
            if (target == null)
            {
                // Null marks a missing product_mask; a present empty element yields an empty
                // string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "product_mask" element
     */
    public org.apache.xmlbeans.XmlString xgetProductMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString is the element itself, so setting its value later edits
            // product_mask in place.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PRODUCTMASK_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "product_mask" element
     */
    public boolean isSetProductMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test on the same qualified name that the getters and setters use.
            return get_store().count_elements(PRODUCTMASK_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "product_mask" element
     */
    public void setProductMask(java.lang.String productMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PRODUCTMASK_QNAME, 0);
            // Reuses the first existing product_mask if there is one; only when none exists does
            // the next line append a new child.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PRODUCTMASK_QNAME);
            }
            target.setStringValue(productMask);
        }
    }
    
    /**
     * Sets (as xml) the "product_mask" element
     */
    public void xsetProductMask(org.apache.xmlbeans.XmlString productMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PRODUCTMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PRODUCTMASK_QNAME);
            }
            // Copies the XmlString's value in, so the caller's object stays separate from this
            // document.
            target.set(productMask);
        }
    }
    
    /**
     * Unsets the "product_mask" element
     */
    public void unsetProductMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getProductMask returns null unless a second product_mask was present in
            // the parsed input.
            get_store().remove_element(PRODUCTMASK_QNAME, 0);
        }
    }
    
    /**
     * Gets the "release_mask" element
     */
    public java.lang.String getReleaseMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The release_mask lookup follows the same first-match rule, and the element's text is
            // returned unchanged as a string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RELEASEMASK_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "release_mask" element
     */
    public org.apache.xmlbeans.XmlString xgetReleaseMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when release_mask is absent; otherwise the live element, not a snapshot.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RELEASEMASK_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "release_mask" element
     */
    public boolean isSetReleaseMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more release_mask children.
            return get_store().count_elements(RELEASEMASK_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "release_mask" element
     */
    public void setReleaseMask(java.lang.String releaseMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add keeps setReleaseMask idempotent in structure: calling it twice with "a"
            // then "b" leaves one element holding "b".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RELEASEMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RELEASEMASK_QNAME);
            }
            target.setStringValue(releaseMask);
        }
    }
    
    /**
     * Sets (as xml) the "release_mask" element
     */
    public void xsetReleaseMask(org.apache.xmlbeans.XmlString releaseMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RELEASEMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RELEASEMASK_QNAME);
            }
            // Value copy into the existing or newly added release_mask.
            target.set(releaseMask);
        }
    }
    
    /**
     * Unsets the "release_mask" element
     */
    public void unsetReleaseMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the first release_mask child only.
            get_store().remove_element(RELEASEMASK_QNAME, 0);
        }
    }
    
    /**
     * Gets the "profile_mask" element
     */
    public java.lang.String getProfileMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // profile_mask is read the same way, with null for a missing element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFILEMASK_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "profile_mask" element
     */
    public org.apache.xmlbeans.XmlString xgetProfileMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live view of profile_mask, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROFILEMASK_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "profile_mask" element
     */
    public boolean isSetProfileMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts profile_mask children; zero means unset.
            return get_store().count_elements(PROFILEMASK_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "profile_mask" element
     */
    public void setProfileMask(java.lang.String profileMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for an existing profile_mask before appending, so the element count stays at
            // one after any number of sets.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFILEMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROFILEMASK_QNAME);
            }
            target.setStringValue(profileMask);
        }
    }
    
    /**
     * Sets (as xml) the "profile_mask" element
     */
    public void xsetProfileMask(org.apache.xmlbeans.XmlString profileMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROFILEMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PROFILEMASK_QNAME);
            }
            // Copies the XmlString content; the argument is not inserted into the tree.
            target.set(profileMask);
        }
    }
    
    /**
     * Unsets the "profile_mask" element
     */
    public void unsetProfileMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first profile_mask.
            get_store().remove_element(PROFILEMASK_QNAME, 0);
        }
    }
    
    /**
     * Gets the "patch_id_mask" element
     */
    public java.lang.String getPatchIdMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // patch_id_mask read, with null when absent and "" when empty.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHIDMASK_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "patch_id_mask" element
     */
    public org.apache.xmlbeans.XmlString xgetPatchIdMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the element object itself, or null when there is no patch_id_mask.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHIDMASK_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "patch_id_mask" element
     */
    public boolean isSetPatchIdMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for patch_id_mask.
            return get_store().count_elements(PATCHIDMASK_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "patch_id_mask" element
     */
    public void setPatchIdMask(java.lang.String patchIdMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add on patch_id_mask, the same as the other four setters.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHIDMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCHIDMASK_QNAME);
            }
            target.setStringValue(patchIdMask);
        }
    }
    
    /**
     * Sets (as xml) the "patch_id_mask" element
     */
    public void xsetPatchIdMask(org.apache.xmlbeans.XmlString patchIdMask)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHIDMASK_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PATCHIDMASK_QNAME);
            }
            // Copies the given value into the single patch_id_mask element.
            target.set(patchIdMask);
        }
    }
    
    /**
     * Unsets the "patch_id_mask" element
     */
    public void unsetPatchIdMask()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first patch_id_mask; the other four masks are untouched.
            get_store().remove_element(PATCHIDMASK_QNAME, 0);
        }
    }
}
