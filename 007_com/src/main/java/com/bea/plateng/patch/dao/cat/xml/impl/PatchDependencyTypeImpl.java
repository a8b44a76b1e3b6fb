/*
 * Gives typed, synchronized access to one patch-dependency element held in an XmlBeans store: two
 * patch IDs as strings, a rule, and optional enforcement and detect-type values as schema
 * enumerations. Each accessor locks the object's monitor, checks that the object is still attached
 * to its store, then looks up the first child element whose name matches one of the QName
 * constants below. Plain getters turn that child into a Java value and return null when it is
 * absent. X-getters hand back the child itself as an XmlBeans value, and setters reuse the first
 * child or append a new one before writing. Only enforcement and detectType have isSet and unset
 * methods.
 */
package com.bea.plateng.patch.dao.cat.xml.impl;

import com.bea.plateng.patch.dao.cat.xml.PatchDependencyDetectTypeEnum;
import com.bea.plateng.patch.dao.cat.xml.PatchDependencyRuleEnum;
import com.bea.plateng.patch.dao.cat.xml.PatchDependencyType;
import com.bea.plateng.patch.dao.cat.xml.PatchEnforcementEnum;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The PatchDependencyType defines a dependency between two patches,
 * identified by patchId1 and patchId2, together with the dependency rule,
 * an optional enforcement and an optional detect type.
 *
 * An XML doc of this type should look like:
 * <pre>
 * &lt;patchDependency&gt;
 *   &lt;patchId1&gt;NT_JAVA_RT_1190-01-1&lt;/patchId1&gt;
 *   &lt;patchId2&gt;NT_JAVA_RT_1420-02-1&lt;/patchId2&gt;
 *   &lt;rule&gt;obsoletes&lt;/rule&gt;
 *   &lt;enforcement&gt;required&lt;/enforcement&gt;
 * &lt;/patchDependency&gt;
 * </pre>
 */
public class PatchDependencyTypeImpl extends XmlComplexContentImpl implements PatchDependencyType
{

