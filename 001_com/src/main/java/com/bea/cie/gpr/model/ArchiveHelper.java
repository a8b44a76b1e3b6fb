/*
 * Builds the file names of install archives and of their files and stringsubs definitions from a
 * base name and build coordinates. Each archive or definition name method passes its parts to
 * getCoreName and appends only its own suffix, so the three names made from one set of parts share
 * the same core. The extended-feature methods build the base from the feature's id and version,
 * fix the build version and type to the constants, and pass an empty locale.
 */
package com.bea.cie.gpr.model;

import com.bea.cie.gpr.feature.ProductFeature;

/**
 * Names of install archives and of their file and stringsubs definitions:
 * <code>base_buildVersion_type_&lt;platform&gt;&lt;arch&gt;&lt;locale&gt;</code> plus <code>.jar</code>,
 * <code>_files.xml</code> or <code>_stringsubs.xml</code>; the same naming as the 002 model's
 * com.bea.plateng.gpr.model.ArchiveHelper.
 */
public class ArchiveHelper
{
    /**
     * Shared instance; the helper keeps no per-instance state, so every caller can use this one.
     */
    private static final ArchiveHelper s_helper = new ArchiveHelper();

    public static final String ARCHIVE_EXT = "jar";
    /** build version and type of extended feature archives */
    public static final String FEATURE_BUILD_VERSION = "0";
    public static final String FEATURE_TYPE = "feature";

    public static ArchiveHelper getHelper()
    {
        return s_helper;
    }

    public String getArchiveName(String base, String buildVersion, String type, String platform,
                                 String arch, String locale)
    {
        return getCoreName(base, buildVersion, type, platform, arch, locale) + "." + ARCHIVE_EXT;
    }

    public String getDefinitionName(String base, String buildVersion, String type, String platform,
                                    String arch, String locale)
    {
        return getCoreName(base, buildVersion, type, platform, arch, locale) + "_files.xml";
    }

    private String getCoreName(String base, String buildVersion, String type, String platform,
                               String arch, String locale)
    {
        // Platform, arch and locale are joined with no separator, and a null part becomes the text
        // null; e.g. base a_1, buildVersion 2, type t, platform p, arch x and an empty locale give
        // a_1_2_t_px.
        return base + "_" + buildVersion + "_" + type + "_" + platform + arch + locale;
    }

    public String getStringsubsDefinitionName(String base, String buildVersion, String type, String platform,
                                              String arch, String locale)
    {
        return getCoreName(base, buildVersion, type, platform, arch, locale) + "_stringsubs.xml";
    }

    /**
     * @return the base name of a component's archives: symbol_version
     */
    public String getArchiveBaseName(String symbol, String version)
    {
        return symbol + "_" + version;
    }

    private String getFeatureBase(ProductFeature pf)
    {
        return getArchiveBaseName(pf.getId(), pf.getVersion());
    }

    public String getExtendedFeatureArchiveName(ProductFeature pf, String platform, String arch)
    {
        // For feature f at version 1.0, platform linux and arch x86 this yields
        // f_1.0_0_feature_linuxx86.jar; the empty locale adds nothing to the name.
        return getArchiveName(getFeatureBase(pf), FEATURE_BUILD_VERSION, FEATURE_TYPE, platform, arch, "");
    }

    public String getExtendedFeatureFileDefName(ProductFeature pf, String platform, String arch)
    {
        return getDefinitionName(getFeatureBase(pf), FEATURE_BUILD_VERSION, FEATURE_TYPE, platform, arch, "");
    }

    public String getExtendedFeatureStringsubsDefName(ProductFeature pf, String platform, String arch)
    {
        return getStringsubsDefinitionName(getFeatureBase(pf), FEATURE_BUILD_VERSION, FEATURE_TYPE, platform, arch, "");
    }
}
