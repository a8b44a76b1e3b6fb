/*
 * Finds the installation home, reads the product registry there and keeps only the installed,
 * non-legacy product aliases. It then records for later tasks either the one alias to remove or
 * the list of candidates to choose from. execute() runs these steps in order and ends early
 * through goExit when the home or registry can't be resolved or no alias remains. Results are
 * passed on by storing them through _iProxy under the namespace keys below. A system property can
 * finally force one specific alias to be selected.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.services.delegation.DelegationService;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * this task is responsible for
 * <ul>
 *   <li>
 *     initialization of the <code>LocationService</code>
 *   </li>
 *   <li>
 *     querying the registry for the selection of components
 *   </li>
 *   <li>
 *     determine if only one alias or multiple pertinent aliases exist, saving either the obvious selection or the list
 *     of pertinent aliases respectively
 *   </li>
 * </ul>.
 */
public class UninstallerInitTask extends AbstractSilentTask implements UninstallerInitTaskProperties {
    /**
     * Stored as the string form of a Boolean, not a Boolean object; "true" means the candidate
     * list must be chosen from.
     */
    public static final String ALIAS_SELECTION_REQUIRED_KEY = "UninstallerInitTask.alias.selection.required";

    /**
     * Key for the filtered List of ProductAlias objects, stored only when two or more aliases
     * remain.
     */
    public static final String ALIAS_CANDIDATES_KEY = "UninstallerInitTask.alias.candidates";

    /**
     * Key for the single chosen ProductAlias, set by the one-alias case or by a matching override.
     */
    public static final String ALIAS_STORE_KEY = "UninstallerInitTask.alias.selection";


    private final Log _log = LogFactory.getLog(UninstallerInitTask.class);

