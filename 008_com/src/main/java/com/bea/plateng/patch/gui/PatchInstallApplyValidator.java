package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.IPatchInstallValidator;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.ModuleFileInfo;
import com.bea.plateng.patch.PatchArchive;
import com.bea.plateng.patch.PatchInstallationHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.arc.ModuleDescription;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Runs the checks before patches are applied. Each check can stop the apply by returning false.
 */
public class PatchInstallApplyValidator implements IPatchInstallValidator {
    private PatchDetail _detail;
    private JFrame _frame;
    private IPatchTarget _target;
    
    /**
     * The value returned by modulePatchValidation() when the user declines, i.e. false.
     */
    private boolean FAILURE = false;
    
    private static Log _log = LogFactory.getLog(PatchInstallApplyValidator.class);
    
    PatchInstallApplyValidator(PatchDetail detail, JFrame frame, IPatchTarget target) {
        _detail = detail;
        _frame = frame;
        _target = target;
    }
    
    /*
     * (non-Javadoc)
     * @see com.bea.plateng.patch.IPatchInstallValidator#validate(com.bea.plateng.patch.IPatchTarget, java.util.List, java.util.Map)
     */
    public boolean validate(IPatchTarget target, List<PatchDetail> needValidation, Map<String, Collection<PatchDetail>> profileMap) {
        // Validators are built from the target argument for every profile key in profileMap. The
        // later checks use _target.
        Map<String,PatchValidator> validators =  PatchInstallationHelper.getPatchValidators(target, profileMap.keySet());
        // Check for shared module patches before the dependency validation.
        if(modulePatchValidation(needValidation) == FAILURE){
            return false;
        }
        
        // Run the dependency validation with a progress dialog
        PatchValidationProgessDialog vpDialog = new PatchValidationProgessDialog(_frame, true,
            validators.values(), needValidation, PatchValidationProgessDialog.TypeEnum.APPLY);
        int action = vpDialog.showDialog();
        
        // CANCEL_ACTION stops at once. CONFLICT_ACTION shows the detailed conflict dialog and still
        // returns false. Only other values continue.
        if (action == PatchValidationProgessDialog.CANCEL_ACTION) {
            return false;
        }
        if (action == PatchValidationProgessDialog.CONFLICT_ACTION) {
            PatchApplicationValidationDialog dialog = new PatchApplicationValidationDialog(_frame, true,
                validators.values(), needValidation, _detail);
            dialog.showDialog();
            return false;
        }
        
        // Do not show warning if only one profile.
        if (_target.getProfiles().size() > 1 
            && PatchInstallationHelper.isProductScoped(_detail, _target, false)) {
            PatchInstallationWideApplyAlertDialog iwDialog 
                = new PatchInstallationWideApplyAlertDialog(_frame, true);
            if (iwDialog.showDialog() == PatchAlertBaseDialog.CANCEL_ACTION) {
                return false;
            }
        }

        // For a single patch, this finds patch sets listed for its id that are downloaded but not
        // installed, and offers them. Cancelling that dialog stops the apply.
        if (!_detail.isPatchSet()) {
            List<PatchDetail> patchSets = 
                PatchCatalogHelper.getPatchSetListForPatch(
                    PatchSystem.getInstance().getPatchCatalog(), _detail.getId());

            if (!patchSets.isEmpty()) {
                List<String> available = new ArrayList<String>();
                List<PatchDetail> downloaded = 
                    PatchInstallationHelper.getDownloadedPatchesNotInstalled(_target);
    
                for (PatchDetail psd : patchSets) {
                    // Matching depends on PatchDetail equality between the catalog entries and the
                    // downloaded list.
                    if (downloaded.contains(psd)) {
                        available.add(psd.getId()); 
                    }
                }
    
                if (!available.isEmpty()) {
                    PatchSetMemberAlertDialog patchSetDialog 
                        = new PatchSetMemberAlertDialog(_frame, true, available);
                    if (patchSetDialog.showDialog() == PatchAlertBaseDialog.CANCEL_ACTION) {
                        return false;
                    }
                }
            }
        }
    
        return true;
    }
    
    /**
     * modulePatchValidation
     * Asks the user to confirm patching each shared module of the
     * given patches.
     *            
     *@param needValidation
     *@return false if the user declined, true otherwise
     */
    private boolean modulePatchValidation(List<PatchDetail> needValidation) {
        // Patches without an archive and descriptors without module descriptions are skipped.
        for (PatchDetail detail : needValidation) {
            PatchArchive archive = 
                PatchInstallationHelper.getPatchArchive(detail);
            if (archive != null) {
                PatchDescriptor descriptor = archive.getDescriptor();
                
                List<ModuleDescription> list = descriptor.getModuleDescriptions();
                if (list == null) {
                    continue;
                }
                
                for (ModuleDescription desc : list) {
                    try {
					    ModuleFileInfo mfi = 
					        PatchInstallationHelper.getModuleFileInfo(_target,desc.getModule());
					    // This only needs to be displayed if the module file has been shared
                        if (!mfi.isShearable()) {
                            continue;
                        } 
                        // Ask the user to confirm patching a shared module.
                        int m = JOptionPane.showConfirmDialog(_frame,
                                ResourceBundleManager.getString("PatchInstallApplyValidator.module.patch.warning.dialog.message"),
                                    ResourceBundleManager.getString("PatchInstallApplyValidator.module.patch.dialog.title"), 
                                        JOptionPane.YES_NO_OPTION);
                        // Closing the confirm box yields CLOSED_OPTION, not NO_OPTION, so it
                        // counts as consent.
                        if (m == JOptionPane.NO_OPTION) {
                            return FAILURE;
                        } 
                    } catch (PatchException pe) {
                        // The installer refuses a missing module with its own message; the
                        // other shared modules still get confirmed here.
                        _log.error(pe.toString());
                        continue;
                    }
                    
                }
            }       

        }        
        return true;
    }

}
