package com.bea.plateng.common.ui.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Static helpers of the Swing screens: look and feel, message dialogs with wrapped
 * text, tree expansion.
 */
public class GUIHelper
{
  /**
   * Columns of the wrapped dialog messages.
   */
  public static final int DIALOG_WRAP = 60;

  private static boolean s_plafDone = false;

  /**
   * Sets the system look and feel once; a failure keeps the default one.
   */
  public static synchronized void initPLAF()
  {
    if (s_plafDone)
      return;
    s_plafDone = true;
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception x)
    {
    }
  }

  /**
   * @return the standard title of a dialog of the given JOptionPane message type.
   */
  public static String getDialogTitle(int messageType)
  {
    switch (messageType)
    {
      case JOptionPane.ERROR_MESSAGE:
        return "Error";
      case JOptionPane.WARNING_MESSAGE:
        return "Warning";
      case JOptionPane.QUESTION_MESSAGE:
        return "Question";
      default:
        return "Message";
    }
  }

  private static Object wrap(Object message)
  {
    if (!(message instanceof String))
      return message;
    JLabel label = new JLabel();
    MultiLineLabelUI ui = new MultiLineLabelUI();
    ui.setWordWrap(DIALOG_WRAP);
    label.setUI(ui);
    label.setText((String)message);
    return label;
  }

  public static void showMessageDialog(Component parent, String message, int messageType)
  {
    showMessageDialog(parent, message, getDialogTitle(messageType), messageType, null);
  }

  public static void showMessageDialog(Component parent, String message, int messageType, Icon icon)
  {
    showMessageDialog(parent, message, getDialogTitle(messageType), messageType, icon);
  }

  public static void showMessageDialog(Component parent, String message, String title, int messageType)
  {
    showMessageDialog(parent, message, title, messageType, null);
  }

  public static void showMessageDialog(Component parent, String message, String title, int messageType, Icon icon)
  {
    JOptionPane.showMessageDialog(parent, wrap(message), title, messageType, icon);
  }

  public static int showConfirmDialog(Component parent, String message, int optionType, int messageType, Icon icon)
  {
    return showConfirmDialog(parent, message, getDialogTitle(messageType), optionType, messageType, icon);
  }

  public static int showConfirmDialog(Component parent, String message, String title, int optionType, int messageType, Icon icon)
  {
    return JOptionPane.showConfirmDialog(parent, wrap(message), title, optionType, messageType, icon);
  }

  public static int showOptionDialog(Component parent, Object message, Object title, int optionType,
    int messageType, Icon icon, Object[] options, Object initialValue)
  {
    return JOptionPane.showOptionDialog(parent, wrap(message), title == null ? null : title.toString(),
      optionType, messageType, icon, options, initialValue);
  }

  /**
   * Expands a node of the tree and its descendants.
   * @param tree the tree
   * @param node a node of the tree's model
   * @param row row of the node, or -1 to locate it from the root
   * @param levels number of levels to expand below (and including) the node
   */
  public static void expandJTreeNode(JTree tree, Object node, int row, int levels)
  {
    TreeModel model = tree.getModel();
    TreePath path = null;
    if (row >= 0)
      path = tree.getPathForRow(row);
    if (path == null)
      path = findPath(model, new TreePath(model.getRoot()), node);
    if (path != null)
      expand(tree, model, path, levels);
  }

  private static TreePath findPath(TreeModel model, TreePath path, Object node)
  {
    Object last = path.getLastPathComponent();
    if (last == node || (last != null && last.equals(node)))
      return path;
    for (int i = 0; i < model.getChildCount(last); i++)
    {
      TreePath found = findPath(model, path.pathByAddingChild(model.getChild(last, i)), node);
      if (found != null)
        return found;
    }
    return null;
  }

  private static void expand(JTree tree, TreeModel model, TreePath path, int levels)
  {
    if (levels <= 0)
      return;
    tree.expandPath(path);
    Object last = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(last); i++)
      expand(tree, model, path.pathByAddingChild(model.getChild(last, i)), levels - 1);
  }
}
