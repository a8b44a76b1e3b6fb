/*
 * Declares the setters through which RuntimeExecConsoleTask receives its settings, all as text,
 * including numbers and flags such as "false" that the implementation parses itself. setType
 * chooses the output mode, setDir the working directory, and setNext, setPrev and setExit the
 * button states.
 */
package com.bea.plateng.wizard.installer.console.tasks;

public interface RuntimeExecConsoleTaskProperties
{
	public void setProgressStep(String step);
   public void setPrompt(String prompt);
   public void setTarget(String target);
	public void setUninstall(String saUninstall);
	public void setArgs(String args);
	public void setArgSeparator(String argSeparator);
   public void setLogFile(String logfile);
	public void setMonitorVals(String vals);
	public void setResponses(String responses);

   public void setType(String type);
   public void setWait(String wait);
	public void setStore(String storeVar);
   public void setDir(String dir);
   public void setNext(String next);
   public void setExit(String exit);
   public void setPrev(String prev);
   public void setComponent(String component);
   public void setSubComponent(String subComponent);
   
   public void setPassEnv(String passEnv);
}
