package com.bea.plateng.common.jni;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * JNI utilities.
 *
 */
public class JNIUtil {
    private static Log s_logger = LogFactory.getLog(JNIUtil.class.getName());

    /**
     * Extra directory that findLibraryFile searches last. It stays null until setExtraPath is
     * called.
     */
    private static String cExtraPath = null;

    /**
     * Environment variables set by setEnvVariable (a null value unsets).
     */
    private static final Map cEnv = new HashMap();

    /**
     * Windows platform 32bit Intel architecture.
     */
    public static final String WIN32_SFX    = "_win";

    /**
     * Windows platform 64bit Intel architecture.
     */
    public static final String WIN64_SFX    = "_win64";

    /**
     * Windows platform amd64 architecture with a 64bit data model.
     */
    public static final String WINX64_SFX    = "_winx64";

    /**
     * Linux platform 32bit Intel architecture.
     */
    public static final String LINUX32_SFX   = ".linux";

    /**
     * Linux platform 64bit Intel architecture.
     */
    public static final String LINUX64_SFX   = ".linux64";

    /**
     * AIX platform 32bit PowerPC architecture.
     */
    public static final String AIX32_SFX     = ".aix";

    /**
     * Solaris platform 32bit SPARC architecture.
     */
    public static final String SOL32_SFX     = ".solaris";

   /**
     * HP-UX platform 32bit RISC architecture.
     */
    public static final String HPUX32_SFX    = ".hpux";

    /**
     * HP-UX platform IA64 architecture.
     */
    public static final String HPUX64_SFX    = ".hpux64";


    static {
        // A load failure is swallowed so the class still initializes. The pure-Java methods keep
        // working, but each native method throws UnsatisfiedLinkError when called.
        try {
            JNIUtil.loadLibrary("jni");
        } catch (UnsatisfiedLinkError ue) {
            // ignore this error, will not abort
        }
    }

    /**
     * Get free space in bytes on a file system.
     *
     * @param dirName the directory name of the file system to query for.
     * @return -1 if can't get the free space, otherwise it is the number of bytes free on the file system.
     */
    public static long getFreeSpace(String dirName) {
        File dir = new File(dirName);
        return dir.exists() ? dir.getUsableSpace() : -1;
    }

    /**
     * Turns the echo of the controlling terminal on or off with <code>stty</code>, the pure-Java
     * path for the platforms this runs on. False when there is no terminal to control (e.g. input
     * is redirected, or on Windows).
     */
    public static boolean setEcho(boolean on) {
        int rc = -1;
        if (!Platform.isWin()) {
            try {
                Process p = Runtime.getRuntime().exec(new String[] {
                    "sh", "-c", "stty " + (on ? "echo" : "-echo") + " < /dev/tty" });
                rc = p.waitFor();
            } catch (Exception e) {
                s_logger.debug("stty failed", e);
            }
        }
        return rc == 0;
    }

    /**
     * Columns of the controlling terminal (from <code>stty size</code>), -1 when unknown.
     */
    public static int getConsoleWidth() {
        return getConsoleSize(1);
    }

    /**
     * Rows of the controlling terminal (from <code>stty size</code>), -1 when unknown.
     */
    public static int getConsoleHeight() {
        return getConsoleSize(0);
    }

    private static int getConsoleSize(int index) {
        if (Platform.isWin()) {
            return -1;
        }
        try {
            Process p = Runtime.getRuntime().exec(new String[] {"sh", "-c", "stty size < /dev/tty"});
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
            String line = r.readLine();
            r.close();
            if (p.waitFor() == 0 && line != null) {
                return Integer.parseInt(line.trim().split("\\s+")[index]);
            }
        } catch (Exception e) {
            s_logger.debug("stty size failed", e);
        }
        return -1;
    }

    /**
     * The user names of this machine: from the native library on Windows, elsewhere the names in
     * /etc/passwd.
     */
    public static String[] getUserList() {
        return Platform.isWin() ? getNativeUserList() : readNames("/etc/passwd");
    }

