/*
 * Discovers patch targets by reading each home's product registry and caches the result per home
 * in a static map. getAllPatchTargets fills that map from every known home, updatePatchTargets
 * adds one home at a time, and getPatchTarget narrows the cached list down to one product
 * directory. A product's properties file is found by checking two fixed locations first and then
 * searching the registered homes. Patch profiles are loaded from the profiles directory and
 * matched against the patch registry. Cloning a profile copies its files, rewrites archive
 * manifests, copies backups and registry entries, re-registers module patches, and rolls back on
 * any failure.
 */
package com.bea.plateng.patch;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.modpatch.ModulePatchListManager;
import com.bea.plateng.common.util.DirectoryCopy;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.common.BEAHomeHelper;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.bak.PatchBackup;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManager;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dao.reg.Profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Collection of helper methods to interact with patch targets. Encapsulates patch target logic
 * to avoid redundancy.
 */
public class PatchTargetHelper 
{
	private static Log _log = LogFactory.getLog(PatchTargetHelper.class);
	
  	/**
  	 * File name looked for first in an install directory, and again in each installed product
  	 * folder during the registry search.
  	 */
  	public static final String PRODUCT_PROPERTIES = ".product.properties";
  	
  	/**
  	 * Targets per home, keyed by the File exactly as passed to updatePatchTargets rather than its
  	 * canonical form; stays null until some home yields at least one target, and being static it
  	 * is shared by every caller.
  	 */
  	private static Map<File , List<IPatchTarget>> _patchTargets = null;
 
  	/**
	 * Get all installed {@link IPatchTarget patch targets} for the installed products.
	 * 
	 * @return Patch targets keyed by BEA_HOME
	 * @throws PatchException for any failures to read the metadata 
	 */
  	public static Map<File , List<IPatchTarget>> getAllPatchTargets() throws PatchException {
  		// Once any home has produced targets, the cached map is returned as is, so homes that
  		// appear afterwards are only picked up through updatePatchTargets.
  		if(_patchTargets != null) {
  			return _patchTargets;
  		} else {
  			List<File> homeDirs = BEAHomeHelper.getBEAHomeDirectories();
  			// Each home is scanned without writing the home list, and a home that fails to resolve
  			// or read is logged and skipped; if no home yields any target the cache stays null and
  			// null is returned.
  			for(File home : homeDirs) {
		  		try {
		  			updatePatchTargets(home, false);
		  		} catch (IOException e) {
		  			_log.warn("Encountered invalid BEA Home.", e);
		  		} catch (PatchException pe) {
		  			_log.warn("Encountered invalid BEA Home.", pe);
		  		}
  			}
	  		return _patchTargets;
  		}
  	}
  	
  	/**
	 * Get installed {@link IPatchTarget patch targets} for products installed in the target home
	 * 
	 * @param home The BEA_HOME
	 * @param create If true, the BEA_HOME will be added to the list of installed BEA_HOMES on the user's system
	 * @return List of patch targets
	 * @throws PatchException For any errors on the chain
	 * @throws IOException If an invalid beaHome is found (e.g. resolution against File.getCanonicalFile produces an exception)
	 */	
	public static List<IPatchTarget> updatePatchTargets(File home, boolean create) throws PatchException, IOException {
		File canonicalHome = home.getCanonicalFile();
		if(_patchTargets != null) {
			for(File f : _patchTargets.keySet()) {
				// Both sides are compared in canonical form, so a cached entry stored under a
				// relative or non-canonical File still matches.
				if(canonicalHome.equals(f.getCanonicalFile())) {
					return _patchTargets.get(f);
				}
			}
		}
		// Not cached yet, so the registry is read; an empty result is returned but not cached, and
		// the next call for this home reads the registry again.
		List<IPatchTarget> targets = getPatchTargets(canonicalHome);	
		if(!targets.isEmpty()) {
			if(_patchTargets == null) {
				_patchTargets = new HashMap<File , List<IPatchTarget>>();
			}
			_patchTargets.put(home , targets);
			// The home is written to the home list only when it is first found with targets; a
			// failure there is logged and the targets are still returned.
			if(create) {
				try {
					HomeListHelper.getHelper().writeHomeList(canonicalHome, false);
				} catch(Exception e) {
					_log.warn("Unable to write BEA Home list.", e);
				}
			} 
		}	
		return targets;
	}
	
