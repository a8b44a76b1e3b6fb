/*
 * Removes Windows shortcut files as one step of a silent install. In maintenance mode
 * (install.type "MAINT"), it reads the home's registry to find the start menu and program group
 * recorded for an installed product alias. It then deletes the recorded .lnk shortcuts of each
 * selected product and of the alias, copies the start menu and group onto the targets, and stores
 * the group's name and parent in the proxy namespace. In any other mode, it deletes filtered
 * shortcuts under the program group directory, removes that directory if it is empty, and stores
 * its parent path. Both paths end by setting _okNext and calling goNext().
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

public class DeleteShortcutsTask
    extends AbstractSilentTask
    implements DeleteShortcutsTaskProperties {
    private Log _log = LogFactory.getLog(DeleteShortcutsTask.class);

    public int execute() {
        // Both branches dereference this target, so an object must already be stored under
        // "BEAHOME_TARGET" in this namespace.
        HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        if ("MAINT".equals(_iProxy.getString(_namespace, "install.type"))) {
            File productGroup = null;
            String startMenuName = null;
            String programGroupName = null;
            // Any exception during the registry lookup is logged, and productGroup is reset to
            // null, so the task moves on without deleting shortcuts instead of failing.
            try {
                File beaHome = target.getRegistryHandler().getHome();
                RegistryHandler registryH = GprModelFactory.getFactory().getRegistryHandler(beaHome);
                Registry registry = registryH.getRegistry();
                List aliases = RegistryHelper.getHelper().getInstalledProductAliases(registry);
                // Only the first installed alias that has non-null InstallInfo supplies the names;
                // the break ends the scan there.
                for (Iterator it = aliases.iterator(); it.hasNext();) {
                    ProductAlias pa = (ProductAlias) it.next();
                    if (((Object) Status.installed).equals(pa.getStatus())) {
                        InstallInfo ii = pa.getInstallInfo();
                        if (ii != null) {
                            startMenuName = ii.getStartMenu();
                            programGroupName = ii.getProgramGroup();
                            // For example, start menu "C:\Menu" and group "Apps" give
                            // C:\Menu\Apps, whose getName() "Apps" and getParent() "C:\Menu" are
                            // stored at the end of this branch.
                            productGroup = new File(startMenuName, programGroupName);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                _log.warn("Unable to locate ProgramGroup. Shortcuts of products being upgraded will not be deleted");
                productGroup = null;
            }
            // Reached when no installed alias has install info or the lookup failed.
            if (productGroup == null) {
                _okNext = true;
                return goNext();
            }
            List products = target.getProductTargets();
            for(Iterator it = products.iterator(); it.hasNext(); ) {
                ProductTarget p = (ProductTarget)it.next();
                if(p.isSelected()) {
                    List l = InstallInfoManager.getAllProdShortcutEntries(p.getProduct().getId());
                    for(Iterator ita = l.iterator(); ita.hasNext(); ) {
                        UninstallShortcutEntryI use = (UninstallShortcutEntryI)ita.next();
                        // Recorded locations carry no extension, so ".lnk" is appended, and files
                        // that do not exist are skipped.
                        File location = new File(use.getLocation()  + ".lnk"); 
                        if(location != null) {
                            if(location.exists()) {
                                location.delete();
                            }
                        }                        
                    }
                    if (startMenuName != null) {
                        p.setStartMenu(new File(startMenuName));
                    }
                    // Unlike the start menu, the group name is set even when it is null.
                    p.setProgramGroup(programGroupName);
                }
            }
            if (startMenuName != null) {
                target.getProductAlias().getInstallInfo().setStartMenu(startMenuName);
            }
            if (programGroupName != null) {
                target.getProductAlias().getInstallInfo().setProgramGroup(programGroupName);
            }
            // Alias-level shortcut entries are deleted the same way as the per-product ones.
            List list = InstallInfoManager.getAliasShortcutEntries();        
            for(Iterator itb = list.iterator(); itb.hasNext(); ) {
                UninstallShortcutEntryI ui = (UninstallShortcutEntryI)itb.next();
                File location = new File(ui.getLocation()  + ".lnk"); 
                if(location != null) {
                    if(location.exists()) {
                        location.delete();
                    }
                }
             }            
            _iProxy.storeObject(_namespace, "ProgramGroupName", productGroup.getName());
            _iProxy.storeObject(_namespace, "WIN_PROGRAMS_MENU", productGroup.getParent());
            
        } else {
            File programGroup = target.setProgramGroup(null);
            if(_log.isDebugEnabled()) _log.debug("Retrived program group " + programGroup.getPath());
            // Only entries accepted by UserShortcutFilter are removed, so other files in the group
            // survive.
            delete(programGroup, new UserShortcutFilter());
            File[] children = programGroup.listFiles();
            // listFiles returns null when the path is not a readable directory; the group
            // directory is removed only when it is an existing, empty directory.
            if(children != null && children.length == 0) {
                programGroup.delete();
            }
            File pgmGroup = target.getProgramGroup();
            _iProxy.storeObject(_namespace, "WIN_PROGRAMS_MENU", pgmGroup.getParentFile().getPath());
        }
        _okNext = true;
        return goNext();
    }

    /**
     * Recurses into each filtered child and then deletes that child, but never deletes the
     * starting directory itself. A child directory that still holds unfiltered files is not
     * removed, because File.delete fails on a non-empty directory.
     */
    private void delete(File file, FileFilter filter) {
        if(file.isDirectory()) {
            File[] files = file.listFiles(filter);
            for(int x = 0; x < files.length; x++) {
                delete(files[x], filter);
                files[x].delete();
            }
        }
        else {
            file.delete();
        }
    } 
}
