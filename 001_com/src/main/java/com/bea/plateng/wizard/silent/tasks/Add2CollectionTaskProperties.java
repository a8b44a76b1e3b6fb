package com.bea.plateng.wizard.silent.tasks;

/**
 * This interface provides getters and setters for the properties of Add2CollectionTask
 */
public interface Add2CollectionTaskProperties {
	/**
	 * @param key The Collection key to set.
	 */
	public void setCollectionKey(String key);
	
	/**
	 * @param key The key to set.
	 */
	public void setKey(String key);
	
	/**
	 * @param yn true to create the collection if it is null
	 */
	public void setCreateCollectionIfNull(String yn);
}
