/*
 * Reads and writes the child elements of one XML element through the XMLBeans store: a single type
 * element holding an enumeration value, a single controlJarName string, and a repeating list of
 * contentJarName strings. Every accessor first locks the document monitor, then calls
 * check_orphaned so it fails once the element has been detached, and only then touches
 * get_store(). Single-valued setters find the first matching child and append one only when none
 * exists, so repeated sets overwrite the value instead of adding another element. List accessors
 * address children by position among those named contentJarName only, so index 0 is the first such
 * child whatever other siblings come before it.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.ClasspathDescType;
import com.bea.plateng.patch.dao.arc.xml.TypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ClasspathDescTypeImpl extends XmlComplexContentImpl implements ClasspathDescType {
    public ClasspathDescTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Names of the child elements; the store matches children by namespace and local name
     * together, so both parts must agree with the schema or lookups find nothing.
     */
    private static final QName TYPE_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "type");
    private static final QName CONTROL_JAR_NAME_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive",
            "controlJarName");
    private static final QName CONTENT_JAR_NAME_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive",
            "contentJarName");

    /**
     * Returns null when no type element is present; otherwise the enumeration value of the first
     * type child, at position 0.
     */
    public TypeEnum.Enum getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return (TypeEnum.Enum)target.getEnumValue();
        }
    }

    /**
     * Unlike getType, this hands back the live XML value object, or null when absent, so changes
     * made through it alter the document directly.
     */
    public TypeEnum xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            TypeEnum target = null;
            target = (TypeEnum)get_store().find_element_user(TYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * Reuses the first existing type child or appends a new one, so calling it twice on an element
     * without a type leaves one type element, not two.
     */
    public void setType(TypeEnum.Enum type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(TYPE_QNAME);
            }
            target.setEnumValue(type);
        }
    }

    /**
     * Same find-or-append path as setType, but copies the value from another XML object with set
     * instead of taking an enumeration constant.
     */
    public void xsetType(TypeEnum type) {
        synchronized (monitor()) {
            check_orphaned();
            TypeEnum target = null;
            target = (TypeEnum)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null) {
                target = (TypeEnum)get_store().add_element_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }

    /**
     * Text of the first controlJarName child, or null when it is missing, which lets callers tell
     * an absent element from an empty one.
     */
    public String getControlJarName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTROL_JAR_NAME_QNAME,
                0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Live XmlString for controlJarName, or null when the element is absent.
     */
    public XmlString xgetControlJarName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTROL_JAR_NAME_QNAME,
                0);
            return target;
        }
    }

    /**
     * Find-or-append as in setType: an existing controlJarName keeps its place and only its text
     * changes.
     */
    public void setControlJarName(String controlJarName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTROL_JAR_NAME_QNAME,
                0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(CONTROL_JAR_NAME_QNAME);
            }
            target.setStringValue(controlJarName);
        }
    }

    public void xsetControlJarName(XmlString controlJarName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTROL_JAR_NAME_QNAME,
                0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(CONTROL_JAR_NAME_QNAME);
            }
            target.set(controlJarName);
        }
    }

    /**
     * Copies each contentJarName text into a fresh array in document order; with no such children
     * the result is an empty array, not null.
     */
    public String[] getContentJarNameArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CONTENT_JAR_NAME_QNAME, targetList);
            String[] result = new String[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++) {
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            }
            return result;
        }
    }

    /**
     * Position i counts contentJarName children only; when the store has no child at i this throws
     * IndexOutOfBoundsException instead of returning null.
     */
    public String getContentJarNameArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTENT_JAR_NAME_QNAME,
                i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * toArray fills the presized array, so the result holds the live element objects in document
     * order.
     */
    public XmlString[] xgetContentJarNameArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(CONTENT_JAR_NAME_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetContentJarNameArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTENT_JAR_NAME_QNAME,
                i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfContentJarNameArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTENT_JAR_NAME_QNAME);
        }
    }

    /**
     * arraySetterHelper makes the contentJarName children match the array, one element per entry
     * in the same order, replacing the previous list.
     */
    public void setContentJarNameArray(String[] contentJarNameArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(contentJarNameArray, CONTENT_JAR_NAME_QNAME);
        }
    }

    /**
     * Changes only an existing entry and never grows the list; appending goes through
     * addContentJarName or insertContentJarName.
     */
    public void setContentJarNameArray(int i, String contentJarName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTENT_JAR_NAME_QNAME,
                i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(contentJarName);
        }
    }

    public void xsetContentJarNameArray(XmlString[] contentJarNameArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(contentJarNameArray, CONTENT_JAR_NAME_QNAME);
        }
    }

    public void xsetContentJarNameArray(int i, XmlString contentJarName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTENT_JAR_NAME_QNAME,
                i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(contentJarName);
        }
    }

    /**
     * The new child goes before the entry now at position i and later entries shift up by one; for
     * example, with entries a and b and i = 1 the list becomes a, new, b.
     */
    public void insertContentJarName(int i, String contentJarName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = 
                (SimpleValue)get_store().insert_element_user(CONTENT_JAR_NAME_QNAME,
                    i);
            target.setStringValue(contentJarName);
        }
    }

    /**
     * Appends after the last contentJarName child, so the new entry takes index
     * sizeOfContentJarNameArray() minus one.
     */
    public void addContentJarName(String contentJarName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(CONTENT_JAR_NAME_QNAME);
            target.setStringValue(contentJarName);
        }
    }

    /**
     * Same position rule as insertContentJarName, but returns the new empty element for the caller
     * to fill.
     */
    public XmlString insertNewContentJarName(int i) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().insert_element_user(CONTENT_JAR_NAME_QNAME,
                i);
            return target;
        }
    }

    public XmlString addNewContentJarName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().add_element_user(CONTENT_JAR_NAME_QNAME);
            return target;
        }
    }

    /**
     * Later entries shift down by one, so an index read before this call may name a different
     * entry afterwards.
     */
    public void removeContentJarName(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTENT_JAR_NAME_QNAME, i);
        }
    }
}
