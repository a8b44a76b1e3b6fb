package com.bea.plateng.wizard.silent.tasks;

/**
 * <p>The RegisterCleanupTask is used to register cleanup tasks.</p>
 */
public interface RegisterCleanupTaskProperties {
    
    /** Specifies the cleanup task name.
     * @param cleanupName
     */
    void setCleanupName(String cleanupName);
    
	/** Specifies the class which the cleanup task is embodied. <i>This must be a fully qualified class name.</i>
	 * @param clazz
	 */
	void setClass(String clazz);
	
	/** Specifies the attribute parameters the cleanup class will recieve.
	 * @param attribs
	 */
	void setAttributes(String attribs);
	
	/** Specifies whether the cleanup task will remove itself once the install completes.  <i>Use with care.</i>
	 * @param remove
	 */
	void setRemoveAfterInstall(String remove);
}
