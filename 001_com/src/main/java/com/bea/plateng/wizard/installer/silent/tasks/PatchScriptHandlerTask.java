/*
 * Generates setPatchEnv scripts that define per-product patch classpath, extension directory,
 * library path and path variables for the products installed under one home directory. doBefore
 * reads the registry and the current product alias from the home target stored in the namespace,
 * and execute hands them to handleBEAHome, so doBefore must run first. handleBEAHome merges the
 * current alias's products with those of every other alias that resolves to the same install
 * directory. storePatchSettingsToScript then writes each script through a temp file, keeps a
 * backup, and registers the script only when the write succeeds.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PatchScriptHandlerTask extends AbstractSilentTask
     implements PatchScriptHandlerTaskProperties
{
   private Log   _log      = LogFactory.getLog(PatchScriptHandlerTask.class);
   /**
    * Set by doBefore from the home target and read by execute; stays null until doBefore succeeds.
    */
   private Registry     _registry = null;
   
   private ProductAlias _currentProductAlias;
   
   /**
    * storePatchSettingsToScript picks one of these per target script, while EXT picks one by the
    * running OS.
    */
   private static final String WIN_EXT   = "cmd";
   private static final String UNIX_EXT  = "sh";

   /**
    * Returns false and leaves the registry null when no home target is stored under the
    * home-target key in this namespace; otherwise it caches the registry and alias for execute.
    */
   public boolean doBefore(IControllerProxy iProxy)
   {
      super.doBefore(iProxy);
      HomeTarget home = (HomeTarget)_iProxy.retrieveObject(_namespace,
            "BEAHOME_TARGET");
      if (home == null)
      {
         _log.error("HomeTarget was null!");
         return false;
      } else
      {
         _registry = home.getRegistryHandler().getRegistry();
         _currentProductAlias = home.getProductAlias();
      }
      return true;
   }
   
   /**
    * Always allows the wizard to proceed, because handleBEAHome logs its own IOExceptions and
    * returns nothing.
    */
   public int execute()
   {
      handleBEAHome(_registry, _currentProductAlias);
      _okNext = true;
      return goNext();
   }
      
   /**
    * The install-directory check looks for the .cmd commEnv on Windows and for the .sh one
    * elsewhere.
    */
   private static final String EXT = ComdevHelper.cIsWin32 ? WIN_EXT : UNIX_EXT;
   
   private static final String WEBLOGIC                 = "weblogic";
   private static final String BEAHOME_WIN              = "%BEA_HOME%";
   private static final String BEAHOME_UNIX             = "${BEA_HOME}";
   private static final String COMMENV_PATH             = "common" + File.separator + "bin" + File.separator + "commEnv." + EXT;
   /**
    * The extension is appended per target in storePatchSettingsToScript, so both the .cmd and the
    * .sh names come from this prefix.
    */
   private static final String SET_PATCHENV_PATH        = "common" + File.separator + "bin" + File.separator + "setPatchEnv.";
   /**
    * MessageFormat fills {2} with the home placeholder and {1} with the symbol version in the
    * getPatch* methods; for Windows, those methods swap the slashes for backslashes before
    * formatting.
    */
   private static final String DEFAULT_PROFILE          = "{2}/patch_{1}/profiles/default/"; //always use forward slash to be portable
   
   private final String SCRIPT_HEADER =
      "# ****************************************************************************\n" +
      "# This script is used to set up the patch environment and should only be called\n" +
      "# from commEnv or after commEnv has already been loaded.\n" +
      "#\n" +
      "# It sets the following variables:\n" +
      "# PATCH_CLASSPATH         - WebLogic system classpath patch\n" +
      "# PATCH_LIBPATH           - Library path used for patches\n" +
      "# PATCH_PATH              - Path used for patches\n" +
      "# WEBLOGIC_EXTENSION_DIRS - Extension dirs for WebLogic classpath patch\n" +
      "#\n" +
      "# For additional information, refer to the WebLogic Server Administration\n" +
      "# Guide (http://docs.example/wls/docs70/adminguide/startstop.html).\n" +
      "# ****************************************************************************\n\n";
  
  /**
   * Builds the combined product set for the current alias's install directory and rewrites the
   * patch scripts from it. It returns without writing anything when the current alias has no
   * product whose folder holds commEnv.
   */
  public void handleBEAHome(Registry  registry, ProductAlias currentProductAlias)
  {
  	try {
  	   InstallDirProdSet installDirToProdSet = getProdInstallDirToProdSet(registry, currentProductAlias);
        
        if (installDirToProdSet == null) {
           _log.debug("Nothing to set for the current product alias");
           return;
        }
        
        // prodSet is the current alias's own set, and products from matching aliases are added
        // straight into it.
        String currProdAliasInstallDir = installDirToProdSet.getInstallDir();
        Set prodSet = installDirToProdSet.getProdSet();
        
        // For each other product alias in the registry
        List productAliases = registry.getProductAliases();
        for (Iterator aliasIt = productAliases.iterator(); aliasIt.hasNext();) {
            _log.debug("#########################################################");
            ProductAlias pAlias =  (ProductAlias) aliasIt.next();
            _log.debug("ProductAlias:  "  + pAlias.getId());
            _log.debug("ProductAliasRelease:  "  + pAlias.getVersion());
          
            // Does not handle the current product alias because it is already handled
            if (pAlias.getId().equalsIgnoreCase(currentProductAlias.getId()) && pAlias.getVersion().equalsIgnoreCase(currentProductAlias.getVersion())){
               continue;
            }
            _log.debug("#########################################################");
             
            // Gets the products associated with this product alias
            installDirToProdSet = getProdInstallDirToProdSet(registry, pAlias);
            // An alias whose products include none in a folder holding commEnv contributes
            // nothing.
            if (installDirToProdSet == null)
               continue; 
             
            // Does not handle the one whose Bea Home does not match the current Bea Home
            if (currProdAliasInstallDir.equalsIgnoreCase(installDirToProdSet.getInstallDir())) {
            	  // Both directories are canonical paths, compared ignoring case, so for example
            	  // C:\home and c:\HOME count as the same home.
            	  prodSet.addAll(installDirToProdSet.getProdSet());
             }
          }
          
          
          
          // On Windows both the .cmd and the .sh script are written; on other systems only the .sh
          // one is.
          if (!prodSet.isEmpty()) {
             // Win
             if (ComdevHelper.cIsWin32)
                storePatchSettingsToScript(currProdAliasInstallDir, prodSet, true);
             
             // Non Win
             storePatchSettingsToScript(currProdAliasInstallDir, prodSet, false);
          }
  	
  	} catch (IOException ioe) {
        // Only getProdInstallDirToProdSet can throw here, because storePatchSettingsToScript
        // catches its own IOExceptions; the error is logged and no script is written.
        _log.error(ioe,ioe);
     }
  	
  }
  
  /**
   * Pairs an alias's install directory with the products collected for it; the set is held by
   * reference, so handleBEAHome's additions change it in place.
   */
  class InstallDirProdSet
  {
  	private String _installDir;
  	private Set _prodSet;
  
  	InstallDirProdSet(String installDir, Set prodSet){
  		_installDir = installDir;
  		_prodSet = prodSet;
  	}
  	
  	String getInstallDir(){
  		return _installDir;
  	}
  	
  	Set getProdSet(){
  		return _prodSet;
  	}
  }
  	
  /**
   * Walks the alias's product map and collects every product that is not hidden and is either
   * selected or installed. Legacy products join the set but never decide the install directory.
   * The directory is the canonical folder of the last non-legacy product, in map iteration order,
   * whose folder contains commEnv. If there is no such product the result is null, even when
   * products were collected.
   */
  private InstallDirProdSet getProdInstallDirToProdSet(Registry registry, ProductAlias pAlias) throws IOException {
     
     
  	Set productSet = new HashSet();
  	String installDir =  null;
  	Map prodMap = RegistryHelper.getHelper().getProductMap(registry, pAlias);
     for(Iterator prodMapIt = prodMap.values().iterator(); prodMapIt.hasNext();) {
        Product prod =  (Product) prodMapIt.next(); 
        _log.debug("Product: " + prod.getId());
        _log.debug("Release: " + prod.getRelease());
        
        // Not handle hidden, non-selected, non-installed Products
        if (prod.isHidden()|| (prod.isSelected() == false && prod.getStatus().isInstalled() == false)) {
           continue;
        }
        
        // Collect the product list used to build the patch script
        productSet.add(prod);
        
        _log.debug("isLegacy: " + prod.isLegacy());
        if (prod.isLegacy()) {
           continue;
        }
        
        // Gets the installation directory
        File installFolder = RegistryHelper.getHelper().getProductInstallationDir(prod);
        if (installFolder == null) 
           continue;    
        // getCanonicalPath can throw IOException, which propagates to the caller.
        _log.debug("installFolder: " + installFolder.getCanonicalPath());
        
        // We use commEnv to check a valid BEA Home
        File commEnvFile = new File(installFolder, COMMENV_PATH);
        if(commEnvFile.exists()) {
           installDir = installFolder.getCanonicalPath();	
           _log.debug("installDir: " + installDir);
        }
     }
     
     if (installDir != null) {
     	return new InstallDirProdSet(installDir, productSet);
     } else {
     	return null;
     }
	}
           
  
  /**
   * Writes the whole script to a temp file, moves any existing script to .bak, then renames the
   * temp file into place and falls back to a copy if the rename fails. The backup is deleted on
   * success or renamed back on failure, so the old script survives a failed write. A null or empty
   * product set deletes the script instead.
   */
  private void storePatchSettingsToScript(String installDir, Set prodSet, boolean isWin) {
     File tempFile = null;
     String ext = isWin? WIN_EXT : UNIX_EXT;
     File patchScriptFile = new File(installDir, SET_PATCHENV_PATH + ext);
     
     // If the prodSet is null or empty, remove the patch script
     if (prodSet == null || prodSet.isEmpty()) {
        if (patchScriptFile.exists()) {
           patchScriptFile.delete();
        }
        return;
     }
     
     // Otherwise, re-create the patch script
     _log.debug("Coming here .....");
     try {
        File patchScriptFileBak = new File(patchScriptFile.getAbsolutePath() + ".bak");
        _log.debug("patchScriptFileBak: " + patchScriptFileBak.getAbsolutePath());
        // The temp file is created beside the script so that the rename below stays within one
        // directory; the millisecond prefix is long enough for createTempFile's three-character
        // minimum.
        tempFile = File.createTempFile("" + System.currentTimeMillis(), ".tmp", patchScriptFile.getParentFile());
        _log.debug("tempFile: " + tempFile.getAbsolutePath());
        PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(tempFile)));      
        out.print(isWin ? SCRIPT_HEADER.replaceAll("#", "@rem") : SCRIPT_HEADER);
        
        // Store and output the Symbol versions
        Set symbolVersionSet = new TreeSet(new ReverseComparator());
        for (Iterator prodIt = prodSet.iterator(); prodIt.hasNext();) {
           Product product = (Product) prodIt.next();
           String version = product.getRelease();
           Version ver = new Version(version);
           // Major, minor and build are concatenated with no separator; for example, parts 9, 2
           // and 0 give "920".
           String versionPart = "" + ver.getMajor() + ver.getMinor() + ver.getBuild();
           // Legacy products use the WEBLOGIC constant in place of their own symbol.
           String symbolVersion = (product.isLegacy() ? WEBLOGIC : product.getSymbol()) + versionPart; 
           symbolVersionSet.add(symbolVersion);
           
           // Output current symbol version
           out.println(getPatchClassPath(symbolVersion, isWin));
           out.println(getPatchExtDir(symbolVersion, isWin));
           out.println(getPatchLibPath(symbolVersion, isWin));
           out.println(getPatchPath(symbolVersion, isWin));
        }
        
        // Output OS specific symbol version information
        if (isWin)
           setWindowsVars(out, symbolVersionSet);
        else
           setNonWindowsVars(out, symbolVersionSet);
        
        
        // The temp file must be complete and closed before it is renamed into the script's place.
        out.flush();
        out.close();
        
        
        _log.debug("patchScriptFile.exists(): " + patchScriptFile.exists());
        
        // Any older .bak is removed first, because renameTo can fail when the destination already
        // exists.
        if (patchScriptFile.exists()) {
           if (patchScriptFileBak.exists()) {
              _log.debug("Deleting backup file 0");
              patchScriptFileBak.delete();
           }
           
           _log.debug("Renaming patchScriptFile to patchScriptFileBackup");
           patchScriptFile.renameTo(patchScriptFileBak);
        }
        
        // This result decides the copy fallback, the backup handling and the registration below.
        boolean success = tempFile.renameTo(patchScriptFile);
        _log.debug("success: " + success);
        
        if (!(success)) {
           _log.warn("Renaming of patch script file failed, attempting copy.");
           try {
              // If the copy fails, the partial target is deleted; in both cases the temp file is
              // removed.
              FileCopy.copy(tempFile, patchScriptFile);
              success = true;
           } catch (IOException copyEx) {
              _log.error(copyEx, copyEx);
              patchScriptFile.delete();
           } finally {
              tempFile.delete();
           }
        }
        
        // A backup exists only if a script existed before; on failure it is renamed back, so the
        // old script is restored.
        if (patchScriptFileBak.exists()) {
           if (success) {
              _log.debug("Deleting backup file");
              patchScriptFileBak.delete();
           } else {
              _log.debug("Renaming to patch script file");
              patchScriptFileBak.renameTo(patchScriptFile);
           }
        }
        
        
        if (success) {
           // Only a script that was written successfully is recorded with InstallInfoManager.
           InstallInfoManager.updateFileDef(patchScriptFile.getAbsolutePath());
        }
     } catch (IOException ioe) {
        _log.error(ioe,ioe);
     }
  }
  
  /**
   * Negates natural ordering, so a TreeSet of strings iterates in descending order; the first
   * argument must be Comparable.
   */
  class ReverseComparator implements Comparator
  {
     public int compare(Object o1, Object o2)
     {
        Comparable c = (Comparable) o1;
        return -1 * c.compareTo(o2);
     }
  }
  
   
  /**
   * Appends four aggregate assignments, each joining every symbol's variable with ';' in set
   * order. Each one is guarded by 'if ... == ""', so a value already defined when the script runs
   * is kept. For {x920, x810}, PATCH_CLASSPATH becomes
   * %X920_PATCH_CLASSPATH%;%X810_PATCH_CLASSPATH%. Nothing is written for a null or empty set.
   */
  private void setWindowsVars(PrintWriter out, Set symbolVersionSet)
  {
     if (symbolVersionSet == null || symbolVersionSet.isEmpty())
        return;
     
     StringBuffer sb = new StringBuffer();
     
     sb.append("\nif \"%PATCH_CLASSPATH%\" == \"\" set PATCH_CLASSPATH=");
     for (Iterator classpathIt = symbolVersionSet.iterator(); classpathIt.hasNext();) {
        String symbol = (String) classpathIt.next();
        sb.append("%").append(symbol.toUpperCase()).append("_PATCH_CLASSPATH").append("%");
        
        // The separator goes only between items, so no trailing ';' is produced.
        if (classpathIt.hasNext()) {
         sb.append(";");
        }
     }
     sb.append("\n");           
     
     
     sb.append("\nif \"%WEBLOGIC_EXTENSION_DIRS%\" == \"\" set WEBLOGIC_EXTENSION_DIRS=");
     for (Iterator extDirIt = symbolVersionSet.iterator(); extDirIt.hasNext();) {
        String symbol = (String) extDirIt.next();
        sb.append("%").append(symbol.toUpperCase()).append("_PATCH_EXT_DIR").append("%");
        
        if (extDirIt.hasNext()) {
         sb.append(";");
        }
     }
     sb.append("\n");           
     
     
     sb.append("\nif \"%PATCH_LIBPATH%\" == \"\" set PATCH_LIBPATH=");
     for (Iterator libPathIt = symbolVersionSet.iterator(); libPathIt.hasNext();) {
        String symbol = (String) libPathIt.next();
        sb.append("%").append(symbol.toUpperCase()).append("_PATCH_LIBPATH").append("%");
        
        if (libPathIt.hasNext()) {
         sb.append(";");
        }
     }
     sb.append("\n");           
     
     
     sb.append("\nif \"%PATCH_PATH%\" == \"\" set PATCH_PATH=");
     for (Iterator pathIt = symbolVersionSet.iterator(); pathIt.hasNext();) {
        String symbol = (String) pathIt.next();
        sb.append("%").append(symbol.toUpperCase()).append("_PATCH_PATH").append("%");
        
        if (pathIt.hasNext()) {
         sb.append(";");
        }
     }
     sb.append("\n");
     
     out.println(sb.toString());
  }
  
  /**
   * First exports each symbol's four per-product variables, then sets each of the four aggregates
   * only when it is empty. The classpath is joined with ${CLASSPATHSEP} and the others with
   * ${PATHSEP}. Neither separator is set here, so both must already exist in the shell that
   * sources the script, which the header says loads commEnv first.
   */
  private void setNonWindowsVars(PrintWriter out, Set symbolVersionSet)
  {
     StringBuffer sb = new StringBuffer();
     
     // First round loop just declare
     for (Iterator exportIt = symbolVersionSet.iterator(); exportIt.hasNext();) {
        String symbol = (String) exportIt.next();
        String upper_sym = symbol.toUpperCase();
        sb.append("\nexport ")
            .append(upper_sym).append("_PATCH_CLASSPATH ")
            .append(upper_sym).append("_PATCH_EXT_DIR ")
            .append(upper_sym).append("_PATCH_LIBPATH ")
            .append(upper_sym).append("_PATCH_PATH\n");
     }
     
     
     // Second round loop set PATCH_CLASSPATH which need a separator
     sb.append("\nif [ \"${PATCH_CLASSPATH}\" = \"\" ]; then\n    PATCH_CLASSPATH=");
     for (Iterator classpathIt = symbolVersionSet.iterator(); classpathIt.hasNext();) {
        String symbol = (String) classpathIt.next();
        String upper_sym = symbol.toUpperCase();
        sb.append("${").append(upper_sym).append("_PATCH_CLASSPATH}");
        
        if (classpathIt.hasNext()) {
         sb.append("${CLASSPATHSEP}");
        }
     }
     sb.append("\nfi\n");
     
     
     // Third round loop set WEBLOGIC_EXTENSION_DIRS which need a separator
     sb.append("\nif [ \"${WEBLOGIC_EXTENSION_DIRS}\" = \"\" ]; then\n    WEBLOGIC_EXTENSION_DIRS=");
     for (Iterator extDirIt = symbolVersionSet.iterator(); extDirIt.hasNext();) {
        String symbol = (String) extDirIt.next();
        String upper_sym = symbol.toUpperCase();
        sb.append("${").append(upper_sym).append("_PATCH_EXT_DIR}");
        
        if (extDirIt.hasNext()) {
         sb.append("${PATHSEP}");
        }
     }
     sb.append("\nfi\n");
     
     // Fourth round loop set PATCH_LIBPATH which need a separator
     sb.append("\nif [ \"${PATCH_LIBPATH}\" = \"\" ]; then\n    PATCH_LIBPATH=");
     for (Iterator libPathIt = symbolVersionSet.iterator(); libPathIt.hasNext();) {
        String symbol = (String) libPathIt.next();
        String upper_sym = symbol.toUpperCase();
        sb.append("${").append(upper_sym).append("_PATCH_LIBPATH}");
        
        if (libPathIt.hasNext()) {
         sb.append("${PATHSEP}");
        }
     }
     sb.append("\nfi\n");
     
     // Fifth round loop set PATCH_PATH which need a separator
     sb.append("\nif [ \"${PATCH_PATH}\" = \"\" ]; then\n    PATCH_PATH=");
     for (Iterator pathIt = symbolVersionSet.iterator(); pathIt.hasNext();) {
        String symbol = (String) pathIt.next();
        String upper_sym = symbol.toUpperCase();
        sb.append("${").append(upper_sym).append("_PATCH_PATH}");
        
        if (pathIt.hasNext()) {
         sb.append("${PATHSEP}");
        }
     }
     sb.append("\nfi\n");
     
     out.println(sb.toString());
     // The aggregates are exported at the end whether they were set here or already held a value.
     out.println("\nexport PATCH_CLASSPATH WEBLOGIC_EXTENSION_DIRS PATCH_LIBPATH PATCH_PATH");
  }
  
  /**
   * Builds one per-product line: {0} is the upper-cased symbol version, {1} the symbol version
   * unchanged and {2} the home placeholder. For "x920" on Unix the line starts
   * X920_PATCH_CLASSPATH=, followed by the home placeholder and
   * /patch_x920/profiles/default/sys_manifest_classpath/ and the jar name. On Windows the line
   * starts with "SET  " and uses backslashes. The trailing newline plus println leaves a blank
   * line after each entry.
   */
  private String getPatchClassPath(String symbolVersion, boolean windows)
  {
     String p_classpath = windows ? "SET  " : "";
     String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;     
     p_classpath += "{0}_PATCH_CLASSPATH=" + DEFAULT_PROFILE + "sys_manifest_classpath/weblogic_patch.jar\n";
     // Slashes are swapped before formatting, so only the template changes and the home
     // placeholder inserted afterwards is untouched.
     if (windows) p_classpath = p_classpath.replace('/', '\\');        
     return MessageFormat.format(p_classpath, symbolVersion.toUpperCase(), symbolVersion, beahome);
  }
  
  /**
   * Uses the same pattern as getPatchClassPath, pointing at the profile's
   * sysext_manifest_classpath directory.
   */
  private String getPatchExtDir(String symbolVersion, boolean windows)
  {
     String p_extdir = windows ? "SET  " : "";      
     String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;           
     p_extdir += "{0}_PATCH_EXT_DIR=" + DEFAULT_PROFILE + "sysext_manifest_classpath\n";
     if (windows) p_extdir = p_extdir.replace('/', '\\');
     return MessageFormat.format(p_extdir, symbolVersion.toUpperCase(), symbolVersion, beahome);
  }
  
  /**
   * Points at the profile's native directory.
   */
  private String getPatchLibPath(String symbolVersion, boolean windows)
  {
     String p_libpath = windows ? "SET  " : "";           
     String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;           
     p_libpath += "{0}_PATCH_LIBPATH=" + DEFAULT_PROFILE + "native\n";
     if (windows) p_libpath = p_libpath.replace('/', '\\');
     return MessageFormat.format(p_libpath, symbolVersion.toUpperCase(), symbolVersion, beahome);
  }
  
  /**
   * Uses the same native directory as getPatchLibPath, so both variables get the same value for
   * each product.
   */
  private String getPatchPath(String symbolVersion, boolean windows)
  {
     String p_path = windows ? "SET  " : ""; 
     String beahome = windows ? BEAHOME_WIN : BEAHOME_UNIX;
     p_path += "{0}_PATCH_PATH=" + DEFAULT_PROFILE + "native\n";
     if (windows) p_path = p_path.replace('/', '\\');
     return MessageFormat.format(p_path, symbolVersion.toUpperCase(), symbolVersion, beahome);
  }
  
  

}
