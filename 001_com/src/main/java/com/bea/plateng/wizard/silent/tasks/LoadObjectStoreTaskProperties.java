package com.bea.plateng.wizard.silent.tasks;

/**
 *  This interface specifies the methods any LoadObjectStoreTask should implement.  This
 * includes methods for setting the path to the property file, and setting the key to a
 * filename.
 */
public interface LoadObjectStoreTaskProperties 
{	
	/** Sets the path to the property file.
	 */
	public void setPropertyFile(String propertyFile);
	
	/** Set the key used to look up the name of the
	 * property file to load.  
	 */
	public void setKey(String key); 
	
	/** Set whether or not to abort if the file specified with <tt>setPropertyFile()</tt> 
	 * cannot be read.
	 */
	public void setAbort(String abort);
	
	/** Set whether or not to replace existing keys in the object store; if this property
	 * is set to true, new values will replace the old; if false, the old values will remain.
	 */
	public void setReplace(String replace);
	
	/** If true, any file read errors will be debugged rather than logged as errors.  Normally,
	 * you would set this if this file load is but one of a number of attempts to load property
	 * files from a certain location but that they don't all have to be present.
	 */
	public void setSilent(String silent);
}
