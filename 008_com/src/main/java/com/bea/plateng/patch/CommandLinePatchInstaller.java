package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Defines controls and text-output for patch installation and removal.
 *
 */
public class CommandLinePatchInstaller implements Observer {
    /**
     * Only debug and error output goes here; the user-facing text is printed to System.out or
     * carried in the thrown exception.
     */
    private static Log _log = LogFactory.getLog(CommandLinePatchInstaller.class);

    /**
     *  The ResourceBundle key for checking for conflicts with patches.
     */
    static final String CONFLICT_CHECK =
            "patchCommandLine.install.conflict.checking";

    /**
     *  The ResourceBundle key for identifying that no conflict exist.
     */
    static final String CONFLICT_NONE =
            "patchCommandLine.install.conflict.none";

    /**
     *  The ResourceBundle key for identifying that a conflict was detected.
     */
    static final String CONFLICT_DETECTED =
            "patchCommandLine.install.conflict.detected";

    /**
     *  The ResourceBundle key for identifying that a conflict was detected.
     */
    static final String CONFLICT_DETECTED_REMOVE =
            "patchCommandLine.remove.conflict.detected";

    /**
     *  The ResourceBundle key for identifying conflict details.
     */
    static final String CONFLICT_DETAILS =
            "patchCommandLine.install.conflict.detected.details";

    /**
     *  The ResourceBundle key for identifying details of a conflict
     */
    static final String PATCH = "patchCommandLine.install.conflict.patch";

    /**
     *  The ResourceBundle key for identifying details of prerequisite conflicts.
     */
    static final String CONFLICT_PREREQ =
            "patchCommandLine.install.conflict.detected.prereq";

    /**
     *  The ResourceBundle key for identifying details of prerequisite reverse conflicts.
     */
    static final String CONFLICT_PREREQ_REVERSE =
            "patchCommandLine.remove.conflict.detected.prereqrev";

    /**
     *  The ResourceBundle key for identifying details of prerequisite reverse
     *  conflicts where multiple profiles are specified.
     */
    static final String CONFLICT_PREREQ_REVERSE_PROFILE =
            "patchCommandLine.remove.conflict.detected.prereqrev.profile";

    /**
     *  The ResourceBundle key for identifying details of invalidates conflicts.
     */
    static final String CONFLICT_INVALIDATE =
            "patchCommandLine.install.conflict.detected.invalidate";

    /**
     *  The ResourceBundle key for identifying details of sequence conflicts.
     */
    static final String CONFLICT_SEQUENCE =
            "patchCommandLine.install.conflict.detected.sequence";

    /**
     *  The ResourceBundle key for identifying details of mutual exclusivity conflicts.
     */
    static final String CONFLICT_MUTEXCL =
            "patchCommandLine.install.conflict.detected.mutexcl";

    /**
     *  The ResourceBundle key for identifying details of an install error.
     */
    static final String INSTALL_ERROR1 =
            "patchCommandLine.install.error.message1";

    /**
     *  The ResourceBundle key for identifying details of an install error.
     */
    static final String INSTALL_ERROR2 =
            "patchCommandLine.install.error.message2";

    /**
     *  The ResourceBundle key for identifying details of an install rollback error.
     */
    static final String INSTALL_ROLLBACK_ERROR =
            "patchCommandLine.install.error.rollback";

    /**
     *  The ResourceBundle key for identifying details of a remove error.
     */    
    static final String REMOVE_ERROR1 =
            "patchCommandLine.remove.error.message1";

    /**
     *  The ResourceBundle key for identifying details of a remove error.
     */
    static final String REMOVE_ERROR2 =
            "patchCommandLine.remove.error.message2";

    /**
     *  The ResourceBundle key for identifying details of a remove rollback error.
     */
    static final String REMOVE_ROLLBACK_ERROR =
            "patchCommandLine.remove.error.rollback";

    /**
     *  The ResourceBundle key for identifying an Error.
     */
    static final String ERROR =
            "patchCommandLine.error";

    /**
     *  The ResourceBundle key for identifying a Warning.
     */
    static final String WARNING =
            "patchCommandLine.warning";


    /**
     * Set once by the constructor; every instance serves a single install or remove run.
     */
    private IPatchTarget _target = null;
    private List<String> _patches = null;
    private boolean _verbose = false;
    private IPatchInstallValidator _validator = null;
    private Observer _observer = null;

