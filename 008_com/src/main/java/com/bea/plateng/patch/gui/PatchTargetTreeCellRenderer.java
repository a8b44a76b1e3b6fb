/*
 * Renders nodes of the target installation tree. After the default renderer sets the text and
 * colors, it adds a tooltip that repeats the text, gives the focused node a background taken from
 * a resource, and picks one of three icons from PatchMediator.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class PatchTargetTreeCellRenderer extends DefaultTreeCellRenderer {

    final static String HOME_NAME = "targetInstallationTree.home.name";
    final static String HIGHLIGHT_BACKGROUND = "targetInstallationTree.highlight.background";

    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean isSelected,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value, isSelected, expanded,
                                           leaf, row, hasFocus);

        setToolTipText(getText());
        if (hasFocus) {
            setBackground(Color.decode(ResourceBundleManager.getString(HIGHLIGHT_BACKGROUND)));
        }
        // Leaves get the version icon. Other nodes get the home icon when their text starts with
        // the localized home name, and the product icon otherwise.
        if (leaf) {
            setIcon(PatchMediator.VERSION_ICON);
        } else {
            if (value != null &&
                value.toString().startsWith(ResourceBundleManager.getString(HOME_NAME))) {
                setIcon(PatchMediator.HOME_ICON);
            } else {
                setIcon(PatchMediator.PRODUCT_ICON);
            }
        }

        return this;
    }
}