    public int execute() {
        File home = null;

        // try and locate the home directory
        try {
            // A non-empty "home.dir" value wins; null or "" falls back to the containing home
            // found by LocationService.
            String homeProp = _iProxy.getString(_namespace, "home.dir");
            if (_log.isDebugEnabled()) _log.debug("\"home.dir\" is set to: [" + homeProp + "]");

            if (homeProp != null && homeProp.length() > 0) {
                home = new File(homeProp);
            } else {
                home = LocationService.getService().getContainingHome();
            }


        } catch (Exception ex) {
            _log.fatal("Unable to locate home directory", ex);
            // Any exception while resolving the home ends the task with exit code -1 and the
            // localized home error.
            return goExit(_iProxy.getI18nString(_namespace, "UninstallerInitTask.error.beahome"), -1, false);
        }

        if (_log.isDebugEnabled()) _log.debug("home: " + home);

        // save for uninstaller bootstrap purposes
        _iProxy.storeObject(_namespace, "BEAHOME", home.getAbsolutePath());
        
        // Sets up the class loader for the common modules directory under home before the registry
        // is opened below.
        DelegationService.getService().getGprClassLoader(
                LocationService.getService().getCommonModulesDirectory(home), true);

        Registry reg = null;
        try {
            reg = GprModelFactory.getFactory().getRegistryHandler(home).getRegistry();
        }
        catch (RegistryException ex) {
            _log.fatal("Unable to initialize registry", ex);
            // A registry that can't be read ends the task with code -1 rather than going on with
            // no aliases.
            return goExit(_iProxy.getI18nString(_namespace, "UninstallerInitTask.error.registry.corrupted"), -1, false);
        }

        List aliases = null;

        String instDirProp = _iProxy.getString(_namespace, "install.dir");
        if (_log.isDebugEnabled()) _log.debug("\"install.dir\" is set to: [" + instDirProp + "]");
        // The search is narrowed to the install directory only when "install.dir" is non-empty and
        // that directory exists on disk.
        if (instDirProp != null && instDirProp.length() > 0) {
            File instDir = new File(instDirProp);
            if (instDir.exists()) {
                aliases = RegistryHelper.getHelper().getProductAliasesForProductDir(reg, instDir);
            }
        }

        // When narrowing was skipped or found nothing, every alias in the registry is used
        // instead.
        if (aliases == null || aliases.size() == 0) {
            // retrieve all
            aliases = reg.getProductAliases();
        }

        //filter out uninstalled aliases
        if (_log.isDebugEnabled())
            _log.debug("Found " + aliases.size() + " product aliases... filtering out not installed...");
        // Removes entries through the iterator so the list can change during the loop; only
        // aliases that are not legacy and whose status is installed survive.
        for (Iterator it = aliases.iterator(); it.hasNext();) {
            ProductAlias alias = (ProductAlias) it.next();
            if (!alias.isLegacy() && alias.getStatus().isInstalled()) {
                continue;
            }
            it.remove();
        }
        if (_log.isDebugEnabled()) _log.debug("Have " + aliases.size() + " product aliases left aftet filtering");

        // Zero aliases ends with code 0, one is selected automatically, and two or more require a
        // choice.
        switch (aliases.size()) {
            case 0 :
                _log.warn(
                    "No Product Bundles found to uninstall at BEA home: ["
                        + home
                        + "] and installation dir: ["
                        + instDirProp
                        + "]");
                return goExit(_iProxy.getI18nString(_namespace, "UninstallerInitTask.error.nothing.to.uninstall"), 0, false);

            case 1 :
                ProductAlias alias = (ProductAlias) aliases.get(0);
                _log.info("Only one product alias present [" + alias.getId() + " " + alias.getVersion() + "] selecting...");
                _iProxy.storeObject(_namespace, ALIAS_SELECTION_REQUIRED_KEY, String.valueOf(Boolean.FALSE));

                // store the selected alias for later
                _iProxy.storeObject(_namespace, ALIAS_STORE_KEY, aliases.get(0));
                break;

            default :
                _log.info("More than one product alias present, user selection required...");
                if (_log.isDebugEnabled()) {
                    for (Iterator it = aliases.iterator(); it.hasNext();) {
                        // Reuses the alias variable declared in case 1, which stays in scope
                        // because all cases share the switch body.
                        alias = (ProductAlias) it.next();
                        _log.debug(
                            "Product Alias: ["
                                + alias.getId()
                                + " - "
                                + alias.getVersion()
                                + "] "
                                + alias);
                    }
                }
                _iProxy.storeObject(_namespace, ALIAS_SELECTION_REQUIRED_KEY, String.valueOf(Boolean.TRUE));

                // store the list for later
                _iProxy.storeObject(_namespace, ALIAS_CANDIDATES_KEY, aliases);
                break;
        }
        
        // check bsu override
        String bsu = System.getProperty("bsu.downgrade.from");
        _log.info("BSU option passed = [" + bsu + "]");
        
        if (bsu!=null){
        	// Expects "id:version" with underscores for spaces, e.g. "My_Product:1.0" gives id "My
        	// Product" and version "1.0".
        	bsu = bsu.replaceAll("_", " ");
        	int delim = bsu.indexOf(":");
        	// The split is at the first colon, and delim > 0 rejects an empty id; a value with no
        	// colon is ignored.
        	if (delim > 0){
        		String aliasName = bsu.substring(0,delim); 
        		String aliasVersion = bsu.substring(delim+1);

        		_log.debug("# of aliases to match = " + aliases.size());
        		
        		// Only the filtered aliases can match; with no match the stores made by the switch
        		// stay as they are.
        		for (int i=0; i<aliases.size(); i++){
    				ProductAlias alias = (ProductAlias)aliases.get(i);
    				_log.debug("trying to match with Alias [" + alias.getId() + ":" 
    					+ alias.getVersion() + "]");
    				
    				if ( alias.getId().equals(aliasName) 
    					 && alias.getVersion().equals(aliasVersion)){
    					
    					_log.info("Selecting the ProductAlias passed in by BSU [" 
    						+ alias.getId() + " " + alias.getVersion() + "] ...");
    					
    					// In the two-or-more case the candidate list stays stored, but this flag
    					// now marks the selection as already made.
    					_iProxy.storeObject(_namespace, ALIAS_SELECTION_REQUIRED_KEY, String.valueOf(Boolean.FALSE));

                        // store the selected alias for later
                        _iProxy.storeObject(_namespace, ALIAS_STORE_KEY, alias);
                        break;
                        
    				}
    			}
        	}	
        }

        return goNext(true);
    }

}
