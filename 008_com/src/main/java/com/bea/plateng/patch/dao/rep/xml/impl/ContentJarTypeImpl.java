/*
 * Wraps one contentJar element as Java accessors: a single jar string child and a single nested
 * fileList child that holds the file entries. Each call locks the store's monitor and runs
 * check_orphaned before reading or changing a child. Reads give null when the child is missing,
 * and setters create it before writing.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ContentJarType;
import com.bea.plateng.patch.dao.rep.xml.FileListType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ContentJarTypeImpl extends XmlComplexContentImpl implements ContentJarType {
    public ContentJarTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These two names in the shared namespace URI select the jar and fileList children looked up
     * below.
     */
    private static final QName JAR_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "jar");
    private static final QName FILELIST_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "fileList");

    /**
     * Only the first jar child is read; when there is none the method returns null.
     */
    public String getJar() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(JAR_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetJar() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(JAR_QNAME, 0);
            return target;
        }
    }

    public void setJar(String jar) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(JAR_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(JAR_QNAME);
            }
            target.setStringValue(jar);
        }
    }

    public void xsetJar(XmlString jar) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(JAR_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(JAR_QNAME);
            }
            target.set(jar);
        }
    }

    /**
     * Returns the first fileList child as a typed object, or null when the element is absent.
     */
    public FileListType getFileList() {
        synchronized (monitor()) {
            check_orphaned();
            FileListType target = null;
            target = (FileListType) get_store().find_element_user(FILELIST_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Find-or-add: a missing fileList is appended first, then set() copies the argument's content
     * into it, so an existing fileList is overwritten rather than duplicated.
     */
    public void setFileList(FileListType fileList) {
        synchronized (monitor()) {
            check_orphaned();
            FileListType target = null;
            target = (FileListType) get_store().find_element_user(FILELIST_QNAME, 0);
            if (target == null) {
                target = (FileListType) get_store().add_element_user(FILELIST_QNAME);
            }
            target.set(fileList);
        }
    }

    /**
     * Appends a fresh empty fileList on every call without checking for one already present, so
     * two calls leave two fileList children, and getFileList reads only the first.
     */
    public FileListType addNewFileList() {
        synchronized (monitor()) {
            check_orphaned();
            FileListType target = null;
            target = (FileListType) get_store().add_element_user(FILELIST_QNAME);
            return target;
        }
    }
}
