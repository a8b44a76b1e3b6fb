/*
 * Runs a backup through the shared BackupManager while showing progress on a console panel.
 * doBefore prepares install artifacts and exits the wizard if that fails; setupUI builds a label
 * and progress bar; execute starts the backup, polls its progress and then advances. doAfter
 * registers a rollback cleanup task, deletes paths flagged for removal after backup, and restores
 * the titles that execute cleared. suspend and resume pause and continue the backup's file job.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.cleanup.CleanupTaskHelper;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.helpers.BackupException;
import com.bea.plateng.wizard.installer.helpers.BackupManager;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.installer.utils.shortcuts.CleanShortcuts;
import com.bea.plateng.wizard.installer.utils.upgrade.FileDef;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefinition;

import java.io.File;
import java.util.List;

public class BackupConsoleTask
  extends AbstractConsoleTask
  implements BackupConsoleTaskProperties
{
  /**
   * Holds an i18n key until doBefore replaces it with translated text; _message is handled the
   * same way.
   */
  private String _title = "BackupConsoleTask.label.title.text";
  
  String _message = "BackupConsoleTask.label.message.text";
  public final int _updateInterval = 1000;
  
  private ConsoleProgressBar _progressBar;
  
  private String _panelTitleLeft = "";
  private String _panelTitleCenter = "";
  private String _panelTitleRight = "";
  
  private ConsoleLabel _progressLabel;
  
  /**
   * Total units of the backup job, read once doBackup has started.
   */
  private float _tasklength;
  
  /**
   * Percentage already shown on the bar; the bar only advances by the rounded difference from this
   * value.
   */
  private float _previousPercent = 0.0F;
  private float _currentpercent = 0.0F;
  
  private Log _log = LogFactory.getLog(BackupConsoleTask.class);
  
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    
    this._title = this._proxy.getI18nString(this._namespace, this._title);
    this._message = this._proxy.getI18nString(this._namespace, this._message);
    
    BackupManager bm = BackupManager.getBackupManager();
    try
    {
      bm.prepareInstallArtifacts();
    }
    catch (BackupException be)
    {
      this._log.fatal(be.getMessage());
      this._log.fatal("No files to backup?!?!");
      // Preparation failure ends the wizard with the exception message and returns false from
      // doBefore.
      this._proxy.goExit(be.getMessage(), -1, false);
      return false;
    }
    return true;
  }
  
  public ConsolePanel setupUI(ConsolePanel panel)
  {
    // Input stays disabled for the whole backup; doAfter enables it again.
    this._proxy.enableInput(false);
    
    panel = new ConsolePanel();
    this._progressLabel = new ConsoleLabel(this._title + "\n\n");
    panel.add(this._progressLabel);
    
    this._progressBar = new ConsoleProgressBar(0);
    panel.add(this._progressBar);
    
    this._proxy.setNextButtonText(this._proxy.getI18nString(this._namespace, "common.button.next.text"));
    this._proxy.setPreviousButtonText(this._proxy.getI18nString(this._namespace, "common.button.previous.text"));
    
    this._proxy.enableNext(true);
    this._proxy.enablePrevious(false);
    
    return panel;
  }
  
  public int execute()
  {
    this._proxy.enableNext(true);
    this._proxy.enablePrevious(false);
    
    this._progressLabel.setEnabled(false);
    this._progressLabel.setVisible(false);
    
    // Titles are saved here and restored in doAfter after being cleared for the progress display.
    this._panelTitleLeft = this._proxy.getTitle(ThreePartTitle.LEFT);
    this._panelTitleCenter = this._proxy.getTitle(ThreePartTitle.CENTER);
    this._panelTitleRight = this._proxy.getTitle(ThreePartTitle.RIGHT);
    this._proxy.clearTitle();
    
    this._progressBar.setUpdateDisplayMode(true);
    
    BackupManager bm = BackupManager.getBackupManager();
    try
    {
      bm.doBackup();
    }
    catch (BackupException be)
    {
      this._log.fatal(be.getMessage());
      goExit(be.getMessage(), -1, false);
      // After requesting exit on a backup failure, execute returns 0 without touching the progress
      // bar.
      return 0;
    }
    this._tasklength = bm.getBackupFiles().getLengthOfTask();
    while (!bm.getBackupFiles().done())
    {
      try
      {
        // Polls every five seconds; an interrupted sleep is ignored and polling continues.
        Thread.sleep(5000L);
      }
      catch (Exception ex) {}
      int c = bm.getBackupFiles().getCurrent();
      float f = c;
      // Progress is scaled to half: with a length of 200 and a current count of 100 this gives
      // 25.0; if the previous value was 10.0 the bar grows by 15.
      this._currentpercent = (f / this._tasklength * 100.0F / 2.0F);
      int newValue = Math.round(this._currentpercent - this._previousPercent);
      // Changes that round below 1 are not applied and _previousPercent is kept, so small steps
      // add up until they reach a whole point.
      if (newValue >= 1)
      {
        this._progressBar.increment(newValue);
        this._previousPercent = this._currentpercent;
        this._proxy.refresh();
      }
    }
    this._progressBar.increment(100);
    this._proxy.refresh();
    
    this._proxy.enableNext(true);
    this._okNext = true;
    return goNext();
  }
  
  public void suspend()
  {
    BackupManager bm = BackupManager.getBackupManager();
    bm.getBackupFiles().pause();
  }
  
  public void resume()
  {
    BackupManager bm = BackupManager.getBackupManager();
    bm.getBackupFiles().resume();
  }
  
  public String doAfter()
  {
    // Cleanup registration is reset and a rollback task is loaded by class name; any failure is
    // only logged.
    CleanupTaskHelper.reset("AbortBackupTask");
    try
    {
      Class clazz = Class.forName("com.bea.plateng.wizard.installer.cleanup.tasks.RollbackInstallTask");
      if (!CleanupTaskHelper.register("RollbackInstallTask", clazz, "", true, this._namespace)) {
        this._log.error("Failed to register RollbackInstallTask");
      }
    }
    catch (Exception e)
    {
      this._log.error("Error registering RollbackInstallTask", e);
    }
    // Shortcut cleanup runs only when the platform reports "win".
    if (Platform.getPlatform().equals("win")) {
      CleanShortcuts.clean(this._proxy, this._namespace);
    }
    UpgradeDefinition ud = 
      (UpgradeDefinition)this._proxy.retrieveObject(this._namespace, "common.install.upgrade.definition.key");
    if (ud != null)
    {
      List l = ud.getDefs();
      if (l != null) {
        // Each definition marked remove-after-backup has variables substituted in its name, and
        // the path is deleted if it exists; missing paths are only logged.
        for (int i = 0; i < l.size(); i++)
        {
          FileDef fd = (FileDef)l.get(i);
          if (fd.getRemoveAfterBackup())
          {
            String path = fd.getName();
            path = this._proxy.substitute(this._namespace, path);
            File f = new File(path);
            if (f.exists())
            {
              if (this._log.isDebugEnabled()) {
                this._log.debug("Removing additional path " + f
                  .getPath());
              }
              Delete.delete(f);
            }
            else
            {
              this._log.warn(" additional path " + path + " doesn't exist ");
            }
          }
        }
      }
    }
    this._proxy.setTitle(ThreePartTitle.LEFT, this._panelTitleLeft);
    this._proxy.setTitle(ThreePartTitle.RIGHT, this._panelTitleRight);
    this._proxy.setTitle(ThreePartTitle.CENTER, this._panelTitleCenter);
    
    this._proxy.enableInput(true);
    return "";
  }
}
