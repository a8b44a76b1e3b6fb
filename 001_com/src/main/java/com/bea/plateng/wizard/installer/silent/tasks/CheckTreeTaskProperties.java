/*
 * Setters for the component, the optional subcomponent and the evaluation kind.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CheckTreeTaskProperties
{
    public void setComponent(String component);
    public void setSubComponent(String subComponent);
    public void setEval(String eval);
}
