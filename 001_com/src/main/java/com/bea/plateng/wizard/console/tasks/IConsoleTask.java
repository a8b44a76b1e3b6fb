package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.tasks.IRunnableTask;

/**
 * A runnable wizard task that draws itself on the console and receives its buttons' action events.
 */
public interface IConsoleTask extends IRunnableTask, WizardActionListener {

    /*
        Builds the console panel that displays this task
    */
    public ConsolePanel setupUI(ConsolePanel panel);
}
