/*
 * Interactive console editor for a TableModel. createPromptTree builds a menu whose branches pick
 * and edit a row, build and add a new row, delete one row, or delete all rows. Each prompt is an
 * inner class that reads and writes the widget's shared _model, _selectedRow and _addRowVals.
 * Order matters: RowModifyPrompt sets _selectedRow before modify-mode cell prompts use it, and
 * RowAddPrompt allocates _addRowVals before add-mode cell prompts fill it. Adding and removing go
 * through the optional TableModelResizeSupport; without it those prompts are disabled and the row
 * methods do nothing.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.TableModelResizeSupport;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.util.ResourceBundleManager;

import javax.swing.table.TableModel;

/**
 * <code>TableConsoleWidget</code> is a subclass of <code>ConsoleWidget</code> and
 * it provides an interactive console UI for editing a table.
 */
public class TableConsoleWidget extends ConsoleWidget
{
  /**
   * This is optional; when it is null, typed text is stored unchanged as a String.
   */
  private TableCellValidator _validator;
  protected TableModel _model;
  private TableModelResizeSupport _resizeSupport;
  /**
   * -1 means no row is chosen. RowModifyPrompt sets it, and it is reset after a single-row
   * deletion.
   */
  private int     _selectedRow = -1; // selected row index
  /**
   * Holds one slot per column and is created on entering the add menu downward. A null slot means
   * that column has not been filled yet.
   */
  private Object[] _addRowVals;      // new added row value

  /**
   * Leaves the model, resize support and printer unset, and does not call init.
   */
  public TableConsoleWidget()
  {
  }
  
  public TableConsoleWidget(TableModel model,
    TableModelResizeSupport resizeSupport)
  {
    setModel(model);
    setResizeSupport(resizeSupport);
    init();
  }
  
  public void setModel(TableModel model)
  {
    _model = model;
  }

  public TableModel getModel()
  {
    return _model;
  }

  public void setResizeSupport(TableModelResizeSupport resizeSupport)
  {
    _resizeSupport = resizeSupport;
  }

  public TableModelResizeSupport getResizeSupport()
  {
    return _resizeSupport;
  }
  
  public void setValidator(TableCellValidator v)
  {
    _validator = v;
  }

  public TableCellValidator getValidator()
  {
    return _validator;
  }

  public int getSelectedRow()
  {
    return _selectedRow;
  }
  
  public void setSelectedRow(int selected)
  {
    _selectedRow = selected;
  }

  /**
   * Keeps any printer already set and falls back to TablePrinter only when none is set.
   */
  public void init()
  {
    if (_printer == null)
      setPrinter(new TablePrinter());

    buildInteraction();
  }

  public void addRow(Object[] val)
  {
    if (_resizeSupport != null)
      _resizeSupport.addRow(val);
  }
  
  public void removeRow(int row)
  {
    if (_resizeSupport != null)
      _resizeSupport.removeRow(row);
  }

  /**
   * Clears the table by setting the row count to 0 instead of removing rows one at a time.
   */
  public void removeAllRows()
  {
    if (_resizeSupport != null)
      _resizeSupport.setRowCount(0);
  }
  
  /**
   * Builds the root menu in this order: a modify branch with one edit prompt per column and a done
   * prompt; an optional add branch with one edit prompt per column, then accept and discard; then
   * delete and delete-all. Edit prompts are created for the column count at the time of the call.
   */
  public Tree createPromptTree()
  {
    Tree root = new GeneralTree(new ConsolePrompt(ConsolePrompt.MENU, "Main"));
    Tree rowModify = root.addSubtree(new GeneralTree(createRowModifyPrompt()));
    for (int i = 0; i < _model.getColumnCount(); i++)
      rowModify.addSubtree(new GeneralTree(createCellEditPrompt(i, false)));

    rowModify.addSubtree(new GeneralTree(createDoneRowModifyPrompt(rowModify)));
        
    ConsolePrompt rowAddPrompt = createRowAddPrompt();
    if (rowAddPrompt != null) // if rowAddPrompt is null, omit the add-row menu
    {
      Tree rowAdd = root.addSubtree(new GeneralTree(rowAddPrompt));
      for (int i = 0; i < _model.getColumnCount(); i++)
        rowAdd.addSubtree(new GeneralTree(createCellEditPrompt(i, true)));

      rowAdd.addSubtree(new GeneralTree(createAcceptRowAddPrompt()));

      ConsolePrompt cancelAdd = new ConsolePrompt(
        ConsolePrompt.ACTION,
        ResourceBundleManager.getString("comdev", "prompt.discard"),
        2);
      rowAdd.addSubtree(new GeneralTree(cancelAdd));
    }
    
    root.addSubtree(new GeneralTree(createRowDeletePrompt()));
    root.addSubtree(new GeneralTree(createRowDeleteAllPrompt()));
    return root;
  }

