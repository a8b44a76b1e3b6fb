/*
 * Typed accessor over an XML element with three single-valued string children: os, architecture
 * and aruPlatform. Values are read from and written to the underlying XMLBeans store on each call,
 * never cached in fields. For each child, get returns its text or null, xget returns the child
 * element object or null, and set and xset write to the first child with that name, appending one
 * if none exists. Every accessor takes the store's monitor() lock and calls check_orphaned first,
 * so a call on an object detached from its document fails before the store is touched.
 */
package com.bea.plateng.patch.dao.pio.xml.impl;

import com.bea.plateng.patch.dao.pio.xml.PlatformType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PlatformTypeImpl extends XmlComplexContentImpl implements PlatformType
{
    /**
     * The schema type given here is how the library knows what this element is; no other state is
     * set up, since all values live in the store.
     */
    public PlatformTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * A lookup matches only a child whose namespace and local name both equal these, so an os
     * child in another namespace reads as absent.
     */
    private static final javax.xml.namespace.QName OS_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "os");
    private static final javax.xml.namespace.QName ARCHITECTURE_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "architecture");
    private static final javax.xml.namespace.QName ARUPLATFORM_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/weblogic/100/prodinfo", "aruPlatform");

    public String getOs()
    {
        // monitor() is the lock shared by the whole document, so this read is serialised with
        // writes made through any other object of the same document.
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 takes the first os child; if a document holds several, every accessor here
            // ignores all but the first.
            target = (SimpleValue)get_store().find_element_user(OS_QNAME, 0);
            if (target == null)
            {
                // A missing child gives null rather than an empty string, so callers can tell an
                // absent os from an empty one.
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetOs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OS_QNAME, 0);
            // This is the element itself, not a copy of its text, so calling set on the returned
            // object changes the document.
            return target;
        }
    }

    public void setOs(String os)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(OS_QNAME, 0);
            // Create on first use: the first setOs adds the child and later calls overwrite it, so
            // repeated calls never leave duplicate os children.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(OS_QNAME);
            }
            target.setStringValue(os);
        }
    }

    public void xsetOs(XmlString os)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OS_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(OS_QNAME);
            }
            // set copies the given value into the element already in the store; the argument
            // object is not attached to this document.
            target.set(os);
        }
    }

    public String getArchitecture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same first-match rule as os, keyed by the architecture name.
            target = (SimpleValue)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetArchitecture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            return target;
        }
    }

    public void setArchitecture(String architecture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ARCHITECTURE_QNAME);
            }
            target.setStringValue(architecture);
        }
    }

    public void xsetArchitecture(XmlString architecture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARCHITECTURE_QNAME);
            }
            target.set(architecture);
        }
    }

    public String getAruPlatform()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // aruPlatform follows the same rule as the other two children: the first match is
            // used, and null comes back when it is absent.
            target = (SimpleValue)get_store().find_element_user(ARUPLATFORM_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetAruPlatform()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUPLATFORM_QNAME, 0);
            return target;
        }
    }

    public void setAruPlatform(String aruPlatform)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ARUPLATFORM_QNAME, 0);
            if (target == null)
            {
                // Only runs when no aruPlatform child exists yet, so the element count for this
                // name stays at one at most through this setter.
                target = (SimpleValue)get_store().add_element_user(ARUPLATFORM_QNAME);
            }
            target.setStringValue(aruPlatform);
        }
    }

    public void xsetAruPlatform(XmlString aruPlatform)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARUPLATFORM_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARUPLATFORM_QNAME);
            }
            target.set(aruPlatform);
        }
    }
}
