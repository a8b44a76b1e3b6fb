/*
 * Sets the uninstaller's display name and title from task properties, after resolving installer
 * variables in them with substitute. Each value is applied only when it was set and is non-empty
 * after substitution. When no uninstall definition is in the object store, a warning is logged and
 * nothing changes. Either way, the task then moves to the next step.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SetUninstallerTitleTask extends AbstractSilentTask
{
  private Log _log = 
      LogFactory.getLog( SetUninstallerTitleTask.class );
  private String _display = null;
  private String _title = null;
  
  public void setDisplay( String s )
  {
    _display = s;
  }
  
  public void setTitle( String s )
  {
    _title = s;
  }
  
  public int execute()
  {
    if( _display != null )
    {
      _display = _iProxy.substitute( _namespace, _display );
    }
    
    if( _title != null )
    {
      _title = _iProxy.substitute( _namespace, _title );
    }
    
    //Update uninstaller
    UninstallDefinition ud = (UninstallDefinition)_iProxy.
      retrieveObject(_namespace, "UNINSTALLER");
    if (ud == null) 
    {
      _log.warn("Can not retrieve UnistallDefinition from object store");
    }
    else
    {
      if( _display != null && _display.length() > 0 )
      {
        ud.setDisplayName( _display );
      }
      if( _title != null && _title.length() > 0 )
      {
        ud.setTitle( _title );
      }
    }    
      
    _okNext = true;
    return goNext();
  }
}