	/**
	 * Get installed {@link IPatchTarget patch targets} for
	 * products installed in the target home
	 * @param beaHomeDir The BEA_HOME
	 * @return List of patch targets
	 * @throws PatchException
	 * @throws IOException 
	 */	
	public static List<IPatchTarget> getPatchTargets(File beaHomeDir) throws IOException, PatchException
	{
		List<IPatchTarget> targets = new ArrayList<IPatchTarget>();

		Registry registry = null;
	    try {
	        // A registry failure aborts the whole scan, and only the exception's text is carried
	        // into the PatchException.
	        registry = GprModelFactory.getFactory().getRegistryHandler(beaHomeDir)
	                .getRegistry();
	    } catch (RegistryException re)
	    {
	        throw new PatchException(re.toString());
	    }

		List prodAliasList = registry.getProductAliases();
		List productList = registry.getProducts();
		Map<String,Product> prodMap=new HashMap<String,Product>();
		Map<String,Product> allReadyStoredProdMap=new HashMap<String,Product>();
		for (ListIterator lit= productList.listIterator(); lit.hasNext();)
        {
            Product prod = (Product) lit.next();
            // Products are indexed by id and release joined with '#', the same key built from each
            // product reference below; for example id A with release 2 gives 'A#2'.
            prodMap.put(prod.getId()+"#"+prod.getRelease(),prod);
        }
			
		
        for (Iterator it = prodAliasList.iterator(); it.hasNext();)
		{
			ProductAlias alias = (ProductAlias) it.next();
			
			// Installed legacy aliases become bundle targets; a legacy alias that is not installed
			// falls into the else branch, where the isLegacy test makes it be skipped.
			if (alias.getStatus().isInstalled() &&
					alias.isLegacy())
			{
				try
				{
					targets.add(new PatchBundleTarget(beaHomeDir, alias));
				} catch (IOException ioe)
				{
					// A bundle that cannot be built is logged and left out, and the remaining
					// aliases are still scanned.
					_log.error(ioe.toString());
					// don't throw it..
				}
			}else{
				if(!alias.isLegacy()){
					List prodRefs=alias.getProductRefs();
					for (Iterator prodRefIt=prodRefs.iterator();prodRefIt.hasNext();){
						ProductRef prodRef=(ProductRef)prodRefIt.next();
						String key=prodRef.getProduct()+"#"+prodRef.getRelease();
						// The seen-map lets each product key produce at most one target even when
						// several aliases reference it; the key is recorded even if no product
						// matches, so a missing product is looked up only once.
						if(allReadyStoredProdMap.get(key)==null){
						  allReadyStoredProdMap.put(key,prodMap.get(key));
						   Product product=prodMap.get(key);
						   // Only products marked installed and carrying an install directory
						   // become targets; a reference with no matching product gives null and
						   // is skipped.
						   if(product != null && product.getStatus().isInstalled() && product.getInstallInfo().getInstallDir()!= null){
									try
									{
										targets.add(PatchTargetFactory.create(beaHomeDir, product));
									} catch (PatchException pe)
									{
										// Failures for one product are logged so they do not hide
										// the other products.
										_log.error(pe.toString());
									} catch (IOException ioe)
									{
										_log.error(ioe.toString());
									}
						   }
						}
						
					}
				}
			}
		}
		return targets;

	}

	/**
	 * Get the {@link IPatchTarget patch targets }for the specified product directory.
	 * If beaHome doesn't exist as installed on the user's system, it will be added to
	 * the list of homes 
	 * 
	 * @param beaHome The beahome
	 * @param productDir The product directory
	 * @return List of product targets found
	 * @throws PatchException If the home is bad
	 * @throws IOException 
	 */
	public static List<IPatchTarget> getPatchTarget(
			String beaHome, String productDir) throws PatchException, IOException 
	{
		List<IPatchTarget> targets = null;
		
		File home = new File(beaHome);
		File pdirFile = new File(productDir);

  		// Fills the cache with every known home first, so the next call returns the cached list
  		// for a known home and only reads and registers a home that is new.
  		getAllPatchTargets();
  		
  		// create=true adds this home to the home list when it is newly found with targets.
  		targets = updatePatchTargets(home, true);
  		
		List<IPatchTarget> retTargets = new ArrayList<IPatchTarget>();
  		
  		if(targets != null && !targets.isEmpty()){
	  		for(IPatchTarget t : targets){
	  			// Matching uses canonical paths, so different spellings of the same product
	  			// directory select the same target; no match yields an empty list, never null.
	  			if(pdirFile.getCanonicalFile().equals(t.getProdDir().getCanonicalFile())){
	  				retTargets.add(t);
	  			}
	  		}
  		}
  		return retTargets;
	}
	
