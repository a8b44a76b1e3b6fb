/*
 * Restores a directory from a zip backup. doBefore resolves both paths by substitution, requires
 * the zip to exist and requires a target to be set. execute then wipes the target and unzips the
 * backup into it.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.DirectoryRestore;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

public class DirectoryRestoreTask extends AbstractCleanupTask
{
  public DirectoryRestoreTask()
  {
    _dir = null;
    _zip = null;
    _dirFile = null;
    _zipFile = null;
  }

  public boolean doBefore()
  {
    super.doBefore();
    if(_zip == null || _zip.equals(""))
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("Zip file null or empty.");
      return false;
    }
    _zipFile = new File(_objstr.substitute(_zip));
    if(!_zipFile.exists())
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("Zip file didn't exist.");
      return false;
    }
    if(_dir == null || _dir.equals(""))
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("Extraction directory null or empty.");
      return false;
    } else
    {
      _dirFile = new File(_objstr.substitute(_dir));
      return true;
    }
  }

  public void execute()
  {
    if(s_logger.isDebugEnabled())
      s_logger.debug((new StringBuilder()).append("Restoring backup zip ").append(_zipFile.getPath()).append(" to ").append(_dirFile.getPath()).toString());
    // The target is removed and recreated before extraction, so the result holds only the zip's
    // contents. If unzipping fails, the error is logged, and the directory may be left empty or
    // partly restored.
    if(_dirFile.exists())
      Delete.delete(_dirFile);
    _dirFile.mkdirs();
    try
    {
      DirectoryRestore.performUnZip(_zipFile, _dirFile, null);
    }
    catch(Exception e)
    {
      s_logger.error(e, e);
    }
  }

  public void setDir(String dir)
  {
    _dir = dir;
  }

  public void setZip(String zip)
  {
    _zip = zip;
  }

  private String _dir;
  private String _zip;
  private File _dirFile;
  private File _zipFile;
}
