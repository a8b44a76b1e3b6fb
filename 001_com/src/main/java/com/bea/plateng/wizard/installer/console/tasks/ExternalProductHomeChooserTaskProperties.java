package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Optional arguments of ExternalProductHomeChooserTask. Any left unset falls back to that task's
 * default key, validator or i18n prefix.
 */
public interface ExternalProductHomeChooserTaskProperties 
{
	/**
	 * Sets the name of the class used to validate the product home dir.
	 * @param validatorClazz ~ the validator clazz to use to validate the
	 * product home dir
	 */
	public void setValidatorClass( String validatorClazz );
	
	/**
	 * Setup the object store key that you want the value of the install
	 * path stored into.
	 * @param objectStoreKey ~ the object store key to stash away the
	 * target directory of the external product.
	 */
	public void setObjectStoreKey( String objectStoreKey );
	
	/**
	 * Use this method to have a different prefix used for the i18n keys
	 * instead of the default prefix.
	 * @param i18nTaskPrefix ~ the prefix for the i18n keys
	 */
	public void setI18nTaskPrefix( String i18nTaskPrefix );
}
