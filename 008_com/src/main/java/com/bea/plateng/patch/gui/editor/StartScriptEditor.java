package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.ProductAliasTargetHelper;
import com.bea.plateng.patch.dao.PatchException;

import java.awt.Frame;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog hosting the start script editor UI for the given product alias target; the fixed size
 * fits the editor panel.
 */
public class StartScriptEditor extends JDialog {

    public StartScriptEditor(Frame frame, String title, boolean modal, ProductAliasTarget pAliasTarget) {
        super(frame, title, modal);

        setSize(635, 650);
        JPanel mainPanel = new StartScriptEditorUI(this, pAliasTarget);

        add(mainPanel);

    }


    public static void main(String[] args) {

        GUIHelper.initPLAF();
        // The bundle has to be registered before the dialog is built, because the editor UI reads
        // its labels from it.
        ResourceBundleManager.manageBundle("public"
                , "resources/patch-client/i18n_patch_gui");
        // the patch targets read their preference keys from the common patch bundle
        ResourceBundleManager.manageBundle("public", "resources/patch-common/i18n_patch");

       // Runs standalone on the first product alias target of the known homes (the editor needs
       // one for its product and profile choice); being modal, setVisible blocks until the dialog
       // closes.
       ProductAliasTarget target = null;
       try {
           Iterator homes = ProductAliasTargetHelper.getAllHomeToProdAliasesTargetMap().values().iterator();
           if (homes.hasNext())
               target = (ProductAliasTarget) ((List) homes.next()).get(0);
       } catch (PatchException e) {
           e.printStackTrace();
       }
       JDialog f = new StartScriptEditor(null, "Editor", true, target);
       f.setLocationRelativeTo(null);
       f.setVisible(true);

    }


}
