package com.bea.plateng.wizard;

import com.bea.plateng.common.CommonException;

/**
 * The <code>WizardDefinitionException</code> class defines a Checked Exception that is
 * thrown by the Wizard if there is a problem processing the wizard definition file.
 *
 */
public final class WizardDefinitionException extends CommonException {

  /**
   * Constructs a <code>WizardDefinitionException</code> with a description
   * of the exception cause.
   * @param message a description of the exception.
   */
  public WizardDefinitionException(String message){
	  // Every instance carries code -10, whichever constructor is used.
	  super(-10, message);
	}

 /**
  * Constructs a <code>WizardDefinitionException</code> with a description
  * of the exception cause, and a root cause <code>Exception</code>.
  * @param message a description of the exception.
  * @param rcx root cause <code>Exception</code> of this exception.
  */
	public WizardDefinitionException(String message, Exception rcx){
		// Delegates so the code and message are set the same way before the root cause is
		// attached.
		this(message);
		setRootCauseException(rcx);
	}

}
