/*
 * Adds the installation directory to the comma-separated SSM_LIST entry of SSM.properties in the
 * SSM properties directory. The current list is read, and the directory is appended unless an
 * entry already names the same file. The file is then rewritten. A missing or unreadable file
 * counts as having no list, a failed write is ignored, and in every case the task moves to the
 * next step.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

public class SSMHomeListTask extends AbstractSilentTask
{
  public int execute()
  {
    // add the install directory to SSM_LIST in SSM.properties
    String wlhome = 
      (String)_iProxy.retrieveObject( _namespace, "USER_INSTALL_DIR");
    String SSMList = null;
    
    try
    {
      FileInputStream fis = new FileInputStream( SevilleInstallerHelper.getSSMPropDir() + 
                                          File.separator + "SSM.properties" );
      Properties p = new Properties();
      try
      {
        p.load( fis );
      }
      finally
      {
        fis.close();
      }
      SSMList = p.getProperty( "SSM_LIST" );
    }
    catch( IOException ioe )
    {
      // no file
    }
    
    // A fresh Properties is written, so the stored file holds only SSM_LIST; other keys in the
    // file read earlier are not carried over.
    Properties p = new Properties();
    if( SSMList != null )
    {
      File wlF = new File( wlhome );
      boolean found = false;
      StringTokenizer st = new StringTokenizer( SSMList, "," );
      String tmp;
      File tmpF;
      while( st.hasMoreTokens() )
      {
        tmp = st.nextToken();
        tmpF = new File( tmp );
        // File.equals compares abstract pathnames. So with list /opt/a,/opt/b and install
        // directory /opt/b the list is unchanged, while /opt/c gives /opt/a,/opt/b,/opt/c.
        if( tmpF.equals( wlF ) )
        {
          found = true;
          break;
        }
      }
      
      if( !found )
      {
        SSMList = SSMList + "," + wlhome;
      }
      
      p.setProperty( "SSM_LIST", SSMList );
    }
    else
    {              
      p.setProperty( "SSM_LIST", wlhome );
    }
    
    try
    {
      FileOutputStream fos = new FileOutputStream( SevilleInstallerHelper.getSSMPropDir() + 
                                         File.separator + "SSM.properties" );
      try
      {
        p.store( fos, null );
        fos.flush();
      }
      finally
      {
        fos.close();
      }
    }
    catch( IOException ioe )
    {
      // can't write file
    }
    
    _okNext = true;
    return goNext();
  }
}
