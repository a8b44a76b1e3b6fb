/*
 * Checks the registry of the target home for a product whose id equals the configured name and
 * whose version fully matches a regular expression. It stores "true" or "false" under a key and
 * can record details of each match. doBefore compiles the pattern into a reusable Matcher and
 * stops the task when the key, name or pattern is missing. execute reads the home target from the
 * object store, scans the registered products and hands each match to setProperty. setProperty
 * stores the install directory and version, and Java settings found through the product's
 * installed alias and its default JVM, as the yes/true setters enable them.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProbeProductInstallationTask extends AbstractSilentTask
   implements ProbeProductInstallationTaskProperties
{
   private Log _log = LogFactory.getLog(ProbeProductInstallationTask.class);


   // properties

   private HomeTarget _target = null;

   private String _prodName = null;

   public void setProdName(String flag)
   {
      _prodName = flag;
   }

   private String _versionPattern = null;

   public void setVersionPattern(String flag)
   {
      _versionPattern = flag;
   }

   private String _key = null;

   public void setKey(String flag)
   {
      _key = flag;
   }

   /**
    * Built once against an empty string and reset with each product version in execute, so the
    * pattern is compiled only once.
    */
   private Matcher _matcher = null;

   private boolean _found = false;

   public ProbeProductInstallationTask()
   {
   }

   @Override
   public boolean doBefore(IControllerProxy iproxy)
   {
      boolean rst = super.doBefore(iproxy);
      if (rst)
      {
         // check pattern
         if (_versionPattern != null)
         {
            // An invalid expression makes Pattern.compile throw PatternSyntaxException here.
            _matcher = Pattern.compile(_versionPattern).matcher("");
         }
         // check parameters
         if (_key == null || _prodName == null || _matcher == null)
         {
            _log.warn(getClass().getName()
                  + " can't continue due to missing input parameter.");
            // When the key is known it is given the value "UNKNOWN" rather than "false", so a
            // probe that could not run differs from a failed match.
            if (_key != null)
            {
               _iProxy.storeObject(_namespace, _key, "UNKNOWN");
            }
            rst = false;
         }
      }
      return rst;
   }

   public int execute()
   {
      _okPrev = true;
      _okNext = true;

      // The target is fetched at execute time; without it the key is set to "UNKNOWN" and the
      // wizard still moves on.
      _target = (HomeTarget) _iProxy.retrieveObject(_namespace,
              "BEAHOME_TARGET");
      if (_target == null)
      {
         if (_key != null)
            _iProxy.storeObject(_namespace, _key, "UNKNOWN");
         return goNext();
      }

      Registry registry = _target.getRegistryHandler().getRegistry();
      List products = registry.getProducts();
      for (int x = 0; x < products.size(); x++)
      {
         Product product = (Product)products.get(x);
         // matches() needs the whole version to fit: "9\.2\..*" accepts "9.2.1" but not "9.20".
         // Every matching product is processed, so with several matches the values stored for the
         // last one remain.
         if (_prodName.equals(product.getId())
               &&_matcher.reset(product.getVersion()).matches())
         {
            _found = true;
            setProperty(product, product.getVersion());
         }
      }

      if (_found)
      {
         _iProxy.storeObject(_namespace, _key, "true");
      }
      else
      {
         _iProxy.storeObject(_namespace, _key, "false");
      }
      return goNext();
   }
   /**
    * Each flag enables one value stored by setProperty; all start off.
    */
   private boolean _storeJavaHome = false;
   private boolean _storeJavaVendor = false;
   private boolean _storeJavaVersion = false;
   private boolean _storeDependentProdDir = false;
   private boolean _storeJreHome = false;
   private boolean _storeDenendentProdVer = false;
   private boolean _storeProductSymbolDir = false;

   /**
    * Only "true" or "yes", in any case, turns the flag on, and a later call with another value
    * does not turn it off; the other flag setters below follow the same rule.
    */
   public void setJavaHome(String javaHome)
   {
      if (javaHome.equalsIgnoreCase("true")
            || javaHome.equalsIgnoreCase("yes"))
      {
         _storeJavaHome = true;
      }
   }

   public void setJavaVendor(String javaVendor)
   {
      if (javaVendor.equalsIgnoreCase("true")
            || javaVendor.equalsIgnoreCase("yes"))
      {
         _storeJavaVendor = true;
      }
   }

   public void setJavaVersion(String javaVersion)
   {
      if (javaVersion.equalsIgnoreCase("true")
            || javaVersion.equalsIgnoreCase("yes"))
      {
         _storeJavaVersion = true;
      }
   }

   public void setJreHome(String jreHome)
   {
      if (jreHome.equalsIgnoreCase("true")
            || jreHome.equalsIgnoreCase("yes"))
      {
         _storeJreHome = true;
      }
   }

   public void setDependentProductDir(String depedentProdDir)
   {
      if (depedentProdDir.equalsIgnoreCase("true")
            || depedentProdDir.equalsIgnoreCase("yes"))
      {
         _storeDependentProdDir = true;
      }
   }

   public void setDependentProductVersion(String depedentProdVersion)
   {
      if (depedentProdVersion.equalsIgnoreCase("true")
            || depedentProdVersion.equalsIgnoreCase("yes"))
      {
         _storeDenendentProdVer = true;
      }
   }
   public void setProductSymbolDir(String productSymbolDir)
   {
      if (productSymbolDir.equalsIgnoreCase("true")
            || productSymbolDir.equalsIgnoreCase("yes"))
      {
         _storeProductSymbolDir = true;
      }
   }

   private void setProperty(Product product, String release_version)
   {
      // Directory and version values are stored before the Java lookup, so they stay in place even
      // when that lookup fails below.
      String dir = product.getInstallInfo().getInstallDir();
      _log.debug("The directory for " + product + " is " + dir);
      if (_storeDependentProdDir)
      {
         _iProxy.storeObject(_namespace, "DEPENDENT_PRODUCT_DIR", dir);
      }
      if (_storeProductSymbolDir)
      {
         // The key is the product symbol in upper case plus "_INSTALL_DIR": symbol "wls" gives
         // "WLS_INSTALL_DIR".
         _iProxy.storeObject(_namespace,
                             product.getSymbol().toUpperCase() + "_INSTALL_DIR",
                             dir);
      }
      if (_storeDenendentProdVer)
      {
         _log.debug("The value of DEPENDENT_PRODUCT_VERSION is " 
                    + release_version);
         _iProxy.storeObject(_namespace,
                 "DEPENDENT_PRODUCT_VERSION", release_version);
      }

      if (_storeJavaHome || _storeJreHome || _storeJavaVendor
            || _storeJavaVersion)
      {
         String plat = _iProxy.getString(_namespace, "installer.platform");
         String arch = _iProxy.getString(_namespace, "installer.arch");
         // A "generic" platform is replaced by the running machine's platform and installer
         // architecture before the JVM query.
         if ("generic".equals(plat))
         {
            plat = Platform.getPlatform();
            arch = Architecture.getInstallerArch();
         }
         ProductAlias alias = null;
         List aliases = RegistryHelper.getHelper().getProductAliasesWithProduct(
                 _target.getRegistryHandler().getRegistry(),
                 product);
         Iterator it = aliases.iterator();
         // The first alias whose status reports installed is used; any later installed aliases are
         // ignored.
         while (it.hasNext())
         {
            ProductAlias pa = (ProductAlias) it.next();
            if (pa.getStatus().isInstalled())
            {
               alias = pa;
               break;
            }
         }

         if (alias != null)
         {
            HomeTarget target;
            try
            {
               // Query mode opens a home target for the chosen alias on the same registry handler;
               // a RegistryException is logged and ends setProperty, skipping all Java values.
               target = GprModelFactory.getFactory().getHomeTarget(
                              TargetMode.query, _target.getRegistryHandler(),
                              alias, plat, arch);
            }
            catch (RegistryException e)
            {
               _log.error(e, e);
               return;
            }
            JvmTarget jvm = target.getJvmTargetManager().getDefaultJvm();

            if (jvm != null)
            {
               if (_storeJavaHome)
               {
                  String javahome = jvm.getJavaHome();
                  _log.debug("The java home is " + javahome);
                  _iProxy.storeObject(_namespace, "JAVA_HOME", javahome);
               }
               if (_storeJreHome)
               {
                  // Derived from the JVM home: /opt/jdk becomes /opt/jdk/jre where the separator
                  // is "/".
                  String jrehome = jvm.getJavaHome() + File.separator + "jre";
                  _log.debug("The jre home is " + jrehome);
                  _iProxy.storeObject(_namespace, "JRE_HOME", jrehome);
               }
               if (_storeJavaVendor)
               {
                  String javaVendor = jvm.getJvm().getCompany();
                  _log.debug("The javaVendor is " + javaVendor);
                  _iProxy.storeObject(_namespace, "JAVA_VENDOR",
                          javaVendor);
               }
               if (_storeJavaVersion)
               {
                  String javaVersion = jvm.getJvm().getVersion();
                  _log.debug("The javaVersion is " + javaVersion);
                  // The version goes under the key "JDKVersion", unlike the upper-case keys used
                  // for the other values.
                  _iProxy.storeObject(_namespace, "JDKVersion",
                          javaVersion);
               }
            }
            else
            {
               _log.warn("Could not locate default JVM for alias " + alias
                     + " and product " + product);
            }
         }
         else
         {
            _log.error("Unable to locate product alias for product " + product);
         }
      }
   }
}
