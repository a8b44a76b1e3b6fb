/*
 * Copies the component files in the console while showing a progress bar. execute gets an
 * InstallFiles task from FileDefinitionHelper, starts it with go(), and displayProgressBar starts
 * a NonGuiWorker that polls the task every five seconds. When the task reports done, the polling
 * thread fills the bar, sets _doneInstall and calls goNext itself. okNext lets the wizard leave
 * only after _doneInstall, exiting the wizard on failure unless file errors are bypassed. The
 * titles saved in execute are restored in doAfter, and suspend and resume are passed on to the
 * running task.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.utils.InstallFiles;
import com.bea.plateng.wizard.installer.utils.NonGuiWorker;

/**
 * This class implements the install the Components and Sub Components files.
 *
 */
public class InstallFilesConsoleTask extends AbstractConsoleTask implements InstallFilesConsoleTaskProperties
{
  private Log _log = LogFactory.getLog(InstallFilesConsoleTask.class);

  /**
   * These percentages are shared between execute and the polling thread; _tasklength comes from
   * getLengthOfTask.
   */
  private float _previousPercent = 0;
  private float _currentpercent = 0;
  private float _tasklength = 0;

  private ConsolePanel _taskPanel;
  private ConsoleLabel _progressLabel;
  /**
   * Written by the polling thread and by the no-task path in execute, read by okNext.
   */
  boolean _doneInstall;
  private ConsoleProgressBar _progressBar;

  private String _panelTitleLeft = "";
  private String _panelTitleCenter = "";
  private String _panelTitleRight = ""; 
  
  private boolean _updateUninstall = true;

  private class UpdateProgressBar
  {
    /**
     * The constructor is itself the polling loop and returns only when the install is done, so the
     * worker's construct call runs the whole loop.
     */
    UpdateProgressBar()
    {
      while (!_doneInstall)
      {

        try
        {
          // An interrupted sleep is ignored and the loop polls again.
          Thread.sleep(5000);
        }
        catch (Exception ex)
        {
        }

        int c = (int) _task.getCurrent();
        float f = c;
        _currentpercent = (f / _tasklength) * 100;
        // this phase fills only half of the progress bar
        _currentpercent = _currentpercent / 2;
        // Example: 30 of 200 units done gives 15%, halved to 7.5; with nothing shown yet this
        // rounds to 8 and 7.5 becomes the new baseline. Gains under one step are held back until
        // they add up.
        int newValue = Math.round(_currentpercent - _previousPercent);
        if (newValue >= 1)
        {
          _progressBar.increment(newValue);
          _previousPercent = _currentpercent;
          _proxy.refresh();
        }

        if (_task.done())
        {
          // On completion 100 is added in one step, and the thread then marks the install done and
          // advances the wizard.
          _progressBar.increment(100);
          _proxy.refresh();
          _doneInstall = true;
          _proxy.enableNext(true);
          goNext();
        } // if

      } // while
    }

  }

  private InstallFiles _task;

  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);
    return true;
  }

  public ConsolePanel setupUI(ConsolePanel panel)
  {

    // Input stays disabled until doAfter turns it back on.
    _proxy.enableInput(false);

    _taskPanel = new ConsolePanel();

    _progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace, "InstallFilesConsoleTask.message.text.copyingfiles") + "\n\n");
    _taskPanel.add(_progressLabel);

    _progressBar = new ConsoleProgressBar(0);
    _taskPanel.add(_progressBar);

    _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
    _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));

    _proxy.enableNext(true);
    _proxy.enablePrevious(false);

    return (_taskPanel);
  } // setupUI

  public boolean okNext()
  {

    // Failure is checked only after the install has finished; before then this simply returns
    // false.
    if (_doneInstall && _task != null && _task.failed())
    {
      _log.fatal("FATAL ERROR installing files, exiting...");
      String bypass = _proxy.substitute(_namespace, "$bypass.file.errors$");
      // Only a bypass value of "true", in any case, skips the exit; otherwise the wizard exits
      // with code -1 and the task's error text when there is one.
      if (!bypass.equalsIgnoreCase("true"))
      {
        if (_task.getErrorMessage() == null)
        {
          _proxy.goExit(_proxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
        }
        else
        {
          _proxy.goExit(_proxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error") + "\n" + _task.getErrorMessage(), -1, false);
        }
      }
    }
    
    return (_okNext = _doneInstall);
  } // okNext

  public int execute()
  {
    // Reset so that each run waits for its own completion.
    _doneInstall = false;

    _proxy.enableNext(true);
    _proxy.enablePrevious(false);
    _progressLabel.setEnabled(false);
    _progressLabel.setVisible(false);

    // save the old panel text
    _panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
    _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
    _panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);

    _proxy.clearTitle();
    _progressBar.setUpdateDisplayMode(true);

    // Get the file installation task and start it
    _task = FileDefinitionHelper.getInstallFiles(_namespace,_updateUninstall);
    // With no task, nothing is copied: the bar is filled, a failure message is shown and the
    // wizard moves on at once.
    if (_task != null)
    {
      _tasklength = _task.getLengthOfTask();
      _task.go();

      displayProgressBar();
    }
    else
    {
      _log.error("Error getting class for file installation!! File installation skipped!");
      _progressBar.increment(100);
      _proxy.refresh();
      _progressLabel.setVisible(true);
      _progressLabel.setText("\n" + _proxy.getI18nString(_namespace, "InstallFilesConsoleTask.message.textcopyfailed") + "\n");
      _proxy.refresh();
      _doneInstall = true;
      return (goNext());
    }

    // Returns while the worker keeps polling in the background.
    return (0);
  } // execute

  /**
   * Starts a worker that polls the file installation and updates the Console Progress Bar.
   */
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
  } // displayProgressBar

  public String doAfter()
  {
    _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
    _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
    _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
    _proxy.enableInput(true);
    return ("");
  } // doAfter

  public void suspend()
  {
    // Before execute creates the task there is nothing to pause.
    if (_task != null)
    {
      _task.pause();
    }
  } // suspend

  public void resume()
  {
    if (_task != null)
    {
      _task.resume();
    }
  } //resume

  public void setUpdateUninstall(String unistall)
  {
    // Every value except "false" or "no" (any case), null included, keeps the update on; execute
    // passes the flag to getInstallFiles.
    _updateUninstall = !"false".equalsIgnoreCase(unistall) && !"no".equalsIgnoreCase(unistall);
  }

} // class
