/*
 * Deletes an installed Java runtime as a cleanup step. doBefore must run first: it reads the
 * BEAHOME and JAVA_HOME paths from the shared object store into fields that execute uses. execute
 * removes the utils uninstall folder when a static flag asks for it, then removes the JAVA_HOME
 * directory.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

public class CleanupJrockitTask extends AbstractCleanupTask 
{

    private String _beahome = "";
    private String _javahome = "";

    public boolean doBefore()
    {
        super.doBefore();

        _beahome = (String) _objstr.retrieveObject("BEAHOME");
        _javahome = (String)_objstr.retrieveObject("JAVA_HOME");
        return true;
    }


    public void execute() {
        // remove the utils uninstall folder if requested
        if (JrockitInstaller.toRemoveUtils)
        {
            Delete.delete(new File ( _beahome + "/utils/uninstall"));
        }

        // remove JAVA_HOME, retrying while it still exists
        File javahomeDir = new File(_javahome);
        Delete.delete(javahomeDir);

        // Up to 12 retries 5 seconds apart, about a minute in all; the loop stops once the
        // directory is gone and returns without notice if it never goes.
        for (int i=0;i<12;i++) {
          javahomeDir = new File(_javahome);
          if (javahomeDir.exists()) {
            try

            {
              Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
            }
            Delete.delete(javahomeDir);
            continue;
          }
          break;
        }
    }
}
