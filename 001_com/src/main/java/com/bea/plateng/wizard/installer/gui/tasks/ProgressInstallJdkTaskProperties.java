package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Configuration for ProgressInstallJdkTask. Every value arrives as a string, which is why
 * setUninstall takes "true" rather than a boolean.
 */
public interface ProgressInstallJdkTaskProperties
{
    /**
     * Set the name of the component whose sub components are to be 
     * selected for install
     *  
     * @param comp
     */
    public void setComponent(String comp);

    /**
     * Set the name of the sub component whose JDKs are to be 
     * installed
     *  
     * @param subcomp
     */
    public void setSubComponent(String subcomp);
    
    /**
     * Set to true if uninstall is being done
     * 
     * @param uninstall
     */
    public void setUninstall(String uninstall);
    
    /**
     * Set this if we need to update the prompt message before copying
     * 
     * @param prompt
     */
    public void setPrompt(String prompt);
    
    /**
     * Sets the object store key under which we can search
     * the list of JDK archives to install. 
     *  
     * @param key
     */
    public void setKey(String key);
}
