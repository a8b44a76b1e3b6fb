/*
 * Wraps one handler holding a type string, a control jar string and a repeated contentJar child.
 * Each child is read, added or replaced as a ContentJar wrapper.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.List;

public class ClasspathInfo extends AbstractWrapper
{
	public ClasspathInfo(IDataHandler dataHandler)
	{
		super(dataHandler);
	}
	
	public String getType()
	{
		return getSimpleValueAsString(ClasspathInfoEnum.type);
	}
	
	public void setType(String v)
	{
		setSimpleValue(ClasspathInfoEnum.type, v);
	}

	public String getControlJar()
	{
		return getSimpleValueAsString(ClasspathInfoEnum.controlJar);
	}
	
	public void setControlJar(String v)
	{
		setSimpleValue(ClasspathInfoEnum.controlJar, v);
	}	
	
	public List<ContentJar> getContentJars()
	{
		return getComplexValueList(ClasspathInfoEnum.contentJar, ContentJar.class);
	}
	
	public ContentJar addContentJar()
	{
		return addComplexValue(ClasspathInfoEnum.contentJar, ContentJar.class);
	}
	
	public void setContentJars(List<ContentJar> jars)
	{
		setComplexValueList(ClasspathInfoEnum.contentJar, jars);
	}
	
	/**
	 * The constant names are the handler keys, so contentJar is the key for both the whole list
	 * and each added child.
	 */
	enum ClasspathInfoEnum 
	{
		type,
		controlJar,
		contentJar
	}
}
