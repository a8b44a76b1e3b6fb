package com.bea.plateng.wizard.gui.tasks;

/**
 * Properties for {@link EnableButtonGUITask}
 */
public interface EnableButtonGUITaskProperties {

    /**
     * Valid types: <i>true</i>, <i>yes</i>, <i>false</i> or <i>no</i>
     * @param nextEnabled The _enableNext to set.
     */
    public void setEnableNext(String nextEnabled);

    /**
     * @param prevEnabled The _enablePrevious to set.
     */
    public void setEnablePrevious(String prevEnabled);

    /**
     * @param exitEnabled The _enableExit to set.
     */
    public void setEnableExit(String exitEnabled);

    /**
     * @param key The _enableNextKey to set.
     */
    public void setEnableNextKey(String key);

    /**
     * @param key The _enablePreviousKey to set.
     */
    public void setEnablePreviousKey(String key);

    /**
     * @param key The _enableExitKey to set.
     */
    public void setEnableExitKey(String key);

}
