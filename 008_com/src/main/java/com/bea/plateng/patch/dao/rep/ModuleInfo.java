/*
 * Wraps a module string, a classpath type, a classpath control jar and a repeated contentJar
 * child. These are the same fields ClasspathInfo keeps under its own keys, but here the type and
 * control jar use the prefixed key names. The children are handled as ContentJar wrappers through
 * the base list and add helpers.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.IDataHandler;

import java.util.List;

public class ModuleInfo extends AbstractWrapper
{
	public ModuleInfo(IDataHandler dataHandler)
	{
		super(dataHandler);
	}
	
	public String getModule()
	{
		return getSimpleValueAsString(ModuleInfoEnum.module);
	}
	
	public void setModule(String v)
	{
		setSimpleValue(ModuleInfoEnum.module, v);
	}
	
	public String getClasspathType()
	{
		return getSimpleValueAsString(ModuleInfoEnum.classpathType);
	}
	
	public void setClasspathType(String v)
	{
		setSimpleValue(ModuleInfoEnum.classpathType, v);
	}
	
	public String getClasspathControlJar()
	{
		return getSimpleValueAsString(ModuleInfoEnum.classpathControlJar);
	}
	
	public void setClasspathControlJar(String v)
	{
		setSimpleValue(ModuleInfoEnum.classpathControlJar, v);
	}	
	
	public List<ContentJar> getContentJars()
	{
		return getComplexValueList(ModuleInfoEnum.contentJar, ContentJar.class);
	}
	
	/**
	 * Creates a new empty child through the handler and wraps it; the result is null if wrapping
	 * fails.
	 */
	public ContentJar addContentJar()
	{
		return addComplexValue(ModuleInfoEnum.contentJar, ContentJar.class);
	}
	
	public void setContentJars(List<ContentJar> jars)
	{
		setComplexValueList(ModuleInfoEnum.contentJar, jars);
	}
	
	/**
	 * Key names differ from ClasspathInfo's type and controlJar, so the two wrappers do not read
	 * each other's simple fields.
	 */
	enum ModuleInfoEnum 
	{
		module,
		classpathType,
		classpathControlJar,
		contentJar
	}
}
