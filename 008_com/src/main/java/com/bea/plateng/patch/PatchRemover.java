/*
 * Removes installed patches from a patch target in two phases. validate resolves the requested ids
 * against the target's patch catalog and warns about and skips unknown or uninstalled ones. It
 * expands each patch set into its constituent patches in reversed order and records, per patch,
 * the profiles to remove it from and whether to unregister it fully. removePatches then handles
 * each patch through removePatch, which runs a file remover and a classpath remover through
 * prepare, remove and cleanup, saves the backup manifest, updates the registry and calls the core
 * engine for modules no profile still uses; a failure restores the manifest and rolls back every
 * remover. Progress goes to observers as PatchInstallState values, and the outcome of the latest
 * remove call is kept in static fields read through the static getters.
 */
package com.bea.plateng.patch;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.gpr.modpatch.ModulePatchListManager;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.logging.LogWriter;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.bak.PatchBackup;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManager;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;
import com.bea.plateng.patch.dao.reg.PatchInstallEntry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Scanner;
import java.util.Set;

/**
 * Callers use the static remove methods, which build a private instance, attach observers and run
 * validate and then removePatches on it.
 */
public class PatchRemover extends Observable
{
	private static Log _log = LogFactory.getLog(PatchRemover.class);
    /**
     * Shared by every instance; each remover gets it first, so every notification is also written
     * to the class log at DEBUG level.
     */
    private static Observer _logObserver = new PatchInstallationObserver(new LogWriter(_log, "DEBUG"));
    
    /**
     * Mirrors the observers added through addObserver, because Observable gives no access to its
     * own list; propagateObservers passes these on to the per-patch removers.
     */
    private Collection<Observer> _observers = new ArrayList<Observer>();

    private IPatchTarget _target;

    /**
     * These three are static, so each call to remove(Collection) resets them and overwrites the
     * results of any earlier call.
     */
    private static List<PatchDetail> _removedPatches;
    private static boolean _rollbackSuccessful = true;
    private static PatchDetail _failedPatch = null;
    
    private Collection<String> _patchIds;

    /**
     * Built by validate in removal order: a patch set comes first, followed by its constituents in
     * reversed sequence order.
     */
    private List<PatchDetail> _patches;
    private IPatchInstallValidator  _validator;
    /**
     * Constituents of a patch set share the set's profile collection.
     */
    private Map<PatchDetail, Collection<PatchProfile>> _profileMap = new HashMap<PatchDetail, Collection<PatchProfile>>();
    /**
     * True means the patch is unregistered from every profile; false means only the current
     * profile's registration is removed.
     */
    private Map<PatchDetail, Boolean> _fullyRemove = new HashMap<PatchDetail, Boolean>();
    
    /**
     * Fields are assigned first and then checked, so a null target, a null or empty id list, or a
     * null validator fails with a localized PatchException before any work starts.
     */
    private PatchRemover(IPatchTarget target, Collection<String> patches, IPatchInstallValidator validator)
        throws PatchException
    {
        _target = target; 
        _patchIds = patches;
        _validator = validator;

        //
        // Throw exceptions for missing required parameters
        //
        if (_target == null)
        {
            throw new PatchException(ResourceBundleManager.getString("PatchRemover.exception.target.null"));
        }
        if ((_patchIds == null) || (_patchIds.isEmpty()))
        {
            throw new PatchException(ResourceBundleManager.getString("PatchRemover.exception.patchlist.empty"));
        }
        if (_validator == null)
        {
            throw new PatchException(ResourceBundleManager.getString("PatchRemover.exception.validator.null"));
        }
    }
    
    /**
     * Wraps the single patch's id in a list and delegates, so it behaves exactly like the
     * collection form.
     */
    public static void remove(IPatchTarget target, PatchDetail patch, IPatchInstallValidator validator, Observer observer) throws Exception
    {
    	Collection<String> patches = new ArrayList<String>();
    	patches.add(patch.getId());
    	
    	remove(target, patches, validator, observer);
    		
        
    }
    
