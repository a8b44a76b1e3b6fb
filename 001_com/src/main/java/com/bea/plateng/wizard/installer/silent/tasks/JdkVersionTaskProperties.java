package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * Properties of JdkVersionTask. setRequired must be supplied unless jdk.check.override is "true".
 */
public interface JdkVersionTaskProperties {

    /**
     * Sets the required JDK Version.
     * @param requiredVersion A JDK version (ex. 1.4.2_13)
     */
    public abstract void setRequired(String requiredVersion);

    /**
     * Sets the evaluation instruction for a Required version vs the current version
     * @param eval Valid values are "equals" or "greater"
     */
    public abstract void setEval(String eval);
}
