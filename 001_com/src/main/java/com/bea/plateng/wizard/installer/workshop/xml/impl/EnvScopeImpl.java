/*
 * Exposes the repeated "env" child elements of a schema-typed XML node as an indexed list, with
 * the XML itself held in the XMLBeans store. Every accessor follows the same steps. It takes the
 * monitor() lock, calls check_orphaned() to reject a node that no longer belongs to a document,
 * then makes a single store call keyed by ENV_QNAME. Indexes count only "env" children, so other
 * children of the node do not shift their positions. ExecScopeImpl and SiteDefinitionImpl extend
 * this class and add their own members on top of these accessors.
 */
package com.bea.plateng.wizard.installer.workshop.xml.impl;

import com.bea.plateng.wizard.installer.workshop.xml.EnvEntry;
import com.bea.plateng.wizard.installer.workshop.xml.EnvScope;

/**
 * An XML env-scope.
 */
public class EnvScopeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements EnvScope
{
    
    /**
     * Passes the schema type this node is bound to up to the XMLBeans base class.
     */
    public EnvScopeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The namespace must match exactly, so an "env" element in another namespace, or in none, is
     * invisible to every accessor here.
     */
    private static final javax.xml.namespace.QName ENV_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/bids/workshopconfig", "env");
    
    /**
     * Gets array of all "env" elements
     */
    public EnvEntry[] getEnvArray()
    {
        // All accessors lock the same monitor(), so a read here cannot interleave with an insert
        // or remove made through another accessor on this node.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Fills targetList in document order with the element objects bound to the XML, so
            // changing an entry of the returned array changes the document itself.
            get_store().find_all_element_users(ENV_QNAME, targetList);
            // Because the array is sized from the list, the result is an empty array, not null,
            // when there are no "env" children.
            com.bea.plateng.wizard.installer.workshop.xml.EnvEntry[] result = new com.bea.plateng.wizard.installer.workshop.xml.EnvEntry[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "env" element
     */
    public EnvEntry getEnvArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.EnvEntry target = null;
            // find_element_user yields null when there are fewer than i+1 "env" children. For
            // example, with two children, i = 2 gives null and the method throws.
            target = (com.bea.plateng.wizard.installer.workshop.xml.EnvEntry) get_store().find_element_user(ENV_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "env" element
     */
    public int sizeOfEnvArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only children named ENV_QNAME; other child elements are not included.
            return get_store().count_elements(ENV_QNAME);
        }
    }
    
    /**
     * Sets array of all "env" element
     */
    public void setEnvArray(EnvEntry[] envArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the "env" children match envArray in count and content,
            // adding or removing elements as needed.
            arraySetterHelper(envArray, ENV_QNAME);
        }
    }
    
    /**
     * Sets ith "env" element
     */
    public void setEnvArray(int i, EnvEntry env)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.EnvEntry target = null;
            // Only an existing position can be overwritten; use insertNewEnv or addNewEnv to grow
            // the list.
            target = (com.bea.plateng.wizard.installer.workshop.xml.EnvEntry) get_store().find_element_user(ENV_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the content of env into the element already in the document, rather than
            // placing the caller's object in the tree.
            target.set(env);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "env" element
     */
    public EnvEntry insertNewEnv(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.EnvEntry target = null;
            // The new empty element goes before the current i-th "env" child, so that child and
            // every later one move up one index.
            target = (com.bea.plateng.wizard.installer.workshop.xml.EnvEntry) get_store().insert_element_user(ENV_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "env" element
     */
    public EnvEntry addNewEnv()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.workshop.xml.EnvEntry target = null;
            // The new element is placed after the last existing "env" child, so its index equals
            // the count before the call.
            target = (com.bea.plateng.wizard.installer.workshop.xml.EnvEntry) get_store().add_element_user(ENV_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "env" element
     */
    public void removeEnv(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After the removal, every later "env" child moves down one index.
            get_store().remove_element(ENV_QNAME, i);
        }
    }
}
