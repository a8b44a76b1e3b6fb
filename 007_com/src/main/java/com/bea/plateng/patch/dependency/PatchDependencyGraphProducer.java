package com.bea.plateng.patch.dependency;

import com.bea.plateng.common.comdev.GraphHelper;
import com.bea.plateng.common.comdev.Vertex;
import com.bea.plateng.patch.dao.cat.PatchCatalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager class for graph data structure for various patch dependencies.
 */

public class PatchDependencyGraphProducer extends PatchDependencyGraphManager
		implements PatchDependencyGraphProducerServices {

	/**
	 * Invalidated patches are pruned as soon as the graphs exist, so no query made on a new
	 * producer sees them.
	 */
	public PatchDependencyGraphProducer(PatchCatalog cat) {
		super(cat);

		removeInvalidatedPatches();
	}

	/**
	 * Leaves depGraphMap as it is; main builds its graphs edge by edge and then prunes explicitly.
	 */
	protected PatchDependencyGraphProducer() {
	}

	/**
	 * Clearing first makes this a full rebuild rather than a merge into the previous state.
	 */
	public void updateWithLocalCatalog(PatchCatalog localCat) {
		if (depGraphMap != null)
			depGraphMap.clear();

		buildCatDependencyGraphMap(_originalCat);
		buildCatDependencyGraphMap(localCat);

		// Pruning runs after both catalogs are loaded, so patches invalidated in either one are
		// removed.
		removeInvalidatedPatches();
	}

	/**
	 * Find if the whole graph has any cyclic dependencies, in collection view.
	 * 
	 * @return list of vertices involved in circularity
	 */
	public List<String> getPrecedenceCircularVertices(String product,
			String version) {
		// The product and version arguments are not used; the single precedence graph is checked.
		PatchDependencyGraph graph = getGraph(DependencyEnum.PRECEDENCE, false);
		if (graph == null) {
			return new LinkedList<String>();
		}
		// The cycle search returns Vertex objects whose keys are the patch ID strings.
		List list = GraphHelper.getCyclicVertices(graph);
		List<String> patchIDList = new LinkedList<String>();
		for (Object v : list) {
			patchIDList.add((String) ((Vertex) v).getKey());
		}
		return patchIDList;
	}

	/**
	 * Determine if a patchset has PRECEDENCE circularity
	 * 
	 * TODO: need to check the external dependency cycles
	 * 
	 * @param targetPatchsetId
	 * @return currently always false
	 */
	public boolean isPatchsetPrecedenceCircular(String targetPatchsetId) {
		return false;
	}

	/**
	 * Given a list of associated patches in the same patchset, identify
	 * whether any of the pairs exhibits mutual exclusiveness.
	 * 
	 * Note, the returned list is all the patches in the list involve in the
	 * exclusiveness pairs.
	 * 
	 * @param patches
	 *            -- given patch IDs
	 * @return subset patches that has mutual exclusiveness
	 */
	public List<String> getPatchsetIncohesiveList(String product,
			String version, List<String> patches) {

		// get all exclusives for each patch
		List<String> exclusives = null;
		// Union of every bilateral exclusive named by any listed patch. A listed patch is reported
		// only if some listed patch names it, so a patchset of one never reports anything.
		Set<String> dependencySet = new HashSet<String>();
		for (String patchID : patches) {
			exclusives = getDependencyList(patchID, DependencyEnum.BILATERAL_EXCLUSIVE);
			dependencySet.addAll(exclusives);
		}

		// generate the result
		List<String> incohesiveList = new LinkedList<String>();
		// Output keeps the input order, and duplicates in the input are repeated in the output.
		for (String includedPatchID : patches) {
			if (dependencySet.contains(includedPatchID)) {
				incohesiveList.add(includedPatchID);
			}
		}
		return incohesiveList;
	}

	/**
	 * Given a list of associated patches in the same patchset, identify whether
	 * any of the patches has conflicts (using given external data) with any
	 * other patches.
	 * 
	 * Conflict means anything in mutual exclusiveness (not limited to
	 * bilateral, cross pre-requisite and exclusive, and cross exclusive), but
	 * not same patches.
	 * 
	 * @param patches
	 *            -- given patch IDs
	 * @return subset patches having external conflicts
	 */
	public List<String> getExternallyIncompatibleList(String product,
			String version, List<String> patches) {

		/*
		 * To determine if the given patches in patchset has exclusive/conflict
		 * with other patches (not in the given patches), traverse all patches
		 * and get the exclusive patches for each given patch. The potential
		 * conflicts between given patches and other patches are the
		 * collective set of the exclusive patches for all given patches.
		 * 
		 * The actual incompatible patches in given patches are resolved by
		 * traversing all given patches again and identify the patches that has
		 * conflict pair with the list of actual conflict patches.
		 */

		// first pass determines every patch's bilateral & unilateral dependency
		// real results need to be
		// revealed by the second pass.
		Map<String, List<String>> listMap = new HashMap<String, List<String>>();
		// Holds bilateral and reverse unilateral exclusives of all given patches. It may include
		// given patches, but it is only ever intersected with external patches.
		Set<String> exclusiveSet = new HashSet<String>();

		List<String> exclusives = null;
		// first pass resolve bi-lateral in the patch
		for (String patchID : patches) {
			// Each list is stored under the patch ID plus a 4-character tag ("_exc", "_u-r",
			// "_pre"). Any new tag must also be 4 characters, or the substring below breaks.
			exclusives = getDependencyList(patchID, DependencyEnum.BILATERAL_EXCLUSIVE);
			listMap.put(patchID + "_exc", exclusives);
			exclusiveSet.addAll(exclusives);
		}
		// first pass
		// resolve reverse unilateral, DO NOT resolve unilateral.
		for (String patchID : patches) {
			List<String> exclusives_rev = getDependencyList(patchID,
					DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE);
			listMap.put(patchID + "_u-r", exclusives_rev);
			exclusiveSet.addAll(exclusives_rev);
		}

		// resolve pre-requisite
		// collect external prerequisites of the given patches
		Set<String> prerequisiteSet = new HashSet<String>();
		for (String patchID : patches) {
			List<String> prerequisites = getDependencyList(patchID, DependencyEnum.PREREQUISITE);
			for (String patchID2 : prerequisites) {
				// A "_pre" entry exists only for a patch with at least one prerequisite.
				listMap.put(patchID + "_pre", prerequisites);
				// Prerequisites that are already in the patchset are not external, so they cannot
				// conflict from outside.
				if (!patches.contains(patchID2)) {
					prerequisiteSet.add(patchID2);
				}
			}
		}

		// external prerequisites that are also exclusive to a given patch
		Set<String> incompatibles = new HashSet<String>();
		// Example: A requires external X and is bilaterally exclusive with X, so X is
		// incompatible.
		for (String patchID : exclusiveSet) {
			if (prerequisiteSet.contains(patchID)) {
				incompatibles.add(patchID);
			}
		}

		// second pass: check whether the external prerequisites
		// are exclusive to each other
		List<String> precedenceList = new ArrayList<String>();
		precedenceList.addAll(prerequisiteSet);
		// External prerequisites that are bilaterally exclusive with each other cannot all be
		// installed, so each one found is incompatible too.
		List<String> mutualExclusives = getPatchsetIncohesiveList(product, version,
				precedenceList);
		for (String patchID : mutualExclusives) {
			incompatibles.add(patchID);
		}

		// need to locate which patch in the patchset has any pair-wise exclusive
		// relationship
		List<String> internalPatches = new LinkedList<String>();
		// Maps a given patch back from any of its three lists. The result order follows HashMap
		// iteration, not the input order.
		for (String key : listMap.keySet()) {
			// strip the 4-character suffix to get the patch ID
			String patchID = key.substring(0, key.length() - 4);
			// A patch may own up to three keys and is reported only once.
			if (internalPatches.contains(patchID))
				continue;

			List<String> list = listMap.get(key);

			for (String incompatible : incompatibles) {
				if (list.contains(incompatible)) {
					internalPatches.add(patchID);
					break;
				}
			}
		}
		return internalPatches;
	}

	/**
	 * Determine whether there are any mutual dependent patches are in their
	 * precedence relationships.
	 * 
	 * @param patches
	 *            - a list of patch IDs that is considered together in
	 *            understanding mutual dependency
	 * @return the mapping between the patch in the patch list and its external
	 *         conflicts.
	 */
	public Map<String, List<String>> getExternallyMutualDependentList(
			String product, String version, List<String> patches) {

		List<String> precedences = null;
		Set<String> precedenceSet = new HashSet<String>();
		Map<String, List<String>> listMap = new HashMap<String, List<String>>();

		// get precedence list for all given patches
		for (String patchID : patches) {
			// The precedence list of each given patch is kept for the final check below.
			precedences = getDependencyList(patchID, DependencyEnum.PRECEDENCE);
			listMap.put(patchID, precedences);

			for (String patchID2 : precedences) {
				if (!patches.contains(patchID2)) {
					precedenceSet.add(patchID2);
				}
			}
		}

		// obtain mutual precedences
		Set<String> precedenceSet2 = new HashSet<String>();
		// Keeps only the external patches whose own precedence list points back into the patchset.
		// Example: A lists X and X lists A, giving {A=[X]}.
		for (String patchID : precedenceSet) {
			List<String> precedences2 = getDependencyList(patchID, DependencyEnum.PRECEDENCE);
			for (String prec : precedences2) {
				if (patches.contains(prec)) {
					precedenceSet2.add(patchID);
				}
			}
		}

		// check whether any given patch's precedence list contains the
		// externally mutual dependent patches
		Map<String, List<String>> conflictMap = new HashMap<String, List<String>>();
		// Patches without such an external are absent from the map, never mapped to an empty list.
		for (String patchID : patches) {
			List<String> precedenceList = listMap.get(patchID);
			for (String external : precedenceSet2) {
				if (precedenceList.contains(external)) {
					List<String> val = conflictMap.get(patchID);
					// The list is created on the first hit for a patch and extended on later hits.
					if (val == null) {
						val = new LinkedList<String>();
					}
					val.add(external);
					conflictMap.put(patchID, val);
				}
			}
		}

		return conflictMap;
	}

	/**
	 * Determine the patch sequence based on the inclusive precedence relations
	 * without consider the circularity of the list.
	 * 
	 * @param patches
	 * @return
	 */
	public List<String> getPatchSequence(String product,
			String version, List<String> patches) {

		// generate a big list that contains sub-list of the precendence
		// relationship
		List<List<String>> listHolder = new LinkedList<List<String>>();
		List<String> precedences = null;
		for (String patchID : patches) {
			precedences = getDependencyList(patchID, DependencyEnum.PRECEDENCE);
			// Reverses the list returned by the lookup in place before sorting the sublists.
			Collections.reverse(precedences);
			listHolder.add(precedences);
		}

		Collections.sort(listHolder, new ListSortingComparator());

		// using the big list of list to get the unique patch sequence
		List<String> sequenceList = new LinkedList<String>();
		for (List<String> list : listHolder) {
			for (String patch : list) {
				// Takes each given patch at its first appearance across the sorted sublists.
				// Non-given patches only guide the order.
				if (patches.contains(patch) && !sequenceList.contains(patch)) {
					sequenceList.add(patch);
				}
			}
		}

		// fill the sequence list with the given patches with missing ones not
		// covered by
		// the precedence relationship.
		for (String patch : patches) {
			// Given patches with no precedence relation go last, in input order. Each patch
			// appears exactly once in the result.
			if (!sequenceList.contains(patch)) {
				sequenceList.add(patch);
			}
		}

		return sequenceList;
	}

	/**
	 * Resolve the external relationship for the patchset.
	 * 
	 * @param product
	 * @param version
	 * @param patches
	 * @return
	 */
	public Map<String, DependencyEnum> getPatchsetDependencyMap(String product,
			String version, List<String> patches) {

		Map<String, DependencyEnum> map = new HashMap<String, DependencyEnum>();

		// Order matters: a later type overwrites an earlier one for the same external patch, so
		// INVALIDATED wins. PRECEDENCE is not examined.
		List<DependencyEnum> typeList = new ArrayList<DependencyEnum>();
		typeList.add(DependencyEnum.UNILATERAL_EXCLUSIVE);
		typeList.add(DependencyEnum.UNILATERAL_EXCLUSIVE_REVERSE);
		typeList.add(DependencyEnum.PREREQUISITE);
		typeList.add(DependencyEnum.BILATERAL_EXCLUSIVE);
		typeList.add(DependencyEnum.INVALIDATED);

		for (DependencyEnum type : typeList) {
			PatchDependencyGraph graph = getGraph(type, false);
			for (String patch : patches) {
				List<String> dependencyList = getDependencyList(graph, patch);

				List<String> adjacentList = new LinkedList<String>();
				// The vertex is looked up only when the patch has dependencies of this type.
				if (dependencyList.size() > 0) {
					Vertex v = graph.getVertex(patch);
					List<Vertex> adjacentVertexList = graph
							.getOutgoingVertexList(v);
					for (Vertex vertex : adjacentVertexList) {
						adjacentList.add((String) vertex.getKey());
					}
				}

				for (String patch2 : dependencyList) {
					// Only external patches that are also direct outgoing neighbours of a given
					// patch are recorded.
					if (!patches.contains(patch2)
							&& adjacentList.contains(patch2)) {
						map.put(patch2, type);
					}
				}
			}
		}

		return map;
	}

	/**
	 * Remove the invalidated patches from all dependency graphs other than
	 * the invalidated ones.
	 */
	private void removeInvalidatedPatches() {
		if (depGraphMap == null) {
			return;
		}

		Set<String> invalidPatcheSet = getInvalidatedPatches();

		// The two invalidation graphs are left intact. Only the other dependency types lose the
		// invalidated vertices.
		for (DependencyEnum type : DependencyEnum.values()) {
			if (type != DependencyEnum.INVALIDATED
					&& type != DependencyEnum.INVALIDATED_REVERSE) {
				PatchDependencyGraph g = depGraphMap.get(type);
				if (g != null) {
					Set vertexSet = g.getVertexSet();

					// copy the vertices so the graph can be modified while iterating
					List list = new ArrayList();
					list.addAll(vertexSet);

					for (int i = 0; i < list.size(); i++) {
						Vertex vertex = (Vertex) list.get(i);
						String ID = (String) vertex.getKey();
						if (invalidPatcheSet.contains(ID)) {
							g.removeVertex(vertex);
						}
					}
				}
			}
		}
	}

	public static void main(String[] args) {

		// INPUT FORMAT: the dependency list will have the following format:
		// dependency_type patchID dependentOnPatchID

		String dependencyStr = "unilateral p002 p001\n"
				+ "prereq p001 p003\n" + "invalidated p004 p002\n"
				+ "prereq p003 p004\n" + "prereq p004 p005\n"
				+ "prereq p005 p009\n" +

				"bilateral p010 p011\n" + "bilateral p011 p012\n"
				+ "bilateral p013 p011\n" +

				"bilateral p003 p009\n" +

				"bilateral p014 p005\n" + "prereq p014 p015\n"
				+ "prereq p016 p014\n" + "unilateral p017 p015\n"
				+ "unilateral p014 p017\n" + "unilateral p005 p014\n"
				+ "prereq p031 p032\n" + "unilateral p031 p033";

		try {
			BufferedReader reader = new BufferedReader(new StringReader(
					dependencyStr));
			String line = reader.readLine();

			// Uses the no-argument constructor, so the graphs come only from the lines parsed
			// below.
			PatchDependencyGraphProducer m = new PatchDependencyGraphProducer();
			String product = "wls";
			String version = "9.0.1.0";

			while (line != null) {
				String[] tokens = line.split("\\s+");
				// Lines without exactly three whitespace-separated tokens are skipped.
				if (tokens.length == 3) {
					DependencyEnum type = getDependencyEnum(tokens[0], false);

					m.addDependency(type, tokens[1], tokens[2]);

					// A bilateral edge is stored in both directions under the same type. Every
					// other type gets its reverse type for the opposite direction.
					if (type == DependencyEnum.BILATERAL_EXCLUSIVE) {
						// need to add in reverse direction too
						m.addDependency(type, tokens[2], tokens[1]);
					} else {
						DependencyEnum newType = getReverseDependencyEnum(type);
						m.addDependency(newType, tokens[2], tokens[1]);
					}

					// Prerequisite and unilateral edges also order the patches, so they feed the
					// precedence graph.
					if (type == DependencyEnum.PREREQUISITE
							|| type == DependencyEnum.UNILATERAL_EXCLUSIVE) {
						m.addDependency(DependencyEnum.PRECEDENCE, tokens[1],
								tokens[2]);
					}
				}

				line = reader.readLine();
			}

			// Pruning must follow loading, because invalidation edges can appear after the edges
			// they cancel.
			m.removeInvalidatedPatches();

			// ##### test 1 ########
			System.out.println("*** test circularity:");
			PatchDependencyGraph gp = m
					.getGraph(DependencyEnum.PRECEDENCE, false);
			LinkedList cycleVertices = GraphHelper.getCyclicVertices(gp);
			System.out.println(cycleVertices);
			System.out.println("*** end of test circularity:");

			// ##### test 1.1 ########
			System.out.println("*** test p004 circularity:");
			cycleVertices = GraphHelper.getCyclicVertices(gp, "p004");
			System.out.println(cycleVertices);
			System.out.println("*** end of p004 test circularity:");

			// #### test 2 #######
			System.out.println("*** test patchset internal cohesiveness:");
			ArrayList<String> incohesivePatches = new ArrayList<String>();
			incohesivePatches.add("p010");
			incohesivePatches.add("p012");
			incohesivePatches.add("p013");
			List<String> incohesives = m.getPatchsetIncohesiveList(product,
					version, incohesivePatches);
			System.out.println(incohesives);
			System.out.println("*** end of test patchset internal cohesiveness:");

			// #### test 3 ########
			System.out.println("*** test patchset external compatibility:");
			ArrayList<String> patches = new ArrayList<String>();
			patches.add("p004");
			patches.add("p015");
			patches.add("p014");
			List<String> incompatibles = m.getExternallyIncompatibleList(
					product, version, patches);
			System.out.println(incompatibles);
			System.out
					.println("*** end of test patchset external compatibility");

			// #### test 3 ########
			System.out.println("*** test patchset external compatibility2:");
			patches = new ArrayList<String>();
			patches.add("p032");
			patches.add("p033");
			incompatibles = m.getExternallyIncompatibleList(product, version,
					patches);
			System.out.println(incompatibles);
			System.out
					.println("*** end of test patchset external compatibility2");

			// #### test 4 ########
			System.out.println("*** test patchset external mutual dependency:");
			ArrayList<String> thepatches = new ArrayList<String>();

			thepatches.add("p003");
			thepatches.add("p014");

			Map<String, List<String>> extMutualDependents = m
					.getExternallyMutualDependentList(product, version,
							thepatches);
			System.out.println(extMutualDependents);
			System.out
					.println("*** end of test patchset external mutual dependency");

			// #### test 5 ########
			System.out.println("*** test patchset sequencing:");
			ArrayList<String> newpatches = new ArrayList<String>();
			newpatches.add("p005");
			newpatches.add("p003");
			newpatches.add("p009");
			newpatches.add("p015");
			newpatches.add("p016");

			List<String> sequence = m.getPatchSequence(product, version,
					newpatches);
			System.out.println(sequence);
			System.out.println("*** end of test patchset sequencing");

			// #### test 6 ###
			PatchDependencyGraph g = m.getGraph(DependencyEnum.PREREQUISITE,
					false);
			System.out.println(g);

			// #### test 7 ###
			System.out.println("************");
			System.out.println("*** test patchset external relationship");
			ArrayList<String> setPatches = new ArrayList<String>();
			setPatches.add("p004");
			setPatches.add("p015");
			setPatches.add("p014");
			System.out.println(m.getPatchsetDependencyMap(product, version,
					setPatches));
			System.out.println("*** end of test patchset external relationship");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

}