    /**
     * Validation returning false ends the call normally with nothing removed. Any exception is
     * reported as remove_failed and rethrown, with exceptions other than the two declared types
     * wrapped in PatchRemovalException.
     */
    public static void remove(IPatchTarget target, Collection<String> patches, IPatchInstallValidator validator, Observer observer) throws PatchRemovalException, PatchException
    {
    	// Reset before the constructor runs, so even an argument error leaves empty results rather
    	// than those of a previous call.
    	_rollbackSuccessful = true;
    	_removedPatches = new ArrayList<PatchDetail>();
    	_failedPatch = null;
    	
        PatchRemover remover = new PatchRemover(target, patches, validator);
        remover.addObserver(_logObserver);
        if (observer != null)
        {
            remover.addObserver(observer);
        }
        try
        {
            if (remover.validate())
            {
                remover.removePatches();
            }
        }
        catch (Exception e)
        {
            remover.notify(PatchInstallState.remove_failed.setException(e));
            if (e instanceof PatchException)
            {
                throw (PatchException)e;
            }
            else if (e instanceof PatchRemovalException)
            {
                throw (PatchRemovalException)e;
            }
            else
            {
                throw new PatchRemovalException(e);
            }
        }
    }
    
    public static List<PatchDetail> getRemovedPatches() {return _removedPatches;}
    public static boolean wasRollbackSuccessful() {return _rollbackSuccessful;}
    public static PatchDetail getFailedPatch() {return _failedPatch;}
    
    /**
     * Returns true without consulting the validator when none of the requested ids is installed;
     * otherwise the validator's answer decides whether removal proceeds.
     */
    public boolean validate()
    {
        Map<String,PatchDetail> allDetails = PatchClientHelper.getAllPatchDetails(_target);
        _patches = new ArrayList<PatchDetail>();
        ArrayList<PatchDetail> needValidation = new ArrayList<PatchDetail>();

        for (String id : _patchIds)
        {
            // Ids are trimmed and upper-cased before lookup, so " abc " and "ABC" resolve to the
            // same catalog entry.
            PatchDetail detail = allDetails.get(id.trim().toUpperCase());
            if (detail == null)
            {
                notify(PatchInstallState.remove_warning_notexist.setText(id));
            }
            else
            {
                if ( ! PatchRegistryHelper.isPatchInstalled(_target, detail.getId(), null))
                {
                    notify(PatchInstallState.remove_warning_notinstalled.setText(id));
                }
                else
                {
                	String profile = null;
                    Collection<PatchProfile> profiles = new ArrayList<PatchProfile>();
                    // A product-scoped patch is removed from every profile of the target and
                    // always unregistered completely.
                    if (PatchInstallationHelper.isProductScoped(detail, _target, true))
                    {
                        profiles = _target.getProfiles().values();
                        _log.debug("Coming here to set fully remove true");
                        _fullyRemove.put(detail, true);
                        
                    }
                    else
                    {
                        // Otherwise only the current profile is used. Example: registry profiles
                        // [Default, Custom] with current profile Default leaves profList [Custom],
                        // which is not empty, so only Default's registration is dropped.
                        profile = _target.getProfile().getName();
                        profiles.add(_target.getProfile());
                        PatchInstallEntry installEntry = PatchRegistryHelper.getPatchInstallEntry(_target, detail.getId());
                        // if any profiles other than current profile, do not fully remove the patch irrespective of whether removal is
                        // invoked from protocol framework or icp
                        ArrayList<String> profList = new ArrayList<String>(Arrays.asList(installEntry.getProfiles()));
                        for (PatchProfile p : profiles) 
                        {
                        	profList.remove(p.getName());
                        }
                        _log.debug("Coming here1 to set fully remove " + profList.isEmpty());
                        _fullyRemove.put(detail, profList.isEmpty());
                    }
                    // For product-scoped patches profile is still null here, so this repeats the
                    // check above; otherwise it confirms the patch is installed in the current
                    // profile.
                    if ( ! PatchRegistryHelper.isPatchInstalled(_target, detail.getId(), profile))
                    {
                        notify(PatchInstallState.remove_warning_notinstalled.setText(id).setText2(profile));
                    }
                    else
                    {
                        // Only patches that pass both checks are queued for removal.
                        _patches.add(detail);
                        _profileMap.put(detail, profiles);
                        if (detail.isPatchSet())
                        {
                            // Constituent ids come from the set's sequence map keys, so the order
                            // reversed below is that map's iteration order.
                            Map<String,PatchSequence> seq = ((ComboPatchDetail)detail).getPatchSequences();
                            List<PatchDetail> conDetails = new ArrayList<PatchDetail>();
                            for (String pid : seq.keySet())
                            {
                                conDetails.add(allDetails.get(pid));
                            }
                            // The combo patch removals should be in the reverse order
                            Collections.reverse(conDetails);
                            for (PatchDetail pd : conDetails)
                            {
                                _patches.add(pd);
                                _profileMap.put(pd, profiles);
                                // The patch set itself is not sent to the validator; only its
                                // constituents and plain patches are.
                                needValidation.add(pd);
                                _log.debug("Coming here2 to set fully remove true");
                                // Constituents are always fully unregistered, whatever the scope
                                // decided for the set.
                                _fullyRemove.put(pd, true);
                            }
                        }
                        else
                        {
                            needValidation.add(detail);
                        }
                    }
                }
            }
        }
        if ( ! _patches.isEmpty())
        {
            Map<String, Collection<PatchDetail>> validationProfileMap = new HashMap<String, Collection<PatchDetail>>();
            // Turns patch→profiles into profile→patches, then re-keys by profile name as the
            // validator expects; this map still includes patch sets.
            Map<PatchProfile, Collection<PatchDetail>> tmpMap = PatchInstallationHelper.reverseCollectionMap(_profileMap);
            for (PatchProfile profile : tmpMap.keySet())
            {
                validationProfileMap.put(profile.getName(), tmpMap.get(profile));
            }
            return _validator.validate(_target, needValidation, validationProfileMap);
        }
        return true;
    }
    
