package com.bea.plateng.patch;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.Dependency;
import com.bea.cie.gpr.model.dao.gpr.ReqGroup;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.Type;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;
import com.bea.plateng.patch.dao.reg.PatchInstallEntry;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dependency.PatchDependencyGraphConsumer;
import com.bea.plateng.patch.dependency.PatchDependencyGraphConsumerServices;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Static utility methods to lookup information about a patch install.
 * 
 */
public class PatchInstallationHelper
{
  private static Log _log = LogFactory.getLog(PatchInstallationHelper.class);

  public static final String BEAHOME                  = "BEAHOME";
  public static final String USER_INSTALL_DIR         = "USER_INSTALL_DIR";
  public static final String PATCH_REGISTRY           = "patch-registry.xml";
  public static final String BACKUP_MANIFEST          = "patch-backup.xml";

  public static final String PATCH_V1_DIR_PREFIX      = "patch_weblogic";
  /**
   * The prefix of the patch archive name 
   * <patch-id>.tgz
   * We start by looking for the name patch_<x> where x is the prefix e.g. 
   * patch_cp_xxxx.tgz or if none is found this name is used.
   * Also <prefix><patch-id>.tgz .
   */
  public static final String PATCH_V2_DIR_PREFIX      = "patch_";

  public static final String PROFILE_DIR              = "profiles";
  public static final String MODULES_DIR              = "modules";

  public static final String SYS_CLASSPATH_DIR        = "sys_manifest_classpath";
  public static final String EXT_CLASSPATH_DIR        = "sysext_manifest_classpath";
  public static final String APP_CLASSPATH_DIR        = "app_manifest_classpath";
  public static final String PATCH_JAR_DIR            = "patch_jars";

  public static final String DEFAULT_PROFILE_NAME     = "Default";
  public static final int    DEFAULT_PROFILE_ID       = 0;

  public static final String PATCH_REGISTRY_DIR       = "registry";
  public static final String PATCH_BACKUP_DIR         = "backup";
  public static final String PATCH_BACKUP_ARCHIVE     = "backup.jar";
  public static final String PATCH_NATIVE_DIR         = "native";
  public static final String PATCH_ARCHIVE_DIR        = "archives";
  public static final String PATCH_MODULES_DIR        = "modules";

  public static final String BSU_JAR                  = "bsu.jar";
  public static final String BSU_DIR                  = "utils/bsu";
  public static final String BSU_LAUNCH_PROPERTIES    = "bsulaunch.properties";

  public PatchInstallationHelper() { }

  /**
   * Creates PatchValidator objects for the given PatchTarget and
   * active profile names.
   * @param pTarget The PatchTarget for the validator
   * @param activeProfileNames The active profiles in the PatchTarget
   * @return A map mapping profileName keys to PatchValidator values
   */
  public static Map<String,PatchValidator> 
    getPatchValidators(IPatchTarget pTarget, Collection<String> activeProfileNames)
  {
    Map<String,PatchValidator> validators = new HashMap<String,PatchValidator>();
    // Duplicate profile names yield a single validator, and an empty collection yields an empty
    // map.
    for (String profile : activeProfileNames)
    {
      PatchValidator validator = new PatchValidator(new PatchTargetInstallInfo(pTarget, profile));
      validators.put(profile, validator);
    }
    return validators;
  }

