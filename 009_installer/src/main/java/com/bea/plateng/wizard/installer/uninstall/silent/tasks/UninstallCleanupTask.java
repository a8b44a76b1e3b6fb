/*
 * Collects, during execute, the directories an uninstall leaves behind and the leftover files
 * inside them, and turns each into a command line for a separate Java delete utility; doAfter then
 * runs those commands. Cleanup directories are keyed by canonical path in insertion order, each
 * holding paths relative to it. _files gathers absolute paths from the uninstall log's in-use
 * list, from emptied uninstall directories and, when the home registry is empty, from the home's
 * own files. Each absolute path is filed under the first cleanup directory that contains it.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.Target;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.runtimeexecs.ExecuteCommand;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallLog;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple class used for clearing out uninstall dirs in doAfter
 * if the rest of the uninstall succeeded
 */
public class UninstallCleanupTask extends AbstractSilentTask
        implements UninstallCleanupTaskProperties
{
    private final Log _log = LogFactory.getLog(UninstallCleanupTask.class);
    /**
     * Maps a cleanup directory path to the relative paths to delete under it; LinkedHashMap keeps
     * insertion order, so product directories, added first, take a file before the home directory
     * that encloses them.
     */
    private Map       _cleanupDirs = new LinkedHashMap();
    /**
     * Absolute paths still to delete, filled in execute before being sorted into _cleanupDirs.
     */
    private List      _files = null;
    private File      _beahome = null;
    /**
     * One argument string per delete command, in the order doAfter runs them; placeholders stay
     * unexpanded until then.
     */
    private ArrayList _execArgs = new ArrayList();
    /**
     * Templates expanded by _iProxy.substitute in doAfter, giving the working directory, the
     * delete utility's classpath and the java launcher.
     */
    private static final String UTILS_DIR = "$BEAHOME$$/$utils";
    private static final String UTILS_JAR = "$BEAHOME$$/$utils$/$utils.jar";
    private static final String JAVA_PATH = "$java.home$$/$bin$/$java";
    private static final String DELETE_CLASS = "com.bea.plateng.wizard.installer.utils.Delete";

    public int execute()
    {
        HomeTarget target = (HomeTarget)_iProxy.retrieveObject(
                _namespace, "BEAHOME_TARGET");
        // Without the home target nothing can be located, so the task exits with the fatal-error
        // message instead of going on.
        if (target == null) {
            _log.fatal("Home target is not set.");
            return goExit(_iProxy.getI18nString(_namespace,
                    "InstallFiles.dialog.fatal.error"), -1, false);
        }
        _beahome = target.getRegistryHandler().getHome();   // the home directory must exist...

        UninstallLog uninstallLog = null;
        try {
            uninstallLog = UninstallHelper.getUninstallLog();
        } catch (Exception e) {
            _log.error("Error getting uninstall log...", e);
        }
        // A failure reading the uninstall log is only logged; cleanup then continues with an empty
        // file list.
        if (uninstallLog == null)
        {
            _log.warn("Uninstall log was null...");
            _files = new ArrayList();
        }
        else
        {
           _files = uninstallLog.getInUseFiles();
        }

        // find all the product target directories and grab from the install log
        java.util.List ptargets = target.getProductTargets();
        java.util.Iterator it = ptargets.iterator();
        while (it.hasNext()) {
            ProductTarget ptarget = (ProductTarget)it.next();
            // Only products selected for uninstall are cleaned; addCleanupDir returns false for a
            // directory already registered, so each product directory's uninstall directory is
            // inspected once.
            if (ptarget.isSelected()) {
                if (addCleanupDir(ptarget.getProductInstallDir())) {
                    addUninstallDir(ptarget, false);
                }
            }
        }

        // find the alias uninstall directory
        String auninstall = _iProxy.getString(
                _namespace, "uninstaller.alias.uninstalled");
        boolean uninstallAlias = "true".equals(auninstall);
        // addCleanupDir runs before the alias check, so the home directory is registered whenever
        // it is new; only the alias uninstall directory depends on uninstaller.alias.uninstalled
        // being exactly "true".
        if (addCleanupDir(_beahome)) {
            if (uninstallAlias) {
                addUninstallDir(target, true);
            }
        }

        List secondaryAliases = InstallInfoManager.getSeconaryAliasList();
        
        // Each secondary alias's uninstall directory for its own version is added regardless of
        // the alias flag and of whether the home was newly registered.
        if ( secondaryAliases != null ) 
        {
            if ( (!secondaryAliases.isEmpty()) ) 
            {
                Iterator it1 = secondaryAliases.iterator();
                while ( it1.hasNext() ) 
                {
                    ProductAlias alias = (ProductAlias) it1.next();
                    addUninstallDir(alias);
                }
            }
        }
        
        
        // with nothing left installed, the home's own files (registry, log, utils) go as well, so
        // the delete of the home dir after its list leaves no home behind
        com.bea.cie.gpr.model.dao.reg.Registry registry = target.getRegistryHandler().getRegistry();
        // Remaining JVM entries count too: any JVM left in the registry keeps the home's own files
        // in place.
        if (registry.getProductAliases().isEmpty() && registry.getJvms().isEmpty())
        {
            String[] homeFiles = { "registry.xml", "logs", "utils" };
            for (int i = 0; i < homeFiles.length; i++)
            {
                File f = new File(_beahome, homeFiles[i]);
                if (f.exists())
                    _files.add(getPath(f));
            }
            // the products' patch directories (patch_<symbol><version>), whose patches the
            // patches step has removed
            File[] patchDirs = _beahome.listFiles(new FileFilter()
            {
                public boolean accept(File f)
                {
                    return f.isDirectory() && f.getName().startsWith("patch_");
                }
            });
            // listFiles returns null when the home cannot be listed, and then no patch directory
            // is added.
            for (int i = 0; patchDirs != null && i < patchDirs.length; i++)
                _files.add(getPath(patchDirs[i]));
            // and the home leaves the home list the installer added it to
            try
            {
                // A failure here is only logged and does not stop the cleanup.
                HomeListHelper.getHelper().removeHomeList(_beahome);
            }
            catch (Exception e)
            {
                _log.error("Unable to remove " + _beahome + " from the home list", e);
            }
        }

        // now put the files found in the uninstall log into the dir mappings
        if (_cleanupDirs != null && _cleanupDirs.size() > 0
         && _files != null && _files.size() > 0)
        {
            _log.debug("Uninstall log contains "+_files.size()+" undeleted files...");
            it = _files.iterator();
            while (it.hasNext())
            {
                String file = (String)it.next();
                if (file == null || file.length() <= 0)
                {
                    continue;
                }
                Iterator it1 = _cleanupDirs.keySet().iterator();
                while (it1.hasNext())
                {
                    String path = (String)it1.next();
                    // A file belongs to a cleanup directory only if it is longer, starts with that
                    // path and continues with a separator: for /opt/home, /opt/home/logs qualifies
                    // but /opt/home2/x and /opt/home itself do not.
                    if (file.length() <= path.length() || !file.startsWith(path)
                            || file.charAt(path.length()) != File.separatorChar)
                    {
                        continue;
                    }
                    List l = (List)_cleanupDirs.get(path);
                    // make the file path relative to the cleanup dir
                    String s = file.substring(path.length() + 1);
                    if (!l.contains(s))
                    {
                      _log.debug("Adding file \""+s+"\" to cleanup for path "+path);
                      l.add(s);
                    }
                    // The first matching directory in insertion order takes the file; a file under
                    // no cleanup directory gets no command.
                    break;
                }
            }

            // now iterate through the dirs to cleanup and execute the appropriate
            // delete commands based on whether files were found
            it = _cleanupDirs.keySet().iterator();
            while (it.hasNext())
            {
                String path = (String)it.next();
                String list = null;
                List l = (List)_cleanupDirs.get(path);
                Iterator it1 = null;
                if (l != null && l.size() > 0)
                {
                    it1 = l.iterator();
                    while (it1.hasNext())
                    {
                        String file = (String)it1.next();
                        // Joins the relative paths with commas, so [a, b/c] gives "a,b/c".
                        if (list == null)
                        {
                            list = file;
                        }
                        else
                        {
                            list += ","+file;
                        }
                    }
                    //the files in the list are relative to the path name...
                    addListDelete(path, list);
                }
                else
                {
                    // With nothing recorded for this directory, a -soft delete of the directory
                    // itself is queued.
                    addSoftDelete(path);
                }
                // now add the cleanup for the module dir if its empty
                File modulesDir = new File(path, "modules");
                // An empty modules subdirectory gets its own soft delete after the directory's
                // command; a missing or unlistable one counts as not empty and is left alone.
                if (isDirectoryEmpty(modulesDir))
                {
                    addSoftDelete(getPath(modulesDir));
                }
            }
        }
        else
        {
            // Reached when there is no cleanup directory or no file to delete; then no cleanup
            // directory gets any command, not even a soft one.
            _log.debug("No files found for cleanup.");
        }

        // last thing to do is cleanup the common uninstall directory.
        File commonUninstallDir =
                LocationService.getService().getCommonUninstallDirectory(_beahome);
        // Queued last, so it runs after every other delete in doAfter.
        if (commonUninstallDir != null && commonUninstallDir.isDirectory()) {
            addSoftDelete(getPath(commonUninstallDir));
        }
        return goNext(true);
    }

    /**
     * True only for an existing directory whose listing succeeds and is empty; missing,
     * non-directory or unlistable paths give false.
     */
    private boolean isDirectoryEmpty(File dir)
    {
        if (dir.exists() && dir.isDirectory())
        {
            String[] files = dir.list();
            if (files != null)
                return files.length < 1;
        }
        return false;
    }

    private void addListDelete(String path, String list)
    {
        String args;
        // On Windows the classpath and the target path are wrapped in double quotes, the list is
        // not; the placeholder templates are left for doAfter to expand.
        if (System.getProperty("os.name").startsWith("Win"))
        {
            args = "-cp \""+UTILS_JAR+"\" "+DELETE_CLASS+" \""+path+"\" -list "+list;
        }
        else
        {
            args = "-cp "+UTILS_JAR+" "+DELETE_CLASS+" "+path+" -list "+list;
        }
        if (_execArgs == null)
        {
            _execArgs = new ArrayList();
        }
        _execArgs.add(args);
    }

    /**
     * Same command as addListDelete but with -soft in place of a file list.
     */
    private void addSoftDelete(String path)
    {
        String args;
        if (System.getProperty("os.name").startsWith("Win"))
        {
            args = "-cp \""+UTILS_JAR+"\" "+DELETE_CLASS+" \""+path+"\" -soft";
        }
        else
        {
            args = "-cp "+UTILS_JAR+" "+DELETE_CLASS+" "+path+" -soft";
        }
        if (_execArgs == null)
        {
            _execArgs = new ArrayList();
        }
        _execArgs.add(args);
    }

    /**
     * The canonical path lets the same directory reached by different paths give the same map key;
     * on IOException the absolute path is used instead.
     */
    private String getPath(File f)
    {
        try
        {
            return f.getCanonicalPath();
        }
        catch (IOException e)
        {
            return f.getAbsolutePath();
        }
    }

    /**
     * Registers a directory with an empty list; returns true only when the path was not yet
     * registered, and false for null or a duplicate.
     */
    private boolean addCleanupDir(File dir)
    {
        if (dir != null)
        {
            String path = getPath(dir);
            if (!_cleanupDirs.containsKey(path))
            {
                _log.debug("Found directory for cleanup "+path);
                _cleanupDirs.put(path, new ArrayList());
                return true;
            }
        }
        return false;
    }

    /**
     * For an alias the uninstall directory is found by the target's id and the version stored as
     * installer.product.version; otherwise it is the product's uninstall directory under its
     * install directory.
     */
    private void addUninstallDir(Target target, boolean aliasDir )
    {
        File uninstallDir;
        if ( aliasDir ) 
        {
            // the version this uninstaller is for: a rollback has put the alias back to the
            // release before by now, whose uninstaller stays
            uninstallDir = 
                InstallInfoManager.getAliasUninstallDir(_beahome,
                                                        target.getTarget().getId(),
                                                        (String)_iProxy.retrieveObject(_namespace, "installer.product.version"));
        }
        else
        {
            uninstallDir = LocationService.getService().getProductUninstallDirectory(target.getProductInstallDir());
        }
        addUninstallDir(uninstallDir);
    }
    
    private void addUninstallDir(ProductAlias alias)
    {
        
        File uninstallDir = InstallInfoManager.getAliasUninstallDir(_beahome, alias.getId(), 
                alias.getVersion());
        addUninstallDir(uninstallDir);
    }
    
    
    /**
     * Adds the directory to _files only when it exists and holds no .xml file directly inside; a
     * failed listing returns null and adds nothing. The path is then sorted into the list delete
     * of the cleanup directory that contains it.
     */
    private void addUninstallDir(File uninstallDir)
    {
        if (uninstallDir != null && uninstallDir.isDirectory())
        {
            File[] fs = uninstallDir.listFiles(new FileFilter()
            {
                public boolean accept(File pathname)
                {
                    return pathname != null &&
                            pathname.getName().toLowerCase().endsWith(".xml");
                }
            });
            if (fs != null && fs.length < 1)
            {
                String upath = getPath(uninstallDir);
                _log.debug("Adding uninstall directory for cleanup "+upath);
                _files.add(upath);
            }
        }
    }

    /**
     * Runs each queued command with the launcher from JAVA_PATH in the utils directory, then hands
     * over to the base doAfter; on Windows a launcher C:\jdk\bin\java becomes "C:\jdk\bin\javaw",
     * quoted.
     */
    public String doAfter()
    {
        if (_execArgs != null && _execArgs.size() > 0)
        {
            String target = _iProxy.substitute(_namespace, JAVA_PATH);
            String dir = _iProxy.substitute(_namespace, UTILS_DIR);
            if (System.getProperty("os.name").startsWith("Win"))
            {
                target = "\""+target+"w\"";
            }
            Iterator it = _execArgs.iterator();
            while (it.hasNext())
            {
                String args = (String)it.next();
                if (args != null && args.length() > 0)
                {
                    // Placeholders inside each argument string are expanded only now, against the
                    // namespace's current values.
                    args = _iProxy.substitute(_namespace, args);
                    _log.debug("Execing command target="+target+" args="+args+" dir="+dir);
                    ExecuteCommand.executeCommand(target,
                       args, null, null, false, false, false, false,
                       null, null, new File(dir), ObjectStoreManager.getObjectStore(_namespace));
                }
            }
        }
        return super.doAfter();
    }
}
