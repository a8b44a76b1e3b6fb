/*
 * Decides, before a patch is removed, whether the removal may go ahead, asking the user through
 * modal dialogs owned by the frame given to the constructor. It uses the patch, frame and target
 * stored by the constructor, and it checks three gates in order, returning false as soon as one
 * fails. The first gate is an optional wide-removal alert. The second is a validation progress
 * dialog over the patches to check, which can end with a conflict report. The third, only for a
 * patch that is not itself a patch set, is a confirmation if any installed patch set contains the
 * patch.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.IPatchInstallValidator;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchInstallationHelper;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchTargetInstallInfo;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;
import com.bea.plateng.patch.dependency.PatchDependencyGraphManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Pre-remove validation.
 */
public class PatchRemoveValidator implements IPatchInstallValidator
{
    private PatchDetail _detail;
    private JFrame _frame;
    private IPatchTarget _target;

    /**
     * Package-private. Stores the patch being removed, the frame that owns every dialog shown, and
     * the target.
     */
    PatchRemoveValidator(PatchDetail detail, JFrame frame, IPatchTarget target)
    {
        _detail = detail;
        _frame = frame;
        _target = target;
    }
    
    public boolean validate(IPatchTarget target,
                            List<PatchDetail> needValidation,
                            Map<String, Collection<PatchDetail>> profileMap)
    {
        // The wide-removal alert appears only for a product-scoped patch on a target with more
        // than one profile. Cancelling that dialog aborts the removal.
        if (_target.getProfiles().size() > 1 && PatchInstallationHelper.isProductScoped(_detail, _target, true))
        {
            PatchInstallationWideRemovalAlertDialog iwDialog =
                    new PatchInstallationWideRemovalAlertDialog(_frame, true);
            if (iwDialog.showDialog() == PatchAlertBaseDialog.CANCEL_ACTION)
            {
                return false;
            }
        }

        // A product-scoped patch gets a null profile name in the install info, and any other patch
        // gets the target's current profile name, so validation runs at the patch's own scope.
        PatchValidator validator = new PatchValidator(new PatchTargetInstallInfo(_target,
                _detail.getScope().isProductScoped() ? null : _target.getProfile().getName()));
        // This modal dialog runs the validator in REMOVE mode over needValidation and reports how
        // the run ended through showDialog.
        PatchValidationProgessDialog vpDialog = new PatchValidationProgessDialog(_frame,
            true,
            validator,
            needValidation,
            PatchValidationProgessDialog.TypeEnum.REMOVE);

        // CONFLICT_ACTION shows the collected conflicts and aborts; CANCEL_ACTION aborts silently. Any
        // other value continues to the patch-set check.
        int action = vpDialog.showDialog();
        if (action == PatchValidationProgessDialog.CONFLICT_ACTION)
        {
            // For each patch the validator flags, the conflicts of kind PREREQUISITE_REVERSE are
            // appended in needValidation order; ArrayList keeps duplicates that appear for more
            // than one patch.
            List<String> conflicts = new ArrayList<String>();
            for (PatchDetail patch : needValidation)
            {
                if (validator.hasRemoveConflict(patch))
                {
                    conflicts.addAll
                            (validator.getConflicts(patch, PatchDependencyGraphManager.DependencyEnum.PREREQUISITE_REVERSE));
                }
            }
            PatchRemovalValidationDialog dialog =
                    new PatchRemovalValidationDialog(_frame, true, _detail, conflicts);
            // The result of the dialog is not read; removal is refused whatever the user does.
            dialog.showDialog();
            return false;
        }
        else if (action == PatchValidationProgessDialog.CANCEL_ACTION)
        {
            return false;
        }

        // This applies only when removing a single patch: the catalog is asked which patch sets
        // list this patch's id.
        if (!_detail.isPatchSet())
        {
            // remove constituent of patch set(s)
            List<PatchDetail> patchSets = PatchCatalogHelper.getPatchSetListForPatch
                (PatchSystem.getInstance().getPatchCatalog(), _detail.getId() );
            for (PatchDetail patchSet : patchSets) 
            {
                // Installation is checked in the target's current profile. The first installed set
                // triggers the confirmation, and break then stops the loop, so the user is asked
                // at most once; any answer other than OK aborts.
                if (PatchRegistryHelper.isPatchInstalled(_target, patchSet.getId(), _target.getProfileName()))
                {
                    int ret = GUIHelper.showConfirmDialog(_frame, ResourceBundleManager.getString(
                        "PatchMediator.dialog.warning.remove.consitutent"),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
                        PatchMediator.INFO_ICON);
                    if (ret != JOptionPane.OK_OPTION)
                    {
                        return false;
                    }
                    break;
                }
            }
        }

        // Reached only when all three gates have passed.
        return true;
    }
}
