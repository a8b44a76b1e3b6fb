/*
 * Implements ResourceType on top of the XMLBeans store, giving typed access to four child elements
 * named id, publisher, publishDateTime and description, all in one namespace. Every accessor takes
 * the lock from monitor(), calls check_orphaned(), then looks up the first child with the matching
 * QName through get_store(). Getters return null when that child is absent. Setters first append
 * the child when it is absent and then write into it. The x-prefixed pair works on the XmlString
 * or XmlDateTime node itself. Only publisher and publishDateTime also have isSet and unset
 * methods.
 */
package com.bea.plateng.patch.dao.res.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML resourceType(@http://www.bea.com/ns/weblogic/90/patchresources).
 *
 * This is a complex type.
 */
public class ResourceTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.patch.dao.res.xml.ResourceType
{
    /**
     * sType is passed straight to XmlComplexContentImpl, which binds this node to its schema type.
     */
    public ResourceTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children are matched by full QName, so an element with the right local name in a different
     * namespace is not seen by any accessor here.
     */
    private static final QName ID_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "id");
    private static final QName PUBLISHER_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "publisher");
    private static final QName PUBLISHDATETIME_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "publishDateTime");
    private static final QName DESCRIPTION_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/patchresources", "description");
    
    
    /**
     * Gets the "id" element
     */
    public java.lang.String getId()
    {
        // Reads and writes lock on the object monitor() returns, so a getter does not interleave
        // with a set running on another thread against the same store.
        synchronized (monitor())
        {
            // check_orphaned() stops the call if this object's node is no longer attached to a
            // document, instead of reading from a detached node.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 takes the first id child; if a document held more than one, the rest are
            // ignored by this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            // An absent id yields null, which callers must tell apart from an id element with
            // empty text.
            if (target == null)
            {
                return null;
            }
            // getStringValue gives the element's text content, so an id element whose text is abc
            // returns abc.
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
            // Returns the node itself, so calling set on it changes the document directly; returns
            // null when no id exists, because nothing is created here.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID_QNAME, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            // Create-on-write: a new id is appended only when none is found, so repeated calls
            // overwrite one element instead of adding duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID_QNAME);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ID_QNAME);
            }
            // set assigns the value of the given XmlString into the element found or made above.
            target.set(id);
        }
    }
    
    /**
     * Gets the "publisher" element
     */
    public java.lang.String getPublisher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PUBLISHER_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Publisher may be unset, so null here is a normal result and isSetPublisher gives the
            // same answer without reading the text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "publisher" element
     */
    public org.apache.xmlbeans.XmlString xgetPublisher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PUBLISHER_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "publisher" element
     */
    public boolean isSetPublisher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // count_elements gives how many publisher children exist, and any non-zero count
            // reports the element as set.
            return get_store().count_elements(PUBLISHER_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "publisher" element
     */
    public void setPublisher(java.lang.String publisher)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PUBLISHER_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PUBLISHER_QNAME);
            }
            target.setStringValue(publisher);
        }
    }
    
    /**
     * Sets (as xml) the "publisher" element
     */
    public void xsetPublisher(org.apache.xmlbeans.XmlString publisher)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PUBLISHER_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PUBLISHER_QNAME);
            }
            target.set(publisher);
        }
    }
    
    /**
     * Unsets the "publisher" element
     */
    public void unsetPublisher()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first publisher child; when there was just one, getPublisher
            // afterwards returns null and isSetPublisher returns false.
            get_store().remove_element(PUBLISHER_QNAME, 0);
        }
    }
    
    /**
     * Gets the "publishDateTime" element
     */
    public java.util.Calendar getPublishDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PUBLISHDATETIME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // getCalendarValue converts the stored xs:dateTime text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "publishDateTime" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetPublishDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(PUBLISHDATETIME_QNAME, 0);
            // Hands back the XmlDateTime node itself, which gives access to the stored text as
            // well as the parsed value; returns null when the element is absent.
            return target;
        }
    }
    
    /**
     * True if has "publishDateTime" element
     */
    public boolean isSetPublishDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same presence test as isSetPublisher, applied to publishDateTime children.
            return get_store().count_elements(PUBLISHDATETIME_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "publishDateTime" element
     */
    public void setPublishDateTime(java.util.Calendar publishDateTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PUBLISHDATETIME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PUBLISHDATETIME_QNAME);
            }
            // The Calendar is written in xs:dateTime form into the element, which is created first
            // when it is missing.
            target.setCalendarValue(publishDateTime);
        }
    }
    
    /**
     * Sets (as xml) the "publishDateTime" element
     */
    public void xsetPublishDateTime(org.apache.xmlbeans.XmlDateTime publishDateTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(PUBLISHDATETIME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(PUBLISHDATETIME_QNAME);
            }
            target.set(publishDateTime);
        }
    }
    
    /**
     * Unsets the "publishDateTime" element
     */
    public void unsetPublishDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Like unsetPublisher, this removes the first matching child only.
            get_store().remove_element(PUBLISHDATETIME_QNAME, 0);
        }
    }
    
    /**
     * Gets the "description" element
     */
    public java.lang.String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // description has no isSet or unset pair, so a null from this getter is the only sign
            // that the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public org.apache.xmlbeans.XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                // As with id, once this element is created it stays, because no method here
                // removes a description.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            // Writes the value of the given XmlString into the single description element, making
            // the element first if needed.
            target.set(description);
        }
    }
}
