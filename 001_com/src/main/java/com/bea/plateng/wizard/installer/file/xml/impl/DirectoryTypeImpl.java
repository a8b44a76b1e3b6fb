/*
 * Binds the unqualified attributes of an XML directory element to typed Java accessors, on top of
 * the group binding it extends. Each attribute follows one pattern. A plain getter converts the
 * stored text to a Java value, and an x-getter returns the live XMLBeans object. An isSet test
 * checks presence, a setter and x-setter create the attribute only when it is absent, and an unset
 * removes it. Every accessor locks the store's monitor and checks that the object is still
 * attached before it reads or writes through get_store(). Absent attributes read as null for
 * strings, false for booleans and 0 for size.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML DirectoryType(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public class DirectoryTypeImpl extends com.bea.plateng.wizard.installer.file.xml.impl.GroupTypeImpl implements com.bea.plateng.wizard.installer.file.xml.DirectoryType
{
    /**
     * Instances are built with the schema type they represent. The constructor only forwards it to
     * the parent binding and sets no state of its own, because every attribute value lives in the
     * store reached through get_store().
     */
    public DirectoryTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These are the keys used to find attributes in the store. The empty namespace URI means each
     * key matches only an unqualified attribute: source="lib" written without a prefix is found,
     * but a prefixed attribute with the same local name is not.
     */
    private static final QName SOURCE_QNAME = 
        new QName("", "source");
    private static final QName DEST_QNAME = 
        new QName("", "dest");
    private static final QName ATTRIBS_QNAME = 
        new QName("", "attribs");
    /**
     * The accessors read uninstall, recurse, preserveName, crlf, forceUninstall and aliasUninstall
     * as booleans, size as a long, and the others as strings. A key and its accessors must agree
     * on that type, because each accessor casts what the store returns for the key.
     */
    private static final QName UNINSTALL_QNAME = 
        new QName("", "uninstall");
    private static final QName RECURSE_QNAME = 
        new QName("", "recurse");
    private static final QName SIZE_QNAME = 
        new QName("", "size");
    private static final QName PRESERVENAME_QNAME = 
        new QName("", "preserveName");
    private static final QName ENCODING_QNAME = 
        new QName("", "encoding");
    private static final QName CRLF_QNAME = 
        new QName("", "crlf");
    private static final QName FORCEUNINSTALL_QNAME = 
        new QName("", "forceUninstall");
    private static final QName ALIASUNINSTALL_QNAME = 
        new QName("", "aliasUninstall");
    
    
    /**
     * Gets the "source" attribute
     */
    public java.lang.String getSource()
    {
        // Every accessor holds this same monitor for its whole body. A read therefore cannot land
        // between another thread's lookup and its write on the shared store.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed. No accessor then goes on to work against a node that is no
            // longer in the tree.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the store's value object for the attribute, or null when
            // the element has no such attribute. The SimpleValue cast exposes the conversions used
            // below, such as getStringValue.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SOURCE_QNAME);
            // A missing attribute maps to null, not an empty string, so callers can tell a missing
            // source from source="". isSetSource gives the same answer without converting any
            // text.
            if (target == null)
            {
                return null;
            }
            // Returns the attribute's text as the store holds it; for example, source="lib" yields
            // "lib".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "source" attribute
     */
    public org.apache.xmlbeans.XmlString xgetSource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This is the live XmlString the store holds, not a copy, so changes made through it
            // change the document. It is null when the attribute is absent, so callers must check
            // before using it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SOURCE_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "source" attribute
     */
    public boolean isSetSource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only: an attribute that is present with an empty value still counts
            // as set.
            return get_store().find_attribute_user(SOURCE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "source" attribute
     */
    public void setSource(java.lang.String source)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding keeps one attribute per name. The first call adds it, and
            // later calls overwrite the value in place. Because the lock spans both steps, two
            // concurrent setters cannot each see null and each add the attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SOURCE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SOURCE_QNAME);
            }
            // The value object turns the Java string into the attribute's stored text, replacing
            // any earlier value.
            target.setStringValue(source);
        }
    }
    
    /**
     * Sets (as xml) the "source" attribute
     */
    public void xsetSource(org.apache.xmlbeans.XmlString source)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The same find-then-add order as the plain setter, but typed as XmlString so that an
            // XML value can be copied in.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SOURCE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SOURCE_QNAME);
            }
            // XmlObject.set copies the argument's value into the attribute this element owns. The
            // argument is not attached to the document, so later changes to it do not show up
            // here.
            target.set(source);
        }
    }
    
    /**
     * Unsets the "source" attribute
     */
    public void unsetSource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute from the element. Afterwards getSource returns null,
            // xgetSource returns null and isSetSource returns false, until the next set adds it
            // again.
            get_store().remove_attribute(SOURCE_QNAME);
        }
    }
    
    /**
     * Gets the "dest" attribute
     */
    public java.lang.String getDest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // dest is looked up under its own key, independently of source, so either attribute
            // can be present without the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEST_QNAME);
            if (target == null)
            {
                // A missing dest reads as null, the same way a missing source does.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "dest" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEST_QNAME);
            // This returns the live object or null; a caller holding it sees later setDest calls,
            // because both refer to the same stored attribute.
            return target;
        }
    }
    
    /**
     * Sets the "dest" attribute
     */
    public void setDest(java.lang.String dest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEST_QNAME);
            if (target == null)
            {
                // The attribute is created only on the first write; later calls reuse it, so the
                // element never has two dest attributes.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEST_QNAME);
            }
            target.setStringValue(dest);
        }
    }
    
    /**
     * Sets (as xml) the "dest" attribute
     */
    public void xsetDest(org.apache.xmlbeans.XmlString dest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEST_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DEST_QNAME);
            }
            // Only the value of the given XmlString is copied, so an XmlString taken from another
            // document can be passed in.
            target.set(dest);
        }
    }
    
    /**
     * Gets the "attribs" attribute
     */
    public java.lang.String getAttribs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribs text is read as an opaque string; this class does not parse or check its
            // contents.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTRIBS_QNAME);
            if (target == null)
            {
                // null means the element has no attribs attribute; isSetAttribs reports the same
                // case as false.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "attribs" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttribs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTRIBS_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "attribs" attribute
     */
    public boolean isSetAttribs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as the attribute exists, even if setAttribs was last called with an
            // empty string.
            return get_store().find_attribute_user(ATTRIBS_QNAME) != null;
        }
    }
    
    /**
     * Sets the "attribs" attribute
     */
    public void setAttribs(java.lang.String attribs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTRIBS_QNAME);
            if (target == null)
            {
                // On the first write the attribute is added to this element; after that its value
                // is replaced in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTRIBS_QNAME);
            }
            target.setStringValue(attribs);
        }
    }
    
    /**
     * Sets (as xml) the "attribs" attribute
     */
    public void xsetAttribs(org.apache.xmlbeans.XmlString attribs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTRIBS_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTRIBS_QNAME);
            }
            // Copies the value, not the object, so the stored attribute stays owned by this
            // element's store.
            target.set(attribs);
        }
    }
    
    /**
     * Unsets the "attribs" attribute
     */
    public void unsetAttribs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAttribs returns null again and a later setAttribs adds the
            // attribute afresh.
            get_store().remove_attribute(ATTRIBS_QNAME);
        }
    }
    
    /**
     * Gets the "uninstall" attribute
     */
    public boolean getUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The same lookup as the string getters, but the value is read back as a boolean.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(UNINSTALL_QNAME);
            if (target == null)
            {
                // A missing attribute reads as false, the same as uninstall="false". For example,
                // with no attribute, getUninstall() and isSetUninstall() are both false. After
                // setUninstall(false), getUninstall() is still false but isSetUninstall() is true.
                return false;
            }
            // getBooleanValue converts the XML Schema boolean form, which accepts true, false, 1
            // and 0, so uninstall="1" reads as true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "uninstall" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(UNINSTALL_QNAME);
            // The returned XmlBoolean is the stored attribute itself; it is null when the
            // attribute is absent, where getUninstall would return false instead.
            return target;
        }
    }
    
    /**
     * True if has "uninstall" attribute
     */
    public boolean isSetUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this to tell an explicit false from an absent attribute, since getUninstall
            // returns false in both cases.
            return get_store().find_attribute_user(UNINSTALL_QNAME) != null;
        }
    }
    
    /**
     * Sets the "uninstall" attribute
     */
    public void setUninstall(boolean uninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(UNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(UNINSTALL_QNAME);
            }
            // Writes the boolean in its stored text form, so setUninstall(true) replaces an
            // earlier value such as "1" or "false".
            target.setBooleanValue(uninstall);
        }
    }
    
    /**
     * Sets (as xml) the "uninstall" attribute
     */
    public void xsetUninstall(org.apache.xmlbeans.XmlBoolean uninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(UNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(UNINSTALL_QNAME);
            }
            // Copies the boolean value from the argument into this element's attribute.
            target.set(uninstall);
        }
    }
    
    /**
     * Unsets the "uninstall" attribute
     */
    public void unsetUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call the attribute is gone, so getUninstall falls back to false and
            // isSetUninstall to false.
            get_store().remove_attribute(UNINSTALL_QNAME);
        }
    }
    
    /**
     * Gets the "recurse" attribute
     */
    public boolean getRecurse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null)
            {
                // A missing recurse reads as false, so code reading it treats recursion as off
                // unless the attribute is present and true.
                return false;
            }
            // recurse="0" and recurse="false" both give false; "1" and "true" both give true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "recurse" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetRecurse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(RECURSE_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "recurse" attribute
     */
    public boolean isSetRecurse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers tell an element that explicitly says recurse="false" from one that
            // leaves recurse out.
            return get_store().find_attribute_user(RECURSE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "recurse" attribute
     */
    public void setRecurse(boolean recurse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RECURSE_QNAME);
            }
            // Stores the boolean under the recurse key; the attribute is added first if it is
            // missing.
            target.setBooleanValue(recurse);
        }
    }
    
    /**
     * Sets (as xml) the "recurse" attribute
     */
    public void xsetRecurse(org.apache.xmlbeans.XmlBoolean recurse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(RECURSE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(RECURSE_QNAME);
            }
            target.set(recurse);
        }
    }
    
    /**
     * Unsets the "recurse" attribute
     */
    public void unsetRecurse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing recurse makes getRecurse fall back to false, the same as an explicit false.
            get_store().remove_attribute(RECURSE_QNAME);
        }
    }
    
    /**
     * Gets the "size" attribute
     */
    public long getSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // size is the only attribute here that is read as a number.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SIZE_QNAME);
            if (target == null)
            {
                // A missing size reads as 0, so 0 is ambiguous between size="0" and no size at
                // all; isSetSize separates the two.
                return 0L;
            }
            // getLongValue parses the text as an xs:long. Text that is not a valid signed 64-bit
            // integer makes the call throw instead of returning a value.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "size" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(SIZE_QNAME);
            // The XmlLong returned is the live stored attribute, or null when size is absent,
            // where getSize would return 0.
            return target;
        }
    }
    
    /**
     * True if has "size" attribute
     */
    public boolean isSetSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(SIZE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "size" attribute
     */
    public void setSize(long size)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SIZE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SIZE_QNAME);
            }
            // For example, setSize(4096) stores the text "4096". Values are written as given,
            // including negative ones, since nothing here checks their range.
            target.setLongValue(size);
        }
    }
    
    /**
     * Sets (as xml) the "size" attribute
     */
    public void xsetSize(org.apache.xmlbeans.XmlLong size)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(SIZE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(SIZE_QNAME);
            }
            // Copies the long value out of the given XmlLong into this element's size attribute.
            target.set(size);
        }
    }
    
    /**
     * Unsets the "size" attribute
     */
    public void unsetSize()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getSize returns 0 and isSetSize returns false.
            get_store().remove_attribute(SIZE_QNAME);
        }
    }
    
    /**
     * Gets the "preserveName" attribute
     */
    public boolean getPreserveName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PRESERVENAME_QNAME);
            if (target == null)
            {
                // A missing preserveName reads as false, the same as an explicit
                // preserveName="false".
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "preserveName" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetPreserveName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(PRESERVENAME_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "preserveName" attribute
     */
    public boolean isSetPreserveName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only when the element actually carries preserveName, whatever its value.
            return get_store().find_attribute_user(PRESERVENAME_QNAME) != null;
        }
    }
    
    /**
     * Sets the "preserveName" attribute
     */
    public void setPreserveName(boolean preserveName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PRESERVENAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PRESERVENAME_QNAME);
            }
            // Adds preserveName on the first write and overwrites it afterwards.
            target.setBooleanValue(preserveName);
        }
    }
    
    /**
     * Sets (as xml) the "preserveName" attribute
     */
    public void xsetPreserveName(org.apache.xmlbeans.XmlBoolean preserveName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(PRESERVENAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(PRESERVENAME_QNAME);
            }
            target.set(preserveName);
        }
    }
    
    /**
     * Unsets the "preserveName" attribute
     */
    public void unsetPreserveName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing it makes getPreserveName fall back to false.
            get_store().remove_attribute(PRESERVENAME_QNAME);
        }
    }
    
    /**
     * Gets the "encoding" attribute
     */
    public java.lang.String getEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENCODING_QNAME);
            if (target == null)
            {
                // A missing encoding reads as null, not as any default character set.
                return null;
            }
            // Returns the encoding name exactly as written; it is not checked against known
            // character set names.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "encoding" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ENCODING_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "encoding" attribute
     */
    public boolean isSetEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; an empty encoding value still reports true.
            return get_store().find_attribute_user(ENCODING_QNAME) != null;
        }
    }
    
    /**
     * Sets the "encoding" attribute
     */
    public void setEncoding(java.lang.String encoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENCODING_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ENCODING_QNAME);
            }
            // Whatever name is passed in is stored as the encoding text, with no check that it
            // names a real character set.
            target.setStringValue(encoding);
        }
    }
    
    /**
     * Sets (as xml) the "encoding" attribute
     */
    public void xsetEncoding(org.apache.xmlbeans.XmlString encoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ENCODING_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ENCODING_QNAME);
            }
            target.set(encoding);
        }
    }
    
    /**
     * Unsets the "encoding" attribute
     */
    public void unsetEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getEncoding returns null again.
            get_store().remove_attribute(ENCODING_QNAME);
        }
    }
    
    /**
     * Gets the "crlf" attribute
     */
    public boolean getCrlf()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CRLF_QNAME);
            if (target == null)
            {
                // A missing crlf reads as false, the same as crlf="false".
                return false;
            }
            // Converted from the stored text with XML Schema boolean rules, so "1" also reads as
            // true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "crlf" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetCrlf()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(CRLF_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "crlf" attribute
     */
    public boolean isSetCrlf()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers see whether crlf was given at all, since getCrlf returns false both
            // when it is absent and when it is false.
            return get_store().find_attribute_user(CRLF_QNAME) != null;
        }
    }
    
    /**
     * Sets the "crlf" attribute
     */
    public void setCrlf(boolean crlf)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CRLF_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CRLF_QNAME);
            }
            // Writes crlf as a boolean attribute, adding it first if it is missing.
            target.setBooleanValue(crlf);
        }
    }
    
    /**
     * Sets (as xml) the "crlf" attribute
     */
    public void xsetCrlf(org.apache.xmlbeans.XmlBoolean crlf)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(CRLF_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(CRLF_QNAME);
            }
            target.set(crlf);
        }
    }
    
    /**
     * Unsets the "crlf" attribute
     */
    public void unsetCrlf()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getCrlf falls back to false.
            get_store().remove_attribute(CRLF_QNAME);
        }
    }
    
    /**
     * Gets the "forceUninstall" attribute
     */
    public boolean getForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                // A missing forceUninstall reads as false, so it counts as on only when the
                // attribute is present and true.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "forceUninstall" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "forceUninstall" attribute
     */
    public boolean isSetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever forceUninstall is present, including when its value is false.
            return get_store().find_attribute_user(FORCEUNINSTALL_QNAME) != null;
        }
    }
    
    /**
     * Sets the "forceUninstall" attribute
     */
    public void setForceUninstall(boolean forceUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FORCEUNINSTALL_QNAME);
            }
            // The first call adds forceUninstall; repeated calls change the one stored value.
            target.setBooleanValue(forceUninstall);
        }
    }
    
    /**
     * Sets (as xml) the "forceUninstall" attribute
     */
    public void xsetForceUninstall(org.apache.xmlbeans.XmlBoolean forceUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(FORCEUNINSTALL_QNAME);
            }
            target.set(forceUninstall);
        }
    }
    
    /**
     * Unsets the "forceUninstall" attribute
     */
    public void unsetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getForceUninstall returns false and isSetForceUninstall returns
            // false.
            get_store().remove_attribute(FORCEUNINSTALL_QNAME);
        }
    }
    
    /**
     * Gets the "aliasUninstall" attribute
     */
    public boolean getAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                // A missing aliasUninstall reads as false, the same default as the other boolean
                // attributes here.
                return false;
            }
            // Boolean conversion follows XML Schema rules, so aliasUninstall="1" reads as true and
            // "0" as false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "aliasUninstall" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "aliasUninstall" attribute
     */
    public boolean isSetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Separates an explicit aliasUninstall="false" from an element without the attribute.
            return get_store().find_attribute_user(ALIASUNINSTALL_QNAME) != null;
        }
    }
    
    /**
     * Sets the "aliasUninstall" attribute
     */
    public void setAliasUninstall(boolean aliasUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ALIASUNINSTALL_QNAME);
            }
            // Adds aliasUninstall if it is missing, then stores the boolean in it.
            target.setBooleanValue(aliasUninstall);
        }
    }
    
    /**
     * Sets (as xml) the "aliasUninstall" attribute
     */
    public void xsetAliasUninstall(org.apache.xmlbeans.XmlBoolean aliasUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ALIASUNINSTALL_QNAME);
            }
            // Copies the value of the given XmlBoolean; the argument stays detached from this
            // element.
            target.set(aliasUninstall);
        }
    }
    
    /**
     * Unsets the "aliasUninstall" attribute
     */
    public void unsetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAliasUninstall returns false and a later set adds the attribute
            // again.
            get_store().remove_attribute(ALIASUNINSTALL_QNAME);
        }
    }
}
