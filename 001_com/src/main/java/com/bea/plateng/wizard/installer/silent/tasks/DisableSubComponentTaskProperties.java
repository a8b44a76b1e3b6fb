/*
 * Setters through which DisableSubComponentTask receives its product id and subcomponent id.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DisableSubComponentTaskProperties
{
	public void setComp( String entry );
	public void setSubComp( String entry );
}
