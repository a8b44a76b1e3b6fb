/*
 * Keeps a string array under the key "file".
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

//Class to represent <fileList> tag
public class FileList extends AbstractWrapper
{
	public FileList(IDataHandler dataHandler)
	{
		super(dataHandler);
	}

	public String[] getFiles()
	{
		return getSimpleValueAsStringArray(ContentJarInfoEnum.file);
	}

	public void addFile(String file)
	{
		// Reads the array, appends one entry and writes back the whole new array, so null plus "x"
		// gives ["x"].
		setFiles(extendArray(getFiles(), file));
	}

	public void setFiles(String[] file)
	{
		setSimpleValue(ContentJarInfoEnum.file, file);
	}
	
	enum ContentJarInfoEnum 
	{
		file
	}	
}
