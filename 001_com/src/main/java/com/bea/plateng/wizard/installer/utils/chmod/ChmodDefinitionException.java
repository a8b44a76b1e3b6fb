package com.bea.plateng.wizard.installer.utils.chmod;

import com.bea.plateng.common.CommonException;

/**
 * A ChmodDefinitionException gets thrown as a result of fundamental
 * problems in the ChmodDefinition system.  That is, requirements for
 * a particular ChmodDef setting are not satisfied.
 */
public final class ChmodDefinitionException extends CommonException
{
   public ChmodDefinitionException(String msg)
   {
      // Every instance carries error code -7 for CommonException.
      super(-7, msg);
   }
   
   public ChmodDefinitionException(String msg, Exception cause)
   {
      this(msg);
      
      // The cause is attached after construction as the root cause.
      setRootCauseException(cause);
   }
}
