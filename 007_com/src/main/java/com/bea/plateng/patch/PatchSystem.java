package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.pio.PatchProductInfoFactory;
import com.bea.plateng.patch.dao.pio.PatchProductInfoHelper;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;
import com.bea.plateng.patch.dao.res.PatchResourcesFactory;
import com.bea.plateng.patch.dao.res.PatchResourcesHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;

/**
 * The singleton is created eagerly when the class loads. Its constructor reads the cache directory
 * and, when logged in, may call the remote consumer service.
 */
public class PatchSystem {
    // The patch system directory, taken from "patch.system.dir" or the working directory...
    public static final File _patchSystemDir = new File(System.getProperty("patch.system.dir", System.getProperty("user.dir")));

    // Singleton instance...
    private static PatchSystem _ourInstance = new PatchSystem();
    // the main catalog of patches
    private PatchCatalog _patchCatalog;
    // the overlay output from merging all known catalogs
    private PatchCatalog _mergedPatchCatalog;
    // the directory for all patch related caching
    private File _cacheDir;

    /**
     * The name of the default cache directory.
     */
    public static final String DEFAULT_CACHE_DIR = "cache_dir";

    // the patch cache
    private Map<String, PatchArchive> _patchCache = new HashMap<String, PatchArchive>();
    // map of invalidated patches
    private Map<String, PatchDetail> _invalidPatches = null;
    private Log _log = LogFactory.getLog(PatchSystem.class);
    private ProductInfo _productInfo = null;
    private Map<String, PatchResources> _patchResources = new HashMap<String, PatchResources>();

    public static PatchSystem getInstance() {
        return _ourInstance;
    }

    private PatchSystem() {
        try {
            _cacheDir = PatchHelper.getDefaultCacheDir();
            _cacheDir.mkdirs();
            // Any failure is only logged, so the instance still exists. Fields set after the
            // failing step keep their initial values; for example, the merged catalog stays null
            // if loading the catalog threw.
            refresh();
        } catch (Exception e) {
            // could not refresh the patch system
            _log.fatal(e, e);
        }
    }

    public void refresh()
            throws AuthenticationException, PatchException {
        // Order matters. The merge reads both the base catalog and the scanned archives, so both
        // must be loaded before it runs.
        updatePatchCatalog();
        updateCachedPatches();
        refreshMergedData();
    }

    /**
     * The merged catalog is rebuilt from the base reference on each call. Resources, however, are
     * merged into the current map rather than rebuilt; refresh() reloads that map in
     * updatePatchCatalog first.
     */
    private void refreshMergedData() {
        // This method will lay the various local catalogs over the base catalog.
        _mergedPatchCatalog = _patchCatalog;

        for (PatchArchive archive : _patchCache.values()) {
            if (archive.hasLocalCatalog()) {
                _mergedPatchCatalog = PatchCatalogHelper.mergePatchCatalogs(_mergedPatchCatalog, archive.getLocalCatalog());
            }

            if (archive.hasLocalResouces()) {
                Map<String, PatchResources> resMap = archive.getLocalResources();
                for (String locale : resMap.keySet()) {
                    // A locale already known is merged with the archive's resources. A new locale
                    // takes the archive's resources as they are.
                    if (_patchResources.containsKey(locale)) {
                        _patchResources.put(locale, PatchResourcesHelper.mergePatchResources(_patchResources.get(locale), resMap.get(locale)));
                    } else _patchResources.put(locale, resMap.get(locale));
                }
            }
        }
    }

    /**
     * Returns the patch system directory in use.
     *
     * @return The patch system directory.
     */
    public File getPatchSystemDir() {
        return _patchSystemDir;
    }

    /**
     * Returns the Patch Cache Directory currently in use.
     *
     * @return The patch cache directory.
     */
    public File getCacheDir() {
        return _cacheDir;
    }

    /**
     * Sets the Patch Cache Directory to be used.  The directory is created if it does not exist.
     *
     * @param cacheDir The directory to use as the patch cache directory.
     */
    public void setCacheDir(File cacheDir) {
        // Only an existing plain file is rejected. A path that does not exist is accepted and
        // created below.
        if (cacheDir.isFile()) {
            _log.error("Unable to change cache directory because the directory specified was a file.");
            return;
        }
        _cacheDir = cacheDir;
        _cacheDir.mkdirs();

        try {
            File cat = new File(cacheDir, "patch-catalog.xml");

            // An existing catalog in the new directory triggers a full refresh, which may contact
            // the server. Otherwise the current base catalog is copied there and the directory is
            // rescanned for archives.
            if (cat.exists()) {
                refresh();
            } else {
                // A catalog with version 0 is not written to the new directory.
                if (_patchCatalog != null && _patchCatalog.getVersion() != 0)
                    PatchCatalogHelper.savePatchCatalog(_patchCatalog, _cacheDir);

                updateCachedPatches();
                refreshMergedData();
            }

            // This is reached only when no exception was thrown above. After a failure, the
            // download directory preference keeps its old value while the cache directory has
            // already changed.
            PatchPreferences.getInstance().setDownloadDirectory(cacheDir.getAbsolutePath());
        } catch (PatchException e) {
            _log.error("Error refreshing patch system after cache directory change.", e);
        } catch (FileNotFoundException e) {
            _log.error("Error refreshing patch system after cache directory change.", e);
        } catch (AuthenticationException e) {
            _log.error("Error refreshing patch system after cache directory change.", e);
        }
    }

