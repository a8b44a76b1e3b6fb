/*
 * Lists the configuration setters that ConsoleOptionsTask implements: title, initial selection,
 * whether a selection is required, storage key, the text and enablement of five buttons, message,
 * display width, navigation flags and prompt. Every value arrives as a string and is parsed by the
 * implementation.
 */
package com.bea.plateng.wizard.console.tasks;

public interface ConsoleOptionsTaskProperties {
    public void setBorderTitle(String title);

    public void setSelectedButton(String button);

    public void setSelectionRequired(String required);

    public void setStoreageKey(String key);

    public void setButton1Text(String text);

    public void setButton1Enabled(String enabled);

    public void setButton2Text(String text);

    public void setButton2Enabled(String enabled);

    public void setButton3Text(String text);

    public void setButton3Enabled(String enabled);

    public void setButton4Text(String text);

    public void setButton4Enabled(String enabled);

    public void setButton5Text(String text);

    public void setButton5Enabled(String enabled);

    public void setMessage(String message);

    public void setDisplayWidth(String width);

    public void setPrev(String prev);

    public void setNext(String next);

    public void setPrompt(String prompt);
}
