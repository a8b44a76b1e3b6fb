/*
 * Maps a shortcut XML document onto typed Java accessors through the XmlBeans store that each
 * instance is bound to. The outer class reads and writes the top-level shortcut element. The
 * nested ShortcutImpl exposes that element's repeated rule children, its string attributes and a
 * boolean uninstall flag. Every accessor takes the instance's monitor, calls check_orphaned, then
 * asks get_store() to find, add, insert, count or remove a child by its QName, so no data is kept
 * in Java fields. Setters share one pattern: look up the existing node, create it only if it is
 * absent, then write the value into it.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts.xml.impl;

import com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "shortcut" element.
 *
 * This is a complex type.
 */
public class ShortcutDocumentImpl extends XmlComplexContentImpl implements ShortcutDocument
{
    
    /**
     * Receives the schema type this instance is bound to and passes it to XmlComplexContentImpl;
     * no other state is set up here.
     */
    public ShortcutDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name is qualified with the shortcuts namespace, so a shortcut element with no
     * namespace or a different one is not matched by the lookups below.
     */
    private static final QName SHORTCUT$0 = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts", "shortcut");
    
    
    /**
     * Gets the "shortcut" element
     */
    public ShortcutDocument.Shortcut getShortcut()
    {
        // Each accessor locks the same monitor, so this lookup cannot interleave with a write to
        // the same document from another thread. check_orphaned then rejects an instance whose
        // node is no longer part of a document.
        synchronized (monitor())
        {
            check_orphaned();
            ShortcutDocument.Shortcut target = null;
            // Index 0 picks the first shortcut child. If addNewShortcut has appended more than
            // one, the later elements are never read here.
            target = (ShortcutDocument.Shortcut)get_store().find_element_user(SHORTCUT$0, 0);
            // A document with no shortcut element yet yields null rather than an exception, so
            // callers must test the result before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "shortcut" element
     */
    public void setShortcut(ShortcutDocument.Shortcut shortcut)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShortcutDocument.Shortcut target = null;
            // The first existing shortcut element is reused, so repeated calls overwrite one
            // element instead of appending more; only when none exists is a new one appended.
            target = (ShortcutDocument.Shortcut)get_store().find_element_user(SHORTCUT$0, 0);
            if (target == null)
            {
                target = (ShortcutDocument.Shortcut)get_store().add_element_user(SHORTCUT$0);
            }
            // The argument's value is written into the element held by the store, so later calls
            // to getShortcut return that stored element, which may be a different object from the
            // one passed in.
            target.set(shortcut);
        }
    }
    
