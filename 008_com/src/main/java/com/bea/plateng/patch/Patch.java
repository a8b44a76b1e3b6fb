package com.bea.plateng.patch;

import com.bea.plateng.common.CommandLine;
import com.bea.plateng.common.LoggingCommandLineOption;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.gui.PatchGUIHelper;
import com.bea.plateng.patch.gui.PatchMediator;
import com.bea.plateng.patch.report.ReportGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A controller class representing the functionality of the command line patching tool.  
 * <p>
 * This class is an entry point for patch installation and removal as well as viewing installed or downloaded 
 * patches on a product target.  
 * <p>
 * This controller provides API's to apply or remove distributed patch jars, as well as 
 * providing the same command line functionality that the patch command line provides,
 * with the patch client jars.
 * <p>
 * This controller's methods will block till removal or installation is complete.
 * 
 */
public class Patch
{
  public static final String PATCH_CLIENT_I18N_BASENAME = "resources/patch-client/i18n_patch";
  public static final String PATCH_CLIENT_GUI_I18N_BASENAME = "resources/patch-client/i18n_patch_gui";
  public static final String PATCH_COMMON_18N_BASENAME = "resources/patch-common/i18n_patch";
  public static final String COMDEV_I18N_BASEMANE = "resources/comdev/comdev";
  public static final String COMDEV_GUI_I18N_BASEMANE = "resources/comdev/comdev_gui";
  
  // Resource Strings
  static final String PATCH_PROFILE_WARNING = "patchCommandLine.profile.invalid.error";
  static final String PATCH_ERROR_PRODDIR = "patchCommandLine.error.productdir";
  static final String PATCH_ERROR_TARGET = "patchCommandLine.error.target";
  static final String PATCH_NO_PRODUCT_ASSOCIATION_ERROR = "patchCommandLine.error.no.product.found";
  static final String UNRECOGNIZED_PATCHID = "patchCommandLine.warning.unrecognized.patch";

  private static Log s_patchLog = LogFactory.getLog("com.bea"); //$NON-NLS-1$
  /**
   * The instance is created eagerly, so loading the class sets the system property and registers
   * the bundles. s_patchLog is declared first, so it is initialised before the constructor runs.
   */
  private static Patch _ourInstance = new Patch();


  /**
   * Returns the singleton instance of the Patch class.  
   * 
   * @return singleton instance of the Patch class.
   */
  public static Patch getInstance()
  {
    return _ourInstance;
  } 

  /**
   * Constructor for the patch controller.
   * <p>
   * This constructor also sets up the bundle caches for the patch client.
   */
  private Patch()
  {
    
    // A value already given with -D is kept. The default resource path is used only when none is
    // set.
    if (null == System.getProperty("com.bea.plateng.patch.PatchServicesFactory.properties"))
    {
      System.setProperty("com.bea.plateng.patch.PatchServicesFactory.properties",
                         "resources/patch-client/ws.properties");
    }
    
    PatchHelper.setVersionFromContainingJar(Patch.class);
    
    ResourceBundleManager.manageBundle("comdev", COMDEV_I18N_BASEMANE);
    ResourceBundleManager.manageBundle("comdev", COMDEV_GUI_I18N_BASEMANE);
    
    ResourceBundleManager.manageBundle("public", PATCH_COMMON_18N_BASENAME);
    ResourceBundleManager.manageBundle("public", PATCH_CLIENT_I18N_BASENAME);
  }

  /**
   * Installs a given set of patches on a given product on disk.  Note that a set of patches
   * provided might not be applicable to a given product, as they may only
   * be applied to a different product, or different version of the same product.
   * 
   * @param prodDir the Weblogic home directory of the user.
   * @param patchIds an array of patch ID's representing the patches to install.
   * @throws PatchInstallationException if there is a problem locating a given patch 
   *    or if the patches can not be installed.
   */
  public void install(String prodDir, String[] patchIds) throws PatchInstallationException {
    // A null profile leaves each target's profile unchanged.
    this.install(prodDir, null, patchIds);
  }
  
