/*
 * On Windows only, derives the start menu program group from a default directory and an optional
 * dependent alias name and version, sets it on the stored home target, and records the resulting
 * folder's name and parent path in the registry. doBefore makes the task inactive on any system
 * whose name does not start with Win. A NoClassDefFoundError while deriving or setting the group
 * is logged and the task still advances, leaving those registry entries unset.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.StartMenuHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

/** A ControllerTask that only activates if its on windows, in which case,
 * it derives the start menu program group and stores its name and parent
 * folder in the registry.
 */
public class TransferInitTask extends AbstractSilentTask implements TransferInitTaskProperties {
    private Log _log = LogFactory.getLog(TransferInitTask.class);

    /** activates only if its on windows */
    @Override
    public boolean doBefore(IControllerProxy c) {
        super.doBefore(c);
        // A name such as "Windows Server" matches; the check is case-sensitive.
        return System.getProperty("os.name").startsWith("Win");
    }

    /** does the task */
    public int execute() {
        HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");

        String defaultGroup = _iProxy.getString(_namespace, "installer.default.startmenu.directory");
        String programGroup = null;
        File group = null;
        try {
            String depAliasName = (String)_iProxy.retrieveObject(_namespace ,"installer.startmenu.dependent.alias.name");
            String depAliasVersion = (String)_iProxy.retrieveObject(_namespace, "installer.startmenu.dependent.alias.version");
            programGroup = StartMenuHelper.deriveProgramGroup(_iProxy, _namespace, defaultGroup, depAliasName, depAliasVersion);

            // The returned File supplies ProgramGroupName from its name and WIN_PROGRAMS_MENU from
            // its parent path.
            group = target.setProgramGroup(programGroup);
            _iProxy.storeObject(_namespace, "ProgramGroupName", group.getName());
            _iProxy.storeObject(_namespace, "WIN_PROGRAMS_MENU", group.getParent());
        }
        catch (NoClassDefFoundError e) {
            _log.error("Error setting Program Group Name...", e);
        }
        if (_log.isDebugEnabled() && group!=null) {
            _log.debug("Program group= " + group + "  Name= " + group.getName() );
        } else {
            _log.debug("group was null!");
        }

        _okNext=true;
        return goNext();
    }
}
