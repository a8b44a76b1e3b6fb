package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dependency.PatchDependencyGraphConsumer;
import com.bea.plateng.patch.dependency.PatchDependencyGraphConsumerServices;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager.DependencyEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class used for performing conflict validation on patch targets.
 */
public class PatchValidator {
    /**
     * Supplies the profile and the installed patch list that every non-cumulative check starts
     * from.
     */
    private IPatchInstallInfo _installInfo;
    private static final String DEFAULT = "default"; //$NON-NLS-1$

    /**
     * Conflict results keyed by patch; validating the same patch again replaces its earlier entry,
     * and lookups rely on PatchDetail equality.
     */
    private HashMap<PatchDetail, Map<DependencyEnum, List<String>>> _results;

    private static Log _log = LogFactory.getLog(PatchValidator.class);

    public PatchValidator(IPatchInstallInfo installInfo) {
        _installInfo = installInfo;
        _results = new HashMap<PatchDetail, Map<DependencyEnum, List<String>>>();
    }

    /**
     * Returns the profile this PatchValidator instance has been configured for.
     *
     * @return The profile name for this PatchValidator instance.
     */
    public String getProfile() {
        return _installInfo.getProfile();
    }

    /**
     * Populate map of PatchDetail objects to conflict results. Assumes that each patch in given list is independent
     * (not involved in a cumulative operation).
     *
     * @param patches
     *            List of patches to validate.
     */
    public void validate(List<PatchDetail> patches) {
        for (PatchDetail patch : patches) {
            validate(patch);
        }
    }

    /**
     * Populate map of PatchDetail objects to conflict results. Assumes that each patch in given list is part of a
     * cumulative operation.
     *
     * @param patches
     *            Patches to validate.
     * @param remove
     * 			  Flag indicating whether or not this is a remove operation.
     */
    public void validateCumulative(Collection<PatchDetail> patches, boolean remove) {
        // Seeds the simulated installed state with the ids currently installed, before any of the
        // given patches is applied.
        ArrayList<String> installed = new ArrayList<String>();
        List<PatchDetail> details = _installInfo.getInstalledPatches();
        for (PatchDetail detail : details) {
            installed.add(detail.getId());
        }
        // Each patch is checked against the state left by the patches before it, so the
        // collection's iteration order changes the results. Example: installed [A], adding B then
        // C checks B against [A] and C against [A, B].
        for (PatchDetail patch : patches) {
            validate(patch, installed);
            if (remove) {
                // Removes only the first matching id; an id not in the list leaves the state
                // unchanged.
                installed.remove(patch.getId());
            } else {
                // Appends without checking, so an id already installed appears twice.
                installed.add(patch.getId());
            }
        }
    }

    private void validate(PatchDetail patch) {
        // Rebuilt for every patch so that independent patches never see each other as installed.
        ArrayList<String> installed = new ArrayList<String>();
        List<PatchDetail> details = _installInfo.getInstalledPatches();
        for (PatchDetail detail : details) {
            installed.add(detail.getId());
        }
        validate(patch, installed);
    }

    private void validate(PatchDetail patch, List<String> installed) {
        // A fresh graph consumer over the base patch catalog is built for each patch checked.
        PatchDependencyGraphConsumerServices graph = new PatchDependencyGraphConsumer(PatchSystem.getInstance()
                .getBasePatchCatalog());
        _results.put(patch, graph.getConflicts(patch.getId(), installed));
    }

    /**
     * Fetch the conflict results for a given patch.
     *
     * @param patch
     *            PatchDetail object whose conflict results to obtain.
     * @return Map containing conflict results for the given patch broken up by conflict type.
     */
    public Map<DependencyEnum, List<String>> getResult(PatchDetail patch) {
        // Null for a patch that was never validated.
        return _results.get(patch);
    }

