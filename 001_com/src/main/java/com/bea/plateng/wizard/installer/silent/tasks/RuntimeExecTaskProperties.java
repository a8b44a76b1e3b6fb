/*
 * Setter contract for RuntimeExecTask's settings. Every value arrives as a String, so the flags
 * wait, next, exit, prev and passEnv are passed as text and parsed by the task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface RuntimeExecTaskProperties
{
	public void setTarget(String target);

        public void setUninstall(String uninstall);

	public void setArgs(String args);

        public void setArgSeparator (String argSeparator);

	public void setLogFile(String logFile);

	public void setMonitorVals(String monitorVals);

	public void setResponses(String responses);

	public void setType(String type);

    public void setWait(String wait);

    public void setStore(String store);

    public void setDir(String dir);

	public void setNext(String next);

	public void setExit(String exit);

	public void setPrev(String prev);

	public void setComponent(String component);

	public void setSubComponent(String subComponent);

    public void setPassEnv (String passEnv);

}
