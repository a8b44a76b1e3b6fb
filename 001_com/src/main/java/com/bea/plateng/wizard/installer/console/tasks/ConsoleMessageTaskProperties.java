package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Additional console properties that can be set via the xml descriptor
 * for the task that displays information.
 */
public interface ConsoleMessageTaskProperties
{

    /**
     * All values arrive as strings from the xml descriptor.
     */
    void setMessage(String msg);


    void setTitle(String title);


    void setPrompt(String prompt);


    /**
     * Only "false" or "no" change the default.
     */
    void setPrev(String prev);


    void setNext(String next);


    void setExit(String exit);


    void setDisplayWidth(String width);

    void setPressAnyKey(String pressAnyKey);
}
