/*
 * Declares the collection and current-value key setters IteratorTask implements.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface IteratorTaskProperites {
    public void setCollectionKey(String key);
    public void setCurrentValueKey(String key);
}
