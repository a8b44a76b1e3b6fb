/*
 * Builds and caches, per home directory, the list of product alias targets that have at least one
 * patch target, and keeps their profiles consistent. getAllHomeToProdAliasesTargetMap fills the
 * shared static map on first use from every known home, and updateProductAliasTargets reuses or
 * extends that same map for a single home. createEmptyProfiles and checkProfilesInProductAliases
 * walk the cached targets so that every target of an alias gains the profiles any sibling already
 * has.
 */
package com.bea.plateng.patch;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.common.BEAHomeHelper;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductAliasTargetHelper
{
  private static Log _log = LogFactory.getLog(ProductAliasTargetHelper.class);

  /**
   * Null until first filled. Once it is non-null, getAllHomeToProdAliasesTargetMap returns it as
   * is without rescanning, and homes with no usable aliases are never added as keys.
   */
  private static Map<File, List<ProductAliasTarget>> _map = null;

  public static synchronized Map<File, List<ProductAliasTarget>> getAllHomeToProdAliasesTargetMap()
    throws PatchException {
    if (_map == null)
    {
      _map = new HashMap();
      List<File> beaHomeFileList = BEAHomeHelper.getBEAHomeDirectories();

      for (File beaHome : beaHomeFileList)
      {
        _log.debug("beaHome: " + beaHome);
        List prodAliasTargetList = getProdAliasTargetList(beaHome);
        if (prodAliasTargetList.isEmpty())
          continue;
        _log.debug("prodAliasTargetList: " + prodAliasTargetList);
        _map.put(beaHome, prodAliasTargetList);
      }
    }

    return _map;
  }
  /**
   * A RegistryException is logged and the aliases gathered before it are returned, so callers may
   * get a partial or empty list instead of an error.
   */
  public static List<ProductAliasTarget> getProdAliasTargetList(File beaHome) throws PatchException {
    List prodAliasTargetList = new ArrayList();
    try {
      _log.debug("Getting the registry");
      GprModelFactory factory = GprModelFactory.getFactory();
      Registry registry = factory.getRegistryHandler(beaHome).getRegistry();
      _log.debug("Got the registry");

      List productAliases = registry.getProductAliases();

      Iterator it = productAliases.iterator();
      while (it.hasNext())
      {
        ProductAlias pAlias = (ProductAlias)it.next();

        ProductAliasTarget pat = new ProductAliasTarget(pAlias, beaHome);

        // Aliases that yield no patch targets, such as ones that are not installed, are dropped.
        if (!pat.getPatchTargetList().isEmpty())
          prodAliasTargetList.add(pat);
      }
    }
    catch (RegistryException re) {
      _log.error(re, re);
    }
    return prodAliasTargetList;
  }

  /**
   * The lookup compares canonical paths, so a relative or differently spelled path still finds an
   * entry cached for the same home.
   */
  public static List<ProductAliasTarget> updateProductAliasTargets(File home, boolean create) throws PatchException, IOException {
    File canonicalHome = home.getCanonicalFile();
    if (_map != null) {
      for (File f : _map.keySet()) {
        if (canonicalHome.equals(f.getCanonicalFile()))
          return _map.get(f);
      }
    }
    List targets = getProdAliasTargetList(canonicalHome);
    if (!targets.isEmpty()) {
      if (_map == null)
        _map = new HashMap();
      // The entry is keyed by the path as passed, not its canonical form. If this call creates the
      // map, getAllHomeToProdAliasesTargetMap later returns it without scanning the other homes.
      _map.put(home, targets);
      // The home list is written only when create is true and the home has targets. A write
      // failure is logged as a warning and does not stop the method.
      if (create)
        try {
          _log.debug("Writing canonicalHome: " + canonicalHome);
          HomeListHelper.getHelper().writeHomeList(canonicalHome, false);
        }
        catch (Exception e)
        {
          _log.warn("Unable to write BEA Home list.", e);
        }
    }
    return targets;
  }

  /**
   * First collects the union of profile names over all targets, then adds each missing name to
   * every target that lacks it, copying in the product-wide patches. Prerequisite patches then run
   * once per newly created name, after every target has it. For example, targets with {Default,
   * p1} and {Default} add p1 to the second target and install prerequisites for p1 once.
   */
  public static void createEmptyProfiles(ProductAliasTarget aliasTarget)
    throws PatchException
  {
    Set<String> profileSet = new HashSet<String>();
    for (IPatchTarget pTarget : aliasTarget.getPatchTargetList())
    {
      profileSet.addAll(pTarget.getProfiles().keySet());
    }
    Set<String> newProfileSet = new HashSet<String>();

    for (IPatchTarget pTarget : aliasTarget.getPatchTargetList())
    {
      for (String profile : profileSet)
      {
        if (pTarget.getProfiles().get(profile) == null)
        {
          pTarget.addNewProfile(profile);
          newProfileSet.add(profile);
          PatchRegistryHelper.copyProductWidePatchesToNewProfile(pTarget, profile);
        }
      }

    }

    for (String profile : newProfileSet)
    {
      PatchInstallationHelper.installPreReqPatches(aliasTarget, profile);
    }
  }
  /**
   * Loads the cache first if needed, then applies createEmptyProfiles to every cached alias in
   * every home.
   */
  public static void checkProfilesInProductAliases() throws PatchException {
    Map homeTargetMap = getAllHomeToProdAliasesTargetMap();
    Collection<List<ProductAliasTarget>> c = homeTargetMap.values();
    for (List<ProductAliasTarget> list : c)
    {
      for (ProductAliasTarget pAliasTarget : list)
      {
        createEmptyProfiles(pAliasTarget);
      }
    }
  }
}
