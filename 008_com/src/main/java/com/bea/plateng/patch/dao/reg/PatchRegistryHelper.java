package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchArchive;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchTarget;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PatchRegistryHelper {

  private static final String DELIMETER = "#";
  /**
   * Reads <registryDir>/registry/patch-registry.xml if it exists. Otherwise it returns a new empty
   * registry, so a first install starts with no entries instead of failing.
   */
  public static PatchRegistry getPatchRegistry(File registryDir)
      throws PatchException {
    File f = new File(registryDir, "registry" + File.separator
        + "patch-registry.xml");
    if (f.exists())
      return PatchRegistryFactory.create(f);
    return PatchRegistryFactory.create();
  }

  public static File savePatchRegistry(IPatchTarget target)
      throws PatchException {
    return savePatchRegistry(target.getPatchRegistry(), target.getPatchDir());
  }

  /**
   * Creates the registry directory as needed and writes to the same path getPatchRegistry reads,
   * overwriting the previous file.
   */
  public static File savePatchRegistry(PatchRegistry registry,
      File patchSystemDir) throws PatchException {
    File f = new File(patchSystemDir, "registry");
    f.mkdirs();
    f = new File(f, "patch-registry.xml");
    try {
      registry.getDataHandler().save(f);
    }
    catch (DataHandlerException e) {
      throw new PatchException(e);
    }
    return f;
  }

  /**
   * Keyed by product name in document order. If two products share a name, the later one wins.
   */
  public static Map<String, Product> getProducts(PatchRegistry registry) {
    Map<String, Product> productMap = new LinkedHashMap<String, Product>();
    IDataHandler[] productDataHandlers = registry.getDataHandler()
        .getComplexValue(PatchRegistry.PatchRegistryEnum.product.name());
    Product product = null;
    for (IDataHandler productDH : productDataHandlers) {
      product = new Product(productDH);
      productMap.put(product.getName(), product);
    }
    return productMap;
  }

  /**
   * Keyed by version string in document order. If two versions are equal, the later one wins.
   */
  public static Map<String, Version> getVersions(Product product) {
    Map<String, Version> versionMap = new LinkedHashMap<String, Version>();
    IDataHandler[] versionDataHandlers = product.getDataHandler()
        .getComplexValue(Product.ProductEnum.version.name());
    Version version = null;
    for (IDataHandler versionDH : versionDataHandlers) {
      version = new Version(versionDH);
      versionMap.put(version.getVersion(), version);
    }
    return versionMap;
  }

  public static List<PatchInstallEntry> getPatchInstallEntries(Version version) {
    List<PatchInstallEntry> patchInstallEntryList = new ArrayList<PatchInstallEntry>();
    IDataHandler[] patchInstallEntryDataHandlers = version
        .getDataHandler()
        .getComplexValue(Version.VersionEnum.patchInstallEntry.name());
    for (IDataHandler patchInstallEntryDH : patchInstallEntryDataHandlers) {
      patchInstallEntryList.add(new PatchInstallEntry(patchInstallEntryDH));
    }
    return patchInstallEntryList;
  }

  /**
   * Returns a complete listing of all patches associated with the specified
   * PatchTarget filtered by Profile
   * 
   * @param target
   *          A PatchTarget that represents the product or product and version to
   *          get the list of PatchInstallEntries for
   * @param profile
   *          The name of the Profile to filter the patch list by. If null, no
   *          filter is applied
   * @return Map - key: patch id, value: PatchInstallEntry
   * @see PatchInstallEntry
   */
  public static Map<String, PatchInstallEntry> getPatchInstallEntries(
      IPatchTarget target, String profile) {
    if (target != null) {
      return getPatchInstallEntries(target.getPatchRegistry(), target
          .getPatchTargetName(), target.getPatchTargetVersion(), profile);
    }
    else {
      return new LinkedHashMap<String, PatchInstallEntry>();
    }
  }

  /**
   * Returns a complete listing of all patches registered for the specified
   * product and version, filtered by Profile
   * 
   * @param registry
   *          PatchRegistry config file
   * @param product
   *          The name of the product to get the list of PatchInstallEntries for
   * @param version
   *          The version of the product
   * @param profile
   *          The name of the Profile to filter the patch list by. If null, no
   *          filter is applied
   * @return Map - key: patch id, value: PatchInstallEntry
   * @see PatchInstallEntry
   */
  public static Map<String, PatchInstallEntry> getPatchInstallEntries(
      PatchRegistry registry, String product, String version, String profile) {

    // An unknown product gives an empty map. With a profile given, only entries listing that
    // profile are kept. Keys are patch ids, so a repeated id keeps the last entry.
    Map<String, PatchInstallEntry> patchInstallEntryList = new LinkedHashMap<String, PatchInstallEntry>();

    Map<String, Product> productMap = registry.getProducts();
    Product p = productMap.get(product);
    if (p != null) {
      Map<String, Version> versionMap = p.getVersion();
      Version v = versionMap.get(version);
      if (v != null) {
      List<PatchInstallEntry> entryList = v.getPatchInstallEntry();
      for (PatchInstallEntry entry : entryList) {
        if (profile != null) {
          for (String pfile : entry.getProfiles()) {
            if (pfile.equals(profile)) {
              patchInstallEntryList.put(entry.getId(), entry);
            }
          }
        }
        else {
          patchInstallEntryList.put(entry.getId(), entry);
        }
      }
      }
    }
    return patchInstallEntryList;

  }

  /**
   * Finds or creates the entry for the archive id under the target's product and version. Only
   * profiles not already listed are added.
   */
  public static void registerPatch(IPatchTarget target, PatchArchive archive,
      Collection<String> profiles) throws PatchException {
    PatchRegistry registry = target.getPatchRegistry();
    PatchInstallEntry entry = getPatchInstallEntry(registry, archive.getId(),
        target.getPatchTargetName(), target.getPatchTargetVersion(), false);
    PatchInstallEntry backupEntry = null;
    if (entry == null) {
      entry = getPatchInstallEntry(registry, archive.getId(), target
          .getPatchTargetName(), target.getPatchTargetVersion(), true);
    }
    else {
      // Deep copy taken before the profiles change, so a failed save can put back the previous
      // state.
      backupEntry = new PatchInstallEntry(getPatchInstallEntry(target,
          archive.getId()).getDataHandler().copy());
    }
    List<String> existingProfiles = Arrays.asList(entry.getProfiles());
    for (String profile : profiles) {
      if (!existingProfiles.contains(profile)) {
        entry.addProfile(profile);
      }
    }
    // If the save fails, the in-memory registry is rolled back before rethrowing. An existing
    // entry is restored from its copy, and a newly created one is removed.
    try {
      savePatchRegistry(registry, target.getPatchDir());
    }
    catch (PatchException pe) {
      if (backupEntry != null)
        restoreInstallEntry(target, backupEntry);
      else
        removePatch(target.getPatchRegistry(), archive.getId(), target
            .getPatchTargetName(), target.getPatchTargetVersion(), null);
      throw pe;
    }
  }

  public static PatchInstallEntry getPatchInstallEntry(IPatchTarget target,
      String id) {
    return getPatchInstallEntry(target.getPatchRegistry(), id, target
        .getPatchTargetName(), target.getPatchTargetVersion(), false);
  }

  /**
   * Even with createNew false, a missing product or version is added to the registry, so a plain
   * lookup can change what is saved next. Only creating the entry depends on createNew, and a new
   * entry gets the id and the current time.
   */
  public static PatchInstallEntry getPatchInstallEntry(PatchRegistry registry,
      String id, String prodName, String prodVer, boolean createNew) {
    Map<String, Product> productMap = registry.getProducts();
    Product p = productMap.get(prodName);
    Version v = null;
    if (p == null) {
      p = registry.addNewProduct();
      p.setName(prodName);
    }
    else {
      v = p.getVersion().get(prodVer);
    }
    if (v == null) {
      v = p.addNewVersion();
      v.setVersion(prodVer);
    }

    List<PatchInstallEntry> entryList = v.getPatchInstallEntry();
    PatchInstallEntry entry = null;
    for (PatchInstallEntry pie : entryList) {
      if (id.equals(pie.getId())) {
        entry = pie;
        break;
      }
    }

    if (entry == null && createNew) {
      entry = v.addNewPatchInstallEntry();
      entry.setId(id);
      entry.setTimestamp(Calendar.getInstance());
    }
    return entry;
  }

  public static void unregisterPatch(IPatchTarget target, PatchDetail detail)
      throws PatchException {
    unregisterPatch(target, detail, null);
  }

  /**
   * Copy taken before removal and restored if writing the registry fails.
   */
  public static void unregisterPatch(IPatchTarget target, PatchDetail detail,
      String profile) throws PatchException {
    PatchInstallEntry installEntry = new PatchInstallEntry(getPatchInstallEntry(
        target, detail.getId()).getDataHandler().copy());
    removePatch(target, detail, profile);
    try {
      savePatchRegistry(target);
    }
    catch (PatchException pe) {
      restoreInstallEntry(target, installEntry);
      throw pe;
    }
  }

  public static void removePatch(PatchTarget target, PatchDetail detail) {
    removePatch(target.getPatchRegistry(), detail.getId(), target
        .getPatchTargetName(), target.getPatchTargetVersion(), null);
  }

  public static void removePatch(IPatchTarget target, PatchDetail detail,
      String profile) {
    removePatch(target.getPatchRegistry(), detail.getId(), target
        .getPatchTargetName(), target.getPatchTargetVersion(), profile);
  }

  public static void removePatch(PatchRegistry registry, String id,
      String prodName, String prodVer) {
    removePatch(registry, id, prodName, prodVer, null);
  }

  /**
   * With a null profile, the whole entry for the id is removed. Otherwise only that profile name
   * is taken off matching entries, and the entry stays even when no profiles remain.
   */
  public static void removePatch(PatchRegistry registry, String id,
      String prodName, String prodVer, String profile) {
    Map<String, Product> productMap = registry.getProducts();
    Product p = productMap.get(prodName);
    Version v = p.getVersion().get(prodVer);
    List<PatchInstallEntry> entryList = v.getPatchInstallEntry();
    if (profile == null) {
      List<PatchInstallEntry> newEntries = new ArrayList<PatchInstallEntry>();
      for (PatchInstallEntry pie : entryList) {
        if (!id.equals(pie.getId())) {
          newEntries.add(pie);
        }
      }
      v.setPatchInstallEntries(newEntries
          .toArray(new PatchInstallEntry[newEntries.size()]));
    }
    else {
      for (PatchInstallEntry pie : entryList) {
        if (id.equals(pie.getId())) {
          removeProfileFromPatchInstallEntry(pie, profile);
        }
      }
    }
  }

  /**
   * Check if the specified patch is installed by searching the PatchTarget's
   * registry
   * 
   * @param target
   *          PatchTarget to check if the patch is currently installed on
   * @param id
   *          The id of the patch to check if it's already installed on the
   *          target
   * @param profile
   *          Check to see if the specified patch is enabled for a specific
   *          profile or not. If null, all Profiles are searched through for the
   *          specified patch id
   * @return true, if the patch is already installed on the PatchTarget.
   */
  public static boolean isPatchInstalled(IPatchTarget target, String id,
      String profile) {
    Map<String, PatchInstallEntry> entries = getPatchInstallEntries(target,
        profile);
    for (String entry : entries.keySet()) {
      if (id.equals(entry)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Keeps every profile whose name differs. compareTo returns 0 only for equal strings.
   */
  private static void removeProfileFromPatchInstallEntry(
      PatchInstallEntry patchInstallEntry, String profileName) {

    String[] profiles = patchInstallEntry.getProfiles();
    List<String> oldProfiles = Arrays.asList(profiles);
    List<String> newProfiles = new ArrayList<String>();

    for (String profile : oldProfiles) {
      if (profile.compareTo(profileName) != 0) {
        newProfiles.add(profile);
      }
    }
    patchInstallEntry.setProfiles(newProfiles
        .toArray(new String[newProfiles.size()]));
  }

  public static void removeProfileFromPatchRegistry(IPatchTarget target,
      String name) throws PatchException {
    Collection<String> names = new ArrayList<String>();
    names.add(name);
    removeProfilesFromPatchRegistry(target, names);
  }

  /**
   * Each name is removed from the registry's profile list and from every entry carrying it. The
   * registry is saved once, after all names are handled.
   */
  public static void removeProfilesFromPatchRegistry(IPatchTarget target,
      Collection<String> names) throws PatchException {
    for (String name : names) {
      PatchRegistry registry = target.getPatchRegistry();
      Map<String, Profile> profiles = registry.getProfiles();
      profiles.remove(name);
      registry.setProfiles(profiles.values().toArray(
          new Profile[profiles.size()]));
      for (PatchInstallEntry patchInstallEntry : getPatchInstallEntries(target,
          name).values()) {
        removeProfileFromPatchInstallEntry(patchInstallEntry, name);
      }
    }
    savePatchRegistry(target);
  }

  /**
   * Adds the new profile to each entry enabled for the source profile. Nothing is saved when the
   * source profile has no patches.
   */
  public static void copyPatchesToNewProfile(IPatchTarget target,
      String profileName, String newProfileName) throws PatchException {
    Map<String, PatchInstallEntry> entries = getPatchInstallEntries(target,
        profileName);
    if (entries != null && !entries.isEmpty()) {
      for (PatchInstallEntry entry : entries.values()) {
        entry.addProfile(newProfileName);
      }
      savePatchRegistry(target);
    }
  }

  /**
   * Copies only product-wide patches to a new profile, patches set specific,
   * domain specific or multiple domains and patches set (which are a member
   * of a product-wide (patch set or one-off)) won't be assigned to the new
   * profile
   */
  public static void copyProductWidePatchesToNewProfile(IPatchTarget target,
      String newProfileName) throws PatchException {
    
    // Only patches enabled for the "Default" profile are candidates.
    Map<String, PatchInstallEntry> entries = getPatchInstallEntries(target,
        "Default");

    if (entries != null && !entries.isEmpty()) {
      
      Map<String, PatchDetail> map = PatchCatalogHelper.getEveryPatchDetail(
          PatchSystem.getInstance().getPatchCatalog());

      // A set, so a patch reached both directly and as a patch set member is handled once.
      Set<PatchDetail> patchesToCopy = new HashSet<PatchDetail>();

      // eliminate patch sets that must be domain scoped (i.e, any of the members
      // of them are domain scoped
      for (PatchInstallEntry entry : entries.values()) {
        PatchDetail detail = map.get(entry.getId());

        if (detail.getScope().isProductScoped()
            || detail.getScope().isVariableScoped()) {
          boolean domainScopedPatchInPatchSet = false;

          // Members are checked one by one. Members that are not domain scoped are queued as they
          // are met, while a single domain-scoped member causes the set itself to be skipped.
          if (detail.isPatchSet()) {
            for (String cpid : ((ComboPatchDetail) detail).getPatchSequences()
                .keySet()) {
              if (map.get(cpid).getScope().isDomainScoped()) {
                domainScopedPatchInPatchSet = true;
              }
              else {
                patchesToCopy.add(map.get(cpid));
              }
            }
          }

          if (domainScopedPatchInPatchSet) {
            continue;
          }

          patchesToCopy.add(detail);
        }
      }

      // Queued patches are looked up by id among the Default entries.
      for (PatchDetail detail : patchesToCopy) {
        PatchInstallEntry entry = entries.get(detail.getId());
        entry.addProfile(newProfileName);
      }

      savePatchRegistry(target);
    }
  }

  /**
   * Replaces any entry with the same id by the given one, which is placed last. The target's
   * product and version must already exist.
   */
  public static void restoreInstallEntry(IPatchTarget target,
      PatchInstallEntry installEntry) {
    PatchRegistry registry = target.getPatchRegistry();
    Map<String, Product> productMap = registry.getProducts();
    Product p = productMap.get(target.getPatchTargetName());
    Version v = p.getVersion().get(target.getPatchTargetVersion());
    List<PatchInstallEntry> entryList = v.getPatchInstallEntry();
    String id = installEntry.getId();
    List<PatchInstallEntry> newEntries = new ArrayList<PatchInstallEntry>();
    for (PatchInstallEntry pie : entryList) {
      if (!id.equals(pie.getId())) {
        newEntries.add(pie);
      }
    }
    newEntries.add(installEntry);
    v.setPatchInstallEntries(newEntries
        .toArray(new PatchInstallEntry[newEntries.size()]));
  }

  /**
   * Keyed by profile name with no ordering, unlike products and versions.
   */
  public static Map<String, Profile> getProfiles(PatchRegistry registry) {
    Map<String, Profile> profileMap = new HashMap<String, Profile>();
    IDataHandler[] profileDataHandlers = registry.getDataHandler()
        .getComplexValue(PatchRegistry.PatchRegistryEnum.profile.name());
    for (IDataHandler profileEntryDH : profileDataHandlers) {
      Profile p = new Profile(profileEntryDH);
      profileMap.put(p.getName(), p);
    }
    return profileMap;
  }

  public static Profile getNewProfile(PatchRegistry registry, String name) {
    // The new id is one above the highest existing id.
    int id = getNextProfileId(registry.getProfiles());
    Profile p = registry.addNewProfile();
    p.setName(name);
    p.setId(id);
    return p;
  }

  /**
   * Profiles with ids 1 and 4 give 5. No profiles give 1.
   */
  public static int getNextProfileId(Map<String, Profile> profiles) {
    int highest = 0;
    for (Profile p : profiles.values()) {
      if (p.getId() > highest) {
        highest = p.getId();
      }
    }
    ++highest;
    return highest;
  }

  /**
   * Returns a map of copies of the given patch install entries, keyed by
   * patch id. Each copy wraps a copy of the original entry's data handler.
   */
  public static Map<String, PatchInstallEntry> clonePatchInstallEntries(
      Map<String, PatchInstallEntry> patchInstallEntries) {
    Map<String, PatchInstallEntry> cloneMap = new LinkedHashMap<String, PatchInstallEntry>();
    // Null or empty input gives an empty map.
    if (patchInstallEntries != null && !patchInstallEntries.isEmpty()) {
      for (String id : patchInstallEntries.keySet()) {
        PatchInstallEntry clone = new PatchInstallEntry(patchInstallEntries.get(
            id).getDataHandler().copy());
        cloneMap.put(id, clone);
      }
    }
    return cloneMap;
  }

  /**
   * Removes the constituent patches that are a part of a patch set in the map
   * passed in
   */
  public static void removeConstituentPatches(
      Map<String, PatchInstallEntry> patchInstallEntries,
      Map<String, PatchDetail> details) {

    ArrayList<ComboPatchDetail> patchSets = new ArrayList<ComboPatchDetail>();

    // Every id in the map must have a detail in details.
    for (String id : patchInstallEntries.keySet()) {
      PatchDetail detail = details.get(id);
      if (detail.isPatchSet()) {
        patchSets.add((ComboPatchDetail) detail);
      }
    }

    // Every member id of each patch set found in the map is removed. What remains is the sets
    // themselves and patches outside any set.
    for (ComboPatchDetail patchset : patchSets) {
      Map<String, PatchSequence> seq = patchset.getPatchSequences();
      for (String seqId : seq.keySet()) {
        patchInstallEntries.remove(seqId);
      }
    }
  }

  /**
   * Returns a Set of strings that are the composition of patch id and
   * profile name delimited by #, e.g. 12345#myProfile. The profile name
   * "Default" is written as "default".
   */
  public static Set<String> getPatchProfileSetFromPatchRegistry(
      IPatchTarget patchTarget) {

    // a set of patch ids in pair with their corresponding profile
    Set<String> patchProfileSet = new HashSet<String>();

    // obtain all patches installed
    Map<String, PatchInstallEntry> patchIdToPIEMap = getPatchInstallEntries(
        patchTarget.getPatchRegistry(), patchTarget.getPatchTargetName(),
        patchTarget.getPatchTargetVersion(), null);

    // a set of patch ids associated with in registry
    Set<String> patchIdSet = patchIdToPIEMap.keySet();

    for (String patchId : patchIdSet) {

      PatchInstallEntry pie = patchIdToPIEMap.get(patchId);
      // String array of profiles associated with this patch
      String[] profiles = pie.getProfiles();

      for (String profile : profiles) {
        // Only a profile named exactly "Default" is renamed, so "MyDefault" stays as it is.
        if ("Default".equals(profile)) {
          profile = "default";
        }
        // Patch 12345 in profiles Default and test gives "12345#default" and "12345#test".
        patchProfileSet.add(patchId + DELIMETER + profile);
      }
    }

    return patchProfileSet;

  }
}
