/*
 * Works out byte counts for the install screens. Per-file sizes come from the classpath resource
 * sizeinfo/size.properties, loaded once in the constructor. Per-product and per-component sizes
 * are built lazily, on the first call to getCommonSize, getSize or getTotalSize, from a pseudo
 * registry made of the self-extraction media. The totals add the sizes of selected, uninstalled
 * components to the size of the extra copy files. getDisplaySize turns a byte count into a short
 * KB or MB label.
 */
package com.bea.plateng.wizard.installer.file;

import com.bea.cie.gpr.feature.FeatureCatalog;
import com.bea.cie.gpr.feature.FeatureCatalogFactory;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class SizeHelper {
   private Log _log = LogFactory.getLog(SizeHelper.class);
   public static final String SIZES_JAR = "size.jar";
   public static final String SIZEINFO_PATH = "sizeinfo";
   public static final String SIZE_PROPERTIES_NAME = "size.properties";
   public static final String SIZE_PROPERTIES_PATH = "sizeinfo/size.properties";
   public static final String SIZE_PROPERTY_SUFFIX = ".size";
   public static final String INFLATED_SIZE_PROPERTY_SUFFIX = ".inflated.size";
   private static NumberFormat nf = NumberFormat.getInstance();
   private IControllerProxy _proxy;
   private String _namespace;
   private HomeTarget _target;
   private Properties _sizeProps = new Properties();
   private Map _sizeMap;
   /**
    * A negative value makes getExtraSize compute the sum afresh on each call.
    */
   private long _extraSize = -1L;

   public SizeHelper(IControllerProxy proxy, String namespace, HomeTarget target) {
      this._proxy = proxy;
      this._namespace = namespace;
      this._target = target;
      // If the resource is missing or fails to load, the properties stay empty and every size
      // lookup returns 0.
      InputStream is = SizeHelper.class.getClassLoader().getResourceAsStream("sizeinfo/size.properties");
      if (is != null) {
         try {
            this._sizeProps.load(is);
         } catch (IOException ioe) {
            this._log.warn("Unable to load size properties", ioe);
         } finally {
            try {
               is.close();
            } catch (IOException ioe) {
            }

         }
      } else {
         this._log.warn("Unable to locate sizeinfo/size.properties");
      }

   }

   /**
    * The key is the name with '/' turned into '.' plus ".size", e.g. "modules/a.jar" becomes
    * "modules.a.jar.size".
    */
   public long getFileSize(String name) {
      return this.getProperty(name.replace('/', '.') + ".size");
   }

   public long getInflatedSize(String name) {
      return this.getProperty(name.replace('/', '.') + ".inflated.size");
   }

   /**
    * A missing key defaults to "0" and a non-numeric value is caught, so an unknown file always
    * counts as zero bytes.
    */
   private long getProperty(String name) {
      try {
         return Long.parseLong(this._sizeProps.getProperty(name, "0"));
      } catch (NumberFormatException nfe) {
         return 0L;
      }
   }

   /**
    * Stores each uninstalled component's space under "product/component" and each product's sum
    * under the product id alone. The map is assigned before the try, so a RegistryException leaves
    * it empty or partial and it is not rebuilt later.
    */
   private void initSizes(IObjectStore objstr) {
      this._sizeMap = new HashMap();

      try {
         String selfExtractionMediaDir = FileDefinitionHelper.getSelfExtractionDir(objstr);
         Registry registry = GprModelHelper.getHelper().createPsuedoRegistry(selfExtractionMediaDir, this._target.getName(), this._target.getVersion().toString());
         // Validation is switched on only while this catalog is fetched, then switched off again.
         FeatureCatalogFactory.getFactory().setValidating(true);
         FeatureCatalog catalog = FeatureCatalogFactory.getFactory().getFeatureCatalog(registry);
         FeatureCatalogFactory.getFactory().setValidating(false);
         Iterator it = this._target.getProductTargets().iterator();

         while(it.hasNext()) {
            long bytes = 0L;
            ProductTarget prodTarget = (ProductTarget)it.next();
            Product prod = prodTarget.getProduct();
            Iterator cit = prodTarget.getComponents().iterator();

            while(cit.hasNext()) {
               Component comp = (Component)cit.next();
               if (!comp.getStatus().isInstalled()) {
                  Long size = new Long(FileDefinitionHelper.getComponentSpace(prod, comp, catalog, objstr, this));
                  this._sizeMap.put(this.makeKey(prod.getId(), comp.getId()), size);
                  bytes += size;
               }
            }

            this._sizeMap.put(this.makeKey(prod.getId(), null), new Long(bytes));
         }
      } catch (RegistryException re) {
         this._log.error("Cannot create feature catalog", re);
      }

   }

   /**
    * Counts only products that are selected, not fully installed and hidden, then adds the extra
    * copy-file size. The single '&' evaluates both sides, which gives the same result here because
    * all operands are plain booleans.
    */
   public long getCommonSize() {
      if (this._sizeMap == null) {
         this.initSizes(ObjectStoreManager.getObjectStore(this._namespace));
      }

      long bytes = 0L;
      Iterator it = this._target.getProductTargets().iterator();

      while(it.hasNext()) {
         ProductTarget prod = (ProductTarget)it.next();
         if (prod.isSelected() && !prod.isFullyInstalled() & prod.getProduct().isHidden()) {
            Iterator cit = prod.getSelectedComponents().iterator();

            while(cit.hasNext()) {
               Component comp = (Component)cit.next();
               if (!comp.getStatus().isInstalled()) {
                  Long size = (Long)this._sizeMap.get(this.makeKey(prod.getName(), comp.getId()));
                  if (size != null) {
                     bytes += size;
                  }
               }
            }
         }
      }

      return bytes + this.getExtraSize();
   }

   /**
    * A null component returns the product's total. Any key not in the map gives 0.
    */
   public long getSize(String product, String component) {
      if (this._sizeMap == null) {
         this.initSizes(ObjectStoreManager.getObjectStore(this._namespace));
      }

      Long size = (Long)this._sizeMap.get(this.makeKey(product, component));
      return size != null ? size : 0L;
   }

   /**
    * Like getCommonSize but over every selected product, hidden or not.
    */
   public long getTotalSize() {
      if (this._sizeMap == null) {
         this.initSizes(ObjectStoreManager.getObjectStore(this._namespace));
      }

      long bytes = 0L;
      Iterator it = this._target.getProductTargets().iterator();

      while(it.hasNext()) {
         ProductTarget prod = (ProductTarget)it.next();
         if (prod.isSelected()) {
            Iterator cit = prod.getSelectedComponents().iterator();

            while(cit.hasNext()) {
               Component comp = (Component)cit.next();
               if (!comp.getStatus().isInstalled()) {
                  Long size = (Long)this._sizeMap.get(this.makeKey(prod.getName(), comp.getId()));
                  if (size != null) {
                     bytes += size;
                  }
               }
            }
         }
      }

      return bytes + this.getExtraSize();
   }

   /**
    * Sums the sizes of JVM targets not yet installed. This is not cached, so each call queries
    * JVMInstallHelper again.
    */
   public long getJDKSize() {
      long bytes = 0L;
      ArrayList jdks = JVMInstallHelper.getJVMs(this._proxy, this._namespace, null, this._target);
      Iterator it = jdks.iterator();

      while(it.hasNext()) {
         JvmTarget jvmTarget = (JvmTarget)it.next();
         if (!jvmTarget.isInstalled()) {
            bytes += jvmTarget.getSize();
         }
      }

      return bytes;
   }

   /**
    * Adds the Long values that FileDefinitionHelper.getCopyFiles puts into a fresh map for this
    * namespace.
    */
   public long getExtraSize() {
      if (this._extraSize >= 0L) {
         return this._extraSize;
      } else {
         long bytes = 0L;
         HashMap extraMap = new HashMap();
         FileDefinitionHelper.getCopyFiles(ObjectStoreManager.getObjectStore(this._namespace), extraMap);
         Iterator it = extraMap.values().iterator();

         while(it.hasNext()) {
            bytes += (Long)it.next();
         }

         return bytes;
      }
   }

   /**
    * For example, ("wls", "core") gives "wls/core" and ("wls", null) gives "wls".
    */
   private String makeKey(String product, String component) {
      return component == null ? product : product + "/" + component;
   }

   /**
    * Example: 512 bytes gives "0.5 KB", 50 bytes (0.049 KB) is raised to "0.1 KB", and 2,000,000
    * bytes is 1953.1 KB, which is at least 1000 and so is shown as "1.9 MB". Zero or negative
    * sizes give "0.0 KB". The digits and separators follow the default locale.
    */
   public static String getDisplaySize(long size) {
      String units = " KB";
      double scaledSize = 0.0;
      if (size > 0L) {
         scaledSize = (double)size / 1024.0;
         if (scaledSize < 0.1) {
            scaledSize = 0.1;
         } else if (scaledSize >= 1000.0) {
            scaledSize /= 1024.0;
            units = " MB";
         }
      }

      return nf.format(scaledSize) + units;
   }

   static {
      nf.setMaximumFractionDigits(1);
      nf.setMinimumFractionDigits(1);
   }
}
