/*
 * Runs patch installation as a silent wizard step. doBefore enables the step only when the
 * namespace has patches, and execute obtains an InstallPatches job, starts it and blocks until it
 * reports done. okNext then reads the job's failure state and either continues, exits with a fatal
 * message, or only logs when the bypass property is "true". suspend and resume forward to the job
 * once it exists.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.InstallPatches;
import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.List;

public class PatchTask extends AbstractSilentTask
     implements PatchTaskProperties
{
   private Log          _log = LogFactory.getLog(PatchTask.class);
   private InstallPatches _task;

   public boolean doBefore(IControllerProxy iProxy)
   {
      super.doBefore(iProxy);
      List patchList = PatchDefinitionHelper.getPatches(_iProxy, _namespace);
      return !patchList.isEmpty();
   }

   public int execute()
   {
      _task = PatchDefinitionHelper.getInstallPatches(_iProxy, _namespace);

      if (_task != null)
      {
         _task.go();
         // Joins repeatedly until done() is true; an interrupt ends the wait silently, possibly
         // before the job finishes.
         try { while (!_task.done()) _task.join(); } catch (InterruptedException ie) { }
      }
      else
      {
         _log.error("Error getting class for patch installation!! Patch installation skipped!");
      }

      // Set to true here; okNext is where a job failure can reverse it.
      _okNext = true;
      return goNext();
   }

   public boolean okNext()
   {
      if (_task.failed())
      {
         _okNext = false;
         String errMsg = _task.getErrorMessage();
         String bypass = _iProxy.getString(_namespace, "bypass.patch.errors");
         // Any bypass value other than "true", compared ignoring case, makes a failure fatal.
         if (!bypass.equalsIgnoreCase("true"))
         {
            _log.fatal("FATAL ERROR installing patches, exiting...");
            if (_task.getErrorMessage() == null)
               _iProxy.goExit(_iProxy.getI18nString(_namespace,"InstallPatches.dialog.fatal.error"), -1, false);
            else
               _iProxy.goExit(_iProxy.getI18nString(_namespace,"InstallPatches.dialog.fatal.error") + "\n" + _task.getErrorMessage(), -1, false);
         }
         else
         {
            _okNext = true;
            _log.warn("Patch task failed (ignored):  " + errMsg);
         }
      }
      // Per-patch failures are logged whether or not the job as a whole failed.
      String failures = _task.getFailures();
      if (failures != null)
         _log.error(_iProxy.getI18nString(_namespace,"InstallPatches.dialog.failures.error") + failures);

      return _okNext;
   }

   public void suspend()
   {
      if (_task != null)
         _task.pause();
   }

   public void resume()
   {
      if (_task != null)
         _task.resume();
   }
}
