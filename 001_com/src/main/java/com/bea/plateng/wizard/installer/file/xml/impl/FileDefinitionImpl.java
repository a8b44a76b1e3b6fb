/*
 * Gives typed read and write access to one FileDefinition element. It has three repeating child
 * elements in the files namespace (component, fileGroup and rule) and four unprefixed attributes
 * (name, version, jar and expanded). No value is kept in a field: every accessor reads or writes
 * the XML store returned by get_store. Apart from the whole-array and indexed setters, each method
 * takes the shared monitor lock and then calls check_orphaned before using the store. Indexed
 * methods count only elements of the name asked for, so component index 1 is the second component,
 * whatever fileGroup or rule elements lie between.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;

/**
 * An XML FileDefinition(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public class FileDefinitionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.file.xml.FileDefinition
{
    public FileDefinitionImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Child element names carry the files namespace, while the four attribute names below use an
     * empty namespace, so attributes must appear unprefixed in the XML to be found.
     */
    private static final QName COMPONENT_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "component");
    private static final QName FILEGROUP_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "fileGroup");
    private static final QName RULE_QNAME = 
        new QName("http://www.bea.com/ns/weblogic/90/bids/files", "rule");
    private static final QName NAME_QNAME = 
        new QName("", "name");
    private static final QName VERSION_QNAME = 
        new QName("", "version");
    private static final QName JAR_QNAME = 
        new QName("", "jar");
    private static final QName EXPANDED_QNAME = 
        new QName("", "expanded");
    
    
    /**
     * Gets array of all "component" elements
     */
    public com.bea.plateng.wizard.installer.file.xml.ComponentType[] getComponentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every component in document order into a fresh list and copies it into an
            // array of the same size. With no components the result is an empty array, not null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(COMPONENT_QNAME, targetList);
            com.bea.plateng.wizard.installer.file.xml.ComponentType[] result = new com.bea.plateng.wizard.installer.file.xml.ComponentType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "component" element
     */
    public com.bea.plateng.wizard.installer.file.xml.ComponentType getComponentArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.ComponentType target = null;
            // The store returns null when there are fewer than i+1 components. For example, with
            // two components and i = 2 this becomes IndexOutOfBoundsException instead of a null
            // result.
            target = (com.bea.plateng.wizard.installer.file.xml.ComponentType)get_store().find_element_user(COMPONENT_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "component" element
     */
    public int sizeOfComponentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Valid indexes for the other component methods run from 0 to this count minus one.
            return get_store().count_elements(COMPONENT_QNAME);
        }
    }
    
    /**
     * Sets array of all "component" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setComponentArray(com.bea.plateng.wizard.installer.file.xml.ComponentType[] componentArray)
    {
        check_orphaned();
        // arraySetterHelper makes the component children match the given array, adding or removing
        // elements so their number equals the array length.
        arraySetterHelper(componentArray, COMPONENT_QNAME);
    }
    
    /**
     * Sets ith "component" element
     */
    public void setComponentArray(int i, com.bea.plateng.wizard.installer.file.xml.ComponentType component)
    {
        // The array-item kind overwrites the component that already sits at index i rather than
        // adding one, unlike insertNewComponent.
        generatedSetterHelperImpl(component, COMPONENT_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "component" element
     */
    public com.bea.plateng.wizard.installer.file.xml.ComponentType insertNewComponent(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.ComponentType target = null;
            // The new empty element goes before the current ith component, and later ones shift
            // up. With three components, insertNewComponent(1) moves the old second one to index
            // 2.
            target = (com.bea.plateng.wizard.installer.file.xml.ComponentType)get_store().insert_element_user(COMPONENT_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "component" element
     */
    public com.bea.plateng.wizard.installer.file.xml.ComponentType addNewComponent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.ComponentType target = null;
            // Appends after the last component, so its index afterwards equals the count returned
            // by sizeOfComponentArray before the call.
            target = (com.bea.plateng.wizard.installer.file.xml.ComponentType)get_store().add_element_user(COMPONENT_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "component" element
     */
    public void removeComponent(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later components move down one index after removal, so removing several by index is
            // done from the highest index down.
            get_store().remove_element(COMPONENT_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "fileGroup" elements
     */
    public com.bea.plateng.wizard.installer.file.xml.FileGroupType[] getFileGroupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The returned array is a new snapshot of live element objects. Editing an entry
            // changes the document, but adding or removing fileGroups later does not change the
            // array's length.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(FILEGROUP_QNAME, targetList);
            com.bea.plateng.wizard.installer.file.xml.FileGroupType[] result = new com.bea.plateng.wizard.installer.file.xml.FileGroupType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "fileGroup" element
     */
    public com.bea.plateng.wizard.installer.file.xml.FileGroupType getFileGroupArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.FileGroupType target = null;
            // Null from the store means i is past the last fileGroup, which is reported as
            // IndexOutOfBoundsException.
            target = (com.bea.plateng.wizard.installer.file.xml.FileGroupType)get_store().find_element_user(FILEGROUP_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "fileGroup" element
     */
    public int sizeOfFileGroupArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only fileGroup children, never components or rules.
            return get_store().count_elements(FILEGROUP_QNAME);
        }
    }
    
    /**
     * Sets array of all "fileGroup" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setFileGroupArray(com.bea.plateng.wizard.installer.file.xml.FileGroupType[] fileGroupArray)
    {
        check_orphaned();
        // Replaces the set of fileGroup children so that it matches the given array.
        arraySetterHelper(fileGroupArray, FILEGROUP_QNAME);
    }
    
    /**
     * Sets ith "fileGroup" element
     */
    public void setFileGroupArray(int i, com.bea.plateng.wizard.installer.file.xml.FileGroupType fileGroup)
    {
        // The index must name an existing fileGroup, since this overwrites one rather than
        // inserting it.
        generatedSetterHelperImpl(fileGroup, FILEGROUP_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "fileGroup" element
     */
    public com.bea.plateng.wizard.installer.file.xml.FileGroupType insertNewFileGroup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.FileGroupType target = null;
            // Inserts before the current ith fileGroup; later fileGroups move up one index.
            target = (com.bea.plateng.wizard.installer.file.xml.FileGroupType)get_store().insert_element_user(FILEGROUP_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "fileGroup" element
     */
    public com.bea.plateng.wizard.installer.file.xml.FileGroupType addNewFileGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.FileGroupType target = null;
            // The new fileGroup becomes the last one, with an index equal to the old count.
            target = (com.bea.plateng.wizard.installer.file.xml.FileGroupType)get_store().add_element_user(FILEGROUP_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "fileGroup" element
     */
    public void removeFileGroup(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Each fileGroup after index i moves down one place.
            get_store().remove_element(FILEGROUP_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "rule" elements
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType[] getRuleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The same snapshot pattern applies to rules; an element with no rules gives an empty
            // array.
            get_store().find_all_element_users(RULE_QNAME, targetList);
            com.bea.plateng.wizard.installer.file.xml.RuleType[] result = new com.bea.plateng.wizard.installer.file.xml.RuleType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType getRuleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            // A missing ith rule becomes IndexOutOfBoundsException rather than a null return.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().find_element_user(RULE_QNAME, i);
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
            // The upper bound for the rule index methods, exclusive.
            return get_store().count_elements(RULE_QNAME);
        }
    }
    
    /**
     * Sets array of all "rule" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setRuleArray(com.bea.plateng.wizard.installer.file.xml.RuleType[] ruleArray)
    {
        check_orphaned();
        // Replaces the rule children to match the array.
        arraySetterHelper(ruleArray, RULE_QNAME);
    }
    
    /**
     * Sets ith "rule" element
     */
    public void setRuleArray(int i, com.bea.plateng.wizard.installer.file.xml.RuleType rule)
    {
        // Overwrites the existing rule at index i.
        generatedSetterHelperImpl(rule, RULE_QNAME, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType insertNewRule(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            // Inserts before the current ith rule, shifting later rules up.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().insert_element_user(RULE_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    public com.bea.plateng.wizard.installer.file.xml.RuleType addNewRule()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.plateng.wizard.installer.file.xml.RuleType target = null;
            // Appended rules go after every existing rule.
            target = (com.bea.plateng.wizard.installer.file.xml.RuleType)get_store().add_element_user(RULE_QNAME);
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
            // Rules after index i shift down by one.
            get_store().remove_element(RULE_QNAME, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through SimpleValue so the attribute text comes back as a plain Java string; an
            // absent name yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString stays bound to this element, or is null when the attribute is
            // absent, so callers must check for null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the attribute is added only when absent, so repeated calls update
            // one name attribute instead of adding another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setName, but set copies the value out of another XmlString
            // instead of a Java string.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
    
    /**
     * Gets the "version" attribute
     */
    public java.lang.String getVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Without a version attribute this returns null rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // May be null when the element has no version attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION_QNAME);
            return target;
        }
    }
    
    /**
     * Sets the "version" attribute
     */
    public void setVersion(java.lang.String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the version attribute on first use, then overwrites its text on later calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSION_QNAME);
            }
            target.setStringValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" attribute
     */
    public void xsetVersion(org.apache.xmlbeans.XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the XmlString's value into the one version attribute, creating it if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VERSION_QNAME);
            }
            target.set(version);
        }
    }
    
    /**
     * Gets the "jar" attribute
     */
    public java.lang.String getJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The jar attribute is optional, hence the isSet and unset methods; a missing one
            // reads as null here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "jar" attribute
     */
    public org.apache.xmlbeans.XmlString xgetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XML view of jar, or null when unset.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "jar" attribute
     */
    public boolean isSetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, so a jar attribute whose text is empty still counts as set.
            return get_store().find_attribute_user(JAR_QNAME) != null;
        }
    }
    
    /**
     * Sets the "jar" attribute
     */
    public void setJar(java.lang.String jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                // Setting jar makes isSetJar true from then on, until unsetJar is called.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(JAR_QNAME);
            }
            target.setStringValue(jar);
        }
    }
    
    /**
     * Sets (as xml) the "jar" attribute
     */
    public void xsetJar(org.apache.xmlbeans.XmlString jar)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(JAR_QNAME);
            if (target == null)
            {
                // Find-or-create, then copy the XmlString's value into the attribute.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(JAR_QNAME);
            }
            target.set(jar);
        }
    }
    
    /**
     * Unsets the "jar" attribute
     */
    public void unsetJar()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetJar is false and getJar returns null.
            get_store().remove_attribute(JAR_QNAME);
        }
    }
    
    /**
     * Gets the "expanded" attribute
     */
    public boolean getExpanded()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EXPANDED_QNAME);
            if (target == null)
            {
                // A missing expanded attribute reads as false, so this getter cannot tell false
                // from absent; isSetExpanded can.
                return false;
            }
            // Parses the attribute text as an XML Schema boolean.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "expanded" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetExpanded()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Null when the attribute is absent, unlike getExpanded, which turns that case into
            // false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(EXPANDED_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "expanded" attribute
     */
    public boolean isSetExpanded()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test that tells an explicit false apart from a missing attribute.
            return get_store().find_attribute_user(EXPANDED_QNAME) != null;
        }
    }
    
    /**
     * Sets the "expanded" attribute
     */
    public void setExpanded(boolean expanded)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EXPANDED_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EXPANDED_QNAME);
            }
            // Writing false still creates the attribute, so isSetExpanded becomes true even though
            // getExpanded stays false.
            target.setBooleanValue(expanded);
        }
    }
    
    /**
     * Sets (as xml) the "expanded" attribute
     */
    public void xsetExpanded(org.apache.xmlbeans.XmlBoolean expanded)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(EXPANDED_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(EXPANDED_QNAME);
            }
            // Creates the attribute when needed, then copies the given XmlBoolean's value into it.
            target.set(expanded);
        }
    }
    
    /**
     * Unsets the "expanded" attribute
     */
    public void unsetExpanded()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns expanded to the absent state, in which getExpanded reports false.
            get_store().remove_attribute(EXPANDED_QNAME);
        }
    }
}
