package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.res.PatchResources;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A PatchArchive sub-class to support patch set archives.  A patch set archive is
 * the vehicle for delivering a standardized group a patches to be considered and/or installed
 * together.
 */
public class PatchSetArchive extends PatchArchive {

    /**
     * Stays null until setConstituents is called.
     */
    List<PatchArchive> _constituents;


    /**
     * Package private constructor for patch set archives.
     */

    PatchSetArchive(File patchJar, PatchDescriptor descriptor, PatchCatalog localCatalog, Map<String, PatchResources> localResources) {
        super(patchJar, descriptor, localCatalog, localResources);
    }

    /**
     * True if the patch archive is a patch set, false if not.
     *
     * @return Always returns true.
     */

    @Override
    public boolean isPatchSet() {
        return true;
    }

    /**
     * Allows a list of constituent member PatchArchives to be set.
     *
     * @param constituents The list of constituents.
     */

    public void setConstituents(List<PatchArchive> constituents) {
        // The given list reference is kept as is, so later changes to that list show through
        // getConstituents.
        _constituents = constituents;
    }

    /**
     * Allows the list of constituent member PatchArchives to be retrieved.
     *
     * @return the list of constituents or null if no constituents were loaded
     */

    public List<PatchArchive> getConstituents() {
        return _constituents;
    }
}
