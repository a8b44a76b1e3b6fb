/*
 * Checks one patch against a list of installed patch ids, using the dependency lists from the
 * inherited getDependencyList. getConflicts fills a map with five entries: prerequisites count as
 * conflicts when they are missing, and the other four types count when they are present.
 */
package com.bea.plateng.patch.dependency;

import com.bea.plateng.patch.dao.cat.PatchCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client side view of the dependency graphs of a catalog: checks a patch against the patches
 * installed on a target.
 */
public class PatchDependencyGraphConsumer extends PatchDependencyGraphManager
    implements PatchDependencyGraphConsumerServices {

    public PatchDependencyGraphConsumer(PatchCatalog cat) {
        super(cat);
    }

    public Map<DependencyEnum, List<String>> getConflicts(String patchId, List<String> installedIds) {
        Map<DependencyEnum, List<String>> conflicts = new HashMap<DependencyEnum, List<String>>();

        // prerequisites are conflicts while they are not installed
        List<String> missing = new ArrayList<String>();
        // With prerequisites [A, C] and installed [A, B], for example, the list becomes [C].
        for (String id : getDependencyList(patchId, DependencyEnum.PREREQUISITE)) {
            if (!installedIds.contains(id)) {
                missing.add(id);
            }
        }
        // The entry is put even when empty, so callers can read each of the five keys without a
        // null check.
        conflicts.put(DependencyEnum.PREREQUISITE, missing);

        // the other relationships are conflicts when the related patch is installed
        conflicts.put(DependencyEnum.PREREQUISITE_REVERSE,
                      getInstalled(patchId, DependencyEnum.PREREQUISITE_REVERSE, installedIds));
        conflicts.put(DependencyEnum.INVALIDATED_REVERSE,
                      getInstalled(patchId, DependencyEnum.INVALIDATED_REVERSE, installedIds));
        conflicts.put(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE,
                      getInstalled(patchId, DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE, installedIds));
        conflicts.put(DependencyEnum.BILATERAL_EXCLUSIVE,
                      getInstalled(patchId, DependencyEnum.BILATERAL_EXCLUSIVE, installedIds));
        return conflicts;
    }

    /**
     * Keeps the ids of the given type that appear in installedIds, in the order getDependencyList
     * returns them; List.contains makes each test linear in the number of installed ids.
     */
    private List<String> getInstalled(String patchId, DependencyEnum type, List<String> installedIds) {
        List<String> found = new ArrayList<String>();
        for (String id : getDependencyList(patchId, type)) {
            if (installedIds.contains(id)) {
                found.add(id);
            }
        }
        return found;
    }
}
