package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.ResourceLocker;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class implements the install of JDK archive file(s).
 */
public class InstallJdkConsoleTask extends AbstractConsoleTask implements InstallJdkConsoleTaskProperties
{
  private Log _log = LogFactory.getLog(InstallJdkConsoleTask.class);

  private String _prompt = null;
  private String _key = null;
  private ArrayList _jdkList = null;
  private String _javaHome = null;
  private String _cacheDir = null;
  
  private long _tasklength = 0;
  private long _current = 0;
  private long _totalSize;
  private float _previousPercent= 0;
  private float _currentpercent = 0;

  private ConsolePanel _taskPanel;
  private ConsoleLabel _progressLabel;
  boolean _doneInstall = false;
  private ConsoleProgressBar _progressBar;
  
  private boolean _uninstall = false;
  private String _subcomp = null;
  private String _comp = null;
  
  // Original panel titles, restored in doAfter
  private String _panelTitleLeft = "";
  private String _panelTitleCenter = "";
  private String _panelTitleRight = "";
  
  private volatile boolean _suspension = false;
  
  private ResourceLocker _rl = null;

  // Installer file support
  public void setComponent(String comp)
  {
    _comp = comp;
  }

  public void setSubComponent(String subcomp)
  {
    _subcomp = subcomp;
  }
  
  public void setUninstall(String uninstall)
  {
    // Only "true" in any case turns uninstall on.
    _uninstall = uninstall.equalsIgnoreCase("true");
  }
  
  public void setPrompt(String prompt)
  {
    _prompt = prompt;
  }

  public void setKey(String key)
  {
    _key = key;
  }

  /**
   * doBefore is a hook before the a task is shown.  Any pre-processing is done
   * here. doBefore also checks the pre-conditions necessary to run the task. 
   * @param proxy a pointer to the controller
   * @return true if it is ok to display the task
   */
  public boolean doBefore(IControllerProxy proxy)
  {
    super.doBefore(proxy);

    // The key names an object-store entry holding the list of archive file names. Without it the
    // task is not shown.
    if (_key == null || _key.equals(""))
    {
      _log.debug("Key not set!");
      return (false);
    }
    
    // Each element is cast to String when the list is iterated.
    _jdkList = (ArrayList)_proxy.retrieveObject(_namespace,_key);
    
    if (_jdkList == null || _jdkList.isEmpty())
    {
      _log.debug("Archives List not set or emtpy!");
      return (false);
    }
    
    _javaHome = _proxy.substitute(_namespace,"$JAVA_HOME$");
    
    // The task is hidden when JAVA_HOME does not resolve to a value.
    if (_javaHome == null || _javaHome.equals(""))
    {
      _log.debug("JAVA_HOME not set in object store!");
      return (false);
    }
    
    _cacheDir = FileDefinitionHelper.getCacheDir(_namespace);
  
    if (_log.isDebugEnabled()) 
    {
        _log.debug(this.getClass().getName() + " Installing JDK arhives to " + _javaHome);
    }
    return (true);
  }

