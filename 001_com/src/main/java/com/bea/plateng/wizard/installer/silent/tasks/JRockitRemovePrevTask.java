/*
 * Removes a previous JRockit installation in a silent install. doBefore reads the removal choices
 * and version parts from the store into fields and returns whether anything is marked for removal.
 * execute then uses those fields to run up to three branches in a fixed order: public JRE, then
 * SDK, then JRE-only. Each branch first checks whether the home is in use and stops there if it
 * is. Otherwise it uninstalls the plugin or registry entries, deletes the uninstaller and
 * start-menu directories, removes the uninstall registry key, and deletes the home directory.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.jni.Win32Registry;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

/**
 * Removes previous JRockit SDK and JRE installations.
 */
public class JRockitRemovePrevTask extends AbstractSilentTask {

    /**
     * Set in doBefore. _rmvsdk is set only when the install is not JRE-only, and _rmvjre only when
     * the public JRE (plugin) option is on.
     */
    private boolean _rmvsdk = false;
    private boolean _rmvjre = false;

    private String _sdkhome = null;
    private String _jrehome = null;

    /**
     * Set only for a JRE-only install without the plugin option, so it is never true together with
     * _rmvjre or _rmvsdk.
     */
    private boolean _rmvWin64Jre = false;

    /**
     * Version parts filled from store placeholders in doBefore and passed to the PluginUtil
     * uninstall calls.
     */
    private String _major;
    private String _minor;
    private String _build;
    private String _patch;
    private String _java_version;
    /**
     * True when $jrockit.java.plugin$ substitutes to "true". It chooses the full
     * uninstallJRE/uninstallSDK call over uninstallWinRegKey.
     */
    private boolean _RegUtil = false;

    /**
     * Reads the removal choices from the store. Returns true only when a previous SDK, public
     * JRE or JRE-only installation is marked for removal.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        String tmp = null;

        // Defaults to true, so a missing jreonly entry counts as an SDK install. Only the text
        // "true", in any case, turns it off.
        boolean sdk = true;
        tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
        if (tmp != null) {
            sdk = !(new Boolean(tmp).booleanValue());
        }

        if (sdk) {
            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.remove.previous.sdk.installation");
            if (tmp != null) {
                _rmvsdk = (new Boolean(tmp)).booleanValue();
            }
            if (_rmvsdk) {
                _sdkhome = (String) _iProxy.retrieveObject(_namespace, "jrockit.previous.sdk.installation");
            }
        }

        boolean pubjre = false;
        tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
        if (tmp != null) {
            pubjre = (new Boolean(tmp)).booleanValue();
        }

        if (pubjre) {
            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.remove.previous.jre.installation");
            if (tmp != null) {
                _rmvjre = (new Boolean(tmp)).booleanValue();
            }
            if (_rmvjre) {
                _jrehome = (String) _iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
            }
        } else {
            if (!sdk) {
                tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.remove.previous.jre.installation");
                if (tmp != null) {
                    _rmvWin64Jre = (new Boolean(tmp)).booleanValue();
                }
                if (_rmvWin64Jre) {
                    _jrehome = (String) _iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
                }
            }
        }

        // _patch briefly holds the plugin flag text here and is overwritten with the real patch
        // value below.
        _patch = _iProxy.substitute(_namespace, "$jrockit.java.plugin$");
        if (_patch != null) {
            _RegUtil = (new Boolean(_patch)).booleanValue();
        }

        // Builds major.minor.build_patch: for example major 1, minor 4, build 2 and patch 05 give
        // "1.4.2_05". A null part appears as the text "null".
        _major = _iProxy.substitute(_namespace, "$jrockit.sdk.major$");
        _java_version = _major;

        _minor = _iProxy.substitute(_namespace, "$jrockit.sdk.minor$");
        _java_version = _java_version + "." + _minor;

        _build = _iProxy.substitute(_namespace, "$jrockit.sdk.build$");
        _java_version = _java_version + "." + _build;

        _patch = _iProxy.substitute(_namespace, "$jrockit.sdk.patch$");
        _java_version = _java_version + "_" + _patch;

        return _rmvjre || _rmvsdk || _rmvWin64Jre;
    }

    public int execute() {

        _okNext = true;
        String tmp;

        // The public JRE is handled first. If it is in use, the task requests exit and returns
        // before the SDK is touched.
        if (_rmvjre) {

            if (PluginUtil.isJREInUse(_jrehome)) {
                _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.jre.in.use") + _jrehome + "]", -1, false);
                return goNext();
            }

            try {
                // With the plugin flag set, the full uninstall runs with every version part.
                // Otherwise only the registry key is removed, with false as the first argument for
                // this JRE.
                if (_RegUtil) {
                    PluginUtil.uninstallJRE(_jrehome, _major, _minor, _build, _patch, _java_version, true, true, true);
                } else {
                    PluginUtil.uninstallWinRegKey(false, _major, _minor, _build, _patch);
                }
                PluginUtil.removeJarfileExt(_jrehome);
            } catch (PluginUtil.PluginException pe) {
            }

            // Runs before the lookups of the "2"-suffixed uninstaller and start-menu keys. The
            // public JRE uses these suffixed keys and $ProgramGroupName2$, while the SDK and
            // JRE-only branches use the unsuffixed ones.
            JrockitInstallerHelper.getStartMenuDir2(_iProxy, _namespace);

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.uninstaller.parent.dir2");
            // Both store keys must hold a value, because new File(null) throws
            // NullPointerException.
            Delete.delete(new File(tmp));

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.start.menu.dir2");
            Delete.delete(new File(tmp));

            tmp = _iProxy.substitute(_namespace, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + "$ProgramGroupName2$");
            // 0x80000002 is HKEY_LOCAL_MACHINE
            Win32Registry.RegDeleteKeyA(0x80000002, tmp);

            // The JRE home itself is deleted last, after the plugin, registry and shortcut
            // cleanup.
            Delete.delete(new File(_jrehome));
        }

        // Reached only if the JRE branch did not return early.
        if (_rmvsdk) {

            if (PluginUtil.isSDKInUse(_sdkhome)) {
                _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.sdk.in.use") + _sdkhome + "]", -1, false);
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
            }

            JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.uninstaller.parent.dir");
            Delete.delete(new File(tmp));

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.start.menu.dir");
            Delete.delete(new File(tmp));

            tmp = _iProxy.substitute(_namespace, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + "$ProgramGroupName$");
            Win32Registry.RegDeleteKeyA(0x80000002, tmp);

            Delete.delete(new File(_sdkhome));
        }

        // The JRE-only removal mirrors the SDK steps: its registry call passes true, it uses the
        // unsuffixed start-menu and program-group keys, and it deletes _jrehome.
        if (_rmvWin64Jre) {

            if (PluginUtil.isJREInUse(_jrehome)) {
                _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.jre.in.use") + _jrehome + "]", -1, false);
                return goNext();
            }

            try {
                PluginUtil.uninstallWinRegKey(true, _major, _minor, _build, _patch);
                PluginUtil.removeJarfileExt(_jrehome);
            } catch (PluginUtil.PluginException pe) {
            }

            JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.uninstaller.parent.dir");
            Delete.delete(new File(tmp));

            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.start.menu.dir");
            Delete.delete(new File(tmp));

            tmp = _iProxy.substitute(_namespace, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + "$ProgramGroupName$");
            Win32Registry.RegDeleteKeyA(0x80000002, tmp);

            Delete.delete(new File(_jrehome));
        }

        return goNext();
    }
}