    /**
     * Hands the schema type to the base class, which owns the backing store that every accessor
     * below reads and writes through get_store().
     */
    public PatchDependencyTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * All five child names share one namespace, so a lookup matches only elements in that
     * namespace; a child with the right local name in another namespace is not found, and its
     * getter returns null.
     */
    private static final QName PATCH_ID1_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchId1");
    private static final QName PATCH_ID2_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "patchId2");
    private static final QName RULE_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "rule");
    private static final QName ENFORCEMENT_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "enforcement");
    private static final QName DETECT_TYPE_QNAME = new QName("http://www.bea.com/ns/weblogic/100/patchcatalog", "detectType");

    /**
     * Gets the "patchId1" element
     */
    public String getPatchId1()
    {
        // Locking monitor() keeps this read from interleaving with writers on the same document,
        // and check_orphaned makes the call fail if this object's element has already been removed
        // from its store.
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first patchId1 child; for the sample in the class comment this
            // returns the text NT_JAVA_RT_1190-01-1 unchanged.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID1_QNAME, 0);
            // An absent element gives null rather than an empty string, so callers can tell a
            // missing ID from a blank one.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "patchId1" element
     */
    public XmlString xgetPatchId1()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the store-backed child itself, so changes made through it show up in the
            // document; null when the element is absent.
            target = (XmlString)get_store().find_element_user(PATCH_ID1_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "patchId1" element
     */
    public void setPatchId1(String patchId1)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reusing the first existing patchId1 child makes repeated calls overwrite in place
            // instead of adding more patchId1 elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID1_QNAME, 0);
            if (target == null)
            {
                // Reached only when no patchId1 child exists, so each call creates at most one new
                // element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCH_ID1_QNAME);
            }
            target.setStringValue(patchId1);
        }
    }

    /**
     * Sets (as xml) the "patchId1" element
     */
    public void xsetPatchId1(XmlString patchId1)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCH_ID1_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PATCH_ID1_QNAME);
            }
            // set copies the argument's content into the found or new child; the argument object
            // itself is not attached to this document.
            target.set(patchId1);
        }
    }

    /**
     * Gets the "patchId2" element
     */
    public String getPatchId2()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup as for patchId1, applied to the second ID; null again means
            // the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID2_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "patchId2" element
     */
    public XmlString xgetPatchId2()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCH_ID2_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "patchId2" element
     */
    public void setPatchId2(String patchId2)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PATCH_ID2_QNAME, 0);
            if (target == null)
            {
                // As with patchId1, a new patchId2 child is appended only when none exists yet.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PATCH_ID2_QNAME);
            }
            target.setStringValue(patchId2);
        }
    }

    /**
     * Sets (as xml) the "patchId2" element
     */
    public void xsetPatchId2(XmlString patchId2)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCH_ID2_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PATCH_ID2_QNAME);
            }
            target.set(patchId2);
        }
    }

    /**
     * Gets the "rule" element
     */
    public PatchDependencyRuleEnum.Enum getRule()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The rule is read from the first rule child; there is no isSet method for it, so a
            // null return is the only sign that it is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RULE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // getEnumValue maps the element text to the matching PatchDependencyRuleEnum constant;
            // with the class comment's sample, the text obsoletes comes back as that rule's
            // constant.
            return (PatchDependencyRuleEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "rule" element
     */
    public PatchDependencyRuleEnum xgetRule()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchDependencyRuleEnum target = null;
            // Unlike getRule, this returns the child as an XmlBeans value, which keeps the raw
            // text available even when the caller needs more than the enum constant.
            target = (PatchDependencyRuleEnum)get_store().find_element_user(RULE_QNAME, 0);
            return target;
        }
    }

    /**
     * Sets the "rule" element
     */
    public void setRule(PatchDependencyRuleEnum.Enum rule)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RULE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RULE_QNAME);
            }
            // setEnumValue writes the constant's string form as the element text, the inverse of
            // the mapping that getRule reads back.
            target.setEnumValue(rule);
        }
    }

    /**
     * Sets (as xml) the "rule" element
     */
    public void xsetRule(PatchDependencyRuleEnum rule)
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchDependencyRuleEnum target = null;
            target = (PatchDependencyRuleEnum)get_store().find_element_user(RULE_QNAME, 0);
            if (target == null)
            {
                target = (PatchDependencyRuleEnum)get_store().add_element_user(RULE_QNAME);
            }
            // Copies the given enumeration value's content into the first rule child, creating
            // that child when it is missing.
            target.set(rule);
        }
    }

    /**
     * Gets the "enforcement" element
     */
    public PatchEnforcementEnum.Enum getEnforcement()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Enforcement is optional: a null result here matches isSetEnforcement returning
            // false.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENFORCEMENT_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // With the class comment's sample, the text required is mapped to the matching
            // PatchEnforcementEnum constant.
            return (PatchEnforcementEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "enforcement" element
     */
    public PatchEnforcementEnum xgetEnforcement()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchEnforcementEnum target = null;
            target = (PatchEnforcementEnum)get_store().find_element_user(ENFORCEMENT_QNAME, 0);
            return target;
        }
    }

    /**
     * True if has "enforcement" element
     */
    public boolean isSetEnforcement()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Counts every enforcement child, so it reports true for any count above zero, even
            // though the getters and setters touch only the first child.
            return get_store().count_elements(ENFORCEMENT_QNAME) != 0;
        }
    }

    /**
     * Sets the "enforcement" element
     */
    public void setEnforcement(PatchEnforcementEnum.Enum enforcement)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENFORCEMENT_QNAME, 0);
            if (target == null)
            {
                // Appending here is what makes isSetEnforcement turn true after the first
                // setEnforcement call on a dependency that had none.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ENFORCEMENT_QNAME);
            }
            target.setEnumValue(enforcement);
        }
    }

    /**
     * Sets (as xml) the "enforcement" element
     */
    public void xsetEnforcement(PatchEnforcementEnum enforcement)
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchEnforcementEnum target = null;
            target = (PatchEnforcementEnum)get_store().find_element_user(ENFORCEMENT_QNAME, 0);
            if (target == null)
            {
                target = (PatchEnforcementEnum)get_store().add_element_user(ENFORCEMENT_QNAME);
            }
            target.set(enforcement);
        }
    }

    /**
     * Unsets the "enforcement" element
     */
    public void unsetEnforcement()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removes only the first enforcement child; when there was exactly one, getEnforcement
            // then returns null and isSetEnforcement returns false.
            get_store().remove_element(ENFORCEMENT_QNAME, 0);
        }
    }

    /**
     * Gets the "detectType" element
     */
    public PatchDependencyDetectTypeEnum.Enum getDetectType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The class comment's sample has no detectType child, so for it this lookup finds
            // nothing and the method returns null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DETECT_TYPE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // getEnumValue turns the element text into the matching PatchDependencyDetectTypeEnum
            // constant.
            return (PatchDependencyDetectTypeEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "detectType" element
     */
    public PatchDependencyDetectTypeEnum xgetDetectType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchDependencyDetectTypeEnum target = null;
            target = (PatchDependencyDetectTypeEnum)get_store().find_element_user(DETECT_TYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * True if has "detectType" element
     */
    public boolean isSetDetectType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Same counting rule as for enforcement: any detectType child, not just the first,
            // makes this true.
            return get_store().count_elements(DETECT_TYPE_QNAME) != 0;
        }
    }

    /**
     * Sets the "detectType" element
     */
    public void setDetectType(PatchDependencyDetectTypeEnum.Enum detectType)
    {
        synchronized(monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DETECT_TYPE_QNAME, 0);
            if (target == null)
            {
                // Reached only when no detectType child exists; afterwards isSetDetectType returns
                // true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DETECT_TYPE_QNAME);
            }
            target.setEnumValue(detectType);
        }
    }

    /**
     * Sets (as xml) the "detectType" element
     */
    public void xsetDetectType(PatchDependencyDetectTypeEnum detectType)
    {
        synchronized(monitor())
        {
            check_orphaned();
            PatchDependencyDetectTypeEnum target = null;
            target = (PatchDependencyDetectTypeEnum)get_store().find_element_user(DETECT_TYPE_QNAME, 0);
            if (target == null)
            {
                target = (PatchDependencyDetectTypeEnum)get_store().add_element_user(DETECT_TYPE_QNAME);
            }
            // Copies the argument's content rather than attaching the argument object to this
            // document.
            target.set(detectType);
        }
    }

    /**
     * Unsets the "detectType" element
     */
    public void unsetDetectType()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removes only the first detectType child, so the optional element can go back to
            // being absent.
            get_store().remove_element(DETECT_TYPE_QNAME, 0);
        }
    }
}
