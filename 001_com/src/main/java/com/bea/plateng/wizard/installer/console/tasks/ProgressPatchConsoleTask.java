package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.utils.InstallPatches;
import com.bea.plateng.wizard.installer.utils.NonGuiWorker;
import com.bea.plateng.wizard.installer.utils.patch.PatchDefinitionHelper;

import java.util.List;

/** Entry point for installer to install patches.
 *
 *
 *
 */
public class ProgressPatchConsoleTask extends AbstractConsoleTask implements ProgressPatchConsoleTaskProperties
{
   private Log _log = LogFactory.getLog(InstallFilesConsoleTask.class);

   /** The current percentage complete */
   private float _previousPercent = 0;
    
   /** The length of the task to be performed */
   private float _tasklength = 0;
    
   private ConsoleLabel _progressLabel;
    
   /** flag to indicate whether the install process is done yet or not */
   boolean _doneInstall;

   /** GUI progress bar */
   private ConsoleProgressBar _progressBar;

   /** thead for the main install thread to run in */
   private InstallPatches _task;
    
   private String _panelTitleLeft = "";
   private String _panelTitleCenter = "";
   private String _panelTitleRight = "";    

   /**
    * All the work happens in the constructor. It polls the patch task every 250 ms until
    * _doneInstall is set, so it must only be constructed on a background worker, as
    * displayProgressBar does.
    */
   private class UpdateProgressBar
   {
      UpdateProgressBar()
      {
          while (!_doneInstall)
         {
            try
            {
               Thread.sleep(250);
            }
            catch (Exception ex)
            {
            }
                
            int c = (int) _task.getCurrent();
            float f = c;
            // only divide by 2, since we're doing our own stuff at half the time
            float currentpercent = ((f / _tasklength) * 100) / 2;               
            // This is the rounded growth since the last shown value. For example, going from 10.2
            // to 11.0 gives round(0.8) = 1 and the bar moves. Going from 10.2 to 10.6 gives 0,
            // nothing is shown, and _previousPercent is kept so the growth builds up.
            int newValue = Math.round(currentpercent - _previousPercent);
            if (newValue >= 1) // Only update progressbar if there is something to show!
            {
               _progressBar.increment(newValue);
               _previousPercent = currentpercent;
               _proxy.refresh();
            }
            // When the task reports done, the bar is filled, the polling loop's exit flag is set
            // and the wizard advances. okNext then handles any failure.
            if (_task.done())
            {
               _progressBar.increment(100);
               _proxy.refresh();
               _doneInstall = true;
               _proxy.enableNext(true);
               goNext();
            }
         }
      }
   }

	/** determines whether installation of patches should occur or not 
    *
    */
   public boolean doBefore(IControllerProxy proxy)
   {
      // The base class receives the proxy before _iProxy and _namespace are used for the patch
      // lookup.
      super.doBefore(proxy);
      List patchList = PatchDefinitionHelper.getPatches(_iProxy, _namespace);
        
      // An empty patch list skips this task entirely.
      if (patchList.isEmpty() != true)
      {
          // run this task
          return true;
      } 
      else
      {
         // do not run this task
         return false;
      }
   }        
   
