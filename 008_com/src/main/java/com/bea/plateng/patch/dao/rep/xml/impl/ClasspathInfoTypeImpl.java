/*
 * Maps a classpath-info XML element onto typed Java accessors over an XMLBeans content store. It
 * holds two single-valued string children, type and controlJar, and a repeating contentJar child.
 * Every method takes the store's monitor lock, calls check_orphaned so a detached object fails
 * before touching the store, and then finds, adds, inserts or removes child elements by qualified
 * name. Getters return null for absent children, and setters create a missing child on first use.
 * Indexed calls address contentJar children in document order and throw when no element sits at
 * the index.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ClasspathInfoType;
import com.bea.plateng.patch.dao.rep.xml.ContentJarType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The constructor only passes the schema type to the base class, which owns the content store that
 * every accessor below works through.
 */
public class ClasspathInfoTypeImpl extends XmlComplexContentImpl implements ClasspathInfoType {
    public ClasspathInfoTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * All three element names share one namespace URI, so a child with the same local name in
     * another namespace is not seen by any accessor here.
     */
    private static final QName TYPE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "type");
    private static final QName CONTROLJAR_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "controlJar");
    private static final QName CONTENTJAR_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "contentJar");

    /**
     * Reads only the first type child (index 0), so any later type children are ignored; an absent
     * element yields null, not an empty string.
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the element as an XmlString, keeping its schema typing, or null when it is absent;
     * unlike the indexed accessors it never throws for a missing element.
     */
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * Find-or-add: a missing type child is appended before its text is set, so two calls leave one
     * element holding the second value.
     */
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TYPE_QNAME);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Uses set() to copy the given XmlString's value into the found-or-created child, rather than
     * placing the argument node itself in this document.
     */
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }

    /**
     * Same first-match lookup as getType, applied to the controlJar child; null means the element
     * is absent.
     */
    public String getControlJar() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONTROLJAR_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetControlJar() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONTROLJAR_QNAME, 0);
            return target;
        }
    }

    public void setControlJar(String controlJar) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONTROLJAR_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONTROLJAR_QNAME);
            }
            target.setStringValue(controlJar);
        }
    }

    public void xsetControlJar(XmlString controlJar) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONTROLJAR_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONTROLJAR_QNAME);
            }
            target.set(controlJar);
        }
    }

    /**
     * Collects every contentJar child in document order into a new array; with no children the
     * result has length zero, not null.
     */
    public ContentJarType[] getContentJarArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CONTENTJAR_QNAME, targetList);
            ContentJarType[] result = new ContentJarType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Example: with three contentJar children, index 3 finds nothing, so IndexOutOfBoundsException
     * is thrown instead of returning null.
     */
    public ContentJarType getContentJarArray(int index) {
        synchronized (monitor()) {
            check_orphaned();
            ContentJarType target = null;
            target = (ContentJarType) get_store().find_element_user(CONTENTJAR_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfContentJarArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTENTJAR_QNAME);
        }
    }

    /**
     * arraySetterHelper makes the contentJar children match the given array, adding or removing
     * elements so their count equals its length.
     */
    public void setContentJarArray(ContentJarType[] contentJarArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(contentJarArray, CONTENTJAR_QNAME);
        }
    }

    /**
     * Overwrites the content of an existing child only and never appends, so index must be below
     * sizeOfContentJarArray().
     */
    public void setContentJarArray(int index, ContentJarType contentJar) {
        synchronized (monitor()) {
            check_orphaned();
            ContentJarType target = null;
            target = (ContentJarType) get_store().find_element_user(CONTENTJAR_QNAME, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(contentJar);
        }
    }

    /**
     * Inserts an empty contentJar at index and returns it for the caller to fill; children from
     * that position onward move up by one.
     */
    public ContentJarType insertNewContentJar(int index) {
        synchronized (monitor()) {
            check_orphaned();
            ContentJarType target = null;
            target = (ContentJarType) get_store().insert_element_user(CONTENTJAR_QNAME, index);
            return target;
        }
    }

    /**
     * Appends an empty contentJar after all existing ones and returns it, so the new child's index
     * equals the previous size.
     */
    public ContentJarType addNewContentJar() {
        synchronized (monitor()) {
            check_orphaned();
            ContentJarType target = null;
            target = (ContentJarType) get_store().add_element_user(CONTENTJAR_QNAME);
            return target;
        }
    }

    /**
     * Later contentJar children shift down by one, so indices read earlier must be refreshed after
     * a removal.
     */
    public void removeContentJar(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTENTJAR_QNAME, index);
        }
    }
}