  /**
   * Installs a given set of patches on a given product on disk and a given profile name.
   * Note that a set of patches provided might not be applicable to a given product, as they may only
   * be applied to a different product, or different version of the same product.
   * 
   * @param prodDir the Weblogic home directory of the user.
   * @param profile the profile name that should be used for installation.
   * @param patchIds an array of patch ID's representing the patches to install.
   * @throws PatchInstallationException if there is a problem locating a given patch 
   *    or if the patches can not be installed.
   */
  public void install(String prodDir, String profile, String[] patchIds) throws PatchInstallationException {
    List<IPatchTarget> targets = null;
    try {
      targets = getPatchTarget(prodDir, profile);
    } catch (PatchException pe) {
      throw new PatchInstallationException(pe.getMessage(), pe);
    } catch (IOException ioe) {
      throw new PatchInstallationException(ioe.getMessage(), ioe);
    }
    // This is copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
    // remove calls in getProductSpecificPatches would throw UnsupportedOperationException on it.
    List<String> patchList = new ArrayList<String>(Arrays.asList(patchIds));
    for (IPatchTarget target:targets) {
      // The full requested array goes to every target, so a patch that matches several targets is
      // installed on each of them. patchList only records what is still unmatched.
      String[] patches = getProductSpecificPatches(patchList, target, patchIds);
      if (patches == null || patches.length == 0) {
        continue;
      }
      CommandLinePatchInstaller.install(target,patches,false,true);
    }
    // Targets that matched have already been patched when this is thrown, so the failure does not
    // mean nothing was installed.
    if (!patchList.isEmpty()) {
      throw new PatchInstallationException(getPatchIssues(patchList));
    }    
  }
  
  
  /**
   * Removes a given set of patches on a given product on disk.  Note that a set of patches
   * provided might not be applicable to a given product, as they may only
   * be applied to a different product, or different version of the same product.
   * 
   * @param prodDir the Weblogic home directory of the user.
   * @param patchIds an array of patch ID's representing the patches to remove.
   * @throws PatchRemovalException if there is a problem locating a given patch 
   *    or if the patches can not be removed.
   */
  public void remove(String prodDir, String[] patchIds) throws PatchRemovalException {
    // A null profile leaves each target's profile unchanged.
    this.remove(prodDir, null, patchIds);
  }
  
