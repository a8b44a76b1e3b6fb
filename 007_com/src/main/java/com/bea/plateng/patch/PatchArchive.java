package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.res.PatchResources;

import java.io.File;
import java.util.Map;

/**
 *  The <code>PatchArchive</code> class provides the programmatic administration
 * representation of a Patch archive (jar) file.
 *
 */
public class PatchArchive {
    protected File _patchJar;
    protected PatchDescriptor _descriptor;
    protected PatchCatalog _localCatalog;
    protected Map<String,PatchResources> _localResources; // map of locale name to PatchResources

    protected PatchArchive() {
    }

    PatchArchive(File patchJar,
                 PatchDescriptor descriptor,
                 PatchCatalog localCatalog,
                 Map<String,PatchResources> localResources) {
        _patchJar = patchJar;
        _descriptor = descriptor;
        _localCatalog = localCatalog;
        _localResources = localResources;
    }

    public File getPatchJar() {
        return _patchJar;
    }

    public String getId() {
        return _descriptor.getId();
    }

    // accessors
    public PatchDescriptor getDescriptor() {
        return _descriptor;
    }

    public PatchCatalog getLocalCatalog() {
        return _localCatalog;
    }

    public Map<String,PatchResources> getLocalResources() {
        return _localResources;
    }

    // utility
    /**
     *
     * @return true if there's a local catalog
     */
    public boolean hasLocalCatalog() {
        return _localCatalog != null;
    }

    /**
     *
     * @return true if there are local locale resources
     */
    public boolean hasLocalResouces() {
        return _localResources != null && !_localResources.isEmpty();
    }

    /**
     *
     * @return true if this is a patch set
     */
    public boolean isPatchSet() {
        return false;
    }

    /**
     *
     * @return the normalized patch detail, or null if there is no local catalog
     */
    public PatchDetail getPatchDetail() {
        if (hasLocalCatalog()) {
            return PatchCatalogHelper.getPatchDetail(getLocalCatalog(), getId());
        }
        else {
            return null;
        }
    }

    public String toString() {
        return "PatchArchive: id=" + getId() + " descriptor=\n" + _descriptor;
    }
}
