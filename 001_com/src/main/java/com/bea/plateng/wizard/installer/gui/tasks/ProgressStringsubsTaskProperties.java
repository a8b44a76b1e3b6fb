package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * No configurable setters yet.
 */
public interface ProgressStringsubsTaskProperties {
    //todo add setTitleSuffixKey and setLabelText Keys
}
