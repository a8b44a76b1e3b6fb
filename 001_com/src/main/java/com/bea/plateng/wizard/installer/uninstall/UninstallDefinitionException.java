/*
 * Signals uninstall-definition errors as a CommonException with the fixed code -5, optionally
 * carrying the causing exception.
 */
package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.common.CommonException;

public final class UninstallDefinitionException extends CommonException {
  public UninstallDefinitionException(String msg) { 
    super(-5, msg); 
  }
  public UninstallDefinitionException(String msg, Exception e) { 
    // Chaining to the one-argument constructor keeps the -5 code in one place.
    this(msg);
    setRootCauseException(e);
  }
}
