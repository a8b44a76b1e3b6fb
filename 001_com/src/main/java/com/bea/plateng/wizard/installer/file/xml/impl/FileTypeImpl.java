/*
 * Exposes one XML element of the installer file schema as a Java object backed by an XmlBeans
 * store: a repeating list of namespaced rule child elements, plus string, boolean and long
 * attributes in no namespace. Every accessor takes the store's monitor, checks that this object is
 * still attached to its document, and then finds, adds or removes the matching element or
 * attribute by its QName. Plain getters and setters convert between Java values and the stored
 * text. The x-prefixed ones work with the typed XmlBeans value node itself. Setters create an
 * absent attribute before writing it and unset methods remove it, so isSet reports only what is
 * present in the document.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import com.bea.plateng.wizard.installer.file.xml.FileType;
import com.bea.plateng.wizard.installer.file.xml.RuleType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML file.
 *
 * This is a complex type.
 */
public class FileTypeImpl extends XmlComplexContentImpl implements FileType
{
    /**
     * Receives the schema type that describes this element and passes it to the base class. That
     * type is where get_default_attribute_value finds declared attribute defaults for the boolean
     * and long getters below.
     */
    public FileTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Rule children are matched in the files namespace. A rule element written without that
     * namespace is not seen by any rule accessor, so it is not counted, returned or removed.
     */
    private static final QName RULE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/bids/files", "rule");
    /**
     * Attribute names use the empty namespace URI, which matches unqualified attributes. These
     * QNames are the only keys the store lookups use, so changing a local part changes which XML
     * attribute is read and written.
     */
    private static final QName SOURCE_QNAME = new QName("", "source");
    private static final QName DEST_QNAME = new QName("", "dest");
    private static final QName ATTRIBS_QNAME = new QName("", "attribs");
    private static final QName UNINSTALL_QNAME = new QName("", "uninstall");
    private static final QName JARENTRY_QNAME = new QName("", "jarEntry");
    private static final QName SIZE_QNAME = new QName("", "size");
    private static final QName ENCODING_QNAME = new QName("", "encoding");
    private static final QName CRLF_QNAME = new QName("", "crlf");
    private static final QName PRESERVENAME_QNAME = new QName("", "preserveName");
    /**
     * The local parts keep the hyphen exactly as it appears in the XML. The Java accessor names
     * drop it, so search by these strings when tracing a document attribute to its accessor.
     */
    private static final QName FORCEUNINSTALL_QNAME = new QName("", "force-uninstall");
    private static final QName ALIASUNINSTALL_QNAME = new QName("", "alias-uninstall");
    
    /**
     * Gets array of all "rule" elements
     */
    public RuleType[] getRuleArray()
    {
        // Holding monitor() serializes every accessor in this class against the shared store.
        // check_orphaned fails if this object has been detached from its document, so the store
        // calls after it never run on a stale node.
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // The store adds every matching rule child to the list in document order. The array is
            // sized from the list, so an element with no rules yields an empty array rather than
            // null.
            get_store().find_all_element_users(RULE_QNAME, targetList);
            RuleType[] result = new RuleType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "rule" element
     */
    public RuleType getRuleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RuleType target = null;
            // The store returns null when fewer than i+1 rule elements exist. For example, with
            // two rules, index 2 finds nothing, and that null is turned into
            // IndexOutOfBoundsException instead of being returned.
            target = (RuleType)get_store().find_element_user(RULE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return (RuleType)target;
        }
    }
    
