/*
 * Creates a Windows local group and sets its account rights. The group name is appended to the
 * comma-separated "seville.new.groups" list in the namespace. Native failures are only logged, so
 * the task always ends by calling goNext.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleWinAddLocalGroupTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleWinAddLocalGroupTask.class);
    private String    _group      = null;


    public void setGroup( String p ) {_group = p; }

    
    public  int execute() {
        _group = _iProxy.substitute(_namespace,_group);
        String desc = "WLES group";
        // uninstall command line for this group; built but not used
        String uninstallCmd = "&quot;$JAVA_HOME$\\bin\\javaw.exe&quot; -classpath &quot;$USER_INSTALL_DIR$\\uninstall\\lib\\3rdparty.jar;$USER_INSTALL_DIR$\\uninstall\\lib\\seville.jar;$USER_INSTALL_DIR$\\uninstall\\lib\\comdev.jar&quot; -Djava.library.path=&quot;$USER_INSTALL_DIR$\\uninstall\\lib&quot; com.bea.plateng.common.util.SevilleWinDelLocalGroupTask "
                + _group;
        if (_log.isDebugEnabled()) {
            _log.debug("group:" + _group);
        }
        // A false result is treated as the group possibly already existing, so rights are still
        // applied below.
        if (!JNIUtil.createLocalNTGroup(_group,desc))
        {
            _log.warn("createLocalNTGroup returns false,probably the group exists already");
        }

        // Service logon is granted, and interactive, network and batch logon are denied.
        String                  AccRights[] = {"SeServiceLogonRight",
                                        "SeDenyInteractiveLogonRight",
                                        "SeDenyNetworkLogonRight",
                                        "SeDenyBatchLogonRight"};

        if (!JNIUtil.setLocalNTGroupAccountRights(_group,AccRights))
        {
            _log.error("set group account rights returns false");
        }

        String groups = (String) _iProxy.retrieveObject(_namespace,"seville.new.groups");
        // A null or blank list is replaced rather than appended to. Example: "g1" plus group g2
        // gives "g1,g2", while "  " plus g2 gives "g2".
        if (groups == null || groups.trim().length() == 0)
        {
            groups = _group;
        }
        else
        {
            groups += "," + _group;
        }
        _iProxy.storeObject(_namespace,"seville.new.groups",groups);

        UninstallDefinition ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace,"UNINSTALLER");
        _log.warn("Can't find uninstall definition");

       _okNext = true;

        return      goNext();
    }
}
