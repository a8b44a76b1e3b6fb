package com.bea.plateng.common.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree whose nodes carry a check box. Clicking the check box (or pressing the space bar
 * on a node) toggles the node's selection when it is selectable and not disabled.
 * Subclasses keep the selection state in their model.
 */
public abstract class CheckTree extends JTree
{
  public CheckTree(TreeModel model)
  {
    super(model);
    setCellRenderer(new CheckTreeCellRenderer());
    setRootVisible(true);
    setShowsRootHandles(true);
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (!isEnabled())
          return;
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path == null)
          return;
        // only a click on the check box (left part of the row) toggles
        java.awt.Rectangle r = getPathBounds(path);
        if (r != null && e.getX() < r.x + new JCheckBox().getPreferredSize().width)
          toggle(path);
      }
    });
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (isEnabled() && e.getKeyCode() == KeyEvent.VK_SPACE && getSelectionPath() != null)
          toggle(getSelectionPath());
      }
    });
  }

  private void toggle(TreePath path)
  {
    Object value = path.getLastPathComponent();
    if (isSelectable(value) && !isDisabled(value))
    {
      toggleSelected(path);
      repaint();
    }
  }

  public abstract boolean toggleSelected(TreePath path);
  public abstract boolean toggleSelectable(TreePath path);
  public abstract boolean setSelectable(Object value, boolean selectable);
  public abstract boolean isSelectable(Object value);
  public abstract boolean setSelected(Object value, boolean selected);
  public abstract boolean isSelected(Object value);
  public abstract boolean setDisabled(Object value, boolean disabled);
  public abstract boolean isDisabled(Object value);

  /**
   * A check box (for selectable nodes) in front of the usual node label.
   */
  class CheckTreeCellRenderer extends JPanel implements javax.swing.tree.TreeCellRenderer
  {
    private JCheckBox _check = new JCheckBox();
    private DefaultTreeCellRenderer _label = new DefaultTreeCellRenderer();

    CheckTreeCellRenderer()
    {
      super(new BorderLayout());
      setOpaque(false);
      _check.setOpaque(false);
      add(_check, BorderLayout.WEST);
      add(_label, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
      boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
      _label.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      boolean selectable = isSelectable(value);
      _check.setVisible(selectable || isSelected(value));
      _check.setSelected(isSelected(value));
      _check.setEnabled(tree.isEnabled() && selectable && !isDisabled(value));
      _label.setEnabled(tree.isEnabled() && !isDisabled(value));
      setBackground(UIManager.getColor("Tree.background"));
      return this;
    }
  }
}