  	/**
  	 * Looks for .product.properties in installDir, then for common/lib/platform.properties under
  	 * it, then for a file found by searching the registered homes; if all three fail it throws
  	 * FileNotFoundException.
  	 */
  	public static Properties getPlatformProperties(File installDir) throws IOException
  	{
  		File prodProps = new File(installDir, PRODUCT_PROPERTIES);
  		if (!prodProps.exists())
  		{
  			prodProps = new File(installDir,
  					"common" + File.separatorChar + "lib"
  					+ File.separatorChar + "platform.properties");
  		}
  		if (!prodProps.exists())
  		{
  			prodProps = getProdPropsFileFromBEAHomeList(installDir);
  			if (prodProps == null)
  			{
  				throw new FileNotFoundException("Properties file not found for " + installDir);
  		   	}
  		}
  		// The properties file stream is closed once it has been read.
  		InputStream in = new FileInputStream(prodProps);
  		try {
  			return getProperties(in);
  		} finally {
  			in.close();
  		}
  	}
  	
  	// Searches the registered homes for a product alias that has a product installed in installDir
  	// and returns the properties file found among that alias's installed products
  	private static File getProdPropsFileFromBEAHomeList(File installDir)
  	{
  		// Homes are tried in the order BEAHomeHelper lists them; registry or path errors for one
  		// home are logged in the catches below and the next home is tried.
  		List<File> beaHomeFileList = BEAHomeHelper.getBEAHomeDirectories();
  		for(File beaHome : beaHomeFileList)
  		{
  			try 
  			{
  				Registry registry = GprModelFactory.getFactory().getRegistryHandler(beaHome).getRegistry();

  				List productAliases = registry.getProductAliases();
  				_log.debug("#################################################### ");
  				_log.debug("beaHome: "+beaHome.getAbsolutePath());
				for (Iterator it = productAliases.iterator(); it.hasNext();)
				{
					ProductAlias pAlias = (ProductAlias)it.next();
		  			_log.debug("ProductAlias ..............   "+pAlias.getId());

					boolean targetProdAlias = false;
					File targetPropsFile = null;
					List prodRefList = pAlias.getProductRefs();
					for (Iterator prodRefIterator = prodRefList.iterator();prodRefIterator.hasNext();)
					{
						ProductRef prodRef = (ProductRef) prodRefIterator.next();
						String product = prodRef.getProduct();
						String release = prodRef.getRelease();
			  			_log.debug("product: "+product);
			  			_log.debug("release: "+release);

						Product prod = RegistryHelper.getHelper().getProduct(registry,product,release);
						_log.debug("prod: "+prod);

						if (prod==null)
						{
							_log.warn("Expected product entry for " + product +" release " + release + " in the registry");
							// A product reference with no registry entry ends the whole search
							// with null, including any homes not yet visited.
							return null;
						}
						if (prod.getStatus().isInstalled())
						{
							File installFolder = RegistryHelper.getHelper().getProductInstallationDir(prod);
							if (installFolder != null)
							{
								// Canonical paths are compared so that differently written paths
								// to the same folder still match.
								if (installFolder.getCanonicalPath().equals(
										installDir.getCanonicalPath()) )
								{
									targetProdAlias = true;
								}
								File prodPropsFile = new File(installFolder, PRODUCT_PROPERTIES);
								// When both files exist in the same folder, .product.properties is
								// used and common/lib/platform.properties is ignored.
								if (!prodPropsFile.exists())
								{
									prodPropsFile = new File(installFolder, "common" + File.separator + "lib" + File.separator + "platform.properties");
							  		if (prodPropsFile.exists())
							  		{
										targetPropsFile = prodPropsFile;
							  		}
								}else{
									targetPropsFile = prodPropsFile;
								}
							}
						}
					}
					// An alias qualifies when one of its installed products lives in installDir;
					// the file returned belongs to the last installed product of that alias that
					// had one, which need not be the product in installDir.
					if (targetProdAlias && targetPropsFile != null)
					{
						return targetPropsFile;
					}
				}
  			}catch(RegistryException re)
  			{
  				_log.error(re, re);
  			}catch(IOException re)
  			{
  				_log.error(re, re);
  			}
  		}
  		return null;
  	}