  /**
   * Removes a given set of patches on a given product on disk and a given profile name.
   * Note that a set of patches provided might not be applicable to a given product, as they may only
   * be applied to a different product, or different version of the same product.
   * 
   * @param prodDir the Weblogic home directory of the user.
   * @param profile the profile name that should be used for removal.
   * @param patchIds an array of patch ID's representing the patches to remove.
   * @throws PatchRemovalException if there is a problem locating a given patch 
   *    or if the patches can not be removed.
   */
  public void remove(String prodDir, String profile, String[] patchIds) throws PatchRemovalException {
    List<IPatchTarget> targets = null;
    try {
      targets = getPatchTarget(prodDir, profile);
    } catch (PatchException pre) {
      throw new PatchRemovalException(pre.getMessage(), pre);
    } catch (IOException ioe) {
      throw new PatchRemovalException(ioe.getMessage(), ioe);
    }
    List<String> patchList = new ArrayList<String>(Arrays.asList(patchIds));
    for (IPatchTarget target:targets) {
      String[] patches = getProductSpecificPatches(patchList, target, patchIds);
      if (patches == null || patches.length == 0){
        continue;
      }
      CommandLinePatchInstaller.remove(target, patches, false, true);
    }
    if (!patchList.isEmpty()) {
      throw new PatchRemovalException(getPatchIssues(patchList));
    }
  }

  
  /**
   * The main method of the Patch tool.
   * 
   * @param args Command line options
   */
  public static void main(String[] args)
  {
    List<Enum> supportedOptions = new ArrayList<Enum>();
            
    for (PatchCommandLineOption option : PatchCommandLineOption.values())
    {
      supportedOptions.add(option);
    }
    
    for (LoggingCommandLineOption option : LoggingCommandLineOption.values())
    {
      supportedOptions.add(option);
    }

    CommandLine cl = new CommandLine( args, supportedOptions );

    // Unrecognised arguments are only reported. They do not stop the run unless the command line
    // also records errors.
    List<String> badArgs = cl.getBadArguments();
    if (!badArgs.isEmpty())
    {
      for (String arg : badArgs)
      {
        System.out.println(ResourceBundleManager.getString("Patch.bad.arguement") + " "+ arg);
      }
    }

    List<String> errorList = cl.getErrorList();
    if (!errorList.isEmpty() )
    {
      PatchHelper.displayErrorMessages(errorList);
      System.out.println (PatchCommandLineOption.gui.getUsage ());
      System.out.println (LoggingCommandLineOption.log.getUsage ());
      // Option errors print usage and end with a nonzero status.
      System.exit(-1);
    }
    else if (cl.hasOption(PatchCommandLineOption.help) )
    {
      System.out.println (PatchCommandLineOption.gui.getUsage ());
      System.out.println (LoggingCommandLineOption.log.getUsage ());
    }
    else if (cl.hasOption(PatchCommandLineOption.version))
    {
      System.out.println(MessageFormat.format(ResourceBundleManager.getString("patchCommandLine.version.text"), PatchHelper.getVersion().toStringWithExtra()));
    }
    else
    {

      try {
        if (cl.hasOption(LoggingCommandLineOption.log))
        {
          PatchHelper.setupLogging(s_patchLog, PatchHelper.getVersion(), cl);
          // Bad arguments are logged as well, but only after logging has been set up from the
          // command line.
          if (cl.hasBadArguments())
          {
            for (String badarg : cl.getBadArguments())
            {
              s_patchLog.warn("An Illegal argument was provided: "+badarg);
            }   
          }
        }
        // The profile check runs on its own thread and is never joined, so it overlaps the chosen
        // action.
        createRequiredProfiles();
        if (cl.hasOption(PatchCommandLineOption.view))
        {
          List<IPatchTarget> targets = getPatchTarget(cl);
          String status = cl.getOption(PatchCommandLineOption.status);
          for (IPatchTarget target:targets) {
            if (status.equals("applied"))
              System.out.println( PatchViewOutputBuilder.getAppliedPatches(target, cl.hasOption( PatchCommandLineOption.verbose ) ));
            else if (status.equals("downloaded")) {
              // The download directory override applies only while one target is listed. The
              // finally block restores the original even if listing throws.
              File origCacheDir = PatchSystem.getInstance().getCacheDir();
              try {
                String patch_download_dir = cl.getOption(PatchCommandLineOption.patch_download_dir);
                if(patch_download_dir != null)
                  PatchSystem.getInstance().setCacheDir(new File(patch_download_dir));
                System.out.println(PatchViewOutputBuilder.getDownloadedPatches(target, cl.hasOption( PatchCommandLineOption.verbose )));
              } finally {
                PatchSystem.getInstance().setCacheDir(origCacheDir);
              }
            }
          }
        }
        else if ( cl.hasOption (PatchCommandLineOption.report) )
        {
          ReportGenerator.generateReport( cl );
        }
        else if (cl.hasOption( PatchCommandLineOption.install ))
        {
          File origCacheDir = PatchSystem.getInstance().getCacheDir();
          String patch_download_dir = cl.getOption(PatchCommandLineOption.patch_download_dir);
          if(patch_download_dir != null)
            PatchSystem.getInstance().setCacheDir(new File(patch_download_dir));
          List<IPatchTarget> targets = getPatchTarget(cl);
          // The list is split on commas with no trimming, so "a, b" yields the id " b".
          List<String> patchList = new ArrayList<String>(Arrays.asList(cl.getOption(PatchCommandLineOption.patchlist).split(",")));
          for (IPatchTarget target:targets) {
            String[] patches = getProductSpecificPatches(patchList, target, cl.getOption(PatchCommandLineOption.patchlist).split(","));
            if (patches == null || patches.length == 0) {
              continue;
            }
            try {
              CommandLinePatchInstaller.install(target,patches,cl.hasOption( PatchCommandLineOption.verbose ),false);
            } catch (PatchInstallationException pie) {
              // The cache directory is restored before exiting, so the override does not outlive
              // the install.
              PatchSystem.getInstance().setCacheDir(origCacheDir);
              System.exit(-1);
            }
          }
          // All targets share one download directory override, which is restored only after the
          // last target.
          PatchSystem.getInstance().setCacheDir(origCacheDir);
          // Prints nothing when every id matched a target, because getPatchIssues returns an empty
          // string for an empty list.
          System.out.print(getPatchIssues(patchList));
        }
        else if (cl.hasOption( PatchCommandLineOption.remove ))
        {
          List<IPatchTarget> targets = getPatchTarget(cl);
          List<String> patchList = new ArrayList<String>(Arrays.asList(cl.getOption(PatchCommandLineOption.patchlist).split(",")));
          for (IPatchTarget target:targets) {
            String[] patches = getProductSpecificPatches(patchList, target, cl.getOption(PatchCommandLineOption.patchlist).split(","));
            if (patches == null || patches.length == 0) {
              continue;
            }
            try {
              CommandLinePatchInstaller.remove(target,patches,cl.hasOption( PatchCommandLineOption.verbose ),false);
            } catch (PatchRemovalException pre) {
              // A failed removal exits without reporting the unmatched ids.
              System.exit(-1);
            }
          }
          System.out.print(getPatchIssues(patchList));
        }
        else
        {
          // The GUI bundle is registered only on this path, so command-line runs never load it.
          ResourceBundleManager.manageBundle("public", PATCH_CLIENT_GUI_I18N_BASENAME);
          if (!PatchGUIHelper.startGui(true, PatchMediator.class))
            System.exit(-1);
        }
      } catch (Exception x ) {
        // Any failure in the selected action is logged as fatal, its message is printed, and the
        // process exits with -1.
        s_patchLog.fatal(x,x);
        System.out.println(x.getMessage());
        System.exit(-1);
      }
    }
  }
  
