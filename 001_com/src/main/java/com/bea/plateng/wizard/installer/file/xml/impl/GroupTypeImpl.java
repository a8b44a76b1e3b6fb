/*
 * Binds a group element holding four repeatable child element lists, file, directory, filter and
 * rule, each kept in document order by the XMLBeans store. For each list the same operations
 * exist: whole-array read and replace, indexed read and overwrite, size, insert at index, append,
 * and remove at index. Every method takes the shared instance monitor and checks that the object
 * is still attached before touching the store. Children are matched by qualified name in a single
 * namespace, so elements of another name or namespace are not counted.
 */
package com.bea.plateng.wizard.installer.file.xml.impl;

import com.bea.plateng.wizard.installer.file.xml.DirectoryType;
import com.bea.plateng.wizard.installer.file.xml.FileType;
import com.bea.plateng.wizard.installer.file.xml.FilterType;
import com.bea.plateng.wizard.installer.file.xml.GroupType;
import com.bea.plateng.wizard.installer.file.xml.RuleType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML type(@http://www.bea.com/ns/weblogic/90/bids/files).
 *
 * This is a complex type.
 */
public class GroupTypeImpl extends XmlComplexContentImpl implements GroupType {
    /**
     * Takes only the schema type; all content lives in the store reached through get_store, not in
     * fields of this class.
     */
    public GroupTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * All four child names share one namespace; an element with the right local name in any other
     * namespace is not matched by these lookups.
     */
    private static final QName FILE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/bids/files", "file");
    private static final QName DIRECTORY_QNAME = new QName("http://www.bea.com/ns/weblogic/90/bids/files", "directory");
    private static final QName FILTER_QNAME = new QName("http://www.bea.com/ns/weblogic/90/bids/files", "filter");
    private static final QName RULE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/bids/files", "rule");

    public FileType[] getFileArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every file child into a new list and copies it into a new array, so the
            // array length is fixed at call time; later adds or removals do not resize it.
            List targetList = new ArrayList();
            get_store().find_all_element_users(FILE_QNAME, targetList);
            FileType[] result = new FileType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public FileType getFileArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            FileType target = null;
            // Index counts only file children, starting at zero; e.g. with three files, i = 3 gets
            // null from the store and turns into IndexOutOfBoundsException.
            target = (FileType) get_store().find_element_user(FILE_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfFileArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only file children, which gives the valid index range 0 to count minus 1 for
            // the indexed methods.
            return get_store().count_elements(FILE_QNAME);
        }
    }

    public void setFileArray(FileType[] fileArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Delegates to the superclass helper keyed by the file name, so only children named
            // file are the target.
            arraySetterHelper(fileArray, FILE_QNAME);
        }
    }

    public void setFileArray(int i, FileType file) {
        synchronized (monitor()) {
            check_orphaned();
            FileType target = null;
            target = (FileType) get_store().find_element_user(FILE_QNAME, i);
            // Overwrites an existing element only; unlike insertNewFile it never grows the list,
            // so i must already be below sizeOfFileArray.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the stored element rather than storing the
            // argument object.
            target.set(file);
        }
    }

    public FileType insertNewFile(int i) {
        synchronized (monitor()) {
            check_orphaned();
            FileType target = null;
            // Creates an empty file element at position i among the file children; the returned
            // object is the one the store now holds.
            target = (FileType) get_store().insert_element_user(FILE_QNAME, i);
            return target;
        }
    }

    public FileType addNewFile() {
        synchronized (monitor()) {
            check_orphaned();
            FileType target = null;
            // Appends after the last file child; fill the returned element to give it content.
            target = (FileType) get_store().add_element_user(FILE_QNAME);
            return target;
        }
    }

    public void removeFile(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th file child; indices of later file children drop by one.
            get_store().remove_element(FILE_QNAME, i);
        }
    }

    /**
     * Directory accessors follow the file pattern with DIRECTORY_QNAME; each list is indexed on
     * its own.
     */
    public DirectoryType[] getDirectoryArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(DIRECTORY_QNAME, targetList);
            DirectoryType[] result = new DirectoryType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public DirectoryType getDirectoryArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            DirectoryType target = null;
            target = (DirectoryType) get_store().find_element_user(DIRECTORY_QNAME, i);
            // E.g. with two directories, i = 2 has no element and throws
            // IndexOutOfBoundsException.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfDirectoryArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DIRECTORY_QNAME);
        }
    }

    public void setDirectoryArray(DirectoryType[] directoryArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(directoryArray, DIRECTORY_QNAME);
        }
    }

    public void setDirectoryArray(int i, DirectoryType directory) {
        synchronized (monitor()) {
            check_orphaned();
            DirectoryType target = null;
            target = (DirectoryType) get_store().find_element_user(DIRECTORY_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the existing directory in place; its position and the
            // count stay the same.
            target.set(directory);
        }
    }

    public DirectoryType insertNewDirectory(int i) {
        synchronized (monitor()) {
            check_orphaned();
            DirectoryType target = null;
            target = (DirectoryType) get_store().insert_element_user(DIRECTORY_QNAME, i);
            return target;
        }
    }

    public DirectoryType addNewDirectory() {
        synchronized (monitor()) {
            check_orphaned();
            DirectoryType target = null;
            target = (DirectoryType) get_store().add_element_user(DIRECTORY_QNAME);
            return target;
        }
    }

    public void removeDirectory(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DIRECTORY_QNAME, i);
        }
    }

    /**
     * Returns a fresh array of the current filter children; the entries are the element objects
     * the store supplies.
     */
    public FilterType[] getFilterArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(FILTER_QNAME, targetList);
            FilterType[] result = new FilterType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public FilterType getFilterArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            FilterType target = null;
            target = (FilterType) get_store().find_element_user(FILTER_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfFilterArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FILTER_QNAME);
        }
    }

    public void setFilterArray(FilterType[] filterArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(filterArray, FILTER_QNAME);
        }
    }

    public void setFilterArray(int i, FilterType filter) {
        synchronized (monitor()) {
            check_orphaned();
            FilterType target = null;
            target = (FilterType) get_store().find_element_user(FILTER_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(filter);
        }
    }

    public FilterType insertNewFilter(int i) {
        synchronized (monitor()) {
            check_orphaned();
            FilterType target = null;
            // Insertion index counts filter children only; e.g. inserting at 0 makes the new
            // filter the first one.
            target = (FilterType) get_store().insert_element_user(FILTER_QNAME, i);
            return target;
        }
    }

    public FilterType addNewFilter() {
        synchronized (monitor()) {
            check_orphaned();
            FilterType target = null;
            target = (FilterType) get_store().add_element_user(FILTER_QNAME);
            return target;
        }
    }

    public void removeFilter(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FILTER_QNAME, i);
        }
    }

    /**
     * Rule accessors repeat the same pattern for the last child list, keyed by RULE_QNAME.
     */
    public RuleType[] getRuleArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(RULE_QNAME, targetList);
            RuleType[] result = new RuleType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public RuleType getRuleArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            RuleType target = null;
            target = (RuleType) get_store().find_element_user(RULE_QNAME, i);
            // Null from the store means no rule at index i, which is reported as
            // IndexOutOfBoundsException rather than returned.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfRuleArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RULE_QNAME);
        }
    }

    public void setRuleArray(RuleType[] ruleArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(ruleArray, RULE_QNAME);
        }
    }

    public void setRuleArray(int i, RuleType rule) {
        synchronized (monitor()) {
            check_orphaned();
            RuleType target = null;
            target = (RuleType) get_store().find_element_user(RULE_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies content into the existing rule; it does not append when i equals the current
            // size.
            target.set(rule);
        }
    }

    public RuleType insertNewRule(int i) {
        synchronized (monitor()) {
            check_orphaned();
            RuleType target = null;
            target = (RuleType) get_store().insert_element_user(RULE_QNAME, i);
            return target;
        }
    }

    public RuleType addNewRule() {
        synchronized (monitor()) {
            check_orphaned();
            RuleType target = null;
            target = (RuleType) get_store().add_element_user(RULE_QNAME);
            // Appends a new empty rule and returns it for the caller to populate.
            return target;
        }
    }

    public void removeRule(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing shifts later rules down by one index, so a loop removing several should go
            // from the highest index down.
            get_store().remove_element(RULE_QNAME, i);
        }
    }
}
