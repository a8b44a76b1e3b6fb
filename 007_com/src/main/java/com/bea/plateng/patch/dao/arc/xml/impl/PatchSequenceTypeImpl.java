/*
 * Implements a complex XML type whose content is a "patchId" string element and a "sequence" int
 * element in the patcharchive namespace. Each accessor locks the object's monitor, checks that the
 * object is still attached to a store, then finds the first child element with the matching QName.
 * Plain getters convert that child's text to a Java value, returning null or 0 when it is absent,
 * while x-getters return the live typed XML object or null. Setters overwrite the first matching
 * child and append a new one only when none exists, so repeated calls never create duplicates.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchSequenceType(@http://www.bea.com/ns/weblogic/90/patcharchive).
 *
 * This is a complex type.
 */
public class PatchSequenceTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.arc.xml.PatchSequenceType
{
    /**
     * Called with the schema type for this complex type, which the base class uses to interpret
     * the content.
     */
    public PatchSequenceTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names must match the schema's element name and namespace exactly; a lookup under any other
     * QName finds nothing and reads as absent.
     */
    private static final QName PATCHID_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "patchId");
    private static final QName SEQUENCE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "sequence");
    
    
    /**
     * Gets the "patchId" element
     */
    public java.lang.String getPatchId()
    {
        // Holding the monitor keeps each lookup-then-read, or lookup-then-add, step atomic against
        // other threads using the same monitor.
        synchronized (monitor())
        {
            // Fails before touching the store if this object no longer belongs to one.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first patchId child; any later ones are never read here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
            {
                // An absent element yields null rather than an exception.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "patchId" element
     */
    public org.apache.xmlbeans.XmlString xgetPatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHID_QNAME, 0);
            // Returns the stored element itself, so setting it changes the document; null means
            // there is no patchId.
            return target;
        }
    }
    
    /**
     * Sets the "patchId" element
     */
    public void setPatchId(java.lang.String patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add: an existing first element is overwritten, otherwise a new one is
            // appended at the end of this element's content.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCHID_QNAME);
            }
            target.setStringValue(patchId);
        }
    }
    
    /**
     * Sets (as xml) the "patchId" element
     */
    public void xsetPatchId(org.apache.xmlbeans.XmlString patchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PATCHID_QNAME);
            }
            // Takes over the value of the given XmlString rather than linking to that object.
            target.set(patchId);
        }
    }
    
    /**
     * Gets the "sequence" element
     */
    public int getSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCE_QNAME, 0);
            if (target == null)
            {
                // An absent sequence reads as 0, the same as a stored 0; xgetSequence tells them
                // apart because it returns null when the element is missing.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "sequence" element
     */
    public org.apache.xmlbeans.XmlInt xgetSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            // Live XmlInt or null, following the same pattern as xgetPatchId.
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(SEQUENCE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "sequence" element
     */
    public void setSequence(int sequence)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCE_QNAME, 0);
            // Same find-or-add rule as setPatchId, so calling setSequence(3) and then
            // setSequence(5) leaves one element holding 5.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SEQUENCE_QNAME);
            }
            target.setIntValue(sequence);
        }
    }
    
    /**
     * Sets (as xml) the "sequence" element
     */
    public void xsetSequence(org.apache.xmlbeans.XmlInt sequence)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlInt target = null;
            target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(SEQUENCE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(SEQUENCE_QNAME);
            }
            // Copies the value of the given XmlInt into the stored element.
            target.set(sequence);
        }
    }
}
