/*
 * Configures OCM from credentials stored earlier in the same namespace. The configured argument
 * string and executable location are first run through the proxy's substitution. The task then
 * reads the stored email, password, proxy flag and ignore-connection setting. Without a stored
 * proxy flag, the values are logged with the password masked and configuration is skipped;
 * otherwise the credentials are verified before configure runs. Any Throwable is logged, and the
 * task always advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class OCMConfigSilentTask extends AbstractSilentTask
    implements OCMConfigSilentTaskProperties
{
  private Log _log;
  private String _args;
  private String _execLoc;

  public OCMConfigSilentTask() {
    this._log = LogFactory.getLog(OCMConfigSilentTask.class);
  }

  public void setArgs(String argsVal) {
    this._args = argsVal;
  }

  public void setExecLoc(String execLocVal) {
    this._execLoc = execLocVal;
  }

  /**
   * Adds nothing to the base setup and always allows execution.
   */
  public boolean doBefore(IControllerProxy anIProxy)
  {
    super.doBefore(anIProxy);

    return true;
  }

  public int execute()
  {
    this._args = this._iProxy.substitute(this._namespace, this._args);
    this._execLoc = this._iProxy.substitute(this._namespace, this._execLoc);
    this._log.debug("_namespace: " + this._namespace);
    try {
      String email = (String)this._iProxy.retrieveObject(this._namespace, "OracleSecurityUpdate.email");
      String password = (String) this._iProxy.retrieveObject(this._namespace, "OracleSecurityUpdate.password");
      Boolean isProxy = (Boolean) this._iProxy.retrieveObject(this._namespace, "OracleSecurityUpdate.security.is.proxy");
      String ignoreConn = (String) this._iProxy.retrieveObject(this._namespace, "OCM_IGNORE_CONNECTION");
      if (isProxy == null) {
        this._log.warn("email: " + email);
        this._log.warn("password: " + (password == null ? null : "********"));
        this._log.warn("isProxy: " + isProxy);
      }
      else {
        // The ignore-connection setting counts only when it equals TRUE in any letter case; a null
        // value means false.
        OCMInstallHelper.verifyOCMCredentials(this._iProxy, this._namespace, email, password, isProxy.booleanValue(), true, ignoreConn != null ? ignoreConn.equalsIgnoreCase("TRUE") : false);

        OCMInstallHelper.configure(this._namespace, this._iProxy, this._args, this._execLoc);
      }
    }
    catch (Throwable t) {
      this._log.error("Unexpected Exception: ", t);
    }

    this._okNext = true;

    return goNext();
  }
}
