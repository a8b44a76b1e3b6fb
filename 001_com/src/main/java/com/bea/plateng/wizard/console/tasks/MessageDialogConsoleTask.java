/*
 * Shows a single localized message followed by two blank lines, and execute always allows moving
 * forward but not back.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.plaf.basic.console.BasicConsoleTask;

public class MessageDialogConsoleTask
  extends BasicConsoleTask
  implements MessageDialogConsoleTaskProperties
{
    protected String _messageKey = null;
    
    public void setMessageKey(String key) {
        _messageKey = key;
    }
    
    protected void setupMainPanel(ConsolePanel mainPanel) {
        // _messageKey is looked up as an i18n key in the task's namespace.
        mainPanel.add(new ConsoleLabel(_proxy.getI18nString(
          _namespace,_messageKey) + "\n\n"));
    }
    
    public int execute() {
        _okNext = true;
        _okPrev = false;
        return 0; // always return 0 - OK
    }
    
}
