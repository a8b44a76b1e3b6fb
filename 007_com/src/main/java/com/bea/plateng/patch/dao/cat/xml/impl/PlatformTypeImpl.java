/*
 * Gives synchronized access to a platform element holding an operating-system string and an
 * architecture string as two child elements. Every accessor locks the monitor, checks that the
 * object is still attached to its store, and works only on the first child with the matching name.
 * Getters return the text or null when the child is missing, x-getters return the store-backed
 * value, and setters reuse the first child or append one before writing.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PlatformType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML doc of this type should look like:
 * <pre>
 * &lt;platform&gt;
 *   &lt;os&gt;Windows NT Server 4.0&lt;/os&gt;
 *   &lt;architecture&gt;Intel&lt;/architecture&gt;
 * &lt;/platform&gt;
 * </pre>
 */
public class PlatformTypeImpl extends XmlComplexContentImpl implements PlatformType
{

    /**
     * Passes the schema type to the base class, whose store backs the os and architecture
     * children.
     */
    public PlatformTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both names share one namespace, so os or architecture elements in another namespace are not
     * matched and their getters return null.
     */
    private static final QName OS_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "os");
    private static final QName ARCHITECTURE_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "architecture");

    /**
     * Gets the "os" element
     */
    public String getOs()
    {
        // The lock keeps this read from interleaving with setters on the same document, and
        // check_orphaned makes the call fail once the element has been removed from its store.
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element text unchanged; with the class comment's sample, the os text
            // comes back with its inner spaces intact.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "os" element
     */
    public XmlString xgetOs()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OS_QNAME, 0);
            // Returns the live child, so changes made through it reach the document; null when the
            // os element is absent.
            return target;
        }
    }

    /**
     * Sets the "os" element
     */
    public void setOs(String os)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OS_QNAME, 0);
            if (target == null)
            {
                // Appends an os child only when none exists, so at most one is created and later
                // calls overwrite it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OS_QNAME);
            }
            target.setStringValue(os);
        }
    }

    /**
     * Sets (as xml) the "os" element
     */
    public void xsetOs(XmlString os)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OS_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(OS_QNAME);
            }
            // Copies the given value's content into the first os child instead of attaching the
            // argument object.
            target.set(os);
        }
    }

    /**
     * Gets the "architecture" element
     */
    public String getArchitecture()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                // A missing architecture element gives null, which callers cannot confuse with an
                // empty architecture string.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "architecture" element
     */
    public XmlString xgetArchitecture()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "architecture" element
     */
    public void setArchitecture(String architecture)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                // Reached only when no architecture child exists, so repeated setArchitecture
                // calls keep a single element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ARCHITECTURE_QNAME);
            }
            target.setStringValue(architecture);
        }
    }

    /**
     * Sets (as xml) the "architecture" element
     */
    public void xsetArchitecture(XmlString architecture)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ARCHITECTURE_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ARCHITECTURE_QNAME);
            }
            // Copies the argument's content into the first architecture child, creating that child
            // when it is missing.
            target.set(architecture);
        }
    }
}
