package com.bea.plateng.patch;

import com.bea.cie.gpr.services.location.LocationService;
import com.bea.cie.gpr.services.location.LocationServiceException;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.RenameAndExec;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.appboot.AppBoot;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * A system for downloading and applying updates for various products.
 */
public class PatchSystemUpdater
{

    private static Log _log = LogFactory.getLog(PatchSystemUpdater.class);

    /**
     * The versioning criteria anything less than this should always be
     * considered a lower version
     */
    public static final String ZERO_VERSION = "0.0.0.0";

    /**
     * The filename where feature information is stored for the patch system.
     */
    public static final String PATCH_UPDATE_PROPERTIES_FILE = "resources/patch-update.properties";

    /**
     * The property in the properties file for the primary feature.
     */
    public static final String STANDARD_FEATURE_PROPERTY = "standard.feature";

    /**
     * The property for any secondary features to be updated (i.e. weblogic server.)
     */
    public static final String EXTRA_FEATURES_PROPERTY = "extra.features";

    /**
     * The property for L10n features
     */
    public static final String L10N_FEATURES_PROPERTY = "L10N.features";

    /**
     * The patch system jar file that has the RenameAndExec app that must be updated before we exec.
     */
    public static final String UTILS_JAR = "utils.jar";

    /**
     * The path of the utils.jar in the BEA_HOME
     */
    public static final String UTILS_JAR_PATH = "/BEAHOME/utils/" + UTILS_JAR;

    /**
     * The name of the class in the utils.jar that renames files and runs the java -jar of the patch
     */
    public static final String RENAME_AND_EXEC_CLASS = "com.bea.plateng.common.util.RenameAndExec";

    /**
     * The string that must be added to the command used to re-execute the patch system after all archives
     * have been downloaded.
     */
    public static final String PATCH_COMMAND_LINE = "-jar patch-client.jar";

    private static AppBoot _appboot = null;
    private static boolean _canceled = false;

    /**
     * Defines which system properties should get transferred to the patch system when we
     * re-start it via exec-ing a new jar process.
     */
    private static final String[] SYSTEM_PROPERTIES = new String[]
    {
        "AppBoot.bids.version.server.url",
        "com.bea.plateng.patch.PatchServicesFactory.properties",
        "com.bea.plateng.patch.PatchServicesFactory.consumer.wsdl",
        "com.bea.plateng.patch.PatchServicesFactory.consumer.classname",
        "com.bea.plateng.patch.PatchServicesFactory.consumer.serviceName",
        "com.bea.plateng.patch.PatchServicesFactory.consumer.portName"
    };

    /**
     * Builds one AppBoot on first use and reuses it afterwards, so home and features are fixed by
     * the first call. Command-line arguments never reach it; it always uses locateHome and the
     * detected features.
     */
    private static AppBoot getAppBoot ()
    {
        if (_appboot == null)
        {
            // Start with the default config the AppBoot uses by default.
            HashMap config = AppBoot.getDefaultConfig();

            // Force the home
            File home = locateHome();
            config.put("-home", home.getAbsolutePath());

            // Attempt to detect the feature to be updated.
            config.put("-features", getDefaultFeatures(home));

            // Update mode, not install mode
            config.put("-mode", "silent");
            _appboot = new AppBoot(config);
        }
        return _appboot;
    }

