/*
 * Models a module-info XML element as typed accessors over an XMLBeans content store. It holds
 * three single-valued strings, module, classpathType and classpathControlJar, plus a repeating
 * contentJar child whose items carry a jar name and a file list. Each call locks the store's
 * monitor and runs check_orphaned before any lookup, so calls on one document are serialized and a
 * detached object fails early. Single-valued getters return null when absent, and setters find or
 * append the child first. Indexed contentJar calls follow document order, and out-of-range reads
 * or overwrites throw IndexOutOfBoundsException.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ContentJarType;
import com.bea.plateng.patch.dao.rep.xml.ModuleInfoType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The schema type given here goes to the base class, which supplies the monitor, orphan check and
 * store used by every method.
 */
public class ModuleInfoTypeImpl extends XmlComplexContentImpl implements ModuleInfoType {
    public ModuleInfoTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Four element names in one namespace URI; contentJar uses the same qualified name as in the
     * classpath-info type, so both hold ContentJarType children.
     */
    private static final QName MODULE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "module");
    private static final QName CLASSPATHTYPE_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "classpathType");
    private static final QName CLASSPATHCONTROLJAR_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "classpathControlJar");
    private static final QName CONTENTJAR_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "contentJar");

    /**
     * Returns the text of the first module child, or null when none is present.
     */
    public String getModule() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MODULE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed view of the first module child; null rather than an exception when it is missing.
     */
    public XmlString xgetModule() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MODULE_QNAME, 0);
            return target;
        }
    }

    /**
     * A missing module child is appended before its text is written, so the element is created on
     * first use.
     */
    public void setModule(String module) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MODULE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(MODULE_QNAME);
            }
            target.setStringValue(module);
        }
    }

    /**
     * Copies the given XmlString's value via set() into the first module child, creating that
     * child if needed.
     */
    public void xsetModule(XmlString module) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MODULE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(MODULE_QNAME);
            }
            target.set(module);
        }
    }

    /**
     * Reads the first classpathType child only; later duplicates are ignored and absence gives
     * null.
     */
    public String getClasspathType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CLASSPATHTYPE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetClasspathType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CLASSPATHTYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * Find-or-add: one call on an element without classpathType both creates the child and stores
     * the value.
     */
    public void setClasspathType(String classpathType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CLASSPATHTYPE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CLASSPATHTYPE_QNAME);
            }
            target.setStringValue(classpathType);
        }
    }

    public void xsetClasspathType(XmlString classpathType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CLASSPATHTYPE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CLASSPATHTYPE_QNAME);
            }
            target.set(classpathType);
        }
    }

    /**
     * Returns the first classpathControlJar child's text, or null when it is absent.
     */
    public String getClasspathControlJar() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CLASSPATHCONTROLJAR_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetClasspathControlJar() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CLASSPATHCONTROLJAR_QNAME, 0);
            return target;
        }
    }

    /**
     * Overwrites the existing classpathControlJar text, or appends the child first when none
     * exists.
     */
    public void setClasspathControlJar(String classpathControlJar) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CLASSPATHCONTROLJAR_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CLASSPATHCONTROLJAR_QNAME);
            }
            target.setStringValue(classpathControlJar);
        }
    }

    public void xsetClasspathControlJar(XmlString classpathControlJar) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CLASSPATHCONTROLJAR_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CLASSPATHCONTROLJAR_QNAME);
            }
            target.set(classpathControlJar);
        }
    }

    /**
     * Builds a new array of all contentJar children in document order; it is empty, not null, when
     * there are none.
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
     * Throws IndexOutOfBoundsException when no child exists at index, for example index 2 with two
     * contentJar children.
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

    /**
     * Counts only contentJar children; module and the classpath strings are not included in the
     * count.
     */
    public int sizeOfContentJarArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTENTJAR_QNAME);
        }
    }

    /**
     * Makes the contentJar children match the given array, growing or shrinking the sequence to
     * its length.
     */
    public void setContentJarArray(ContentJarType[] contentJarArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(contentJarArray, CONTENTJAR_QNAME);
        }
    }

    /**
     * Only replaces content at an existing position via set(); use addNewContentJar or
     * insertNewContentJar to grow the list.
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
     * The returned empty contentJar takes position index, and the children from there onward shift
     * up by one.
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
     * Appends at the end, so the new child's index is the size before the call.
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
     * Removing a child shifts later contentJar indices down by one, so stored positions become
     * stale.
     */
    public void removeContentJar(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTENTJAR_QNAME, index);
        }
    }
}
