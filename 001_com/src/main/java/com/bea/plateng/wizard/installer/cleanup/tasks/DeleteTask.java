/*
 * Deletes a configured file or directory. doBefore resolves the path through object-store
 * substitution and skips the task when the path is unset, empty or does not exist.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

public class DeleteTask extends AbstractCleanupTask
{
  public DeleteTask()
  {
    _delete = null;
    _deleteFile = null;
  }

  public boolean doBefore()
  {
    super.doBefore();
    if(_delete == null || _delete.equals(""))
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("Delete File/Directory null or empty.");
      return false;
    }
    _deleteFile = new File(_objstr.substitute(_delete));
    if(!_deleteFile.exists())
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("File/Directory didn't exist.");
      return false;
    } else
    {
      return true;
    }
  }

  public void execute()
  {
    if(s_logger.isDebugEnabled())
      s_logger.debug((new StringBuilder()).append("Deleting ").append(_deleteFile.getPath()).toString());
    // Anything the helper leaves behind is scheduled for deletion at JVM exit, which File carries
    // out only for a file or an empty directory.
    Delete.delete(_deleteFile);
    if(_deleteFile.exists())
      _deleteFile.deleteOnExit();
  }

  public void setDelete(String delete)
  {
    _delete = delete;
  }

  private String _delete;
  private File _deleteFile;
}
