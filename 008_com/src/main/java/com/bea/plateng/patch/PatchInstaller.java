/*
 * Installs requested patches into a patch target, in two phases. The static install entry clears
 * the shared static results and builds an installer. Validation resolves each id to catalog
 * details, an archive and target profiles, warns about copies already installed and expands patch
 * sets into their parts. The supplied validator then checks the pending patches, and each one is
 * installed in insertion order by per-kind installers, with backup, registration and rollback on
 * failure. Progress goes to observers as state objects, and the installed list, failed patch and
 * rollback flag are static, so every install call shares them.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.logging.LogWriter;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.bak.PatchBackupManager;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.gui.ProgressDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

public class PatchInstaller extends Observable {

    /**
     * Resource bundle keys; validatePatchId and validatePatchArchive look each one up with
     * ResourceBundleManager.getString to build the text of a PatchException.
     */
    static final String ERROR_MISSING = "PatchInstaller.install.error.archive.missing";

    static final String ERROR_INVALID_ID = "PatchInstaller.install.error.invalid";

    static final String ERROR_TARGET = "PatchInstaller.install.error.install.target";

    static final String ERROR_REQUIRED = "PatchInstaller.install.error.install.required";

    static final String ERROR_ACTUAL = "PatchInstaller.install.error.install.actual";

    static final String ERROR_INVALIDATED = "PatchInstaller.error.invalid.patch";

    static final String ERROR_PLATFORM = "PatchInstaller.error.wrong.platform";

    private static Log _log = LogFactory.getLog(PatchInstaller.class);

    //A list of installed patches. This list will be cleared with each new 'install' 
    //call and items will be added to the list as they are installed. Thus, after a
    //successful 'install' it should contain all of the installed patches.
    private static List<PatchDetail> _installedPatches = null;

    /**
     * Reset to true by each install; becomes false when restoring the backup manifest throws or an
     * installer's rollback returns false, and then stays false for the rest of that rollback.
     */
    private static boolean _rollbackSuccessful = true;

    /**
     * Set by installPatches to the patch whose installation threw; null after a reset or a fully
     * successful run.
     */
    private static PatchDetail _failedPatch = null;

    /**
     * Static, so the same DEBUG log observer is attached to every installer instance.
     */
    private static Observer _logObserver = new PatchInstallationObserver(new LogWriter(_log, "DEBUG"));

    private IPatchTarget _target;

    /**
     * Ids exactly as supplied; validatePatchId trims and upper-cases each one before lookup.
     */
    private Collection<String> _patches;

    private IPatchInstallValidator _validator;

    /**
     * Second record of the observers added here, so propagateObservers can attach them to each
     * per-kind installer.
     */
    private Collection<Observer> _observers = new ArrayList<Observer>();

    /**
     * Pending patches mapped to their archives. Insertion order is install order, so a patch set's
     * own entry comes before the entries of its constituents.
     */
    private Map<PatchDetail, PatchArchive> _patchMap = new LinkedHashMap<PatchDetail, PatchArchive>();

    /**
     * Profiles each pending patch goes into; a product-scoped constituent shares the same
     * collection instance as its patch set.
     */
    private Map<PatchDetail, Collection<String>> _profileMap = new LinkedHashMap<PatchDetail, Collection<String>>();

    /**
     * Fields are assigned first, then a null target, a null or empty id list or a null validator
     * is rejected with PatchException.
     */
    private PatchInstaller(IPatchTarget target, Collection<String> patches, IPatchInstallValidator validator)
            throws PatchException {
        _target = target;
        _patches = patches;
        _validator = validator;
        if (_target == null)
            throw new PatchException("PatchTarget may not be null.");
        if (_patches == null || _patches.isEmpty())
            throw new PatchException("No patches were specified for installation.");
        if (_validator == null)
            throw new PatchException("A IPatchInstallValidator must be supplied for patch validation.");
    }
    
    /**
     * Null before the first install call; each install starts it as an empty list, so a run that
     * fails validation leaves it empty.
     */
    public static List<PatchDetail> getInstalledPatches() {
        return _installedPatches;
    }
    
    public static boolean wasRollbackSuccessful() {
        return _rollbackSuccessful;
    }
    
    public static PatchDetail getFailedPatch(){
        return _failedPatch;
    }

    /**
     * Also records the observer so that per-kind installers built later get it too; observers
     * added after installPatches has begun miss those already built.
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

    /**
     * Wraps the single patch's id in a one-element list and delegates to the collection overload.
     */
    public static void install(IPatchTarget target, PatchDetail patch, IPatchInstallValidator validator,
            Observer observer, JFrame frame) throws Exception {
        Collection<String> patches = new ArrayList<String>();
        patches.add(patch.getId());
        install(target, patches, validator, observer, frame);
    }

    /**
     * Results are reset before anything else, so even a constructor failure leaves the results
     * cleared. When validation returns false the method returns without notifying anyone. With no
     * frame, patches install on the calling thread; otherwise the Callable runs inside a progress
     * dialog, and a false result becomes a PatchInstallationException.
     */
    public static void install(final IPatchTarget target, Collection<String> patches,
            IPatchInstallValidator validator, Observer observer, JFrame frame) throws PatchException,
            PatchInstallationException {
        //Reset the results of any previous installation.
        _rollbackSuccessful = true;
        _failedPatch = null;
        _installedPatches = new ArrayList<PatchDetail>();
        
        // Constructor and object-store errors are thrown before the try, so observers get no
        // failure notice for them.
        final PatchInstaller installer = new PatchInstaller(target, patches, validator);
        PatchInstallationHelper.loadObjectStore(target);
        // The log observer is added first, so it hears each state before the caller's observer.
        installer.addObserver(_logObserver);
        if (observer != null)
            installer.addObserver(observer);
        try {
            if (!(installer.validate()))
                return;
            if (frame == null)
                installer.installPatches();
            else {
                Callable c = new Callable() {
                    public Object call() throws Exception {
                        installer.installPatches();
                        return true;
                    }
                };
                boolean success = (Boolean) ProgressDialog.showProgressDialog(null, ResourceBundleManager
                        .getString("PatchInstaller.install.progress.dialog.title"), ResourceBundleManager
                        .getString("PatchInstaller.install.progress.dialog.message"), c, 0L, false);
                if (!success)
                    throw new PatchInstallationException();
            }
        } catch (Exception e) {
            // Observers get the failure state before the exception is rethrown. PatchException and
            // PatchInstallationException pass through unchanged, and anything else is wrapped.
            installer.notify(PatchInstallState.patch_install_failed.setException(e));
            if (e instanceof PatchException)
                throw (PatchException) e;
            else if (e instanceof PatchInstallationException)
                throw (PatchInstallationException) e;
            else
                throw new PatchInstallationException(e);
        }
    }

    /**
     * Resolves every id, throwing on the first bad one. Not-yet-installed patches are recorded in
     * the two maps, and installed ones only produce warnings. Returns the validator's verdict when
     * anything is pending, else true. Example: ids p1 and p2 with p1 already in the current
     * profile; p1 warns, only p2 is recorded and passed to the validator.
     */
    protected boolean validate() throws PatchException {
        List<PatchDetail> needValidation = new ArrayList<PatchDetail>();

        for (String pid : _patches) {
            PatchDetail detail = validatePatchId(pid);
            PatchArchive archive = validatePatchArchive(detail);

            Collection<String> profiles = new ArrayList<String>();
            PatchProfile currentProfile = _target.getProfile();
            String profile = null;
            // A product-scoped patch targets every profile of the target and leaves profile null;
            // that null is what the installed check, the warnings and patchSetValidation then
            // receive.
            if (PatchInstallationHelper.isProductScoped(detail, _target, false)) {
                //add them all
                profiles.addAll(_target.getProfiles().keySet());

            }
            else {
                profile = currentProfile.getName();
                profiles.add(profile);
            }

            if (PatchRegistryHelper.isPatchInstalled(_target, detail.getId(), profile)) {
                //check to see if variable scoped patch
                installedPatchValidationActions(detail, currentProfile, profile);
            }
            else {
                //add to list of patches that need to be validated
                nonInstalledPatchValidationActions(detail, archive, profiles, profile, needValidation);
            }
        }

        if (!_patchMap.isEmpty()) {
            return _validator.validate(_target, needValidation, PatchInstallationHelper
                    .reverseCollectionMap(_profileMap));
        }
        else
            return true;
    }

    /**
     * A variable-scoped patch in the default profile must be registered under that profile's own
     * name, or a PatchException is thrown. The check uses the current profile because profile may
     * be null here. In every other case only a warning is sent.
     */
    private void installedPatchValidationActions(PatchDetail detail, PatchProfile currentProfile, String profile)
            throws PatchException {
        if (detail.getScope().isVariableScoped()) {

            if (currentProfile.isDefaultProfile()) {
                if (!PatchRegistryHelper.isPatchInstalled(_target, detail.getId(), currentProfile.getName()))
                    throw (new PatchException(ResourceBundleManager
                            .getString("PatchInstaller.install.error.variable.scope")));
            }

        }
        notify(PatchInstallState.installed_warning.setText(detail.getId()).setText2(profile));
    }

    /**
     * A patch set's own entry is recorded but not added to needValidation; only its constituents,
     * or a plain patch, are handed to the validator.
     */
    private void nonInstalledPatchValidationActions(PatchDetail detail, PatchArchive archive,
            Collection<String> profiles, String profile, List<PatchDetail> needValidation) throws PatchException {

        _patchMap.put(detail, archive);
        _profileMap.put(detail, profiles);
        if (detail.isPatchSet()) {
            patchSetValidation(detail, profile, profiles, needValidation);
        }
        else
            needValidation.add(detail);

    }

    /**
     * Each constituent id is validated like a top-level id. A product-scoped constituent is
     * checked only against profile. Any other constituent keeps just the profiles that lack it.
     * Example: profiles A and B, constituent already in A; it warns for A and is recorded with B
     * only. If every profile has it, nothing is recorded.
     */
    private void patchSetValidation(PatchDetail detail, String profile, Collection<String> profiles,
            List<PatchDetail> needValidation) throws PatchException {

        // Assumes every detail that reports isPatchSet is a ComboPatchDetail; any other would
        // throw ClassCastException.
        ComboPatchDetail cpDetail = (ComboPatchDetail) detail;
        for (String cpid : cpDetail.getPatchSequences().keySet()) {
            PatchDetail cdetail = validatePatchId(cpid);
            PatchArchive carchive = validatePatchArchive(cdetail);
            if (PatchInstallationHelper.isProductScoped(cdetail, _target, false)) {
                if (PatchRegistryHelper.isPatchInstalled(_target, cpid, profile)) {
                    notify(PatchInstallState.installed_warning.setText(cpid).setText2(profile));
                }
                else {
                    _patchMap.put(cdetail, carchive);
                    _profileMap.put(cdetail, profiles);
                    needValidation.add(cdetail);
                }
            }
            else {

                Collection<String> constitProfiles = new ArrayList<String>();
                for (String prof : profiles) {
                    if (PatchRegistryHelper.isPatchInstalled(_target, cpid, prof)) {
                        notify(PatchInstallState.installed_warning.setText(cpid).setText2(prof));
                    }
                    else {
                        constitProfiles.add(prof);
                    }
                }
                if (!constitProfiles.isEmpty()) {
                    _patchMap.put(cdetail, carchive);
                    _profileMap.put(cdetail, constitProfiles);
                    needValidation.add(cdetail);
                }
            }
        }

    }

    /**
     * Example: " p12 " becomes "P12". An id unknown to the target but present in the full catalog
     * belongs to another product, so the error names the required product and version next to the
     * target's. An id unknown to both is reported as invalid.
     */
    protected PatchDetail validatePatchId(String pid) throws PatchException {
        String patchId = pid.trim().toUpperCase();
        PatchDetail detail = PatchClientHelper.getPatchDetail(_target, patchId);
        if (detail == null) {
            detail = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getPatchCatalog())
                    .get(patchId);
            if (detail != null) {
                // Element 0 is used as the product name and element 1 as its version in the
                // message below.
                String prodInfo[] = PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance()
                        .getPatchCatalog(), detail);
                throw (new PatchException(ResourceBundleManager.getString(ERROR_TARGET)
                        + " "
                        + patchId
                        + "\n"
                        + ResourceBundleManager.getString(ERROR_REQUIRED)
                        + " "
                        + prodInfo[0]
                        + " "
                        + prodInfo[1]
                        + "\n"
                        + ResourceBundleManager.getString(ERROR_ACTUAL)
                        + " "
                        + _target.getPatchTargetName()
                        + " "
                        + _target.getPatchTargetVersion()));
            }
            else
                throw (new PatchException(ResourceBundleManager.getString(ERROR_INVALID_ID) + " " + patchId));
        }
        // Patches listed as invalid are rejected even though they resolved.
        if (PatchSystem.getInstance().getInvalidPatches().containsValue(detail)) {
            throw (new PatchException(ResourceBundleManager.getString(ERROR_INVALIDATED)));
        }
        if (!PatchCatalogHelper.patchForThisPlatform(detail))
            throw (new PatchException(ResourceBundleManager.getString(ERROR_PLATFORM)));

        return detail;
    }

    protected PatchArchive validatePatchArchive(PatchDetail detail) throws PatchException {
        PatchArchive archive = PatchInstallationHelper.getPatchArchive(detail);
        if (archive == null)
            throw (new PatchException(ResourceBundleManager.getString(ERROR_MISSING) + " " + detail.getId()));
        return archive;
    }

    /**
     * Patches installed earlier in the loop stay installed and listed when a later one fails; only
     * the failing patch is recorded in _failedPatch. Patch-set entries get a start notice but no
     * success notice, yet are still added to the installed list.
     */
    protected void installPatches() throws PatchException, PatchInstallationException {

        for (PatchDetail detail : _patchMap.keySet()) {
            if (!detail.isPatchSet()) {
                notify(PatchInstallState.installing_patch.setText(detail.getId()));
            }
            else
                notify(PatchInstallState.installing_patchset.setText(detail.getId()));

            try {
                installPatch(_patchMap.get(detail), _profileMap.get(detail));
            } catch (Exception e) {
                _failedPatch = detail;
                if (e instanceof PatchException)
                    throw (PatchException) e;
                else if (e instanceof PatchInstallationException)
                    throw (PatchInstallationException) e;
                else
                    throw new PatchInstallationException(e);
            }

            if (!detail.isPatchSet())
                notify(PatchInstallState.patch_install_successful);
            
            _installedPatches.add(detail);
        }
    }

    /**
     * Builds one installer per kind the descriptor declares, always in the order classpath,
     * module, file, shared archive. installPatch backs up, installs, rolls back and cleans up in
     * this same order.
     */
    private IPatchInstaller[] getPatchInstallers(PatchArchive archive, Collection<String> profiles,
            PatchBackupManifest manifest) {
        List<IPatchInstaller> installers = new ArrayList<IPatchInstaller>();

        if (archive.getDescriptor().hasClasspathDescription()) {
            ClasspathPatchInstaller cpInstaller = new ClasspathPatchInstaller(_target, archive, profiles, manifest);
            propagateObservers(cpInstaller);
            installers.add(cpInstaller);
        }
        if (archive.getDescriptor().hasModuleDescription()) {
            ModulePatchInstaller cpInstaller = new ModulePatchInstaller(_target, archive, profiles, manifest);
            propagateObservers(cpInstaller);
            installers.add(cpInstaller);
        }
        if (archive.getDescriptor().hasFileDesription()) {
            FilePatchInstaller fileInstaller = new FilePatchInstaller(_target, archive, profiles, manifest);
            propagateObservers(fileInstaller);
            installers.add(fileInstaller);
        }
        if (archive.getDescriptor().hasSharedArchiveDesription()) {
            SharedArchivePatchInstaller sharedArchiveInstaller = new SharedArchivePatchInstaller(_target, archive,
                    profiles, manifest);
            propagateObservers(sharedArchiveInstaller);
            installers.add(sharedArchiveInstaller);
        }

        return installers.toArray(new IPatchInstaller[installers.size()]);
    }

    /**
     * Each patch gets its own backup manager. For a non-set archive each installer backs up then
     * installs before the next starts. A patch-set archive changes no files here and only saves
     * the manifest and registers. Any Throwable, Errors included, restores the manifest and rolls
     * back every installer, even ones that never ran.
     */
    private void installPatch(PatchArchive archive, Collection<String> profiles) throws PatchException,

    PatchInstallationException {

        PatchBackupManager backupManager = null;
        try {
            // A failure here is thrown before any file changes, so no rollback is needed.
            backupManager = new PatchBackupManager(_target);
        } catch (Exception e) {
            _log.error("Error getting patch backup manifest.", e);
            throw new PatchInstallationException(e);
        }

        // Built outside the try so that the rollback loop below can reach them.
        IPatchInstaller[] installers = getPatchInstallers(archive, profiles, backupManager.getManifest());
        try {
            if (!archive.isPatchSet()) {
                notify(PatchInstallState.installing_patch_archive.setText(archive.getPatchJar().getPath()));
                for (IPatchInstaller installer : installers) {
                    installer.backup();
                    installer.install();
                }
            }
            try {
                backupManager.save();
            } catch (Exception e) {
                _log.error("Error saving patch backup manifest.", e);
                throw new PatchInstallationException(e);
            }

            // Registration comes after the manifest is saved, so a registry failure still rolls
            // back with a saved backup.
            PatchRegistryHelper.registerPatch(_target, archive, profiles);

            for (IPatchInstaller installer : installers) {
                installer.cleanup();
            }
        } catch (Throwable t) {
            try {
                backupManager.restore();
            } catch (Exception e) {
                _log.error("Unable to restore Patch Backup Manifest.", e);
                _rollbackSuccessful = false;
            }
            
            // Once the flag is false, later rollbacks still run but their results are ignored;
            // each installer is cleaned up either way.
            for (IPatchInstaller installer : installers) {
                if  (!_rollbackSuccessful)
                    installer.rollback();
                else
                    _rollbackSuccessful = installer.rollback();
                installer.cleanup();
            }
            if (t instanceof PatchException)
                throw (PatchException) t;
            else if (t instanceof PatchInstallationException)
                throw (PatchInstallationException) t;
            else
                throw new PatchInstallationException(t);
        }
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first, so every state
     * passes through here.
     */
    private void notify(PatchInstallState state) {
        setChanged();
        notifyObservers(state);
    }
}
