package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Setters called with string values from the task configuration.
 */
public interface ProgressSetupTaskProperties {
    void setTasks(String tasks);
    void setWeights(String weights);
    void setEnableNext(String next);
    void setEnablePrevious(String prev);
    //todo add setTitleSuffixKey and setLabelText Keys
}
