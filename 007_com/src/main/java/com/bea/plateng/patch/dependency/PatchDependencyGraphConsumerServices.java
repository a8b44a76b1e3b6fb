package com.bea.plateng.patch.dependency;

import java.util.List;
import java.util.Map;

/**
 * The checks the patch client makes before a patch is downloaded, applied or removed.
 */
public interface PatchDependencyGraphConsumerServices extends PatchDependencyGraphServices {

    /**
     * Finds the relationships of a patch that stand against the given set of installed patches.
     * The map holds one list (possibly empty) for each of PREREQUISITE (prerequisites not
     * installed), PREREQUISITE_REVERSE (installed patches that need this one),
     * INVALIDATED_REVERSE, UNILATERAL_EXCLUSIVE_REVERSE and BILATERAL_EXCLUSIVE (installed
     * patches this one can not go with).
     *
     * @param patchId - the patch to check
     * @param installedIds - the ids of the patches installed
     * @return the conflicting patch ids by dependency type
     */
    public Map<PatchDependencyGraphManager.DependencyEnum, List<String>> getConflicts(String patchId, List<String> installedIds);
}
