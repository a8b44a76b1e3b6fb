/*
 * Removes shortcut files for a silent install, taking one of two paths depending on the
 * "install.type" value. In maintenance mode it reads the start menu and program group from the
 * first installed product alias in the home's registry. It then deletes the recorded .lnk files of
 * each selected product and of the alias, writes the start menu and group back onto those targets,
 * and stores the group name and its parent menu in the namespace. Otherwise it calls
 * setProgramGroup(null) on the home target, deletes filter-matched entries under the returned
 * directory, and removes that directory when it is left empty.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.reg.InstallInfo;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.model.dao.reg.Status;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.UninstallShortcutEntryI;
import com.bea.plateng.wizard.installer.utils.shortcuts.UserShortcutFilter;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

/**
 * The DeleteShortcutTask deletes the shortcuts of the selected products.
 */
public class DeleteShortcutsTask
        extends AbstractSilentTask
        implements DeleteShortcutsTaskProperties {

    private Log _log = LogFactory.getLog(DeleteShortcutsTask.class);

    public int execute() {
        HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace,
                "BEAHOME_TARGET");
        // "MAINT".equals(...) tolerates an unset key: any other value, null included, takes the
        // else branch.
        if("MAINT".equals(_iProxy.getString(_namespace,"install.type"))) {
            File productGroup = null;
            String startMenuName = null;
            String programGroupName = null;
            try {
                // A fresh handler is obtained from the factory for the home that the target's own
                // handler reports; any exception up to the end of the alias loop lands in the
                // catch below.
                File beaHome = target.getRegistryHandler().getHome();
                RegistryHandler registryH =
                        GprModelFactory.getFactory().getRegistryHandler(beaHome);
                Registry registry = registryH.getRegistry();

                // take the start menu and program group of the first installed alias
                List aliases = RegistryHelper.getHelper().
                        getInstalledProductAliases(registry);

                // Only the first alias that has installed status and a non-null InstallInfo is
                // used; later aliases are ignored.
                for (Iterator it = aliases.iterator(); it.hasNext();) {
                    ProductAlias pa = (ProductAlias) it.next();
                    if ((Status.installed).equals(pa.getStatus())) {
                        InstallInfo ii = pa.getInstallInfo();
                        if (ii != null) {
                            startMenuName = ii.getStartMenu();
                            programGroupName = ii.getProgramGroup();
                            // For example, start menu C:\Menu and group Apps give C:\Menu\Apps, so
                            // getName() later yields "Apps" and getParent() yields "C:\Menu".
                            productGroup = new File(startMenuName, programGroupName);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // unable to get it, so programmatically we will not remove the
                // shortcuts.
                _log.warn("Unable to locate ProgramGroup. "+
                        "Shortcuts of products being upgraded will not be deleted");
                productGroup = null;
            }
            // With no matching alias, or after a failed lookup, no shortcut is touched and the
            // task simply proceeds.
            if (productGroup == null) {
                //don't have the programgroup then don't do anything
                _okNext = true;
                return goNext();
            }
            //remove all the existing product shortcut
            List products = target.getProductTargets();
            for (Iterator it=products.iterator(); it.hasNext();) {
                ProductTarget p = (ProductTarget) it.next();
                if (p.isSelected()) {
                    // Shortcut entries are looked up by the product's id.
                    List l = InstallInfoManager.getAllProdShortcutEntries(p.getProduct().getId());
                    //remove all shortcut FOR THE PRODUCT BEING UNINSTALLED
                    for (Iterator ita=l.iterator(); ita.hasNext();) {
                        UninstallShortcutEntryI use = (UninstallShortcutEntryI) ita.next();
                        // The recorded location has no extension, so ".lnk" is appended; a missing
                        // file is skipped and the result of delete() is ignored.
                        File location = new File(use.getLocation() + ".lnk");
                        if (location!=null && location.exists()) {
                            location.delete();
                        }
                    }
                    //set back the startmenu and programgroup
                    if (startMenuName!=null) {
                        p.setStartMenu(new File(startMenuName));
                    }
                    // The program group is written even when it is null, whereas the start menu is
                    // only written when it is known.
                    p.setProgramGroup(programGroupName);
                }
            }
            if (startMenuName!=null) {
                target.getProductAlias().getInstallInfo().setStartMenu(startMenuName);
            }
            if (programGroupName!=null) {
                target.getProductAlias().getInstallInfo().setProgramGroup(programGroupName);
            }

            //remove all the existing alias shortcut
            List list = InstallInfoManager.getAliasShortcutEntries();
            // Shortcuts recorded at alias level get the same treatment as the per-product ones.
            for (Iterator itb=list.iterator(); itb.hasNext();) {
                UninstallShortcutEntryI ui = (UninstallShortcutEntryI) itb.next();
                File location = new File(ui.getLocation() + ".lnk");
                if (location!=null && location.exists()) {
                    location.delete();
                }
            }

            // These two keys carry the group found above, split into its name and its parent menu
            // path.
            _iProxy.storeObject(_namespace,
                    "ProgramGroupName",
                    productGroup.getName());
            _iProxy.storeObject(_namespace,
                    "WIN_PROGRAMS_MENU",
                    productGroup.getParent());
        }else{

            File programGroup = target.setProgramGroup(null);

            if (_log.isDebugEnabled()) {
                _log.debug("Retrived program group " + programGroup.getPath());
            }
            // The filter is applied only to children, so the group directory itself is never
            // deleted by this call.
            delete(programGroup, new UserShortcutFilter());

            // listFiles() returns null for a non-directory; only an empty directory is removed, so
            // entries rejected by the filter keep it in place.
            File[] f = programGroup.listFiles();
            if (f != null && f.length == 0)
                programGroup.delete();

            // The namespace receives the parent path of whatever getProgramGroup() reports after
            // the earlier setProgramGroup(null) call.
            File pgmGroup = target.getProgramGroup();
            _iProxy.storeObject(_namespace,
                    "WIN_PROGRAMS_MENU",
            pgmGroup.getParentFile().getPath());
        }

        _okNext = true;
        return goNext();
    }
    //depth traversal to delete all Shortcuts
    private void delete(File file, FileFilter filter) {

        // depth first search for all children

        if (file.isDirectory()) {
            // Depth-first: each accepted child is emptied by the recursive call before its own
            // delete, so directories are empty when removed. Children the filter rejects are kept
            // at every level.
            File[] files =
                    file.listFiles(filter);
            for (int x = 0; x < files.length; x++) {
                delete(files[x], filter);
                files[x].delete();
            }
        } else {
            // A plain file reached here is deleted without any filter check, because filtering
            // happened when its parent was listed.
            file.delete();
        }
    }
}
