/*
 * Empty marker interface for LoopBreakTask, which has no settable properties.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface LoopBreakTaskProperties {}
