/*
 * Finds the install directory of a named product version inside BEAHOME and publishes it as
 * USER_INSTALL_DIR. The setters give the name and version, doBefore requires a non-empty BEAHOME,
 * execute asks ProductDirHelper for the directory, and doAfter stores the result.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class CheckRequiredProductTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog(CheckRequiredProductTask.class);

    private String _name = null;
    private String _version = null;
    private String _beahome = null;

    private String _installDir = null;

    public CheckRequiredProductTask() {
    }

    public void setProductName(String name) {
	_name = name;
    }

    public void setProductVersion(String version) {
	_version = version;
    }
	
    public boolean doBefore(IControllerProxy iproxy) {
	super.doBefore(iproxy);
		
	_beahome = _iProxy.getString(_namespace, "BEAHOME");
	
	// Returning false when BEAHOME is missing or empty skips the lookup.
	if (_beahome != null && !"".equals(_beahome)) 
	    return true;
	else {
	    _log.debug("BEAHOME not set!");
	    return false;
	}
    }

    public int execute() {
	_installDir = ProductDirHelper.getInstalledDir(_beahome, 
	    _name, _version, _iProxy, _namespace);
	_okNext = true;        
	return goNext();
    }

    public String doAfter() {
	_log.debug("Setting USER_INSTALL_DIR to "+_installDir);
	_iProxy.storeObject(_namespace, "USER_INSTALL_DIR", _installDir);
	// USER_INSTALL_DIR is stored even when it is null, and the returned text is "true" only when a
	// directory was found.
	return new Boolean (_installDir != null).toString();
    }
}
