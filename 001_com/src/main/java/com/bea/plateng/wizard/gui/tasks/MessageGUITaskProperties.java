/*
 * Declares the String setters that configure MessageGUITask: message, wrap, image name, border
 * title and host-info flag.
 */
package com.bea.plateng.wizard.gui.tasks;

public interface MessageGUITaskProperties {
    public void setMessage(java.lang.String message);
    public void setWrap(java.lang.String wrap);
    public void setImageName(java.lang.String imageName);
    public void setBorderTitle(java.lang.String borderTitle);
    public void setIncludeHostInfo(java.lang.String includeHostInfo);
}
