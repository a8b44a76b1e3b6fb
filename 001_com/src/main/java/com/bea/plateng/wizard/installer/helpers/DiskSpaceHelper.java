/*
 * Checks whether the disk has room for each install stage and, when it does not, builds a
 * localized error message. Each check method reads the space.detection switch, gets a Computer and
 * resets it. It then collects Directory objects (BEA home, temp, download archive, product
 * directories) in a list, hands them to the Computer and asks enoughSpace(). A null result means
 * there is room or no check was made. On a shortage, getErrorMsg stores the failing file system
 * and per-directory figures in the proxy model and returns the message for the given key, and a
 * static download key recorded by the archive check is read by the two product checks.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.diskspace.Computer;
import com.bea.plateng.common.util.diskspace.Directory;
import com.bea.plateng.common.util.diskspace.FileSystem;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.diskspace.BEAHomeDir;
import com.bea.plateng.wizard.installer.diskspace.DownloadArchiveDir;
import com.bea.plateng.wizard.installer.diskspace.ProductDir;
import com.bea.plateng.wizard.installer.diskspace.TempDir;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class DiskSpaceHelper {
    
    private static Log s_logger = LogFactory.getLog(DiskSpaceHelper.class);

    /**
     * Message keys passed to getErrorMsg and resolved through subI18nString; the NO_ARCHIVE
     * variants are used when no required download archive was counted.
     */
    public static final String ERROR_BEAHOME = "common.disk.space.error.bea.home";
    public static final String ERROR_ARCHIVE_DIR = "common.disk.space.error.archive";
    public static final String ERROR_PROD_DIR = "common.disk.space.error.product";
    public static final String ERROR_PROD_DIR_NO_ARCHIVE = "common.disk.space.error.product.no.archive";
    public static final String ERROR_PUBJRE_DIR = "common.disk.space.error.pubjre";
    public static final String ERROR_PUBJRE_DIR_NO_ARCHIVE = "common.disk.space.error.pubjre.no.archive";
    
    /**
     * Model keys under which getErrorMsg stores the root path of the file system that lacks space
     * and that file system's space figure.
     */
    public static final String BAD_FILE_SYS = "diskspace.bad.file.system";
    public static final String BAD_FILE_SYS_DISK_SPACE = "diskspace.available.space";

    /**
     * Names of Directory properties; each property's value names the model entry that collects
     * that directory's path or space in getErrorMsg.
     */
    public static final String DIR_KEY = "dir_key";
    public static final String SPACE_KEY = "space_key";

    /**
     * Set by the first checkDiskSpaceForArchiveDownload call made while it is still null and not
     * changed afterwards; the product checks count an archive directory only when it is non-null.
     */
    private static String _download_key;

    /**
     * Space checks are on unless the model object space.detection is the string false, compared
     * after trimming and ignoring case; a missing value counts as on.
     */
    public static boolean detectSpace(IControllerProxy proxy, String namespace) {
        String detectSpace = (String)proxy.retrieveObject(namespace, "space.detection");
        return detectSpace == null ||
            !detectSpace.trim().equalsIgnoreCase("false"); 
    }
    
    public static String checkDiskSpaceForBEAHome(HomeTarget target, 
            IControllerProxy proxy, String namespace) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("check available space for BEA Home Dir");
        }
        if (!detectSpace(proxy, namespace)) {
            return null;
        }
        // If the Computer cannot be obtained, the check logs a warning and returns null, so no
        // space error is reported.
        Computer myComp = null;
        try {
            myComp = Computer.getInstance();
        } catch (Exception e) {
            s_logger.warn(e.getMessage());
            return null;
        } 

        myComp.reset();
        Collection col = new LinkedList();
        // The last argument is the product space counted on the BEA home; it is 0 here, while
        // checkDiscSpaceForProductInstallation passes the sum of products placed directly in it.
        BEAHomeDir beahome = BEAHomeDir.getInstance(target, proxy, namespace, 
            0);
        TempDir temp = TempDir.getInstance(proxy, namespace);
        // When the BEA home needs no space, the temp directory is not checked either and null is
        // returned.
        if (!beahome.isRequired()) {
            return null;
        }
        col.add(beahome);
        col.add(temp);
        myComp.addDirsToInstall(col);
        
        if (myComp.enoughSpace()) return null;

        return getErrorMsg(myComp, ERROR_BEAHOME, col, proxy, namespace);
    }
    
    public static String checkDiskSpaceForArchiveDownload(IControllerProxy proxy,
        String namespace, String download_key) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("check available space for download archive Dir");
        }
        // The key is recorded before the detection switch is read, so it is kept even when
        // detection is off; a later call with another key does not replace it.
        if (_download_key == null) {
            _download_key = download_key;
        }
        if (!detectSpace(proxy, namespace)) {
            return null;
        }

        Computer myComp = null;
        try {
            myComp = Computer.getInstance();
        } catch (Exception e) {
            s_logger.warn(e.getMessage());
            return null;
        } 

        myComp.reset();
        Collection col = new LinkedList();

        DownloadArchiveDir archive = 
            DownloadArchiveDir.getInstance(proxy, namespace, download_key);
        if (!archive.isRequired()) {
            return null;
        }

        // The BEA home target is read from the model object BEAHOME_TARGET rather than passed in.
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, 
            "BEAHOME_TARGET");
        BEAHomeDir beahome = BEAHomeDir.getInstance(target, proxy, namespace, 
            0);
        TempDir temp = TempDir.getInstance(proxy, namespace);
        col.add(beahome);
        col.add(temp);
        col.add(archive);

        myComp.addDirsToInstall(col);
        if (myComp.enoughSpace()) return null;

        return getErrorMsg(myComp, ERROR_ARCHIVE_DIR, col, proxy, 
            namespace);
    }

    public static String checkDiskSpaceForProductDir(File dir, 
            IControllerProxy proxy, String namespace) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("check available space for Product Dir");
        }
        if (!detectSpace(proxy, namespace)) {
            return null;
        }

        Computer myComp = null;
        try {
            myComp = Computer.getInstance();
        } catch (Exception e) {
            s_logger.warn(e.getMessage());
            return null;
        } 

        myComp.reset();
        Collection col = new LinkedList();
        
        ProductDir prod = ProductDir.getInstance(dir, proxy, namespace);
        if (!prod.isRequired()) {
            return null;
        }
        
        // The archive is counted only if a download key was recorded and the archive still needs
        // space; the same test picks ERROR_PROD_DIR or ERROR_PROD_DIR_NO_ARCHIVE below.
        DownloadArchiveDir archive = null;
        if (_download_key != null) {
            archive = DownloadArchiveDir.getInstance(proxy, namespace, 
                _download_key);
        }
        
        HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, 
            "BEAHOME_TARGET");
        BEAHomeDir beahome = BEAHomeDir.getInstance(target, proxy, namespace, 
            0);
        TempDir temp = TempDir.getInstance(proxy, namespace);

        col.add(beahome);
        col.add(temp);
        if (archive != null && archive.isRequired()) {
            col.add(archive);
        }
        col.add(prod);
        myComp.addDirsToInstall(col);
        if (myComp.enoughSpace()) return null;

        return getErrorMsg(myComp, archive != null && archive.isRequired() ? ERROR_PROD_DIR : ERROR_PROD_DIR_NO_ARCHIVE, col, proxy, 
            namespace);
    }

    public static String checkDiscSpaceForProductInstallation(HomeTarget target, 
            IControllerProxy proxy, String namespace) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("check available space for Product Dir");
        }
        if (!detectSpace(proxy, namespace)) {
            return null;
        }

        Computer myComp = null;
        try {
            myComp = Computer.getInstance();
        } catch (Exception e) {
            s_logger.warn(e.getMessage());
            return null;
        } 

        myComp.reset();
        Collection col = new LinkedList();

        // Remembers whether the archive was counted, to pick the message key at the end.
        boolean archiveRequired = false;
        if (_download_key != null) {
            DownloadArchiveDir archive = 
                DownloadArchiveDir.getInstance(proxy, namespace, 
                    _download_key);
            if (archive.isRequired()) {
                archiveRequired = true;
                col.add(archive);
            }
        }
        col.add(TempDir.getInstance(proxy, namespace));
        
        // Maps install-directory expressions, resolved below with proxy.substitute, to required
        // sizes held as Long values.
        Map spaceReqMap = FileDefinitionHelper.getRequiredSpaceMap(true, 
            namespace);
        File beaHomeDir = target.getRegistryHandler().getHome();
        Iterator i = spaceReqMap.keySet().iterator();
        long beaHomeProductReq = 0;
        while (i.hasNext()) {
            String key = (String)i.next();
            File instDir = new File(proxy.substitute(namespace, key).trim());
            long size = ((Long)spaceReqMap.get(key)).longValue(); 
            // Paths are compared as File objects without resolving them, so only the same path
            // text matches. Example: sizes 100 and 200 where only the first key resolves to the
            // BEA home path give beaHomeProductReq 100 and one ProductDir of 200.
            if (beaHomeDir.equals(instDir)) { // product installed directly in BEA_HOME is counted with it
                beaHomeProductReq += size;
            } else {
                col.add(ProductDir.getInstance(instDir, size, proxy,
                    namespace));
            }
        }
        // The BEA home entry is added after the loop so it carries the summed space of products
        // placed directly in it.
        col.add(BEAHomeDir.getInstance(target,
            proxy, namespace, beaHomeProductReq));
        
        myComp.addDirsToInstall(col);
        if (myComp.enoughSpace()) {
            return null;
        }

        return getErrorMsg(myComp, 
            archiveRequired ? ERROR_PROD_DIR : ERROR_PROD_DIR_NO_ARCHIVE, col, proxy, 
            namespace);
    }
    
    /**
     * Stores the failing file system's root path and its available plus allocated space, then for
     * each directory in list order appends its path, comma-separated, under the entry named by its
     * DIR_KEY property. It also sums required minus allocated MB under the entry named by its
     * SPACE_KEY property. Example: two directories sharing keys, /a needing 50 and /b needing 30
     * net, give "/a,/b" and "80".
     */
    protected static String getErrorMsg(Computer myComp, String key, 
            Collection col, 
            IControllerProxy proxy, String namespace) {
        FileSystem fs = myComp.getBadFileSystem();
        Map map = new HashMap();

        map.put(DiskSpaceHelper.BAD_FILE_SYS, fs.getFsRoot().getPath());
        // The file system figure reads allocated space with true, while the per-directory figures
        // below read it with false.
        map.put(DiskSpaceHelper.BAD_FILE_SYS_DISK_SPACE, String.valueOf(
            fs.getAvailableDiskSpace() + fs.getAllocatedSpaceMB(true)));

        Iterator it = col.iterator();
        while (it.hasNext()) {
            Directory dir = (Directory)it.next();
            String dirKey = dir.getProperty(DIR_KEY);
            String dirValue = (String)map.get(dirKey);
            map.put(dirKey, dirValue == null ? dir.getPath().getPath() :
                dirValue + "," + dir.getPath().getPath());
            String spaceKey = dir.getProperty(SPACE_KEY);
            String spaceValue = (String)map.get(spaceKey);
            map.put(spaceKey, spaceValue == null ? 
                String.valueOf(dir.getRequiredSpaceMB() - 
                    dir.getAllocatedSpaceMB(false)) :
                String.valueOf(Long.parseLong(spaceValue) + 
                    (dir.getRequiredSpaceMB() - 
                        dir.getAllocatedSpaceMB(false))));
        }
        // All values are stored in the namespace first, and the message is resolved afterwards
        // from that same namespace.
        proxy.storeAll(namespace, map);
        return proxy.subI18nString(namespace, key);
    }

}