  	public static Properties getProperties(InputStream is) throws IOException
	{
		// A null stream becomes an IOException instead of a failure inside Properties.load;
		// closing the stream is left to the caller.
		if (is != null)
		{
			Properties props = new Properties();
			props.load(is);		
			return props;
		}
		else
		{
			throw new IOException("Properties InputStream was null.");
		}
	}
  	
  	
  	public static Map<String, PatchProfile> loadPatchProfiles(IPatchTarget target) throws PatchException
	{
		// Insertion order is kept so Default always comes first with id 0; its directory is named
		// 'default' in lowercase and is created if absent.
		Map<String, PatchProfile> profiles = new LinkedHashMap<String, PatchProfile>();

		// First add the default baseline
		File defaultProfile = new File(target.getProfilesDir(), "Default".toLowerCase());
		if (!defaultProfile.exists())
		{
			defaultProfile.mkdirs();
		}
		profiles.put("Default", new PatchProfile("Default", defaultProfile, 0));
		
		// Registry profiles whose directory no longer exists are removed from the registry
		Map<String, Profile>  regProfiles = target.getPatchRegistry().getProfiles();
		// Loops over a copy of the names so entries can be removed during the loop; afterwards the
		// map holds only registered profiles whose directory is missing, and those are dropped
		// from the registry.
		for(String name : regProfiles.keySet().toArray(new String[regProfiles.size()]))
		{
			if((new File(target.getProfilesDir(), name)).exists())
			{
				regProfiles.remove(name);
			}
		}
		
		if(!regProfiles.isEmpty())
			PatchRegistryHelper.removeProfilesFromPatchRegistry(target, regProfiles.keySet());
		
		// The registry is read again after the removal so the lookup below sees the updated
		// profile set.
		regProfiles = target.getPatchRegistry().getProfiles();
		for(File file : target.getProfilesDir().listFiles())
		{
			//not adding the default profile again.
			if(!file.equals(defaultProfile))
			{
				String name = file.getName();
				Profile p = regProfiles.get(name);
				// A directory with no registry entry is not returned as a profile; registered
				// directories take their id from the registry.
				if(p != null)
				{
					profiles.put(name, new PatchProfile(name, file, p.getId()));
				}
			}
		}
		return profiles;
	}
  	
  	public static void copyProfile(IPatchTarget target, PatchProfile srcProfile, PatchProfile destProfile) throws PatchException, IOException {
  		PatchBackupManager backupManager = null;
  		// Steps run in this order: copy the profile directory, rewrite archive manifests in the
  		// copy, copy backup records into the backup manifest and save it, copy registry patch
  		// entries, then re-register module patches for the new profile.
  		try {
  			backupManager = new PatchBackupManager(target);
  			DirectoryCopy.copy(srcProfile.getProfileDir(), destProfile.getProfileDir());
  			updateSharedArchiveManifests(srcProfile, destProfile);
  			PatchBackupHelper.copyBackupsToNewProfile(backupManager.getManifest(), srcProfile, destProfile);
  			backupManager.save();
  			PatchRegistryHelper.copyPatchesToNewProfile(target, srcProfile.getName(), destProfile.getName());
  			updateMPList(target, destProfile.getName());
  		} catch (Exception e) {
  			_log.error("Exception occuring attempting to clone profile data. Rollback will be attempted.", e);
  			// Rollback deletes the new profile directory and restores the backup manifest; restore
  			// errors are only logged, so the original exception reaches the caller, with
  			// IOException and PatchException passed unchanged and any other wrapped in
  			// PatchException.
  			IOUtil.rmdir(destProfile.getProfileDir());
  			try {
  				backupManager.restore();
  			} catch (Exception e1) {
  				_log.error("Unable to restore Patch Backup Manifest.", e1);
  			}
  			if(e instanceof IOException) throw (IOException)e;
  			if(e instanceof PatchException) throw (PatchException)e;
  			throw new PatchException(e);
  		}
  	}

