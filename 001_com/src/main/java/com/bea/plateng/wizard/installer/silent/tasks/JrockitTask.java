/*
 * Registers the JRockit JVM in the BEA home tree before installation. execute reads the JDK name,
 * vendor, version, home and architecture from the store. getJvmDef may then replace the version
 * and vendor with values from jvm.xml. execute also clears "selected" on components that are not
 * installed and parses the archive list, exiting if none is given. Finally it adds a selected JVM
 * node, stores JAVA_HOME, the JDK version and the archive list, loads the "jrockit" file
 * definitions, and sets JrockitInstaller.toRemoveUtils from whether the utilities uninstaller
 * exists.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.installer.jvm.JvmArchitectureElement;
import com.bea.plateng.wizard.installer.jvm.JvmDefinition;
import com.bea.plateng.wizard.installer.jvm.JvmDefinitionException;
import com.bea.plateng.wizard.installer.jvm.JvmDefinitionParser;
import com.bea.plateng.wizard.installer.jvm.JvmElement;
import com.bea.plateng.wizard.installer.jvm.JvmPlatformElement;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Sets up the JROCKIT JVM.
 *
 */
public class JrockitTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog(JrockitTask.class);

    /**
     * Working values for the JVM node. execute resets several of them, and getJvmDef may overwrite
     * _javaVersion and _javaVendor.
     */
    String _javaName = null;
    String _javaVendor = null;
    String _javaVersion = null;
    String _javaHome = null;
    String _arch = null;
    String _plat = null;
    String _product = null;
    String _version = null;
    String _beaHome = null;
    String _key = "";

    /**
     * Definition file read by JvmDefinitionParser in getJvmDef.
     */
    public static final String _xmlFile = "jvm.xml";

    public int execute() {
        _javaName = null;
        _javaVendor = null;
        _javaVersion = null;
        _javaHome = null;
        _arch = null;
        _plat = null;
        // These locals hide the fields of the same names, so the BEA home and download key read
        // below stay local to execute.
        String _beaHome = null;
        String _key = "";
        Tree _homeTree = null;
        BEAHomeTarget _target = null;
        ArrayList _downloadFiles = null;

        _key = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.download");
        // work out java name
        _javaName = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.name");
        // work out java vendor
        _javaVendor = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.vendor");
        _javaVersion = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.version");

        // work out java home
        _beaHome = (String) _iProxy.retrieveObject(_namespace, "BEAHOME");
        // Joins the BEA home and the JDK home dir. Passing the result through File normalizes
        // separators: for example "/opt/bea/" + "/" + "jrockit90" becomes "/opt/bea/jrockit90".
        _javaHome = _beaHome
                + File.separator
                + ((String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.homedir"));
        File tmpFile = new File(_javaHome);
        _javaHome = tmpFile.toString();
        _arch = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.arch");
        _plat = Platform.getPlatform();
        _product = _iProxy.substitute(_namespace, "$installer.product.name$");
        _version = _iProxy.substitute(_namespace, "$installer.product.version$");
        // BEAHOME_TARGET must be in the store before this task runs, because its home tree
        // receives the new JVM node.
        _target = (BEAHomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        _homeTree = _target.getHome().getTree();

        _downloadFiles = null;

        // read the jvm definitions from the xml file
        try {
            // Must run after _arch and _plat are set, since they select the architecture and
            // platform entries. If parsing fails or nothing matches, the version and vendor from
            // the store remain.
            getJvmDef();
        } catch (JvmDefinitionException jde) {
        }

        List list = GPRTreeHelper.getTreesByType(_homeTree, GPRConstants.COMPONENT_TYPE);
        Tree t = null;

        for (int i = 0; i < list.size(); i++) {

            t = (Tree) list.get(i);

            // Components that are not installed lose their "selected" attribute, so only installed
            // components stay selected in the home tree.
            if (!GPRTreeHelper.isInstalled(t)) {
                t.getAttributes().removeAttribute("selected");
            }
        }

        String zip = (String) _iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.zipfile");

        if (zip != null) {
            // Splits comma-separated archive names: "a.zip,b.zip" yields [a.zip, b.zip]. A missing
            // value, an empty string or only commas leaves the list null.
            StringTokenizer st = new StringTokenizer(zip, ",");
            while (st.hasMoreTokens()) {
                if (_downloadFiles == null) {
                    _downloadFiles = new ArrayList();
                }
                _downloadFiles.add(st.nextToken());
            }
        }

        if (_downloadFiles == null) {
            String msg = this.getClass().getName() +
                         " : Can't find archive files for " +
                         _javaName + " version" + _javaVersion;
            _log.fatal(msg);
            // Without archives the task stops through goExit with code -1.
            return goExit(msg, -1, false);
        }

        // set up node for installation set
        GPRData d = new GPRData(9);
        Attributes attrs = d.getAttributes();
        attrs.setAttribute("name", _javaName);
        attrs.setAttribute("Architecture", _arch);
        attrs.setAttribute("Platform", _plat);
        attrs.setAttribute("JavaVersion", _javaVersion);
        attrs.setAttribute("JavaHome", _javaHome);
        attrs.setAttribute("JavaVendor", _javaVendor);

        t = new GeneralTree(d);
        // The node carries name, architecture, platform, version, home and vendor, and is marked
        // selected before it is added under the BEA home tree.
        TreeAttrHelper.setSelected(t, true);

        _homeTree.addSubtree(t);

        _iProxy.storeObject(_namespace, "JAVA_HOME", _javaHome.trim());
        _iProxy.storeObject(_namespace, "JDKVersion", _javaVersion);
	// The archive list is stored under the key name read from jrockit.installer.jdk.download, not
	// under a fixed key.
	_iProxy.storeObject(_namespace, _key, _downloadFiles);

        // load the file definitions for the jrockit component
        HashMap map = new HashMap(1);
        map.put(JrockitInstallerHelper.COMPONENTNAME, "jrockit");
        // Passes a one-entry map from COMPONENTNAME to a list holding "jrockit". The HashMap only
        // supplies that single value.
        FileDefinitionHelper.processInstallMediaArchiveFileDefinitions(Collections.singletonMap(JrockitInstallerHelper.COMPONENTNAME,
            Collections.singletonList(map.get(JrockitInstallerHelper.COMPONENTNAME))), _namespace, new HashMap());

        // if the utilities uninstaller is present then we shouldn't remove it
        if (new File(_beaHome + "/utils/uninstaller/lib").exists())
            JrockitInstaller.toRemoveUtils = false;
        else
            JrockitInstaller.toRemoveUtils = true;

        _okNext = true;
        return goNext();
    }

    /**
     * Finds the first JVM entry whose name equals _javaName under the current architecture and
     * platform, and copies its version and company. It returns early when the architecture or
     * platform entry is absent.
     */
    private void getJvmDef() throws JvmDefinitionException {

        JvmDefinitionParser jdp = new JvmDefinitionParser(_xmlFile);
        JvmDefinition def = jdp.getJvmDefinition();
        if (jdp == null) {
            return;
        }
        JvmArchitectureElement arch = def.getArchitecture(_arch);
        if (arch == null) {
            return;
        }
        JvmPlatformElement plat = arch.getPlatform(_plat);
        if (plat == null) {
            return;
        }
        Iterator it = plat.getJvms().iterator();
        JvmElement jv = null;

        while (it.hasNext()) {
            jv = (JvmElement) it.next();
            if (jv.getName().equals(_javaName)) {
                _javaVersion = jv.getVersion();
                _javaVendor = jv.getCompany();
                break;
            }
        }
    }
}
