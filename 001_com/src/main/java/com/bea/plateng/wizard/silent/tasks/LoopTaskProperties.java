/*
 * Empty marker interface for LoopTask, which has no settable properties.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface LoopTaskProperties {}