    /**
     * Returns a comma-separated list of "feature_version" entries from every
     * patch-update.properties the class loader can see. Entries keep discovery order and
     * duplicates are dropped. Returns "" when nothing is found.
     */
    private static String getDefaultFeatures (File home)
    {
        ArrayList features = new ArrayList();
        try
        {
            // We are possibly dealing with multiple services bundled in as jars within the same bundled jar
            // Find all of the deployed service resources...
            Enumeration e = PatchSystemUpdater.class.getClassLoader().getResources(PATCH_UPDATE_PROPERTIES_FILE);
            // A resource whose standard.feature is missing or blank is skipped entirely, including
            // its extra and L10N lists.
            while (e.hasMoreElements())
            {
                URL url = (URL)e.nextElement();
                // Load the property file defining the features
                InputStream is = url.openStream();
                Properties p = new Properties();
                p.load(is);
                // The stream is closed only after a successful load; a load failure goes straight
                // to the IOException handler below.
                is.close();

                // Now, check the list of features and determine the latest version of each one.
                String standardFeature = p.getProperty(STANDARD_FEATURE_PROPERTY);
                if (standardFeature != null && standardFeature.trim().length() > 0)
                {
                    standardFeature = standardFeature.trim();
                    String[] extraFeatures = null;
                    String[] L10Nfeatures = null;
                    // Lists are split on commas without trimming each item, so "a, b" yields "a"
                    // and " b".
                    String s = p.getProperty(EXTRA_FEATURES_PROPERTY);
                    if (s != null && s.trim().length() > 0)
                        extraFeatures = s.trim().split(",");

                    s = p.getProperty(L10N_FEATURES_PROPERTY);
                    if (s != null && s.trim().length() > 0)
                        L10Nfeatures = s.trim().split(",");

                    File featuresDir = LocationService.getService().getCommonFeaturesDirectory(home);
                    // If no definition file parses, the version stays ZERO_VERSION and the entry
                    // is still added with it.
                    Version latestFeatureVersion = getLatestFeatureVersion(featuresDir, standardFeature);
                    String feature = standardFeature + "_" + latestFeatureVersion.toString();
                    if (!features.contains(feature))
                        features.add(feature);

                    // if the default language is not English, then go ahead and apply the L10n version.
                    if (L10Nfeatures != null && L10Nfeatures.length > 0 &&
                        !Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()))
                    {
                        // Add all of the L10N features as well.
                        for (int x = 0; x < L10Nfeatures.length; x++)
                        {
                            feature = L10Nfeatures[x] + "_" + latestFeatureVersion.toString();
                            if (!features.contains(feature))
                                features.add(feature);
                        }
                    }

                    if (extraFeatures != null && extraFeatures.length > 0)
                    {
                        // Add all of the extra features as well.
                        for (int x = 0; x < extraFeatures.length; x++)
                        {
                            // Each extra feature is versioned from its own definition files.
                            latestFeatureVersion = getLatestFeatureVersion(featuresDir, extraFeatures[x]);
                            feature = extraFeatures[x] + "_" + latestFeatureVersion.toString();
                            if (!features.contains(feature))
                                features.add(feature);
                        }
                    }
                }
            }
        }
        catch (IOException ioe)
        {
            // Log an error and return no features. The patch client will likely throw a conf. error.
            _log.error("Error retrieving update.properties.", ioe);
            // Any read failure discards the features already gathered, not just the current
            // resource.
            return "";
        }

        String featuresString = null;
        if (features != null && !features.isEmpty())
        {
            Iterator it = features.iterator();
            while (it.hasNext())
            {
                String feature = (String)it.next();
                if (featuresString == null) featuresString = feature;
                else featuresString = featuresString + "," + feature;
            }
        }

