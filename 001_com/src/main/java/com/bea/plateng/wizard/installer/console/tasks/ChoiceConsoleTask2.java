/*
 * Shows choices fetched from the proxy under "choices" as a single-selection console list, and
 * selecting a row moves forward at once. Only enabled choices get rows, so row numbers and list
 * indices can differ; toChoiceIndex maps between them. onWidgetLeave blocks going forward when the
 * stored home target forbids a "WebLogic Portal" install, unless row 1 is selected. doAfter
 * returns the selected choice's ID.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;

import java.util.AbstractList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ChoiceConsoleTask2
  extends ConsoleInteractTask2
  implements ChoiceConsoleTask2Properties
{
  protected String _promptKey;
  protected AbstractList _choices;
  protected int _selectionIndex;
  
  public ConsoleWidget buildWidget()
  {
    DefaultListModel model = new DefaultListModel();
    
    this._choices = getChoices();
    if ((this._choices == null) || (this._choices.size() == 0)) {
      // With no choices, no widget is built and null is returned.
      return null;
    }
    Iterator it = this._choices.iterator();
    
    int count = 0;
    // Defaults to row 0; if several enabled choices are marked selected, the last one wins.
    int selectedIndex = 0;
    while (it.hasNext())
    {
      ChoiceTaskChoice c = (ChoiceTaskChoice)it.next();
      if (c.isEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append(c.getName());
        if (c.getDescription() != null) {
          // Row text example: "Name\n  Description\n", or "Name\n" without a description.
          sb.append("\n  ").append(c.getDescription());
        }
        sb.append('\n');
        model.addElement(sb.toString());
        if (c.isSelected()) {
          selectedIndex = count;
        }
        count++;
      }
    }
    DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    selectionModel.setSelectionMode(0);
    
    selectionModel.setSelectionInterval(selectedIndex, selectedIndex);
    
    selectionModel.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if (e.getValueIsAdjusting()) {
          return;
        }
        ListConsoleWidget widget = (ListConsoleWidget)ChoiceConsoleTask2.this.getDelegate().getWidget();
        ListSelectionModel sm = widget.getSelectionModel();
        if (sm.getMinSelectionIndex() != -1) {
          ChoiceConsoleTask2.this.goNext();
        }
      }
    });
    ListConsoleWidget w = new ListConsoleWidget(model, selectionModel);
    if (this._promptKey != null) {
      w.setTitle(this._proxy.getI18nString(this._namespace, this._promptKey));
    }
    getDelegate().setWidgetCallback(w, this, "onWidgetLeave");
    
    return w;
  }
  
  public boolean onWidgetLeave(ConsoleWidget w, boolean isNext)
  {
    ListConsoleWidget widget = (ListConsoleWidget)getDelegate().getWidget();
    // Row 1 skips the portal check in either direction.
    if (widget.getSelectionModel().getMinSelectionIndex() == 1) {
      return true;
    }
    HomeTarget target = (HomeTarget)this._proxy.retrieveObject(this._namespace, "BEAHOME_TARGET");
    if ((isNext) && (BEAHomeHelper.isProductInstallForbidden(target, "WebLogic Portal")))
    {
      String errmsg = 
        this._proxy.getI18nString(this._namespace, "portal.install.and.detection.warning.message.text");
      setMessage(errmsg);
      return false;
    }
    return true;
  }
  
  public String doAfter()
  {
    super.doAfter();
    ListConsoleWidget widget = (ListConsoleWidget)getDelegate().getWidget();
    // Converts the visible row into a position in _choices. With choices [A disabled, B, C], row 1
    // maps to index 2.
    this._selectionIndex = toChoiceIndex(widget.getSelectionModel().getMinSelectionIndex());
    
    ChoiceTaskChoice selection = (ChoiceTaskChoice)this._choices.get(this._selectionIndex);
    return selection.getID();
  }
  
  public ChoiceTaskChoice getSelection()
  {
    return (ChoiceTaskChoice)this._choices.get(this._selectionIndex);
  }
  
  public int getSelectionIndex()
  {
    return this._selectionIndex;
  }
  
  private int toChoiceIndex(int row)
  {
    int count = 0;
    for (int i = 0; i < this._choices.size(); i++) {
      if (((ChoiceTaskChoice)this._choices.get(i)).isEnabled()) {
        if (count == row) {
          return i;
        }
        count++;
      }
    }
    // Returns -1 when the row is negative or beyond the number of enabled choices.
    return -1;
  }
  
  public void setPromptKey(String promptKey)
  {
    this._promptKey = promptKey;
  }
  
  protected AbstractList getChoices()
  {
    // Looks up the choices by a single key, without the task's namespace.
    return (AbstractList)this._proxy.retrieveObject("choices");
  }
}
