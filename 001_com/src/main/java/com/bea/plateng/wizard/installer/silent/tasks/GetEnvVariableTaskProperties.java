/*
 * Setters for the environment variable name and its object-store key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface GetEnvVariableTaskProperties
{
	public void setVar( String var );
	public void setKey( String key );
}
