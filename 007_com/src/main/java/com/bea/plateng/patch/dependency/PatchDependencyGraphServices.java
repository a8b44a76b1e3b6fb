package com.bea.plateng.patch.dependency;

import java.util.List;
import java.util.Set;

/**
 * Lookups by patch ID. Each dependency list covers a single DependencyEnum type.
 */
public interface PatchDependencyGraphServices {
	
    /**
     * 
     * @param patchID - the patch
     * @param type - the dependency type
     * @return a list of associated patches
     */
	public List<String> getDependencyList(String patchID, PatchDependencyGraphManager.DependencyEnum type);

	public boolean isPatchInvalidated(String patchID);
	
    /**
     * 
     * @return set of all the invalidated patches
     */
    public Set<String> getInvalidatedPatches();

}
