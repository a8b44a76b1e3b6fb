/*
 * Declares the String setters that configure LoopDialogTask: text keys, wrap setting and
 * next-button reset flag.
 */
package com.bea.plateng.wizard.gui.tasks;

public interface LoopDialogTaskProperties {
    public void setMessageKey(String key);
    public void setTitleKey(String key);
    public void setLoopButtonKey(String key);
    public void setCancelButtonKey(String key);
    public void setWrap(String wrap);
    public void setResetNext(String reset);
}