  private static String getPatchIssues(List<String> patchList) {
    StringBuilder sb = new StringBuilder(100);
    for (String patch:patchList) {
      String message;
      // An id in the catalog but with no matching target product gets the no-association message.
      // Any other id is reported as unrecognized.
      boolean patchExist = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getPatchCatalog()).keySet().contains(patch.toUpperCase());
      if (patchExist) {
        message = MessageFormat.format(ResourceBundleManager.getString(PATCH_NO_PRODUCT_ASSOCIATION_ERROR),patch);
      } else {
        message = ResourceBundleManager.getString(UNRECOGNIZED_PATCHID) + ": " +patch;        
      }
      // Each message is wrapped in blank lines so the output is separated per patch.
      sb.append("\n").append(message).append("\n");  
    }
    return sb.toString();
  }
  
  // Checks the product alias profiles in the background unless create.auto.profile is set to something other than true
  private static void createRequiredProfiles() {
    Runnable profileRunnable = new Runnable() 
    {
      public void run()
      {
        try {
            String profileCreation = System.getProperty("create.auto.profile");
            // Profiles are checked when the property is unset or equals "true" in any case. Any
            // other value disables the check.
            if (profileCreation == null || profileCreation.toUpperCase().equals("TRUE")) {
              ProductAliasTargetHelper.checkProfilesInProductAliases();
            }
        } catch (PatchException pe) {
          //Do Nothing
        }
      }
    };
    
    
    // The thread is not marked daemon, so a normal return from main waits for it. System.exit does
    // not wait.
    Thread s_profileCreationThread = new Thread(profileRunnable);
    s_profileCreationThread.start();
  }
  
  /**
   * Returns the requested ids that are in the catalog for any product identity of the target, and
   * strips those ids from patchList. If nothing matches, it returns an empty array, never null.
   */
  private static String[] getProductSpecificPatches(List<String> patchList, IPatchTarget target, String[] patches) {
    Collection<ProductIdentity> prodIds = target.getProductIdentities();
    Set<String> patchIds = new HashSet<String>();
    for (ProductIdentity pid : prodIds) {
      String prodName = pid.getProductName();
      String prodVer = pid.getVersion();
      Map<String, PatchDetail> patchDetailMap =  PatchCatalogHelper.getPatchDetails(PatchSystem.getInstance().getPatchCatalog(), prodName, prodVer);
      patchIds.addAll(patchDetailMap.keySet());
    }
    List<String> prodPatchesList = new ArrayList<String>();
    for (String patchId : patches) {
      // Matching ignores case. Ids are upper-cased before lookup and are passed to the installer
      // in upper case.
      if (patchIds.contains(patchId.toUpperCase()))
      {
        prodPatchesList.add(patchId.toUpperCase());
        // Only the id's first matching entry, in its original case, leaves the shared list. After
        // every target is processed, the ids still in patchList are the ones no target's products
        // matched.
        patchList.remove(patchId);
      }
    }
    return prodPatchesList.toArray(new String[]{});
  }

  private static List<IPatchTarget> getPatchTarget(CommandLine cl) throws IOException, PatchException {
    String prod_dir = cl.getOption(PatchCommandLineOption.prod_dir);
    String profile = null;
    if (cl.hasOption(PatchCommandLineOption.profile)) {
      profile = cl.getOption(PatchCommandLineOption.profile);      
    }
    return getPatchTarget(prod_dir, profile);
  }

  private static List<IPatchTarget> getPatchTarget(String prodDir, String profile) throws PatchException, IOException {
    String beaHome;
    try
    {
      // BEAHOME comes from the platform properties of prodDir. A missing file is rethrown with the
      // directory in brackets.
      beaHome = PatchTargetHelper.getPlatformProperties(new File(prodDir)).getProperty("BEAHOME");
    }
    catch (FileNotFoundException e)
    {
      throw new PatchException(ResourceBundleManager.getString(Patch.PATCH_ERROR_PRODDIR)+ "[" + prodDir + "]",e);
    }
    List<IPatchTarget> targetList = PatchTargetHelper.getPatchTarget(beaHome, prodDir);
    // A directory that yields no targets is an error, so callers can assume the list is non-empty.
    if (targetList == null || targetList.isEmpty()) {
      throw new PatchException(ResourceBundleManager.getString(Patch.PATCH_ERROR_TARGET) +"[" + prodDir + "]");
    }
    // The profile must exist on every target. The first target without it aborts the call, but
    // targets before it have already had setProfile applied.
    if (profile != null) {
      for (IPatchTarget target:targetList) {
        if (target.getProfiles().containsKey(profile)) {
          target.setProfile(profile);
        } else {
          throw new PatchException(ResourceBundleManager.getString(PATCH_PROFILE_WARNING) +"[" + profile + "]");
        }          
      }  
    }
    return targetList;
  }
}
