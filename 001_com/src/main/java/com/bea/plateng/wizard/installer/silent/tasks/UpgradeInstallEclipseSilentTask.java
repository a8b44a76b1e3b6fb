/*
 * Settles where the Eclipse tooling goes during an upgrade install and publishes that choice in
 * the shared store. doBefore reads values saved earlier. execute then falls back to an existing
 * Eclipse installation found by the helper, and failing that to the default home with type "kit".
 * It writes both keys back before moving on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class UpgradeInstallEclipseSilentTask extends AbstractSilentTask
    implements UpgradeInstallEclipseSilentTaskProperties
{
    private Log _log = LogFactory.getLog(PostInstallEclipseSilentTask.class);
    
    private String _ecHome = null;
    private String _ecType = null;
    
    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // Get previously saved Eclipse values to preserve during upgrade
        _ecHome = (String)_iProxy.retrieveObject(_namespace, "ECLIPSE32_HOME");
        _ecType = (String)_iProxy.retrieveObject(_namespace, "INSTALL_ECLIPSE_TYPE");
        return true;
    }
    
    public int execute() {
        
        _okNext = true;
        
        // Fallbacks apply only when no home was saved; a saved home keeps its saved type even if
        // that type is null.
        if (_ecHome == null) {
            _ecHome = InstallToolsHelper.getExistingInstalledEclipseHome(_iProxy);
            _ecType = InstallToolsHelper.getExistingInstalledEclipseType(_iProxy);
            if (_ecHome == null) {
                _ecHome = InstallToolsHelper.getDefaultEclipseHome(_iProxy);
                _ecType = "kit";
            }
        }
        
        _log.debug("Upgrade install of Eclipse toolings: EclipseHome="+_ecHome+" InstallType="+_ecType);
        
        // Writing the values back ensures later steps find them even when nothing was saved
        // before.
        _iProxy.storeObject(_namespace, "ECLIPSE32_HOME", _ecHome);
        _iProxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _ecType);
        
        return goNext();
    }
}
