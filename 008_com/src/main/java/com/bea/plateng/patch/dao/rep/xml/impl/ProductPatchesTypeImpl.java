/*
 * Wraps one patch-report XML element and exposes its children: a single productDesc element and a
 * repeating list of patchProfileInfo elements. All of them are read and written through the
 * XmlBeans store behind this object. Each accessor takes the monitor() lock and runs
 * check_orphaned() before touching the store, so it fails once this object is detached from its
 * document. Children are then found by qualified name, and index-based calls count only the
 * children with the matching name.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType;
import com.bea.plateng.patch.dao.rep.xml.ProductDescType;
import com.bea.plateng.patch.dao.rep.xml.ProductPatchesType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProductPatchesTypeImpl extends XmlComplexContentImpl implements ProductPatchesType {
    public ProductPatchesTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The store matches on namespace and local name together, so changing either string makes
     * every accessor below stop seeing existing elements of that kind.
     */
    private static final QName PRODUCT_DESC_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "productDesc");
    private static final QName PATCH_PROFILE_INFO_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "patchProfileInfo");

    /**
     * Returns the first productDesc child, or null when there is none; reading never creates an
     * element.
     */
    public ProductDescType getProductDesc() {
        synchronized (monitor()) {
            check_orphaned();

            ProductDescType target = null;
            target = (ProductDescType) get_store().find_element_user(
                    PRODUCT_DESC_QNAME, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Copies the given value into the first productDesc child, creating that child only when none
     * exists, so repeated calls overwrite one element instead of adding more.
     */
    public void setProductDesc(ProductDescType productDesc) {
        synchronized (monitor()) {
            check_orphaned();

            ProductDescType target = null;
            target = (ProductDescType) get_store().find_element_user(
                    PRODUCT_DESC_QNAME, 0);

            if (target == null) {
                target = (ProductDescType) get_store().add_element_user(
                        PRODUCT_DESC_QNAME);
            }

            target.set(productDesc);
        }
    }

    /**
     * Appends a new empty productDesc child even if one already exists; after two calls
     * getProductDesc still returns the first of the two.
     */
    public ProductDescType addNewProductDesc() {
        synchronized (monitor()) {
            check_orphaned();

            ProductDescType target = null;
            target = (ProductDescType) get_store().add_element_user(
                    PRODUCT_DESC_QNAME);

            return target;
        }
    }

    /**
     * Gathers every patchProfileInfo child in document order into a new array sized to the match
     * count, so no children gives an empty array rather than null. Later additions or removals
     * don't resize this array.
     */
    public PatchProfileInfoType[] getPatchProfileInfoArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(PATCH_PROFILE_INFO_QNAME,
                    targetList);

            PatchProfileInfoType[] result = new PatchProfileInfoType[targetList
                    .size()];

            targetList.toArray(result);

            return result;
        }
    }

    /**
     * The store answers a missing position with null, which becomes IndexOutOfBoundsException;
     * with two entries, index 2 throws.
     */
    public PatchProfileInfoType getPatchProfileInfoArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            PatchProfileInfoType target = null;
            target = (PatchProfileInfoType) get_store().find_element_user(
                    PATCH_PROFILE_INFO_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    public int sizeOfPatchProfileInfoArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(PATCH_PROFILE_INFO_QNAME);
        }
    }

    /**
     * arraySetterHelper rewrites the whole run of patchProfileInfo children so their number and
     * contents match the given array.
     */
    public void setPatchProfileInfoArray(
            PatchProfileInfoType[] patchProfileInfoArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(patchProfileInfoArray, PATCH_PROFILE_INFO_QNAME);
        }
    }

    /**
     * Overwrites an existing entry only: with three entries, index 3 throws instead of appending.
     */
    public void setPatchProfileInfoArray(int index,
            PatchProfileInfoType patchProfileInfo) {
        synchronized (monitor()) {
            check_orphaned();

            PatchProfileInfoType target = null;
            target = (PatchProfileInfoType) get_store().find_element_user(
                    PATCH_PROFILE_INFO_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(patchProfileInfo);
        }
    }

    /**
     * Creates an empty entry at index and shifts later ones up, so [A, B] with index 1 becomes [A,
     * new, B]; the caller fills the returned child.
     */
    public PatchProfileInfoType insertNewPatchProfileInfo(int index) {
        synchronized (monitor()) {
            check_orphaned();

            PatchProfileInfoType target = null;
            target = (PatchProfileInfoType) get_store().insert_element_user(
                    PATCH_PROFILE_INFO_QNAME, index);

            return target;
        }
    }

    public PatchProfileInfoType addNewPatchProfileInfo() {
        synchronized (monitor()) {
            check_orphaned();

            PatchProfileInfoType target = null;
            target = (PatchProfileInfoType) get_store().add_element_user(
                    PATCH_PROFILE_INFO_QNAME);

            return target;
        }
    }

    /**
     * Later entries shift down by one, so an index taken before this call may afterwards point at
     * a different element.
     */
    public void removePatchProfileInfo(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PATCH_PROFILE_INFO_QNAME, index);
        }
    }
}
