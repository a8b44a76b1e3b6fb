/*
 * Removes earlier JRockit SDK and JRE installations before a new install, showing progress on the
 * wizard's ProgressPanel. doBefore reads flags and paths from the controller's stored objects and
 * decides which of three removals applies: public JRE, SDK, or a JRE-only removal. It also builds
 * the version string, and returns true only when some removal is needed. setupUI must receive a
 * ProgressPanel before execute runs. For each selected removal, execute checks the home is not in
 * use, uninstalls plug-in and registry entries through PluginUtil, deletes the uninstaller and
 * start menu folders, the uninstall registry key and the home, then advances the panel; doAfter
 * re-enables Exit.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.jni.Win32Registry;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

import javax.swing.JPanel;

public class JRockitRemovePrevGuiTask extends AbstractGUITask {
    private Log             _log       = LogFactory.getLog(JRockitRemovePrevGuiTask.class);

    /**
     * Removal flags and homes are filled only in doBefore, from the controller's stored objects;
     * the homes stay null unless the matching flag is true.
     */
    private boolean         _rmvsdk    = false;
    private boolean         _rmvjre    = false;

    private String          _sdkhome   = null;
    private String          _jrehome   = null;

    private String          _major;
    private String          _minor;
    private String          _build;
    private String          _patch;
    private String          _java_version;

    /**
     * True when the substituted jrockit.java.plugin value is "true"; it selects a full PluginUtil
     * uninstall instead of removing only the Windows registry key.
     */
    private boolean         _RegUtil   = false;
    private String          _key       = null;
    private String          _javaHome  = null;
    private final String    _cacheDirKey = "common.download.cache.directory";
    private String	    _cacheDir = null;
    
    private ProgressPanel   _progPanel;
    private boolean         _uninstall = false;
    private String          _copyMessage = "";
    private boolean     _suspension = false;
    
    /**
     * Set only when neither the SDK nor the public JRE is selected, so this removal never runs
     * together with _rmvsdk or _rmvjre.
     */
    private boolean         _rmvWin64Jre = false;
    
    public JPanel setupUI(JPanel panel) {
	// The task requires a ProgressPanel; any other panel, or null, logs a fatal error and asks the
	// wizard to exit.
	if (panel != null && panel instanceof ProgressPanel)
	    _progPanel = (ProgressPanel) panel;
	else {
	    _log.fatal("ProgressPanel not on display!");
	    goExit("Problem with installer panel.", false);
	}
	// Moves the shared progress panel on to this task's step before it is shown.
	_progPanel.nextTask();
	return _progPanel;
    }

    /**
     * If this is the panel's last task, it marks the task done and enables Next; it then allows
     * and performs the move to the next task.
     */
    private int skip() {
        if (_progPanel.isLast()) {
            _progPanel.taskDone();
            _proxy.enableNext(true);
        }
        _okNext = true;
        return goNext();
    }
    
    public int execute() {

        // The SDK is checked before any work starts, so nothing is removed when the SDK home is
        // still in use; the message ends with the home path and a closing bracket.
        if (_rmvsdk && PluginUtil.isSDKInUse(_sdkhome)) {
            _iProxy.goExit(
                _iProxy.subI18nString(_namespace, "JRockit.sdk.in.use")
                    + _sdkhome + "]",
                false);
            return goNext();
        }

        // Each removal branch advances progress by 6 units: four single steps, then 2 for deleting
        // the home. When both the JRE and the SDK are removed, the total is 12.
        int taskLength = 6;
        int progress = 0;
        if (_rmvjre && _rmvsdk)
            taskLength = 12;
        _progPanel.setVirtualLength(taskLength);
        
        if (_rmvjre) {
            if (PluginUtil.isJREInUse(_jrehome)) {
                _iProxy.goExit(
                    _iProxy.subI18nString(_namespace, "JRockit.jre.in.use")
                        + _jrehome + "]",
                    false);
                return goNext();
            }
            try {
                // The first argument to uninstallWinRegKey is false here for the JRE and true in
                // the SDK branch.
                if (_RegUtil) {
                    PluginUtil.uninstallJRE(_jrehome, _major, _minor, _build, _patch, _java_version, true, true, true);
                } else {
                    PluginUtil.uninstallWinRegKey(false, _major, _minor, _build, _patch);
                }
                
                PluginUtil.removeJarfileExt(_jrehome);
            } catch (PluginUtil.PluginException pe) {
                // ignore all errors here
            }
            _progPanel.updateLength(++progress);
            
            // Called before the two lookups below, which read the "dir2" uninstaller and start
            // menu entries from the same namespace.
            JrockitInstallerHelper.getStartMenuDir2(_iProxy, _namespace);
            
            String tmp =(String)_iProxy.retrieveObject(_namespace,
                    "jrockit.uninstaller.parent.dir2");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);
            
            tmp = (String)_iProxy.retrieveObject(_namespace,
                    "jrockit.start.menu.dir2");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);
            
            // substitute fills $ProgramGroupName2$ from the namespace. For example, a group name
            // "JRockit JRE" gives ...\Uninstall\JRockit JRE.
            tmp = _iProxy.substitute(_namespace, 
                                "SOFTWARE\\Microsoft\\Windows\\CurrentVersion" + 
                                "\\Uninstall\\$ProgramGroupName2$");
            // -2147483646 is HKEY_LOCAL_MACHINE
            Win32Registry.RegDeleteKeyA(-2147483646, tmp);
            _progPanel.updateLength(++progress);
            
            // The home is deleted last and counts as two units, giving 1+1+1+1+2 = 6 for this
            // branch.
            Delete.delete(new File(_jrehome));
            progress += 2;
            _progPanel.updateLength(progress);
        }

        if (_rmvsdk) {
            // Checked again here; if the SDK is now in use, the JRE removal above has already been
            // carried out and stays done.
            if (PluginUtil.isSDKInUse(_sdkhome)) {
                _iProxy.goExit(
                    _iProxy.subI18nString(_namespace, "JRockit.sdk.in.use")
                        + _sdkhome + "]",
                    false);
                return goNext();
            }
    
            try {
                if (_RegUtil) {
                    PluginUtil.uninstallSDK(_sdkhome, _major, _minor, _build, _patch, _java_version, true, true, true);
                } else {
                    PluginUtil.uninstallWinRegKey(true, _major, _minor, _build, _patch);
                }
                PluginUtil.removeJarfileExt(_sdkhome);
            } catch (PluginUtil.PluginException pe) {
                // ignore all errors here
            }
            
            _progPanel.updateLength(++progress);
            
            JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);
            
            String tmp =(String)_iProxy.retrieveObject(_namespace,
                    "jrockit.uninstaller.parent.dir");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);
            
            tmp = (String)_iProxy.retrieveObject(_namespace,
                    "jrockit.start.menu.dir");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);
            
            tmp = _iProxy.substitute(_namespace, 
                                "SOFTWARE\\Microsoft\\Windows\\CurrentVersion" + 
                                "\\Uninstall\\$ProgramGroupName$");
            // -2147483646 is HKEY_LOCAL_MACHINE
            Win32Registry.RegDeleteKeyA(-2147483646, tmp);
            _progPanel.updateLength(++progress);
            
            Delete.delete(new File(_sdkhome));
            progress += 2;
            _progPanel.updateLength(progress);


        }
        
        // The JRE-only removal clears the registry key with true, as the SDK branch does, and uses
        // the non-"2" folder and $ProgramGroupName$ entries, but deletes _jrehome.
        if (_rmvWin64Jre) {
            if (PluginUtil.isJREInUse(_jrehome)) {
                _iProxy.goExit(
                    _iProxy.subI18nString(_namespace, "JRockit.jre.in.use")
                        + _jrehome + "]",
                    false);
                return goNext();
            }
            // uninstall Win64Jre JRE
            try {
                PluginUtil.uninstallWinRegKey(true, _major, _minor, _build, _patch);

                PluginUtil.removeJarfileExt(_jrehome);
            } catch (PluginUtil.PluginException pe) {
                // ignore all errors here
            }
            _progPanel.updateLength(++progress);

            JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);

            String tmp =(String)_iProxy.retrieveObject(_namespace, 
                    "jrockit.uninstaller.parent.dir");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);

            tmp = (String)_iProxy.retrieveObject(_namespace,
                    "jrockit.start.menu.dir");
            Delete.delete(new File(tmp));
            _progPanel.updateLength(++progress);

            tmp = _iProxy.substitute(_namespace, 
                                "SOFTWARE\\Microsoft\\Windows\\CurrentVersion" + 
                                "\\Uninstall\\$ProgramGroupName$");
            // -2147483646 is HKEY_LOCAL_MACHINE
            Win32Registry.RegDeleteKeyA(-2147483646, tmp);
            _progPanel.updateLength(++progress);

            Delete.delete(new File(_jrehome));
            progress += 2;
            _progPanel.updateLength(progress);
        }
        // A missing value means no exit; Boolean(String) is true only for "true", in any letter
        // case.
        String tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.exit.after.uninstall.jvm");
        boolean exit = false;
        if (tmp != null)
            exit = new Boolean(tmp).booleanValue();

        if (exit) {
            // The loop has no way out: goExit is requested again every second, and execute never
            // returns from here.
            while (true) {
                _iProxy.goExit(_proxy.getI18nString(_namespace,
                            "jrockit.uninstall.installation.stopped"),false);
                try
                {
                   Thread.sleep(1000);
                }
                catch(java.lang.InterruptedException ie)
                {
                   // ignore
                }
            }
        }
        // When no exit is requested, the task finishes through skip.
        return skip();	
    }
    

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        String tmp;	
	boolean sdk = true;

        // When jrockit.installer.jreonly is absent, SDK removal is considered; a value of "true"
        // turns it off.
        tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
        if (tmp != null)
            sdk = !(new Boolean(tmp).booleanValue()); 

        // check if we need remove any previous installations
	// check which licensed component is selected, jre or sdk
	// otherwise do nothing
        if (sdk) {
            tmp = (String) _iProxy.retrieveObject(_namespace,
                "jrockit.remove.previous.sdk.installation");
            if (tmp != null)
                _rmvsdk = new Boolean(tmp).booleanValue();
            if (_rmvsdk) {
                _sdkhome = (String) _iProxy
                    .retrieveObject(_namespace,"jrockit.previous.sdk.installation");
            }
        }

	// Both JRE paths read the same remove-previous key. It means public JRE removal when
	// jrockit.java.plugin is true, and the JRE-only removal only when that flag is false and the
	// SDK is not selected.
	boolean pubjre = false;

        tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
        if (tmp != null) {
            pubjre = new Boolean(tmp).booleanValue();
        }

        if (pubjre) {
            tmp = (String) _iProxy
                .retrieveObject(_namespace,"jrockit.remove.previous.jre.installation");
            if (tmp != null) {
                _rmvjre = new Boolean(tmp).booleanValue();
            }
            if (_rmvjre) {
                _jrehome = (String) _iProxy
                    .retrieveObject(_namespace,"jrockit.previous.jre.installation");
            }
        } else if (!sdk) {
            tmp = (String) _iProxy.retrieveObject(_namespace,
                "jrockit.remove.previous.jre.installation");
            if (tmp != null) {
                _rmvWin64Jre = new Boolean(tmp).booleanValue();
            }
            if (_rmvWin64Jre) {
                _jrehome = (String) _iProxy
                    .retrieveObject(_namespace,"jrockit.previous.jre.installation");
            }
        }
	
        // get the run mode
        _patch = _iProxy.substitute(_namespace, "$jrockit.java.plugin$");
        // _patch briefly holds the substituted plug-in flag to set _RegUtil; it is overwritten
        // with the patch number further down.
        if (_patch != null)
            _RegUtil = new Boolean(_patch).booleanValue();

        // set the JavaVersion private variable
        _major = _iProxy.substitute(_namespace, "$jrockit.sdk.major$");
        _java_version = _major;
        _minor = _iProxy.substitute(_namespace, "$jrockit.sdk.minor$");
        _java_version = _java_version + "." + _minor;
        _build = _iProxy.substitute(_namespace, "$jrockit.sdk.build$");
        _java_version = _java_version + "." + _build;
        _patch = _iProxy.substitute(_namespace, "$jrockit.sdk.patch$");
        // The version is built as major.minor.build_patch; for example, 1, 4, 2 and 05 give
        // "1.4.2_05".
        _java_version = _java_version + "_" + _patch;

        // Exit is disabled only for JRE or SDK removal, not for the JRE-only removal; doAfter
        // turns it back on.
        if (_rmvjre || _rmvsdk)
            _iProxy.enableExit(false);

        // A false result means no removal applies, so there is nothing for this task to do.
        return (_rmvjre || _rmvsdk|| _rmvWin64Jre);
    }

    public String doAfter() {
        _iProxy.enableExit(true);
        return "";
    }
}
