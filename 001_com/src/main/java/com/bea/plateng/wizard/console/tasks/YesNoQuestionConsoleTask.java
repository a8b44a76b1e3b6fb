/*
 * Asks a yes/no question on the console and reports the answer as the string "yes" or "no".
 * setupMainPanel shows the localized question, then a numbered two-item list with this task as its
 * listener. Choosing an item advances the wizard, while other list actions only refresh the
 * screen. doAfter reads the list's selected item, so the key setters must be called before
 * setupMainPanel.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsoleList;
import com.bea.plateng.wizard.console.ConsoleListItem;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.plaf.basic.console.BasicConsoleTask;

/**
 * A console task that provides a convenient way to ask yes/no
 * questions.
 */
public class YesNoQuestionConsoleTask extends BasicConsoleTask
  implements YesNoQuestionConsoleTaskProperties {

  protected String _questionKey = null;
  protected String _yesKey = null;
  protected String _noKey = null;
  protected String _defaultKey = null;
  protected ConsoleList _list = new ConsoleList(true);
  protected boolean _doubleSpace = true;
  
  public YesNoQuestionConsoleTask() {
  }

  //  --- Setter methods for beans properties --- //
  
  /** Default = true */
  public void setDoubleSpace(String dspaced) {
    // Any call replaces the default of true with StringUtil.isTrueOrYes applied to the given text.
    _doubleSpace = StringUtil.isTrueOrYes(dspaced);
  }

  public void setQuestionKey(String key) {
    _questionKey = key;
  }

  public void setYesKey(String key) {
    _yesKey = key;
  }

  public void setNoKey(String key) {
    _noKey = key;
  }

  public void setDefaultKey(String defaultKey) {
    _defaultKey = defaultKey;
  }

  //  --- Methods for abstract class --- //

  protected void setupMainPanel(ConsolePanel mainPanel) {
    mainPanel.add(new ConsoleLabel(
      _proxy.getI18nString(_namespace,_questionKey) + "\n\n"));

    _list.setDoubleSpace(_doubleSpace);
    // Labels come from the i18n keys, but the stored objects are the fixed strings that doAfter
    // returns.
    _list.addListItem(new ConsoleListItem("1",_proxy.getI18nString(_namespace,_yesKey),"yes"));
    _list.addListItem(new ConsoleListItem("2",_proxy.getI18nString(_namespace,_noKey),"no"));
    // A null _defaultKey or any value other than _yesKey preselects "no", index 1.
    _list.setSelectedIndex(_defaultKey != null && _defaultKey.equals(_yesKey) ? 0 : 1);
    _list.setVisible(true);

    _list.addWizardActionListener(this);
    mainPanel.add(_list);
  }
  
  //  --- implement WizardActionListener --- //
    
  public void wizardActionPerformed(WizardActionEvent evt) {
    String command=evt.getActionCommand();
    // Reselecting the current item also advances, so the preselected default can be accepted as it
    // stands.
    if (command.equals("selected")||command.equals("reselected"))
        goNext();
    else
       _proxy.refresh();
  }

  //  --- task lifecycle --- //
  
  public int execute() {
    // Both navigation directions are allowed unconditionally.
    _okNext = true;
    _okPrev = true;
    return 0;
  }
    
  public String doAfter() {
    // Relies on setupMainPanel having set a selected index; the cast holds because both items
    // carry a String.
    ConsoleListItem item = _list.getSelectedItem();
    return (String) item.getObject();
  }
}