    /**
     * The group names of this machine: from the native library on Windows, elsewhere the names in
     * /etc/group.
     */
    public static String[] getGroupList() {
        return Platform.isWin() ? getNativeGroupList() : readNames("/etc/group");
    }

    private static native String[] getNativeUserList();

    private static native String[] getNativeGroupList();

    /**
     * The first field of each "name:..." line of a passwd or group file, in file order; comment
     * and blank lines are skipped. An unreadable file gives the names read so far.
     */
    private static String[] readNames(String file) {
        List names = new ArrayList();
        try {
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader(file));
            for (String line; (line = r.readLine()) != null; ) {
                int i = line.indexOf(':');
                if (i > 0 && !line.startsWith("#")) {
                    names.add(line.substring(0, i));
                }
            }
            r.close();
        } catch (IOException e) {
            s_logger.debug("cannot read " + file, e);
        }
        return (String[])names.toArray(new String[names.size()]);
    }

    /**
     * Check if I'm an administrator: from the native library on Windows, elsewhere whether the
     * user is root.
     *
     * @return true if I'm an administrator.
     */
    public static boolean isAdmin() {
        return Platform.isWin() ? isNativeAdmin() : "root".equals(System.getProperty("user.name"));
    }

    private static native boolean isNativeAdmin();

    /**
     * The value of an environment variable: one set by setEnvVariable, else the process's own
     * (System.getenv); null when unset.
     */
    public static String getEnvVariable(String name) {
        synchronized (cEnv) {
            if (cEnv.containsKey(name)) {
                return (String)cEnv.get(name);
            }
        }
        return System.getenv(name);
    }

    /**
     * Sets an environment variable for the rest of this run: getEnvVariable returns it and
     * getEnvBlock (the environment passed to the processes the installer starts) carries it. A
     * null value unsets it.
     */
    public static boolean setEnvVariable(String name, String value) {
        synchronized (cEnv) {
            cEnv.put(name, value);
        }
        return true;
    }

    /**
     * The environment as "NAME=value" strings, for Runtime.exec.
     */
    public static String[] getEnvBlock() {
        Map env = new TreeMap(System.getenv());
        synchronized (cEnv) {
            env.putAll(cEnv);
        }
        List block = new ArrayList();
        for (Iterator it = env.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry)it.next();
            if (e.getValue() != null) {
                block.add(e.getKey() + "=" + e.getValue());
            }
        }
        return (String[])block.toArray(new String[block.size()]);
    }

    /**
     * The local NT account calls below go to the native library on Windows; elsewhere there are
     * no NT accounts: nothing is created, changed or removed, and each returns false.
     */
    public static boolean createLocalNTUser(String userName, String password, String fullName) {
        return Platform.isWin() && nativeCreateLocalNTUser(userName, password, fullName);
    }

    private static native boolean nativeCreateLocalNTUser(String userName, String password, String fullName);

    public static boolean createLocalNTGroup(String groupName, String comment) {
        return Platform.isWin() && nativeCreateLocalNTGroup(groupName, comment);
    }

    private static native boolean nativeCreateLocalNTGroup(String groupName, String comment);

    public static boolean removeLocalNTUser(String userName) {
        return Platform.isWin() && nativeRemoveLocalNTUser(userName);
    }

    private static native boolean nativeRemoveLocalNTUser(String userName);

    public static boolean removeLocalNTGroup(String groupName) {
        return Platform.isWin() && nativeRemoveLocalNTGroup(groupName);
    }

    private static native boolean nativeRemoveLocalNTGroup(String groupName);

    /**
     * Set a user account right on local NT
     *
     * @param userName the user name to set rights
     * @param rights a sequence of rights to set, valid values are:
     * <pre><code>
     *          SeAssignPrimaryTokenPrivilege
     *          SeAuditPrivilege
     *          SeBackupPrivilege
     *          SeChangeNotifyPrivilege
     *          SeCreateGlobalPrivilege
     *          SeCreatePagefilePrivilege
     *          SeCreatePermanentPrivilege
     *          SeCreateTokenPrivilege
     *          SeDebugPrivilege
     *          SeIncreaseQuotaPrivilege
     *          SeIncreaseWorkingSetPrivilege
     *          SeLoadDriverPrivilege
     *          SeLockMemoryPrivilege
     *          SeMachineAccountPrivilege
     *          SeManageVolumePrivilege
     *          SeProfileSingleProcessPrivilege
     *          SeRemoteShutdownPrivilege
     *          SeRestorePrivilege
     *          SeSecurityPrivilege
     *          SeShutdownPrivilege
     *          SeSyncAgentPrivilege
     *          SeSystemEnvironmentPrivilege
     *          SeSystemProfilePrivilege
     *          SeSystemTimePrivilege
     *          SeTakeOwnershipPrivilege
     *          SeTcbPrivilege
     *          SeUndockPrivilege
     *          SeUnsolicitedInputPrivilege
     * </code></pre>
     *
     * @return TRUE if the function succeeds, FALSE if the function fails.
     */
    public static boolean setLocalNTUserAccountRights(String userName, String[] rights) {
        return Platform.isWin() && nativeSetLocalNTUserAccountRights(userName, rights);
    }

    private static native boolean nativeSetLocalNTUserAccountRights(String userName, String[] rights);

    /**
     * Set a group account right on local NT
     *
     * @param groupName the group name to set rights
     * @param rights a sequence of rights to set, valid values are:
     * <pre><code>
     *          SE_ASSIGNPRIMARYTOKEN_NAME
     *          SE_AUDIT_NAME
     *          SE_BACKUP_NAME
     *          SE_CHANGE_NOTIFY_NAME
     *          SE_CREATE_GLOBAL_NAME
     *          SE_CREATE_PAGEFILE_NAME
     *          SE_CREATE_PERMANENT_NAME
     *          SE_CREATE_TOKEN_NAME
     *          SE_DEBUG_NAME
     *          SE_INC_BASE_PRIORITY_NAME
     *          SE_INCREASE_QUOTA_NAME
     *          SE_INC_WORKING_SET_NAME
     *          SE_LOAD_DRIVER_NAME
     *          SE_LOCK_MEMORY_NAME
     *          SE_MACHINE_ACCOUNT_NAME
     *          SE_MANAGE_VOLUME_NAME
     *          SE_PROF_SINGLE_PROCESS_NAME
     *          SE_REMOTE_SHUTDOWN_NAME
     *          SE_RESTORE_NAME
     *          SE_SECURITY_NAME
     *          SE_SHUTDOWN_NAME
     *          SE_SYNC_AGENT_NAME
     *          SE_SYSTEM_ENVIRONMENT_NAME
     *          SE_SYSTEMTIME_NAME
     *          SE_SYSTEM_PROFILE_NAME
     *          SE_TAKE_OWNERSHIP_NAME
     *          SE_TCB_NAME
     *          SE_UNDOCK_NAME
     *          SE_UNSOLICITED_INPUT_NAME
     * </code></pre>
     *
     * @return TRUE if the function succeeds, FALSE if the function fails.
     */
    public static boolean setLocalNTGroupAccountRights(String groupName, String[] rights) {
        return Platform.isWin() && nativeSetLocalNTGroupAccountRights(groupName, rights);
    }

    private static native boolean nativeSetLocalNTGroupAccountRights(String groupName, String[] rights);

    public static boolean removeLocalNTUserAllAccountRights(String userName) {
        return Platform.isWin() && nativeRemoveLocalNTUserAllAccountRights(userName);
    }

    private static native boolean nativeRemoveLocalNTUserAllAccountRights(String userName);

    public static boolean removeLocalNTGroupAllAccountRights(String groupName) {
        return Platform.isWin() && nativeRemoveLocalNTGroupAllAccountRights(groupName);
    }

    private static native boolean nativeRemoveLocalNTGroupAllAccountRights(String groupName);

    public static boolean addNTLocalGroupMember(String groupName, String memberName) {
        return Platform.isWin() && nativeAddNTLocalGroupMember(groupName, memberName);
    }

    private static native boolean nativeAddNTLocalGroupMember(String groupName, String memberName);

    public static native boolean isNTFS(String path);

    public static native long getWinTotalMemory();

    public static native long getWinFreeMemory();

    public static native String getWinShortName(String unixFileName);

    /**
     * Get the processor architecture of a <b>Windows</b> machine.
     *
     * @return -1 if not a winx86 or winia64 machine, 0 if it is a winx86 machine, 1 if it is a winia64 machine.
     */
    public static int getWinProcessorArch() {
        // This goes through the native library, so it throws UnsatisfiedLinkError if "jni" did not
        // load. A null value maps to -1.
        String s = getEnvVariable("PROCESSOR_ARCHITECTURE");
        if (s == null) {
            return -1;
        }
        // The match ignores case, so "IA64" and "ia64" both give 1. Any other value, such as
        // "AMD64", gives -1.
        if (s.equalsIgnoreCase("x86")) {
            return 0;
        } else if (s.equalsIgnoreCase("IA64")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Suffix platform architecture string attached to the library base name and <B>System.load</B> it,
     * so correct library can be loaded on different platforms automatically.
     *
     * @param lib base library name.
     */
    public static void loadLibrary(String lib) {
        // First try the plain name. If that fails, retry once with a platform suffix, e.g. "jni"
        // on 32-bit Linux x86 becomes "jni.linux", which System.mapLibraryName turns into
        // "libjni.linux.so".
        try {
            System.load(findLibrary(lib));
            return;
        } catch (UnsatisfiedLinkError e) {
            // Keep the first error so it is the one rethrown when no suffix applies.
            UnsatisfiedLinkError ex = e;
            String os = System.getProperty("os.name");
            String arch = System.getProperty("os.arch");
            String datamodel = System.getProperty("sun.arch.data.model");
            String suffix = null;
            // The checks are not exclusive, and a later match overrides an earlier one. Linux
            // architectures not listed leave the suffix null.
            if ("Linux".equals(os)) {
                if (arch.equals("x86") || "i386".equals(arch) || "i686".equals(arch)) {
                    suffix = LINUX32_SFX;
                }
                if ("ia64".equals(arch)) {
                    suffix = LINUX64_SFX;
                }
            }
            else if ("SunOS".equals(os) && "sparc".equals(arch) && "32".equals(datamodel)) {
                suffix = SOL32_SFX;
            }
            else if ("HP-UX".equals(os) && arch != null && arch.startsWith("PA_RISC") && "32".equals(datamodel)){
                suffix = HPUX32_SFX;
            }
            else if ("HP-UX".equals(os) && arch != null && arch.startsWith("IA64N") && "32".equals(datamodel)){
                suffix = HPUX64_SFX;
            }
            else if ("AIX".equals(os) && "ppc".equals(arch) && !"64".equals(datamodel)) {
                suffix = AIX32_SFX;
            }
            else if (os.startsWith("Windows")) {
                if ("x86".equals(arch)) {
                    suffix = WIN32_SFX;
                }
                if (arch.equals("ia64")) {
                    suffix = WIN64_SFX;
                }
                if (arch.equals("amd64") && datamodel.equals("64")) {
                    suffix = WINX64_SFX;
                }
            }
            // No known platform matched, so report the original failure.
            if (suffix == null) {
                throw ex;
            }
            // A failure here propagates as a new UnsatisfiedLinkError for the suffixed name.
            System.load(findLibrary(new StringBuffer().append(lib).append(suffix).toString()));
        }
    }

    /**
     * Returns the canonical path of the found file, or the absolute path if canonicalization
     * fails. When nothing is found, the bare name is returned; System.load rejects it because it
     * needs an absolute path, and that triggers the suffix retry in loadLibrary.
     */
    public static final String findLibrary(String libName) {
        File f = findLibraryFile(libName);
        if (f == null) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Library '" + libName + "' not found.");
            return libName;
        }

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Library '" + libName + "' found at " + f);
        }

        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }

    /**
     * Search order is the working directory, then each java.library.path entry, then a class
     * loader resource, then cExtraPath. The first hit wins, and any exception gives null.
     */
    public static final File findLibraryFile(String libName) {
        try {
            // For example, "jni" maps to "jni.dll" on Windows and "libjni.so" on Linux.
            String l = System.mapLibraryName(libName);
            File f = new File(new StringBuffer().append(System.getProperty("user.dir")).append(File.separatorChar).append(l).toString());

            if (f.exists()) {
                return f;
            }

            String libPath = System.getProperty("java.library.path");
            String[] array = libPath.split(File.pathSeparator);
            for (int i = 0; i < array.length; i++) {
                f = new File(new StringBuffer().append(array[i]).append(File.separatorChar).append(l).toString());
                if (f.exists()) {
                    return f;
                }
            }

            // A class loader resource is returned without an existence check. On Windows the
            // leading '/' of a URL path like "/C:/x" is dropped, and only "%20" is decoded.
            URL u = JNIUtil.class.getClassLoader().getResource(l);
            if (u != null) {
                if (System.getProperty("os.name").startsWith("Win")) {
                    l = u.getPath().substring(1).replaceAll("%20", " ");
                } else {
                    l = u.getPath();
                }
                return new File(l);
            }

            // Checked last, so copies in the working directory or on java.library.path take
            // precedence.
            if (cExtraPath != null) {
                f = new File(new StringBuffer().append(cExtraPath).append(File.separator).append(l).toString());
                if (f.exists()) {
                    return f;
                }
            }
            return null;
        } catch (Exception e) {
            // This also covers a missing java.library.path property, which makes split throw.
            return null;
        }
    }

    /**
     * Set an extra directory to search for native libraries and retry loading the jni library.
     */
    public static void setExtraPath(String dir) {
        // The path must be set before the retry, because findLibraryFile reads it. A retry failure
        // is ignored, as in the static initializer.
        cExtraPath = dir;
        try {
            JNIUtil.loadLibrary("jni");
        } catch (UnsatisfiedLinkError ue) {
            // do nothing here
        }
    }

    public static native String[] listFileSystems();

    /**
     * Windows uses File.listRoots. Elsewhere the mount points come from the native library, and
     * null is returned, not an empty array, when it gives null or no entries.
     */
    public static File[] listRoots() {
        if (Platform.isWin()) {
            return File.listRoots();
        }

        String[] roots = listFileSystems();
        int len;
        if (roots == null || (len = roots.length) == 0)
            return null;

        File[] result = new File[len];
        for (int i = 0; i < len; i++) {
            result[i] = new File(roots[i]);
        }
        return result;
    }

    /**
     * Get root mount point of a file system.
     *
     * @param file file name that may lies on the file system.
     * @return root path of the file system if the file lies on the file system, null if the file does not belong to the file system.
     */
    public static native String getFileSystemRootPath(String file);

    /**
     * Get the root of a file system.
     *
     * @param path file that may lies on the file system.
     * @return the root of the file system if the file lies on the file system, null if the file does not belong to the file system.
     */
    public static File getFileSystemRoot(File path) {
        try {
            // The canonical form resolves links and "..", so the root of the real location is
            // found. It falls back to the absolute path on I/O error.
            path = path.getCanonicalFile();
        } catch (IOException ioe) {
            path = path.getAbsoluteFile();
        }

        if (Platform.isWin()) {
            // The root is the first three characters, e.g. "C:\" from "C:\foo\bar".
            return new File(path.getAbsolutePath().substring(0, 3));
        }

        // Walk up to the nearest existing ancestor, e.g. /opt/new/dir with only /opt present
        // queries /opt.
        for (;path != null && !path.exists(); path = path.getParentFile());

        // No ancestor exists at all, so there is no root.
        if (path == null)
            return null;

        File root = null;
        String rootPath = getFileSystemRootPath(path.getPath());
        if (rootPath != null) {
            root = new File(rootPath);
            try {
                root = root.getCanonicalFile();
            } catch (IOException ioe) {
                root = root.getAbsoluteFile();
            }
        }
        return root;
    }

    /**
     * Manual check that prints the library lookup and console data. With two arguments, it unpacks
     * the zip in args[0] into args[1] and prints progress.
     */
    public static void main(String[] args) throws Exception {
        System.err.println("find library jni");
        System.err.println("result " + findLibrary("jni"));

        System.err.println("Current free space: " + getFreeSpace("."));
        System.err.println("Console width: " + getConsoleWidth());
        System.err.println("Console height: " + getConsoleHeight());
        if (args.length == 2) {
            ZipFile z = new ZipFile(args[0]) {
                protected void onInflate(long segSize) {
                    super.onInflate(segSize);
                    // getInflateSize must run first so _inflateSize holds the total, e.g. 250 of
                    // 1000 bytes prints 25%.
                    int percent = (int)(_currInflateSize * 100 / _inflateSize);
                    System.err.println("Currently " + percent + '%');
                }
            };
            System.err.println("size is " + z.getInflateSize());
            z.inflate(args[1]);
        }
    }

    /**
     * Zip file unpacked by the native library. onInflate(long, String) forwards to
     * onInflate(long), which adds to the running total. Without the library, JavaZip unpacks
     * with java.util.zip and calls onInflate once per file.
     */
    public static class ZipFile {
        protected File _zipFile;
        protected String _name;
        protected long _inflateSize;
        protected long _currInflateSize;
        
        /**
         * Without the native library the pure-Java JavaZip does the work.
         */
        private static boolean cNative;
        private volatile boolean _aborted;

        static {
            try {
                JNIUtil.loadLibrary("jni");
                cNative = true;
            } catch (UnsatisfiedLinkError ue) {
                cNative = false;
            }
        }

        public ZipFile(String fname) throws FileNotFoundException {
            _zipFile = new File(fname);
            if (!_zipFile.exists()) {
                throw new FileNotFoundException(fname);
            }

            // The absolute path is set first so _name stays usable if canonicalization fails.
            _name = _zipFile.getAbsolutePath();
            try {
                _name = _zipFile.getCanonicalPath();
            } catch (IOException e) {
            }
        }

        public long getInflateSize() {
            return getInflateSize(null, null);
        }

        public long getInflateSize(String includes[], String[] excludes) {
            // Native calls are serialized across all ZipFile instances by locking the class.
            synchronized (ZipFile.class) {
                _inflateSize = cNative ? getInflateSize(_name, includes, excludes)
                                       : JavaZip.getInflateSize(_name, includes, excludes, null);
                return _inflateSize;
            }
        }

        public int inflate(String dir) {
            return inflate(dir, null, null);
        }

        public int inflate(String dir, String[] includes, String[] excludes) {
            File d = new File(dir);
            // Returns -1 when the target is an existing file or cannot be created.
            if (d.exists() && !d.isDirectory()) {
                // this is a file
                return -1;
            }

            if (!d.exists() && !d.mkdirs()) {
                return -1;
            }

            dir = d.getAbsolutePath();
            try {
                dir = d.getCanonicalPath();
            } catch (IOException e) {
            }

            // The progress total restarts at zero for each run.
            _currInflateSize = 0;
            _aborted = false;
            synchronized (ZipFile.class) {
                if (cNative) {
                    return inflate(_name, dir, includes, excludes);
                }
                return JavaZip.inflate(_name, dir, includes, excludes, new JavaZip.Listener() {
                    public void onEntry(long size, String name) {
                        onInflate(size, name);
                    }
                    public boolean isAborted() {
                        return _aborted;
                    }
                });
            }
        }

        protected void onInflate(long segSize, String fileName) {
            onInflate(segSize);
        }

        protected void onInflate(long segSize) {
            _currInflateSize += segSize;
        }

        private native long getInflateSize(String zipName, String[] includes, String[] excludes);

        private native int inflate(String zipName, String dir, String[] includes, String[] excludes);

        /**
         * Stops a running inflate.
         */
        public void abort() {
            _aborted = true;
            if (cNative) {
                nativeAbort();
            }
        }

        private native void nativeAbort();
    }
}
