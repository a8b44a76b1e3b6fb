/*
 * Reports a shortcut definition problem as a CommonException carrying code -6, optionally with the
 * exception that caused it.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import com.bea.plateng.common.CommonException;

public final class ShortcutDefinitionException extends CommonException {

  public ShortcutDefinitionException( String msg ) {
    super(-6,msg);
  }

  public ShortcutDefinitionException( String msg, Exception cause ) {
    this(msg);
    this.setRootCauseException(cause);
  }
}
