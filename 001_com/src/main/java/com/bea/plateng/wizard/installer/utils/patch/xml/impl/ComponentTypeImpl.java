/*
 * Maps a component element of the patch-attachment schema onto Java objects. It exposes the
 * repeated req-patch child elements as an indexed list and the unqualified name attribute as a
 * string. Each accessor method takes the store's monitor and checks that the object is still
 * attached to its document, then reads or edits the XMLBeans store directly. The store holds all
 * the data, so no Java-side copy exists. Indexed reads and writes throw IndexOutOfBoundsException
 * at positions that hold no element, and a missing name attribute reads as null.
 */
package com.bea.plateng.wizard.installer.utils.patch.xml.impl;

/**
 * An XML component type.
 *
 * This is a complex type.
 */
public class ComponentTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.plateng.wizard.installer.utils.patch.xml.ComponentType {

    public ComponentTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }


    /**
     * Child elements are matched on namespace and local name together, so a req-patch element
     * outside the PatchAttachment namespace is never found here. The name attribute is looked up
     * with no namespace.
     */
    private static final javax.xml.namespace.QName REQ_PATCH_QNAME = new javax.xml.namespace.QName("http://www.bea.com/ns/cie/PatchAttachment", "req-patch");
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("", "name");

    /**
     * Gets array of all "req-patch" elements
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[] getReqPatchArray() {
        // Holding the monitor keeps the list read consistent with other threads that edit under
        // the same lock. check_orphaned raises an exception if this object no longer belongs to a
        // live document.
        synchronized (monitor()) {
            check_orphaned();
            // A new list is filled in document order and copied into an array of exactly the right
            // size. For example, three req-patch children give an array of length 3, and an
            // element appended later does not show up in that array.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(REQ_PATCH_QNAME, targetList);
            com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[] result = new com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "req-patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType getReqPatchArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType target = null;
            // find_element_user returns null instead of throwing when there are fewer than i+1
            // req-patch children. With two children, index 2 reaches the throw below.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType)get_store().find_element_user(REQ_PATCH_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "req-patch" element
     */
    public int sizeOfReqPatchArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(REQ_PATCH_QNAME);
        }
    }

    /**
     * Sets array of all "req-patch" element
     */
    public void setReqPatchArray(com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType[] reqPatchArray) {
        synchronized (monitor()) {
            check_orphaned();
            // arraySetterHelper adds or removes req-patch children until their count matches the
            // array, then fills them in order. An empty array therefore leaves no req-patch
            // elements.
            arraySetterHelper(reqPatchArray, REQ_PATCH_QNAME);
        }
    }

    /**
     * Sets ith "req-patch" element
     */
    public void setReqPatchArray(int i, com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType reqPatch) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType)get_store().find_element_user(REQ_PATCH_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set copies the content of the argument into the element already at i. The element
            // keeps its place and the argument stays a separate object, and this path never
            // creates a missing position.
            target.set(reqPatch);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "req-patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType insertNewReqPatch(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType target = null;
            // Elements from index i onward shift up by one. Inserting at 1 among three children
            // makes the new empty element second and moves the old second and third to indexes 2
            // and 3.
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType)get_store().insert_element_user(REQ_PATCH_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "req-patch" element
     */
    public com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType addNewReqPatch() {
        synchronized (monitor()) {
            check_orphaned();
            com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType target = null;
            target = (com.bea.plateng.wizard.installer.utils.patch.xml.RequiredPatchType)get_store().add_element_user(REQ_PATCH_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "req-patch" element
     */
    public void removeReqPatch(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later req-patch children move down one index, so removing from the highest index
            // down avoids skipping elements in a loop.
            get_store().remove_element(REQ_PATCH_QNAME, i);
        }
    }

    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing attribute yields null; no default value is supplied.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME_QNAME);
            // The attribute is created on first set, so repeated calls overwrite one name
            // attribute. This class has no way to remove it.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME_QNAME);
            }
            target.set(name);
        }
    }
}
