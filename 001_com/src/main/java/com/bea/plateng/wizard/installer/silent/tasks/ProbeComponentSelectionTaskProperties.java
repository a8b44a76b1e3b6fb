/*
 * The four string setters through which ProbeComponentSelectionTask is configured.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ProbeComponentSelectionTaskProperties
{
   public void setComp(String flag);
   public void setSubcomp(String flag);
   public void setKey(String flag);
   public void setType(String flag);
}