  /** 
   * Unregisters patch sets whose contained patches are not registered
   * for the same profiles as the patch set.
   * 
   * @param pTarget
   * @return list of unregistered patches 
   * @throws PatchException
   */
  public static List<PatchDetail> cleanupPatchSets(IPatchTarget pTarget) throws PatchException
  {  
    ArrayList<PatchDetail> removed = new ArrayList<PatchDetail>();
    //get all patches in product and down
    Map<String, PatchDetail> details = PatchClientHelper.getAllPatchDetails(pTarget);
    if(!details.isEmpty())
    {
      //get install entries of all profiles
      Map<String, PatchInstallEntry> entries = PatchRegistryHelper.clonePatchInstallEntries(PatchRegistryHelper.getPatchInstallEntries(pTarget, null));
      //for all installed patches
      for(String id : entries.keySet())
      {
        //find the patch detail for given patch id
        PatchDetail detail = details.get(id);
        //if patchset, cleanup
        if(detail != null && detail.isPatchSet())
        {
          //get the patches in the patch set
          Map <String, PatchSequence>seq = ((ComboPatchDetail)detail).getPatchSequences();
          //for all sequence ids
          for(String seqId :seq.keySet())
          {
            //if contained patch is not registered
            PatchInstallEntry pentry = entries.get(seqId);
            // One contained patch that is not registered for any profile is enough to unregister
            // the whole set. The break stops checking the set's other patches.
            if(pentry == null)
            {
              PatchRegistryHelper.unregisterPatch(pTarget, detail);
              removed.add(detail);
              break;
            }
            // The set's own entry always exists here, because id is taken from the keys of
            // entries.
            ArrayList<String> patchSetProfiles = new  ArrayList<String>(Arrays.asList(entries.get(id).getProfiles()));
            ArrayList<String> entryProfiles = new  ArrayList<String>(Arrays.asList(pentry.getProfiles()));
            // contained patch is registered to some profiles
            if(!entryProfiles.isEmpty())
            {
              // unregister the patch set from profiles the contained patch is not registered to
              if(!patchSetProfiles.isEmpty())
              {
                for(String prof : patchSetProfiles)
                {
                  if(entryProfiles.contains(prof) == false)
                  {
                    //not installed; if product scoped, must unregister the whole patch set
                    if(detail.getScope().isProductScoped())
                    {
                      PatchRegistryHelper.unregisterPatch(pTarget, detail);
                      removed.add(detail);                 
                      // This break ends only the profile loop. The sequence loop goes on with the
                      // next contained patch of the same set.
                      break;
                    }
                    else
                    {
                      PatchRegistryHelper.unregisterPatch(pTarget, detail, prof);
                      // When the set is not product scoped, it is unregistered only from the
                      // missing profile. It is reported in the result only when that profile is
                      // the target's own profile.
                      if(prof.equals(pTarget.getProfileName()))
                      {
                        removed.add(detail);                 
                      }
                    }
                  }
                }
              }
              else
              {
                 //patch set has no profiles, unregister it at all profiles
                 PatchRegistryHelper.unregisterPatch(pTarget, detail);
                 removed.add(detail);                      
                 break;
              }
            }
            // contained patch has no profiles, unregister the patch set and the contained patch
            else
            {
              // The contained patch has an entry but no profiles, so both the set and that patch
              // are unregistered and both are reported.
              PatchRegistryHelper.unregisterPatch(pTarget, detail);
              PatchRegistryHelper.unregisterPatch(pTarget, details.get(seqId));
              removed.add(detail);    
              removed.add(details.get(seqId));    
              break;
            }   
        }
     }
      else
        if(detail == null)
        {
          // An installed id with no catalog detail is only logged and is left registered.
          _log.warn("Installed patch does not have catalog entry: "+id);
        }      
    }
  }
    return removed;
  }
  /**
   * Gets the file info for the modulePatchName if it is installed in a product modules or bea home modules
   *  
   * @param pTarget used to access product and bea home dir
   * @param modulePatchName patch file to get info about
   * @return the fileinfo of the file, if in a product or bea modules dir
   * @throws PatchException if no module file of that name is found in either 
   */
  public static ModuleFileInfo getModuleFileInfo(IPatchTarget pTarget, String modulePatchName) throws PatchException
  {
    //look in product modules 
    File productModulesDir = new File(pTarget.getProdDir(), File.separator + MODULES_DIR);
    _log.debug("productModulesDir.exists(): "+productModulesDir.exists());
    if (productModulesDir.exists())
    {
      File[] modules = productModulesDir.listFiles();
      // listFiles returns null when the path is not a directory or cannot be read.
      if (modules!=null)
      {
        // The product modules dir is searched before the BEA home one, so a file of the same name
        // in both is reported from the product with a false flag. Names match without regard to
        // case.
        for (File module : modules)
          if (module.getName().equalsIgnoreCase(modulePatchName))
            return new ModuleFileInfo(module, false);
       }                        
    }

    //look in bea modules 
    File beaHomeModulesDir = new File(pTarget.getBeaHomeDir(), File.separator + MODULES_DIR);
    _log.debug("beaHomeModulesDir.exists(): "+beaHomeModulesDir.exists());
    if (beaHomeModulesDir.exists())
    {
      File[] modules = beaHomeModulesDir.listFiles();
      if (modules!=null)
      {
        for (File module : modules)
          if (module.getName().equalsIgnoreCase(modulePatchName))
            return new ModuleFileInfo(module, true);        
      }
    }      

    //no module file found
    throw new PatchException(ResourceBundleManager.getString("ModulePatchInstaller.modules.exist.error"));    
  }

