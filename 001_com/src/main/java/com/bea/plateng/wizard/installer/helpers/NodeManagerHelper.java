/*
 * Chooses and checks the node manager listen port through the shared "bids" object store.
 * validateScanNMListenPort reads NODEMGR_PORT and falls back to getDefaultListenPort when the
 * value is blank or unparsable. When the service is being installed outside the typical install
 * set, it probes the port with checkPortAvailable, scans upward past busy ports, and writes the
 * chosen port back. The other methods check whether a core product is selected, and store an
 * underscore form of the server home path together with the system root directory.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Iterator;
import java.util.List;

public class NodeManagerHelper {
   private static final Log _log = LogFactory.getLog(NodeManagerHelper.class);
   /**
    * All store reads and writes in this class go through this one store, so each key string here
    * must match the key under which the value was stored.
    */
   private static final IObjectStore _objStore = ObjectStoreManager.getObjectStore("bids");
   /**
    * Same key that validateScanNMListenPort reads and rewrites, though it spells the key as a
    * literal.
    */
   public static final String NODEMGR_PORT_KEY = "NODEMGR_PORT";
   public static final String NODEMGR_INSTALL_OPTION_KEY = "nodeMgrSvc.install";
   public static final String NODEMGR_ALREADY_INSTALLED_KEY = "nodemanager.already.installed";

   public NodeManagerHelper() {
   }

   /**
    * Returns true when no alias is given. Otherwise it returns true only if some selected product
    * target has a product symbol exactly equal to the alias, so an empty target list gives false.
    */
   public static boolean isNodemanagerCoreProductSelected(String coreProdAlias, HomeTarget target) {
      if(coreProdAlias == null) {
         return true;
      } else {
         boolean selected = false;
         List productTargets = target.getProductTargets();
         Iterator it = productTargets.iterator();

         while(it.hasNext()) {
            ProductTarget productTarget = (ProductTarget)it.next();
            String symbol = productTarget.getProduct().getSymbol();
            if(productTarget.isSelected() && coreProdAlias.equals(symbol)) {
               selected = true;
               break;
            }
         }

         return selected;
      }
   }

   // Returns 0 if the port can be bound, 1 if it is in use, 2 if access is denied.
   public static int checkPortAvailable(int port) {
      ServerSocket serverSock = null;
      int port_is_available = 0;
      int port_not_available = 1;
      int port_not_accessible = 2;

      try {
         // Binding and closing at once only shows that the port was free at this moment; another
         // process may take it before the node manager starts.
         serverSock = new ServerSocket(port);

         try {
            serverSock.close();
         } catch (Exception e) {
            ;
         }
      } catch (IOException ioEx) {
         _log.debug("Can not assign port " + port + " to nodemanager since the port is in use.");
         return port_not_available;
      } catch (SecurityException secEx) {
         _log.debug("Can not assign port " + port + " to nodemanager since the port is not accessible due to security reason...");
         return port_not_accessible;
      } catch (IllegalArgumentException argEx) {
         _log.debug("Can not assign port " + port + " to nodemanager since the port is out of range.");
         return port_not_available;
      }

      _log.debug("Port " + port + " will be assigned to nodemanager ...");
      return port_is_available;
   }

   /**
    * Accepts only positive integers: "7001" gives 7001, while "0", "-3", "abc" and null all give
    * -1. No upper bound is checked here; checkPortAvailable reports ports above 65535 as
    * unavailable.
    */
   public static int validatePortInputField(String portStr) {
      int retPort = -1;

      try {
         retPort = Integer.parseInt(portStr);
         if(retPort > 0) {
            return retPort;
         }
         retPort = -1;
      } catch (Exception e) {
         retPort = -1;
      }

      return retPort;
   }

   public static int getDefaultListenPort() {
      String defaultPort = _objStore.getString("NodeManagerTask.nmport.value");
      int validatedValue = validatePortInputField(defaultPort);
      // Example: a missing or non-numeric store value gives -1, so the fixed port 5556 is used.
      if(validatedValue == -1) {
         validatedValue = 5556;
      }

      return validatedValue;
   }

   /**
    * Example: "C:\bea\wlserver" becomes "C_bea_wlserver" and is stored under BAR_WL_HOME. The
    * system root comes from the SystemRoot environment variable only when the store has no
    * non-empty value, and it is stored only if that variable exists.
    */
   public static void nodeManagerServiceFix(String wlHome) {
      String systemRootDir = "WINDOWS_SYSTEM_ROOT_DIR";
      String wlhome_bar = new String(wlHome);
      wlhome_bar = wlhome_bar.replace('/', '_');
      wlhome_bar = wlhome_bar.replace('\\', '_');
      wlhome_bar = wlhome_bar.replaceAll(":", "");
      _objStore.storeObject("BAR_WL_HOME", wlhome_bar);
      String sysroot = (String)_objStore.retrieveObject(systemRootDir);
      if(sysroot == null || sysroot.length() == 0) {
         sysroot = JNIUtil.getEnvVariable("SystemRoot");
         if(sysroot != null) {
            _objStore.storeObject(systemRootDir, sysroot);
         }
      }

   }

   /**
    * Always ends by storing a port string under NODEMGR_PORT, even when no probing was done.
    */
   public static void validateScanNMListenPort() {
      String errMsg = null;
      String nmPort = _objStore.getString("NODEMGR_PORT");
      int portNum = 0;
      if(nmPort == null || nmPort.equals("")) {
         portNum = getDefaultListenPort();
      } else {
         portNum = validatePortInputField(nmPort);
         if(portNum == -1) {
            _log.debug(_objStore.getString("NodeManagerServiceTask.nmport.parse.error.msg"));
            portNum = getDefaultListenPort();
            _log.debug("Specified NodeManager listen port is invalid, trying to use the default:" + portNum);
         }
      }

      String mode = _objStore.getString("common.installSet");
      String nmService = _objStore.getString("nodeMgrSvc.install");
      // Ports are probed only when the service install flag is exactly "true" and the install set
      // is not "typical"; otherwise the parsed or default port is stored unchecked.
      if(nmService.equals("true") && !mode.equals("typical")) {
         int validationCode = checkPortAvailable(portNum);
         String endingStr = " [" + portNum + "]";
         if(validationCode == 1) {
            errMsg = _objStore.getString("NodeManagerServiceTask.nmport.inuse.error.msg") + endingStr;
            _log.debug(errMsg);
         } else if(validationCode == 2) {
            errMsg = _objStore.getString("NodeManagerServiceTask.nmport.security.error.msg") + endingStr;
            _log.debug(errMsg);
         }

         if(validationCode != 0) {
            _log.debug("Scan and assign the next available port to NodeManager ...");

            // Scans upward from the next port. Example: if 5556 is busy and 5557 is free, 5557 is
            // stored. If the scan passes 65535 without finding a free port, the requested port is
            // kept even though it failed the check.
            int requestedPort = portNum;
            ++portNum;
            while(checkPortAvailable(portNum) != 0) {
               ++portNum;
               if(portNum > 65535) {
                  portNum = requestedPort;
                  break;
               }
            }

            _log.info("Next available port assigned to NodeManager: " + portNum);
         }
      }

      _objStore.storeObject("NODEMGR_PORT", portNum + "");
   }
}
