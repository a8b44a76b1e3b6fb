/*
 * Builds a wizard-definition XML string and stores it under _storeKey. doBefore copies and
 * reverses the DownloadFile list stored under _filesKey, and maps the proxy mode to an include
 * suffix. execute opens each file as a jar. When the jar holds "<basename>_wcf.xml", it adds one
 * include line to the config target and one to the install target.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

public class InternalWcfGenerationTask extends AbstractSilentTask implements InternalWcfGenerationTaskProperties {

    private Log _log = LogFactory.getLog(InternalWcfGenerationTask.class);
    private String _storeKey = null;
    private String _filesKey = null;
    private List _downloadFiles = null;
    private String _mode = "";
    private String _wcfName = "Oracle Installer";
    private String _wcfVersion = "3.0.0.0";
    /**
     * Takes the value _namespace has when this object is constructed; later changes to _namespace
     * do not reach it unless setWcfNamespace is called.
     */
    private String _wcfNamespace = _namespace;

    public boolean doBefore(IControllerProxy iProxy) {
	super.doBefore(iProxy);

	_downloadFiles = (List)_iProxy.retrieveObject(_namespace, _filesKey);

	// An absent or empty list makes doBefore return false.
	if (_downloadFiles == null || _downloadFiles.size() < 1)
	    return false;

	// The copy keeps the stored list's order intact. Reversal means stored [a, b, c] produce
	// includes for c, b, a.
	_downloadFiles = new ArrayList(_downloadFiles);
	Collections.reverse(_downloadFiles);

	// Set the mode string used for the include targets
	switch (_iProxy.getMode()) {
	    case 0:
		_mode = "gui";
		break;
	    case 1:
		_mode = "console";
		break;
	    case 2:
		_mode = "silent";
		break;
	    case 3:
		_mode = "web";
		break;
	    default:
		_log.debug("Unable to deteremine installation mode!");
		return false;
	}

	return true;
    }

    public int execute() {
	StringBuffer wcf = new StringBuffer();

	wcf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n");
	wcf.append("<wizard-definition ");
	wcf.append("name=\"" + _wcfName + "\" ");
	wcf.append("version=\"" + _wcfVersion + "\" ");
	wcf.append("default=\"config\" ");
	wcf.append("namespace=\"" + _wcfNamespace + "\" ");
	wcf.append(">\n\n");

	StringBuffer config = new StringBuffer();
	config.append("\t<target name=\"config\">\n");

	StringBuffer install = new StringBuffer();
	install.append("\t<target name=\"install\">\n");

	Iterator it = _downloadFiles.iterator();
	while (it.hasNext()) {
	    DownloadFile df = (DownloadFile)it.next();
	    // Example: base name "foo" in silent mode gives the entry "foo_wcf.xml" with the includes
	    // config-silent and install-silent.
	    String controlFile = df.getBaseName() + "_wcf.xml";

	    JarFile jar = null;
	    try {
		jar = new JarFile(df.getFile());

		// Jars without the control entry add no lines.
		if (jar.getEntry(controlFile) != null) {
		    config.append("\t\t<include filename=\"" + controlFile + "\">config-" + _mode + "</include>\n");


		    install.append("\t\t<include filename=\"" + controlFile + "\">install-" + _mode + "</include>\n");

		}
	    } catch (IOException ioe) {
		// An unreadable jar is skipped with only a debug message.
		_log.debug("Unable to locate WCF file in " + df.getFile(), ioe);
	    } finally {
		// Closed in finally so the jar is released on both the success and failure paths.
		if (jar != null) {
		    try {
			jar.close();
		    } catch (IOException ioe) {
			_log.debug("Unable to close " + df.getFile(), ioe);
		    }
		}
	    }
	}

	config.append("\t</target>\n\n");
	install.append("\t</target>\n\n");

	// The config target comes before install, and default="config" names it as the entry point.
	wcf.append(config);
	wcf.append(install);

	wcf.append("</wizard-definition>");
	
	_iProxy.storeObject(_namespace, _storeKey, wcf.toString());

	_okNext = true;
	return goNext();
    }

    public void setStoreKey(String key) {
	_storeKey = key;
    }

    public void setFilesKey(String key) {
	_filesKey = key;
    }

    public void setWcfName(String name) {
	_wcfName = name;
    }

    public void setWcfVersion(String version) {
	_wcfVersion = version;
    }

    public void setWcfNamespace(String namespace) {
	_wcfNamespace = namespace;
    }
}