    /**
     * Stops at the first failure, recording it as the failed patch; patches removed earlier in
     * this call stay removed and remain listed. Patch sets announce removing_patchset and get no
     * remove_successful notice.
     */
    public void removePatches() throws PatchRemovalException, PatchException
    {
        for (PatchDetail detail : _patches)
        {
            if (detail.isPatchSet())
            {
                notify(PatchInstallState.removing_patchset.setText(detail.getId()));
            }
            else
            {
                notify(PatchInstallState.removing_patch.setText(detail.getId()));
            }
            try
            {
                removePatch(detail);
            }
            catch (Exception e)
            {
                notify(PatchInstallState.remove_failed.setException(e));
                _failedPatch = detail;
                if (e instanceof PatchException)
                {
                    throw (PatchException)e;
                }
                else if (e instanceof PatchRemovalException)
                {
                    throw (PatchRemovalException)e;
                }
                else
                {
                    throw new PatchRemovalException(e);
                }
            }
            _removedPatches.add(detail);
            if ( ! detail.isPatchSet())
            {
                notify(PatchInstallState.remove_successful.setText(detail.getId()));
            }
        }
        // Whatever cleanupPatchSets returns is appended to the removed list, but only after at
        // least one removal succeeded.
        if(_removedPatches.size() > 0)
        {
            _removedPatches.addAll(PatchInstallationHelper.cleanupPatchSets(_target));
        }
    }
    
    /**
     * The file remover comes first and the classpath remover second; prepare, remove, rollback and
     * cleanup all follow this array order. Both share the patch's profiles and full-removal flag.
     */
    private IPatchRemover[] getPatchRemovers(PatchDetail detail, PatchBackupManifest manifest)
    {
    	_log.debug("_fullyRemove.get(detail) " + _fullyRemove.get(detail) );
        FilePatchRemover fileRemover = new FilePatchRemover(_target, detail, _profileMap.get(detail), manifest, _fullyRemove.get(detail));
        ClasspathPatchRemover clsRemover = new ClasspathPatchRemover(_target, detail, _profileMap.get(detail), manifest,_fullyRemove.get(detail));
                
        // Observers are copied so the removers' own notifications reach the same listeners.
        propagateObservers(fileRemover);
        propagateObservers(clsRemover);
        return new IPatchRemover[] {fileRemover, clsRemover};
    }