  /**
   * setupUI to create the panel 
   * @param panel the task panel
   * @return the panel
   */
  public ConsolePanel setupUI(ConsolePanel panel)
  {
    _proxy.enableInput(false);
    _taskPanel = panel;
    _taskPanel.removeAll();
    

    if(_prompt == null)
      _progressLabel = new ConsoleLabel(_proxy.subI18nString(_namespace,"InstallJdkConsoleTask.message.text.copyingjdk") + "\n\n");
    else
      _progressLabel = new ConsoleLabel(_proxy.subI18nString(_namespace,_prompt) + "\n\n");
    _taskPanel.add(_progressLabel);

    _progressBar = new ConsoleProgressBar(0);
    _taskPanel.add(_progressBar);

    _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
    _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));
    
    // No going back during the installation
    _proxy.enableNext(true);
    _proxy.enablePrevious(false);
    
    return (_taskPanel);
  }

  /**
   * This is the hook to determine if it is ok to show the next task.  If this
   * method returns true, the wizard will automatically move to the next panel.
   * If false is returned, the wizard will remain at the current task.
   * This will be called after the execute() call is complete.
   * @see #execute
   * @return true if the wizard should move to the next task
   */
  public boolean okNext()
  {
    if (_doneInstall)
      _okNext = true;
    return (_doneInstall);
  }

  /**
   * Inflates the JDK archives into JAVA_HOME.
   *
   *@return int state to return to wizard
   */
  public int execute()
  {
    _proxy.enableNext(true);
    _proxy.enablePrevious(false);
    
    // Get resource handle for suspension
    _rl = new ResourceLocker();
    try
    {
      _rl.acquireResource();
    }
    catch (InterruptedException ie)
    { // ignored
    }
    // Save the resource locker into the key so we have a handle for later use (uninstall)
    _proxy.storeObject(_namespace,"JDK_INSTALL_CLEANUP_LOCK",_rl);    
    
    _progressLabel.setEnabled(false);
    _progressLabel.setVisible(false);

    // save the old panel text
    _panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
    _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
    _panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);

    _proxy.clearTitle();
    _progressBar.setUpdateDisplayMode(true);
   
    Iterator it = _jdkList.iterator();
    String filename = null;
    
    ArrayList zipFiles = new ArrayList();
    _tasklength = 0;
    
    while ( it.hasNext())
    {
      filename = (String)it.next();
      File file = new File(_cacheDir,filename);

      // Falls back to the jdks directory under the cache directory.
      if ( !file.exists())
      {
        _log.warn("JDK archive " + file.getPath() + " did not exist, trying jdks directory...");
         file = new File(_cacheDir,InstallArtifactHelper.getInstallJdksDir() + File.separator + filename);
      }

      if ( file.exists())
      {
        try
        {
            JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath())
              {
                    // Called as each segment inflates, so the bar moves during a single archive.
                    protected void onInflate(long segSize)
                    {
                        super.onInflate(segSize);
                        _current = _currInflateSize;
                        UpdateProgressBar();
                    }
              };
          // The total sums the inflated sizes of the archives found. Missing archives are logged,
          // skipped and not counted.
          _tasklength += z.getInflateSize();
          zipFiles.add(z);
        }
        catch(FileNotFoundException fnfe)
        {
          _log.error("JDK archive missing: " + filename,fnfe);
        }
      }
      else
        _log.error("JDK archive " + file.getPath() + " did not exist!");
    }
    
    // Create the JAVA_HOME directory if needed
    File javaHomeFile = new File(_javaHome);
    if ( !javaHomeFile.exists())
    {
       // Creates JAVA_HOME and any missing parent directories before inflating.
       javaHomeFile.mkdirs();
    }
    
    // Check for suspension point
    holdForSuspension();

    // Archives are inflated into JAVA_HOME in list order. Suspension is checked between archives
    // only, never inside one.
    it = zipFiles.iterator();
    
    while ( it.hasNext())
    {
      JNIUtil.ZipFile z = (JNIUtil.ZipFile)it.next();
      z.inflate(_javaHome);
      _totalSize += _current;
      _current = 0;
      // Check for suspension point
      holdForSuspension();
    }
    // Release the suspension resource
    _rl.releaseResoruce();
    
    // Store the info about what JDK's were installed             
    InstallInfoManager.updateFileEntry(_comp,_subcomp,_javaHome,_uninstall);

    // Sets done before goNext, so okNext lets the wizard advance.
    _doneInstall = true;
    _progressBar.increment(100);
    _proxy.refresh();
    _proxy.enableNext(true);
    return (goNext());
  }

  /**
   * Updates the progress bar from the inflated size so far.
   */
  private void UpdateProgressBar()
  {
    long c = (_totalSize + _current);
    float f = c;
    // For example, 30 MB inflated out of 120 MB gives 25 percent, which is halved to 12.5.
    _currentpercent = (f / _tasklength) * 100;
    // this phase fills only half of the progress bar
    _currentpercent = _currentpercent / 2;
    // Only whole-percent steps move the bar, and fractions carry over to later updates.
    int newValue = Math.round(_currentpercent - _previousPercent);
    if ( newValue >= 1)
    {
      _progressBar.increment(newValue);
      _previousPercent = _currentpercent;
      _proxy.refresh();
    }
  }

  /**
   * doAfter is a hook to clean up any resources that were used after this task
   * is complete. This method is called when the next or previous buttons are
   * pressed.
   * @return the next task
   */
  public String doAfter()
  {
    // restore the old panel text
    _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
    _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
    _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
    
    // Enable controls now that the install is done
    _proxy.enableInput(true);
    
    return ("");
  } // doAfter

  /**
   * Cause thread to suspend operation at appropriate point
   */
  public void suspend()
  {
    // This only sets a flag. The pause takes effect at the next suspension point in execute.
    _suspension = true;
  } // suspend

  /**
   * Cause thread to continue operation at appropriate point
   */
  public void resume()
  {
    _suspension = false;
  } //resume
  
  /**
   * Handle suspension of operation by releasing/acquiring suspension resource.
   */
  private void holdForSuspension()
  {
    // Check for user pause
    if (_suspension)
    {   
    // release resource to enable cleanup of jdk installed files
      _rl.releaseResoruce();
    }
    // block until suspension is released
    while (_suspension)
    {
      try
      {
        // Waits in 700 ms steps. An interrupt does not end the wait; only resume does.
        Thread.sleep(700);
      }
      catch (InterruptedException ie)
      {
      } 
    } // while
    // no longer suspended, reacquire the resource
    try
    {
      _rl.acquireResource();
    }
    catch (InterruptedException ie)
    { // ignored
    } 
  } //holdForSuspension
} // class
