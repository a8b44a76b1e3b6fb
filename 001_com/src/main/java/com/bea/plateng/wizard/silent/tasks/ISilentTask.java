package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.wizard.tasks.IRunnableTask;

/**
 * Base interface for tasks running under the Silent Controller.  Installed tasks
 * must implement this interface.
 */

public interface ISilentTask extends IRunnableTask  {
}
