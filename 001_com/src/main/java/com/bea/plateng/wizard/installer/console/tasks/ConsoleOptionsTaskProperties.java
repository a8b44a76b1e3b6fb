/*
 * Setters the XML descriptor calls to configure the options task, each taking the attribute's
 * text.
 */
package com.bea.plateng.wizard.installer.console.tasks;

/**
 * Additional properties that can be set via the xml descriptor
 * for the the task that retrieves options.
 */
public interface ConsoleOptionsTaskProperties
{

    void setBorderTitle(String title);


    /**
     * A 1-based button number; non-numeric text leaves no initial selection.
     */
    void setSelectedButton(String index);


    /**
     * Only "no" exactly or "false" in any case make a selection optional.
     */
    void setSelectionRequired(String yn);


    /**
     * Key under which the choice is stored, as "b" plus the button number, e.g. "b2".
     */
    void setStoreageKey(String key);


    void setButton1Text(String text);


    void setButton1Enabled(String enabled);


    void setButton2Text(String text);


    void setButton2Enabled(String enabled);


    void setButton3Text(String text);


    void setButton3Enabled(String enabled);


    void setButton4Text(String text);


    void setButton4Enabled(String enabled);


    void setButton5Text(String text);


    void setButton5Enabled(String enabled);


    void setMessage(String msg);


    void setDisplayWidth(String width);


    void setPrev(String prev);


    void setNext(String next);


    void setPrompt(String prompt);
}
