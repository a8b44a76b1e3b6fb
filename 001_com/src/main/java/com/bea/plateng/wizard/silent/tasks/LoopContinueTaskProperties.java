/*
 * Empty marker interface for LoopContinueTask, which has no settable properties.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface LoopContinueTaskProperties {}
