/*
 * Declares the string setters through which WinRegistryTask receives its properties. Even the
 * boolean-like ones, uninstall, next and prev, arrive as text.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface WinRegistryTaskProperties
{

  public void setKey(String key);
  public void setRegname(String name);
  public void setValue(String value);
  public void setFlag(String flag);
  public void setType(String type);
  public void setUninstall(String uninstall);
  public void setStoreVar(String store);

  public void setNext(String next);
  public void setPrev(String prev);

  public void setComponent(String comp);
  public void setSubComponent(String subcomp);

}
