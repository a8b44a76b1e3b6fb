/*
 * Declares the map, current value, current key and current entry key setters of MapIteratorTask.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface MapIteratorTaskProperties {
    public void setMapKey(String key);
    public void setCurrentValueKey(String key);
    public void setCurrentKeyKey(String key);
    public void setCurrentEntryKey(String key);
}
