/*
 * Empty marker interface for OnPreviousTask, which has no settable properties.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface OnPreviousTaskProperties {}
