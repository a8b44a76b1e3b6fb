/*
 * Shows a welcome message, set through setMessage, as a text widget on a console wizard step.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;

public class WelcomeConsoleTask extends ConsoleInteractTask2 implements WelcomeConsoleTaskProperties {
    private String _message = "";

    public void setMessage(String message){
        _message = message;
    }
    public ConsoleWidget buildWidget()
    {
        // The stored message, empty by default, is passed through subI18nString for the namespace
        // before display.
        return new TextConsoleWidget(null, _proxy.subI18nString(_namespace, _message));
    }

}
