package com.bea.plateng.wizard.silent.tasks;

/**
 * Defines the stringsubs settings for a particular phase
 */
public interface WizardStringsubsTaskProperties
{    
    /**
     * Required; substituted before the engine loads it.
     */
    public void setConfigFile(String s);
    
    /**
     * Required and non-empty; passed to the engine unchanged.
     */
    public void setComponents(String s);
}
