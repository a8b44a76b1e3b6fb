/*
 * Records the installation directory as the scm.home entry of the scmhomelist properties file in
 * the SSM properties directory, then registers that file with the uninstaller. The file is read
 * first, and a missing or unreadable file leaves the properties empty, so a fresh file is written.
 * Once the store succeeds, the uninstall definition is fetched from the object store and given the
 * file's path. I/O errors on either side are swallowed, and the task then moves on to the next
 * step.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SCMHomeListTask extends AbstractSilentTask
{
  private Log _log = 
      LogFactory.getLog( SCMHomeListTask.class );
  
  public int execute()
  {
    String scmhome = 
      (String)_iProxy.retrieveObject( _namespace, "USER_INSTALL_DIR");
    String SCMHomeList = null;

    // Despite the variable name, this is the path of the scmhomelist file itself, which is opened
    // directly for both reading and writing.
    String scmHomeListDirectory = 
        SevilleInstallerHelper.getSSMPropDir() + 
        File.separator + "scmhomelist";
        
    Properties p = new Properties();
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream( scmHomeListDirectory );
      p.load( fis );
      SCMHomeList = p.getProperty( "scm.home" );
    }
    catch( IOException ioe )
    {
      // no file
    }
    finally
    {
      if( fis != null )
      {
        try { fis.close(); } catch( IOException e ) { }
      }
    }
    
    // The file is rewritten with the entries it had; scm.home is set only when it was absent.
    if( SCMHomeList == null )
    {              
      p.setProperty( "scm.home", scmhome );
    }
    
    FileOutputStream fos = null;
    try
    {
      if (_log.isDebugEnabled()) {
          _log.debug("Saving SCM Home List to " + scmHomeListDirectory);
      }
      
      // The uninstaller is updated only after the store completes. An IOException from opening or
      // writing jumps past it, so no file is registered in that case.
      fos = new FileOutputStream( scmHomeListDirectory );
      p.store( fos, null );
      fos.flush();
      fos.close();

      //Update uninstaller
      UninstallDefinition ud = (UninstallDefinition)_iProxy.
          retrieveObject(_namespace, "UNINSTALLER");
      if (ud == null) {
          _log.warn("Can not retrieve UnistallDefinition from object store");
      } else {
          ud.update(scmHomeListDirectory);
      }      
    }
    catch( IOException ioe )
    {
      // can't write file
    }
    finally
    {
      if( fos != null )
      {
        try { fos.close(); } catch( IOException e ) { }
      }
    }
    
    _okNext = true;
    return goNext();
  }
}