    /**
     * Only update() fills this list, and update() runs only when this object is the observer,
     * which is quiet mode. In interactive mode the list stays empty and no summary exception is
     * built.
     */
    private List<String> _messages = null; // accumulates the messages to be displayed after installation completes
    /**
     * Decides the severity of the summary exception. One addError makes it Error; warnings alone
     * leave it Warning.
     */
    private boolean _hasErrors;            // an error is more serious than a warning


    /**
     * installMode chooses the install or the uninstall validator. quiet chooses between the silent
     * validator with this object as observer, which collects the messages, and the printing
     * validator with a console observer.
     */
    private CommandLinePatchInstaller(IPatchTarget target, String[] patches,
                                      boolean verbose, boolean installMode,
                                      boolean quiet) {
        _target = target;
        _patches = new ArrayList<String>();
        // Copied into a new list, so later changes to the caller's array are not seen here.
        _patches.addAll(Arrays.asList(patches));
        _verbose = verbose;
        _messages = new ArrayList<String>();
        _hasErrors = false;
        if(quiet){
            _validator = installMode?new SilentPatchInstallValidator():new SilentPatchUninstallValidator();
            _observer = this;
        }else{
            _validator = installMode?new PatchInstallValidator():new PatchUninstallValidator();
            // PatchInstallationObserver prints the progress of installation.
            _observer = new PatchInstallationObserver(System.out,verbose);
        }

    }

    /**
     * Invoked to start patch installation when called from the command-line.
     *
     * @param target   the local PatchTarget to install on
     * @param patches  an array of String that contains the IDs of all patch
     *                 in <install.dir>/patches
     * @param quiet    Whether to disallow the use of interactive prompts
     */
    public static void install(IPatchTarget target, String[] patches,
                               boolean verbose, boolean quiet)
            throws PatchInstallationException {
        new CommandLinePatchInstaller(target, patches, verbose, true, quiet).install();
    }

    /**
     * Invoked to start patch removal when called from the command-line.
     *
     * @param target   the local PatchTarget to install on
     * @param patches  an array of String that contains the IDs of all patch
     *                 in <install.dir>/patches
     * @param quiet    Whether to disallow the use of interactive prompts
     */
    public static void remove(IPatchTarget target, String[] patches,
                              boolean verbose, boolean quiet)
            throws PatchRemovalException {
        new CommandLinePatchInstaller(target, patches, verbose, false, quiet).remove();
    }

    /**
     * Runs the install and turns any failure into a PatchInstallationException that names the
     * failed patch and the rollback outcome.
     */
    private void install()
            throws PatchInstallationException {
        try {
            _log.debug("Installing patches... verbose=" + _verbose);
            // doesn't print progress
            // progress reported to observer during install
            PatchInstaller.install(_target, _patches, _validator, _observer, null);
            // Validation, errors or warnings, occurred within the observable call above
            if (!_messages.isEmpty()) {
                // Gathers every error and warning into one newline-separated message, so a quiet
                // run reports them all at once instead of stopping at the first.
                StringBuilder sb = new StringBuilder(100);
                for (String msg : _messages) {
                    sb.append(msg).append("\n");
                }
                PatchInstallationException pie = new PatchInstallationException(sb.toString());
                pie.setSeverity(_hasErrors ? PatchInstallationException.Severity.Error :
                                PatchInstallationException.Severity.Warning);
                // This throw is caught by the catch below. It is logged there and rethrown
                // unchanged, because it is already a PatchInstallationException.
                throw pie;
            }
        }
        catch (Exception e) {
            // The failed patch can be null, for example when the summary exception above is what
            // was caught. The id then falls back to "UNKNOWN".
            PatchDetail detail = PatchInstaller.getFailedPatch();            
            String id = detail==null?"UNKNOWN":detail.getId();
            String message = String.format(ResourceBundleManager.getString(INSTALL_ERROR1),id);
            if (PatchInstaller.wasRollbackSuccessful()) {
                message += "\n" + ResourceBundleManager.getString(INSTALL_ERROR2);
            } else {
                message += "\n" + ResourceBundleManager.getString(INSTALL_ROLLBACK_ERROR);
            }
            _log.debug(message,e);
            
            // Exceptions that already have the declared type keep their own message and severity.
            // Only other exceptions are wrapped with the localized message built above.
            if (e instanceof PatchInstallationException) {
                throw (PatchInstallationException) e;
            }
            else {
                throw new PatchInstallationException(message, e);
            }
        }
    }

