/*
 * Declares the string setters through which a path prompt page is configured: a restore flag, a
 * wrap width, and, for each of five numbered rows, its key, prompt, filter, message, required flag
 * and type. All values arrive as strings, and the implementing task converts them.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface PathPromptTaskProperties
{
    void setRestoreDefaults(String restore);
    void setWrap(String wrap);
    void setKey1(String key);
    void setKey2(String key);
    void setKey3(String key);
    void setKey4(String key);
    void setKey5(String key);
    void setPrompt1(String prompt);
    void setPrompt2(String prompt);
    void setPrompt3(String prompt);
    void setPrompt4(String prompt);
    void setPrompt5(String prompt);
    void setFilter1(String filter);
    void setFilter2(String filter);
    void setFilter3(String filter);
    void setFilter4(String filter);
    void setFilter5(String filter);
    void setMessage1(String message);
    void setMessage2(String message);
    void setMessage3(String message);
    void setMessage4(String message);
    void setMessage5(String message);
    void setRequired1(String req);
    void setRequired2(String req);
    void setRequired3(String req);
    void setRequired4(String req);
    void setRequired5(String req);
    /**
     * Type setters accept dir to limit the chooser to directories.
     */
    void setType1(String type);
    void setType2(String type);
    void setType3(String type);
    void setType4(String type);
    void setType5(String type);
}
