/*
 * The string setters PostInstallTask implements. Each value is stored as given and substituted
 * only in execute, except passEnv and append, which the task turns into booleans as soon as they
 * are set.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface PostInstallTaskProperties
{
   public void setPassEnv(String passEnv);
   public void setTaskName(String name);
   public void setFile(String file);
   public void setAppend(String append);
   public void setType(String type);
   public void setSilent(String silent);
   public void setCommand(String command);
   public void setArgs(String args);
   public void setClazz(String clazz);
   public void setClasspath(String classpath);
   public void setMethod(String method);
   public void setProps(String props);
   public void setStatic(String static1);
   public void setInternal(String internal);
   public void setNumber(String number);
}
