/*
 * Maps a patch-descriptor XML element onto typed Java accessors, with every read and write going
 * through the XMLBeans store behind this object. There are three single-valued children: format,
 * id and timestamp. Their getters read the first matching child and return null when it is absent,
 * and their setters create that child on first write. There are six repeated children:
 * patchSequence, classpathDesc, moduleDesc, nativeFileDesc, replacementFileDesc and
 * sharedArchiveDesc. Each is handled as an indexed list with get, count, replace, insert, append
 * and remove operations. Every accessor locks the store's monitor and checks that this object is
 * still attached before touching the store.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

/**
 * An XML PatchDescriptor.
 *
 * This is a complex type.
 */
public class PatchDescriptorTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.arc.xml.PatchDescriptorType
{
    
    /**
     * Hands the schema type to the superclass, which binds this instance to it; no store access
     * happens here, so the store is first touched inside the accessors below.
     */
    public PatchDescriptorTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the one shared patch-archive namespace with a local element name, and store
     * lookups match on both parts, so a same-named child in another namespace is not found by
     * these accessors.
     */
    private static final javax.xml.namespace.QName FORMAT$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "format");
    private static final javax.xml.namespace.QName ID$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "id");
    private static final javax.xml.namespace.QName TIMESTAMP$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "timestamp");
    private static final javax.xml.namespace.QName PATCHSEQUENCE$6 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "patchSequence");
    private static final javax.xml.namespace.QName CLASSPATHDESC$8 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "classpathDesc");
    private static final javax.xml.namespace.QName MODULEDESC$10 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "moduleDesc");
    private static final javax.xml.namespace.QName NATIVEFILEDESC$12 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "nativeFileDesc");
    /**
     * REPLACEMENTFILEDESC$14 and NATIVEFILEDESC$12 both map to FileDescType children, but their
     * distinct local names keep them as two separate lists in the store.
     */
    private static final javax.xml.namespace.QName REPLACEMENTFILEDESC$14 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "replacementFileDesc");
    private static final javax.xml.namespace.QName SHAREDARCHIVEDESC$16 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/90/patcharchive", "sharedArchiveDesc");
    
    
    /**
     * Gets the "format" element
     */
    public java.lang.String getFormat()
    {
        // Holding the store's monitor for the whole method means a lookup and its follow-up are
        // never interleaved with another thread working on the same document.
        synchronized (monitor())
        {
            // Fails if this object has been detached from its store, for example after its element
            // was removed, so a stale reference cannot read or write the tree.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 reads only the first format child, so any further format children in a
            // loosely built document are ignored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT$0, 0);
            // An absent element yields null rather than an empty string, so callers can tell a
            // missing format from an empty one.
            if (target == null)
            {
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
            // Returns the live XmlString bound to the element, or null when the element is absent;
            // changing the returned object changes the document directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT$0, 0);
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
            // The count is reduced to presence: 0 format children gives false, and 1 or more gives
            // true.
            return get_store().count_elements(FORMAT$0) != 0;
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
            // Find-or-create: the first setFormat on a descriptor without format appends one
            // element, and a second call finds it at index 0 and overwrites its text, so repeated
            // calls never add duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FORMAT$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FORMAT$0);
            }
            target.setStringValue(format);
        }
    }
    
    /**
     * Sets (as xml) the "format" element
     */
    public void xsetFormat(org.apache.xmlbeans.XmlString format)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
        // Same find-or-create step as setFormat, but typed as XmlString so the whole XML value can
        // be copied in below.
        target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FORMAT$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FORMAT$0);
            }
            // XmlObject.set copies the given value into the stored element rather than linking the
            // caller's object, so later changes to the argument do not reach the document.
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
            // Removes only the format child at index 0; after this, getFormat returns null and
            // isSetFormat returns false when that was the only one.
            get_store().remove_element(FORMAT$0, 0);
        }
    }
    
    /**
     * Gets the "id" element
     */
    public java.lang.String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The id child is read exactly like format; with no presence check of its own, a null
            // from this getter is the sign that id is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public org.apache.xmlbeans.XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The raw XmlString lets callers inspect or validate the id in its XML form; it is
            // null when the element does not exist.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing id is appended on first write; later calls reuse the element at index 0.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$2);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
        // The id child is found or created with the same pattern as format, then overwritten with
        // a copy of the given XmlString.
        target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ID$2);
            }
            target.set(id);
        }
    }
    
    /**
     * Gets the "timestamp" element
     */
    public java.util.Calendar getTimestamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup returns the timestamp child at index 0, and an absent timestamp returns
            // null before any date conversion is attempted.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP$4, 0);
            if (target == null)
            {
                return null;
            }
            // getCalendarValue parses the element's lexical dateTime text into a
            // java.util.Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "timestamp" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetTimestamp()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the live XmlDateTime, giving access to the lexical form that getTimestamp
            // converts away; null when absent.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(TIMESTAMP$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "timestamp" element
     */
    public void setTimestamp(java.util.Calendar timestamp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TIMESTAMP$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TIMESTAMP$4);
            }
            // setCalendarValue writes the Calendar out as dateTime text into the element found or
            // created just above.
            target.setCalendarValue(timestamp);
        }
    }
    
    /**
     * Sets (as xml) the "timestamp" element
     */
    public void xsetTimestamp(org.apache.xmlbeans.XmlDateTime timestamp)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
        // The timestamp child is found or created, then the whole XmlDateTime value is copied into
        // it with set.
        target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(TIMESTAMP$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(TIMESTAMP$4);
            }
            target.set(timestamp);
        }
    }
    
    /**
     * Gets array of all "patchSequence" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.PatchSequenceType[] getPatchSequenceArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this list with every patchSequence child in document order.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHSEQUENCE$6, targetList);
            // The array is sized to the list, so a descriptor with no patchSequence children
            // yields an empty array, never null.
            com.bea.plateng.patch.dao.arc.xml.PatchSequenceType[] result = new com.bea.plateng.patch.dao.arc.xml.PatchSequenceType[targetList.size()];
            // The array is a snapshot: later add or remove calls do not change its length, though
            // the elements in it stay bound to the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchSequence" element
     */
    public com.bea.plateng.patch.dao.arc.xml.PatchSequenceType getPatchSequenceArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.PatchSequenceType target = null;
            // Unlike the single-valued getters, a missing index is an error here: with 2
            // patchSequence children, i = 2 finds nothing and the method throws
            // IndexOutOfBoundsException instead of returning null.
            target = (com.bea.plateng.patch.dao.arc.xml.PatchSequenceType)get_store().find_element_user(PATCHSEQUENCE$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "patchSequence" element
     */
    public int sizeOfPatchSequenceArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Valid indexes for the indexed accessors run from 0 to this count minus one.
            return get_store().count_elements(PATCHSEQUENCE$6);
        }
    }
    
    /**
     * Sets array of all "patchSequence" element
     */
    public void setPatchSequenceArray(com.bea.plateng.patch.dao.arc.xml.PatchSequenceType[] patchSequenceArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole patchSequence list with copies of the array's values, so the
            // child count afterwards matches the array length.
            arraySetterHelper(patchSequenceArray,PATCHSEQUENCE$6);
        }
    }
    
    /**
     * Sets ith "patchSequence" element
     */
    public void setPatchSequenceArray(int i, com.bea.plateng.patch.dao.arc.xml.PatchSequenceType patchSequence)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.PatchSequenceType target = null;
        // Only an existing slot can be overwritten; to grow the list, use addNewPatchSequence or
        // insertNewPatchSequence instead.
        target = (com.bea.plateng.patch.dao.arc.xml.PatchSequenceType)get_store().find_element_user(PATCHSEQUENCE$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The slot keeps its position, and its content becomes a copy of the argument.
            target.set(patchSequence);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchSequence" element
     */
    public com.bea.plateng.patch.dao.arc.xml.PatchSequenceType insertNewPatchSequence(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.PatchSequenceType target = null;
            // Existing children at position i and after move up by one: inserting at 1 into [A, B]
            // gives [A, new, B]. The returned element is empty and live, so the caller fills it in
            // afterwards.
            target = (com.bea.plateng.patch.dao.arc.xml.PatchSequenceType)get_store().insert_element_user(PATCHSEQUENCE$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchSequence" element
     */
    public com.bea.plateng.patch.dao.arc.xml.PatchSequenceType addNewPatchSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.PatchSequenceType target = null;
            // The new child goes after the existing patchSequence children; the caller populates
            // the returned live object.
            target = (com.bea.plateng.patch.dao.arc.xml.PatchSequenceType)get_store().add_element_user(PATCHSEQUENCE$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "patchSequence" element
     */
    public void removePatchSequence(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later children shift down one place after a removal, so a loop removing by ascending
            // index skips every other element; removing from the highest index down avoids this.
            get_store().remove_element(PATCHSEQUENCE$6, i);
        }
    }
    
    /**
     * Gets array of all "classpathDesc" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.ClasspathDescType[] getClasspathDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The same collect-then-copy step as for patchSequence, keyed on CLASSPATHDESC$8 and
            // typed as ClasspathDescType.
            get_store().find_all_element_users(CLASSPATHDESC$8, targetList);
            com.bea.plateng.patch.dao.arc.xml.ClasspathDescType[] result = new com.bea.plateng.patch.dao.arc.xml.ClasspathDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "classpathDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ClasspathDescType getClasspathDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ClasspathDescType target = null;
            // An index at or beyond sizeOfClasspathDescArray finds nothing and throws
            // IndexOutOfBoundsException.
            target = (com.bea.plateng.patch.dao.arc.xml.ClasspathDescType)get_store().find_element_user(CLASSPATHDESC$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "classpathDesc" element
     */
    public int sizeOfClasspathDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CLASSPATHDESC$8);
        }
    }
    
    /**
     * Sets array of all "classpathDesc" element
     */
    public void setClasspathDescArray(com.bea.plateng.patch.dao.arc.xml.ClasspathDescType[] classpathDescArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // The whole classpathDesc list is replaced by copies of the array's entries, so an
            // empty array leaves no classpathDesc children.
            arraySetterHelper(classpathDescArray,CLASSPATHDESC$8);
        }
    }
    
    /**
     * Sets ith "classpathDesc" element
     */
    public void setClasspathDescArray(int i, com.bea.plateng.patch.dao.arc.xml.ClasspathDescType classpathDesc)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ClasspathDescType target = null;
        // Only an existing classpathDesc slot can be overwritten, and an index past the end throws
        // instead of appending.
        target = (com.bea.plateng.patch.dao.arc.xml.ClasspathDescType)get_store().find_element_user(CLASSPATHDESC$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(classpathDesc);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "classpathDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ClasspathDescType insertNewClasspathDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ClasspathDescType target = null;
            // Inserting at index i pushes the current i-th classpathDesc and those after it one
            // place later.
            target = (com.bea.plateng.patch.dao.arc.xml.ClasspathDescType)get_store().insert_element_user(CLASSPATHDESC$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "classpathDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ClasspathDescType addNewClasspathDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ClasspathDescType target = null;
            // The new, empty classpathDesc is appended and returned for the caller to fill in.
            target = (com.bea.plateng.patch.dao.arc.xml.ClasspathDescType)get_store().add_element_user(CLASSPATHDESC$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "classpathDesc" element
     */
    public void removeClasspathDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing shifts later classpathDesc children down, so indexes held from before the
            // call may now point at a different element.
            get_store().remove_element(CLASSPATHDESC$8, i);
        }
    }
    
    /**
     * Gets array of all "moduleDesc" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.ModuleDescType[] getModuleDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // All moduleDesc children are gathered in document order and copied into an exactly
            // sized ModuleDescType array.
            get_store().find_all_element_users(MODULEDESC$10, targetList);
            com.bea.plateng.patch.dao.arc.xml.ModuleDescType[] result = new com.bea.plateng.patch.dao.arc.xml.ModuleDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "moduleDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ModuleDescType getModuleDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ModuleDescType target = null;
            // A lookup past the end of the moduleDesc list returns nothing and becomes an
            // IndexOutOfBoundsException.
            target = (com.bea.plateng.patch.dao.arc.xml.ModuleDescType)get_store().find_element_user(MODULEDESC$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "moduleDesc" element
     */
    public int sizeOfModuleDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(MODULEDESC$10);
        }
    }
    
    /**
     * Sets array of all "moduleDesc" element
     */
    public void setModuleDescArray(com.bea.plateng.patch.dao.arc.xml.ModuleDescType[] moduleDescArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, sizeOfModuleDescArray equals the array's length, and each stored
            // child holds a copy of the matching entry.
            arraySetterHelper(moduleDescArray,MODULEDESC$10);
        }
    }
    
    /**
     * Sets ith "moduleDesc" element
     */
    public void setModuleDescArray(int i, com.bea.plateng.patch.dao.arc.xml.ModuleDescType moduleDesc)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ModuleDescType target = null;
        // The existing moduleDesc at index i is overwritten in place; its neighbours and the
        // list's length stay the same.
        target = (com.bea.plateng.patch.dao.arc.xml.ModuleDescType)get_store().find_element_user(MODULEDESC$10, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(moduleDesc);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "moduleDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ModuleDescType insertNewModuleDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ModuleDescType target = null;
            // The returned moduleDesc sits at index i, and the one previously there now sits at i
            // + 1.
            target = (com.bea.plateng.patch.dao.arc.xml.ModuleDescType)get_store().insert_element_user(MODULEDESC$10, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "moduleDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.ModuleDescType addNewModuleDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.ModuleDescType target = null;
            // Appending is the way to grow the moduleDesc list, since the indexed setter only
            // overwrites existing slots.
            target = (com.bea.plateng.patch.dao.arc.xml.ModuleDescType)get_store().add_element_user(MODULEDESC$10);
            return target;
        }
    }
    
    /**
     * Removes the ith "moduleDesc" element
     */
    public void removeModuleDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The moduleDesc count drops by one, and each later moduleDesc moves down one index.
            get_store().remove_element(MODULEDESC$10, i);
        }
    }
    
    /**
     * Gets array of all "nativeFileDesc" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType[] getNativeFileDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Only children named nativeFileDesc are collected here, even though
            // replacementFileDesc children share the FileDescType type.
            get_store().find_all_element_users(NATIVEFILEDESC$12, targetList);
            com.bea.plateng.patch.dao.arc.xml.FileDescType[] result = new com.bea.plateng.patch.dao.arc.xml.FileDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "nativeFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType getNativeFileDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // Indexes count only nativeFileDesc children; replacementFileDesc children are not
            // counted, although they share the FileDescType type.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().find_element_user(NATIVEFILEDESC$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "nativeFileDesc" element
     */
    public int sizeOfNativeFileDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(NATIVEFILEDESC$12);
        }
    }
    
    /**
     * Sets array of all "nativeFileDesc" element
     */
    public void setNativeFileDescArray(com.bea.plateng.patch.dao.arc.xml.FileDescType[] nativeFileDescArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // Copies the given FileDescType values into the nativeFileDesc list; objects taken
            // from the replacementFileDesc list can be passed here, and they are copied rather
            // than moved.
            arraySetterHelper(nativeFileDescArray,NATIVEFILEDESC$12);
        }
    }
    
    /**
     * Sets ith "nativeFileDesc" element
     */
    public void setNativeFileDescArray(int i, com.bea.plateng.patch.dao.arc.xml.FileDescType nativeFileDesc)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
        // An index past the end of the nativeFileDesc list throws instead of creating the element.
        target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().find_element_user(NATIVEFILEDESC$12, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(nativeFileDesc);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "nativeFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType insertNewNativeFileDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // Inserting at index i moves the current nativeFileDesc at i, and each one after it,
            // one place later.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().insert_element_user(NATIVEFILEDESC$12, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "nativeFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType addNewNativeFileDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // The new nativeFileDesc is appended after the existing ones and returned empty.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().add_element_user(NATIVEFILEDESC$12);
            return target;
        }
    }
    
    /**
     * Removes the ith "nativeFileDesc" element
     */
    public void removeNativeFileDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the nativeFileDesc list changes; the replacementFileDesc list is untouched.
            get_store().remove_element(NATIVEFILEDESC$12, i);
        }
    }
    
    /**
     * Gets array of all "replacementFileDesc" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType[] getReplacementFileDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // All children named replacementFileDesc are gathered; the result is an empty array,
            // not null, when there are none.
            get_store().find_all_element_users(REPLACEMENTFILEDESC$14, targetList);
            com.bea.plateng.patch.dao.arc.xml.FileDescType[] result = new com.bea.plateng.patch.dao.arc.xml.FileDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "replacementFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType getReplacementFileDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // Indexes count only replacementFileDesc children, so with 1 such child and 3
            // nativeFileDesc children, i = 1 still throws.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().find_element_user(REPLACEMENTFILEDESC$14, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "replacementFileDesc" element
     */
    public int sizeOfReplacementFileDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REPLACEMENTFILEDESC$14);
        }
    }
    
    /**
     * Sets array of all "replacementFileDesc" element
     */
    public void setReplacementFileDescArray(com.bea.plateng.patch.dao.arc.xml.FileDescType[] replacementFileDescArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // The replacementFileDesc list is replaced wholesale by copies of the array's values,
            // and nativeFileDesc children stay as they were.
            arraySetterHelper(replacementFileDescArray,REPLACEMENTFILEDESC$14);
        }
    }
    
    /**
     * Sets ith "replacementFileDesc" element
     */
    public void setReplacementFileDescArray(int i, com.bea.plateng.patch.dao.arc.xml.FileDescType replacementFileDesc)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
        // Overwrites an existing replacementFileDesc at index i; this call never adds a new
        // element.
        target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().find_element_user(REPLACEMENTFILEDESC$14, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(replacementFileDesc);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "replacementFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType insertNewReplacementFileDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // The returned empty replacementFileDesc is at index i, and the one that was there
            // moves to i + 1.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().insert_element_user(REPLACEMENTFILEDESC$14, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "replacementFileDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.FileDescType addNewReplacementFileDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.FileDescType target = null;
            // Adds a new replacementFileDesc after the existing ones and returns it for filling.
            target = (com.bea.plateng.patch.dao.arc.xml.FileDescType)get_store().add_element_user(REPLACEMENTFILEDESC$14);
            return target;
        }
    }
    
    /**
     * Removes the ith "replacementFileDesc" element
     */
    public void removeReplacementFileDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later replacementFileDesc children shift down one index after this removal.
            get_store().remove_element(REPLACEMENTFILEDESC$14, i);
        }
    }
    
    /**
     * Gets array of all "sharedArchiveDesc" elements
     */
    public com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType[] getSharedArchiveDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers every sharedArchiveDesc child in document order, typed as
            // SharedArchiveDescType.
            get_store().find_all_element_users(SHAREDARCHIVEDESC$16, targetList);
            com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType[] result = new com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "sharedArchiveDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType getSharedArchiveDescArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType target = null;
            // With no sharedArchiveDesc children, any index, including 0, throws
            // IndexOutOfBoundsException.
            target = (com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType)get_store().find_element_user(SHAREDARCHIVEDESC$16, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "sharedArchiveDesc" element
     */
    public int sizeOfSharedArchiveDescArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SHAREDARCHIVEDESC$16);
        }
    }
    
    /**
     * Sets array of all "sharedArchiveDesc" element
     */
    public void setSharedArchiveDescArray(com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType[] sharedArchiveDescArray)
    {
        synchronized (monitor()) {
            check_orphaned();
            // The stored sharedArchiveDesc children become copies of the array's entries, and the
            // count matches the array length.
            arraySetterHelper(sharedArchiveDescArray,SHAREDARCHIVEDESC$16);
        }
    }
    
    /**
     * Sets ith "sharedArchiveDesc" element
     */
    public void setSharedArchiveDescArray(int i, com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType sharedArchiveDesc)
    {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType target = null;
        // Only an existing sharedArchiveDesc slot is overwritten; growing the list needs
        // insertNewSharedArchiveDesc or addNewSharedArchiveDesc.
        target = (com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType)get_store().find_element_user(SHAREDARCHIVEDESC$16, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(sharedArchiveDesc);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "sharedArchiveDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType insertNewSharedArchiveDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType target = null;
            // Inserting at index i moves existing sharedArchiveDesc children at i and later up by
            // one; the new one starts empty.
            target = (com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType)get_store().insert_element_user(SHAREDARCHIVEDESC$16, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "sharedArchiveDesc" element
     */
    public com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType addNewSharedArchiveDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType target = null;
            // The new empty sharedArchiveDesc is appended and returned, still bound to the
            // document, for the caller to populate.
            target = (com.bea.plateng.patch.dao.arc.xml.SharedArchiveDescType)get_store().add_element_user(SHAREDARCHIVEDESC$16);
            return target;
        }
    }
    
    /**
     * Removes the ith "sharedArchiveDesc" element
     */
    public void removeSharedArchiveDesc(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later sharedArchiveDesc children move down one index, so removing from the highest
            // index down keeps the remaining indexes stable.
            get_store().remove_element(SHAREDARCHIVEDESC$16, i);
        }
    }
}
