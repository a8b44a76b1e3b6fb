/*
 * Reads and writes five child elements of a patch backup XML element (target, entry, thisPatch,
 * priorPatch and nextPatch) directly in the XMLBeans store behind the object. Every accessor first
 * locks the document monitor and checks that the object is still attached. It then looks up the
 * first child whose QName matches one of the constants. Plain getters return the text or null, and
 * x-getters return the stored XmlString node or null. Setters overwrite the first existing child
 * or append a new one. Only the last four elements have isSet and unset methods; target has
 * neither.
 */
package com.bea.plateng.patch.dao.bak.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML patchBackupType(@http://www.bea.com/ns/weblogic/90/patchbackup).
 *
 * This is a complex type.
 */
public class PatchBackupTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.bak.xml.PatchBackupType
{
    /**
     * Hands the schema type to the complex-content base class, which binds this instance to that
     * type's element and attribute layout.
     */
    public PatchBackupTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared patchbackup namespace with one local child name, and the store
     * matches on both parts, so a child named target in another namespace is not found by these
     * accessors.
     */
    private static final QName TARGET_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "target");
    private static final QName ENTRY_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "entry");
    private static final QName THISPATCH_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "thisPatch");
    private static final QName PRIORPATCH_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "priorPatch");
    private static final QName NEXTPATCH_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchbackup", "nextPatch");
    
    
    /**
     * Gets the "target" element
     */
    public java.lang.String getTarget()
    {
        // Holding the document's monitor keeps other threads from changing the store between the
        // lookup and the read, so the child found is the one whose value is returned.
        synchronized (monitor())
        {
            // Throws before any store access if this object has been detached from its document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first target child; if the XML holds several, the later ones are
            // never read here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TARGET_QNAME, 0);
            // A missing element gives null, not an empty string, so callers can tell an absent
            // target from one with empty text.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "target" element
     */
    public org.apache.xmlbeans.XmlString xgetTarget()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored XmlString node itself, or null when absent, so callers get the
            // typed schema value instead of plain text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TARGET_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "target" element
     */
    public void setTarget(java.lang.String targetValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps writes on one child: the first existing target is overwritten,
            // and a new one is appended only when none exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TARGET_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TARGET_QNAME);
            }
            // For example, calling setTarget("a") and then setTarget("b") leaves a single target
            // child whose text is "b".
            target.setStringValue(targetValue);
        }
    }
    
    /**
     * Sets (as xml) the "target" element
     */
    public void xsetTarget(org.apache.xmlbeans.XmlString targetValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TARGET_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TARGET_QNAME);
            }
            // set writes the argument's content into the stored node rather than placing the
            // argument object itself into the tree.
            target.set(targetValue);
        }
    }
    
    /**
     * Gets the "entry" element
     */
    public java.lang.String getEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup as for target, with null when no entry child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENTRY_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "entry" element
     */
    public org.apache.xmlbeans.XmlString xgetEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null here means no entry child at all, which matches isSetEntry returning false.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ENTRY_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "entry" element
     */
    public boolean isSetEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every entry child, so the answer is true for one or more, and false only when
            // getEntry would return null.
            return get_store().count_elements(ENTRY_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "entry" element
     */
    public void setEntry(java.lang.String entry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENTRY_QNAME, 0);
            if (target == null)
            {
                // Appends at the end of the children with that name; with no entry present this
                // creates the first and only one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ENTRY_QNAME);
            }
            target.setStringValue(entry);
        }
    }
    
    /**
     * Sets (as xml) the "entry" element
     */
    public void xsetEntry(org.apache.xmlbeans.XmlString entry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ENTRY_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ENTRY_QNAME);
            }
            // Overwrites the content of the first entry child with the content of the given
            // XmlString.
            target.set(entry);
        }
    }
    
    /**
     * Unsets the "entry" element
     */
    public void unsetEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first entry child; if there were two, one remains and isSetEntry
            // still returns true.
            get_store().remove_element(ENTRY_QNAME, 0);
        }
    }
    
    /**
     * Gets the "thisPatch" element
     */
    public java.lang.String getThisPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the text of the first thisPatch child, or null when the element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(THISPATCH_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "thisPatch" element
     */
    public org.apache.xmlbeans.XmlString xgetThisPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(THISPATCH_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "thisPatch" element
     */
    public boolean isSetThisPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A count above zero means at least one thisPatch child is present, whatever its text.
            return get_store().count_elements(THISPATCH_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "thisPatch" element
     */
    public void setThisPatch(java.lang.String thisPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(THISPATCH_QNAME, 0);
            if (target == null)
            {
                // Appends a thisPatch child only when the lookup found none, so repeated sets do
                // not add duplicates.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(THISPATCH_QNAME);
            }
            target.setStringValue(thisPatch);
        }
    }
    
    /**
     * Sets (as xml) the "thisPatch" element
     */
    public void xsetThisPatch(org.apache.xmlbeans.XmlString thisPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(THISPATCH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(THISPATCH_QNAME);
            }
            target.set(thisPatch);
        }
    }
    
    /**
     * Unsets the "thisPatch" element
     */
    public void unsetThisPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first thisPatch child, after which getThisPatch returns null unless
            // another thisPatch child follows.
            get_store().remove_element(THISPATCH_QNAME, 0);
        }
    }
    
    /**
     * Gets the "priorPatch" element
     */
    public java.lang.String getPriorPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same pattern for priorPatch: the first child's text, or null when there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PRIORPATCH_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "priorPatch" element
     */
    public org.apache.xmlbeans.XmlString xgetPriorPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PRIORPATCH_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "priorPatch" element
     */
    public boolean isSetPriorPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when one or more priorPatch children exist.
            return get_store().count_elements(PRIORPATCH_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "priorPatch" element
     */
    public void setPriorPatch(java.lang.String priorPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PRIORPATCH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PRIORPATCH_QNAME);
            }
            // Overwrites or creates the first priorPatch child with the given text.
            target.setStringValue(priorPatch);
        }
    }
    
    /**
     * Sets (as xml) the "priorPatch" element
     */
    public void xsetPriorPatch(org.apache.xmlbeans.XmlString priorPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PRIORPATCH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PRIORPATCH_QNAME);
            }
            target.set(priorPatch);
        }
    }
    
    /**
     * Unsets the "priorPatch" element
     */
    public void unsetPriorPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first priorPatch child while holding the monitor, so readers never see a
            // half-removed state.
            get_store().remove_element(PRIORPATCH_QNAME, 0);
        }
    }
    
    /**
     * Gets the "nextPatch" element
     */
    public java.lang.String getNextPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the text of the first nextPatch child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NEXTPATCH_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "nextPatch" element
     */
    public org.apache.xmlbeans.XmlString xgetNextPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NEXTPATCH_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "nextPatch" element
     */
    public boolean isSetNextPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers tell a missing nextPatch from one that is present but empty, which
            // getNextPatch alone reports as null or "".
            return get_store().count_elements(NEXTPATCH_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "nextPatch" element
     */
    public void setNextPatch(java.lang.String nextPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NEXTPATCH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NEXTPATCH_QNAME);
            }
            // Like the other setters, this reuses the first nextPatch child and appends one only
            // when none exists.
            target.setStringValue(nextPatch);
        }
    }
    
    /**
     * Sets (as xml) the "nextPatch" element
     */
    public void xsetNextPatch(org.apache.xmlbeans.XmlString nextPatch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NEXTPATCH_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NEXTPATCH_QNAME);
            }
            // Copies the typed value into the first nextPatch child, creating that child if
            // needed.
            target.set(nextPatch);
        }
    }
    
    /**
     * Unsets the "nextPatch" element
     */
    public void unsetNextPatch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first nextPatch child; any other nextPatch children shift down and stay
            // readable at index 0.
            get_store().remove_element(NEXTPATCH_QNAME, 0);
        }
    }
}