    /**
     * Mirrors install() for removal, using PatchRemover's failed-patch and rollback state.
     */
    private void remove()
            throws PatchRemovalException {
        try {
            _log.debug("Removing patches... verbose=" + _verbose);
            // doesn't print progress
            // progress reported to observer during remove
            PatchRemover.remove(_target, _patches, _validator, _observer);
            // Validation, errors or warnings, occurred within the observable call above
            if (!_messages.isEmpty()) {
                StringBuilder sb = new StringBuilder(100);
                for (String msg : _messages) {
                    sb.append(msg).append("\n");
                }
                // As in install(), this is caught below and rethrown unchanged.
                PatchRemovalException pre = new PatchRemovalException(sb.toString());
                pre.setSeverity(_hasErrors ? PatchRemovalException.Severity.Error :
                                PatchRemovalException.Severity.Warning);
                throw pre;
            }
        }
        catch (Exception e) {
            // Null when no specific patch failed, which gives the "UNKNOWN" id.
            PatchDetail detail = PatchRemover.getFailedPatch();            
            String id = detail==null?"UNKNOWN":detail.getId();
            String message = String.format(ResourceBundleManager.getString(REMOVE_ERROR1),id);
            if (PatchRemover.wasRollbackSuccessful()) {
                message += "\n" + ResourceBundleManager.getString(REMOVE_ERROR2);
            } else {
                message += "\n" + ResourceBundleManager.getString(REMOVE_ROLLBACK_ERROR);
            }
            _log.debug(message,e);

            if (e instanceof PatchRemovalException) {
                throw (PatchRemovalException) e;
            }
            else {
                throw new PatchRemovalException(message, e);
            }
        }
    }

    // Prefixes the given string with the localized error label and stores for display at end of run
    private void addError(String msg) {
        // The stored text is the localized label followed by the message with no separator, so any
        // spacing must come from the bundle value.
        _messages.add(ResourceBundleManager.getString(ERROR) + msg);
        _hasErrors = true;
        _log.debug("error:  " + msg);
    }

    // Prefixes the given string with the localized warning label and stores for display at end of run
    private void addWarning(String msg) {
        // Unlike addError, this leaves _hasErrors unchanged, so a run with only warnings is
        // reported at Warning severity.
        _messages.add(ResourceBundleManager.getString(WARNING) + msg);
        _log.debug("warning:  " + msg);
    }

    //SilentPatchInstallValidator is used for quiet installation
    private class SilentPatchInstallValidator implements IPatchInstallValidator{
        /**
         * Holds the first conflict found for a patch. The break below leaves only the patch loop
         * of the current profile, so a later profile with a conflict replaces this text. A
         * non-null value makes validate return false.
         */
        String error=null;

