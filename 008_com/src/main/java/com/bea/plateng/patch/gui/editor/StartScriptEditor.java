package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.ProductAliasTarget;

import java.awt.Frame;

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

       // Runs standalone with no alias target; being modal, setVisible blocks until the dialog
       // closes.
       JDialog f = new StartScriptEditor(null, "Editor", true, null);
       f.setLocationRelativeTo(null);
       f.setVisible(true);

    }


}
