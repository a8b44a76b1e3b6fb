/*
 * Deletes one file or directory whose path is configured on the task, for a silent install run.
 * doBefore resolves the path through the proxy's substitution for the task namespace, then returns
 * false and logs a warning when the path is unset or resolves to empty. execute deletes the path
 * if it exists and records the outcome. doAfter clears the path and reports that outcome, so
 * setFilePath must be called again before another run.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class DeleteFileTask
  extends AbstractSilentTask
  implements DeleteFileTaskProperties
{
  private Log _log = LogFactory.getLog(DeleteFileTask.class);
  

  /**
   * Outcome of the last execute; stays false when the file was absent or the delete failed.
   */
  protected boolean _wasDeleted = false;
  

  protected String _filepath = null;
  
  public DeleteFileTask() {}
  
  public void setFilePath(String file) { _filepath = file; }
  


  public boolean doBefore(IControllerProxy iProxy)
  {
    boolean rvValue = false;
    super.doBefore(iProxy);
    if (_filepath != null)
    {
      _filepath = _iProxy.substitute(_namespace, _filepath);
      // A path that substitutes to an empty string is treated the same as an unset one.
      if (!_filepath.equals("")) {
        rvValue = true;
      }
    }
    if (!rvValue) {
      _log.warn("File not set, skipping task!");
    }
    return rvValue;
  }
  
  public int execute()
  {
    // Reset first so a missing file reports false rather than a previous run's result.
    _wasDeleted = false;
    File fileObject = new File(_filepath);
    
    if (!fileObject.exists())
    {
      if (_log.isDebugEnabled()) {
        _log.debug("File: " + _filepath + " did not exist.");
      }
    }
    else
    {
      if (_log.isDebugEnabled()) {
        _log.debug("Deleting file/directory '" + _filepath + "'");
      }
      
      _wasDeleted = Delete.delete(fileObject);
      
      if (_log.isDebugEnabled()) {
        _log.debug("The file " + _filepath + " was deleted? " + _wasDeleted);
      }
    }
    
    // The task advances whether or not deletion succeeded; failure shows only through doAfter's
    // result.
    _okNext = true;
    return goNext();
  }
  
  public String doAfter()
  {
    _filepath = null;
    // Returned as the string "true" or "false".
    return String.valueOf(_wasDeleted);
  }
}
