/*
 * Wraps a document whose root child is the patchReport element, giving read, replace and append
 * access to it under the lock from monitor() after the orphan check.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.PatchReportDocument;
import com.bea.plateng.patch.dao.rep.xml.PatchReportType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchReportDocumentImpl extends XmlComplexContentImpl implements PatchReportDocument {
    public PatchReportDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PATCH_REPORT$0 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "patchReport");

    /**
     * Returns the first patchReport child, or null when the document has none yet.
     */
    public PatchReportType getPatchReport() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchReportType target = null;
            target = (PatchReportType) this.get_store().find_element_user(PATCH_REPORT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the given report's content into the existing root child, creating that child first
     * when absent; the argument object itself is not placed into this document.
     */
    public void setPatchReport(PatchReportType patchReport) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchReportType target = null;
            target = (PatchReportType) this.get_store().find_element_user(PATCH_REPORT$0, 0);
            if (target == null) {
                target = (PatchReportType) this.get_store().add_element_user(PATCH_REPORT$0);
            }
            target.set(patchReport);
        }
    }

    /**
     * Appends unconditionally; calling it on a document that already has a report adds a second
     * child that getPatchReport, which reads index 0, never returns.
     */
    public PatchReportType addNewPatchReport() {
        PatchReportType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            PatchReportType target = null;
            target = (PatchReportType) this.get_store().add_element_user(PATCH_REPORT$0);
            type = target;
        }
        return type;
    }
}
