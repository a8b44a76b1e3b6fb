/*
 * Checks OCM connectivity and credentials when OCMInstallHelper allows asking for user input;
 * otherwise the task just advances. With no stored proxy host it tests a direct connection;
 * otherwise it tests the proxy connection and marks a proxy as in use. It then verifies the stored
 * email and support password. If any of these steps throws OCMInstallException, verification is
 * retried with a null password, and a failure there is only logged.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.OCMInstallException;
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class OCMCredVerifySilentTask extends AbstractSilentTask
    implements OCMCredVerifySilentTaskProperties
{
  private Log _log;

  public OCMCredVerifySilentTask()
  {
    this._log = LogFactory.getLog(OCMCredVerifySilentTask.class);
  }

  public int execute() {
    if (OCMInstallHelper.canAskOCMUserInput(this._iProxy, this._namespace)) {
      String proxyHost = (String)this._iProxy.retrieveObject(this._namespace, "OCM_PROXY_HOST");
      String proxyPort = (String)this._iProxy.retrieveObject(this._namespace, "OCM_PROXY_PORT");
      String proxyUser = (String)this._iProxy.retrieveObject(this._namespace, "OCM_PROXY_USER");
      String proxyPasswd = (String)this._iProxy.retrieveObject(this._namespace, "OCM_PROXY_PASSWORD");
      String email = (String)this._iProxy.retrieveObject(this._namespace, "OCM_SUPPORT_EMAIL");
      String supportPasswd = (String)this._iProxy.retrieveObject(this._namespace, "OCM_SUPPORT_PASSWORD");
      String ignoreConn = (String)this._iProxy.retrieveObject(this._namespace, "OCM_IGNORE_CONNECTION");

      boolean isProxy = false;
      try {
        if (proxyHost == null) {
          OCMInstallHelper.testConnection(this._namespace);
        }
        else {
          OCMInstallHelper.testProxyConnection(this._iProxy, this._namespace, proxyHost, proxyPort, proxyUser, proxyPasswd);

          // Set only after the proxy test succeeds, so a failed proxy test leaves the retry below
          // with false.
          isProxy = true;
        }

        // The ignore-connection flag is true only for TRUE in any letter case, and false when
        // unset.
        OCMInstallHelper.verifyOCMCredentials(this._iProxy, this._namespace, email, supportPasswd, isProxy, false, ignoreConn != null ? ignoreConn.equalsIgnoreCase("TRUE") : false);
      }
      catch (OCMInstallException oie) {
        this._log.warn("OCMInstallException: ", oie);
        try {
          OCMInstallHelper.verifyOCMCredentials(this._iProxy, this._namespace, email, null, isProxy, false, ignoreConn != null ? ignoreConn.equalsIgnoreCase("TRUE") : false);
        }
        catch (OCMInstallException oe)
        {
          this._log.warn("OCMInstallException thrown here: ", oe);
        }
      }
    }

    this._okNext = true;
    return goNext();
  }
}
