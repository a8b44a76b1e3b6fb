/*
 * Creates a Windows local user with a password and sets its account rights. The user name is
 * appended to the comma-separated "seville.new.users" list in the namespace. Both name and
 * password come from setters with namespace variables substituted, and native failures only
 * produce log messages.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleWinAddUserTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleWinAddUserTask.class);
    private String    _user      = null;
    private String    _pass      = null;

    public void setUser( String p ) {_user = p; }
    public void setPass( String p ) {_pass = p; }


    public  int execute() {
        _user = _iProxy.substitute(_namespace,_user);
        _pass = _iProxy.substitute(_namespace,_pass);
        String desc = "WLES user";
        // uninstall command line for this user; built but not used
        String uninstallCmd = "&quot;$JAVA_HOME$\\bin\\javaw.exe&quot; -classpath &quot;$USER_INSTALL_DIR$\\uninstall\\lib\\3rdparty.jar;$USER_INSTALL_DIR$\\uninstall\\lib\\seville.jar;$USER_INSTALL_DIR$\\uninstall\\lib\\comdev.jar&quot; -Djava.library.path=&quot;$USER_INSTALL_DIR$\\uninstall\\lib&quot; com.bea.plateng.common.util.SevilleWinDelUser "
                + _user;
        if (_log.isDebugEnabled()) {
             _log.debug("user:" + _user);
             // The password is logged only as asterisks, never its real value.
             _log.debug("pass:" + "********");
        }
        // A false result is treated as the user possibly already existing, and rights are still
        // set.
        if (!JNIUtil.createLocalNTUser(_user,_pass,desc))
        {
            _log.warn("createLocalNTUser returns false,probably the user exists already");
        }

        // The rights are the same as those the group task applies: service logon is allowed and
        // the three interactive kinds are denied.
        String                  AccRights[] = {"SeServiceLogonRight",
                                        "SeDenyInteractiveLogonRight",
                                        "SeDenyNetworkLogonRight",
                                        "SeDenyBatchLogonRight"};

        if (!JNIUtil.setLocalNTUserAccountRights(_user,AccRights))
        {
            _log.error("set user account rights returns false");
        }


        String users = (String) _iProxy.retrieveObject(_namespace,"seville.new.users");
        // A null or blank list is replaced; otherwise the name is appended after a comma. Example:
        // "u1" plus user u2 gives "u1,u2".
        if (users == null || users.trim().length() == 0)
        {
            users = _user;
        }
        else
        {
            users += "," + _user;
        }
        _iProxy.storeObject(_namespace,"seville.new.users",users);

        UninstallDefinition ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace,"UNINSTALLER");
        _log.warn("Can't find uninstall definition");

       _okNext = true;

        return      goNext();
    }
}
