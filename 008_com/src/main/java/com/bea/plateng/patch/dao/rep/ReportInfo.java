/*
 * Holds one reportOptions child and one reportMessages child. Each is read, added or replaced
 * through the base single-value helpers.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class ReportInfo extends AbstractWrapper
{
	public ReportInfo(IDataHandler dataHandler)
	{
		super(dataHandler);
	}

	public ReportOptions getReportOptions()
	{
		// Null if no child is stored or if ReportOptions lacks a public IDataHandler constructor.
		return getComplexValue(ReportInfoEnum.reportOptions, ReportOptions.class);
	}

	public ReportOptions addReportOptions()
	{
		return addComplexValue(ReportInfoEnum.reportOptions, ReportOptions.class);
	}

	public void setReportOptions(ReportOptions options)
	{
		setComplexValue(ReportInfoEnum.reportOptions, options);
	}

	public ReportMessages getReportMessages()
	{
		return getComplexValue(ReportInfoEnum.reportMessages, ReportMessages.class);
	}

	public ReportMessages addReportMessages()
	{
		// Each call adds another child, while the getter returns only the first one stored.
		return addComplexValue(ReportInfoEnum.reportMessages, ReportMessages.class);
	}

	public void setReportMessages(ReportMessages messages)
	{
		setComplexValue(ReportInfoEnum.reportMessages, messages);
	}

	enum ReportInfoEnum
	{
		reportOptions, reportMessages
	}
}
