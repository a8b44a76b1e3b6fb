/*
 * Decides whether strong encryption is available for the product and records "true" or "false"
 * under IS_STRONG_ENCRYPTION. doBefore resolves the BEA home and the product name and version, and
 * returns whether a license.bea file exists in that home. execute asks verify for the licence
 * type, passing the version's major and minor parts.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;
import com.bea.utils.misc.ProcessManager;

import java.io.File;
import java.util.Properties;

public class ProcessManagerTask extends AbstractSilentTask
   implements ProcessManagerTaskProperties
{
   private Log _log = LogFactory.getLog(ProcessManagerTask.class);

   String _beahome = "";
   String _productName = "";
   Version _productVersion = null;

   @Override
   public boolean doBefore(IControllerProxy iproxy)
   {
      super.doBefore(iproxy);
      _beahome = _iProxy.substitute(_namespace, "$BEAHOME$");
      _productName = _iProxy.getString(_namespace, "installer.product.name");
      _productVersion = new Version(
         _iProxy.getString(_namespace, "installer.product.version"));
      File license = new File(_beahome + File.separator +
         "license.bea");
      return license.exists();
   }

   public int execute()
   {
      // If getMajor() and getMinor() give 9 and 2, the release passed is "9.2".
      String type = verify(_productName, _productVersion.getMajor() + "."
         + _productVersion.getMinor(), _beahome);
      if (_log.isDebugEnabled())
         _log.debug("type=" + type);
      if (type.equals("strong"))
      {
         _iProxy.storeObject(_namespace, "IS_STRONG_ENCRYPTION", "true");
      }
      else
      {
         _iProxy.storeObject(_namespace, "IS_STRONG_ENCRYPTION", "false");
      }
      _okNext = true;
      return goNext();
   }


   /**
    * Sets bea.home as a JVM-wide system property, which stays set after the call. A normal return
    * from memCheck for the SSL/Domestic component gives "strong"; any Throwable, errors included,
    * gives "weak".
    */
   public String verify(String prod, String rel, String beaHome)
   {
      Properties p = new Properties();
      p.put("product", prod);
      p.put("release", rel);
      p.put("component", "SSL/Domestic");
      System.setProperty("bea.home", beaHome);

      try
      {
         ProcessManager.memCheck(p);
         return "strong";
      }
      catch (Throwable e)
      {
         return "weak";
      }
   }
}
