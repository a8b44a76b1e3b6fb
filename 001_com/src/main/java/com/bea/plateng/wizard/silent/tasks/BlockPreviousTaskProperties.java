package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface provides all of the getters and setters that
 * this task exposes.
 */
public interface BlockPreviousTaskProperties {

}
