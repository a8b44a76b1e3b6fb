package com.bea.plateng.wizard.silent.tasks;

/**
 * This task copies a file or a tree of files from the
 * source to the destination.
 */
public interface CopyFilesTaskProperties {
	
	/**
	 * Sets the source directory that contains the files to copy.
	 * @param src
	 */
	void setSource(String src);
	
	/**
	 * Sets the destination directory.
	 * @param dest
	 */
	void setDest(String dest);
}
