/*
 * Gives synchronized access to an element that pairs a patch ID string with an integer sequence
 * number, each stored as a child element. Every accessor locks the monitor, checks that the object
 * is still attached to its store, and works only on the first matching child. Getters convert that
 * child to a Java value, x-getters return the store-backed XmlBeans value, and setters reuse the
 * child or append one before writing.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchSequenceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The PatchSequenceType pairs a patch ID with its sequence number.
 *
 * An XML doc of this type should look like:
 * <pre>
 * &lt;patch&gt;
 *   &lt;patchId&gt;NT_JAVA_RT_1190-01-1&lt;/patchId&gt;
 *   &lt;sequence&gt;1&lt;/sequence&gt;
 * &lt;/patch&gt;
 * </pre>
 */
public class PatchSequenceTypeImpl extends XmlComplexContentImpl implements PatchSequenceType
{

    /**
     * Passes the schema type to the base class, whose store backs both child elements below.
     */
    public PatchSequenceTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both names share one namespace, so children with these local names in another namespace are
     * not matched.
     */
    private static final QName PATCH_ID_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchId");
    private static final QName SEQUENCE_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "sequence");

    /**
     * Gets the "patchId" element
     */
    public String getPatchId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID_QNAME, 0);
            if (target == null)
            {
                // A missing patchId yields null, while a missing sequence yields 0, so the two
                // getters report absence differently.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "patchId" element
     */
    public XmlString xgetPatchId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live child, so changes made through it reach the document; null when the
            // element is absent.
            target = (XmlString)get_store().find_element_user(PATCH_ID_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "patchId" element
     */
    public void setPatchId(String patchId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID_QNAME, 0);
            if (target == null)
            {
                // Appends a patchId child only when none exists, so repeated calls overwrite the
                // first one instead of adding more.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCH_ID_QNAME);
            }
            target.setStringValue(patchId);
        }
    }

    /**
     * Sets (as xml) the "patchId" element
     */
    public void xsetPatchId(XmlString patchId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCH_ID_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PATCH_ID_QNAME);
            }
            target.set(patchId);
        }
    }

    /**
     * Gets the "sequence" element
     */
    public int getSequence()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCE_QNAME, 0);
            if (target == null)
            {
                // A missing sequence element yields 0, which looks the same as a sequence whose
                // text is 0; use xgetSequence and check for null to tell them apart.
                return 0;
            }
            // getIntValue parses the element text as an int; with the class comment's sample text
            // 1, this returns 1.
            return target.getIntValue();
        }
    }

    /**
     * Gets (as xml) the "sequence" element
     */
    public XmlInt xgetSequence()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Returns null when the sequence element is absent, which is the one way to tell
            // absence from a stored 0.
            target = (XmlInt)get_store().find_element_user(SEQUENCE_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "sequence" element
     */
    public void setSequence(int sequence)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEQUENCE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SEQUENCE_QNAME);
            }
            // setIntValue writes the number as element text, so setSequence(1) produces the text 1
            // that getSequence reads back as 1.
            target.setIntValue(sequence);
        }
    }

    /**
     * Sets (as xml) the "sequence" element
     */
    public void xsetSequence(XmlInt sequence)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(SEQUENCE_QNAME, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(SEQUENCE_QNAME);
            }
            // Copies the given XmlInt's content into the first sequence child rather than
            // attaching the argument object.
            target.set(sequence);
        }
    }
}
