/*
 * Extends the rule-bearing descriptor from RuledDescTypeImpl with two single-valued string
 * children, src and dest, held as child elements of the same XML element. Each accessor locks the
 * document monitor and calls check_orphaned before reaching the store, so use after detachment
 * fails. Getters return null when the child is missing, and setters overwrite the first existing
 * child or append one when none exists.
 */
package com.bea.plateng.patch.dao.arc.xml.impl;

import com.bea.plateng.patch.dao.arc.xml.FileDescType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class FileDescTypeImpl extends RuledDescTypeImpl
    implements FileDescType {
    public FileDescTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Matched by namespace and local name together; a mismatch with the schema element names makes
     * every lookup return null.
     */
    private static final QName SRC_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "src");
    private static final QName DEST_QNAME =
        new QName("http://www.bea.com/ns/weblogic/90/patcharchive", "dest");

    /**
     * Null means there is no src element, which is distinct from an src element with empty text.
     */
    public String getSrc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(SRC_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live XmlString, so edits through it change the document; null when absent.
     */
    public XmlString xgetSrc() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SRC_QNAME, 0);
            return target;
        }
    }

    /**
     * Find-or-append, so a second call replaces the text instead of adding another src element.
     */
    public void setSrc(String src) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(SRC_QNAME, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(SRC_QNAME);
            }
            target.setStringValue(src);
        }
    }

    public void xsetSrc(XmlString src) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SRC_QNAME, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(SRC_QNAME);
            }
            target.set(src);
        }
    }

    /**
     * Mirrors getSrc for the dest element: null when it is missing.
     */
    public String getDest() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DEST_QNAME, 0);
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
            target = (XmlString)get_store().find_element_user(DEST_QNAME, 0);
            return target;
        }
    }

    /**
     * Same find-or-append path as setSrc, applied to dest.
     */
    public void setDest(String dest) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DEST_QNAME, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(DEST_QNAME);
            }
            target.setStringValue(dest);
        }
    }

    public void xsetDest(XmlString dest) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DEST_QNAME, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(DEST_QNAME);
            }
            target.set(dest);
        }
    }
}
