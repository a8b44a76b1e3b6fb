/*
 * Builds a PatchArchive from a patch jar by reading its descriptor entry, its optional
 * patch-catalog.xml entry and every file under L10N/. The catalog is passed through
 * LegacyDataConverter first, so older catalog formats are upgraded before parsing. The
 * descriptor's isPatchSet flag chooses between PatchSetArchive and PatchArchive. Any IOException
 * becomes a PatchException, and the jar is closed in a finally block on every path.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.PatchArchiveHelper;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.arc.PatchDescriptorFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.res.PatchResources;
import com.bea.plateng.patch.dao.res.PatchResourcesFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 *  The <code>PatchArchiveFactory</code> is responsible for instantiating {@link PatchArchive} objects. <p>
 *
 */
public class PatchArchiveFactory {
    private static Log _log = LogFactory.getLog(PatchArchiveFactory.class);

    /**
     * A jar without the descriptor entry is rejected outright. localCatalog stays null when there
     * is no catalog entry, and localResources stays null when no L10N/ file exists, so the
     * archive's hasLocalCatalog and hasLocalResouces checks report false.
     */
    public static PatchArchive createPatchArchive(File patchJar) throws PatchException {
        PatchDescriptor descriptor = null;
        PatchCatalog localCatalog = null;
        Map<String,PatchResources> localResources = null; // map of locale name
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(patchJar);
            JarEntry entry = jarFile.getJarEntry(PatchArchiveHelper.PATCH_DESCRIPTOR_XML);
            if (entry == null) {
                throw new PatchException("Encountered non-patch jar: "+patchJar);
            }
            InputStream is = jarFile.getInputStream(entry);

            descriptor = PatchDescriptorFactory.create(is);
            is.close();
            is = jarFile.getInputStream(new JarEntry("patch-catalog.xml"));
            if (is != null) {
                // null when the jar has no catalog entry
                _log.debug("Getting patch catalog from saved patch : - " + patchJar.getName());
                // The converter copies the entry to a temp file and hands back a stream over that
                // copy, upgraded if it was legacy, so the catalog factory always parses the newer
                // format.
                is=LegacyDataConverter.getLegacyCatalogConvertedStream(is);
                localCatalog = PatchCatalogFactory.create(is, false);
                is.close();
            }
            Enumeration<JarEntry> entryEnum = jarFile.entries();
            while (entryEnum.hasMoreElements()) {
                JarEntry je = entryEnum.nextElement();
                // Only non-directory entries under the L10N/ prefix are read as resources; all
                // other entries are ignored.
                if (je.getName().startsWith("L10N/") && !je.isDirectory()) {
                    is = jarFile.getInputStream(je);
                    if ( is != null ) {
                        if (localResources == null) {
                            localResources = new HashMap<String,PatchResources>();
                        }
                        PatchResources res = PatchResourcesFactory.create(is, false);
                        // Resources are keyed by the locale each file declares, not by entry name,
                        // so two files declaring the same locale leave only the last one read.
                        localResources.put(res.getLocale(), res);
                    }
                }
            }
            jarFile.close();

        }
        catch (IOException e) {
            throw new PatchException(e);
        }
        finally {
            if (jarFile != null) {
                try {
                    // closing the jar also closes the entry streams opened from it
                    jarFile.close();
                }
                catch (IOException e) {
                    // nothing more can be done here
                }
            }
        }

        // Both archive types receive the same jar, descriptor, catalog and resource map; only
        // isPatchSet decides which class is built.
        if (descriptor.isPatchSet()) {
            return new PatchSetArchive(patchJar, descriptor, localCatalog, localResources);
        }
        else {
            return new PatchArchive(patchJar, descriptor, localCatalog, localResources);
        }
    }

}