    /**
     * Determines if calculated conflict results indicate existence of any download-time conflicts.
     *
     * @return true if a download-time conflict is detected.
     */
    public boolean hasDownloadConflicts() {
        // True as soon as any validated patch has a download conflict; false when nothing has been
        // validated.
        for (PatchDetail detail : _results.keySet()) {
            if (hasDownloadConflict(detail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if calculated conflict results indicate existence of any download-time for the indicated patch.
     *
     * @param detail
     *            Patch to lookup for conflict results.
     * @return true if a download-time conflict is detected.
     */
    public boolean hasDownloadConflict(PatchDetail detail) {
        Map<DependencyEnum, List<String>> cmap = _results.get(detail);
        // A missing or empty conflict map means no conflict.
        if (null != cmap && !cmap.isEmpty()) {
            if (hasConflicts(DependencyEnum.PREREQUISITE, cmap)
                    || hasConflicts(DependencyEnum.BILATERAL_EXCLUSIVE, cmap)
                    || hasConflicts(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE, cmap)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if calculated conflict results indicate existence of any apply-time conflicts.
     *
     * @return true if an apply-time conflict is detected.
     */
    public boolean hasApplicationConflicts() {
        for (PatchDetail detail : _results.keySet()) {
            if (hasApplicationConflict(detail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if calculated conflict results indicate existence of any apply-time for the indicated patch.
     *
     * @param detail
     *            Patch to lookup for conflict results.
     * @return true if a apply-time conflict is detected.
     */
    public boolean hasApplicationConflict(PatchDetail detail) {
        // Checks the same three conflict types as hasDownloadConflict.
        Map<DependencyEnum, List<String>> cmap = _results.get(detail);
        if (null != cmap && !cmap.isEmpty()) {
            if (hasConflicts(DependencyEnum.PREREQUISITE, cmap)
                    || hasConflicts(DependencyEnum.BILATERAL_EXCLUSIVE, cmap)
                    || hasConflicts(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE, cmap)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if calculated conflict results indicate existence of any remove-time conflicts.
     *
     * @return true if a remove-time conflict is detected.
     */
    public boolean hasRemoveConflicts() {
        for (PatchDetail detail : _results.keySet()) {
            if (hasRemoveConflict(detail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if calculated conflict results indicate existence of any remove-time for the indicated patch.
     *
     * @param detail
     *            Patch to lookup for conflict results.
     * @return true if a remove-time conflict is detected.
     */
    public boolean hasRemoveConflict(PatchDetail detail) {
        Map<DependencyEnum, List<String>> cmap = _results.get(detail);
        if (null != cmap && !cmap.isEmpty()) {
            // Only patches that depend on this one block its removal.
            if (hasConflicts(DependencyEnum.PREREQUISITE_REVERSE, cmap)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasConflicts(DependencyEnum type, Map<DependencyEnum, List<String>> cmap) {
        // Assumes the conflict map holds a list for type; callers reach here only with a non-empty
        // map.
        List<String> s = cmap.get(type);
        if (!s.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Determines if a given patch has a certain type of conflict/dependency.
     * <p/>
     * <b>Note:</B> This method should not be used to determine if a conflict event exists. It
     * only checks relationships, mainly for testing purposes.
     *
     * @param detail
     * @param type
     *            <code>DependencyEnum</code>
     * @return True if so, otherwise false.
     */
    public boolean hasConflict(PatchDetail detail, DependencyEnum type) {
        Map<DependencyEnum, List<String>> cmap = _results.get(detail);
        if (null != cmap && !cmap.isEmpty()) {
            List<String> conflicts = cmap.get(type);
            // A missing or empty list counts as no relationship.
            if (null != conflicts && !conflicts.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetch the conflicts for a given patch and type.
     * <p/>
     * <b>Note:</B> This method should not be used to determine if a conflict event exists. It
     * only checks relationships, mainly for testing purposes.
     *
     * @param detail
     * @param type
     *            <code>DependencyEnum</code>
     * @return List of conflicting IDs.
     */
    public List<String> getConflicts(PatchDetail detail, DependencyEnum type) {
        List<String> conflicts = null;
        Map<DependencyEnum, List<String>> cmap = _results.get(detail);
        if (null != cmap && !cmap.isEmpty()) {
            conflicts = cmap.get(type);
        }
        // Never returns null; a found list is the stored one itself, so changes to it alter the
        // recorded result.
        return ((null == conflicts) ? new ArrayList<String>() : conflicts);
    }
}
