/*
 * Setters for the result key and for up to four requested names, each of which is appended to the
 * task's list.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CheckNewComponentSelectionTaskProperties 
{
    public void setResultKey(String key);
    public void setComponent1(String component1);
    public void setComponent2(String component2);
    public void setComponent3(String component3);
    public void setComponent4(String component4);
}
