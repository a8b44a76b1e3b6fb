package com.bea.plateng.wizard.plaf.basic.console;

/**
 * This interface is the common interface that should be implemented by all
 * console based tasks that wish to be a part of a wizard which uses the
 * Basic ConsoleTask implementation.
 */
public interface BasicConsoleTaskProperties
{
	/**
	 * Set a string key whose value will be used as the prompt that will be
	 * used by the task.
	 */
	public void setPromptKey(String key);
}
