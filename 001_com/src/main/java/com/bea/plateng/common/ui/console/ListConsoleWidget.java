package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.util.ResourceBundleManager;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A numbered list; typing a row number selects that row in the selection model.
 */
public class ListConsoleWidget extends ConsoleWidget
{
  private ListModel _model = null;
  private ListSelectionModel _selectionModel = null;

  public ListConsoleWidget(ListModel model, ListSelectionModel selectionModel)
  {
    _model = model;
    _selectionModel = selectionModel;
    setPrinter(new ListPrinter());
    buildInteraction();
  }

  public ListModel getModel()
  {
    return _model;
  }

  public ListSelectionModel getSelectionModel()
  {
    return _selectionModel;
  }

  public Tree createPromptTree()
  {
    return new GeneralTree(new SelectPrompt());
  }

  /**
   * Takes a 1-based row number and selects the row. It is the root prompt, which the
   * interaction never enters, so it starts entered: setPromptMessage changes the prompt shown.
   */
  class SelectPrompt extends SimpleConsolePrompt
  {
    SelectPrompt()
    {
      super(VALUE, ResourceBundleManager.getString("comdev", "list.select.msg"),
            ResourceBundleManager.getString("comdev", "list.select.msg"));
      enter(true);
    }

    public boolean isEnabled()
    {
      return _model != null && _model.getSize() > 0;
    }

    protected boolean doValue(String input)
    {
      int row = -1;
      try
      {
        row = Integer.parseInt(input.trim()) - 1;
      }
      catch (NumberFormatException nfx)
      {
      }
      if (row < 0 || row >= _model.getSize())
      {
        setMessage(ResourceBundleManager.getString("comdev", "error.invalid") + " \"" + input + "\".");
        return false;
      }
      _selectionModel.setSelectionInterval(row, row);
      return true;
    }
  }
}
