/*
 * For one product feature, builds the ordered list of files to copy into a home and sums their
 * sizes. The feature definition file comes first, then each module not already at its destination,
 * then an extended feature's config file. A common feature targets the home's common features and
 * modules directories. Any other feature targets directories under its product's installation dir,
 * with module sources read from a cached modules directory under modulesNumberedDir. Sizes come
 * from a SizeHelper when one is given, otherwise from the files on disk, and the total is stored
 * in a one-entry space map.
 */
package com.bea.plateng.wizard.installer.file;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleInstallableImpl implements FeatureInstallable {
   private ProductFeature _productFeature;
   private File _featuresDir;
   private File _modulesDir;
   private List _installables;
   private Map _spaceMap;
   private long _totalSize = 0L;
   private static Log s_log = LogFactory.getLog(ModuleInstallableImpl.class);

   public ModuleInstallableImpl(ProductFeature feature, HomeTarget target, String modulesNumberedDir, SizeHelper sizeHelper) throws RegistryException {
      this._productFeature = feature;
      Product featureProduct = feature.getProduct();
      this._spaceMap = new HashMap();
      String spaceKey;
      File cacheModulesDirFile;
      // The space key names the directory the bytes count against: "$BEAHOME$" for common
      // features, or one built from the product symbol, e.g. "wls" gives "$WLS_INSTALL_DIR$".
      if (feature.isCommon()) {
         spaceKey = "$BEAHOME$";
         File beaHome = target.getRegistryHandler().getHome();
         this._featuresDir = LocationService.getService().getCommonFeaturesDirectory(beaHome);
         this._modulesDir = LocationService.getService().getCommonModulesDirectory(beaHome);
         cacheModulesDirFile = LocationService.getService().getCommonModulesDirectory(new File(modulesNumberedDir));
      } else {
         String symbol = featureProduct.getSymbol();
         spaceKey = "$" + symbol.toUpperCase() + "_INSTALL_DIR$";
         // The product's installation directory is found through the home target's entry for the
         // same product id and version.
         Product targetProduct = target.getProductTarget(featureProduct.getId(), featureProduct.getVersion()).getProduct();
         File productDir = RegistryHelper.getHelper().getInstallationDir(targetProduct);
         this._featuresDir = LocationService.getService().getProductFeaturesDirectory(productDir);
         this._modulesDir = LocationService.getService().getProductModulesDirectory(productDir);
         // Non-common module sources sit under modulesNumberedDir/<symbol>, then that folder's
         // product modules path.
         cacheModulesDirFile = LocationService.getService().getProductModulesDirectory(new File(modulesNumberedDir, symbol));
      }

      this._installables = new ArrayList();
      // The definition file is always added and counted first, copied by name into the features
      // directory. File.length gives 0 if it is missing.
      File def = feature.getFeatureDefinitionLocation();
      long size = def.length();
      this._totalSize += size;
      this.addInstallable(def, new File(this._featuresDir, def.getName()), size);
      Module[] modules = feature.getModules();

      for(int x = 0; x < modules.length; ++x) {
         boolean dirModule = modules[x].isDirectory();
         // A directory module is cached as "<name>.jar" but installed as "<name>". For example,
         // module dir "foo" copies cache/foo.jar to modulesDir/foo and is flagged as an archive.
         String moduleName = dirModule ? GprModelHelper.getHelper().getActualModuleLocation(modules[x]).getName() : modules[x].getFileName();
         String moduleSuffix = dirModule ? ".jar" : "";
         File moduleLocation = new File(cacheModulesDirFile, moduleName + moduleSuffix);
         File dest = new File(this._modulesDir, moduleName);
         // A module already at its destination is neither listed nor counted in the total.
         if (dest.exists()) {
            s_log.debug("Module found at " + dest.getAbsolutePath() + " and will not be installed.");
         } else if (!moduleLocation.exists() && target.getMode().equals(TargetMode.upgrade)) {
            s_log.warn("Pre-existing file required for upgrade install is missing. File:" + dest.getAbsolutePath());
         } else {
            // Without a SizeHelper, a directory module's size comes from JarHelper.getSize,
            // falling back to 0 on IOException, and a plain module's size is its file length. With
            // one, sizes are looked up by the cached file's name, using the inflated size for
            // directory modules.
            if (sizeHelper == null) {
               if (dirModule) {
                  try {
                     JarHelper jar = new JarHelper(moduleLocation);
                     try {
                        size = jar.getSize();
                     } finally {
                        // The jar is closed even when getSize throws.
                        jar.close();
                     }
                  } catch (IOException e) {
                     s_log.warn("Error determining inflated size of diretory module " + moduleLocation, e);
                     size = 0L;
                  }
               } else {
                  size = moduleLocation.length();
               }
            } else {
               size = dirModule ? sizeHelper.getInflatedSize(moduleLocation.getName()) : sizeHelper.getFileSize(moduleLocation.getName());
            }

            this.addInstallable(moduleLocation, dest, size, modules[x].isDirectory());
            this._totalSize += size;
         }
      }

      // For an extended feature with a config file, a missing file throws RegistryException and
      // aborts construction. A null location simply adds nothing.
      if (((FeatureDefinitionExt)feature.getFeatureDefinition()).isExtendedFeature()) {
         File configFileSrc = GprModelHelper.getHelper().getRelativeExtFtrConfigFileLocation(feature);
         if (configFileSrc != null) {
            if (!configFileSrc.exists()) {
               throw new RegistryException("Extended feature config file did not exist " + configFileSrc);
            }

            File configFileDest = GprModelHelper.getHelper().getExtFtrConfigFileLocation(feature, this._featuresDir);
            size = configFileSrc.length();
            this._totalSize += size;
            this.addInstallable(configFileSrc, configFileDest, size);
         }
      }

      // The single space-map entry holds the total of every item added above.
      this._spaceMap.put(spaceKey, new Long(this._totalSize));
   }

   public ProductFeature getProductFeature() {
      return this._productFeature;
   }

   public File getFeaturesDir() {
      return this._featuresDir;
   }

   public File getModulesDir() {
      return this._modulesDir;
   }

   public List getInstallables() {
      return this._installables;
   }

   public long getTotalSize() {
      return this._totalSize;
   }

   public Map getSpaceMap() {
      return this._spaceMap;
   }

   private void addInstallable(File src, File dest, long size) {
      this.addInstallable(src, dest, size, false);
   }

   private void addInstallable(File src, File dest, long size, boolean dir) {
      this._installables.add(new InstallableImpl(src, dest, size, dir));
   }

   /**
    * For directory items the source is exposed through getArchive and getSrc returns null; for
    * plain files getSrc gives the path and hasArchive is false.
    */
   public class InstallableImpl implements Installable {
      private File _src;
      private File _dest;
      private boolean _directory;
      private long _size;

      public InstallableImpl(File src, File dest, long size, boolean directory) {
         this._src = src;
         this._dest = dest;
         this._size = size;
         this._directory = directory;
      }

      public String getSrc() {
         return this._directory ? null : this._src.getPath();
      }

      public File getDest() {
         return this._dest;
      }

      public boolean hasArchive() {
         return this._directory;
      }

      public File getArchive() {
         return this._src;
      }

      public boolean isDirectory() {
         return this._directory;
      }

      public long getSize() {
         return this._size;
      }
   }
}
