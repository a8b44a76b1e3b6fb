/*
 * Validates the home directory read from the BEAHOME key, records its home target and install
 * flags in the registry through the proxy, and then either advances or exits with a fatal message.
 * Errors are chained: a null result from a check counts as success, the target check runs only
 * after the directory check passes, and an empty selection or a null target sets a later error.
 * Any error reaching the final branch logs it, calls goExit and stops the flow.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * A subclass of {@link AbstractSilentTask} which validates the BEA home and stores its target.
 *
 */
public class SilentBEAHomeTask extends AbstractSilentTask implements SilentBEAHomeTaskProperties {
    private Log _log = LogFactory.getLog(SilentBEAHomeTask.class);


    public SilentBEAHomeTask() {
    }

    /**
     * Check the validity of the BEAHOME */
    public int execute() {
        String homeDir   = _iProxy.getString(_namespace, "BEAHOME");
        HomeTarget target = BEAHomeHelper.buildTarget(homeDir, _iProxy, _namespace);
        String cannotValidateDirErrorMsg = BEAHomeHelper.validateDir(homeDir, _iProxy, _namespace, false);
        String error = cannotValidateDirErrorMsg;
        // The target check runs only when the directory check returned null, so the first error
        // found is the one reported.
        if (error==null) {
            error = BEAHomeHelper.validateTarget(target, _iProxy, _namespace);
        }
        String warn=null;
        if (error==null){

            //-- set the HomeTarget in the Registry
            BEAHomeHelper.setHomeTarget(target, _iProxy, _namespace);
             
            // setHomeTarget has already been given the target before this null check.
            if (target!=null){
                
                if (!target.isSelectionEmpty()) {
                    _iProxy.storeObject(_namespace, "common.installSet", "typical");

                    // COMPONENTS_CHANGED is stored only for a non-empty selection whose target
                    // also has a rollback.
                    if (target.hasRollback()) {
                        _iProxy.storeObject(_namespace, "COMPONENTS_CHANGED", "true");
                    }
                }
                else {
                    error = _iProxy.getI18nString(_namespace, "SilentBEAHomeTask.dialog.error.emptySelection");                    
                }

                // This still runs after an empty-selection error; the warning sets the stored flag
                // here and is logged later only if no error remains.
                warn = BEAHomeHelper.checkNonEmpty(target, homeDir, _iProxy, _namespace);
                _iProxy.storeObject(_namespace,"ignore.nonempty.home.dir", warn!=null?"true":"false");
            }
            else{
                error = _iProxy.getI18nString(_namespace, "SilentBEAHomeTask.dialog.error.noTree");
            }                
        }

        if (error==null){
            if (warn!=null) {
                _log.warn(warn);                
            }

            if (_log.isDebugEnabled())
                _log.debug("BEA Home = "+homeDir);
            _okNext=true;
        }
        else{
            _log.fatal(error);
            // Returning 0 instead of calling goNext keeps the flow from advancing.
            goExit(error, -1, false);
            return 0;
        }

        return goNext();
    }


}
