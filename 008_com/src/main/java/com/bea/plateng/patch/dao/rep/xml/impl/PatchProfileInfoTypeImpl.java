/*
 * Binds one schema complex type to the XML store: a single profileName text child and a repeating
 * patchDesc child list, both looked up by the qualified names in the two static constants. Each
 * accessor first takes the lock returned by monitor() and calls check_orphaned(), then reads or
 * edits get_store(), so calls sharing that lock are serialized and a detached object fails instead
 * of acting on XML it no longer belongs to. Typed getters return null for an absent element, while
 * the indexed patchDesc accessors throw on an absent index.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.PatchDescType;
import com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchProfileInfoTypeImpl extends XmlComplexContentImpl implements PatchProfileInfoType {
    public PatchProfileInfoTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element names matched in the store; both use the same namespace, so a child with the right
     * local name in another namespace is not found.
     */
    private static final QName PROFILE_NAME$0 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "profileName");
    private static final QName PATCH_DESC$2 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "patchDesc");

    /**
     * Reads only the first profileName child (index 0) and ignores any extra ones; an absent
     * element yields null rather than an empty string.
     */
    public String getProfileName() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PROFILE_NAME$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the store's own typed element, or null when it is absent, without creating it;
     * setting a value on the returned object edits the document directly.
     */
    public XmlString xgetProfileName() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PROFILE_NAME$0, 0);
            string = target;
        }
        return string;
    }

    /**
     * Find-or-create: on an element lacking profileName, the first call appends one and later
     * calls overwrite that same child, so repeated calls add no duplicates.
     */
    public void setProfileName(String profileName) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(PROFILE_NAME$0, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(PROFILE_NAME$0);
            }
            target.setStringValue(profileName);
        }
    }

    /**
     * Same find-or-create path as setProfileName, but set() replaces the child's content with that
     * of the given typed value instead of a plain string.
     */
    public void xsetProfileName(XmlString profileName) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(PROFILE_NAME$0, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(PROFILE_NAME$0);
            }
            target.set(profileName);
        }
    }

    /**
     * Snapshot of all patchDesc children in document order: the array is new, so resizing or
     * reordering it does not touch the document, while the element objects in it are the store's
     * own. With no children the result is an empty array, not null.
     */
    public PatchDescType[] getPatchDescArray() {
        PatchDescType[] result;
        synchronized (this.monitor()) {
            this.check_orphaned();
            List targetList = new ArrayList();
            this.get_store().find_all_element_users(PATCH_DESC$2, targetList);
            result = new PatchDescType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Unlike the single-valued getters, a missing index throws; e.g. with 3 patchDesc children, i
     * = 3 finds nothing and raises IndexOutOfBoundsException.
     */
    public PatchDescType getPatchDescArray(int i) {
        PatchDescType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchDescType target = null;
            target = (PatchDescType) this.get_store().find_element_user(PATCH_DESC$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            type = target;
        }
        return type;
    }

    public int sizeOfPatchDescArray() {
        int count_elements;
        synchronized (this.monitor()) {
            this.check_orphaned();
            count_elements = this.get_store().count_elements(PATCH_DESC$2);
        }
        return count_elements;
    }

    /**
     * Replaces the whole patchDesc list through the inherited helper, so the child count
     * afterwards follows the array length.
     */
    public void setPatchDescArray(PatchDescType[] patchDescArray) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.arraySetterHelper(patchDescArray, PATCH_DESC$2);
        }
    }

    /**
     * Overwrites an existing child only and never appends, so i must be below
     * sizeOfPatchDescArray().
     */
    public void setPatchDescArray(int i, PatchDescType patchDesc) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchDescType target = null;
            target = (PatchDescType) this.get_store().find_element_user(PATCH_DESC$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchDesc);
        }
    }

    /**
     * Creates an empty patchDesc at position i and returns it for the caller to fill; later
     * children move up one index.
     */
    public PatchDescType insertNewPatchDesc(int i) {
        PatchDescType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchDescType target = null;
            target = (PatchDescType) this.get_store().insert_element_user(PATCH_DESC$2, i);
            type = target;
        }
        return type;
    }

    /**
     * Always appends, even when patchDesc children exist, and returns the new empty child.
     */
    public PatchDescType addNewPatchDesc() {
        PatchDescType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchDescType target = null;
            target = (PatchDescType) this.get_store().add_element_user(PATCH_DESC$2);
            type = target;
        }
        return type;
    }

    /**
     * Removes the i-th patchDesc; later children move down one index, so removing in a loop by
     * ascending index skips every other element.
     */
    public void removePatchDesc(int i) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_element(PATCH_DESC$2, i);
        }
    }
}
