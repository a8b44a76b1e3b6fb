package com.bea.plateng.common.ui.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.common.comdev.TableModelResizeSupport;
import com.bea.plateng.common.util.ResourceBundleManager;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The prompt tree walk of the console widgets, on the table widget: numbered menus of the
 * enabled prompts, a value prompt, an action going up two levels, a menu leaf acting at once.
 */
public class TableConsoleWidgetTest
{
  @Test
  public void addAndDeleteRowsThroughTheMenus()
  {
    ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
    final DefaultTableModel model = new DefaultTableModel(new Object[] { "Name" }, 0);
    TableModelResizeSupport resize = new TableModelResizeSupport() {
      public TableModel getModel() { return model; }
      public void setRowCount(int n) { model.setRowCount(n); }
      public int addRow(Object[] row) { model.addRow(row); return model.getRowCount() - 1; }
      public void removeRow(int row) { model.removeRow(row); }
      public int insertRow(int row, Object[] data) { model.insertRow(row, data); return row; }
      public void setColumnCount(int n) {}
      public void addColumn(Object name) {}
      public void removeColumn(int column) {}
      public void insertColumn(int column) {}
    };
    TableConsoleWidget w = new TableConsoleWidget(model, resize);
    ConsolePromptInteraction inter = w.getInteraction();

    // only "Add a row" is enabled on an empty table
    assertEquals("\n    1 - Add a row\n", inter.getMenu());
    w.process("1");
    w.process("7");
    assertTrue(inter.getMessage(), inter.getMessage().startsWith("Invalid input \"7\""));
    w.process("1");      // the "Name" cell
    w.process("Ann");    // its value; back in the add menu, now with Accept
    assertEquals("Name = [Ann] ", inter.getCurrPrompt().getMessage());
    w.process("2");      // Accept: adds the row and goes back to the main menu
    assertEquals(1, model.getRowCount());
    assertEquals("Ann", model.getValueAt(0, 0));
    assertTrue(inter.getCurrTree() == inter.getRoot());
    assertTrue(w.getContent(), w.getContent().indexOf("Ann") >= 0);

    w.process("4");      // Delete all rows acts at once
    assertEquals(0, model.getRowCount());
  }
}
