/*
 * Holds three repeating lists of text messages, error, warn and info, each stored as same-named
 * child elements in the XmlBeans store behind this object. Each list has the same set of
 * operations in two flavours: plain ones that move Java strings in and out through SimpleValue,
 * and x-prefixed ones that hand back or accept XmlString objects tied to the document. Index
 * arguments count only elements of that one list, so error index 0 is the first error even if
 * warnings come before it. Every call holds monitor() and runs check_orphaned() before reaching
 * the store.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ReportMessagesType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ReportMessagesTypeImpl extends XmlComplexContentImpl implements
        ReportMessagesType {
    public ReportMessagesTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These three names pick the list each method works on; the store matches on namespace plus
     * local name, so they must agree with the element names in the document.
     */
    private static final QName ERROR_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "error");
    private static final QName WARN_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "warn");
    private static final QName INFO_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "info");

    /**
     * Builds a detached snapshot: each error element's text is copied into a new String array in
     * document order, so later edits to the document don't change the returned strings.
     */
    public String[] getErrorArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(ERROR_QNAME, targetList);

            String[] result = new String[targetList.size()];

            // The size is read once before the loop; the list was filled just above under the same
            // lock, so it can't change while copying.
            final int len = targetList.size();

            for (int i = 0; i < len; i++) {
                // Each stored element is read through SimpleValue to get its text; two errors "a"
                // and "b" give {"a", "b"}.
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * A position past the end comes back from the store as null and is reported as
     * IndexOutOfBoundsException; with one error, index 1 throws.
     */
    public String getErrorArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(ERROR_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target.getStringValue();
        }
    }

    /**
     * Unlike getErrorArray, the array holds the XmlString elements themselves, so changing one of
     * them changes the document.
     */
    public XmlString[] xgetErrorArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(ERROR_QNAME, targetList);

            XmlString[] result = new XmlString[targetList.size()];

            targetList.toArray(result);

            return result;
        }
    }

    /**
     * Returns the live XmlString at that position, with the same out-of-range rule as
     * getErrorArray(int).
     */
    public XmlString xgetErrorArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store()
                    .find_element_user(ERROR_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    /**
     * Counts only error elements; warn and info children are not included.
     */
    public int sizeOfErrorArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(ERROR_QNAME);
        }
    }

    /**
     * arraySetterHelper rewrites the whole error list so that its length and texts match the given
     * strings; an array of two leaves exactly two error elements.
     */
    public void setErrorArray(String[] errorArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(errorArray, ERROR_QNAME);
        }
    }

    /**
     * Replaces the text of an existing error only; it never grows the list, so use addError or
     * insertError to add.
     */
    public void setErrorArray(int index, String error) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(ERROR_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.setStringValue(error);
        }
    }

    /**
     * Same whole-list replacement as setErrorArray, but the values come from XmlString objects
     * instead of plain strings.
     */
    public void xsetErrorArray(XmlString[] errorArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(errorArray, ERROR_QNAME);
        }
    }

    /**
     * Copies the given XmlString's content into the existing element at index; the passed object
     * itself is not placed into the document.
     */
    public void xsetErrorArray(int index, XmlString error) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store()
                    .find_element_user(ERROR_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(error);
        }
    }

    /**
     * Inserts a new error at index, pushing later ones back, then sets its text: errors ["a", "c"]
     * with index 1 and "b" become ["a", "b", "c"].
     */
    public void insertError(int index, String error) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = (SimpleValue) get_store()
                    .insert_element_user(ERROR_QNAME, index);

            target.setStringValue(error);
        }
    }

    /**
     * Appends after the last existing error and gives the new element the supplied text in one
     * step.
     */
    public void addError(String error) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(ERROR_QNAME);

            target.setStringValue(error);
        }
    }

    /**
     * Inserts an empty error element at index and returns it so its value can be set later through
     * the XmlString.
     */
    public XmlString insertNewError(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(ERROR_QNAME,
                    index);

            return target;
        }
    }

    /**
     * Appends an empty error element and returns it; its text stays empty until the caller sets
     * it.
     */
    public XmlString addNewError() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().add_element_user(ERROR_QNAME);

            return target;
        }
    }

    /**
     * Later errors move down by one position, so indexes saved before the call may point at a
     * different element afterwards.
     */
    public void removeError(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(ERROR_QNAME, index);
        }
    }

    /**
     * Copies every warn element's text into a new array in document order; no warnings gives an
     * empty array.
     */
    public String[] getWarnArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(WARN_QNAME, targetList);

            String[] result = new String[targetList.size()];

            final int len = targetList.size();

            for (int i = 0; i < len; i++) {
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * With two warnings, index 2 yields null from the store and throws IndexOutOfBoundsException.
     */
    public String getWarnArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(WARN_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target.getStringValue();
        }
    }

    /**
     * Returns the warn elements as live XmlString objects rather than copies of their text.
     */
    public XmlString[] xgetWarnArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(WARN_QNAME, targetList);

            XmlString[] result = new XmlString[targetList.size()];

            targetList.toArray(result);

            return result;
        }
    }

    public XmlString xgetWarnArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store()
                    .find_element_user(WARN_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    /**
     * Counts warn elements only, independent of the error and info lists.
     */
    public int sizeOfWarnArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(WARN_QNAME);
        }
    }

    /**
     * Rewrites the whole warn list to match the array's length and texts.
     */
    public void setWarnArray(String[] warnArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(warnArray, WARN_QNAME);
        }
    }

    /**
     * Changes an existing warning's text; an index equal to the current count throws instead of
     * appending.
     */
    public void setWarnArray(int index, String warn) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(WARN_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.setStringValue(warn);
        }
    }

    /**
     * Whole-list replacement of warnings from XmlString values.
     */
    public void xsetWarnArray(XmlString[] warnArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(warnArray, WARN_QNAME);
        }
    }

    /**
     * Copies the content of the given XmlString into the warning already at index.
     */
    public void xsetWarnArray(int index, XmlString warn) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store()
                    .find_element_user(WARN_QNAME, index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(warn);
        }
    }

    /**
     * Inserts before the current occupant of index and sets the text, so that warning and the ones
     * after it shift back by one.
     */
    public void insertWarn(int index, String warn) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = (SimpleValue) get_store()
                    .insert_element_user(WARN_QNAME, index);

            target.setStringValue(warn);
        }
    }

    /**
     * Appends a warning with the given text at the end of the warn list.
     */
    public void addWarn(String warn) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(WARN_QNAME);

            target.setStringValue(warn);
        }
    }

    /**
     * Inserts an empty warning at index and returns it for the caller to fill.
     */
    public XmlString insertNewWarn(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store()
                    .insert_element_user(WARN_QNAME, index);

            return target;
        }
    }

    /**
     * Appends an empty warning and returns it for the caller to fill.
     */
    public XmlString addNewWarn() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().add_element_user(WARN_QNAME);

            return target;
        }
    }

    /**
     * Removing shifts later warnings down by one position.
     */
    public void removeWarn(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(WARN_QNAME, index);
        }
    }

    /**
     * Copies the text of each info element into a new array, keeping document order.
     */
    public String[] getInfoArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(INFO_QNAME, targetList);

            String[] result = new String[targetList.size()];

            final int len = targetList.size();

            for (int i = 0; i < len; i++) {
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            }

            return result;
        }
    }

    /**
     * Reads one info text; a position at or past sizeOfInfoArray() throws
     * IndexOutOfBoundsException.
     */
    public String getInfoArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(INFO_QNAME,
                    index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target.getStringValue();
        }
    }

    /**
     * Returns live XmlString objects; editing them edits the document.
     */
    public XmlString[] xgetInfoArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();

            get_store().find_all_element_users(INFO_QNAME, targetList);

            XmlString[] result = new XmlString[targetList.size()];

            targetList.toArray(result);

            return result;
        }
    }

    public XmlString xgetInfoArray(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INFO_QNAME,
                    index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    /**
     * Counts info elements only.
     */
    public int sizeOfInfoArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(INFO_QNAME);
        }
    }

    /**
     * Rewrites the whole info list to match the array's length and texts.
     */
    public void setInfoArray(String[] infoArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(infoArray, INFO_QNAME);
        }
    }

    /**
     * Sets the text of an existing info element; it does not grow the list.
     */
    public void setInfoArray(int index, String info) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(INFO_QNAME,
                    index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.setStringValue(info);
        }
    }

    /**
     * Whole-list replacement of info entries from XmlString values.
     */
    public void xsetInfoArray(XmlString[] infoArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(infoArray, INFO_QNAME);
        }
    }

    /**
     * Copies the given XmlString's content into the info element already at index.
     */
    public void xsetInfoArray(int index, XmlString info) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_element_user(INFO_QNAME,
                    index);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(info);
        }
    }

    /**
     * Inserts a new info entry at index and sets its text, shifting later entries back: ["x", "z"]
     * with index 1 and "y" becomes ["x", "y", "z"].
     */
    public void insertInfo(int index, String info) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = (SimpleValue) get_store()
                    .insert_element_user(INFO_QNAME, index);

            target.setStringValue(info);
        }
    }

    /**
     * Appends an info entry with the given text after the last one.
     */
    public void addInfo(String info) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(INFO_QNAME);

            target.setStringValue(info);
        }
    }

    /**
     * Inserts an empty info element at index and returns it.
     */
    public XmlString insertNewInfo(int index) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(INFO_QNAME,
                    index);

            return target;
        }
    }

    /**
     * Appends an empty info element and returns it.
     */
    public XmlString addNewInfo() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().add_element_user(INFO_QNAME);

            return target;
        }
    }

    /**
     * Later info entries shift down by one after the removal.
     */
    public void removeInfo(int index) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(INFO_QNAME, index);
        }
    }
}
