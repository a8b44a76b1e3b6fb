/*
 * Stores and reads a single string-valued user element inside a document-level XmlBeans object.
 * Each accessor locks the store's monitor, checks that this object is still attached, then looks
 * up the first user child. The setters add that child when it is missing, so a fresh document
 * gains the element only once a value is written.
 */
package com.bea.plateng.wizard.installer.utils.cacls.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one user(@http://www.bea.com/ns/weblogic/90/bids/cacls) element.
 *
 * This is a complex type.
 */
public class UserDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.cacls.xml.UserDocument
{
    public UserDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every lookup and insertion uses this name, so it must match the schema's namespace and local
     * name or the element is never found.
     */
    private static final QName USER_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/cacls", "user");
    
    
    /**
     * Gets the "user" element
     */
    public java.lang.String getUser()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(USER_QNAME, 0);
            // With no user element present the getter returns null, not an empty string; xgetUser
            // likewise returns null in that case.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "user" element
     */
    public org.apache.xmlbeans.XmlString xgetUser()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(USER_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "user" element
     */
    public void setUser(java.lang.String user)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(USER_QNAME, 0);
            // Only index 0 is read, so repeated sets overwrite the first element instead of
            // appending another.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(USER_QNAME);
            }
            target.setStringValue(user);
        }
    }
    
    /**
     * Sets (as xml) the "user" element
     */
    public void xsetUser(org.apache.xmlbeans.XmlString user)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(USER_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(USER_QNAME);
            }
            // set copies the argument's value into the stored element; the argument object itself
            // is not attached to this document.
            target.set(user);
        }
    }
}