  public static PatchArchive getPatchArchive(PatchDetail pdetail)
  {
    // Returns null when the patch id is not in the download cache.
    return PatchSystem.getInstance().getCachedPatches().get(pdetail.getId());
  }
  public static List<PatchDetail> getInstalledPatches(IPatchTarget pTarget)
  {
    return getInstalledPatches(pTarget, pTarget.getProfile().getName());
  }
  
  /**
   * Get List of patches installed in the AliasList
   * 
   * @param pAliasTarget
   * @return unique list of patches
   */
  public static List<PatchDetail> getInstalledPatches(ProductAliasTarget pAliasTarget)
  {
    List<PatchDetail> installed = new ArrayList<PatchDetail>();

    // Add it the installed patch of all patch targets in the
    // ProductAliasTarget which is associated to the active profile.
    // TODO: Throw exception or return null when pTarget does
    // not have associated profile. 
    for (IPatchTarget pTarget : pAliasTarget.getPatchTargetList())
    {
      // The profile match here is case-sensitive, while the overload that takes a profile name
      // ignores case.
      if(!pTarget.getProfileName().equals(pAliasTarget.getActiveProfileName()))
        continue;
      installed.addAll(getInstalledPatches(pTarget, pAliasTarget.getActiveProfileName()));    
    }
    
    return installed;
  }

  /**
   * Get List of patches installed in the AliasList for a specified profile
   * 
   * @param pAliasTarget
   * @param profile The profile to get installed patches
   * @return unique list of patches
   */
  public static List<PatchDetail> getInstalledPatches(ProductAliasTarget pAliasTarget, String profile)
  {
    if (profile==null) throw new IllegalArgumentException(profile+"  cannot be null.");
    List<PatchDetail> installed = new ArrayList<PatchDetail>();

    for (IPatchTarget pTarget : pAliasTarget.getPatchTargetList())
    {
      String profileName = pTarget.getProfile().getName();
      if (profile.equalsIgnoreCase(profileName))
        installed.addAll(getInstalledPatches(pTarget, profileName));
    }
    return installed;
  }

  public static List<PatchDetail> getInstalledPatchesWithDepProdPatches(IPatchTarget pTarget, String profile)
  {
    // The target's own patches always stay in the result. A failure while reading related products
    // is only logged, and the list returned holds whatever was gathered before the failure.
    List<PatchDetail> installed = getInstalledPatches(pTarget, profile);
    try {
      installed.addAll(getInstalledPatchesOfDependedUponProducts(pTarget, profile));
      installed.addAll(getInstalledPatchesOfDependentProducts(pTarget, profile));
    }
    catch (PatchException pe) 
    {
      _log.error(pe.toString());
    }
    catch (IOException ioe) 
    {
      _log.error(ioe.toString());
    }
    return installed;
  }

  /**
   * Lookup List of all patches installed for a particular profile.
   * This method looks up the installed patches per profile in the patch registry and 
   * returns a list of all installed patches.
   * @param profile The profile to look up expected to be the active profile name
   * @return List of installed patches.
   */
  public static List<PatchDetail> getInstalledPatches(IPatchTarget pTarget, String profile)
  {
    List<PatchDetail> installed = new ArrayList<PatchDetail>();

    // Lookup the installed patches from patch registry
    Map<String, PatchInstallEntry> entries = PatchRegistryHelper.getPatchInstallEntries(pTarget, profile);

    if(!entries.isEmpty())
    {
      Map<String, PatchDetail> details = PatchClientHelper.getAllPatchDetails(pTarget);

      for(String id : entries.keySet())
      {
        // Registry ids without a catalog detail for this target are dropped without notice.
        if(details.containsKey(id))
        {
          PatchDetail detail = details.get(id);
          installed.add(detail);
        }
      }
    }
    return installed;
  }