  	/**
  	 * Re-registers module patches for one profile with the module patch list manager, using backup
  	 * records to find which module targets and patch profiles belong to that profile.
  	 */
  	private static void updateMPList(IPatchTarget patchTarget, String profile) throws PatchException {
  		try {
  			
  			_log.debug("Inside updateMPList");
  			PatchBackupManager backupManager = new PatchBackupManager(patchTarget);
  			Map<String, List<PatchBackup>>  patchBackups = backupManager.getManifest().getPatchBackups();    
  			Map<String, Set<String>>  moduleTargetToPatchProfileMap = PatchBackupHelper.getModuleTargetToPatchProfileMap(patchTarget, patchBackups);
  			// Nothing is registered when no backups map to module targets.
  			if(moduleTargetToPatchProfileMap.isEmpty())
  				return;
  			Set<String> patchProfileSetFromPatchReg = PatchRegistryHelper.getPatchProfileSetFromPatchRegistry(patchTarget);
  			_log.debug("patchProfileSetFromPatchReg: " + patchProfileSetFromPatchReg);
  			
  			_log.debug("moduleTargetToPatchProfileMap.isEmpty(): " + moduleTargetToPatchProfileMap.isEmpty());
  			Set<String> moduleTargetSet = moduleTargetToPatchProfileMap.keySet();
  			_log.debug("moduleTargetSet: " + moduleTargetSet);
  			for(String moduleTarget: moduleTargetSet) {
  				
  				// Module targets are expected to be paths under <patch dir>/profiles/ with forward
  				// slashes; the prefix is cut off and the rest is split on '/'. For example, patch
  				// dir /p gives the prefix '/p/profiles/' of length 12, and target
  				// '/p/profiles/dev/x/mod' leaves 'dev/x/mod', read as profile 'dev', a skipped
  				// segment 'x' and module 'mod'. A target that is too short or has too few segments
  				// throws, and the outer catch wraps that error.
  				String profilesDir = patchTarget.getPatchDir().getCanonicalPath().replace('\\', '/') +
  				                      "/" + "profiles" + "/";
  				int profilesDirLength = profilesDir.length();
  				String remain = moduleTarget.substring(profilesDirLength, moduleTarget.length());
  				
  				_log.debug("remain: " + remain);
  				java.util.Scanner sc = new java.util.Scanner(remain.replace('\\', '/'));
  				sc.useDelimiter("/");
  				String profileName = sc.next();
  				
  				// Profile names match case-insensitively; targets of other profiles are skipped.
  				if(!profileName.equalsIgnoreCase(profile)) continue;
  				
  				
  				sc.next();
  				
  				String moduleName = sc.next();
  				Set<String> patchProfileSet = moduleTargetToPatchProfileMap.get(moduleTarget);
  				_log.debug("patchProfileSet: " + patchProfileSet);
  				// Patch profiles absent from the patch registry are removed from the map's own
  				// set, and the module is registered only if some remain.
  				for(Iterator it = patchProfileSet.iterator(); it.hasNext();) {
  					String patchProfile = (String)it.next();
  					if(!patchProfileSetFromPatchReg.contains(patchProfile))
  						it.remove();
  				}
  				_log.debug("patchProfileSet: " + patchProfileSet);
  				if(!patchProfileSet.isEmpty()) {
  					try {
  						_log.debug("Calling addPatch for module: " + moduleName + " with profile: " + profileName);
  						// Shearable modules are registered against the home directory and others
  						// against the product directory; a failure for one module is logged and
  						// the loop moves on.
  						ModuleFileInfo mfi = PatchInstallationHelper.getModuleFileInfo(patchTarget, moduleName);
  		            	ModulePatchListManager.getManager().addPatch(
  	       	            patchTarget.getPatchTargetName(), patchTarget.getPatchTargetVersion(),
  	       	            moduleName, (mfi.isShearable() ? patchTarget.getBeaHomeDir() : patchTarget.getProdDir()), 
  	       	            mfi.isShearable(),profileName, moduleTarget, PatchTargetHelper.class.getClassLoader());
      				} catch (DataHandlerException dhe) {
      					_log.error("Got Exception: " + dhe.toString() + " when called  ModulePatchListManager.getManager().addPatch");
      				} catch (PatchException pe) {
      					_log.error("Got Exception: " + pe.toString() + " when called  PatchInstallationHelper.getModuleFileInfo with module name: " + moduleName);
      				}
  						
  					
  				}
 
   			}

  		} catch (Exception e) {
  			_log.error("Error updating mplist.", e);
  			// Any other failure, including path parsing errors above, is logged and rethrown as
  			// PatchException.
  			throw new PatchException(e);
  		}
  	}

