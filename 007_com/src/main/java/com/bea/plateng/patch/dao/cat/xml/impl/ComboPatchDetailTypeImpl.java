/*
 * Binds the repeated patchSequence child elements of a combo patch detail element to Java
 * accessors, on top of the members inherited from PatchDetailTypeImpl. Each method first locks the
 * document-wide monitor and checks that this object is still attached to its store. It then reads
 * or changes the backing XMLBeans store through the one qualified name held in PATCHSEQUENCE$0.
 * The get and set by index methods share the same lookup, so both raise IndexOutOfBoundsException
 * for a missing position. The insert and add methods create new empty elements that the caller
 * then fills in.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

/**
 * An XML type.
 *
 */
public class ComboPatchDetailTypeImpl extends com.bea.plateng.patch.dao.cat.xml.impl.PatchDetailTypeImpl implements com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType
{
    
    /**
     * Called by the XMLBeans schema type system with the schema type this instance represents; it
     * only hands that type to the superclass.
     */
    public ComboPatchDetailTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the repeated child element; every accessor in this class selects elements
     * in the store by it, so the namespace and local name must match the schema exactly.
     */
    private static final javax.xml.namespace.QName PATCHSEQUENCE$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchSequence");
    
    
    /**
     * Gets array of all "patchSequence" elements
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[] getPatchSequenceArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this list in document order, and it is then copied into a typed
            // array, so an element with no patchSequence children yields an empty array rather
            // than null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHSEQUENCE$0, targetList);
            com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[] result = new com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "patchSequence" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchSequenceType getPatchSequenceArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchSequenceType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType)get_store().find_element_user(PATCHSEQUENCE$0, i);
            // The store returns null for a position with no element, for example i = 3 when only
            // three exist at indexes 0 to 2, and that null is turned into an exception here.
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
            return get_store().count_elements(PATCHSEQUENCE$0);
        }
    }
    
    /**
     * Sets array of all "patchSequence" element
     */
    public void setPatchSequenceArray(com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[] patchSequenceArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the patchSequence children match the given array in count
            // and order.
            arraySetterHelper(patchSequenceArray, PATCHSEQUENCE$0);
        }
    }
    
    /**
     * Sets ith "patchSequence" element
     */
    public void setPatchSequenceArray(int i, com.bea.plateng.patch.dao.cat.xml.PatchSequenceType patchSequence)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchSequenceType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType)get_store().find_element_user(PATCHSEQUENCE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the existing element's content with the argument's, so the element
            // already in the document keeps its place and identity.
            target.set(patchSequence);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patchSequence" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchSequenceType insertNewPatchSequence(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchSequenceType target = null;
            // The new empty element goes at position i, and elements at i and beyond move up by
            // one, so an index read earlier may now refer to a different element.
            target = (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType)get_store().insert_element_user(PATCHSEQUENCE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patchSequence" element
     */
    public com.bea.plateng.patch.dao.cat.xml.PatchSequenceType addNewPatchSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.patch.dao.cat.xml.PatchSequenceType target = null;
            target = (com.bea.plateng.patch.dao.cat.xml.PatchSequenceType)get_store().add_element_user(PATCHSEQUENCE$0);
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
            // Later patchSequence elements move down by one, so removing several by ascending
            // index skips some; remove from the highest index down.
            get_store().remove_element(PATCHSEQUENCE$0, i);
        }
    }
}