   /** sets up the panel before it is shown
    *
    */
   public ConsolePanel setupUI(ConsolePanel panel)
   {
      // Input stays disabled while patches install; doAfter enables it again.
      this._proxy.enableInput(false);
      ConsolePanel taskPanel = new ConsolePanel();
      _progressLabel = new ConsoleLabel(this._proxy.getI18nString(_namespace, 
                       "ProgressPatchConsoleTask.message.text.installing") + "\n\n");
      taskPanel.add(_progressLabel);
      _progressBar = new ConsoleProgressBar(0);
      taskPanel.add(_progressBar );
        
      // enable next button
      this._proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
      this._proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));
      this._proxy.enableNext(true);
      this._proxy.enablePrevious(false);
        
      return taskPanel;
   }
   
   /** determines if the 'Next' button can move to the next screen or not.
    */
   public boolean okNext()
   {
      // A failed task ends the wizard through goExit unless the "bypass.patch.errors" property is
      // "true" (in any case), in which case the failure is only logged.
      if (_doneInstall && _task != null && _task.failed() == true)
         {
             String errMsg = _task.getErrorMessage();
             
             if (_proxy.getString(_namespace, "bypass.patch.errors").equalsIgnoreCase("true") == false)
             {
                 _log.fatal("FATAL ERROR installing patches, exiting...");            
                 if ( _task.getErrorMessage() ==  null )
                     _proxy.goExit (_proxy.getI18nString(_namespace, "InstallPatches.dialog.fatal.error"), -1, false);
                 else
                     _proxy.goExit 
                         ( _proxy.getI18nString(_namespace, "InstallPatches.dialog.fatal.error")
                           + "\n" + _task.getErrorMessage () 
                           , -1, false);
             }
             else
                 _log.warn("Patch task failed (ignored):  " + errMsg);
         }
        
         // This is reached even after a bypassed failure. Per-patch failures that are not fatal
         // are shown on the label instead of stopping the wizard.
         String failures = _task != null ? _task.getFailures() : null;
         
         if ( failures != null )/* there were failed patches but not fatal */
         {
             _progressLabel.setVisible(true);
             _progressLabel.setText("\n" + 
                 _proxy.getI18nString(_namespace, "InstallPatches.dialog.failures.error") + 
                     failures + 
                 "\n");
             _proxy.refresh();
         }

      // Next is allowed only once the install has been marked done.
      return _okNext = _doneInstall;
   }

   public int execute()
   {
      _doneInstall = false;
      _proxy.enableNext(true);
      _proxy.enablePrevious(false);
      _progressLabel.setEnabled(false);
      _progressLabel.setVisible(false);

      // Titles are saved and cleared while patches run; doAfter puts them back.
      _panelTitleLeft   = _proxy.getTitle(ThreePartTitle.LEFT);
      _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
      _panelTitleRight  = _proxy.getTitle(ThreePartTitle.RIGHT);
      _proxy.clearTitle();

      _progressBar.setUpdateDisplayMode(true);
      _task = PatchDefinitionHelper.getInstallPatches(_proxy, _namespace);
      // A null task means there is nothing to install. The bar is filled and the wizard advances
      // at once.
      if ( _task != null )
      {
        _tasklength = _task.getLengthOfTask();
        // go starts the install, and displayProgressBar polls it from a worker, so execute returns
        // 0 without waiting.
        _task.go();
        displayProgressBar();
        return 0;
      }
      else
      {
          _log.info("There are no patches to install.  Patch installation skipped!");
          _progressBar.increment(100);//complete the bar so that user can press next
          _proxy.refresh();
           _progressLabel.setVisible(true);
         _progressLabel.setText("\n" + 
            _proxy.getI18nString(_namespace, "ProgressPatchConsoleTask.message.installfailed") + 
            "\n");
         _proxy.refresh();
         _doneInstall = true;
         return goNext();
      }
   }
   
   public void displayProgressBar()
   {
      NonGuiWorker worker = new NonGuiWorker()
      {
         public Object construct()
         {
            return new UpdateProgressBar();
         }
      };
      worker.start();
   }
   
   /* Performs additional work and cleanup before the task is finished and
    * control is passed to the next task.
    *
    */
   public String doAfter()
    {    
        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        _proxy.setTitle(ThreePartTitle.RIGHT ,_panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
        _proxy.enableInput(true);
        return "";
    }

   /**
    * Called when the wizard is terminating abnormally.
    * This allows certain tasks to be prepared appropriately
    */
   public void suspend()
   {
      // suspend and resume do nothing until execute has created a task.
      if (_task != null )
      {
         _task.pause();
      }
   }

   /**
    * Called when the wizard is being resumed after being suspended.
    * This allows the task to resume in the appropriate state.
    */
   public void resume()
   {
      if (_task != null )
      {
         _task.resume();
      }
   }
}