        /**
         * Validates, profile by profile, only the patches that are both applied to that profile
         * and in toBeInstalled.
         */
        public boolean validate(IPatchTarget target, List<PatchDetail> toBeInstalled, Map<String, Collection<PatchDetail>> profileAppliedGroup) {
            Map<String, PatchValidator> profileValidatorMap =
                PatchInstallationHelper.getPatchValidators(target, profileAppliedGroup.keySet());
            for (String profile : profileAppliedGroup.keySet()) {
                PatchValidator validator = profileValidatorMap.get(profile);
                Collection<PatchDetail> conflictedPatch = new ArrayList<PatchDetail>();
                for (PatchDetail detail : profileAppliedGroup.get(profile)) {
                    if (toBeInstalled.contains(detail)) {
                        conflictedPatch.add(detail);
                    }
                }
                // false selects the install direction of the cumulative check; the uninstall
                // validator passes true.
                validator.validateCumulative(conflictedPatch,false);
                for (PatchDetail patch : conflictedPatch) {
                    _log.debug("Validating dependencies for profile=" + profile +
                               " patch=" + patch);
                    if (validator.hasApplicationConflict(patch)) {
                        // The dependency kinds are checked in a fixed order: prerequisite,
                        // invalidated-reverse, unilateral-exclusive-reverse, then
                        // bilateral-exclusive. The first non-empty list decides the message.
                        Map<PatchDependencyGraphManager.DependencyEnum, List<String>> cmap = validator.getResult(patch);
                        List<String> conflicts =
                            cmap.get(PatchDependencyGraphManager.DependencyEnum.PREREQUISITE);
                        if (conflicts != null && !conflicts.isEmpty()) {

                            // Example message: the PATCH label, the patch id, the CONFLICT_PREREQ
                            // label, then the conflicting ids joined by commas, such as "A,B".
                            error =
                                    ResourceBundleManager.getString(PATCH) + " " +
                                    patch.getId() + " " +
                                    ResourceBundleManager.getString(CONFLICT_PREREQ) + " " +
                                    StringUtil.separateArray(",", conflicts.toArray());
                            break;
                        }
                        conflicts =
                                cmap.get(PatchDependencyGraphManager.DependencyEnum.INVALIDATED_REVERSE);
                        if (conflicts != null && !conflicts.isEmpty()) {
                            error =
                                    ResourceBundleManager.getString(PATCH) + " " +
                                    patch.getId() + " " +
                                    ResourceBundleManager.getString(CONFLICT_INVALIDATE) + " " +
                                    StringUtil.separateArray(",", conflicts.toArray());
                            break;
                        }
                        conflicts =
                                cmap.get(PatchDependencyGraphManager.DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE);
                        if (conflicts != null && !conflicts.isEmpty()) {
                            error =
                                    ResourceBundleManager.getString(PATCH) + " " +
                                    patch.getId() + " " +
                                    ResourceBundleManager.getString(CONFLICT_SEQUENCE) + " " +
                                    StringUtil.separateArray(",", conflicts.toArray());
                            break;
                        }
                        conflicts =
                                cmap.get(PatchDependencyGraphManager.DependencyEnum.BILATERAL_EXCLUSIVE);
                        if (conflicts != null && !conflicts.isEmpty()) {
                            error =
                                    ResourceBundleManager.getString(PATCH) + " " +
                                    patch.getId() + " " +
                                    ResourceBundleManager.getString(CONFLICT_MUTEXCL) + " " +
                                    StringUtil.separateArray(",", conflicts.toArray());
                            break;
                        }
                    }
                }
            }
            // A conflict is logged at error level even in quiet mode, because nothing is printed
            // to the console.
            if(error!=null){
                _log.error("Validation error found: "+error);
                return false;
            }
            _log.debug("No validation errors found.");
            return true;
        }
    }

    /**
     * Adds console output around the silent check. The progress dots run while the check runs,
     * then the result is printed.
     */
    private class PatchInstallValidator extends SilentPatchInstallValidator {

        @Override
        public boolean validate(IPatchTarget target, List<PatchDetail> toBeInstalled, Map<String, Collection<PatchDetail>> profileAppliedGroup) {
            CommandLineProgress.startProgress(System.out,
                                              ResourceBundleManager.getString(CONFLICT_CHECK));
            // The error field set by the superclass call is read below to choose the message. The
            // return value is passed through unchanged.
            boolean result = super.validate(target, toBeInstalled, profileAppliedGroup);
            // Stop the progress before displaying the remaining status
            CommandLineProgress.stopProgress();
            // Check for dependency conflicts and report
            if (error!=null) {
                System.out.println(ResourceBundleManager.getString(CONFLICT_DETECTED));
                System.out.println(ResourceBundleManager.getString(CONFLICT_DETAILS));
                System.out.println(error);
            }
            else {
                System.out.println(ResourceBundleManager.getString(CONFLICT_NONE) + "\n");
            }
            return result;
        }
    }

    //SilentPatchUninstallValidator is used for quiet uninstallation
    private class SilentPatchUninstallValidator implements IPatchInstallValidator{
        /**
         * As in the install validator, a later profile can replace this text, and a non-null value
         * fails validation.
         */
        String error=null;

