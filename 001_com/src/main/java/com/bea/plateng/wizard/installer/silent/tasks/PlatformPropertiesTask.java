/*
 * Generates platform.properties under the install directory's common/lib. doBefore reads the
 * install dir, BEA home, JAVA_HOME, program group and documentation root from the store, detects
 * Windows from os.name, and on Windows reads the start-menu folder from the BEA home target.
 * execute replaces any existing file with the properties built by generate, then registers the
 * file with the uninstaller definition if one is stored. doBefore must run first, because execute
 * depends only on the fields it sets.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Used to set up the platform.properties, which contains paths for various system components.
 */
public class PlatformPropertiesTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog(PlatformPropertiesTask.class);

    private String _installDir = null;
    private String _beaHome = null;
    private String _javaHome = null;
    private String _propDir = null;
    private String _serverDir = null;
    private String _shortcuts = null;
    private String _docWebRoot = null;
    /**
     * os.name; a value starting with "Win" sets _windows, which controls whether the StartMenu
     * property is written.
     */
    private String _os = System.getProperty("os.name");
    private boolean _windows = false;

    private final String _slash = System.getProperty("file.separator");
    private final String _platformProperties = "platform.properties";
    /**
     * May be absent. When present, execute records the generated file with it.
     */
    private UninstallDefinition _uninstaller = null;
    private String _DIRIG_PROD_HOME = null;
    private String _startmenu = null;

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // get the dir to write the props file out to
        _installDir = _iProxy.getString(_namespace, "USER_INSTALL_DIR");
        // the bea home
        _beaHome = _iProxy.getString(_namespace, "BEAHOME");
        // the java home
        _javaHome = _iProxy.getString(_namespace, "JAVA_HOME");
        // the product shortcuts
        _shortcuts = _iProxy.getString(_namespace, "ProgramGroupName");
        _docWebRoot = _iProxy.getString(_namespace, "installer.documentation.web.root");

        // work out if we are on windows or not
        if (_os.startsWith("Win")) {
            _windows = true;
        }

        // platform.properties goes in 'common/lib'
        _propDir = _installDir + _slash + "common" + _slash + "lib";

        // WL_HOME therefore carries the same value as PLATFORMHOME and USER_INSTALL_DIR.
        _serverDir = _installDir;

        // set the uninstaller info
        _uninstaller = (UninstallDefinition) _iProxy.retrieveObject(_namespace, "UNINSTALLER");
        _DIRIG_PROD_HOME = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$" +
                "$/$common$/$perf");

        if (_windows == true) {
            // On Windows, BEAHOME_TARGET must be in the store, because its program folder path is
            // read directly.
            BEAHomeTarget target = (BEAHomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
            _startmenu = target.getProgramFolder().getPath();
        }

        // Always true, so execute runs with whatever values were found, including nulls.
        return true;
    }

    public int execute() {

        File propFile = new File(_propDir + _slash + _platformProperties);
        // An existing file is removed so the new one replaces it. If there is no file, the
        // common/lib directories are created.
        if (propFile.exists()) {
            propFile.delete();
        } else {
            propFile.getParentFile().mkdirs();
        }

        if (_log.isDebugEnabled()) {
            _log.debug("Generating File:" + propFile.getPath());
        }

        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(propFile);
            // Properties.store writes escaped key=value lines after a timestamp comment. A null
            // header adds no extra comment line.
            generate().store(outputStream, null);
            outputStream.flush();
            outputStream.close();
        } catch (IOException ioe) {
            // A write failure is only logged. The task still registers the file with the
            // uninstaller and proceeds.
            _log.error(ioe);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException x) {
            }
        }

        if (_uninstaller != null) {
            // Remember we've generated this file
            // so that we can clean-up upon uninstall
            _uninstaller.update(propFile.getPath());
        }

        _okNext = true;
        return goNext();
    }

    /**
     * Each property is set only when its source value is non-null. The Java home is written under
     * both JAVAHOME and JAVA_HOME.
     */
    private Properties generate() {
        Properties properties = new Properties();

        if (_beaHome != null) {
            properties.setProperty("BEAHOME", _beaHome);
        }

        if (_installDir != null) {
            properties.setProperty("PLATFORMHOME", _installDir);
        }

        if (_javaHome != null) {
            properties.setProperty("JAVAHOME", _javaHome);
            properties.setProperty("JAVA_HOME", _javaHome);
        }

        if (_serverDir != null) {
            properties.setProperty("WL_HOME", _serverDir);
        }

        if (_installDir != null) {
            properties.setProperty("USER_INSTALL_DIR", _installDir);
        }

        if (_shortcuts != null) {
            properties.setProperty("ProgramGroupName", _shortcuts);
        }

        if (_docWebRoot != null) {
            properties.setProperty("DOCSWEBROOT", _docWebRoot);
        }

        if (_windows == true) {
            if (_startmenu != null) {
                properties.setProperty("StartMenu", _startmenu);
            }
        }

        return properties;
    }
}
