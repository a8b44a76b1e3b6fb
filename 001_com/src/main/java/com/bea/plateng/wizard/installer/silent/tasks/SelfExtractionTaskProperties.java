package com.bea.plateng.wizard.installer.silent.tasks;

/**
 ***********************************************************************
 *
 * <p>filename: SelfExtractionTaskProperties.java</p>
 * <p>This inteface defines the properties necessary for a self extract task
 *    in silent mode.</p>
 */
public interface SelfExtractionTaskProperties
{

	/**
	 * This method sets the entry name
	 */
	public void setEntry( final String entry );

	/**
	 * This method sets the JNI entry name
	 */
	public void setJniEntry( final String jniEntry );

}
