package com.bea.plateng.builder.helpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Naming rules of the install media: the folders of a media (or download cache) directory and
 * the names of the archives and definitions built for a component archive base name.
 * <p>
 * Example: base name "core", install type "full", platform "linux", arch "x86", locale "en"
 * give the archive "core_full_linuxx86en.jar", whose file definition is the entry
 * "resources/core_full_linuxx86en_files.xml" and whose string substitution definition is
 * "resources/core_full_linuxx86en_stringsubs.xml". This is the legacy
 * com.bea.plateng.gpr.model.ArchiveHelper rule without the build version.
 */
public class InstallArtifactHelper
{
    public static final String ARCHIVE_EXT = "jar";
    public static final String DEFINITION_SUFFIX = "_files.xml";
    public static final String STRINGSUBS_DEFINITION_SUFFIX = "_stringsubs.xml";

    /**
     * Main attribute of a patch set jar's manifest listing the ids of its patches,
     * separated by commas.
     */
    public static final String PATCH_SET_ATTRIBUTE = "Patch-Set";

    public static String getInstallMediaDir()
    {
        return "media";
    }

    public static String getInstall3rdpartyDir()
    {
        return "3rdparty";
    }

    public static String getInstallJdksDir()
    {
        return "jdks";
    }

    public static String getInstallModulesDir()
    {
        return "modules";
    }

    public static String getPatchesDir()
    {
        return "patches";
    }

    /**
     * os, arch and locale are joined with no separator, and a null part appends as "null".
     */
    public static String getCoreName(String basename,
                                     String installType,
                                     String os,
                                     String arch,
                                     String locale)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(basename).append("_");
        buffer.append(installType).append("_");
        buffer.append(os).append(arch).append(locale);
        return buffer.toString();
    }

    public static String getArchiveName(String basename,
                                        String installType,
                                        String os,
                                        String arch,
                                        String locale)
    {
        return getCoreName(basename, installType, os, arch, locale) + "." + ARCHIVE_EXT;
    }

    public static String getDefinitionName(String basename,
                                           String installType,
                                           String os,
                                           String arch,
                                           String locale)
    {
        return getCoreName(basename, installType, os, arch, locale) + DEFINITION_SUFFIX;
    }

    public static String getStringsubsDefinitionName(String basename,
                                                     String installType,
                                                     String os,
                                                     String arch,
                                                     String locale)
    {
        return getCoreName(basename, installType, os, arch, locale) + STRINGSUBS_DEFINITION_SUFFIX;
    }

    /**
     * Returns the ids of the patches a patch set jar names in its manifest, or an empty
     * collection for a plain patch.
     * @throws InstallArtifactHelperException when the jar cannot be read
     */
    public static Collection getPatchSetPatches(File patchJar)
        throws InstallArtifactHelperException
    {
        Collection patches = new ArrayList();
        JarFile jar = null;
        try
        {
            jar = new JarFile(patchJar);
            Manifest mf = jar.getManifest();
            if (mf != null)
            {
                String list = mf.getMainAttributes().getValue(new Attributes.Name(PATCH_SET_ATTRIBUTE));
                if (list != null)
                {
                    StringTokenizer st = new StringTokenizer(list, ",");
                    while (st.hasMoreTokens())
                    {
                        String id = st.nextToken().trim();
                        if (id.length() > 0)
                        {
                            patches.add(id);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new InstallArtifactHelperException("Cannot read patch jar " + patchJar + ": " + e.getMessage());
        }
        finally
        {
            if (jar != null)
            {
                try
                {
                    jar.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return patches;
    }

    /**
     * Thrown when an install artifact cannot be read.
     */
    public static class InstallArtifactHelperException extends Exception
    {
        public InstallArtifactHelperException(String message)
        {
            super(message);
        }
    }
}
