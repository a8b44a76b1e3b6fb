/*
 * A typed view over an IDataHandler. Each getter and setter reads or writes one simple value keyed
 * by the name of a ClasspathDescriptionEnum constant: "controlJarName", "contentJarName" or
 * "type".
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class ClasspathDescription implements IDataHandlerWrapper
{
  protected IDataHandler _dataHandler = null;

  ClasspathDescription(IDataHandler dh)
  {
    _dataHandler = dh;
  }

  public IDataHandler getDataHandler()
  {
    return _dataHandler;
  }

  public String getControlJarName()
  {
      return (String)_dataHandler.getSimpleValue(ClasspathDescriptionEnum.controlJarName.name());
  }

  public void setControlJarName(String controlJarName)
  {
      _dataHandler.setSimpleValue(ClasspathDescriptionEnum.controlJarName.name(), controlJarName);
  }

  public String[] getContentJarName()
  {
    return (String[])_dataHandler.getSimpleValue(ClasspathDescriptionEnum.contentJarName.name());
  }

  /**
   * Gives true only for a non-null array with at least one element, so null and an empty array
   * both give false.
   */
  public boolean hasContentJars() {
    String[] jars = getContentJarName();
    return jars != null && jars.length > 0;
  }

  public void setContentJarName(String[] contentJarName)
  {
    _dataHandler.setSimpleValue(ClasspathDescriptionEnum.contentJarName.name(), contentJarName);
  }

  /**
   * The type is stored as its constant's name. A missing value gives null, and a stored string
   * that names no constant makes Type.valueOf throw IllegalArgumentException.
   */
  public Type getType() {
    String typeName = (String)_dataHandler.getSimpleValue(ClasspathDescriptionEnum.type.name());
    return typeName == null ? null : Type.valueOf(typeName);
  }
  /**
   * A null type throws NullPointerException here, because name() is called on it.
   */
  public void setType(Type type) {
    _dataHandler.setSimpleValue(ClasspathDescriptionEnum.type.name(),type.name());
  }

  static enum ClasspathDescriptionEnum
  {
    controlJarName,
    contentJarName,
    type
  }
}
