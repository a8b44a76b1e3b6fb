/*
 * Declares the setters that configure the four input fields of InputFieldGUITask, each taking a
 * String: a default value, a flag read as true or yes for taking that default from the object
 * store, a prompt and a storage key per field.
 */
package com.bea.plateng.wizard.gui.tasks;

public interface InputFieldGUITaskProperties {
    public void setDefaultValue1(String defaultValue1);
    public void setDefaultValue2(String defaultValue2);
    public void setDefaultValue3(String defaultValue3);
    public void setDefaultValue4(String defaultValue4);
    public void setDefaultValue1FromObjectStore(String from);
    public void setDefaultValue2FromObjectStore(String from);
    public void setDefaultValue3FromObjectStore(String from);
    public void setDefaultValue4FromObjectStore(String from);
    public void setPrompt1(String prompt1);
    public void setPrompt2(String prompt2);
    public void setPrompt3(String prompt3);
    public void setPrompt4(String prompt4);
    public void setStorageKey1(String storageKey);
    public void setStorageKey2(String storageKey);
    public void setStorageKey3(String storageKey);
    public void setStorageKey4(String storageKey);
}
