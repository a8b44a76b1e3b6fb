/*
 * On Windows, chooses the programs-menu folder for shortcuts in a fresh install and records it
 * both under WIN_PROGRAMS_MENU and on the home target. doBefore skips the task on other operating
 * systems, when there is no home target, on upgrade or partial installs, for non-admin users, or
 * when bypass.startmenu.location is true or yes. For non-admin users it still records the
 * current-user folder before skipping. execute picks the all-users folder unless the install
 * instruction says otherwise.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class ChooseStartMenuLocationSilentTask extends AbstractSilentTask implements
        ChooseStartMenuLocationSilentTaskProperties {
    /**
     * Object-store keys: the two candidate folders, the chosen folder, and the flag that selects
     * between them.
     */
    private static final String ALL_USER = "WIN_PROGRAMS_MENU_ALLUSERS";
    private static final String CURRENT_USER = "WIN_PROGRAMS_MENU_CURRENT_USER";
    private static final String START_MENU = "WIN_PROGRAMS_MENU";
    private static final String USER_INSTRUCTION = "INSTALL_SHORTCUT_IN_ALL_USERS_FOLDER";

    private Log _log = LogFactory.getLog(ChooseStartMenuLocationSilentTask.class);
    private HomeTarget _target;

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if (!Platform.getOsType().equals("Windows")) {
            _log.debug("Skip ChooseStartMenuLocationTask on non-Windows platforms");
            return false;
        }
        _target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        if (_target == null) {
            _log.debug("Can't retrieve BEAHomeTarget from object store");
            return false;
        }
        if (_target.getMode() == TargetMode.upgrade || _target.isPartiallyInstalled()) {
            _log.debug("Choosing Start Menu Dir is not needed in a re-install");
            return false;
        }
        // A non-admin user gets the current-user folder directly; if that key holds nothing, no
        // folder is recorded at all.
        if (!JNIUtil.isAdmin()) {
            String tmp = (String) _iProxy.retrieveObject(_namespace, CURRENT_USER);
            if (tmp != null) {
                _iProxy.storeObject(_namespace, START_MENU, tmp);
                _target.setStartMenu(new File(tmp));
            }
            _log.debug("Choosing Start Menu Dir task is not needed since user is not one of the Administrators");
            return false;
        }
        String bypass = _iProxy.getString(_namespace, "bypass.startmenu.location");
        if (StringUtil.isTrueOrYes(bypass)) {
            _log.debug("Skipping Start Menu Location selection");
            return false;
        }
        return true;
    }

    public int execute() {
        _okNext = true;
        String tmp = null;
        tmp = (String) _iProxy.retrieveObject(_namespace, USER_INSTRUCTION);
        // A missing instruction counts as "install for all users"; only a value that isTrueOrYes
        // rejects selects the current-user folder.
        if (tmp == null || StringUtil.isTrueOrYes(tmp)) {
            tmp = (String) _iProxy.retrieveObject(_namespace, ALL_USER);
            _iProxy.storeObject(_namespace, START_MENU, tmp);
        }
        else {
            tmp = (String) _iProxy.retrieveObject(_namespace, CURRENT_USER);
            _iProxy.storeObject(_namespace, START_MENU, tmp);
        }
        // The home target receives the same path that was just stored under WIN_PROGRAMS_MENU.
        _target.setStartMenu(new File(tmp));
        return goNext();
    }
}
