/*
 * Binds an XML document whose root is the namespaced "cloning" element of type CloningType.
 * getCloning returns the first such element or null, and setCloning copies a value into the
 * existing root or creates one first. addNewCloning appends an empty root, and each method runs
 * under the store monitor after an orphan check.
 */
package com.bea.cie.clone.dao.xml.impl;

import com.bea.cie.clone.dao.xml.CloningDocument;
import com.bea.cie.clone.dao.xml.CloningType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class CloningDocumentImpl extends XmlComplexContentImpl implements CloningDocument
{
    public CloningDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName CLONING$0 = 
        new QName("http://xmlns.oracle.com/cie/install/clone", "cloning");
    
    
    /**
     * Gets the "cloning" element
     */
    @Override
    public CloningType getCloning()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CloningType target = null;
            // Null while the document is still empty, such as a freshly created instance.
            target = (CloningType)get_store().find_element_user(CLONING$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "cloning" element
     */
    @Override
    public void setCloning(CloningType cloning)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CloningType target = null;
            target = (CloningType)get_store().find_element_user(CLONING$0, 0);
            if (target == null)
            {
                target = (CloningType)get_store().add_element_user(CLONING$0);
            }
            // Copies the argument's contents; the argument itself stays outside this document.
            target.set(cloning);
        }
    }
    
    /**
     * Appends and returns a new empty "cloning" element
     */
    @Override
    public CloningType addNewCloning()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CloningType target = null;
            // Appends unconditionally, so a document that already has a root ends up with two.
            target = (CloningType)get_store().add_element_user(CLONING$0);
            return target;
        }
    }
}
