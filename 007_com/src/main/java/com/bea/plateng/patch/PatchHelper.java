package com.bea.plateng.patch;

import com.bea.plateng.common.CommandLine;
import com.bea.plateng.common.LoggingCommandLineOption;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.PatchArchiveHelper;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.arc.PatchDescriptorFactory;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;
import com.bea.plateng.patch.dao.res.PatchResources;
import com.bea.plateng.patch.dao.res.PatchResourcesHelper;
import com.bea.plateng.patch.dao.res.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Static helpers shared by the patch client: version, logging, cache, backup and message
 * handling.
 */
public class PatchHelper
{
    private static Log _log = LogFactory.getLog(PatchHelper.class);

    /**
     * The version of the patch client; 0.0.0.0 until read from the manifest of its jar.
     */
    private static Version s_version = new Version();

    /**
     * The log file and level given on the command line, kept so that a restart can pass them on.
     */
    private static String s_logFilename = null;
    private static String s_logLevel = null;

    /**
     * @return the version of the patch client.
     */
    public static Version getVersion()
    {
        return s_version;
    }

    /**
     * Sets the client version from the Implementation-Version of the jar the class was loaded
     * from. The version stays unchanged when the class does not come from a jar with one.
     */
    public static void setVersionFromContainingJar(Class clazz)
    {
        Package pkg = clazz.getPackage();
        String ver = (pkg == null) ? null : pkg.getImplementationVersion();
        if (ver != null)
        {
            try
            {
                s_version = new Version(ver);
            }
            catch (IllegalArgumentException iae)
            {
                _log.error("Invalid implementation version: " + ver, iae);
            }
        }
    }

    /**
     * Sends the given log to the -log destination (a file, stdout or stderr) at the -log_priority
     * level, DEBUG when none is given.
     */
    public static void setupLogging(Log patchLog, Version version, CommandLine cl)
    {
        s_logFilename = cl.getOption(LoggingCommandLineOption.log);
        s_logLevel = cl.getOption(LoggingCommandLineOption.log_priority);

        Destination dest = null;
        if (s_logFilename == null)
            dest = Destination.createNullDestination();
        else if (s_logFilename.equalsIgnoreCase("stdout"))
            dest = Destination.createSystemOutDestination();
        else if (s_logFilename.equalsIgnoreCase("stderr"))
            dest = Destination.createSystemErrDestination();
        else
        {
            dest = Destination.createFileDestination(s_logFilename);
            File parent = new File(s_logFilename).getAbsoluteFile().getParentFile();
            if ((parent != null) && !parent.exists())
                parent.mkdirs();
        }

        patchLog.addDestination(dest);
        patchLog.setLevel((s_logLevel != null) ? s_logLevel : "DEBUG");
        patchLog.info("Patch client version " + version.toStringWithExtra());
    }

    /**
     * @return the log file given with -log, or null.
     */
    public static String getLogFilename()
    {
        return s_logFilename;
    }

    /**
     * @return the level given with -log_priority, else the level of the patch log.
     */
    public static String getLogLevel()
    {
        return (s_logLevel != null) ? s_logLevel : LogFactory.getLog("com.bea").getLevel();
    }

    public static void displayErrorMessages(List<String> errors)
    {
        for (String error : errors)
        {
            System.out.println(error);
        }
    }

    /**
     * @return the download directory of the preferences, by default cache_dir under the patch
     * system directory.
     */
    public static File getDefaultCacheDir()
    {
        return new File(PatchPreferences.getInstance().getDownloadDirectory());
    }

    public static String getDefaultLocale()
    {
        return Locale.getDefault().toString();
    }

    /**
     * Loads every patch jar of a directory. Jars that are no patch archives are logged and left
     * out.
     *
     * @return the archives keyed by patch id.
     */
    public static Map<String, PatchArchive> scanForPatchArchives(File dir)
    {
        Map<String, PatchArchive> archives = new HashMap<String, PatchArchive>();
        File[] files = dir.listFiles();
        if (files == null)
            return archives;
        for (File f : files)
        {
            if (!f.isFile() || !f.getName().toLowerCase().endsWith(".jar"))
                continue;
            try
            {
                PatchArchive archive = PatchArchiveFactory.createPatchArchive(f);
                archives.put(archive.getId(), archive);
            }
            catch (Exception e)
            {
                _log.error("Unable to load patch archive " + f, e);
            }
        }
        return archives;
    }

    /**
     * Writes the archive of a patch set into the cache directory: a jar holding only the patch
     * descriptor with the sequence of its constituent patches.
     */
    public static void savePatchSet(ComboPatchDetail patchSet) throws PatchException
    {
        PatchDescriptor descriptor = PatchDescriptorFactory.create();
        descriptor.setId(patchSet.getId());
        descriptor.setTimeStamp(Calendar.getInstance());
        for (PatchSequence seq : patchSet.getPatchSequenceArray())
        {
            com.bea.plateng.patch.dao.arc.PatchSequence arcSeq = PatchDescriptorFactory.createPatchSequence(descriptor);
            arcSeq.setPatchId(seq.getPatchId());
            arcSeq.setSequence(seq.getSequence());
        }

        String name = patchSet.getArchiveName();
        if (name == null || name.length() == 0)
            name = patchSet.getId() + ".jar";
        File jar = new File(PatchSystem.getInstance().getCacheDir(), name);
        try
        {
            JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
            try
            {
                jos.putNextEntry(new JarEntry(PatchArchiveHelper.PATCH_DESCRIPTOR_XML));
                PatchArchiveHelper.savePatchDescriptor(descriptor, jos);
                jos.closeEntry();
            }
            finally
            {
                jos.close();
            }
        }
        catch (IOException ioe)
        {
            throw new PatchException(ioe);
        }
    }

