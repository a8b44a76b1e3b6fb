/*
 * Drives OCM setup during installation by loading a helper class from the OCM module jar. Each
 * check builds a URLClassLoader for that jar, calls a static method on the helper reflectively,
 * then restores the thread's context loader and closes the loader. testProxyConnection stores
 * proxy settings that verifyOCMCredentials later reads back and passes on. verifyOCMCredentials in
 * turn stores the email, the password, the proxy flag and, when asked, the GENERATE_EMCCR flag.
 * configure reads that flag and runs the setupCCR script when OCM is wanted and not yet set up;
 * all state passes through the controller proxy under the given namespace.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.OutputThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class OCMInstallHelper {
   private static Log _log = LogFactory.getLog(OCMInstallHelper.class);
   /**
    * Same file name that configure requires in the BEAHOME directory before it runs setupCCR.
    */
   public static final String OCM_FILE = "ocm.rsp";
   public static final String TRUE = "TRUE";
   public static final String FALSE = "FALSE";
   public static final String EMCCR = "emCCR";
   public static final String SETUPCCR = "setupCCR";
   /**
    * Key written by verifyOCMCredentials and read by configure, both of which spell it as a
    * literal.
    */
   public static final String GENERATE_EMCCR = "GENERATE_EMCCR";

   public OCMInstallHelper() {
   }

   /**
    * Returns true while OCM looks unconfigured: when BEAHOME is unknown, or when
    * BEAHOME/utils/ccr/bin lacks emCCR.bat on Windows or emCCR on other platforms.
    */
   public static boolean canAskOCMUserInput(IControllerProxy proxy, String namespace) {
      String currBEAHome = (String)proxy.retrieveObject(namespace, "BEAHOME");
      String ccrBinFolder = currBEAHome + File.separator + "utils" + File.separator + "ccr" + File.separator + "bin";
      if(currBEAHome == null) {
         return true;
      } else {
         return Platform.isWin()?!(new File(ccrBinFolder, "emCCR.bat")).exists():!(new File(ccrBinFolder, "emCCR")).exists();
      }
   }

   /**
    * Returns only a file name, not a path. Matching names are sorted by character order and the
    * last one is taken; for example, of names ending _1.0.0.0.jar and _1.0.1.0.jar, the second is
    * chosen. A directory that does not exist makes list return null, so it throws
    * OCMInstallException just as an empty match does.
    */
   private static String getOCMJarFile(String ocmJarFolder) throws OCMInstallException {
      File moduleDir = new File(ocmJarFolder);
      _log.debug("ocmJarFolder: " + ocmJarFolder);
      String[] files = moduleDir.list(new FilenameFilter() {
         public boolean accept(File file, String name) {
            OCMInstallHelper._log.debug("name: " + name);
            return name.startsWith("com.oracle.ocm");
         }
      });
      if(files != null && files.length != 0) {
         List ocmFileList = new LinkedList(Arrays.asList(files));
         _log.debug("ocmFileList: " + ocmFileList);
         Collections.sort(ocmFileList);
         _log.debug("(String)ocmFileList.get(ocmFileList.size() - 1); " + (String)ocmFileList.get(ocmFileList.size() - 1));
         return (String)ocmFileList.get(ocmFileList.size() - 1);
      } else {
         throw new OCMInstallException("OCM Module not found");
      }
   }

   /**
    * Throws OCMInstallException on any failure, including a missing jar, a missing class or
    * method, or an exception raised by the helper's own check.
    */
   public static void testConnection(String namespace) throws OCMInstallException {
      try {
         File ocmLocJar = getOCMFile(namespace);
         ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
         URLClassLoader loader = new URLClassLoader(new URL[]{ocmLocJar.toURL()});
         try {
         Thread.currentThread().setContextClassLoader(loader);
         // The class is resolved through the new loader and initialized at once. The method must
         // be public and static, since getMethod finds only public methods and invoke is given a
         // null target.
         Class c = Class.forName("com.bea.plateng.wizard.installer.helpers.OCMHelper", true, loader);
         Method testConnectionM = c.getMethod("testConnection", new Class[0]);
         testConnectionM.setAccessible(true);
         testConnectionM.invoke(null, new Object[0]);
         } finally {
            // Runs whether or not the call succeeds, so the thread never keeps the module's loader
            // as its context loader.
            releaseLoader(oldCL, loader);
         }
      } catch (Throwable e) {
         _log.warn("Failed test connection", e);
         // A failure inside a reflective call arrives wrapped, often with no message of its own;
         // in that case the cause's message is used instead.
         throw new OCMInstallException(e.getMessage() == null && e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
      }
   }

   /**
    * Restores the context loader before closing, so nothing on this thread looks up classes
    * through a closed loader.
    */
   private static void releaseLoader(ClassLoader oldCL, URLClassLoader loader) {
      Thread.currentThread().setContextClassLoader(oldCL);
      try {
         loader.close();
      } catch (IOException ioe) {
         _log.warn("IOException ", ioe);
      }
   }

   private static File getOCMFile(String namespace) throws OCMInstallException {
      File ocmLocJar = null;
      String altOCMJarLoc = System.getProperty("alternate.ocm.jar.location");
      if(altOCMJarLoc != null && altOCMJarLoc.trim().length() > 0) {
         ocmLocJar = new File(altOCMJarLoc);
      } else if((new File(FileDefinitionHelper.getSelfExtractionDir(namespace), "com.oracle.ocm_1.0.0.0.jar")).exists()) {
         _log.debug("Entering here to set the ocm jar file");
         ocmLocJar = new File(FileDefinitionHelper.getSelfExtractionDir(namespace), "com.oracle.ocm_1.0.0.0.jar");
      } else {
         // getOCMJarFile returns only the file name, so resolve it against the extraction directory
         ocmLocJar = new File(FileDefinitionHelper.getSelfExtractionDir(namespace), getOCMJarFile(FileDefinitionHelper.getSelfExtractionDir(namespace)));
      }

      return ocmLocJar;
   }

   /**
    * Proxy settings are written only after the helper's check returns, so a failed check leaves
    * the earlier stored values in place.
    */
   public static void testProxyConnection(IControllerProxy proxy, String namespace, String proxyHost, String proxyPortStr, String uid, String passwd) throws OCMInstallException {
      try {
         File ocmLocJar = getOCMFile(namespace);
         ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
         URLClassLoader loader = new URLClassLoader(new URL[]{ocmLocJar.toURL()});
         try {
         Thread.currentThread().setContextClassLoader(loader);
         Class c = Class.forName("com.bea.plateng.wizard.installer.helpers.OCMHelper", true, loader);
         Method testProxyConnM = c.getMethod("testProxyConnection", new Class[]{String.class, String.class, String.class, String.class});
         testProxyConnM.setAccessible(true);
         testProxyConnM.invoke(null, new Object[]{proxyHost, proxyPortStr, uid, passwd});
         } finally {
            releaseLoader(oldCL, loader);
         }
         // Earlier credentials are removed first, so a blank user ID or a null password clears
         // them instead of leaving old ones behind. Host and port are always overwritten, even
         // with null.
         proxy.removeObject(namespace, "OracleSecurityUpdate.proxy.userId");
         proxy.removeObject(namespace, "OracleSecurityUpdate.proxy.passwd");
         if(uid != null && uid.trim().length() != 0 && passwd != null) {
            proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.userId", uid);
            proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.passwd", passwd);
         }

         proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.host", proxyHost);
         proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.port", proxyPortStr);
      } catch (Throwable e) {
         _log.warn("RuntimeException: ", e);
         String message = e.getMessage();
         // A missing or blank message is replaced by a fixed fallback text.
         throw new OCMInstallException(message != null && message.trim().length() != 0?message:"Not able to make connection.");
      }
   }

   /**
    * Reads back the proxy settings that testProxyConnection stored, so a proxy check must run
    * before this call for its values to be passed on. A null email is sent and stored as an empty
    * string.
    */
   public static void verifyOCMCredentials(IControllerProxy proxy, String namespace, String email, String password, boolean isProxy, boolean createResponse, boolean ignoreConnection) throws OCMInstallException {
      String mwHome = (String)proxy.retrieveObject(namespace, "BEAHOME");
      if(email == null) {
         email = "";
      }

      try {
         String uid = (String)proxy.retrieveObject(namespace, "OracleSecurityUpdate.proxy.userId");
         String passwd = (String)proxy.retrieveObject(namespace, "OracleSecurityUpdate.proxy.passwd");
         String host = (String)proxy.retrieveObject(namespace, "OracleSecurityUpdate.proxy.host");
         String port = (String)proxy.retrieveObject(namespace, "OracleSecurityUpdate.proxy.port");
         File ocmLocJar = getOCMFile(namespace);
         ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
         URLClassLoader loader = new URLClassLoader(new URL[]{ocmLocJar.toURL()});
         try {
         Thread.currentThread().setContextClassLoader(loader);
         Class c = Class.forName("com.bea.plateng.wizard.installer.helpers.OCMHelper", true, loader);
         // The signature uses Boolean rather than boolean, so the flags are boxed with
         // Boolean.valueOf to match. The ten arguments must stay in this order.
         Method verifyOCMCredM = c.getMethod("verifyOCMCredentials", new Class[]{String.class, String.class, Boolean.class, Boolean.class, Boolean.class, String.class, String.class, String.class, String.class, String.class});
         verifyOCMCredM.setAccessible(true);
         verifyOCMCredM.invoke(null, new Object[]{email, password, Boolean.valueOf(isProxy), Boolean.valueOf(createResponse), Boolean.valueOf(ignoreConnection), mwHome, uid, passwd, host, port});
         } finally {
            releaseLoader(oldCL, loader);
         }
         // Rewrites the same proxy values read above, but only when the password is non-blank and
         // a proxy is used. A user ID without a password is not stored.
         if(password != null && password.trim().length() > 0 && isProxy) {
            proxy.removeObject(namespace, "OracleSecurityUpdate.proxy.userId");
            proxy.removeObject(namespace, "OracleSecurityUpdate.proxy.passwd");
            if(uid != null && uid.trim().length() != 0 && passwd != null) {
               proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.userId", uid);
               proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.passwd", passwd);
            }

            proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.host", host);
            proxy.storeObject(namespace, "OracleSecurityUpdate.proxy.port", port);
         }

         proxy.storeObject(namespace, "OracleSecurityUpdate.email", email);
         // A blank password removes any earlier one, so an outdated password does not stay stored.
         if(password != null && password.trim().length() != 0) {
            proxy.storeObject(namespace, "OracleSecurityUpdate.password", password);
         } else {
            proxy.removeObject(namespace, "OracleSecurityUpdate.password");
         }

         proxy.storeObject(namespace, "OracleSecurityUpdate.security.is.proxy", Boolean.valueOf(isProxy));
         // When no response file is requested, GENERATE_EMCCR keeps whatever an earlier call
         // stored, if anything.
         if(!createResponse) {
            return;
         }

         String genEMCCR = email != null && email.trim().length() > 0?"TRUE":"FALSE";
         proxy.storeObject(namespace, "GENERATE_EMCCR", genEMCCR);
      } catch (Throwable e) {
         _log.warn("Exception caught: ", e);
         String message = e.getMessage();
         throw new OCMInstallException(message != null && message.trim().length() != 0?message:"Not able to verify credentials.");
      }
   }

   /**
    * Never throws: every failure is only logged. setupCCR runs only when GENERATE_EMCCR is not
    * FALSE (a missing value counts as go-ahead), JAVA_HOME exists, ocm.rsp sits in BEAHOME,
    * execLoc is an existing directory, and no emCCR script is already there.
    */
   public static void configure(String namespace, IControllerProxy proxy, String args, String execLoc) {
      String currMWHome = (String)proxy.retrieveObject(namespace, "BEAHOME");
      String javaHome = (String)proxy.retrieveObject(namespace, "JAVA_HOME");
      String wlsInstallDir = (String)proxy.retrieveObject(namespace, "WLS_INSTALL_DIR");
      String generateEMCCR = (String)proxy.retrieveObject(namespace, "GENERATE_EMCCR");
      _log.debug("retrieving " + generateEMCCR + " for the key " + "GENERATE_EMCCR" + " with namespace " + namespace);
      String ccrFolder = currMWHome + File.separator + "utils" + File.separator + "ccr";
      if(generateEMCCR == null || !generateEMCCR.equalsIgnoreCase("FALSE")) {
         _log.debug("JAVA_HOME ----> " + javaHome);
         if(javaHome != null && (new File(javaHome)).exists()) {
            // The child process gets the whole current environment plus the install's JAVA_HOME
            // and BEA_HOME, WL_HOME when known, and CCR_DISABLE_CRON_ENTRY=yes when the
            // ccr.disable.cron.entry system property is "yes" in any letter case.
            List envList = new ArrayList();
            Set envKeys = System.getenv().keySet();
            Iterator it = envKeys.iterator();

            while(it.hasNext()) {
               String key = (String)it.next();
               String value = System.getenv(key);
               envList.add(key + "=" + value);
               _log.debug(key + "=" + value);
            }

            envList.add("JAVA_HOME=" + javaHome);
            envList.add("BEA_HOME=" + currMWHome);
            _log.debug("BEA_HOME=" + currMWHome);
            if(wlsInstallDir == null) {
               _log.warn("WLS_INSTALL_DIR is not available. So could not set WL_HOME env variable for OCM.");
            } else {
               envList.add("WL_HOME=" + wlsInstallDir);
               _log.debug("WL_HOME=" + wlsInstallDir);
            }

            String ccrDisableCronEntry = System.getProperty("ccr.disable.cron.entry");
            if(ccrDisableCronEntry != null && ccrDisableCronEntry.equalsIgnoreCase("yes")) {
               envList.add("CCR_DISABLE_CRON_ENTRY=yes");
            }

            String[] env = (String[])envList.toArray(new String[0]);
            // The response file is looked up directly under BEAHOME; without it, setup is skipped
            // with only a debug message.
            if((new File(currMWHome + File.separator + "ocm.rsp")).exists()) {
               File execLocDir = new File(execLoc);
               if(!execLocDir.exists()) {
                  _log.warn(execLocDir + " does not exist...");
               } else if(!execLocDir.isDirectory()) {
                  _log.warn(execLocDir + " is not a directory...");
               } else {
                  File emccrFileLoc = null;
                  if(Platform.isWin()) {
                     emccrFileLoc = new File(execLoc, "emCCR.bat");
                  } else {
                     emccrFileLoc = new File(execLoc, "emCCR");
                  }

                  // An emCCR script already present in execLoc is taken to mean that setup was
                  // done, so nothing runs.
                  if(emccrFileLoc.exists()) {
                     _log.debug("emCCR already exists...");
                  } else {
                     // setupCCR and args form a single string that the shell parses. setupCCR is
                     // run relative to execLoc, the working directory. For example, on Unix the
                     // command is {"/bin/sh", "-c", "./setupCCR " + args}.
                     String switchC = Platform.isWin()?"/c":"-c";
                     String shell = Platform.isWin()?"cmd":"/bin/sh";
                     String[] cmdArray = new String[]{shell, switchC, "." + File.separator + "setupCCR" + " " + args};
                     Process p = null;
                     Thread output = null;
                     Thread error = null;
                     ByteArrayOutputStream baos = new ByteArrayOutputStream();

                     try {
                        long t1 = System.currentTimeMillis();
                        p = Runtime.getRuntime().exec(cmdArray, env, execLocDir);
                        // Each stream is drained on its own thread into one shared buffer, so the
                        // child cannot block on a full pipe. Joining both threads after waitFor
                        // makes the logged output complete.
                        output = new OutputThread(p.getInputStream(), "output", baos);
                        error = new OutputThread(p.getErrorStream(), "error", baos);
                        output.start();
                        error.start();
                        int result = p.waitFor();
                        output.join();
                        error.join();
                        long timeSpent = System.currentTimeMillis() - t1;
                        _log.debug("timeSpent: " + timeSpent);
                        _log.debug(baos.toString());
                        // A nonzero exit code skips recording the unregister script and the ccr
                        // folder.
                        if(result != 0) {
                           _log.warn("Unable to configure OCM");
                           return;
                        }

                        // Records the platform's unregister script in execLoc as a task entry and
                        // BEAHOME/utils/ccr as a file entry, only after setupCCR exits with 0.
                        InstallInfoManager.addTaskEntry(null, null, null, null, Platform.isWin()?execLoc + File.separator + "unregister.bat":execLoc + File.separator + "unregister.sh");
                        InstallInfoManager.updateFileEntry(null, null, ccrFolder);
                        _log.debug("Configuration Complete");
                     } catch (IOException ioe) {
                        _log.warn("IOException ", ioe);
                     } catch (InterruptedException ie) {
                        // On interrupt, the reader threads and the child process are stopped, and
                        // the thread's interrupt flag is set again so callers can still see it.
                        _log.warn("InterruptedException ", ie);
                        if(output != null) {
                           output.interrupt();
                        }

                        if(error != null) {
                           error.interrupt();
                        }

                        if(p != null) {
                           p.destroy();
                        }
                        Thread.currentThread().interrupt();
                     } catch (Throwable t) {
                        _log.warn(t);
                     } finally {
                        try {
                           baos.close();
                        } catch (IOException ioe) {
                           ;
                        }

                     }
                  }
               }
            } else {
               _log.debug(currMWHome + File.separator + "ocm.rsp" + " does not exist.");
            }
         } else {
            _log.warn("JAVA_HOME is required ....");
         }

      } else {
         _log.warn("You did not provide a valid email to configure OCM. So skipping OCM configuration....");
      }
   }
}
