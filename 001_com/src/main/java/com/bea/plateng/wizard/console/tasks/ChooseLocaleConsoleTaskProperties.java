package com.bea.plateng.wizard.console.tasks;

/**
 * Properties of the console locale selection task.
 * 
 */

public interface ChooseLocaleConsoleTaskProperties {
    
    /**
     * Optional Property.
     * Specifies the resource bundle whose locale is preselected in the list.
     *
     * @param bundleVal the component bundle we wish to look up for the locale
     */
    public void setBundleName(String bundleVal);
    
    /**
     * Optional Property.
     * Sets the next flag.
     *
     * @param nextVal "false" clears the next flag
     */
    public void setNext(String nextVal);
    
    /**
     * Optional property.
     * Specifies whether the previous button is enabled.
     *
     * @param prevVal "false" means previous is disabled
     */
    public void setPrev(String prevVal);
    
    /**
     * Set the lang variable that determines whether this task should be
     * display or skipped. If, for example, the lang variable is set to
     * "en", then this task will be skipped if the current locale's
     * language is "en".
     */
    public void setSkipIfLang(String lang);
}