        /**
         * toBeInstalled holds the patches to be removed. Only PREREQUISITE_REVERSE conflicts,
         * meaning applied patches that depend on one being removed, are reported here.
         */
        public boolean validate(IPatchTarget target, List<PatchDetail> toBeInstalled, Map<String, Collection<PatchDetail>> profileAppliedGroup) {
            Map<String, PatchValidator> profileValidatorMap =
                PatchInstallationHelper.getPatchValidators(_target, profileAppliedGroup.keySet());
            for (String profile : profileAppliedGroup.keySet()) {
                PatchValidator validator = profileValidatorMap.get(profile);
                Collection<PatchDetail> conflictedPatch = new ArrayList<PatchDetail>();
                for (PatchDetail detail : profileAppliedGroup.get(profile)) {
                    if (toBeInstalled.contains(detail)) {
                        conflictedPatch.add(detail);
                    }
                }
                // true selects the removal direction of the cumulative check.
                validator.validateCumulative(conflictedPatch,true);
                for (PatchDetail patch : conflictedPatch) {
                    _log.debug("Validating dependencies for patch=" + patch);
                    if (validator.hasRemoveConflict(patch)) {
                        List<String> conflicts =
                                validator.getConflicts(patch, PatchDependencyGraphManager.DependencyEnum.PREREQUISITE_REVERSE);
                        if (conflicts != null && !conflicts.isEmpty()) {
                            // If a product scoped patch is being removed from multiple profiles
                            // report that specific profile for which the above check is failing
                            if ((!patch.getScope().isProductScoped() && (profileAppliedGroup.size() > 1)))  
                            {
                                error =
                                        String.format(ResourceBundleManager.getString(CONFLICT_PREREQ_REVERSE_PROFILE),
                                                      profile) +
                                        " " +
                                        StringUtil.separateArray(",", conflicts.toArray());
                            }
                            else {
                                error =
                                        ResourceBundleManager.getString(CONFLICT_PREREQ_REVERSE) +
                                        " " +
                                        StringUtil.separateArray(",", conflicts.toArray());
                            }
                            break;
                        }
                    }
                }
            }
            if(error!=null){
                _log.error("Validation error found: "+error);
                return false;
            }
            _log.debug("No validation errors found.");
            return true;
        }
    }

    /**
     * Console variant of the uninstall check. It uses the removal-specific "conflict detected"
     * heading.
     */
    private class PatchUninstallValidator extends SilentPatchUninstallValidator {

        @Override
        public boolean validate(IPatchTarget target, List<PatchDetail> toBeInstalled, Map<String, Collection<PatchDetail>> profileAppliedGroup) {
            CommandLineProgress.startProgress(System.out,
                                              ResourceBundleManager.getString(CONFLICT_CHECK));
            // The result is returned as is; the printing below only reports it.
            boolean result = super.validate(target, toBeInstalled, profileAppliedGroup);
            // Stop the progress before displaying the remaining status
            CommandLineProgress.stopProgress();
            // Check for dependency conflicts and report
            if (error!=null) {
                System.out.println(ResourceBundleManager.getString(CONFLICT_DETECTED_REMOVE));
                System.out.println(ResourceBundleManager.getString(CONFLICT_DETAILS));
                System.out.println(error);
            }
            else {
                System.out.println(ResourceBundleManager.getString(CONFLICT_NONE) + "\n");
            }
            return result;
        }
    }

    /**
     * Collects the errors and warnings reported during installation or removal.
     */
    public void update(Observable o, Object arg)
    {
        // arg is compared with the state constants before it is cast, so events of any other type
        // are ignored.
        if (PatchInstallState.patch_install_failed.equals(arg)) {
            // Only install and remove failures count as errors. Every other handled state adds a
            // warning.
            addError(((PatchInstallState) arg).getException().getMessage());
        } else if (PatchInstallState.remove_failed.equals(arg)) {
            addError(((PatchInstallState) arg).getException().getMessage());
        } else if (PatchInstallState.installed_warning.equals(arg)) {
            String warning = ResourceBundleManager.getString(
                    "patchCommandLine.install.warning.already.installed") +
                    " " + ((PatchInstallState) arg).getText();

            // The profile suffix is added only when text2 is present. Here an empty string still
            // adds it, unlike the not-installed case below.
            String profile = ((PatchInstallState) arg).getText2();
            if (profile != null) {
                warning += " " + ResourceBundleManager.getString(
                        "patchCommandLine.install.warning.profile.installed") +
                        " " + profile;
            }
            addWarning(warning);
        } else if (PatchInstallState.remove_warning_notexist.equals(arg)) {
            addWarning(ResourceBundleManager.getString(
                    "patchCommandLine.remove.warn.not.exist") +
                    " " + ((PatchInstallState) arg).getText());
        } else if (PatchInstallState.remove_warning_notinstalled.equals(arg)) {
            String warning = ResourceBundleManager.getString(
                    "patchCommandLine.remove.warning.not.installed") +
                    " " + ((PatchInstallState) arg).getText();
            String profile = ((PatchInstallState) arg).getText2();
            // An empty profile is treated as absent, so no empty profile suffix is added.
            if (profile != null && !"".equals(profile)) {
                warning += " " + ResourceBundleManager.getString(
                        "patchCommandLine.remove.warning.profile.not.installed") +
                        " " + profile;
            }
            addWarning(warning);
        }
    }
}
