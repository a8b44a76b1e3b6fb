/*
 * Exposes one dest string child of a file-info XML element, read and written under the store's
 * monitor lock after an orphan check. A missing dest reads as null, and writing creates it on
 * demand.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.FileInfoType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FileInfoTypeImpl extends XmlComplexContentImpl implements FileInfoType {
    public FileInfoTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The single element name used here; it is qualified by the same namespace URI as the other
     * types in this package.
     */
    private static final QName DEST_QNAME = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "dest");

    public String getDest() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DEST_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetDest() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DEST_QNAME, 0);
            return target;
        }
    }

    /**
     * Find-or-add keeps at most one dest child from this path: the first call appends it, and
     * later calls overwrite its text.
     */
    public void setDest(String dest) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DEST_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DEST_QNAME);
            }
            target.setStringValue(dest);
        }
    }

    /**
     * Copies the XmlString's value into the found-or-created dest child via set(), keeping the
     * schema-typed form.
     */
    public void xsetDest(XmlString dest) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DEST_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DEST_QNAME);
            }
            target.set(dest);
        }
    }
}
