package com.bea.plateng.wizard.installer.silent.tasks;

/**
 ***********************************************************************
 *
 * <p>filename: ShareProgramGroupTaskProperties.java</p>
 * <p>This interface defines the properties necessary for a share program group task
 *    in silent mode.</p>
 */
public interface ShareProgramGroupTaskProperties
{
	/**
	 * Sets the alias name for which to search.
	 */
	public void setAlias(final String name);
	
	/**
	 * Set the regular expression for which to match the 
	 *   alias version.
	 */
	public void setVersion(final String version);
}
