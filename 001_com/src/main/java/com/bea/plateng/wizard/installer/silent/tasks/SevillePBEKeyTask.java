/*
 * Generates a password-protected key file by running a key-generation tool's static main in a
 * private class loader, then registers that file with the uninstaller. execute resolves the alias
 * and key file path through the proxy's substitute, builds the tool's argument array and
 * classpath, and hands them to invokeMethod. invokeMethod turns the classpath into file URLs, runs
 * the method on a separate methodrunner thread, waits for it, and exits the installer with an
 * error message if the thread recorded a failure. Whether invokeMethod returns or throws an
 * Exception, execute then sets _okNext and moves to the next task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.net.URL;
import java.net.URLClassLoader;

public class SevillePBEKeyTask extends AbstractSilentTask {
  private Log _log =  LogFactory.getLog(SevillePBEKeyTask.class);

  private String _alias = null;
  private String _keyfile = null;
  private String _pass = null;

  public void setAlias(String entry) {
    _alias = entry;
  }

  public void setKeyFile(String entry) {
    _keyfile = entry;
  }

  public int execute() {
    _alias = _iProxy.substitute(_namespace,_alias);
    _keyfile = _iProxy.substitute(_namespace,_keyfile);
    // The password is generated here, not set by a caller, and reaches the tool only through args;
    // this task never puts it in the namespace.
    _pass = SevilleInstallerHelper.generateRandomPass(100);

    // The positional order alias, password, key file is exactly what main receives.
    String[] args = { _alias,_pass,_keyfile};

    if ( _log.isDebugEnabled() )
      for ( int i=0; i< args.length; i++) {
        // args[1] holds the generated password
        _log.debug ("args["+i+"]" + (i == 1 ? "****" : args[i]));
      }
    // Each entry is a template that substitute resolves against the namespace before the loader is
    // built.
    String[] classpath = {"$USER_INSTALL_DIR$$/$lib$/$jsafeJCE.jar","$USER_INSTALL_DIR$$/$lib$/$jsafe.jar",
                          "$USER_INSTALL_DIR$$/$lib$/$asn1.jar","$USER_INSTALL_DIR$$/$lib$/$asitools.jar"};
    int i; 
    for ( i=0;i<classpath.length;i++) {
      classpath[i] = _iProxy.substitute(_namespace,classpath[i]);
    }

    if ( _log.isDebugEnabled() ) 
      for ( i=0;i<classpath.length;i++) {
        _log.debug("classpath["+i+"]"+ classpath[i]);
      }
    // main is looked up by its single String[] parameter, and args is wrapped so that invoke
    // passes the whole array as that one argument instead of spreading it.
    Class[] parmTypes = new Class[] { String[].class };
    Object[] parms = new Object[] { args };
    try {
      invokeMethod(classpath,
                 "com.bea.security.utils.KeyGenerationUtils",
                 "main",parms,parmTypes);
    } catch (Exception ex) {
      _log.error("ERROR, invoking method returns following exception " + ex);
      _okNext = true;
      return goNext();
    }
    // Reached only when invokeMethod returns without throwing; failures inside the tool are
    // handled inside invokeMethod.
    updateUninstall (_keyfile);
    _okNext = true;
    return goNext();
  }

  void invokeMethod(String[] classpath,String classstring, String methodname,Object[] parameters, Class[] parametertypes)
                    throws Exception {
    URL[] urlClasspath = new URL[classpath.length];
    for (int i=0;i<classpath.length;i++) {
      String path = classpath[i].replace('\\','/');
      if ( path.charAt(0) != '/' )
        path = '/' + path;
      path = "file://" + path;
      urlClasspath[i] = new URL (path);
    }

    // The parent is the current context loader, so any class not in the listed jars is resolved
    // from the installer's own classpath.
    URLClassLoader myClassLoader = new URLClassLoader(urlClasspath,Thread.currentThread().getContextClassLoader());
    methodrunner mr = new methodrunner(myClassLoader,classstring,methodname,parameters,parametertypes);
    // join makes the call synchronous; an interrupt during the wait is ignored, and execution goes
    // on to close the loader and check for errors.
    mr.start();

    try {
      mr.join();
    } catch (InterruptedException ie) {
    }
    try { myClassLoader.close(); } catch (java.io.IOException ioe) { }
    // Exceptions from the tool are caught in the thread and show up here only through mr.ex, so
    // invokeMethod itself throws only for setup problems such as a malformed URL.
    if ( mr.ex != null ) {
       _log.error ("Initralize trust failed with following exception " + mr.ex);
       _iProxy.goExit(_iProxy.subI18nString(_namespace,"seville.error.msg.ASIPASSWORD_FAILED"),-1,false);
    }
 }
  
  private void updateUninstall(String file) {
    UninstallDefinition uninstaller = (UninstallDefinition) _iProxy.retrieveObject (_namespace,"UNINSTALLER");
    if (uninstaller != null)
      uninstaller.update(file);
  }

  /**
   * Runs one static method reflectively on its own thread; ex holds any Throwable the call raised,
   * and invokeMethod reads it after join.
   */
  private class methodrunner extends Thread {
    ClassLoader _cl;
    String _classstring;
    String _methodname;
    Object[] _parameters;
    Class[] _parametertypes;
    Throwable ex =null;

    methodrunner(ClassLoader cl,String classstring, String methodname,Object[] parameters, Class[] parametertypes) {

      // The thread's context loader is set to the new loader, so tool code that loads classes
      // through the context loader also sees the listed jars.
      this.setContextClassLoader(cl);
      _cl = cl;
      _classstring = classstring;
      _methodname = methodname;
      _parameters = parameters;
      _parametertypes = parametertypes;
      
    }

    public void run() {
      try {
        Class myClass = _cl.loadClass(_classstring);
        java.lang.reflect.Method myMethod =
          myClass.getDeclaredMethod (_methodname,_parametertypes);
        // A null receiver means the method must be static; an exception thrown by the method
        // itself arrives wrapped in InvocationTargetException.
        myMethod.invoke(null,_parameters);
      } catch (Throwable e) {
        System.out.println("method runner got exception " + e);
        e.printStackTrace();
        ex = e;
      }
    }
  }
}