    /**
     * Returns number of "rule" element
     */
    public int sizeOfRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rule children directly in the store without building the array, so it gives
            // the same answer as getRuleArray().length with less work.
            return get_store().count_elements(RULE_QNAME);
        }
    }
    
    /**
     * Sets array of all "rule" element
     */
    public void setRuleArray(RuleType[] ruleArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The whole set of rule children is replaced with the contents of the given array, so
            // afterwards sizeOfRuleArray equals the array's length.
            arraySetterHelper(ruleArray, RULE_QNAME);
        }
    }
    
    /**
     * Sets ith "rule" element
     */
    public void setRuleArray(int i, RuleType rule)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RuleType target = null;
            // The index must already exist because this method never appends. To grow the list,
            // call insertNewRule or addNewRule first.
            target = (RuleType)get_store().find_element_user(RULE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set writes the given rule's content into the element that already sits at index i,
            // so the node other callers hold for that position stays the one in the document.
            target.set(rule);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    public RuleType insertNewRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RuleType target = null;
            // Rules at index i and after move one position later. The returned object is live, so
            // values set on it appear in the document at once.
            target = (RuleType)get_store().insert_element_user(RULE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    public RuleType addNewRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RuleType target = null;
            // Behaves like inserting at index sizeOfRuleArray(). The new empty rule is always
            // placed after every existing rule and is returned for the caller to fill in.
            target = (RuleType)get_store().add_element_user(RULE_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "rule" element
     */
    public void removeRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later rules shift down by one. A loop that removes by ascending index therefore
            // skips the element that slides into the removed slot. Removing from the highest index
            // first avoids this.
            get_store().remove_element(RULE_QNAME, i);
        }
    }
    
    /**
     * Gets the "source" attribute
     */
    public java.lang.String getSource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing source attribute yields null here. Unlike the boolean and long getters, no
            // string getter in this class consults a schema default.
            target = (SimpleValue)get_store().find_attribute_user(SOURCE_QNAME);
            if (target == null)
            {
                return null;
            }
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
            // Returns the live typed attribute node, or null when the attribute is absent.
            // Changing the returned node changes the document directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SOURCE_QNAME);
            return target;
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
            SimpleValue target = null;
            // Looking up the attribute before adding it keeps a single source attribute. A second
            // call overwrites the value instead of adding a duplicate.
            target = (SimpleValue)get_store().find_attribute_user(SOURCE_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(SOURCE_QNAME);
            }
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
            // The typed value is written into this element's own attribute node, which is created
            // first when absent. The caller's XmlString is not attached to the document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SOURCE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SOURCE_QNAME);
            }
            target.set(source);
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
            SimpleValue target = null;
            // Like source, dest has no isSet or unset accessor. A null result is the only sign
            // that the attribute is missing from the document.
            target = (SimpleValue)get_store().find_attribute_user(DEST_QNAME);
            if (target == null)
            {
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DEST_QNAME);
            if (target == null)
            {
                // Adding the attribute only when the lookup failed means that setDest on an
                // element without dest creates it, and any later call rewrites the same attribute.
                target = (SimpleValue)get_store().add_attribute_user(DEST_QNAME);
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
                // Same find-or-add sequence as xsetSource. The typed value is written into an
                // attribute node that belongs to this element.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DEST_QNAME);
            }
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
            SimpleValue target = null;
            // attribs also has isSet and unset accessors, so absence is an expected state. In that
            // case this getter returns null.
            target = (SimpleValue)get_store().find_attribute_user(ATTRIBS_QNAME);
            if (target == null)
            {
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
            // The result is null whenever isSetAttribs would return false, because both use the
            // same lookup and no default is involved.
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
            // Only presence in the document counts here. No schema default is looked up for
            // attribs.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ATTRIBS_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ATTRIBS_QNAME);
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
            // After removal, getAttribs returns null and isSetAttribs returns false until a setter
            // adds the attribute again.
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
            SimpleValue target = null;
            // Lookup order is: the attribute in the document, then the default declared by the
            // schema type, then false. With no attribute and no declared default the result is
            // false. With a declared default of true the result is true even though isSetUninstall
            // reports false.
            target = (SimpleValue)get_store().find_attribute_user(UNINSTALL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_default_attribute_value(UNINSTALL_QNAME);
            }
            if (target == null)
            {
                return false;
            }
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
            if (target == null)
            {
                // Falls back to the schema default node the same way getUninstall does, but has no
                // final false case. The result is null when the document has no uninstall
                // attribute and the schema declares no default.
                target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(UNINSTALL_QNAME);
            }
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
            // Checks only the document, never the default. It can return false while getUninstall
            // returns a defaulted true.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(UNINSTALL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(UNINSTALL_QNAME);
            }
            // Writing false still creates the attribute, so isSetUninstall becomes true even when
            // the stored value equals what the getter already returned.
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
            // Removing the attribute lets getUninstall fall back to the schema default, or to
            // false, again.
            get_store().remove_attribute(UNINSTALL_QNAME);
        }
    }
    
    /**
     * Gets the "jarEntry" attribute
     */
    public java.lang.String getJarEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(JARENTRY_QNAME);
            // jarEntry has no default lookup, so an absent attribute reads as null, while
            // isSetJarEntry distinguishes absent from present-but-empty.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "jarEntry" attribute
     */
    public org.apache.xmlbeans.XmlString xgetJarEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JARENTRY_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "jarEntry" attribute
     */
    public boolean isSetJarEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only presence is tested, so an attribute with an empty string value still counts as
            // set.
            return get_store().find_attribute_user(JARENTRY_QNAME) != null;
        }
    }
    
    /**
     * Sets the "jarEntry" attribute
     */
    public void setJarEntry(java.lang.String jarEntry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(JARENTRY_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(JARENTRY_QNAME);
            }
            // Creates jarEntry on first use, so calling this turns isSetJarEntry true.
            target.setStringValue(jarEntry);
        }
    }
    
    /**
     * Sets (as xml) the "jarEntry" attribute
     */
    public void xsetJarEntry(org.apache.xmlbeans.XmlString jarEntry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JARENTRY_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(JARENTRY_QNAME);
            }
            target.set(jarEntry);
        }
    }
    
    /**
     * Unsets the "jarEntry" attribute
     */
    public void unsetJarEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getJarEntry and xgetJarEntry both return null.
            get_store().remove_attribute(JARENTRY_QNAME);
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
            SimpleValue target = null;
            // Same fallback order as the boolean attributes, ending in 0L: the document value,
            // then the schema default, then zero. An absent size with no default therefore reads
            // as 0, and only isSetSize tells it apart from an explicit size of 0.
            target = (SimpleValue)get_store().find_attribute_user(SIZE_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_default_attribute_value(SIZE_QNAME);
            }
            if (target == null)
            {
                return 0L;
            }
            // The stored simple value is converted to a Java long by the XmlBeans value object.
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
            if (target == null)
            {
                // Like the boolean x-getters, this returns the default node when present, or null
                // when neither the attribute nor a default exists.
                target = (org.apache.xmlbeans.XmlLong)get_default_attribute_value(SIZE_QNAME);
            }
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
            // False whenever size comes only from the default, even if getSize returns a non-zero
            // value.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SIZE_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(SIZE_QNAME);
            }
            // The long is stored as the attribute's text. Writing 0 still creates the attribute
            // and makes isSetSize true.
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
            // The typed XmlLong value is written into this element's own size attribute, which is
            // created first when absent.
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
            // Removing size makes getSize fall back to the schema default, or to 0 when none is
            // declared.
            get_store().remove_attribute(SIZE_QNAME);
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ENCODING_QNAME);
            // encoding, like the other string attributes, has no default fallback, so null means
            // the attribute is missing.
            if (target == null)
            {
                return null;
            }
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
            // Reports presence in the document only. It is the same lookup that getEncoding uses
            // to decide between null and the stored text.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ENCODING_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ENCODING_QNAME);
            }
            // Find-or-add keeps a single encoding attribute, and the string is stored as given.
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
            // After removal, getEncoding returns null until a setter recreates the attribute.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CRLF_QNAME);
            if (target == null)
            {
                // crlf follows the boolean lookup order: the document, then the schema default,
                // then false.
                target = (SimpleValue)get_default_attribute_value(CRLF_QNAME);
            }
            if (target == null)
            {
                return false;
            }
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
            if (target == null)
            {
                // Returns the schema's default node when the attribute is absent. The returned
                // node is not part of this element's attributes.
                target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(CRLF_QNAME);
            }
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
            // Presence only. The default value that getCrlf may return is not considered.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CRLF_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CRLF_QNAME);
            }
            // Writing either value creates the attribute, so isSetCrlf is true afterwards.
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
            // Unsetting restores the fallback path in getCrlf.
            get_store().remove_attribute(CRLF_QNAME);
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PRESERVENAME_QNAME);
            if (target == null)
            {
                // preserveName uses the same lookup order: the document, then the schema default,
                // then false.
                target = (SimpleValue)get_default_attribute_value(PRESERVENAME_QNAME);
            }
            if (target == null)
            {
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
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(PRESERVENAME_QNAME);
            }
            // May return null when neither the attribute nor a declared default exists. Callers
            // that need a plain boolean use getPreserveName, which maps that case to false.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PRESERVENAME_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PRESERVENAME_QNAME);
            }
            // Writing creates the attribute even if the value matches the default, which changes
            // isSetPreserveName from false to true.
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
            // After removal, isSetPreserveName is false and the getter falls back to the default
            // again.
            get_store().remove_attribute(PRESERVENAME_QNAME);
        }
    }
    
    /**
     * Gets the "force-uninstall" attribute
     */
    public boolean getForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                // force-uninstall resolves through the document, then the schema default, then
                // false, exactly as uninstall does.
                target = (SimpleValue)get_default_attribute_value(FORCEUNINSTALL_QNAME);
            }
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "force-uninstall" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(FORCEUNINSTALL_QNAME);
            }
            // A null return means the document has no force-uninstall attribute and the schema
            // declares no default for it.
            return target;
        }
    }
    
    /**
     * True if has "force-uninstall" attribute
     */
    public boolean isSetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, so a default force-uninstall value never makes this true.
            return get_store().find_attribute_user(FORCEUNINSTALL_QNAME) != null;
        }
    }
    
    /**
     * Sets the "force-uninstall" attribute
     */
    public void setForceUninstall(boolean forceUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FORCEUNINSTALL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FORCEUNINSTALL_QNAME);
            }
            target.setBooleanValue(forceUninstall);
        }
    }
    
    /**
     * Sets (as xml) the "force-uninstall" attribute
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
            // The typed value is written into an attribute node owned by this element, which is
            // added first when absent.
            target.set(forceUninstall);
        }
    }
    
    /**
     * Unsets the "force-uninstall" attribute
     */
    public void unsetForceUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FORCEUNINSTALL_QNAME);
        }
    }
    
    /**
     * Gets the "alias-uninstall" attribute
     */
    public boolean getAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                // alias-uninstall uses the same order: the document, then the schema default, then
                // false.
                target = (SimpleValue)get_default_attribute_value(ALIASUNINSTALL_QNAME);
            }
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "alias-uninstall" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(ALIASUNINSTALL_QNAME);
            }
            // Like the other boolean x-getters, this can hand back the default node or null
            // instead of a node from this element.
            return target;
        }
    }
    
    /**
     * True if has "alias-uninstall" attribute
     */
    public boolean isSetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ALIASUNINSTALL_QNAME) != null;
        }
    }
    
    /**
     * Sets the "alias-uninstall" attribute
     */
    public void setAliasUninstall(boolean aliasUninstall)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ALIASUNINSTALL_QNAME);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ALIASUNINSTALL_QNAME);
            }
            // Creates the alias-uninstall attribute on first write, so a later isSetAliasUninstall
            // returns true.
            target.setBooleanValue(aliasUninstall);
        }
    }
    
    /**
     * Sets (as xml) the "alias-uninstall" attribute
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
            target.set(aliasUninstall);
        }
    }
    
    /**
     * Unsets the "alias-uninstall" attribute
     */
    public void unsetAliasUninstall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the attribute returns getAliasUninstall to its default or false, and
            // isSetAliasUninstall to false.
            get_store().remove_attribute(ALIASUNINSTALL_QNAME);
        }
    }
}