    /**
     * Appends and returns a new empty "shortcut" element
     */
    public ShortcutDocument.Shortcut addNewShortcut()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShortcutDocument.Shortcut target = null;
            // The element is appended unconditionally, even when a shortcut element already
            // exists. Calling this twice therefore leaves two elements, while getShortcut and
            // setShortcut keep working on the first.
            target = (ShortcutDocument.Shortcut)get_store().add_element_user(SHORTCUT$0);
            return target;
        }
    }
    /**
     * An XML "shortcut" element.
     *
     * This is a complex type.
     */
    public static class ShortcutImpl extends XmlComplexContentImpl implements ShortcutDocument.Shortcut
    {
        
        /**
         * Bound to the schema type of a shortcut element; every rule and attribute is reached
         * later through get_store().
         */
        public ShortcutImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Rule children are namespace-qualified in the same way as the shortcut element itself.
         */
        private static final QName RULE$0 = 
            new QName("http://www.bea.com/ns/weblogic/90/bids/shortcuts", "rule");
        /**
         * The attribute names below use an empty namespace URI, so they match only unprefixed
         * attributes written directly on the shortcut element.
         */
        private static final QName LINK$2 = 
            new QName("", "link");
        private static final QName DIR$4 = 
            new QName("", "dir");
        private static final QName PROGRAM$6 = 
            new QName("", "program");
        private static final QName ARGS$8 = 
            new QName("", "args");
        private static final QName DESC$10 = 
            new QName("", "desc");
        private static final QName WORKINGDIR$12 = 
            new QName("", "workingDir");
        private static final QName ICON$14 = 
            new QName("", "icon");
        private static final QName UNINSTALL$16 = 
            new QName("", "uninstall");
        private static final QName TOUCH$18 = 
            new QName("", "touch");
        
        
        /**
         * Gets array of all "rule" elements
         */
        public RuleDocument.Rule[] getRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // find_all_element_users fills this list with every rule child in document order.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RULE$0, targetList);
                // Sizing the array from the list gives an exact fit, and with no rule children the
                // result is an empty array, never null. A new array is built on each call, so
                // changing its slots does not reorder or remove rules in the document.
                RuleDocument.Rule[] result = new RuleDocument.Rule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "rule" element
         */
        public RuleDocument.Rule getRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // A null result means i is not a valid position. For example, with three rules i =
                // 3 finds nothing, and the method throws IndexOutOfBoundsException instead of
                // returning null as getShortcut does.
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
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
                // Counts in the store directly, without building the array that getRuleArray()
                // would create.
                return get_store().count_elements(RULE$0);
            }
        }
        
        /**
         * Sets array of all "rule" element
         */
        public void setRuleArray(RuleDocument.Rule[] ruleArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the whole set of rule children with the array's
                // contents, adding or removing elements where the lengths differ.
                arraySetterHelper(ruleArray, RULE$0);
            }
        }
        
        /**
         * Sets ith "rule" element
         */
        public void setRuleArray(int i, RuleDocument.Rule rule)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // Only an existing position can be overwritten. Passing i equal to
                // sizeOfRuleArray() throws rather than appending, so use addNewRule or
                // insertNewRule to grow the list.
                target = (RuleDocument.Rule)get_store().find_element_user(RULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(rule);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        public RuleDocument.Rule insertNewRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // Inserts before the current ith rule and shifts later rules up one place. For
                // example, with rules [a, b], insertNewRule(1) gives [a, new, b]. The new element
                // is empty and is returned so the caller can fill it.
                target = (RuleDocument.Rule)get_store().insert_element_user(RULE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        public RuleDocument.Rule addNewRule()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RuleDocument.Rule target = null;
                // Appends after the last rule, so the new element's index equals the count from
                // before the call.
                target = (RuleDocument.Rule)get_store().add_element_user(RULE$0);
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
                // Later rules shift down one place. Removing in a loop from low to high indices
                // therefore skips every second element, while removing from the highest index
                // downward does not.
                get_store().remove_element(RULE$0, i);
            }
        }
        
        /**
         * Gets the "link" attribute
         */
        public java.lang.String getLink()
        {
            // Unlike args, desc, workingDir, icon, uninstall and touch, link has no isSet or unset
            // method here. Its presence is tested by a null result, and once written it cannot be
            // removed through this class.
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // A missing attribute gives null; a present one is read as its lexical string
                // through SimpleValue.
                target = (SimpleValue)get_store().find_attribute_user(LINK$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "link" attribute
         */
        public XmlString xgetLink()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the typed XmlString node itself, or null when link is missing; no
                // default value is applied.
                target = (XmlString)get_store().find_attribute_user(LINK$2);
                return target;
            }
        }
        
        /**
         * Sets the "link" attribute
         */
        public void setLink(java.lang.String link)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-add keeps a single link attribute: an existing one is overwritten,
                // otherwise one is created before the value is written.
                target = (SimpleValue)get_store().find_attribute_user(LINK$2);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(LINK$2);
                }
                target.setStringValue(link);
            }
        }
        
        /**
         * Sets (as xml) the "link" attribute
         */
        public void xsetLink(XmlString link)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // The same find-or-add as setLink, but the value arrives as an XmlString and is
                // applied with set(), which takes an XML value rather than a Java string.
                target = (XmlString)get_store().find_attribute_user(LINK$2);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(LINK$2);
                }
                target.set(link);
            }
        }
        
        /**
         * Gets the "dir" attribute
         */
        public java.lang.String getDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Like link, dir has no isSet or unset method, so a null return is the only sign
                // that the attribute is absent.
                target = (SimpleValue)get_store().find_attribute_user(DIR$4);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "dir" attribute
         */
        public XmlString xgetDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the stored node or null; callers that need the plain text should use
                // getDir instead.
                target = (XmlString)get_store().find_attribute_user(DIR$4);
                return target;
            }
        }
        
        /**
         * Sets the "dir" attribute
         */
        public void setDir(java.lang.String dir)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Writing twice replaces the first value, because the existing attribute is found
                // and reused before any add is attempted.
                target = (SimpleValue)get_store().find_attribute_user(DIR$4);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(DIR$4);
                }
                target.setStringValue(dir);
            }
        }
        
        /**
         * Sets (as xml) the "dir" attribute
         */
        public void xsetDir(XmlString dir)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // The typed variant of setDir; the attribute is created on first use just as in
                // the string form.
                target = (XmlString)get_store().find_attribute_user(DIR$4);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(DIR$4);
                }
                target.set(dir);
            }
        }
        
        /**
         * Gets the "program" attribute
         */
        public java.lang.String getProgram()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Absent program yields null; this class offers no isSet or unset for it, so it
                // stays present once set.
                target = (SimpleValue)get_store().find_attribute_user(PROGRAM$6);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "program" attribute
         */
        public XmlString xgetProgram()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Gives access to the XmlString node for program, or null when it is missing.
                target = (XmlString)get_store().find_attribute_user(PROGRAM$6);
                return target;
            }
        }
        
        /**
         * Sets the "program" attribute
         */
        public void setProgram(java.lang.String program)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The lookup runs before the add so that a second call updates the existing
                // attribute instead of adding a duplicate.
                target = (SimpleValue)get_store().find_attribute_user(PROGRAM$6);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(PROGRAM$6);
                }
                target.setStringValue(program);
            }
        }
        
        /**
         * Sets (as xml) the "program" attribute
         */
        public void xsetProgram(XmlString program)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed counterpart of setProgram, with the same create-if-missing step.
                target = (XmlString)get_store().find_attribute_user(PROGRAM$6);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(PROGRAM$6);
                }
                target.set(program);
            }
        }
        
        /**
         * Gets the "args" attribute
         */
        public java.lang.String getArgs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Returns null when args is absent. An attribute written as an empty string comes
                // back as "", so the two cases stay distinct.
                target = (SimpleValue)get_store().find_attribute_user(ARGS$8);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "args" attribute
         */
        public XmlString xgetArgs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // No default is applied: a missing args attribute gives null.
                target = (XmlString)get_store().find_attribute_user(ARGS$8);
                return target;
            }
        }
        
        /**
         * True if has "args" attribute
         */
        public boolean isSetArgs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tests presence only, so it is true even when args holds an empty string; use
                // getArgs to inspect the value.
                return get_store().find_attribute_user(ARGS$8) != null;
            }
        }
        
        /**
         * Sets the "args" attribute
         */
        public void setArgs(java.lang.String args)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Creates the args attribute on first use, which makes isSetArgs true from then
                // on.
                target = (SimpleValue)get_store().find_attribute_user(ARGS$8);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(ARGS$8);
                }
                target.setStringValue(args);
            }
        }
        
        /**
         * Sets (as xml) the "args" attribute
         */
        public void xsetArgs(XmlString args)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed form of setArgs, following the same find-then-add order.
                target = (XmlString)get_store().find_attribute_user(ARGS$8);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(ARGS$8);
                }
                target.set(args);
            }
        }
        
        /**
         * Unsets the "args" attribute
         */
        public void unsetArgs()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the attribute entirely, so afterwards getArgs returns null and isSetArgs
                // returns false, unlike setArgs(""), which leaves an empty but present attribute.
                get_store().remove_attribute(ARGS$8);
            }
        }
        
        /**
         * Gets the "desc" attribute
         */
        public java.lang.String getDesc()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // A missing desc gives null, matching what isSetDesc reports as false.
                target = (SimpleValue)get_store().find_attribute_user(DESC$10);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "desc" attribute
         */
        public XmlString xgetDesc()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the desc node as XmlString, or null when absent.
                target = (XmlString)get_store().find_attribute_user(DESC$10);
                return target;
            }
        }
        
        /**
         * True if has "desc" attribute
         */
        public boolean isSetDesc()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True once setDesc or xsetDesc has run, until unsetDesc removes the attribute.
                return get_store().find_attribute_user(DESC$10) != null;
            }
        }
        
        /**
         * Sets the "desc" attribute
         */
        public void setDesc(java.lang.String desc)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reuses an existing desc attribute, so its value is replaced rather than
                // duplicated.
                target = (SimpleValue)get_store().find_attribute_user(DESC$10);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(DESC$10);
                }
                target.setStringValue(desc);
            }
        }
        
        /**
         * Sets (as xml) the "desc" attribute
         */
        public void xsetDesc(XmlString desc)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Same create-if-missing order as setDesc, taking an XML value instead of a
                // string.
                target = (XmlString)get_store().find_attribute_user(DESC$10);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(DESC$10);
                }
                target.set(desc);
            }
        }
        
        /**
         * Unsets the "desc" attribute
         */
        public void unsetDesc()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal getDesc returns null again.
                get_store().remove_attribute(DESC$10);
            }
        }
        
        /**
         * Gets the "workingDir" attribute
         */
        public java.lang.String getWorkingDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Returns null when no workingDir attribute is present; there is no fallback
                // value.
                target = (SimpleValue)get_store().find_attribute_user(WORKINGDIR$12);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "workingDir" attribute
         */
        public XmlString xgetWorkingDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the workingDir node itself, or null.
                target = (XmlString)get_store().find_attribute_user(WORKINGDIR$12);
                return target;
            }
        }
        
        /**
         * True if has "workingDir" attribute
         */
        public boolean isSetWorkingDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence check that does not read or convert the value.
                return get_store().find_attribute_user(WORKINGDIR$12) != null;
            }
        }
        
        /**
         * Sets the "workingDir" attribute
         */
        public void setWorkingDir(java.lang.String workingDir)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // First call creates the attribute; later calls overwrite it in place.
                target = (SimpleValue)get_store().find_attribute_user(WORKINGDIR$12);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(WORKINGDIR$12);
                }
                target.setStringValue(workingDir);
            }
        }
        
        /**
         * Sets (as xml) the "workingDir" attribute
         */
        public void xsetWorkingDir(XmlString workingDir)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed setter; the attribute is added only when the lookup finds none.
                target = (XmlString)get_store().find_attribute_user(WORKINGDIR$12);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(WORKINGDIR$12);
                }
                target.set(workingDir);
            }
        }
        
        /**
         * Unsets the "workingDir" attribute
         */
        public void unsetWorkingDir()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops workingDir, so isSetWorkingDir becomes false.
                get_store().remove_attribute(WORKINGDIR$12);
            }
        }
        
        /**
         * Gets the "icon" attribute
         */
        public java.lang.String getIcon()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Null when icon is absent, otherwise its text as stored.
                target = (SimpleValue)get_store().find_attribute_user(ICON$14);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "icon" attribute
         */
        public XmlString xgetIcon()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the XmlString node for icon, or null when absent.
                target = (XmlString)get_store().find_attribute_user(ICON$14);
                return target;
            }
        }
        
        /**
         * True if has "icon" attribute
         */
        public boolean isSetIcon()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports only whether the attribute exists, whatever its value.
                return get_store().find_attribute_user(ICON$14) != null;
            }
        }
        
        /**
         * Sets the "icon" attribute
         */
        public void setIcon(java.lang.String icon)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Lookup before add keeps a single icon attribute on the element.
                target = (SimpleValue)get_store().find_attribute_user(ICON$14);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(ICON$14);
                }
                target.setStringValue(icon);
            }
        }
        
        /**
         * Sets (as xml) the "icon" attribute
         */
        public void xsetIcon(XmlString icon)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Same find-or-add pattern as setIcon, with an XmlString argument.
                target = (XmlString)get_store().find_attribute_user(ICON$14);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(ICON$14);
                }
                target.set(icon);
            }
        }
        
        /**
         * Unsets the "icon" attribute
         */
        public void unsetIcon()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes icon; getIcon then returns null.
                get_store().remove_attribute(ICON$14);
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
                // When the attribute is absent, the schema default for uninstall is consulted;
                // only if there is none does the method return false. For example, with no
                // attribute and no default the result is false, and with uninstall="true" it is
                // true.
                target = (SimpleValue)get_store().find_attribute_user(UNINSTALL$16);
                if (target == null)
                {
                    target = (SimpleValue)get_default_attribute_value(UNINSTALL$16);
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
        public XmlBoolean xgetUninstall()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                // Unlike the string xget methods, an absent attribute falls back to the schema's
                // default node, which may itself be null.
                target = (XmlBoolean)get_store().find_attribute_user(UNINSTALL$16);
                if (target == null)
                {
                    target = (XmlBoolean)get_default_attribute_value(UNINSTALL$16);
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
                // Tests presence only, so it can return false while getUninstall returns true
                // through a schema default.
                return get_store().find_attribute_user(UNINSTALL$16) != null;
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
                // Creates the attribute if needed, then stores the flag with setBooleanValue, so
                // the boolean is written explicitly even when it matches the default.
                target = (SimpleValue)get_store().find_attribute_user(UNINSTALL$16);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(UNINSTALL$16);
                }
                target.setBooleanValue(uninstall);
            }
        }
        
        /**
         * Sets (as xml) the "uninstall" attribute
         */
        public void xsetUninstall(XmlBoolean uninstall)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                // Typed form of setUninstall; the attribute is added before set() when the lookup
                // finds none.
                target = (XmlBoolean)get_store().find_attribute_user(UNINSTALL$16);
                if (target == null)
                {
                    target = (XmlBoolean)get_store().add_attribute_user(UNINSTALL$16);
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
                // After removal, getUninstall falls back to the schema default or false rather
                // than keeping the last value.
                get_store().remove_attribute(UNINSTALL$16);
            }
        }
        
        /**
         * Gets the "touch" attribute
         */
        public java.lang.String getTouch()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Returns null when touch is absent; no default is looked up, unlike uninstall.
                target = (SimpleValue)get_store().find_attribute_user(TOUCH$18);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "touch" attribute
         */
        public XmlString xgetTouch()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the touch node or null.
                target = (XmlString)get_store().find_attribute_user(TOUCH$18);
                return target;
            }
        }
        
        /**
         * True if has "touch" attribute
         */
        public boolean isSetTouch()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence check for touch, independent of its value.
                return get_store().find_attribute_user(TOUCH$18) != null;
            }
        }
        
        /**
         * Sets the "touch" attribute
         */
        public void setTouch(java.lang.String touch)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the existing touch attribute if one is present, otherwise appends one,
                // then writes the string.
                target = (SimpleValue)get_store().find_attribute_user(TOUCH$18);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(TOUCH$18);
                }
                target.setStringValue(touch);
            }
        }
        
        /**
         * Sets (as xml) the "touch" attribute
         */
        public void xsetTouch(XmlString touch)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed setter for touch with the same find-then-add order.
                target = (XmlString)get_store().find_attribute_user(TOUCH$18);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(TOUCH$18);
                }
                target.set(touch);
            }
        }
        
        /**
         * Unsets the "touch" attribute
         */
        public void unsetTouch()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes touch, so isSetTouch is false and getTouch returns null afterwards.
                get_store().remove_attribute(TOUCH$18);
            }
        }
    }
}
