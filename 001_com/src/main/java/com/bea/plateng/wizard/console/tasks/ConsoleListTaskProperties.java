/*
 * Declares string setters for up to five list item labels, double spacing, and the 1-based default
 * item that ConsoleListTask parses.
 */
package com.bea.plateng.wizard.console.tasks;

/**
 * Properties interface for the ConsoleListTask.
 * 
 * 
 */
public interface ConsoleListTaskProperties {
    void setItem1(String item);

    void setItem2(String item);

    void setItem3(String item);

    void setItem4(String item);

    void setItem5(String item);

    void setDoubleSpace(String ds);

    void setDefaultItem(String defItem);
}
