/*
 * Wraps a jar name string and a single fileList child. The child is read back as a FileList
 * wrapper, and only the first stored child is seen.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class ContentJar extends AbstractWrapper
{
	public ContentJar(IDataHandler dataHandler)
	{
		super(dataHandler);
	}
	
	public String getJar()
	{
		return getSimpleValueAsString(ClasspathInfoEnum.jar);
	}
	
	public void setJar(String v)
	{
		setSimpleValue(ClasspathInfoEnum.jar, v);
	}

	public FileList getFileList()
	{
		// Returns null when no fileList child exists or when wrapping fails.
		return getComplexValue(ClasspathInfoEnum.fileList, FileList.class);
	}
	
	public FileList addFileList()
	{
		return addComplexValue(ClasspathInfoEnum.fileList, FileList.class);
	}
	
	public void setFileList(FileList fileList)
	{
		setComplexValue(ClasspathInfoEnum.fileList, fileList);
	}
	
	enum ClasspathInfoEnum 
	{
		jar,
		fileList
	}	
}
