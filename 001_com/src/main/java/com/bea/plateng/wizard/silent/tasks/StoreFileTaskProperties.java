package com.bea.plateng.wizard.silent.tasks;

/**
 * Store the contents of a file into the shared object store. The place where the contents are stored via Storage Key defaults
 * to the key "StoreFileTask.file".
 */
public interface StoreFileTaskProperties {
	
	/** File name represents the file (abstract path) that will be stored.
	 * @param filename
	 */
	void setFileName(String filename);
	
	/** The key (variable name if you will) that will store the file contents into the object store.
	 * @param key
	 */
	void setStorageKey(String key);
}