    /**
     * Gets the patch cache.  This is a map of patch jars in the combined archive format.
     *
     * @return A map of user cached patches.
     */
    public Map<String, PatchArchive> getCachedPatches() {
        return _patchCache;
    }

    /**
     * Scans the cache directory for the presence of known patch files and loads any found archives
     * into the patch cache.
     */
    public void updateCachedPatches() {
        _patchCache = PatchHelper.scanForPatchArchives(_cacheDir);
    }

    /**
     * Returns true when the id is not cached or its jar was removed. Returns false only when the
     * jar exists and cannot be deleted; the cache entry then stays in place.
     */
    public boolean removeCachedPatch(String id) {
        PatchArchive archive = _patchCache.get(id);
        if (archive == null) return true; // not in the cache...
        if (archive.getPatchJar().exists()) {
            //we won't refresh if we cant delete the file.
            if (!archive.getPatchJar().delete()) return false;
        }
        //need to remove from cache, not just delete the file
        _patchCache.remove(id);
        // The merge reruns only when the removed archive added a local catalog. Resources it
        // contributed stay in the resources map.
        if (archive.hasLocalCatalog()) {
            //need to update merged data
            refreshMergedData();
        }
        return true;
    }

    /**
     * Gets the current patch catalog.  This is the base catalog merged with the local catalogs
     * of the cached patch archives.
     *
     * @return The patch catalog.
     */
    public PatchCatalog getPatchCatalog() {
        return _mergedPatchCatalog;
    }

    public PatchCatalog getBasePatchCatalog() {
        return _patchCatalog;
    }

    /**
     * A map of all currently invalidated patches according to the patch catalog.
     *
     * @return A map of invalid patch ids and the details of the patch.
     */
    public Map<String, PatchDetail> getInvalidPatches() {
        return _invalidPatches;
    }

    public ProductInfo getProductInfo() {
        return _productInfo;
    }

    public PatchResources getPatchResource(String locale) {
        return _patchResources.get(locale);
    }

    public Map<String, PatchResources> getPatchResourcesMap() {
        return _patchResources;
    }

    public void addPatchResource(PatchResources res) {
        if (res != null) {
            String locale = res.getLocale();
            // Resources without a locale are ignored. A later entry for the same locale replaces
            // the earlier one.
            if (locale != null) _patchResources.put(locale, res);
        }
    }

    /**
     * Updates the patch catalog.
     */
    private void updatePatchCatalog()
            throws AuthenticationException, PatchException {
        _log.debug("getting the catalog from the cahce dir: " + _cacheDir);
        _patchCatalog = PatchCatalogHelper.getPatchCatalog(_cacheDir);
        _productInfo = PatchProductInfoHelper.getProductInfo(_cacheDir);

        // Locally cached files are loaded first. Files the server returns below replace them in
        // memory and on disk.
        _patchResources = PatchResourcesHelper.getPatchResources(_cacheDir, PatchProductInfoHelper.getAllLocales(_productInfo));

        // When not logged in, only the cached files are used, but the invalidation map is still
        // rebuilt from them.
        if (PatchLoginManager.getInstance().isLoggedIn()) {

            String locale = PatchHelper.getDefaultLocale();

            try {
                // A version of 0 is sent for any file that has no local copy.
                int catalogVersion = ((_patchCatalog == null) ? 0 : _patchCatalog.getVersion());
                int prodInfoVersion = ((_productInfo == null) ? 0 : _productInfo.getVersion());
                int resourceVersion = (_patchResources.containsKey(locale) ? _patchResources.get(locale).getVersion() : 0);
                PatchConsumerServices service = (PatchConsumerServices) PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
                // Slot 0 holds the catalog, slot 1 the product info and slot 2 the resources for
                // the default locale. A null slot leaves the local copy in use.
                DataHandler[] handlers = service.getInitialFiles(catalogVersion, prodInfoVersion, locale, resourceVersion);

                if (handlers[0] != null) {
                    try {
                        _log.debug("trying to build catalog from inputstream....");
                        _patchCatalog = PatchCatalogFactory.create(handlers[0].getInputStream(), false);
                        // Each downloaded file is saved to the cache directory so the next load
                        // can read it without the server.
                        PatchCatalogHelper.savePatchCatalog(_patchCatalog, _cacheDir);
                    } catch (IOException e) {
                        throw new PatchException("Error loading catalog from InputStream", e);
                    }
                }

                if (handlers[1] != null) {
                    try {
                        _log.debug("getting the product info from the server");
                        _productInfo = PatchProductInfoFactory.create(handlers[1].getInputStream(), false);
                        PatchProductInfoHelper.saveProductInfo(_productInfo, _cacheDir);
                    } catch (IOException e) {
                        throw new PatchException("Error loading prodinfo from InputStream", e);
                    }
                }

                if (handlers[2] != null) {
                    try {
                        PatchResources res = PatchResourcesFactory.create(handlers[2].getInputStream(), false);
                        _patchResources.put(res.getLocale(), res);
                        PatchResourcesHelper.savePatchResources(res, _cacheDir);
                    } catch (IOException e) {
                        throw new PatchException("Error loading patch resource from InputStream", e);
                    }
                }
            } catch (AuthenticationException ae) {
                // Authentication failures pass through unchanged so callers can tell them apart
                // from other errors. A failure to create the service is wrapped as PatchException.
                throw ae;
            } catch (PatchServicesException psx) {
                throw new PatchException("Remote services not available!", psx);
            }
        }

        // Lastly update the invalidation rules.
        _invalidPatches = PatchCatalogHelper.getInvalidatedPatchMap(_patchCatalog);
    }
}
