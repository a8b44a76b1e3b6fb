/*
 * Maps the patch-attachment-definition element onto Java as two independent repeated child lists,
 * product and patch, both qualified with the PatchAttachment namespace. Each list has the same
 * accessors: a snapshot array, indexed get and set, a count, insert, append and remove. Each finds
 * positions by counting only elements with its own QName, so product index 0 is the first product
 * child even if patch children come before it. Every accessor method holds the store's monitor and
 * checks that the object is still attached before reading or changing the store, which holds all
 * the state.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

/**
 * An XML patch-attachment-definition type.
 *
 * This is a complex type.
 */
public class PatchAttachmentDefinitionTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.patch.xml.PatchAttachmentDefinitionType {

    public PatchAttachmentDefinitionTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }


    /**
     * Both names carry the namespace. The product attribute of the patch type uses an unqualified
     * QName, so it is a different name and never matches here.
     */
    private static final javax.xml.namespace.QName PRODUCT_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/cie/PatchAttachment", "product");
    private static final javax.xml.namespace.QName PATCH_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/cie/PatchAttachment", "patch");

    /**
     * Gets array of all "product" elements
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[] getProductArray() {
        synchronized (monitor()) {
            check_orphaned();
            // A new list is built on each call, filled in document order and copied to an
            // exact-size array. With no product children the result is an empty array, not null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PRODUCT_QNAME, targetList);
            com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[] result = new com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "product" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ProductType getProductArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ProductType target = null;
            // With two product children, indexes 0 and 1 return elements. Index 2 gets null from
            // the store and ends in the throw below.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ProductType)get_store().find_element_user(PRODUCT_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "product" element
     */
    public int sizeOfProductArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count is read from the store on each call, so it reflects inserts and removes
            // made through any accessor.
            return get_store().count_elements(PRODUCT_QNAME);
        }
    }

    /**
     * Sets array of all "product" element
     */
    public void setProductArray(com.bea.plateng.wizard.installer.utils.patch.xml.ProductType[] productArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The product children are adjusted to match the array in order. An array of length 1
            // on a list of three leaves one product element holding the copied value.
            arraySetterHelper(productArray, PRODUCT_QNAME);
        }
    }

    /**
     * Sets ith "product" element
     */
    public void setProductArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.ProductType product) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ProductType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ProductType)get_store().find_element_user(PRODUCT_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Content is copied into the element already at i. The index must exist, since this
            // path never creates an element.
            target.set(product);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "product" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ProductType insertNewProduct(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ProductType target = null;
            // The returned element is empty and already in the tree, so callers fill it in place.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ProductType)get_store().insert_element_user(PRODUCT_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "product" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.ProductType addNewProduct() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.ProductType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.ProductType)get_store().add_element_user(PRODUCT_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "product" element
     */
    public void removeProduct(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later product elements shift down one index after a removal. Removing in a loop by
            // ascending index skips elements; removing from the highest index down avoids that.
            get_store().remove_element(PRODUCT_QNAME, i);
        }
    }

    /**
     * Gets array of all "patch" elements
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[] getPatchArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same snapshot rule as the product list: a new array in document order, empty when
            // there are no patch children.
            get_store().find_all_element_users(PATCH_QNAME, targetList);
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[] result = new com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchType getPatchArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchType target = null;
            // A missing position comes back from the store as null and is turned into
            // IndexOutOfBoundsException, so callers never receive null here.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchType)get_store().find_element_user(PATCH_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "patch" element
     */
    public int sizeOfPatchArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PATCH_QNAME);
        }
    }

    /**
     * Sets array of all "patch" element
     */
    public void setPatchArray(com.bea.plateng.wizard.installer.utils.patch.xml.PatchType[] patchArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole patch list. Passing an empty array removes every patch child and
            // leaves the product children untouched.
            arraySetterHelper(patchArray, PATCH_QNAME);
        }
    }

    /**
     * Sets ith "patch" element
     */
    public void setPatchArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.PatchType patch) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchType)get_store().find_element_user(PATCH_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument into the existing patch at i, so the argument does not become
            // part of this document.
            target.set(patch);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchType insertNewPatch(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchType target = null;
            // The new element takes position i among the patch children, and those from i onward
            // move up by one.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchType)get_store().insert_element_user(PATCH_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.PatchType addNewPatch() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.PatchType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.PatchType)get_store().add_element_user(PATCH_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "patch" element
     */
    public void removePatch(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Only patch children count when locating i, so removePatch(0) deletes the first patch
            // even if product elements come before it.
            get_store().remove_element(PATCH_QNAME, i);
        }
    }
}
