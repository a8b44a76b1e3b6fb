/*
 * Exposes a single dest string, stored under the key "dest", through the base wrapper's
 * simple-value helpers.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class FileInfo extends AbstractWrapper
{
	public FileInfo(IDataHandler dataHandler)
	{
		super(dataHandler);
	}
	
	public String getDest()
	{
		return getSimpleValueAsString(FileInfoEnum.dest);
	}
	
	public void setDest(String v)
	{
		setSimpleValue(FileInfoEnum.dest, v);
	}
	
	enum FileInfoEnum 
	{
		dest
	}
}
