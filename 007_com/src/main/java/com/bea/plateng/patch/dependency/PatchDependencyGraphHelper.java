/*
 * Builds dependency graphs from patch catalogs through PatchDependencyGraphProducer and turns
 * their answers into conflict maps, keyed by conflict type, that callers can report or throw.
 * verifyNoDependencies and getDependencies check a single patch against one catalog. validateMerge
 * layers a local catalog over an original one and collects conflicts for every product and version
 * in the local catalog. It does this through validatePatches and appendList, which all share one
 * conflict map. main loads classpath catalog resources and prints the results.
 */
package com.bea.plateng.patch.dependency;

import com.bea.plateng.patch.DependencyException;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogFilter;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;
import com.bea.plateng.patch.dao.cat.Product;
import com.bea.plateng.patch.dao.cat.Version;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatchDependencyGraphHelper {
    
    /**
     * Checks in two stages and stops at the first that fails: first the reverse-prerequisite
     * dependents from getDependencies, then any patch sets that contain the patch. Both failures
     * put their IDs under the same "Dependencies" key, so callers tell them apart only by the
     * exception message. If both lists are empty, the method returns normally.
     */
    public static void verifyNoDependencies(PatchCatalog catalog, String id) throws DependencyException {
        List<String> dependencies = getDependencies(catalog, id);
        
        if(!dependencies.isEmpty()) {
            Map<String, List<String>> conflictMap = new HashMap<String, List<String>>();
            conflictMap.put("Dependencies", dependencies);
            throw new DependencyException("Dependencies Found for " + id, conflictMap);
        }

        // Only reached when no dependencies were found, so a patch that has both kinds of conflict
        // reports only its dependencies.
        List<PatchDetail> patchSets = PatchCatalogHelper.getPatchSetListForPatch(catalog, id);
        
        if(!patchSets.isEmpty()) {
            Map<String, List<String>> conflictMap = new HashMap<String, List<String>>();
            List<String> patchSetList = new ArrayList<String>();
            
            for(PatchDetail pd : patchSets) {
                patchSetList.add(pd.getId());
            }
            conflictMap.put("Dependencies", patchSetList);
            throw new DependencyException("Patch " + id + " is contained in PatchSets!", conflictMap);
        }
    }
    
    
    /**
     * Builds a fresh producer from the catalog on every call, so the graphs are rebuilt each time.
     * It asks for the PREREQUISITE_REVERSE graph, in which each prerequisite rule's edge runs from
     * patch 2 back to patch 1. The method returns an empty list when that graph or the patch's
     * vertex does not exist.
     */
    public static List<String> getDependencies(PatchCatalog catalog, String id) {
        PatchDependencyGraphProducer depManager = new PatchDependencyGraphProducer(catalog);
        return depManager.getDependencyList(id, PatchDependencyGraphManager.DependencyEnum.PREREQUISITE_REVERSE);
    }
    
    
    /**
     * Merges the local catalog into the dependency graphs of the original
     * catalog and returns the conflicts found, keyed by conflict type.
     */
    public static Map<String,List<String>> validateMerge(PatchCatalog originalCat,
					   PatchCatalog newCat) {
	// The producer starts with the original catalog's graphs, and the new catalog's rules are
	// layered on before any check runs. The circular check therefore sees edges from both
	// catalogs.
	PatchDependencyGraphProducer pro 
	    = new PatchDependencyGraphProducer(originalCat);
	pro.updateWithLocalCatalog(newCat);

	Map<String,List<String>> conflictMap 
	    = new HashMap<String,List<String>>();
	
	Map<String,Product> products = PatchCatalogHelper.getProducts(newCat);
	for (String prodName : products.keySet()) {
	    Product prod = products.get(prodName);
	    List<Version> versions = PatchCatalogHelper.getVersions(prod);
	    for (Version ver : versions) {
		String verName = ver.getVersion();
		// Plain patches go through validatePatches with isPatchSet false, so only the
		// circular-precedence check applies to them.
		PatchCatalogFilter filter
		    = new PatchCatalogFilter(prodName,verName)
		    .setType(PatchCatalogFilter.TypeEnum.PATCH);
		Map<String,PatchDetail> patchMap = 
		    PatchCatalogHelper.getPatchDetails(newCat,filter);
		if (patchMap.size() > 0) {
		    List<String> newPatches = new ArrayList<String>();
		    newPatches.addAll(patchMap.keySet());
		    validatePatches(pro,conflictMap,prodName,verName,newPatches,false);
		}
		// Each patch set is validated on its own, using the IDs of the patches in its sequences as
		// the group for the cohesion and external checks.
		filter = new PatchCatalogFilter(prodName,verName)
		    .setType(PatchCatalogFilter.TypeEnum.PATCHSET);
		Map<String,PatchDetail> patchSetMap = 
		    PatchCatalogHelper.getPatchDetails(newCat,filter);
		if (patchSetMap.size() > 0) {
		    List<String> newPatchSetIDs = new ArrayList<String>();
		    newPatchSetIDs.addAll(patchSetMap.keySet());
		    // The circular check in validatePatches runs again on every call for the same product
		    // and version. Its vertices can therefore appear more than once under "Circular
		    // Condition".
		    for (String patchSetID : newPatchSetIDs) {
			ComboPatchDetail combo 
			    = PatchCatalogHelper.getComboPatchDetail(newCat,
								     patchSetID);
			Map<String,PatchSequence> patcheDetails 
			    = PatchCatalogHelper.getPatchSequences(combo);
			List<String> patches = new ArrayList<String>();
			patches.addAll(patcheDetails.keySet());
			validatePatches(pro,conflictMap,prodName,verName,
					patches,true);
		    }
		}
	    }
	}

	return conflictMap;
    }


    /**
     * Appends each non-empty result under its conflict-type key. The circular-precedence check
     * depends only on product and version, not on newPatches. The three group checks run only for
     * patch sets. The mutual-dependency check returns a map, and only its keys are recorded.
     */
    private static void validatePatches(PatchDependencyGraphProducerServices pro,
					Map<String,List<String> >map,String product,String version,
					List<String> newPatches,boolean isPatchSet) {
	// Check circular dependency
	List<String> listCD 
	    = pro.getPrecedenceCircularVertices(product,version);
	if (!listCD.isEmpty()) {
	    appendList(map,"Circular Condition",listCD);
	}
	// Cohesion, external incompatibility and mutual dependency only make sense for a group of
	// patches shipped together, so they are skipped for plain patches.
	if (isPatchSet) {
	    // Check internal incohesiveness
	    List<String> listII 
		= pro.getPatchsetIncohesiveList(product,version,newPatches);
	    if (!listII.isEmpty()) {
		appendList(map,"Internally Incohesive",listII);
	    }
	    // Check external incompatibility
	    List<String> listEI 
		= pro.getExternallyIncompatibleList(product,version,newPatches);
	    if (!listEI.isEmpty()) {
		appendList(map,"Externally Incompatible",listEI);
	    }
	    // Check external mutual dependent
	    Map<String,List<String>> mapEMD 
		= pro.getExternallyMutualDependentList(product,version,newPatches);
	    if (!mapEMD.isEmpty()) {
		List<String> listEMD = new ArrayList<String>();
		listEMD.addAll(mapEMD.keySet());
		appendList(map,"Externally Mutually Dependent",listEMD);
	    }
	}
    }


    /**
     * The first list for a conflict type is stored as the map value itself, and later lists are
     * added into that same list object. Duplicate IDs are kept, not merged.
     */
    private static void appendList(Map<String,List<String>> map,
				   String conflictType,
				   List<String> newList) {
	List<String> original = map.get(conflictType);
	if (original == null) {
	    map.put(conflictType,newList);
	} else {
	    original.addAll(newList);
        }
    }

    
    
    /**
     * Runs two manual checks from classpath resources under "resources/". First it prints each
     * conflict type with its IDs from validateMerge. Then it builds a producer from one catalog,
     * layers two local catalogs onto it in order, and prints the circular precedence vertices for
     * one product and version. Any failure, such as a missing resource, is caught and its stack
     * trace is printed.
     */
    public static void main(String[] args) {
	URL url = PatchDependencyGraphHelper.class.getClassLoader().getResource("resources/patch-catalog.xml");	
	URL url2 = PatchDependencyGraphHelper.class.getClassLoader().getResource("resources/patch-catalog-local-1.xml");        
	
	try {
	    PatchCatalog cat = PatchCatalogFactory.create(url,false);
	    PatchCatalog newCat = PatchCatalogFactory.create(url2,false);
	    Map<String,List<String>> map = validateMerge(cat,newCat);
	    for (String key : map.keySet()) {
		System.out.println("key: "+key);
		System.out.println(map.get(key));
	    }

            // test getPrecedenceCircularVertices
            URL url_main_1 = PatchDependencyGraphHelper.class.getClassLoader().getResource("resources/patch-catalog-main-1.xml");            
            // Each updateWithLocalCatalog call adds onto the same producer, so the second local
            // catalog builds on the first.
            PatchCatalog cat_main_1 = PatchCatalogFactory.create(url_main_1,false);
            PatchDependencyGraphProducer pro = new PatchDependencyGraphProducer(cat_main_1);

            URL url_local_1 = PatchDependencyGraphHelper.class.getClassLoader().getResource("resources/patch-catalog-local-1.xml");	
            PatchCatalog cat_local_1 = PatchCatalogFactory.create(url_local_1,false);
            pro.updateWithLocalCatalog(cat_local_1);

            URL url_local_2 = PatchDependencyGraphHelper.class.getClassLoader().getResource("resources/patch-catalog-local-7.xml");
            PatchCatalog cat_local_2 = PatchCatalogFactory.create(url_local_2,false);
            pro.updateWithLocalCatalog(cat_local_2);

            List<String> patchIDList = pro.getPrecedenceCircularVertices("WebLogic Platform", "9.0.0.0");
            System.out.println(patchIDList);
            
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }


}