    private void removePatch(PatchDetail  detail) throws PatchRemovalException, PatchException
    {
        // If this is a patch set simply remove the reference from the registry.
        //
        if (detail.isPatchSet())
        {
            // A patch set has no files of its own; its constituents follow it in the list and are
            // removed separately.
            updateRegistry(detail);
            return;
        }
        
        PatchBackupManager backupManager = null;
        Map<String, Set<String>> targetToPatchProfileMap = null;
        try
        {
            backupManager = new PatchBackupManager(_target);
            Map<String, List<PatchBackup>> patchBackups = backupManager.getManifest().getPatchBackups();
            // Maps each module target path to patch profiles, taken from the backups before
            // removal; callCoreEngineRemove uses it afterwards.
            targetToPatchProfileMap = PatchBackupHelper.getModuleTargetToPatchProfileMap(_target, patchBackups);
        }
        catch (Exception e)
        {
            _log.error("Error getting patch backup manifest.", e);
            throw new PatchRemovalException(e);
        }
        
        // The removers get the same manifest object that the backup manager later saves or
        // restores.
        IPatchRemover[] removers = getPatchRemovers(detail, backupManager.getManifest());
        try
        {
            // Prepare all removers to remove a patch. For file based removers this is a no-op.
            // For classPath removers this ensures that online servers cannot access the files and
            // that the classPath is in a good state.
            //
            for (IPatchRemover remover : removers)
            {
                // A prepare failure is rethrown before any remover has removed anything, so
                // neither manifest restore nor rollback is attempted.
                remover.prepare();
            }
        }
        catch (PatchRemovalException e)
        {
            _log.error("Error encountered preparing to remove patch.");
            throw e;
        }

        try
        {
            for (IPatchRemover remover : removers)
            {
                remover.remove();
            }
            try
            {
                // The manifest is saved only after every remover succeeded; a save failure is
                // rethrown as PatchInstallationException and lands in the rollback handler below.
                backupManager.save();
            }
            catch (Exception e)
            {
                _log.error("Error saving patch backup manifest.", e);

                //
                // Rollback the files affected by this patch's removal.
                //
                throw new PatchInstallationException(e);
            }
            // Runs after the manifest save, so a registry failure here also rolls back the files.
            updateRegistry(detail);
            // Do post patch removal cleanup within the context of the active server classpath.
            //
            for (IPatchRemover remover : removers) 
            {
                remover.cleanup();
            }
            
            // The core engine call is inside the same try, so an IOException from it also triggers
            // the rollback.
            if (!targetToPatchProfileMap.isEmpty())
            {
            	callCoreEngineRemove(targetToPatchProfileMap, _target);
            }
        }
        catch (Throwable t)
        {
            // Rollback restores the manifest first; a restore failure marks the rollback
            // unsuccessful but every remover is still rolled back and cleaned up.
            _log.error("Error encountered removing patch.");
            try
            {
                backupManager.restore();
            }
            catch (Exception e)
            {
                _log.error("Unable to restore Patch Backup Manifest.", e);
                _rollbackSuccessful = false;
            }
            for (IPatchRemover remover : removers)
            {
                //
                // Once a rollback has failed, keep rolling back but stop tracking the result
                //
                if ( ! _rollbackSuccessful)
                {
                    remover.rollback();
                }
                else
                {
                   _rollbackSuccessful =  remover.rollback();
                }
                
                // Do a post rollback cleanup within the context of the active server classPath.
                //
                remover.cleanup();
            }

            // The two declared exception types are rethrown as they are; anything else, including
            // Errors, is wrapped in PatchRemovalException.
            if (t instanceof PatchException)
            {
                throw (PatchException)t;
            }
            else if (t instanceof PatchRemovalException)
            {
                throw (PatchRemovalException)t;
            }
            else
            {
                throw new PatchRemovalException(t);
            }
        }
    }
    
