package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.Random;

/**
 * This class is responsible for storing a temporary directory name that should be used for uninstall.
 * A random number is stored in the ControllerProxy under the key UNINSTALL_TEMPDIR, so that
 * different silent installs get a different uninstall name.
 *
 */

public class SetUninstallTempDirTask extends AbstractSilentTask
implements SetUninstallTempDirTaskProperties
{
  /**
   * A <code>Log</code> object for this class.
   */
  private Log _log = LogFactory.getLog(CopyTask.class);

  /**
   * Performs whatever operation this task is responsible for.
   *
   * @return  the status code returned by {@code goNext()}.
   */
  public int execute()
  {
      // Stores "t" plus a random number so that separate silent installs get different uninstall
      // directory names. A negative draw is flipped, so -42 gives "t42".
      Random random = new Random();
      int tempNumber = random.nextInt();
      if (tempNumber < 0)
      {
           tempNumber *= -1;
      }

      _iProxy.storeObject(_namespace, "UNINSTALL_TEMPDIR", "t" + tempNumber);
      if (_log.isDebugEnabled())
      {
             _log.debug("Storing " + "t" + tempNumber + " under key UNINSTALL_TEMPDIR");
      }
      _okNext = true;
      return goNext();
  }
}