  /**
   * These factory methods let subclasses supply their own prompts, and createRowAddPrompt may
   * return null.
   */
  protected ConsolePrompt createRowModifyPrompt()
  {
    return new RowModifyPrompt();
  }
  
  protected ConsolePrompt createDoneRowModifyPrompt(Tree parent)
  {
    return new DoneRowModifyPrompt(parent);
  }

  protected ConsolePrompt createCellEditPrompt(int col, boolean isAdd)
  {
    return new CellEditPrompt(col, isAdd);
  }

  protected ConsolePrompt createRowAddPrompt()
  {
    return new RowAddPrompt();
  }

  protected ConsolePrompt createAcceptRowAddPrompt()
  {
    return new AcceptRowAddPrompt();
  }

  protected ConsolePrompt createRowDeletePrompt()
  {
    return new RowDeletePrompt();
  }

  protected ConsolePrompt createRowDeleteAllPrompt()
  {
    return new RowDeleteAllPrompt();
  }

  // @type CellEditPrompt
  public class CellEditPrompt extends SimpleConsolePrompt
  {
    private int _col = -1;
    private boolean _isAdd;

    /**
     * Both texts are composed after the super call because composing them needs _col and _isAdd,
     * which are only assigned once super returns.
     */
    public CellEditPrompt(int col, boolean isAdd)
    {
      super(VALUE, "", "");
      _col = col;
      _isAdd = isAdd;
      setPromptMenu(composePrompt(false));
      setPromptMessage(composePrompt(true));
    }

    /**
     * isValid runs first, and a non-null message rejects the input. toObject then converts the
     * text, and any exception rejects it with the exception's message. An accepted value goes into
     * _addRowVals in add mode, or straight into the model cell at _selectedRow otherwise.
     */
    protected boolean doValue(String input)
    {
      String msg = null;

      if (_validator != null)
        msg = _validator.isValid(_model, input, _selectedRow, _col);

      if (msg != null)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(ResourceBundleManager.getString("comdev", "error.invalid"));
        sb.append(" \"").append(input).append("\". ").append(msg);
        setMessage(sb.toString());
        return false;
      }
      
      Object val = input;
      if (_validator != null)
      {
        try
        {
          val = _validator.toObject(_model, input, _selectedRow, _col);
        }
        catch (Exception e)
        {
          setMessage(e.getMessage());
          return false;
        }
      }
      if (_isAdd)
        _addRowVals[_col] = val;
      else
        _model.setValueAt(val, _selectedRow, _col);

      return true;
    }

    /**
     * The message text, shown inside the prompt, asks for a value for the column. The menu text
     * names the column as an add item or a modify item.
     */
    private String composePrompt(boolean enter)
    {
      StringBuffer sb = new StringBuffer();
      if (enter)
      {
        sb.append(ResourceBundleManager.getString("comdev", "prompt.value.msg"));
        sb.append(" \"").append(_model.getColumnName(_col));
        sb.append("\" ");
      }
      else        
      {
        sb.append(_isAdd?
          ResourceBundleManager.getString("comdev", "table.prompt.cell.add.menu"):
          ResourceBundleManager.getString("comdev", "table.prompt.cell.modify.menu"));
        sb.append(" \"").append(_model.getColumnName(_col));
        sb.append("\"");
      }
      return sb.toString();
    }

