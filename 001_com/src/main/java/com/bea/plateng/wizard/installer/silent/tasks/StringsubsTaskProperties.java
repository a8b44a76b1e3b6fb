/*
 * Empty marker interface implemented by the default string substitution task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface StringsubsTaskProperties {}
