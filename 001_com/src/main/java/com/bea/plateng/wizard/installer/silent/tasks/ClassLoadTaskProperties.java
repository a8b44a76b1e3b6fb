/*
 * Setters the configuration uses to name the class, method, classpath, arguments and system
 * properties, and to set the invocation flags, for ClassLoadTask.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ClassLoadTaskProperties {
    public void setClasspath(String classpath);

    public void setClass(String clazz);

    public void setMethod(String method);

    public void setArgs(String args);

    public void setStatic(String ztatic);

    public void setInternal(String internal);

    public void setSystemProperties(String props);
}
