/*
 * Backs a shared-archive-info element with the same XMLBeans store pattern. It holds an operation
 * child typed by the OperationType enumeration, a string dest child, and a complex affectedFiles
 * child holding a FileListType. Each accessor locks the store monitor, checks that the object is
 * still attached, and acts on the first child with the matching qualified name. Operation and dest
 * offer only get, xget, set and xset, while affectedFiles also has isSet, addNew and unset.
 * Getters return null when the child is missing.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML sharedArchiveInfoType(@http://www.bea.com/ns/weblogic/90/patchreport).
 *
 * This is a complex type.
 */
public class SharedArchiveInfoTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.rep.xml.SharedArchiveInfoType
{
    /**
     * Built by the XMLBeans type system for elements of sharedArchiveInfoType.
     */
    public SharedArchiveInfoTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified names of the three child elements; a lookup matches only when namespace and local
     * name are both equal.
     */
    private static final QName OPERATION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "operation");
    private static final QName DEST_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "dest");
    private static final QName AFFECTEDFILES_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchreport", "affectedFiles");
    
    
    /**
     * Gets the "operation" element
     */
    public com.bea.plateng.patch.dao.rep.xml.OperationType.Enum getOperation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first operation child is considered.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATION_QNAME, 0);
            if (target == null)
            {
                // A missing operation element yields null, not a default constant.
                return null;
            }
            // getEnumValue maps the element's text to its enumeration constant. The cast relies on
            // the store binding this child to the OperationType schema type.
            return (com.bea.plateng.patch.dao.rep.xml.OperationType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "operation" element
     */
    public com.bea.plateng.patch.dao.rep.xml.OperationType xgetOperation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.rep.xml.OperationType target = null;
            // Returns the live OperationType element, or null when absent.
            target = (com.bea.plateng.patch.dao.rep.xml.OperationType)get_store().find_element_user(OPERATION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "operation" element
     */
    public void setOperation(com.bea.plateng.patch.dao.rep.xml.OperationType.Enum operation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATION_QNAME, 0);
            // Find-or-add keeps a single operation child, and setEnumValue writes the constant's
            // string form into it.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OPERATION_QNAME);
            }
            target.setEnumValue(operation);
        }
    }
    
    /**
     * Sets (as xml) the "operation" element
     */
    public void xsetOperation(com.bea.plateng.patch.dao.rep.xml.OperationType operation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.rep.xml.OperationType target = null;
            target = (com.bea.plateng.patch.dao.rep.xml.OperationType)get_store().find_element_user(OPERATION_QNAME, 0);
            if (target == null)
            {
                target = (com.bea.plateng.patch.dao.rep.xml.OperationType)get_store().add_element_user(OPERATION_QNAME);
            }
            // Copies the given OperationType's value into the existing or newly added element.
            target.set(operation);
        }
    }
    
    /**
     * Gets the "dest" element
     */
    public java.lang.String getDest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First dest child only; null when missing, an empty string when present but empty.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DEST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "dest" element
     */
    public org.apache.xmlbeans.XmlString xgetDest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DEST_QNAME, 0);
            // The returned XmlString is the element itself, so editing it changes dest in the
            // document.
            return target;
        }
    }
    
    /**
     * Sets the "dest" element
     */
    public void setDest(java.lang.String dest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DEST_QNAME, 0);
            // Reuses an existing dest so that repeated calls overwrite it instead of appending.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DEST_QNAME);
            }
            target.setStringValue(dest);
        }
    }
    
    /**
     * Sets (as xml) the "dest" element
     */
    public void xsetDest(org.apache.xmlbeans.XmlString dest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DEST_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DEST_QNAME);
            }
            // Value copy; the argument object is not attached to this tree.
            target.set(dest);
        }
    }
    
    /**
     * Gets the "affectedFiles" element
     */
    public com.bea.plateng.patch.dao.rep.xml.FileListType getAffectedFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.rep.xml.FileListType target = null;
            // Returns the live FileListType child, so editing its contents edits this document.
            target = (com.bea.plateng.patch.dao.rep.xml.FileListType)get_store().find_element_user(AFFECTEDFILES_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "affectedFiles" element
     */
    public boolean isSetAffectedFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when one or more affectedFiles children exist.
            return get_store().count_elements(AFFECTEDFILES_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "affectedFiles" element
     */
    public void setAffectedFiles(com.bea.plateng.patch.dao.rep.xml.FileListType affectedFiles)
    {
        // Delegates to XMLBeans' setter helper. The singleton kind targets index 0, so an existing
        // affectedFiles is replaced with a copy of the argument rather than a second child being
        // appended.
        generatedSetterHelperImpl(affectedFiles, AFFECTEDFILES_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "affectedFiles" element
     */
    public com.bea.plateng.patch.dao.rep.xml.FileListType addNewAffectedFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.rep.xml.FileListType target = null;
            // This always appends. Calling it when affectedFiles already exists yields a second
            // child, and getAffectedFiles keeps returning the first.
            target = (com.bea.plateng.patch.dao.rep.xml.FileListType)get_store().add_element_user(AFFECTEDFILES_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "affectedFiles" element
     */
    public void unsetAffectedFiles()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first affectedFiles child only.
            get_store().remove_element(AFFECTEDFILES_QNAME, 0);
        }
    }
}