    /**
     * Call Core Engine to remove patch
     * 
     * @param moduleTargetToPatchProfileMap Map of module target as key and set of patch profiles as value
     * @param patchTarget PatchTarget instance for the patch target being processed
     * 
     * @throws IOException If the canonical path of the patch directory can't be resolved
     */
    private void callCoreEngineRemove(Map<String, Set<String>> moduleTargetToPatchProfileMap, IPatchTarget patchTarget) 
    throws IOException {
        // Mutates the profile sets of the map it is given, shrinking each to the profiles still
        // present in the patch registry.
        _log.debug("Inside callCoreEngineRemove");

        
        // Iterate patch profiles and call CE remove from each patch profile
        // We do not know if the module file came from a patch profile being removed, so check
        // patch registry to check if the patch profile being removed is there in it or not.
        // If patch profile being removed is there in patch registry, do not call CE remove for it.
        Set<String> patchProfileSetFromPatchReg = 
            PatchRegistryHelper.getPatchProfileSetFromPatchRegistry(patchTarget);
        _log.debug("patchProfileSetFromPatchReg: " + patchProfileSetFromPatchReg);

        _log.debug("moduleTargetToPatchProfileMap.isEmpty(): " + moduleTargetToPatchProfileMap.isEmpty());

        Set<String> moduleTargetSet = moduleTargetToPatchProfileMap.keySet();
        _log.debug("moduleTargetSet: " + moduleTargetSet);
        for (String moduleTarget : moduleTargetSet)
        {
            Set<String> patchProfileSet = moduleTargetToPatchProfileMap.get(moduleTarget);
            _log.debug("patchProfileSet: " + patchProfileSet);

            // keep only the profiles that are still in the patch registry
            Iterator it = patchProfileSet.iterator();
            // This keeps the profiles still registered; if none remain for a module target, that
            // module is no longer used by any profile and is removed.
            while ( it.hasNext() ) {
                String patchProfile = (String)it.next();
                if ( !patchProfileSetFromPatchReg.contains( patchProfile ) ) {
                    it.remove();
                }
            }

            _log.debug("patchProfileSet: " + patchProfileSet);
            if (patchProfileSet.isEmpty())
            {
                // determine profileName
                int profilesDirLength = (
                                            patchTarget.getPatchDir().
                                            getCanonicalPath().replace('\\', '/') + "/" + "profiles" + "/"
                                        ).length();
                String remain = moduleTarget.substring(profilesDirLength, 
                                                       moduleTarget.length());
                _log.debug("remain: " + remain);
                
                // Example: with remain "P/D/M", profileName is P, D is skipped and moduleName is
                // M. With fewer than three segments, Scanner.next throws NoSuchElementException,
                // which is not caught here and reaches the rollback handler in removePatch.
                Scanner sc = new Scanner(remain.replace('\\', '/'));
                sc.useDelimiter("/");
                String profileName = sc.next();
                sc.next();
                String moduleName = sc.next();
                
                try
                {
                    _log.debug("Calling remove patch for module: " + moduleName + " with profile: " + profileName);
                    ModuleFileInfo mfi = PatchInstallationHelper.getModuleFileInfo(patchTarget, moduleName);
                    
                    // Shearable modules use the BEA home directory as their base, others the
                    // product directory; this class's loader is passed for the engine's use.
                    ModulePatchListManager.getManager().removePatch(patchTarget.getPatchTargetName(),
                                                                   patchTarget.getPatchTargetVersion(),
                                                                   moduleName,
                                                                   (mfi.isShearable() ? patchTarget.getBeaHomeDir() : patchTarget.getProdDir()),
                                                                   (mfi.isShearable() ? true : false),
                                                                   profileName,
                                                                   PatchRemover.class.getClassLoader());
                    
                    // delete given module file from filesystem
                    File moduleFile = new File(moduleTarget);
                    // The module file is deleted only after the engine call returned normally; a
                    // failed delete is only logged.
                    if (moduleFile.exists() && moduleFile.isFile())
                    {
                        boolean isDeleted = moduleFile.delete();
                        if (!isDeleted)
                        {
                            _log.error("Unable to delete " + moduleTarget);
                        }
                    }
                    
                }
                catch (DataHandlerException dhe)
                {
                    // Failures for one module are logged and the loop goes on to the next module
                    // target.
                    _log.error("Got Exception: " + dhe.toString() + " when called  ModulePatchListManager.getManager().removePatch");
                }
                catch (PatchException pe)
                {
                    _log.error("Got Exception: " + pe.toString() + " when called  PatchInstallationHelper.getModuleFileInfo with module name: " + moduleName);
                }
            }
            
            
        }
        
    }
    
    private void updateRegistry(PatchDetail detail) throws PatchException
    {
        try
        {
            // Full removal unregisters the patch from every profile; otherwise only the current
            // profile's entry is dropped. Any Throwable becomes a PatchException so removePatch
            // can roll back.
            if ( _fullyRemove.get(detail))
            {
                PatchRegistryHelper.unregisterPatch(_target, detail);
            } else {
                PatchRegistryHelper.unregisterPatch(_target, detail, _target.getProfileName());   
            }
        }
        catch (Throwable t)
        {
            _log.error("Error updating patch registry.");
            
            //
            // Rollback the files affected by this patch's removal.
            //
            throw new PatchException(t);
        }

    }

    /**
     * Also records the observer for propagateObservers; a duplicate is ignored by Observable but
     * stored again in the list.
     */
    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        _observers.add(o);
    }

    private void propagateObservers(Observable obs) {
        for (Observer o : _observers) {
            obs.addObserver(o);
        }
    }
    
    private void notify(PatchInstallState state) {
        // setChanged is required, because Observable.notifyObservers does nothing unless the
        // object is marked as changed.
        setChanged();
        notifyObservers(state);
    }
}
