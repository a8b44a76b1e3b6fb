/*
 * Console widget that lets the user toggle the "selected" attribute of nodes in a tree model by
 * typing a dotted path of 1-based child numbers. Its prompt tree is a main menu holding a single
 * value prompt. That prompt parses the path, walks the model down from the root, and checks that
 * the node is selectable and not disabled. It then hands the node to onSelect, which flips the
 * attribute through the model. A vetoed change goes to attributeVetoed, which does nothing here.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.beans.PropertyVetoException;

public class SelectionTree extends TreeConsoleWidget
{
  /**
   * When true, SelectPrompt swaps its default message text for the display variant. SelectPrompt
   * reads this flag in its constructor, so the second constructor assigns it before anything else.
   */
  boolean _isDisplayPrompt = false;
  
  public SelectionTree(TreeDataModel model)
  {
    setModel(model);
    buildInteraction();
  }
  
  public SelectionTree(TreeDataModel model, boolean isDisplayPrompt)
  {
    _isDisplayPrompt = isDisplayPrompt;
    setModel(model);
    buildInteraction();
  }

  public Tree createPromptTree()
  {
    Tree root = new GeneralTree(new ConsolePrompt(ConsolePrompt.MENU, "Main "));
    Tree select = new GeneralTree(new SelectPrompt(getModel()));
    root.addSubtree(select);
    return root;
  }

  public void onSelect(Tree select)
  {
    boolean selected = TreeAttrHelper.isSelected(select);
    // This is a toggle: a selected node gets FALSE and any other node gets TRUE.
    Boolean newValue = selected? Boolean.FALSE: Boolean.TRUE;

    try
    {
      getModel().setAttribute(select, "selected", newValue);
    }
    catch (PropertyVetoException pe)
    {
      attributeVetoed(select, "selected", newValue, pe);
    }
  }

  public boolean isSelectable(Tree t)
  {
    return TreeAttrHelper.isSelectable(t);
  }

  public boolean isDisabled(Tree t)
  {
    return TreeAttrHelper.isDisabled(t);
  }

  /**
   * Subclasses can override this hook to react when the model vetoes a change; the default ignores
   * it.
   */
  protected void attributeVetoed(Tree t, Object key, Object value,
    PropertyVetoException e)
  {
  }

  class SelectPrompt extends SimpleConsolePrompt
  {
    private TreeDataModel _model;

    public SelectPrompt(TreeDataModel model)
    {
      super(VALUE, 
        ResourceBundleManager.getString("comdev", "tree.menu.select"),
        ResourceBundleManager.getString("comdev", "tree.menu.select.msg"));
      if (_isDisplayPrompt)
      {
        setPromptMessage(ResourceBundleManager.getString("comdev", "tree.menu.select.display.text")); 
      }
      _model = model;
    }

    protected boolean doValue(String input)
    {
      setMessage(null);

      // check the input pattern
      String[] array = input.split("\\p{Space}*+\\.\\p{Space}*+", -1);
      int[] indices = new int[array.length];
      for (int i = 0; i < array.length; i++)
      {
        if (array[i].length() == 0)
        {
          StringBuffer sb = new StringBuffer();
          sb.append(ResourceBundleManager.getString("comdev", "error.invalid"));
          sb.append(" \"").append(input).append("\". ");
          setMessage(sb.toString());
          return false;
        }

        try
        {
          // Converts each number to a 0-based index: "2.1" becomes {1, 0}.
          indices[i] = Integer.parseInt(array[i]) - 1;
        }
        catch (Exception e)
        {
          StringBuffer sb = new StringBuffer();
          sb.append(ResourceBundleManager.getString("comdev", "error.integer"));
          sb.append(": ").append(input);
          setMessage(sb.toString());
          return false;
        }
      }

      Tree foundTree = locateTree(indices);
      if (foundTree == null)
        return false;

      onSelect(foundTree);
      return true;
    }

    private Tree locateTree(int[] indices)
    {
      Tree found = getRoot();

      // Each index picks a child of the current node, starting at the root, so {1, 0} means the
      // first child of the root's second child. Input "0" gives -1, which is reported as having no
      // such child.
      for (int i = 0; i < indices.length && found != null; i++)
      {
        if (indices[i] < 0)
        {
          found = null;
          break;
        }

        found = _model.getSubtree(getRoot(), found, indices[i]);
      }

      if (found == null)
      {
        setMessage(
          ResourceBundleManager.getString("comdev", "tree.error.noChild"));
        return null;
      }

      if (!isSelectable(found) || isDisabled(found))
      {
        setMessage(
          ResourceBundleManager.getString("comdev", "tree.error.notSelectable"));
        return null;
      }

      return found;
    }
  }
}