    /**
     * Turns the flags the login service set on the bean into a status.
     */
    public static VerifyCredentialsEnum getLoginResultsEnum(CredentialsBean bean)
    {
        if (bean == null)
            return VerifyCredentialsEnum.no_connection;
        if (bean.isSuccess())
            return VerifyCredentialsEnum.success;
        if (bean.isNoId())
            return VerifyCredentialsEnum.no_id;
        if (bean.isNoPassword())
            return VerifyCredentialsEnum.no_password;
        if (bean.isInvalidId())
            return VerifyCredentialsEnum.invalid_id;
        if (bean.isInvalidPassword())
            return VerifyCredentialsEnum.invalid_password;
        if (bean.isUnsupportedId())
            return VerifyCredentialsEnum.unsupported_id;
        if (bean.isConnectionFailure())
            return VerifyCredentialsEnum.no_connection;
        if (bean.isError())
            return VerifyCredentialsEnum.verification_error;
        return VerifyCredentialsEnum.fail;
    }

    /**
     * @return the description of the patch in the resources of the default locale, else the one
     * of the catalog.
     */
    public static String getLocalizedDescription(PatchDetail detail)
    {
        PatchResources res = PatchSystem.getInstance().getPatchResource(getDefaultLocale());
        if (res != null)
        {
            Resource r = PatchResourcesHelper.getResource(res, detail.getId());
            if (r != null && r.getDescription() != null)
                return r.getDescription();
        }
        return detail.getDescription();
    }

    /**
     * @return the bundle string of the key with its $KEY$ variables replaced by their bundle
     * strings.
     */
    public static String getStringAndSubstitute(String key)
    {
        return ResourceBundleManager.substitute(ResourceBundleManager.getString(key));
    }

    /**
     * Drops the trailing zero parts of a product version, keeping major and minor:
     * "10.3.0.0" gives "10.3", "10.3.1.0" gives "10.3.1".
     */
    public static String getProductVersionFormatted(String version)
    {
        if (version == null)
            return "";
        String formatted = version;
        while (formatted.endsWith(".0") && formatted.indexOf('.') != formatted.lastIndexOf('.'))
        {
            formatted = formatted.substring(0, formatted.length() - 2);
        }
        return formatted;
    }

    /**
     * @return a file not yet existing beside the given one, named after it with the extension.
     * The file is not created.
     */
    public static File getTemporaryFile(File near, String ext)
    {
        File dir = near.getAbsoluteFile().getParentFile();
        File tmp;
        int i = 0;
        do
        {
            tmp = new File(dir, near.getName() + "." + System.currentTimeMillis() + (i++) + ext);
        }
        while (tmp.exists());
        return tmp;
    }

    /**
     * Makes a backup beside the file. With copy the file is copied and stays in place, else it is
     * renamed to the backup.
     *
     * @return the backup file.
     */
    public static File backupFile(File f, boolean copy) throws IOException
    {
        File backup = getTemporaryFile(f, ".bak");
        if (copy)
        {
            InputStream in = new FileInputStream(f);
            try
            {
                OutputStream out = new FileOutputStream(backup);
                try
                {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1)
                        out.write(buf, 0, n);
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
            backup.setLastModified(f.lastModified());
        }
        else if (!f.renameTo(backup))
        {
            throw new IOException("Unable to rename " + f + " to " + backup);
        }
        return backup;
    }

    /**
     * Sets the http proxy system properties from the preferences, or clears them when no proxy is
     * set.
     */
    public static void checkProxy()
    {
        PatchPreferences prefs = PatchPreferences.getInstance();
        if (prefs.isHTTPProxy())
        {
            System.setProperty("http.proxyHost", prefs.getHTTPProxyHost());
            System.setProperty("http.proxyPort", String.valueOf(prefs.getHTTPProxyPort()));
            if (prefs.isHTTPProxyAuthentication())
            {
                System.setProperty("http.proxyUser", prefs.getHTTPProxyUsername());
                System.setProperty("http.proxyPassword", prefs.getHTTPProxyPassword());
            }
            else
            {
                System.clearProperty("http.proxyUser");
                System.clearProperty("http.proxyPassword");
            }
        }
        else
        {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.proxyUser");
            System.clearProperty("http.proxyPassword");
        }
    }

    /**
     * @return the java launcher of the running JVM (javaw on Windows).
     */
    public static String getJavaCommand()
    {
        boolean windows = System.getProperty("os.name").toLowerCase().startsWith("windows");
        return new File(new File(System.getProperty("java.home"), "bin"), windows ? "javaw.exe" : "java").getPath();
    }
}
