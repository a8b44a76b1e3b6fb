package com.bea.plateng.bsu.view.gui;

import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.plateng.common.ui.gui.GUIUtilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the nodes of the BEA home tree: home nodes get the BEA logo, the other nodes the
 * default folder and leaf icons. The text comes from BEAHomeTreeView.convertValueToText.
 */
public class BEAHomeTreeCellRenderer extends DefaultTreeCellRenderer
{
  private static Icon s_homeIcon = null;

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (value instanceof DefaultMutableTreeNode
        && ((DefaultMutableTreeNode)value).getUserObject() instanceof RegistryHandler) {
      if (s_homeIcon == null)
        s_homeIcon = GUIUtilities.loadIcon("resources/bsu/images/bea_logo_16.gif");
      if (s_homeIcon != null)
        setIcon(s_homeIcon);
    }
    return this;
  }
}
