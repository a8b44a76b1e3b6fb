/*
 * Backs a list of file entries, each a repeating string child named file, with plain-string and
 * XmlString views of the same children. Bulk reads build new arrays in document order, indexed
 * reads and writes throw IndexOutOfBoundsException when no child sits at the index, and insert,
 * add and remove change the sequence in place. Every method holds the store's monitor lock and
 * checks the object is still attached before any store call.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.FileListType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FileListTypeImpl extends XmlComplexContentImpl implements FileListType {
    public FileListTypeImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName FILE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "file");

    /**
     * Reads each matched child's text into a new String array, so the result is a snapshot; with
     * no file children it has length zero.
     */
    public String[] getFileArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(FILE_QNAME, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++)
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * Example: with children a and b, index 1 returns b, while index 2 finds nothing and throws.
     */
    public String getFileArray(int index) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FILE_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Same children as getFileArray, but returned as XmlString objects instead of their text.
     */
    public XmlString[] xgetFileArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(FILE_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetFileArray(int index) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FILE_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfFileArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FILE_QNAME);
        }
    }

    /**
     * Replaces the whole file sequence with the array's values, adding or removing children so the
     * count matches its length.
     */
    public void setFileArray(String[] fileArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(fileArray, FILE_QNAME);
        }
    }

    /**
     * Overwrites the text of an existing child only; it never grows the list, so index must be
     * below sizeOfFileArray().
     */
    public void setFileArray(int index, String file) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FILE_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(file);
        }
    }

    public void xsetFileArray(XmlString[] fileArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(fileArray, FILE_QNAME);
        }
    }

    public void xsetFileArray(int index, XmlString file) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FILE_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(file);
        }
    }

    /**
     * Example: with children a and c, insertFile(1, "b") yields a, b, c, since the new child goes
     * before the one at index 1.
     */
    public void insertFile(int index, String file) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().insert_element_user(FILE_QNAME, index);
            target.setStringValue(file);
        }
    }

    /**
     * Appends a new file child at the end and sets its text in one step, under one hold of the
     * lock.
     */
    public void addFile(String file) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(FILE_QNAME);
            target.setStringValue(file);
        }
    }

    /**
     * Returns an empty XmlString inserted at index for the caller to fill; until it is filled the
     * list holds a child with no value.
     */
    public XmlString insertNewFile(int index) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(FILE_QNAME, index);
            return target;
        }
    }

    public XmlString addNewFile() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().add_element_user(FILE_QNAME);
            return target;
        }
    }

    /**
     * Children after index shift down by one, so a loop removing several entries must account for
     * the changed positions.
     */
    public void removeFile(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FILE_QNAME, index);
        }
    }
}
