package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;
import com.bea.plateng.wizard.installer.utils.EclipseStartupTool;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;

/**
 * A Silent task that post install the eclipse based on the eclipse info
 * collected in the wizard. The "startup.jar" under the Eclipse directory
 * will be upgraded when needed.
 * 
 */
public class PostInstallEclipseSilentTask extends AbstractSilentTask implements
      PostInstallEclipseSilentTaskProperties
{
   /**
    * Inputs are read once in doBefore from the object store; execute depends on them and never
    * re-reads them.
    */
   private Log _log = LogFactory.getLog(PostInstallEclipseSilentTask.class);
   private String _ecHome = null;
   private String _ecType = null;
   private String _nitroxStr = null;
   
   
   public PostInstallEclipseSilentTask()
   {
   }
   
   @Override
   public boolean doBefore(IControllerProxy iproxy)
   {
      super.doBefore(iproxy);

      _ecType = (String)_iProxy.retrieveObject(_namespace, 
                                               "INSTALL_ECLIPSE_TYPE");
      _ecHome = (String)_iProxy.retrieveObject(_namespace, 
                                               "ECLIPSE32_HOME");
      _nitroxStr = (String)_iProxy.retrieveObject(_namespace, 
                                                  "installer.wlw.nitroxmain.jar.path");
      // In some cases, the given string for wlw nitrox jar might be a 
      // variable string instead of a plain one. Here we get the real one.
      if (_nitroxStr != null)
         _nitroxStr = _iProxy.substitute(_namespace, _nitroxStr);
      
      return true;
   }
   
   public int execute()
   {
      _okNext = true;
      
      File nitroxJarFile = getNitroxJarLoc();

      // Both branches end in postInstall and goNext, so the Eclipse metadata is written whether or
      // not the jar was found.
      if (_nitroxStr == null || nitroxJarFile == null)
      {
         // Didn't find the nitrox jar location either from wizard or 
         // silent task's property. 
         
         // NitroxMain.jar is not found. So nothing special needs to 
         // be done. Just record the install info into metadata. 
         postInstall();
         _log.debug("Write out the install eclipse parameters...");
         return goNext();
      }

      File targetStartup = new File(_ecHome + File.separator 
                                    + "startup.jar");
      // Patching is skipped when the install type is missing, "kit" or "nothing". Any other value,
      // including one not listed here, triggers the patch.
      boolean skipUpgradeStartup = _ecType == null ||  // unknown
                                   _ecType.equals("kit") ||
                                   _ecType.equals("nothing");
      if (!skipUpgradeStartup)
      {
         _log.debug("Upgrading the Eclipse startup file: " + targetStartup);
         try
         {
            EclipseStartupTool.patchEclipseStartupJar(targetStartup, 
                                                      nitroxJarFile);
         }
         catch (IOException x)
         {
            // A failed patch is only logged. The task still writes metadata and moves on, so the
            // install never stops here.
            _log.debug("Error in upgrading the Eclipse startup.jar: ", x);
         }
      }
      else
      {
         _log.debug("Skip upgrading the startup.jar...");
      }
      
      postInstall();
      _log.debug("Write out the install eclipse parameters...");
      
      return goNext();
   }

   /**
    * Obtain Eclipse refcounter value and BEAHOME value
    * and stores all meta parameters.
    */
   private void postInstall()
   {
      String ecRefCounter = (String) 
         _iProxy.retrieveObject(_namespace, "ECLIPSE32_REFERENCE_COUNTER");
      
      // BEAHOME is read from the "bids" namespace, not this task's own namespace.
      String beaHome = (String)
         _iProxy.retrieveObject("bids", "BEAHOME");
      
      try {
         InstallToolsHelper.persistMetaParams(_ecType, _ecHome, 
                                              ecRefCounter, beaHome);
      }
      catch (Exception x) {
         _log.debug("Got exception when store the eclipse meta " + 
                    "information.", x);
      }
   }
   

   /**
    * Get the location of the nitroxmain.jar file from the comma separated
    * list given by the "installer.wlw.nitroxmain.jar.path" property.
    * 
    * @return a File object representing the nitroxmain.jar file, or null if
    *         it is not found in any of the locations given by 
    *         "installer.wlw.nitroxmain.jar.path"
    */
   private File getNitroxJarLoc()
   {
      if (_nitroxStr == null)
         return null;
      
      // This also rewrites the field. Backslashes become slashes before splitting:
      // "C:\wlw\x.jar,/opt/x.jar" gives "C:/wlw/x.jar" and "/opt/x.jar". Entries are not trimmed,
      // so a space after a comma stays in the path.
      _nitroxStr = _nitroxStr.replace('\\', '/');
      String [] allJarDirs = _nitroxStr.split(",");
      File nitronJarLoc = null;
      // The first readable entry wins, so list order sets priority.
      for (int i = 0; i < allJarDirs.length; i++)
      {
         nitronJarLoc = new File(allJarDirs[i]);
         if (nitronJarLoc.canRead())
            return nitronJarLoc;
      }

      return null;
   }
}
