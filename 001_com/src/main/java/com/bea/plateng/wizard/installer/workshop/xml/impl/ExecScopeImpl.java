/*
 * Adds a second repeated child list, "arg", to the env-list node and manages it the same way as
 * the inherited "env" list. Each accessor locks monitor(), rejects a detached node through
 * check_orphaned(), then calls the store keyed by ARG_QNAME. The inherited env accessors and the
 * arg accessors here work on the same node and the same lock. Their indexes are counted separately
 * for each element name, so inserting or removing an "arg" never changes the position of any
 * "env".
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.ArgEntry;
import com.bea.plateng.wizard.installer.workshop.xml.ExecScope;

/**
 * An XML exec-scope.
 */
public class ExecScopeImpl extends EnvScopeImpl implements ExecScope
{
    
    /**
     * Hands the bound schema type up through EnvScopeImpl to the XMLBeans base class.
     */
    public ExecScopeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Uses the same namespace as the inherited "env" name; an "arg" element in any other namespace
     * is not matched.
     */
    private static final javax.xml.namespace.QName ARG_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "arg");
    
    /**
     * Gets array of all "arg" elements
     */
    public ArgEntry[] getArgArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The returned entries are the live element objects, in document order, so editing one
            // edits the XML.
            get_store().find_all_element_users(ARG_QNAME, targetList);
            // When there are no "arg" children the result is a zero-length array, not null.
            com.bea.plateng.wizard.installer.workshop.xml.ArgEntry[] result = new com.bea.plateng.wizard.installer.workshop.xml.ArgEntry[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "arg" element
     */
    public ArgEntry getArgArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ArgEntry target = null;
            // Null here means index i is at or beyond the number of "arg" children. For example, i
            // = 0 on a node with no args throws IndexOutOfBoundsException.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) get_store().find_element_user(ARG_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "arg" element
     */
    public int sizeOfArgArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only "arg" children; inherited "env" children are not included.
            return get_store().count_elements(ARG_QNAME);
        }
    }
    
    /**
     * Sets array of all "arg" element
     */
    public void setArgArray(ArgEntry[] argArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole "arg" list so it matches argArray in length and content, leaving
            // "env" children untouched.
            arraySetterHelper(argArray, ARG_QNAME);
        }
    }
    
    /**
     * Sets ith "arg" element
     */
    public void setArgArray(int i, ArgEntry arg)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ArgEntry target = null;
            // This setter never creates an element; a position that does not yet exist must first
            // be added with insertNewArg or addNewArg.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) get_store().find_element_user(ARG_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the value of arg into the existing element instead of inserting the caller's
            // object.
            target.set(arg);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "arg" element
     */
    public ArgEntry insertNewArg(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ArgEntry target = null;
            // Inserts before the current i-th "arg", so with args at indexes 0 and 1, inserting at
            // 1 moves the old index 1 to index 2.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) get_store().insert_element_user(ARG_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "arg" element
     */
    public ArgEntry addNewArg()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.ArgEntry target = null;
            // Appends after the last "arg", so the new element's index equals the count taken just
            // before the call.
            target = (com.bea.plateng.wizard.installer.workshop.xml.ArgEntry) get_store().add_element_user(ARG_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "arg" element
     */
    public void removeArg(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Every "arg" that came after index i moves down one position afterwards.
            get_store().remove_element(ARG_QNAME, i);
        }
    }
}
