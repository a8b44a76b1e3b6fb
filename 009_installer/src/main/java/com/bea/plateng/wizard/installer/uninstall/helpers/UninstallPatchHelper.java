/*
 * Removes installed patches under a home through a PatchManager rooted at the home's modules
 * directory. Each patch it could not remove is recorded in the shared uninstall log. The
 * constructor sets the JVM-wide patch.system.dir property to <home>/utils/bsu before getting the
 * manager. It turns a PatchManagementException into a RuntimeException.
 */
package com.bea.plateng.wizard.installer.uninstall.helpers;

import com.bea.cie.paf.attach.PatchManagementException;
import com.bea.cie.paf.attach.PatchManager;
import com.bea.cie.paf.attach.PatchManagerFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.UninstallPatchEntryI;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class UninstallPatchHelper {
    public static final String PATCH_SYSTEM_DIR_PROP = "patch.system.dir";

    public static final String BSU_DIR      = "utils/bsu";
	public static final String MODULES_DIR  = "modules";

    private final Log _log = LogFactory.getLog(UninstallPatchHelper.class);

    private PatchManager _mgr = null;

    public UninstallPatchHelper(String beaHome) {
        System.setProperty(PATCH_SYSTEM_DIR_PROP, new File(beaHome, BSU_DIR).getAbsolutePath());

        try {
            _mgr = PatchManagerFactory.getFactory(new File(beaHome, MODULES_DIR)).getPatchManager();
        } catch(PatchManagementException e) {
            _log.error("Failed to get Patch Manager", e);
            throw new RuntimeException("Failed to get Patch Manager", e);
        }
    }

    public void uninstall(List patchList) throws Exception {
        // Sort by patch order number, highest first
        Comparator compareOrder = new Comparator() {
            public int compare(Object o1, Object o2)
            {
                UninstallPatchEntryI p1 = (UninstallPatchEntryI)o1;
                UninstallPatchEntryI p2 = (UninstallPatchEntryI)o2;

                // Sorts the caller's list in place, highest order first; orders "1", "3", "2" are
                // processed as 3, 2, 1. An order that is not an integer makes parseInt throw
                // during the sort, so no patch is uninstalled.
                return Integer.parseInt(p2.getOrder()) - Integer.parseInt(p1.getOrder());
            }
        };
        Collections.sort(patchList, compareOrder);

        Iterator it = patchList.iterator();
        while(it.hasNext()) {
            UninstallPatchEntryI pd = (UninstallPatchEntryI)it.next();

            // Each patch is removed on its own, by id, from its product directory; a false result
            // adds the id to the log and the loop goes on.
            if(!_mgr.uninstall(pd.getProductDir(), new String[] { pd.getId() }))
                UninstallHelper.getUninstallLog().addPatch(pd.getId());
        }

    }
}
