package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleOptionsTask;

/**
 * This is the JavaBeans class for InstallPatchConsoleOptionsTask.
 * 
 */
public class InstallPatchConsoleOptionsTask extends ConsoleOptionsTask implements InstallPatchConsoleOptionsTaskProperties 
{

  /**
   * doBefore is a hook before the a task is shown.  Any pre-processing is done
   * here.
   * @param proxy a pointer to the controller
   * @return true, the task is always displayed
    */
    public boolean doBefore(IControllerProxy proxy)
    {
        // Always shown. The base doBefore still runs for its setup, but its return value is
        // ignored.
        super.doBefore(proxy);
        return true;
    }
}
