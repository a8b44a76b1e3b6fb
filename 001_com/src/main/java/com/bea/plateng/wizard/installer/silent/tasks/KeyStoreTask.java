/*
 * Creates the server's key store during a silent install. doBefore fixes the install directory,
 * taking it from setInstallDir or building a placeholder from the product alias stored in the
 * namespace. execute resolves that directory and sets the weblogic.home system property. It then
 * loads server/lib/weblogic.jar in a new class loader and reflectively calls generateKeyStore.
 * Finally it registers the resulting DemoIdentity.jks path with InstallInfoManager, whether or not
 * generation succeeded.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringTokenizer;

public class KeyStoreTask extends AbstractSilentTask implements KeyStoreTaskProperties {
    private Log _log = LogFactory.getLog(KeyStoreTask.class);
    /**
     * When left null, doBefore fills it in from the alias. It may hold placeholders, which execute
     * resolves.
     */
    private String _installDir; // defaults to $<ALIAS>_INSTALL_DIR$

    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        // Navigation stays disabled until execute sets _okNext after the work is done.
        _iProxy.enableNext(false);
        _iProxy.enablePrevious(false);
        String coreProduct = (String) _iProxy.retrieveObject(_namespace,
                "product.weblogic.server.alias");
        if (_installDir == null) {
            if (coreProduct == null) {
                _log.fatal("Install Directory not defined");
                return false;
            }
            // An alias "wls", for example, gives "$WLS_INSTALL_DIR$", which substitute resolves in
            // execute. Without either value, returning false skips execute.
            _installDir = "$" + coreProduct.toUpperCase() + "_INSTALL_DIR$";
        }
        return true;
    }

    public int execute() {
        String installDir = _iProxy.substitute(_namespace, _installDir);
        String clpath = installDir + File.separator + "server" + File.separator
                + "lib" + File.separator + "weblogic.jar";

        // A second substitution resolves any placeholders still left in the jar path after the
        // directory was resolved.
        String classpath = _iProxy.substitute(_namespace, clpath);
        _log.debug("Using classpath=" + classpath);

        try {
            // Backslashes become forward slashes, so C:\bea\wl\server becomes C:/bea/wl/server.
            // The property stays set for the whole JVM after this task.
            System.setProperty("weblogic.home", _iProxy.substitute(_namespace,
                    installDir + "/server").replace('\\', '/'));
            Object[] parms = new Object[0];
            Class[] classTypes = new Class[0];
            invokeMethod(classpath, "weblogic.security.internal.InstallProxy",
                    "generateKeyStore", parms, classTypes);
        } catch (Exception e) {
            // Any failure, including a jar or class that cannot be found, is only logged, and the
            // install continues.
            _log.error("Error generating Key Store", e);
        }

        updateUninstall(_iProxy.substitute(_namespace,
                        installDir + File.separator + "server" + File.separator
                        + "lib" + File.separator + "DemoIdentity.jks"));
        _okNext = true;
        return goNext();
    }

    Object invokeMethod(String classpath, String classstring,
                        String methodname, Object[] parameters,
                        Class[] parametertypes)
            throws Exception {

        StringTokenizer toke = new StringTokenizer(classpath, File.pathSeparator);
        URL[] urlClasspath = new URL[toke.countTokens()];

        String path;
        int x = 0;
        while (toke.hasMoreTokens()) {
            path = toke.nextToken().replace('\\', '/');
            if (path.charAt(0) != '/') {
                path = "/" + path;
            }
            path = "file://" + path;
            urlClasspath[x++] = new URL(path);
        }

        URLClassLoader myClassLoader = new URLClassLoader(urlClasspath);
        try {
            Class myClass = myClassLoader.loadClass(classstring);
            Method myMethod = myClass.getDeclaredMethod(methodname, parametertypes);
            return myMethod.invoke(myClass.newInstance(), parameters);
        } finally {
            // Closing the loader in finally releases the jar even when loading or invoking throws.
            myClassLoader.close();
        }
    }

    private void updateUninstall(String file) {
        InstallInfoManager.updateFileDef(file);
    }

    /**
     * Takes the place of the default built from the alias.
     */
    public void setInstallDir(String dir) {
        _installDir = dir;
    }
}