   public static void updateSharedArchiveManifests(PatchProfile srcProfile, PatchProfile destProfile) throws IOException
   {
      // Works in two passes: changed manifests are collected from the source archives by file
      // name, then each is written into the destination archive of the same name; copyProfile
      // calls this after copying the directory, so the destination archives already exist.
      java.util.Map manifestMap = new java.util.HashMap();
      File[] archives = srcProfile.getArchivesDir().listFiles();
      if(archives != null && archives.length > 0)
      {
          String srcName = srcProfile.getName();
          String destName = destProfile.getName();
          int srcId = srcProfile.getId();
          int destId = destProfile.getId();
    	  // Determine which manifests have been updated so we can reapply
          for(File archive : archives)
          {
        	  JarHelper jar = new JarHelper(archive);
              Manifest manifest = jar.getManifest();
              boolean manifestChanged = false;
              // The jar is closed once its manifest is read; the Manifest object is then edited in
              // memory.
              jar.close();
              
              if(manifest != null)
              {
                  Attributes attr = manifest.getMainAttributes();
                  for(Object keyObj : attr.keySet())
                  {
                	  Object valObj = attr.get(keyObj);
                	  if(valObj != null && valObj instanceof String)
                	  {
                		  String val = (String)valObj;
                		  // The id rewrite applies only to values of exactly five dot-separated
                		  // parts, so srcId 3 and destId 7 turn 'a.b.c.d.3' into 'a.b.c.d.7' while
                		  // 'a.b.3' is left alone; otherwise a value ending in '_' plus the source
                		  // name has the text after its last underscore replaced, turning
                		  // 'lib_dev' into 'lib_test'.
                		  if(val.endsWith("."+srcId) && val.split( "\\." ).length == 5)
                		  {
                			  int index = val.lastIndexOf(".");
                			  val = val.substring(0,index+1) + destId;
                			  attr.putValue(keyObj.toString(), val);
                			  manifestChanged = true;
                		  } else if(val.endsWith("_"+srcName)){
                			  int index = val.lastIndexOf("_");
                			  val = val.substring(0,index+1) + destName;
                			  attr.putValue(keyObj.toString(), val);
                			  manifestChanged = true;
                		  }
                	  }
                  }
                  // Only archives with at least one rewritten value are queued, keyed by file
                  // name.
                  if(manifestChanged)
                	  manifestMap.put(archive.getName(), manifest);                  
              }
          }
      }
      
      // If we found changed manifests, apply them to the profile
      if(manifestMap != null && !manifestMap.isEmpty())
      {
              archives = destProfile.getArchivesDir().listFiles();
              if(archives != null && archives.length > 0)
              {
                  for(File archive : archives)
                  {
                      if(manifestMap.containsKey(archive.getName()))
                      {
                    	  JarHelper jar = new JarHelper(archive, JarHelper.UPDATE, (Manifest)manifestMap.get(archive.getName()));
                    	  HashMap files = new HashMap();
                          // Only the manifest entry is named in the update map; the new manifest
                          // itself is handed to the JarHelper constructor.
                          files.put("META-INF/MANIFEST.MF", null);
                    	  jar.update(files);
                          jar.close();
                      }
                  }
              }
      }
   }
}
