/*
 * Wraps a report-information element with two optional single children, reportOptions and
 * reportMessages, both kept in the XmlBeans store behind this object. Each child has the same
 * three-way access: a get that returns the first match or null, a set that copies a value into the
 * first match or creates it, and an addNew that always appends. Every call holds monitor() and
 * checks that this object is still attached before it reaches the store.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.ReportInfoType;
import com.bea.plateng.patch.dao.rep.xml.ReportMessagesType;
import com.bea.plateng.patch.dao.rep.xml.ReportOptionsType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ReportInfoTypeImpl extends XmlComplexContentImpl implements
        ReportInfoType {
    public ReportInfoTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Children are looked up by these names only, so elements in another namespace or with another
     * local name are invisible to every accessor here.
     */
    private static final QName REPORT_OPTIONS_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "reportOptions");
    private static final QName REPORT_MESSAGES_QNAME = new QName(
            "http://www.bea.com/ns/weblogic/90/patchreport", "reportMessages");

    /**
     * Looks only at the first reportOptions child; null means the element is absent, not that it
     * is empty.
     */
    public ReportOptionsType getReportOptions() {
        synchronized (monitor()) {
            check_orphaned();

            ReportOptionsType target = null;
            target = (ReportOptionsType) get_store().find_element_user(
                    REPORT_OPTIONS_QNAME, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Find-or-create then copy: with no reportOptions present, one is added and filled; with one
     * present, its content is replaced in place.
     */
    public void setReportOptions(ReportOptionsType reportOptions) {
        synchronized (monitor()) {
            check_orphaned();

            ReportOptionsType target = null;
            target = (ReportOptionsType) get_store().find_element_user(
                    REPORT_OPTIONS_QNAME, 0);

            if (target == null) {
                target = (ReportOptionsType) get_store().add_element_user(
                        REPORT_OPTIONS_QNAME);
            }

            target.set(reportOptions);
        }
    }

    /**
     * Unlike setReportOptions, this never reuses an existing child, so calling it when one exists
     * leaves two, and the getter keeps returning the first.
     */
    public ReportOptionsType addNewReportOptions() {
        synchronized (monitor()) {
            check_orphaned();

            ReportOptionsType target = null;
            target = (ReportOptionsType) get_store().add_element_user(
                    REPORT_OPTIONS_QNAME);

            return target;
        }
    }

    /**
     * Same first-match rule as getReportOptions, applied to reportMessages.
     */
    public ReportMessagesType getReportMessages() {
        synchronized (monitor()) {
            check_orphaned();

            ReportMessagesType target = null;
            target = (ReportMessagesType) get_store().find_element_user(
                    REPORT_MESSAGES_QNAME, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Replaces the content of the first reportMessages child, adding one first when none exists.
     */
    public void setReportMessages(ReportMessagesType reportMessages) {
        synchronized (monitor()) {
            check_orphaned();

            ReportMessagesType target = null;
            target = (ReportMessagesType) get_store().find_element_user(
                    REPORT_MESSAGES_QNAME, 0);

            if (target == null) {
                target = (ReportMessagesType) get_store().add_element_user(
                        REPORT_MESSAGES_QNAME);
            }

            target.set(reportMessages);
        }
    }

    /**
     * Appends unconditionally and returns the empty child for the caller to fill.
     */
    public ReportMessagesType addNewReportMessages() {
        synchronized (monitor()) {
            check_orphaned();

            ReportMessagesType target = null;
            target = (ReportMessagesType) get_store().add_element_user(
                    REPORT_MESSAGES_QNAME);

            return target;
        }
    }
}
