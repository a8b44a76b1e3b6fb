/*
 * Keeps errors, warnings and infos as three string arrays in the IDataHandler passed to the
 * constructor, each under its own ReportMessagesEnum key, through the AbstractWrapper simple-value
 * helpers. Set methods replace a whole array; add methods read the current array, pass it with the
 * new message to extendArray, and store what that returns.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class ReportMessages extends AbstractWrapper{

	public ReportMessages(IDataHandler handler) {
		super(handler);
	}
	
	/**
	 * Simple values
	 */
	enum ReportMessagesEnum {
		/**
		 * Each constant selects one stored array, and no method below reads or writes more than
		 * one key.
		 */
		error,
		warn,
		info
	}
	
	public String[] getErrors() {
		return getSimpleValueAsStringArray(ReportMessagesEnum.error);
	}
	
	public void addError( String error ) {
		setSimpleValue( ReportMessagesEnum.error, extendArray( getErrors(), error ) );
	}
	
	public void setErrors( String[] errors ) {
		setSimpleValue( ReportMessagesEnum.error, errors );
	}
	
	public String[] getWarnings() {
		return getSimpleValueAsStringArray(ReportMessagesEnum.warn);
	}
	
	public void addWarning( String warn ) {
		setSimpleValue( ReportMessagesEnum.warn, extendArray( getWarnings(), warn ) );
	}
	
	public void setWarnings( String[] warnings ) {
		setSimpleValue( ReportMessagesEnum.warn, warnings );
	}
	

	public String[] getInfos() {
		return getSimpleValueAsStringArray(ReportMessagesEnum.info);
	}
	
	public void addInfo( String info ) {
		setSimpleValue( ReportMessagesEnum.info, extendArray( getInfos(), info ) );
	}
	
	public void setInfos( String[] infos ) {
		setSimpleValue( ReportMessagesEnum.info, infos );
	}
	
}
