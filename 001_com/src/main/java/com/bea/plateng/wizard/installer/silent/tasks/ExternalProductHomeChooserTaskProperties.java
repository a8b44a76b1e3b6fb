/*
 * Setters for ExternalProductHomeChooserTask's helper class name and object-store key.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ExternalProductHomeChooserTaskProperties
{
    
	public void setValidatorClass( String clazzName );
	public void setObjectStoreKey( String objectStoreKey );
	
}
