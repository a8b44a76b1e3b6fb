package com.bea.plateng.wizard.silent.tasks;

/**
 * Decides whether the wizard context is resizable. The value is read as a boolean string.
 */
public interface SetContextResizableTaskProperties {

    /**
     * Decides whether the context is able to be resized by the user.
     * 
     * @param resizable
     */
    void setResizable(String resizable);

}
