/*
 * Sets one process environment variable through JNIUtil, using the configured name and the
 * substituted value. Any failure is only logged, and the task always moves to the next step.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SetEnvVariableTask
    extends AbstractSilentTask
    implements SetEnvVariableTaskProperties
{
  /**
   * A <code>Log</code> object for this class.
   */
  private Log _log = LogFactory.getLog(SetEnvVariableTask.class);

  private String _var = null;

  public void setVar(String var)
  {
    _var = var;
  }

  private String _val = null;

  public void setVal( String val)
  {
    _val = val;
  }

  /**
   * Performs whatever operation this task is responsible for.
   *
   * @return  the status code returned by {@code goNext()}.
   */
  public int execute()
  {
    // A missing value is treated as an empty string, so the variable is set to empty rather than
    // skipped.
    if (_val == null)
      _val = "";

    // A null name skips the JNI call but still lets the task advance.
    if ( _var == null )
      _log.warn( "Environment variable name can't be null" );
    else
    {
      // The value is resolved against the namespace before it is stored, and the resolved form
      // replaces _val.
      _val = _iProxy.substitute(_namespace, _val);
      if (JNIUtil.setEnvVariable(_var, _val))
      {
        if (_log.isDebugEnabled())
          _log.debug("Successfully stored env variable " + _var + "=" + _val);
      }
      else
        _log.warn("Failed to store env variable " + _var + "=" + _val);
    }
    
    // Advances whatever the JNI call returned.
    _okNext = true;
    return goNext();
  }
}