    /**
     * Add-mode cells are always enabled; modify-mode cells follow the model's editability for the
     * selected row.
     */
    public boolean isEnabled()
    {
      return _isAdd ||_model.isCellEditable(_selectedRow, _col);
    }
  }

  // @type RowModifyPrompt
  public class RowModifyPrompt extends SimpleConsolePrompt
  {
    public RowModifyPrompt()
    {
      super(VALUE,
        ResourceBundleManager.getString("comdev", "table.prompt.modify.menu"),
        ResourceBundleManager.getString("comdev", "table.prompt.modify.msg"));
    }

    public boolean isEnabled()
    {
      // Row modification is hidden while the table has no rows.
      return _model.getRowCount() > 0;
    }

    protected boolean doValue(String input)
    {
      setMessage(null);
      String[] s = new String[1];
      // parseRow returns -1 on bad input and stores the error text in s[0].
      int row = ConsoleHelper.parseRow(_model, input, s);
      if (row == -1)
      {
        setMessage(s[0]);
        return false;
      }

      _selectedRow = row;
      return true;
    }
  }

  // @type DoneRowModifyPrompt
  public class DoneRowModifyPrompt extends ConsolePrompt
  {
    private Tree _parent;

    public DoneRowModifyPrompt(Tree parent)
    {
      super(ACTION,
        ResourceBundleManager.getString("comdev", "prompt.done"),
        2);
      _parent = parent;
    }

    public boolean isEnabled()
    {
      // this prompt is the *done* prompt, it is only enabled when more
      // than one of its sibling prompts is enabled.
      int count = 0;
      // Example: with three columns of which only one is editable, count is 1, so the done prompt
      // stays hidden.
      for (int i = 0; i < _parent.getDegree(); i++)
      {
        ConsolePrompt p = (ConsolePrompt)_parent.getSubtree(i).getKey();
        if (p != this && p.isEnabled())
          count++;
      }
      
      return count > 1; 
    }
  }

  // @type RowAddPrompt
  public class RowAddPrompt extends ConsolePrompt
  {
    public RowAddPrompt()
    {
      super(MENU,
        ResourceBundleManager.getString("comdev", "table.prompt.add.menu"));
    }

    /**
     * Entering downward starts a fresh row and discards earlier entries. Entering any other way
     * shows each column as name = [value], with unfilled columns left empty.
     */
    public void enter(boolean downward)
    {
      if (downward)
      {
        _addRowVals = new Object[_model.getColumnCount()];
      }
      else
      {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _model.getColumnCount(); i++)
        {
          sb.append(_model.getColumnName(i));
          String val = _addRowVals[i] == null? "": _addRowVals[i].toString();
          sb.append(" = [").append(val).append("] ");
        }
        setMessage(sb.toString());
      }
    }

    public boolean isEnabled()
    {
      return _resizeSupport != null;
    }
  }

  // @type AcceptRowAddPrompt
  public class AcceptRowAddPrompt extends ConsolePrompt
  {
    public AcceptRowAddPrompt()
    {
      super(ACTION,
        ResourceBundleManager.getString("comdev", "prompt.accept"),
        2);      
    }

    /**
     * Accept stays hidden until every column has a value, so a partly filled row is not offered
     * for adding.
     */
    public boolean isEnabled()
    {
      if (_addRowVals == null)
        return false;
      
      for (int i = 0; i < _addRowVals.length; i++)
      {
        if (_addRowVals[i] == null)
          return false;
      }
      
      return true;
    }

    public void enter(boolean downward)
    {
      // Passes the shared array itself. It is replaced, not cleared, the next time the add menu is
      // entered downward.
      addRow(_addRowVals);
    }
  }

  // @type RowDeletePrompt
  public class RowDeletePrompt extends SimpleConsolePrompt
  {
    public RowDeletePrompt()
    {
      super(VALUE,
        ResourceBundleManager.getString("comdev", "table.prompt.delete.menu"),
        ResourceBundleManager.getString("comdev", "table.prompt.delete.msg"));
    }
    
    public boolean isEnabled()
    {
      return _resizeSupport != null && _model.getRowCount() > 0;
    }
    
    protected boolean doValue(String input)
    {
      String[] s = new String[1];
      int row = ConsoleHelper.parseRow(_model, input, s);
      if (row == -1)
      {
        setMessage(s[0]);
        return false;
      }
  
      removeRow(row);
      // The selection is cleared because the indices of rows after the removed one shift down.
      _selectedRow = -1;
      return true;
    }
  }

  // @type RowDeleteAllPrompt
  public class RowDeleteAllPrompt extends ConsolePrompt
  {
    public RowDeleteAllPrompt()
    {
      super(MENU,
        ResourceBundleManager.getString("comdev", "table.prompt.deleteAll.menu"));
    }

    /**
     * Removes every row as soon as this menu is entered, in either direction.
     */
    public void enter(boolean downward)
    {
      removeAllRows();
    }
    
    public boolean isEnabled()
    {
      return _resizeSupport != null && _model.getRowCount() > 0;
    }
  }
}
