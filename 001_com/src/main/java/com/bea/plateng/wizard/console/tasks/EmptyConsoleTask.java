/*
 * Shows an empty console page with all navigation hidden and advances past it at once.
 * setupMainPanel clears the panel and either clears or blanks the title, depending on the
 * display-title setting. execute accepts Next, refuses Previous and calls goNext straight away.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.plaf.basic.console.BasicConsoleTask;

public class EmptyConsoleTask extends BasicConsoleTask
                           implements EmptyConsoleTaskProperties {

    private boolean _displayTitle = false;

    public void setDisplayTitle(String str) {
        _displayTitle = StringUtil.isTrueOrYes(str);
    }

    /*
        Clears the main panel and hides the navigation buttons
    */
    protected void setupMainPanel(ConsolePanel mainPanel) {
        mainPanel.removeAll();
        if (!_displayTitle) {
            _proxy.clearTitle();
        } else {
            _proxy.setTitle(1, "");
        }
        _proxy.enableNext(false);
        _proxy.setNextVisible(false);
        _proxy.setPreviousVisible(false);
        _proxy.setExitVisible(false);
    }

    public int execute() {
        _okNext = true;
        _okPrev = false;
        // Returns goNext's result directly, so the page needs no user input.
        return goNext();
    }

    public boolean okNext() {
        _okNext = true;
        return super.okNext();
    }
}
