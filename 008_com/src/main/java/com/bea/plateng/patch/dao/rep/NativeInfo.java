/*
 * Exposes two strings, a type and a native file name. Both are read as text through the base
 * helper and written straight to the handler.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

public class NativeInfo extends AbstractWrapper
{
	public NativeInfo(IDataHandler dataHandler)
	{
		super(dataHandler);
	}
	
	public String getType()
	{
		return getSimpleValueAsString(NativeInfoEnum.type);
	}
	
	public void setType(String v)
	{
		setSimpleValue(NativeInfoEnum.type, v);
	}

	public String getNativeFile()
	{
		return getSimpleValueAsString(NativeInfoEnum.nativeFile);
	}
	
	public void setNativeFile(String v)
	{
		setSimpleValue(NativeInfoEnum.nativeFile, v);
	}
	
	enum NativeInfoEnum 
	{
		type,
		nativeFile
	}
}
