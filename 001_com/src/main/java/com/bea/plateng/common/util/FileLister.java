package com.bea.plateng.common.util;

import java.util.Vector;

/**
 * FileLister lists the files contained in a folder.
 * It creates a list of file objects.
 */

public abstract class FileLister
{

	/**
	 * Each call returns a new FileListerImpl.
	 */
	public static FileLister getInstance() 
	{
		return new FileListerImpl();
	}

	/**
	 * Get list of files for pathname with embedded wildcards. Returns a Vector of File objects.
	 * <p>
	 *
	 * @param pathWithPattern pathname, may contain '*' wildcards
	 * @return Vector
	 */

	public abstract Vector getAllFilesAllowWildCards(String pathWithPattern);
}
