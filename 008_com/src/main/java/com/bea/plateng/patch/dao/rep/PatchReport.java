/*
 * Root wrapper of a patch report: it holds a single reportInfo child, a home directory string and
 * repeated productPatches children. The single child is read as the first stored entry, and the
 * list is managed through the base list helpers.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.List;

public class PatchReport extends AbstractWrapper
{
    public PatchReport(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public ReportInfo getReportInfo()
    {
        // Null when no reportInfo child is stored or wrapping fails; only the first stored child
        // is returned.
        return getComplexValue(PatchReportEnum.reportInfo, ReportInfo.class);
    }

    public ReportInfo addReportInfo()
    {
        return addComplexValue(PatchReportEnum.reportInfo, ReportInfo.class);
    }

    public void setReportInfo(ReportInfo info)
    {
        setComplexValue(PatchReportEnum.reportInfo, info);
    }

    public String getBEAHome()
    {
        return getSimpleValueAsString(PatchReportEnum.beaHome);
    }

    public void setBEAHome(String home)
    {
        setSimpleValue(PatchReportEnum.beaHome, home);
    }

    public List<ProductPatches> getProductPatches()
    {
        return getComplexValueList(PatchReportEnum.productPatches, ProductPatches.class);
    }

    public ProductPatches addProductPatches()
    {
        // Adds one more entry to the repeated productPatches children and wraps it.
        return addComplexValue(PatchReportEnum.productPatches, ProductPatches.class);
    }

    public void setProductPatches(List<ProductPatches> prodPatches)
    {
        setComplexValueList(PatchReportEnum.productPatches, prodPatches);
    }

    enum PatchReportEnum
    {
        reportInfo, beaHome, productPatches
    }
}
