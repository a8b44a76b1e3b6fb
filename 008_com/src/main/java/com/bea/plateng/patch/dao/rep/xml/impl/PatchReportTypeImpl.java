/*
 * Maps the report body: a single reportInfo child, a single beaHome text child and a repeating
 * productPatches list, each addressed by a qualified-name constant in one namespace. Every
 * accessor synchronizes on monitor(), runs check_orphaned(), then works on get_store(). Single
 * children are read at index 0 and created on write when missing; the productPatches list offers a
 * snapshot, indexed get and set that throw for a missing index, insert, append and remove.
 */
package com.bea.plateng.patch.dao.rep.xml.impl;

import com.bea.plateng.patch.dao.rep.xml.PatchReportType;
import com.bea.plateng.patch.dao.rep.xml.ProductPatchesType;
import com.bea.plateng.patch.dao.rep.xml.ReportInfoType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchReportTypeImpl extends XmlComplexContentImpl implements PatchReportType {
    public PatchReportTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookup keys for the three child kinds; changing a local part here changes which XML elements
     * these accessors see.
     */
    private static final QName REPORT_INFO$0 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "reportInfo");
    private static final QName BEA_HOME$2 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "beaHome");
    private static final QName PRODUCT_PATCHES$4 = new QName("http://www.bea.com/ns/weblogic/90/patchreport", "productPatches");

    /**
     * Returns the first reportInfo child, or null when absent, as the store's own object, so edits
     * to it go to this report.
     */
    public ReportInfoType getReportInfo() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            ReportInfoType target = null;
            target = (ReportInfoType) this.get_store().find_element_user(REPORT_INFO$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Find-or-create then set(): the argument's content is copied into the first reportInfo child,
     * so later edits to the argument do not reach this report.
     */
    public void setReportInfo(ReportInfoType reportInfo) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            ReportInfoType target = null;
            target = (ReportInfoType) this.get_store().find_element_user(REPORT_INFO$0, 0);
            if (target == null) {
                target = (ReportInfoType) this.get_store().add_element_user(REPORT_INFO$0);
            }
            target.set(reportInfo);
        }
    }

    /**
     * Appends a fresh reportInfo even if one exists; calling it once on a new report and filling
     * the returned object avoids a second child that getReportInfo would never read.
     */
    public ReportInfoType addNewReportInfo() {
        ReportInfoType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            ReportInfoType target = null;
            target = (ReportInfoType) this.get_store().add_element_user(REPORT_INFO$0);
            type = target;
        }
        return type;
    }

    /**
     * Text of the first beaHome child, or null if there is none.
     */
    public String getBeaHome() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(BEA_HOME$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Typed view of the same child; returns null instead of creating it.
     */
    public XmlString xgetBeaHome() {
        XmlString string;
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(BEA_HOME$2, 0);
            string = target;
        }
        return string;
    }

    /**
     * Example: on a report without beaHome, the first call appends the element; a second call
     * overwrites its text, leaving one child.
     */
    public void setBeaHome(String beaHome) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_element_user(BEA_HOME$2, 0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_element_user(BEA_HOME$2);
            }
            target.setStringValue(beaHome);
        }
    }

    /**
     * Typed setter with the same find-or-create step; set() copies the given XmlString's content
     * into the child.
     */
    public void xsetBeaHome(XmlString beaHome) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_element_user(BEA_HOME$2, 0);
            if (target == null) {
                target = (XmlString) this.get_store().add_element_user(BEA_HOME$2);
            }
            target.set(beaHome);
        }
    }

    /**
     * New array of all productPatches children in document order; empty, never null, when there
     * are none.
     */
    public ProductPatchesType[] getProductPatchesArray() {
        ProductPatchesType[] result;
        synchronized (this.monitor()) {
            this.check_orphaned();
            List targetList = new ArrayList();
            this.get_store().find_all_element_users(PRODUCT_PATCHES$4, targetList);
            result = new ProductPatchesType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any i with no matching child, e.g. i = 0 on a report
     * without productPatches.
     */
    public ProductPatchesType getProductPatchesArray(int i) {
        ProductPatchesType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            ProductPatchesType target = null;
            target = (ProductPatchesType) this.get_store().find_element_user(PRODUCT_PATCHES$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            type = target;
        }
        return type;
    }

    public int sizeOfProductPatchesArray() {
        int count_elements;
        synchronized (this.monitor()) {
            this.check_orphaned();
            count_elements = this.get_store().count_elements(PRODUCT_PATCHES$4);
        }
        return count_elements;
    }

    /**
     * Replaces every productPatches child with the array's contents via the inherited helper.
     */
    public void setProductPatchesArray(ProductPatchesType[] productPatchesArray) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.arraySetterHelper(productPatchesArray, PRODUCT_PATCHES$4);
        }
    }

    /**
     * Overwrites the content of the existing i-th child and does not grow the list.
     */
    public void setProductPatchesArray(int i, ProductPatchesType productPatches) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            ProductPatchesType target = null;
            target = (ProductPatchesType) this.get_store().find_element_user(PRODUCT_PATCHES$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(productPatches);
        }
    }

    /**
     * Inserts an empty child at i, moving later ones up by one, and returns it to be filled.
     */
    public ProductPatchesType insertNewProductPatches(int i) {
        ProductPatchesType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            ProductPatchesType target = null;
            target = (ProductPatchesType) this.get_store().insert_element_user(PRODUCT_PATCHES$4, i);
            type = target;
        }
        return type;
    }

    /**
     * Appends an empty productPatches child at the end of the list and returns it.
     */
    public ProductPatchesType addNewProductPatches() {
        ProductPatchesType type;
        synchronized (this.monitor()) {
            this.check_orphaned();
            ProductPatchesType target = null;
            target = (ProductPatchesType) this.get_store().add_element_user(PRODUCT_PATCHES$4);
            type = target;
        }
        return type;
    }

    /**
     * Removes the i-th child; the indexes of later children drop by one.
     */
    public void removeProductPatches(int i) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_element(PRODUCT_PATCHES$4, i);
        }
    }
}
