/*
 * Saves a user's password into a password file through a PasswordUtils class, loaded with jars
 * under the install directory on the class path, then registers that file with the uninstaller.
 * execute resolves the four task properties and the jar paths. invokeMethod loads the nested
 * asipass class through a new URLClassLoader and runs its main method on a methodrunner thread
 * whose context loader is that URLClassLoader. asipass.main builds PasswordUtils from the password
 * and key file paths and calls savePassword with the user and the password bytes.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class SevilleASIPasswordTask extends AbstractSilentTask
{
  private Log _log = 
      LogFactory.getLog( SevilleASIPasswordTask.class );
  private String _user = null;
  private String _pass = null;
  private String _passfile = null;
  private String _keyfile = null;
  
  public void setUser( String entry )
  {
    _user = entry;
  }
  
  public void setPass( String entry )
  {
    _pass = entry;
  }
  
  public void setPassFile( String entry )
  {
    _passfile = entry;
  }
  
  public void setKeyFile( String entry )
  {
    _keyfile = entry;
  }
  
  public int execute()
  {
    _user = _iProxy.substitute( _namespace, _user );
    _pass = _iProxy.substitute( _namespace, _pass );
    _passfile = _iProxy.substitute( _namespace, _passfile );
    _keyfile = _iProxy.substitute( _namespace, _keyfile );
    
    // This order is the contract with asipass.main: passfile and keyfile go to the PasswordUtils
    // constructor, and user and password go to savePassword.
    String[] args = new String[4];
    args[0]=_passfile;
    args[1]=_keyfile;
    args[2]=_user;
    args[3]=_pass;
    
    if( _log.isDebugEnabled() )
    {
      for( int  i =0; i < args.length; i++ )
      {
        // args[3] is the password and is masked
        _log.debug( "args[" + i + "]" + ( i == 3 ? "****" : args[i] ) );
      }
    }
    
    String[] classpath = new String[2];
    classpath[0] = "$USER_INSTALL_DIR$$/$lib$/$asitools.jar";
    classpath[1] = "$USER_INSTALL_DIR$$/$lib$/$jsafeJCE.jar";
    for( int i = 0; i < classpath.length; i++ )
    {
      classpath[i] = _iProxy.substitute( _namespace, classpath[i] );
    }
    
    if( _log.isDebugEnabled() )
    {
      for( int i = 0; i < classpath.length; i++ )
      {
        _log.debug( "classpath[" + i + "]" + classpath[i] );
      }
    }
    
    // main takes a single String[] argument, so the whole args array becomes the one element of
    // parms.
    Class[] parmTypes = {String[].class};
    Object[] parms = {args};
    
    try
    {
      invokeMethod( classpath,
                    "com.bea.plateng.wizard.installer.silent.tasks." +
                    "SevilleASIPasswordTask$asipass","main", parms, parmTypes );
    }
    catch( Exception ex )
    {
      // Failures that reach here, such as an unusable jar path or URL, are only logged. The task
      // still moves on but skips updateUninstall.
      _log.error("ERROR, invoking method returns following exception " + ex );
      _okNext = true;
      return goNext();
    }
    
    // add the password file to the uninstaller
    updateUninstall( args[0] );
    
    _okNext = true;
    return goNext();
  }
  
  void invokeMethod( String[] classpath, String classstring, String methodname,
                            Object[] parameters, Class[] parametertypes ) 
                            throws Exception
  {
    URL[] urlClasspath;
    
    urlClasspath = new URL[classpath.length];
    for( int i = 0; i < classpath.length; i++ )
    {
      String path = classpath[i].replace('\\','/');
      if( path.charAt(0) != '/' )
      {
        path = "/" + path;
      }
      path = "file://" + path;
      urlClasspath[i] = new URL( path );
    }
        
    URLClassLoader myClassLoader =
        new URLClassLoader(urlClasspath,
        Thread.currentThread().getContextClassLoader());
    
    methodrunner mr = new methodrunner( myClassLoader,
                                               classstring,
                                               methodname,
                                               parameters,
                                               parametertypes );
    mr.start();
    
    try
    {
      mr.join();
    }
    catch( InterruptedException ie )
    {
      // ignore
    }
    
    try
    {
      myClassLoader.close();
    }
    catch( IOException ioe )
    {
      _log.debug( "closing class loader returns following exception " + ioe );
    }
    
    // A failure inside the tool thread is not thrown back to execute. Instead it ends the install
    // through goExit with exit code -1 and a localized message.
    if( mr.ex != null )
    {
      _log.error( "Initralize trust failed with following exception " + mr.ex );
      _iProxy.goExit( _iProxy.subI18nString( _namespace, "seville." +
                                      "error.msg.ASIPASSWORD_FAILED" ), -1, 
                                      false);
    }
  }
  
  private void updateUninstall( String file )
  {
    //Update uninstaller
    UninstallDefinition uninstaller = 
      (UninstallDefinition)_iProxy.retrieveObject( _namespace, 
                    "UNINSTALLER" );
    // A missing uninstall definition is skipped without a warning.
    if( uninstaller != null )
    {
      uninstaller.update( file );
    }    
  }
  
  private static class asipass
  {
    public asipass()
    {
    }
    
    /**
     * PasswordUtils is looked up through the thread's context loader, which methodrunner sets to
     * the URLClassLoader over the listed jars. args[3].getBytes uses the platform default charset.
     */
    public static void main( String[] args ) throws Exception
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      Class cls = cl.loadClass( "com.bea.security.utils.PasswordUtils" );
      
      Class[] partypes = new Class[2];
      partypes[0] = String.class;
      partypes[1] = String.class;
      
      Constructor ct = cls.getConstructor( partypes );
      
      Object[] arglist = new Object[2];
      arglist[0] = args[0];
      arglist[1] = args[1];
      
      Object retobj = ct.newInstance( arglist );
      
      // The partypes and arglist arrays are reused for the second call and now match
      // savePassword(String, byte[]).
      partypes[0] = String.class;
      partypes[1] = byte[].class;
      Method meth = cls.getMethod( "savePassword", partypes );
      
      arglist[0] = args[2];
      arglist[1] = args[3].getBytes(); 
      meth.invoke( retobj, arglist );
    }
  }
  
  private class methodrunner extends Thread
  {
    ClassLoader _cl;
    String _classstring;
    String _methodname;
    Object[] _parameters;
    Class[] _parametertypes;
    Throwable ex = null;
    
    methodrunner( ClassLoader cl, String classstring, String methodname,
                  Object[] parameters, Class[] parametertypes)
    {
      // The context loader is set before the thread starts, so run and everything it calls see the
      // URLClassLoader.
      this.setContextClassLoader( cl );
      _cl = cl;
      _classstring = classstring;
      _methodname = methodname;
      _parameters = parameters;
      _parametertypes = parametertypes;
    }
    
    /**
     * getDeclaredMethod finds main on the loaded class. invoke receives an instance made with
     * asipass's public no-arg constructor, which a static method ignores. Any Throwable is printed
     * to standard output and stored in ex, for invokeMethod to check after the join.
     */
    public void run()
    {
      try
      {
        Class myClass = _cl.loadClass( _classstring );
        
        Method myMethod =
          myClass.getDeclaredMethod( _methodname, _parametertypes );
        
        myMethod.invoke( myClass.newInstance(), _parameters );
      }
      catch( Throwable e )
      {
        System.out.println( "method runner got exception " + e );
        e.printStackTrace();
        ex = e;
      }
    }
  }
}
