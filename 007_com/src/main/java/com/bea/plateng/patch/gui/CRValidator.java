package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.patch.dao.PatchException;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Helper class to validate Change Requests (CR)
 */ 
public class CRValidator {
    private static String CRNAME="CR";
	  
	/**
	 * Validates CRs. 
	 * A CR number has to be within 8 digits, optionally prefixed by a case-insensitive "CR".
	 * @param crName
	 * @param parentComp - the parent component to be used while showing the Dialog.
	 * @param message - The message to be displayed
	 * @param error_title
	 * @throws PatchException
	 */
	public static void checkCRValidity(String crName, Component parentComp, String message,String error_title) 	throws PatchException{
  	// Null or blank input means no CR was given and passes without a dialog.
  	if(crName==null||crName.trim().length()==0) // no CR specified
			return; 
		String onlyNumberStr=crName.trim();
    // The prefix match ignores case, so "cr1234" leaves "1234"; a bare "CR" is not stripped and
    // fails to parse.
    if(onlyNumberStr.length()>2&&onlyNumberStr.substring(0, 2).toUpperCase().equals(CRNAME))
    	onlyNumberStr=onlyNumberStr.substring(2);
		
    try{
		  long crLongNumber = Long.parseLong(onlyNumberStr);
		  if(crLongNumber<0){
			throw new PatchException();
		  }
		  // The length counts only what follows the prefix: "CR12345678" passes, "123456789"
		  // fails.
		  if(onlyNumberStr.length() > 8) {
			throw new PatchException();
		  }
		  return;
		} catch(PatchException pe){
	    GUIHelper.showMessageDialog(parentComp, message, error_title, JOptionPane.ERROR_MESSAGE);
	    throw pe;
	  }catch(NumberFormatException nfe) {
	    GUIHelper.showMessageDialog(parentComp, message,error_title,
				JOptionPane.ERROR_MESSAGE);
	    throw new PatchException();
		}
	}
};
