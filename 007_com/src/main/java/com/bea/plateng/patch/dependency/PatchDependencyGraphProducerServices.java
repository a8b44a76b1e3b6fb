package com.bea.plateng.patch.dependency;

import com.bea.plateng.patch.dao.cat.PatchCatalog;

import java.util.List;
import java.util.Map;

/**
 * Adds queries over whole patchsets to the single-patch lookups. Results are patch IDs, apart from
 * the maps keyed by external patches.
 */
public interface PatchDependencyGraphProducerServices extends PatchDependencyGraphServices{
	
	// rebuilds the dependency graphs from the original catalog and the given local catalog
	public void updateWithLocalCatalog(PatchCatalog localCat);
	
	/**
	 * Methods to support the detection of conflicts - precedence, compatibility, and externals
	 */	
	public List<String> getPrecedenceCircularVertices(String product, String version);
    public boolean isPatchsetPrecedenceCircular(String targetPatchsetId);
    /**
     * PatchDependencyGraphProducer takes the product and version arguments of these checks but
     * does not use them.
     */
    public List<String> getPatchsetIncohesiveList(String product, String version, List<String> patches);
    public List<String> getExternallyIncompatibleList(String product, String version, List<String> patches);
    public Map<String, List<String>> getExternallyMutualDependentList(String product, String version, List<String> patches);

    /**
     * Methods to support sequencing the patchset
     */
    public List<String> getPatchSequence(String product, String version, List<String> patches);

    /**
     * Methods to support external relationship in the patchset
     */
    public Map<String, PatchDependencyGraphManager.DependencyEnum> getPatchsetDependencyMap(String product, String version, List<String> patches);

}