        return (featuresString == null ? "" : featuresString);
    }

    /**
     * Returns the highest version among "<feature>_*.xml" files in featuresDir, or ZERO_VERSION
     * when none parse. The extension check ignores case but the prefix does not. Files of other
     * features whose names begin with this name plus "_" also match.
     */
    private static Version getLatestFeatureVersion (File featuresDir, final String feature)
    {
        Version latestFeatureVersion = new Version(ZERO_VERSION);
        // list all features for this product in this installation home.
        String[] featuresDefs = featuresDir.list(new FilenameFilter()
        {
            public boolean accept (File dir, String name)
            {
                if (name != null && name.toLowerCase().endsWith(".xml") && name.startsWith(feature + "_"))
                    return true;
                else
                    return false;
            }
        });

        // list() returns null when featuresDir is not a readable directory; that case falls
        // through to ZERO_VERSION.
        if (featuresDefs != null && featuresDefs.length > 0)
        {
            for (int x = 0; x < featuresDefs.length; x++)
            {
                try
                {
                    // for each feature definition found, keep the maximum version.
                    Version v = new Version(
                        featuresDefs[x].substring(featuresDefs[x].lastIndexOf("_") + 1));
                    // Only a strictly later version replaces the current one.
                    if (v.isLater(latestFeatureVersion)) latestFeatureVersion = v;
                }
                catch (Exception e)
                {
                    _log.warn("Encoutered invalid feature filename: " + featuresDefs[x]);
                }
            }
        }
        return latestFeatureVersion;
    }

    /**
     * Determines if a newer update is available for the patch system.
     * @return true if a newer update is availble, false otherwise.
     */
    public static boolean isUpdateAvailable ()
            throws IOException
    {
        return getAppBoot().isUpdateAvailable();
    }


    public static boolean isUpdateRequired ()
    {
        return true;
    }

    /**
     * Downloads the available update.
     * @return true if the download is successful, false otherwise.
     */
    public static boolean downloadUpdate ()
            throws IOException
    {
        // The cancel flag is cleared at the start of each download, so an earlier cancel() does
        // not affect this one.
        _canceled = false;
        return getAppBoot().downloadAndVerifyArchives();
    }

    /**
     * Deletes every downloaded file, which are the keys of the download map. Failed deletes are
     * ignored.
     */
    public static void cleanup ()
    {
        Iterator it = getAppBoot().getDownloadFileMap().keySet().iterator();
        while (it.hasNext())
        {
            File f = (File)it.next();
            f.delete();
        }
    }

    public static void cancel ()
    {
        _canceled = true;
    }

    public static boolean isCanceled ()
    {
        return _canceled;
    }

    /**
     * Performs the necessary renaming and then exec the java command to start up the
     * gui, and then exit.
     */
    public static void execAndExit ()
            throws IOException
    {
        // When no substitution is defined, falls back to <home>/utils/utils.jar.
        File utilsJar = AppBoot.getSubstitutedFileLocation(UTILS_JAR_PATH, ""); // find where the utils jar is defined
        if (utilsJar == null)
            utilsJar = new File(locateHome().getAbsolutePath() + File.separator + "utils" + File.separator + UTILS_JAR);

        // updateUtilsJar must run before the properties file is written. It removes the utils.jar
        // entry from this map, so RenameAndExec is never asked to replace the jar it runs from.
        Map downloadMap = getAppBoot().getDownloadFileMap();

        // Check to see whether the utils.jar is being replaced by the download map. If so, force it to be replaced
        // right now. Then the renameandexec dll call will not worry about it.
        updateUtilsJar(utilsJar, downloadMap);

        String javaCommand = PatchHelper.getJavaCommand();
        StringBuilder command = new StringBuilder(javaCommand);
        // Each property fragment starts with a space, so it can follow the java command directly.
        command.append(getSystemProperties(SYSTEM_PROPERTIES));
        command.append(" ");
        command.append(PATCH_COMMAND_LINE);
        String logFile = PatchHelper.getLogFilename();
        // Log options are passed on only when a log file is set.
        if (logFile != null)
        {
            command.append(" -log=");
            command.append(logFile);
            command.append(" -log_priority=");
            command.append(PatchHelper.getLogLevel());
        }
        _log.debug("patch exec=" + command);

        // Write out the properties file that tells the RenameAndExec program what to do.
        File propFile = RenameAndExec.creatPropertiesFile(PatchSystem.getInstance().getPatchSystemDir(),
                                                          downloadMap, command.toString(),
                                                          0L,
                                                          ResourceBundleManager.getString("PatchSystemUpdater.RenameAndExec.error.message"));

        // Re-use the StringBuilder for the exec command that runs RenameAndExec.
        command = new StringBuilder(javaCommand);

        // Put the utils jar on the classpath so that the renameandexec class is loaded successfully.
        command.append(" -cp ");
        // Paths are quoted only on Windows; elsewhere they are appended as-is.
        if (ComdevHelper.cIsWin32) command.append("\"");
        command.append(utilsJar.getAbsolutePath());
        if (ComdevHelper.cIsWin32) command.append("\"");
        command.append(" ");
        command.append(RENAME_AND_EXEC_CLASS);
        command.append(" ");
        if (ComdevHelper.cIsWin32) command.append("\"");
        command.append(propFile.getAbsolutePath());
        if (ComdevHelper.cIsWin32) command.append("\"");

        // Turn on verbose mode.
        if (_log.isDebugEnabled()) command.append(" -verbose");

        _log.debug("Execing " + command);
        RenameAndExec.exec(command.toString(), propFile.getParentFile());
        // This JVM exits with status 0 as soon as exec returns. The launched process does the
        // renaming and restarts the patch client.
        System.exit(0);
    }

    /**
     * Finds the first download whose destination is utilsJar and moves it into place now. The
     * current jar is first renamed to "<jar>.bak" and deleted afterwards, or on exit if it is
     * still locked. If moving the new jar fails, the IOException is thrown and the old jar is left
     * at the .bak path.
     */
    private static void updateUtilsJar (File utilsJar, Map downloadMap)
            throws IOException
    {
        File src, dest;
        Iterator it = downloadMap.keySet().iterator();
        while (it.hasNext())
        {
            src = (File)it.next();
            dest = (File)downloadMap.get(src);
            if (utilsJar.equals(dest))
            {
                // A new utils jar is available, force it to be updated right now so that any change
                // to RenameAndExec logic can be applied to the RenameAndExec dll execution itself.
                _log.debug("Forcing update of utils.jar...");
                File backup = null;
                if (utilsJar.exists())
                {
                    backup = new File(dest.getAbsolutePath() + ".bak");
                    if (!dest.renameTo(backup))
                        throw new IOException("Unable to rename " + dest + " to " + backup);
                }
                if (!src.renameTo(dest))
                    throw new IOException("Unable to rename " + src + " to " + dest);

                if (backup != null && backup.exists())
                {
                    if (!backup.delete())
                        backup.deleteOnExit();
                }

                // We don't need to attempt anymore since we've successfully replaced the utils jar
                downloadMap.remove(src);
                // The map was changed outside the iterator, so iteration must stop here to avoid a
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Get the system properties for the specified keys.
     *
     * @param keys The keys.
     * @return The properties.
     */
    public static String getSystemProperties (final String[] keys)
    {
        // Produces " -Dkey=value" for each key whose system property is set and non-empty. Empty
        // or null keys are skipped, and values are not quoted. For example, keys {"a","b"} with
        // only a=x set give " -Da=x".
        StringBuilder props = new StringBuilder();
        for (String key : keys)
        {
            if (key != null && key.length() > 0)
            {
                String value = System.getProperty(key);
                if (value != null && value.length() > 0)
                {
                    props.append(" -D").append(key).append("=").append(value);
                }
            }
        }
        return props.toString();
    }

    /**
     * Locates the installation home for the particular entity being updated.
     */
    public static File locateHome ()
    {
        // Asks the location service first. If that fails, uses two levels above the working
        // directory, canonical when it can be resolved and absolute otherwise.
        try
        {
            // Ask the location service where it thinks we live :-)
            return LocationService.getService().getContainingHome();
        }
        catch (LocationServiceException lse)
        {
            _log.warn("Error determining home directory.", lse);
        }
        // Not sure where we are. Just default to the install location.
        try
        {
            return new File("../..").getCanonicalFile();
        }
        catch (IOException ioe)
        {
            return new File("../..").getAbsoluteFile();
        }
    }

    /**
     * Adds -features and -home only when they were not passed. AppBoot.main runs before the exec
     * step. An IOException from execAndExit deletes the downloads and returns without exiting.
     */
    public static void main (String[] args)
    {
        // Run on its own, nothing else registers the bundle that PatchPreferences and
        // execAndExit read their keys from.
        ResourceBundleManager.manageBundle("public", "resources/patch-common/i18n_patch");
        // Add the de-facto or detected default home and feature so that it can be applied into the UI.
        ArrayList argsList = new ArrayList(Arrays.asList(args));
        Map argMap = AppBoot.getArgMap(args);
        File home = locateHome();
        if (!argMap.containsKey("-features"))
            argsList.add("-features=" + getDefaultFeatures(home));
        if (!argMap.containsKey("-home"))
            argsList.add("-home=" + home.getAbsolutePath());
        AppBoot.main((String[])argsList.toArray(new String[argsList.size()]));
        try
        {
            System.out.println("Renaming files and starting app...");
            execAndExit();
        }
        catch (IOException ioe)
        {
            cleanup();
            _log.fatal(ioe, ioe);
            ioe.printStackTrace();
        }
    }

}
