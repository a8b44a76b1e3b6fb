package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Attributes the silent configuration passes to ChooseJdkSilentTask.
 */
public interface ChooseJdkSilentTaskProperties {
    public void setJdkVersion(String version);

    public void setJdkEval(String op);

    public void setKey(String key);

    public void setTypeKey(String key);
}
