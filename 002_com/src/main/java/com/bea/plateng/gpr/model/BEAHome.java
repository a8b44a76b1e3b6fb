/*
 * Models one home directory with its installation tree, and keeps the machine-wide list of home
 * directories. buildHome caches one instance per directory and calls create, which builds the tree
 * through BEAHomeBuilder on first use and again whenever registry.xml in the directory has a newer
 * modification time. The home list is read from a file under the home parent, or on Windows from a
 * registry value when the file gives nothing. Only listed directories holding registry.xml are
 * kept, and the result is cached statically until a rebuild is requested. Writes go to the file
 * and, on Windows, to the same registry value. Tree visitors map an install directory to its
 * product name and version, or detect that a directory is already used by an install.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.jni.Win32Registry;
import com.bea.plateng.common.jni.Win32Shell;

import external.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

public class BEAHome {
    /**
     * Root of the Home.
     */
    private File _homeDir;
    /**
     * Installation information
     */
    private Tree _homeTree;

    /**
     * Modification time of registry.xml at the last build; starting at 0 means any existing file
     * counts as newer on the first create.
     */
    private long _registryLastModified;
    /**
     * Resolved under getHomeParent, so a parent of /home/u puts the list at
     * /home/u/bea/beahomelist.
     */
    public final static String HOME_LIST_FILE = "/bea/beahomelist";
    public final static String WIN_REGISTRY_COMPANY_KEY = "BEA Systems";
    public final static String WIN_REGISTRY_HOME_LIST = "BEAHOMELIST";

    /**
     * Directory-to-home cache consulted and refilled by buildHome.
     */
    private static WeakHashMap cHomes = new WeakHashMap();
    /**
     * Result of the last full getHomeList scan; null before the first scan and when a scan found
     * no usable home.
     */
    private static Collection cHomeList;

    private BEAHome(File homeDir) {
        _homeDir = homeDir;
    }

    /**
     * A cache hit returns the same instance, but create still runs each time, so a changed
     * registry.xml is reloaded on every call.
     */
    public static BEAHome buildHome(File dir) throws Exception {
        // try to find exisiting home.
        BEAHome home = (BEAHome) cHomes.get(dir);

        if (home == null) {
            home = new BEAHome(dir);
        }
        // create a home, rebuilding its tree if the registry has changed.
        home.create();

        // cache the home.
        cHomes.put(dir, home);

        return home;
    }

    /**
     * Empties the cache except for the given home, so later buildHome calls for other directories
     * make fresh instances.
     */
    public static void clearCached(BEAHome home) {
        cHomes.clear();
        cHomes.put(home.getDir(), home);
    }

    public static void clearCached() {
        cHomes.clear();
    }

    /**
     * @return the parent to all home directories. On Windows systems this will
     *         be the system drive and on unix systems the user.home system
     *         property.
     */
    public static String getHomeParent() {
        String result = null;
        // On Windows the SystemDrive environment value is used, falling back to "C:" if it can't
        // be read. Elsewhere user.home is used, with "/" mapped to /usr/local so the list is not
        // placed at the file-system root.
        if (ComdevHelper.cIsWin32) {
            try {
                result = Win32Shell.getEnv("SystemDrive");
            } catch (Throwable e) {
            }
            if (result == null) {
                result = "C:";
            }
        } else {
            result = System.getProperty("user.home");
            if ("/".equals(result)) {
                result = "/usr/local";
            }
        }
        return result;
    }

    /**
     * Find the list of previous "BEA_HOME"s, this location is stored in /bea/beahomelist
     */
    public static Collection getHomeList(boolean rebuild) {
        // With rebuild false the cached list is returned as is, without rereading the file.
        if (!rebuild && cHomeList != null) {
            return cHomeList;
        }
        String homeList = null;
        String homeListFileName = getHomeParent() + File.separatorChar + HOME_LIST_FILE;

        //first find use the HomeList file in /bea
        File f = new File(homeListFileName);
        // The file takes precedence; the Windows registry value is read only when the file is
        // missing, unreadable or empty.
        if (f.exists()) {
            try {
                StringBuffer sb = new StringBuffer();
                char[] buffer = new char[1024];
                int count;
                FileReader fr = new FileReader(f);
                try {
                    while ((count = fr.read(buffer)) != -1) {
                        sb.append(buffer, 0, count);
                    }
                } finally {
                    fr.close();
                }
                homeList = sb.toString();
            } catch (IOException e) {
                // A read error is only logged, leaving homeList null so the registry lookup runs
                // next.
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("getHomeList parse " + homeListFileName, e);            }
            }
        }

        //Then look in the registry
        if (homeList == null || homeList.length() == 0) {
            if (ComdevHelper.cIsWin32) {
                try {
                    // -2147483646 is HKEY_LOCAL_MACHINE, 1 is KEY_QUERY_VALUE
                    int bea = Win32Registry.RegOpenKeyExA(-2147483646, "Software\\" + WIN_REGISTRY_COMPANY_KEY, 1);
                    if (bea > 0) {
                        int[] types = new int[1];
                        byte[] res = Win32Registry.RegQueryValueExA(bea, WIN_REGISTRY_HOME_LIST, types);
                        if (res != null) {
                            // The raw bytes are decoded with the default charset and trimmed
                            // before tokenizing.
                            homeList = new String(res).trim();
                        }
                    }
                } catch (Throwable th) {
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("getHomeList windows registry ", th);            
                    }
                    // On any registry failure, and at the empty check below, null is returned and
                    // cHomeList keeps its previous value.
                    return null;
                }
            }
            if (homeList == null || homeList.length() == 0) {
                return null;
            }
        }
        Collection result = new ArrayList();
        // Only semicolons, tabs and newlines split entries on Windows, so "C:\Program
        // Files\h;D:\h" gives two paths there; on Unix a space also splits.
        String sep = ComdevHelper.cIsWin32 ? ";\t\n" : "; \t\n";
        // keep each existing directory once, and only if it holds a registry.
        StringTokenizer st = new StringTokenizer(homeList, sep);
        while (st.hasMoreTokens()) {
            String h = st.nextToken();
            File dir = new File(h);
            if (dir.isDirectory() && !result.contains(dir)) {
                File registry = new File(dir, "registry.xml");
                if (registry.exists()) {
                    result.add(dir);
                }
            }

        }
        // An empty result is stored and returned as null, so callers test for null rather than for
        // an empty collection.
        cHomeList = result.size() > 0 ? result : null;
        return cHomeList;
    }

    public static String getDefaultHome() {
        // A parent of "C:" gives "C:\bea" on Windows.
        return getHomeParent() + File.separatorChar + "bea";
    }

    /**
     * Walks the known homes in list order and builds each registry tree afresh. It stops at the
     * first home yielding both a product name and a version for dir. If none does, it returns the
     * last answer obtained, or null when there is no home list. Homes whose tree fails to build
     * are skipped.
     */
    public static String[] getInstalledProductInfo(File dir) {
        Collection homeList = getHomeList(false);
        if (homeList == null) {
            return null;
        }
        String[] info = null;
        Iterator it = homeList.iterator();
        while (it.hasNext()) {
            try {
                File f = (File) it.next();
                Tree home = BEAHomeBuilder.buildRegistryTree(f);
                if (home != null) {
                    info = getInstalledProductInfo(dir, home);
                }
                if (info != null && info.length > 1 && info[0] != null && info[1] != null) {
                    break;
                }
            } catch (Exception e) {
            }
        }
        return info;

    }

    /**
     * Returns {product, version}, with null elements when no install matches; the method returns
     * null itself only when an argument is null.
     */
    public static String[] getInstalledProductInfo(final File dir, Tree home) {
        if (dir == null | home == null) {
            return null;
        }
        // arrays let the anonymous visitor hand back its results.
        final String[] product = { null };
        final String[] version = { null };

        // visitInstall reports whatever productName and releaseVersion the most recent
        // visitProduct and visitMaintenance calls set, so an install is paired with the product
        // and maintenance visited before it.
        TreeVisitor v = new GPRVisitor() {
            String productName;
            Version releaseVersion;

            protected void visitInstall() {
                File installDir = new File((String)_data.getAttributes().getAttribute("dir"));
                try {
                    // Both sides are canonicalized so different spellings of one directory, such
                    // as through ".." or a link, compare equal; if canonicalization fails the
                    // plain path is compared.
                    installDir = installDir.getCanonicalFile();
                } catch (IOException e) {
                }
                if (installDir.exists() && installDir.isDirectory()) {
                    File instdir = dir;
                    try {
                        instdir = instdir.getCanonicalFile();
                    } catch (IOException e) {
                    }
                    if (installDir.equals(instdir)) {
                        product[0] = productName;
                        version[0] = releaseVersion.toString();
                    }
                }
            }

            protected void visitProduct() {
                productName = (String)_data.getAttributes().getAttribute("name");
            }

            protected void visitMaintenance() {
                releaseVersion = GPRTreeHelper.getVersion(_tree, false);
            }

            // Reports done once a match has filled both result slots.
            public boolean isDone() {
                return product[0] != null && version[0] != null;
            }
        };
        home.accept(v, null);
        return new String[] { product[0], version[0] };
    }

    /**
     * Return the root of the BEA Home.
     */
    public File getDir() {
        return _homeDir;
    }

    /**
     * Return the installation tree of the BEA Home.
     */
    public Tree getTree() {
        return _homeTree;
    }

    public String toString() {
        return _homeDir.toString();
    }

    /**
     * Make sure that bea home has been created.
     */
    public void create() throws Exception {
        // A missing home directory is created with its parents; if that fails an IOException
        // aborts create.
        if (!_homeDir.exists()) {
            if (!_homeDir.mkdirs()) {
                throw new IOException("Could not create the directory");
            }
            _homeDir.deleteOnExit();
        }

        // we need to make sure that we have an up to date version of the data.
        boolean rebuild = _homeTree == null;
        File registry = new File(_homeDir, "registry.xml");
        if (registry.exists()) {
            long lastModified = registry.lastModified();
            if (lastModified > _registryLastModified) {
                _registryLastModified = lastModified;
                rebuild = true;
            }
        }
        if (rebuild) {
            _homeTree = BEAHomeBuilder.buildHome(_homeDir);
            if (_homeTree != null) {
                // Gives the tree root a back-reference to this home under "HOME".
                _homeTree.getAttributes().setAttribute("HOME", this);
            }
        }
    }

    /**
     * Null when no tree was built or no maintenance matches name and version; otherwise wraps the
     * matching maintenance subtree.
     */
    public BEAHomeTarget getTarget(String name, Version v) {
        if (_homeTree != null) {
            Tree target = GPRTreeHelper.findMaintenance(_homeTree, name, v);
            return target == null ? null : new BEAHomeTarget(this, target);
        } else
            return null;
    }

    /**
     * Serializes the current tree into the home directory, so create must have built it.
     */
    public void writeRegistryV1() throws Exception {
        RegistryWriterV1 rw = new RegistryWriterV1(_homeTree);
        rw.write(_homeDir);
    }

    /**
     * Write the communicated installed Home to the /bea/beahomelist
     */
    public void writeHomeList() throws Exception {
        writeHomeList(_homeDir);
    }

    /**
     * Write the given home to the /bea/beahomelist
     */
    public static void writeHomeList(File _homeDir) throws Exception {
        File parentFile = new File(getHomeParent());
        parentFile.mkdirs(); //Just in case
        File beaDir = new File(parentFile + "/bea");
        beaDir.mkdirs(); //make sure /bea exists
        //Make a stringbuffer with all the existing lines from HomeListFile
        StringBuffer sb = new StringBuffer();
        Collection existed = getHomeList(false);
        if (existed != null) {
            Iterator it = existed.iterator();
            while (it.hasNext()) {
                File f = (File) it.next();
                sb.append(f).append(';');
            }
        }
        if (existed != null && existed.contains(_homeDir)) {
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);  //delete the last ';'
            }
        } else {
            sb.append(_homeDir);
        }
        writeHomeList(sb.toString());
    }

    /**
     * Drop the given home from the /bea/beahomelist (its last product is uninstalled)
     */
    public static void removeHomeList(File _homeDir) throws Exception {
        // Rescans first so removal works on the current list; nothing is written when the home
        // isn't listed.
        Collection existed = getHomeList(true);
        if (existed == null || !existed.contains(_homeDir)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        Iterator it = existed.iterator();
        while (it.hasNext()) {
            File f = (File) it.next();
            if (!f.equals(_homeDir)) {
                // A separator goes only before the second and later kept entries, so [/a, /b, /c]
                // minus /b gives "/a;/c".
                sb.append(sb.length() > 0 ? ";" : "").append(f);
            }
        }
        writeHomeList(sb.toString());
        // Refreshes the static cache from what was just written.
        getHomeList(true);
    }

    /**
     * Overwrites the list file in full, and a file error is thrown. On Windows the same string
     * also goes to the registry value; a registry error is only logged, so the file write still
     * stands.
     */
    private static void writeHomeList(String homeList) throws Exception {
        File listFile = new File(getHomeParent(), HOME_LIST_FILE);
        //write the file
        FileWriter w = new FileWriter(listFile);
        try {
            w.write(homeList);
            w.flush();
        } finally {
            w.close();
        }

        if (ComdevHelper.cIsWin32) {
            try {
                // -2147483646 is HKEY_LOCAL_MACHINE, 2 is KEY_SET_VALUE, 1 is REG_SZ
                int bea = Win32Registry.RegOpenKeyExA(-2147483646, "Software\\" + BEAHome.WIN_REGISTRY_COMPANY_KEY, 2);
                if (bea > 0) {
                    Win32Registry.RegSetValueEx(bea, BEAHome.WIN_REGISTRY_HOME_LIST, 1, homeList);
                }
            } catch (Throwable th) {
                s_logger.warn("writeHomeList", th);
            }
        }

    }

    /**
     * Check update for patch that has selected leaves under installed products. 
     * @param isSmartUpdate - true if checking for installer source, GRA or update patch. false if check patch for a patch
     */
    public void checkForUpdates(boolean isSmartUpdate) {
        // Looks two levels below the root, products then their releases, and checks only releases
        // whose attributes hold an "installedMaint" tree; requires a built tree.
        for (int i = 0; i < _homeTree.getDegree(); i++) {
            Tree product = _homeTree.getSubtree(i);
            for (int j = 0; j < product.getDegree(); j++) {
                Tree release = product.getSubtree(j);
                Tree installedMaint = null;
                if (release.hasAttributes()) {//this release tree has selected/installed leaf
                    installedMaint = (Tree)release.getAttributes().getAttribute("installedMaint");
                }
                if (installedMaint != null) {
                    BEAHomeBuilder.checkRollableMaintenances(installedMaint, isSmartUpdate);
                }
            }
        }
    }

    /**
     * Check if any products installed at given installation location
     * @param dir - installation dir
     * @return - true, conflict found.
     */
    public boolean anyProductsInstalledAt(File dir) {
        // The home itself is searched too; when the list lacks it, it is added to a copy so the
        // cached collection is not changed.
        Collection homeList = getHomeList(false);
        if (homeList == null) {
            homeList = new ArrayList();
            homeList.add(_homeDir);
        } else if (!homeList.contains(_homeDir)) {
            homeList = new ArrayList(homeList);
            homeList.add(_homeDir);
        }
        final Tree[] found = { null };
        final File _srcDir = dir;
        TreeVisitor v = new GPRVisitor() {
            protected void visitInstall() {
                File installDir = new File((String) _data.getAttributes().getAttribute("dir"));
                // Paths are compared without canonicalizing here, so dir matches only when spelled
                // as recorded.
                if (installDir.exists() && installDir.isDirectory() && installDir.equals(_srcDir)) {
                    found[0] = _tree;
                }
            }

            public boolean isDone() {
                return found[0] != null;
            }
        };

        Iterator it= homeList.iterator();
        // Stops at the first home holding a match; homes whose tree can't be built are skipped.
        // Each buildHome call also caches that home and may create its directory.
        while (it.hasNext() && found[0] == null) {
            try {
                Tree home =  buildHome((File) it.next()).getTree();
                if (home != null) {
                    home.accept(v, null);
                }
            } catch (Exception e) {}
        }
        return found[0] != null;
    }

    //========================================================================
    // Implementation of Logging
    //========================================================================

    private static Logger s_logger = Logger.getLogger(BEAHome.class);
}
