package com.bea.plateng.wizard.console.tasks;

/**
 * 
 * Properties of a task that would simply display a message.
 * 
 */
public interface ConsoleMessageTaskProperties {

    /**
     * Flag values are strings. ConsoleMessageTask decides which words each setter accepts.
     */
    void setMessage(String msg);
    void setTitle(String title);
    void setPrompt(String prompt);
    void setPrev(String prev);
    void setNext(String next);
    void setExit(String exit);
    void setDisplayWidth(String width);
    void setPressAnyKey(String pressAnyKey);
    void setPressEnterToComplete(String key);
}
