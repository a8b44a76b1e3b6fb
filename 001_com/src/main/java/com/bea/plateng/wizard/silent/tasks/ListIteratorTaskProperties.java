/*
 * Declares the list key, current-value key and direction setters ListIteratorTask implements.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface ListIteratorTaskProperties {
    public void setListKey(String key);
    public void setCurrentValueKey(String key);
    public void setDirection(String direction);
}