  public static List<PatchDetail> installPreReqPatches(ProductAliasTarget pAliasTarget, 
    String installedProfile) 
    throws PatchException
  {
    List<PatchDetail> installedPatches = new ArrayList<PatchDetail>();
    List<IPatchTarget> lists = pAliasTarget.getPatchTargetList();
    for(IPatchTarget pTarget : lists)
    {
      List<PatchDetail> detailList = getInstalledPatches(pTarget, installedProfile);
      for(PatchDetail detail : detailList)
      {
        PatchDependencyGraphConsumerServices graph =
          new PatchDependencyGraphConsumer(PatchSystem.getInstance().getBasePatchCatalog());
        List<String> pre_reqs =
          graph.getDependencyList(detail.getId(),
            PatchDependencyGraphManager.DependencyEnum.PREREQUISITE);
        for(String str : pre_reqs)
        {
          PatchDetail preDetail = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getPatchCatalog()).get(str);
          String productName = 
            PatchCatalogHelper.getProductNameAndVersion(PatchSystem.getInstance().getPatchCatalog(), str)[0];
          // Index 0 of the catalog's name/version pair is the product name. The prerequisite is
          // installed into the alias target of that product, which may differ from the target of
          // the patch that needs it.
          IPatchTarget pTarget_temp = pAliasTarget.getPatchTarget(productName);
          if(pTarget_temp == null)
          {
            _log.error("No PatchTarget found for " + productName);
            continue;
          }
          // The installed list is read again for every prerequisite, so a prerequisite installed
          // earlier in this loop is not installed a second time.
          if(!(getInstalledPatches(pTarget_temp, installedProfile).contains(preDetail)))
          {
            // This changes the profile of the target object held by the alias target, not only for
            // this call.
            pTarget_temp.setProfile(installedProfile);
            try {
              CommandLinePatchInstaller.install(pTarget_temp, new String[]{ str }, false, true);
            }
            catch(PatchInstallationException pie) {
              // The first failed install ends the whole method. Prerequisites installed before it
              // stay installed but are not returned.
              throw new PatchException(pie.toString());
            }
            installedPatches.add(preDetail);
          }
        }
      }
    }
    return installedPatches;
  }

  private static List<PatchDetail> getInstalledPatchesOfDependedUponProducts(
    IPatchTarget pTarget, String profile) 
    throws PatchException, IOException
  {
    List<PatchDetail> installed = new ArrayList<PatchDetail>();

    Registry registry = null;
    try
    {
      registry = GprModelFactory.getFactory()
        .getRegistryHandler(pTarget.getBeaHomeDir()).getRegistry(); 
    }
    catch (RegistryException re)
    {
      throw new PatchException(re.toString());
    }

    // Check if current pTarget is existing in GPR registry or not.
    if(RegistryHelper.getHelper().getProduct(registry,
        pTarget.getPatchTargetName(), pTarget.getPatchTargetVersion()) == null) {
      return installed; // If pTarget is not existing, then installedPatch list is empty.
    }

    // Get all products that pTarget depends upon.
    List compList = RegistryHelper.getHelper()
      .getProduct(registry, pTarget.getPatchTargetName(), pTarget.getPatchTargetVersion()).getComponents();
    for(int j=0; j<compList.size(); j++) {
      Component comp = (Component)compList.get(j);
      List depList = comp.getReqGroup().getDependencies();
      // When a component lists no direct dependencies, the dependencies of its nested AND groups
      // are added into the list returned by getDependencies. Only ReqGroup children are used.
      if(depList.isEmpty() &&
         comp.getReqGroup().getAnds()!=null &&
         !comp.getReqGroup().getAnds().isEmpty()) {
        List depAnds = comp.getReqGroup().getAnds();
        Iterator iter = depAnds.iterator();
        while (iter.hasNext()) {
          Object next = iter.next();
          if(next instanceof ReqGroup) {
            ReqGroup rGroup = (ReqGroup)next;
            List deps = rGroup.getDependencies();
            if(!deps.isEmpty()) {
              depList.addAll(deps);
            }
          }
        }
      }
      Iterator iter = depList.iterator();
      while(iter.hasNext()) {
        Object dependency = iter.next();
        if(!(dependency instanceof Dependency)) {
          continue;
        }
        Dependency dep = (Dependency)dependency;
        String product = dep.getProduct();
        String release = dep.getRelease();
        // Dependencies without a product name, or on the target's own product, are skipped so the
        // target's patches are not counted twice. The release is not compared here.
        if(product==null || product.equals(pTarget.getPatchTargetName())) {
          continue;
        }
        PatchTarget pTarget_temp = new PatchTarget(pTarget.getBeaHomeDir(),
          RegistryHelper.getHelper().getProduct(registry, product, release));
        installed.addAll(getInstalledPatches(pTarget_temp, profile));
      }
    }

    return installed;
  }

  private static List<PatchDetail> getInstalledPatchesOfDependentProducts(
    IPatchTarget pTarget, String profile) 
    throws PatchException, IOException
  {
    List<PatchDetail> installed = new ArrayList<PatchDetail>();

    Registry registry = null;
    try
    {
      registry = GprModelFactory.getFactory()
        .getRegistryHandler(pTarget.getBeaHomeDir()).getRegistry(); 
    }
    catch (RegistryException re)
    {
      throw new PatchException(re.toString());
    }

    // Check if current pTarget is existing in GPR registry or not.
    if(RegistryHelper.getHelper().getProduct(registry,
        pTarget.getPatchTargetName(), pTarget.getPatchTargetVersion()) == null) {
      return installed; // If pTarget is not existing, then installedPatch list is empty.
    }

    // Get all products that depend upon pTarget.
    List products = registry.getProducts();
    for(Object prod : products) {
      Product product = (Product)prod;
      if(product.getStatus().isInstalled() == false) {
        continue;
      }
      List compList = product.getComponents();
      for(int j=0; j<compList.size(); j++) {
        Component comp = (Component)compList.get(j);
        List depList = comp.getReqGroup().getDependencies();
        if(depList.isEmpty() &&
           comp.getReqGroup().getAnds()!=null &&
           !comp.getReqGroup().getAnds().isEmpty()) {
          List depAnds = comp.getReqGroup().getAnds();
          Iterator iter = depAnds.iterator();
          while (iter.hasNext()) {
            Object next = iter.next();
            if(next instanceof ReqGroup) {
              ReqGroup rGroup = (ReqGroup)next;
              List deps = rGroup.getDependencies();
              if(!deps.isEmpty()) {
                depList.addAll(deps);
              }
            }
          }
        }
        Iterator iter = depList.iterator();
        while(iter.hasNext()) {
          Object dependency = iter.next();
          if(!(dependency instanceof Dependency)) {
            continue;
          }
          Dependency dep = (Dependency)dependency;
          String product_temp = dep.getProduct();
          String release = dep.getRelease();
          // Only components that depend on exactly this product name and version count. Products
          // that are not installed were already skipped above.
          if(product_temp==null || 
             !product_temp.equals(pTarget.getPatchTargetName()) ||
             !release.equals(pTarget.getPatchTargetVersion()) ) {
            continue;
          }
          PatchTarget pTarget_temp = 
            new PatchTarget(pTarget.getBeaHomeDir(), product);
          installed.addAll(getInstalledPatches(pTarget_temp, profile));
        }
      }
    }

    return installed;
  }
  
  public static Map<String, PatchDetail> getInstalledPatchesMap(PatchTarget pTarget, String profile)
  {
    Map<String, PatchDetail> installed = new HashMap<String, PatchDetail>();

	Map<String, PatchInstallEntry> entries = PatchRegistryHelper.getPatchInstallEntries(pTarget, profile);

	if(!entries.isEmpty())
	{
	  Map<String, PatchDetail> details = PatchClientHelper.getAllPatchDetails(pTarget);

	  for(String id : entries.keySet())
	  {
		if(details.containsKey(id))
		{
		  PatchDetail detail = details.get(id);
		  // Keyed by patch id, so an id appears only once, unlike the list form.
		  installed.put(id, detail);
		}
	  }
	}
	return installed;
  }

  /** List of patches downloaded but not installed */
  public static List<PatchDetail> getDownloadedPatches(IPatchTarget pTarget, List<PatchDetail> installed)
  {
    List<PatchDetail> available = new ArrayList<PatchDetail>();
    if(pTarget != null)
    {
      Map<String,PatchArchive> archives = PatchSystem.getInstance().getCachedPatches();
      PatchCatalog patchCatalog = PatchSystem.getInstance().getPatchCatalog();
      
      Collection<ProductIdentity> prodNameAndVerCol = pTarget.getProductIdentities();
     
      if(!archives.isEmpty())
      {
        Map<String, PatchDetail> details = null;
      
        details = PatchClientHelper.getAllPatchDetails(pTarget);
        
		    for(String id : archives.keySet())
        {
          if(details.containsKey(id))
          {
            PatchDetail detail = details.get(id);

			        // A null or empty installed list means every matching archive counts as not
			        // installed.
			        boolean notInstalled = installed ==null ||
                (installed != null && installed.isEmpty()) ||  
                (installed != null && !installed.contains(detail));

			        String[] productNameAndVersion = PatchCatalogHelper.getProductNameAndVersion(patchCatalog, detail);

			        String prodName = productNameAndVersion[0];
			        String prodVersion = productNameAndVersion[1];

			        for(ProductIdentity pNameAndVer : prodNameAndVerCol)
			        {
			          String targetProdName = pNameAndVer.getProductName();
			          String targetProdVersion = pNameAndVer.getVersion();
	
			          // Product name and version are compared without regard to case. The break
			          // adds a detail at most once per target, even if several identities match.
			          if( notInstalled && 
				            prodName.equalsIgnoreCase(targetProdName) && 
				            prodVersion.equalsIgnoreCase(targetProdVersion))
			          {
			            available.add(detail);
		              break;
		            }
	            }
          }
        }
      }
    }
    return available;
  }

  /**
   * Gets list of downloaded patches that belong to the products in the
   * Product Alias List
   * 
   * @param pAliasTarget The list of product roots
   * @param checkProfile True, only select patches from targets of the
   *                     active profile.
   * @return unique list of patches
   */
  public static List<PatchDetail> getDownloadedPatches(ProductAliasTarget pAliasTarget, List<PatchDetail> installed, boolean checkProfile)
  {
    List<PatchDetail> available = new ArrayList<PatchDetail>();

    if (pAliasTarget == null)
      return available;

    for (IPatchTarget pTarget : pAliasTarget.getPatchTargetList())
    {
      // With checkProfile false, every target in the alias list is searched regardless of its
      // profile.
      if (!checkProfile || 
             (checkProfile && pAliasTarget.getActiveProfileName().equalsIgnoreCase(pTarget.getProfileName())))
        available.addAll(getDownloadedPatches(pTarget, installed));
    }
    return available;
  }

  /** List of patches downloaded but not installed */
  public static List<PatchDetail> getDownloadedPatchesNotInstalled(IPatchTarget pTarget)
  {
    return getDownloadedPatches(pTarget, getInstalledPatches(pTarget));
  }

  /**
   * Patches that belong to a store for a target and are not downloaded
   */
  public static List<PatchDetail> getStorePatches(IPatchTarget pTarget)
  {
    ArrayList<PatchDetail> available = new ArrayList<PatchDetail>();
    if(pTarget != null)
    {
      Map<String, PatchDetail> invalid = PatchSystem.getInstance().getInvalidPatches();
      Map<String, PatchDetail> store = PatchClientHelper.getPublicPatchDetails(pTarget);
      Map<String,PatchArchive> downloaded = PatchSystem.getInstance().getCachedPatches(); 

      PatchCatalog patchCatalog = null;
      try
      {
        patchCatalog = PatchCatalogHelper
          .getPatchCatalog(PatchSystem.getInstance().getCacheDir());
      }
      catch (PatchException pe)
      {
        // If the cache catalog cannot be read, no store patches are reported.
        return available;
      }
      
		  //remove anything in the store also in downloaded
		  for(String id : downloaded.keySet())
        store.remove(id);
		  
		  //anything left is not downloaded but for correct product
		  for(String id : store.keySet())
		  {
		    PatchDetail detail = store.get(id);
			  String[] productNameAndVersion = PatchCatalogHelper.getProductNameAndVersion(patchCatalog, detail);
			  String prodName = productNameAndVersion[0];
			  String prodVersion = productNameAndVersion[1];
				
			  Collection<ProductIdentity> cols = pTarget.getProductIdentities();
			  
			  for(ProductIdentity pNameAndVer : cols)
			  {
			    if(!invalid.containsKey(id) && (prodName.equalsIgnoreCase(pNameAndVer.getProductName()) 
			       && prodVersion.equalsIgnoreCase(pNameAndVer.getVersion())))
			    {
			      available.add(store.get(id));
			      break;
			    }
			  }
      }
    }
       
    return available;
  }

  public static List<PatchDetail> getStorePatches(ProductAliasTarget pAliasTarget)
  {
    List<PatchDetail> available = new ArrayList<PatchDetail>();

    for (IPatchTarget pTarget : pAliasTarget.getPatchTargetList())
    {
      available.addAll(getStorePatches(pTarget));
    }
    return available;
  }

  /** Filter out all the patches referenced in a patchset */
  public static Collection<PatchDetail> filterPatchesInSets(Collection<PatchDetail> details)
  {
    // Details with the same id collapse to the last one. The result is in hash order, not input
    // order.
    HashMap<String, PatchDetail> detailMap = new HashMap<String, PatchDetail>();
    for (PatchDetail detail : details){
      detailMap.put(detail.getId(), detail);
    }
    for (PatchDetail detail : details)
    {
      // A set whose id is listed inside another set is removed as well. For example, {A containing
      // B and C, B, D} gives {A, D}.
      if (detail.isPatchSet())
      {
        Map<String, PatchSequence> sequences = ((ComboPatchDetail)detail).getPatchSequences();
        for (String id : sequences.keySet())
        {
          detailMap.remove(id);
        }
      }
    }
    return new ArrayList<PatchDetail>(detailMap.values());
  }

  public static void loadObjectStore(IPatchTarget pTarget)
  {
    IObjectStore objstr = ObjectStoreManager.getObjectStore("patch");
    objstr.storeAll(pTarget.getPlatformProps());
  }
  
  public static Manifest getManifest(Map<Object,Object> entries) throws IOException
  {
    // Manifest line wrapping is done by hand: line breaks are stripped from
    // the values, which are then wrapped at 70 characters.
    StringBuilder manifestString = new StringBuilder();
    for(Object key : entries.keySet())
    {
      Object obj = entries.get(key);
      // A null value is written as an empty header value rather than being skipped.
      String value = "";
      if(obj != null)
        value = obj.toString();
      // Continuation breaks ("\n ") are removed before plain newlines, so a value that was already
      // wrapped is joined back without its leading space. For example, "a\n b" becomes "ab" rather
      // than "a b". The value is then wrapped again at 70 characters with a single-space
      // continuation, as the manifest format requires.
      if(value.indexOf("\n ") != -1)
        value = value.replace("\n ","");
      if(value.indexOf("\n") != -1)
        value = value.replace("\n","");
      manifestString.append(key).append(": ").append(StringUtil.wrapString(value, 70, " ")).append("\n");
    }
    // Entries are written in the map's iteration order, one "key: value" line each. Keys are
    // written with toString, so Attributes.Name keys come out as their header names.
    return new Manifest(new ByteArrayInputStream(manifestString.toString().getBytes()));
  }

  public static void updateManifestJar(File jar, Manifest manifest) throws IOException
  {
    // Copy current one for backup (just in case)
    File backup = null;
    if (jar.exists())
    {
      // The old jar is backed up and deleted so that JarHelper always writes a fresh file, never
      // one on top of the previous contents.
      backup = PatchHelper.backupFile(jar, false);
      jar.delete();
    }
    else
    {
      jar.getParentFile().mkdirs();
    }
    
    try 
    {
      JarHelper jarHelper = new JarHelper(jar, JarHelper.CREATE, manifest);
      jarHelper.close();
    }
    catch (IOException ioe) 
    {
      if (jar.exists())
      {
        if (!jar.delete())
        {
          _log.error("Unable to delete failed manifest jar creation " + jar);
        }
      }
      
      // If the new jar could not be written, the partial jar is deleted first so the backup can be
      // renamed back into its place. After a successful rename the backup no longer exists under
      // its old name, so the finally block below does not delete the restored file.
      if (backup != null && !backup.renameTo(jar))
      {
        _log.error("Unable to restore backup of "+jar+". At this point data may be corrupt. "+
          "It is recommended that you exit and manually rename " + backup + " to " + jar);
        backup = null;
      }
      
      throw ioe;
    }
    finally
    {
      // On success this removes the backup, which is only kept until the new jar is written. It
      // runs on the failure path too, but then deletes nothing, so a backup that could not be
      // renamed back is kept.
      if (backup != null && backup.exists() && !backup.delete())
      {
        _log.warn("Unable to cleanup backup file " + backup);
      }
    }
  }

  public static void updateManifestClasspath(File jar, String cp) throws IOException
  {
    Attributes attr = new Attributes();
    // The JAR manifest format expects Manifest-Version in the main section, so it is added next to
    // Class-Path.
    attr.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    attr.put(Attributes.Name.CLASS_PATH, cp);
    
    updateManifestJar(jar, getManifest(attr));
  }
  
  public static File getControlJarPath(File profileDir, Type type, String patchJarName)
  {
    String cpDir = SYS_CLASSPATH_DIR;
    // Ext type takes precedence over app type, and anything else goes to the system classpath dir.
    // For example, an ext jar "x.jar" resolves to profileDir/sysext_manifest_classpath/x.jar.
    if (type.isExtType())
    {
      cpDir = EXT_CLASSPATH_DIR;
    }
    else if (type.isAppType()) 
    {
      cpDir = APP_CLASSPATH_DIR;
    }

    return new File(profileDir, cpDir+File.separator+patchJarName);    
  }
  
  /**
   * Check patchdetail to see if it should be treated as product scoped. This
   * should mainly be used in uninstalled operations, but works for installed as well
   * @param detail 
   * @param pTarget
   * @param remove true if called by remove, any other method, this can be false
   * @return true if the patch is treated as product scoped
   */
  public static boolean isProductScoped(PatchDetail detail, IPatchTarget pTarget, boolean remove)
  {
    //product scoped is product scoped 
    if(detail.getScope().isProductScoped())
    {
      return true;      
    }
    else if(detail.getScope().isVariableScoped())
    {
      //for remove, check global ID, else  (install) use profile check method
      return remove? PatchRegistryHelper.isPatchInstalled(pTarget,detail.getId(), PatchInstallationHelper.DEFAULT_PROFILE_NAME):
                     pTarget.getProfile().isDefaultProfile();              
    }    
    
    // Any other scope is profile scoped.
    return false;
  }
  public static <T> Collection <T>mergeCollections(Collection<Collection<T>> colOfCols, boolean removeDups)
  {
    Collection<T> collection = new ArrayList <T>();
    for(Collection<T> pcol : colOfCols)
    {
      //support only unique values
      for(T p : pcol)
        if(!removeDups || (removeDups && !collection.contains(p)))
          collection.add(p);      
    }        
    return collection;
  }

  /** 
   * Reverse map values with keys to map keys with values i.e. {[a, b, c]-> d} to <{(d->[a, b, c])}> 
   */
  static public <T, E> Map <E, Collection<T>>reverseCollectionMap(Map<T, Collection <E>> colMap)
  {
    Map<E, Collection<T>> reverseMap = new HashMap<E, Collection<T>>();
    for(T t : colMap.keySet()){
      Collection<E> ecol = colMap.get(t);
      for(E e : ecol)
      {
        //if E in map, add t to list, else add, add to list and put to map
        Collection<T> tcol = reverseMap.get(e);
        if(tcol == null)
        {
          tcol = new ArrayList<T>();
          reverseMap.put(e, tcol);       
        }
        tcol.add(t);
      }
    }
    return reverseMap;
  }  
}
