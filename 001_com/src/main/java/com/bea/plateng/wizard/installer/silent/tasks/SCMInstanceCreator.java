/*
 * Creates an SCM instance by loading a tool class from jars in the SCM install directory and
 * driving it through reflection. execute resolves the jar paths. invokeMethod turns them into file
 * URLs for a new URLClassLoader, starts a methodrunner thread that has that loader as its context
 * loader, and waits for the thread. The thread reads option keys from public static fields of the
 * loaded class and fills a map with values built from installer variables. It passes the map to
 * the class's constructor and calls createInstance. A failure inside the thread is kept in its ex
 * field and read by invokeMethod after the join.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

public class SCMInstanceCreator extends AbstractSilentTask
{
  private Log _log = 
      LogFactory.getLog( SCMInstanceCreator.class );
  /**
   * Set at the start of execute and read later by setMap on the worker thread, so execute must
   * have run before setMap uses it.
   */
  private String scmHome = null;
  
  public int execute()
  {
    scmHome = _iProxy.substitute( _namespace, "$SCM_INSTALL_DIR$" );
    
    String[] classpath = new String[2];
    classpath[0] = scmHome + "$/$lib$/$scmtools.jar";
    classpath[1] = scmHome + "$/$lib$/$phoenix$/$lib$/$excalibur-cli-1.0.jar";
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

    try
    {
      // Any failure to build the URLs, start the loader or create the instance is logged, and
      // the install ends with exit code -1.
      invokeMethod( classpath, "com.bea.security.scm.tools.InstanceWizard" );
    }
    catch( Exception ex )
    {
      _log.error("ERROR, invoking method returns following exception " + ex );
      _iProxy.goExit( "ERROR, invoking method returns following exception " + ex, -1, false );
      // 0 is returned here instead of the goNext result used on success.
      return 0;
    }
    _okNext = true;
    return goNext();
  }
  
  void invokeMethod( String[] classpath, String classstring ) throws Exception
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
        
    // The parent is the current context loader. Under the usual parent-first delegation, classes
    // are looked up there before the listed jars.
    URLClassLoader myClassLoader =
        new URLClassLoader(urlClasspath,
            Thread.currentThread().getContextClassLoader());
    
    methodrunner mr = new methodrunner( myClassLoader, classstring );
    mr.start();
    
    try
    {
      // Joining makes the call effectively synchronous. An interrupt ends the wait, and the code
      // goes on to close the loader and check ex.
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
    
    // Errors from the tool are logged and passed on to execute.
    if( mr.ex != null )
    {
      _log.error( "Error in creating SCM isntance due to " + mr.ex );
      throw new Exception( "Error in creating SCM isntance due to " + mr.ex );
    }
  }
  
  /**
   * Runs the tool on its own thread so that the new class loader is that thread's context class
   * loader. ex stays null on success and otherwise holds whatever was thrown, errors included.
   */
  private class methodrunner extends Thread
  {
    ClassLoader _cl;
    String _classstring;
    Throwable ex = null;
    Map _options;
    
    methodrunner( ClassLoader cl, String classstring )
    {
      this.setContextClassLoader( cl );
      _cl = cl;
      _classstring = classstring;
      _options = new HashMap();
    }
    
    /**
     * Order matters: setMap fills _options before the constructor receives the map, and
     * createInstance is then called on the constructed object with no arguments. Any Throwable is
     * printed and kept in ex rather than thrown, because the thread cannot hand it back to its
     * caller directly.
     */
    public void run()
    {
      try
      {
        Class myClass = _cl.loadClass( _classstring );
        
        Class[] parmTypes = {Map.class};
        
        setMap( myClass );
        
        Constructor ct = myClass.getConstructor( parmTypes );
        
        Map[] params = new HashMap[1];
        params[0] = _options;
        
        Object retobj = ct.newInstance( params );
       
        Method createInstanceMethod =
            myClass.getMethod( "createInstance", null );
            
        createInstanceMethod.invoke( retobj, null );
      }
      catch( Throwable e )
      {
        _log.debug( "method runner got exception " + e );
        e.printStackTrace();
        ex = e;
      }
    }
     
    /**
     * Each key is the value of a public static field of the loaded class, read with a null target
     * and turned into an Integer through its string form. A missing field throws
     * NoSuchFieldException and a non-numeric value throws NumberFormatException; both end up in
     * ex. Values are strings, several of them comma-joined pairs, resolved by substitute at the
     * moment setMap runs.
     */
    public void setMap( Class c ) throws IllegalAccessException, 
                                         NoSuchFieldException
    {
      // InstanceWizard.TEMPLATE_OPT
      Field f = c.getField( "TEMPLATE_OPT" );
      _options.put( new Integer(f.get( null ).toString()), 
                      scmHome + "/template/scm.sar" );
      
      // InstanceWizard.DESTINATION_OPT
      f = c.getField( "DESTINATION_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      scmHome + "/apps" );
      
      // InstanceWizard.DOMAIN_OPT
      f = c.getField( "DOMAIN_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      _iProxy.substitute( _namespace,
                          "$ENTERPRISE_DOMAIN_NAME$" ) );
      
      // InstanceWizard.NAME_OPT
      f = c.getField( "NAME_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      "adminconfig" );
      
      // InstanceWizard.INSTANCE_OPT
      f = c.getField( "INSTANCE_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      _iProxy.substitute( _namespace,
                          "SCM.$HOST_NAME$.$ENTERPRISE_DOMAIN_NAME$" ));
      
      // InstanceWizard.ADDRESS_OPT
      f = c.getField( "ADDRESS_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      _iProxy.substitute( _namespace,
                          "$SCM_INTERFACE_LIST$" ) );
      
      // InstanceWizard.PORT_OPT
      f = c.getField( "PORT_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      _iProxy.substitute( _namespace, "$SCM_PORT$" ));
      
      // InstanceWizard.IDENTITY_OPT
      f = c.getField( "IDENTITY_OPT" );
      _options.put( new Integer( f.get( null ).toString()), 
                      _iProxy.substitute(  _namespace,
                          "scm-$ENTERPRISE_DOMAIN_NAME$" ) );
           
      // InstanceWizard.PASSWORD_OPT
      f = c.getField( "PASSWORD_OPT" );
      _options.put( new Integer( f.get( null ).toString() ), 
                      _iProxy.substitute( _namespace,
                          "scm-$ENTERPRISE_DOMAIN_NAME$" ));
      
      // InstanceWizard.SILENT_OPT
      f = c.getField( "SILENT_OPT" );
      _options.put( new Integer(f.get( null ).toString() ), 
                      "on" );

      // InstanceWizard.PD_ADDRESS_OPT
      f = c.getField( "PD_ADDRESS_OPT" );
      _options.put( new Integer( f.get( null ).toString() ), 
          _iProxy.substitute( _namespace,
                          "$ADMIN_HOST$,$SCM_BACKUP_ADMIN_HOST$" ) );

      // InstanceWizard.PD_PORT_OPT
      f = c.getField( "PD_PORT_OPT" );
      _options.put( new Integer( f.get( null ).toString() ), 
          _iProxy.substitute( _namespace,
                          "$PD_PORT$,$BACKUP_PD_PORT$" ) );

      // InstanceWizard.BLM_ADDRESS_OPT
      f = c.getField( "BLM_ADDRESS_OPT" );
      _options.put( new Integer( f.get( null ).toString() ), 
          _iProxy.substitute( _namespace,
                          "$ADMIN_HOST$,$SCM_BACKUP_ADMIN_HOST$" ) );

      // InstanceWizard.BLM_PORT_OPT
      f = c.getField( "BLM_PORT_OPT" );
      _options.put( new Integer( f.get( null ).toString() ), 
          _iProxy.substitute( _namespace,
                          "$BLM_PORT$,$BACKUP_BLM_PORT$" ) );
      
    }
  }
}
