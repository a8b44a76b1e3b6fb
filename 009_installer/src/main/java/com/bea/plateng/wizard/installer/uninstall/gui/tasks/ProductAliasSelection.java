/*
 * Lets the user pick one product alias when the uninstaller has candidates but none is chosen yet.
 * Both values come from the controller's object store under the UninstallerInitTask alias keys.
 * doBefore reads them and shows the task only when the selection is null and the candidate list is
 * non-empty. setupMainPanel then builds one radio button per candidate in _btns, indexed like
 * _aliases. okNext maps the selected button's index back to its alias and stores it as the
 * selection.
 */
package com.bea.plateng.wizard.installer.uninstall.gui.tasks;

import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class ProductAliasSelection extends BasicGUITask
                                   implements ProductAliasSelectionTaskProperties {


    private List               _aliases;
    private JRadioButton[]      _btns;


    /**
     * Sets the resource keys used for the panel title and both instruction lines.
     */
    public ProductAliasSelection() {
        // task panel title
        _title = "ProductDirChooserTask.panel.title.text";
        _instruction1 = "ProductDirChooserTask.panel.instruction1.text";
        _instruction2 = "ProductDirChooserTask.panel.instruction2.text";
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // The candidate list read here is kept in _aliases for setupMainPanel and okNext to use.
        Object alias = _iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.selection");
        _aliases = (List) _iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.candidates");

        // If alias is not set and there are potential candidates
        // Show dialog
        return ((alias == null) && (_aliases != null) && (_aliases.size() > 0));
    }

    protected void setupMainPanel(JPanel mainPanel) {

        ButtonGroup buttonGroup = new ButtonGroup();

        JPanel btnPanel = new JPanel();
            btnPanel.setLayout(new GridBagLayout());

        // The constraints start at cell (0,0) with zero weights, west anchor, BOTH fill and
        // 2-pixel insets. After this, only gridx and gridy are changed.
        GridBagConstraints gbc = new GridBagConstraints(0,    0, 1, 1,    0, 0,    GridBagConstraints.WEST,    GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0);
            //How to get rid of JRadioButton left indentedd/inserted by default?
            // Workaround: Set first column to contain an empty glue
            btnPanel.add(Box.createVerticalGlue(), gbc);
            gbc.gridx = 1;
            btnPanel.add(Box.createVerticalGlue(), gbc);
            gbc.gridx = 2;
            btnPanel.add(Box.createVerticalGlue(), gbc);
            ProductAlias selAlias = (ProductAlias) _iProxy.retrieveObject(_namespace, "UninstallerInitTask.alias.selection");

        // _btns lines up with _aliases by index, and okNext depends on that when it stores the
        // chosen alias.
        _btns = new JRadioButton[_aliases.size()];
        gbc.gridx = 1;


        for(int i=0; i<_aliases.size(); i++) {
             ProductAlias alias = (ProductAlias)_aliases.get(i);
             // Each label is the alias id and version. The stored selection is preselected, or the
             // first button when none is stored. gridy is raised before each add, so with three
             // aliases the buttons take rows 1, 2 and 3 of column 1, below the glue row.
             _btns[i] = new JRadioButton(alias.getId() + " " + alias.getVersion(), (selAlias == null ? (i == 0) : selAlias.equals(alias) ) );

             buttonGroup.add(_btns[i]);
             gbc.gridy ++;
             btnPanel.add(_btns[i], gbc);
        }

        gbc.gridy ++;
        btnPanel.add(Box.createVerticalGlue());

        ScrollPane scrlPane = new ScrollPane();
        scrlPane.add(btnPanel);

        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(scrlPane, BorderLayout.CENTER);
    }

    public boolean okNext() {

        int index = -1;
        // Takes the first selected button; the button group allows at most one to be selected.
        for(int i=0; i<_btns.length; i++) {
            if(_btns[i].isSelected()) {
                index = i;
                break;
            }
        }

        if(index >= 0) {
            _okNext = true;
            _iProxy.storeObject(_namespace, "UninstallerInitTask.alias.selection",
                                       _aliases.get(index));
        } else {
            _okNext = false;
            // The error dialog is parented on the frame that holds the first button.
            JFrame parent = ((JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _btns[0]));

            JOptionPane.showMessageDialog(parent,
                                              _proxy.getI18nString(_namespace, "ProductAliasSelection.error.selection.required"),
                                              _proxy.getI18nString(_namespace, "common.error"),
                                              JOptionPane.ERROR_MESSAGE);
        }
        return _okNext;
    }


} // ProductAliasSelection
