/*
 * Setters for the task's result key, the component and subcomponent names, and the singleton flag,
 * which is given as text.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CheckComponentSelectionTaskProperties 
{
    public void setResultKey(String key);
    public void setComponent(String component);
    public void setSubComponent(String subComponent);
    public void setSingleton(String singleton);
}
