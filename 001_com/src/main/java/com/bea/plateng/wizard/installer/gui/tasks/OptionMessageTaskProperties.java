package com.bea.plateng.wizard.installer.gui.tasks;

/**
 * Description:
 * This is an properties interface for properties available
 * when using the OptionMessageTask.  It is implemented by
 * the task.   Documentation is included below:
 *
 * setMessage(String message) -- Sets the message shown by the task.
 * setWrap(String wrap) -- Sets the wrapping for the messages.
 * setBorderTitle(String borderTitle) -- Sets the text label for the
 *   titled border around the optional scrolling text pane component.
 * setImageName(String imageName) -- Sets the name of the image.
 * setScrollPaneText(String scrollPaneText) -- Sets the text of the
 *   scrolling text pane.
 * setCheckBox1Text(String text) -- The text label for the check box.
 * setCheckBox2Text(String text) -- The text label for the check box.
 * setCheckBox3Text(String text) -- The text label for the check box.
 * setCheckBox4Text(String text) -- The text label for the check box.
 * setCheckBox5Text(String text) -- The text label for the check box.
 * setCheckBox1Selected(String selected) -- Whether the check box is selected.
 * setCheckBox2Selected(String selected) -- Whether the check box is selected.
 * setCheckBox3Selected(String selected) -- Whether the check box is selected.
 * setCheckBox4Selected(String selected) -- Whether the check box is selected.
 * setCheckBox5Selected(String selected) -- Whether the check box is selected.
 * setCheckBox1Enabled(String enabled) -- Whether the check box is enabled.
 * setCheckBox2Enabled(String enabled) -- Whether the check box is enabled.
 * setCheckBox3Enabled(String enabled) -- Whether the check box is enabled.
 * setCheckBox4Enabled(String enabled) -- Whether the check box is enabled.
 * setCheckBox5Enabled(String enabled) -- Whether the check box is enabled.
 * setCheckBox1Key(String key) -- The key/id for the check box.
 * setCheckBox2Key(String key) -- The key/id for the check box.
 * setCheckBox3Key(String key) -- The key/id for the check box.
 * setCheckBox4Key(String key) -- The key/id for the check box.
 * setCheckBox5Key(String key) -- The key/id for the check box.
 * setOptionOnly(String optionOnly) -- use this to configure the task for Options Only
 *   mode.
 *
 */
public interface OptionMessageTaskProperties {

    /**
     * Every property arrives as a String, including numeric and yes/no values such as wrap,
     * selected and enabled; turning them into numbers or flags is left to the implementing class.
     */
    void setMessage(String message);
    void setWrap(String wrap);
    void setBorderTitle(String borderTitle);
    void setImageName(String imageName);
    void setScrollPaneText(String scrollPaneText);
    /**
     * Check boxes come in five fixed, numbered slots, each with its own Text, Selected, Enabled
     * and Key setter. A sixth box would need four more methods here and in the implementing class.
     */
    void setCheckBox1Text(String text);
    void setCheckBox2Text(String text);
    void setCheckBox3Text(String text);
    void setCheckBox4Text(String text);
    void setCheckBox5Text(String text);
    void setCheckBox1Selected(String selected);
    void setCheckBox2Selected(String selected);
    void setCheckBox3Selected(String selected);
    void setCheckBox4Selected(String selected);
    void setCheckBox5Selected(String selected);
    void setCheckBox1Enabled(String enabled);
    void setCheckBox2Enabled(String enabled);
    void setCheckBox3Enabled(String enabled);
    void setCheckBox4Enabled(String enabled);
    void setCheckBox5Enabled(String enabled);
    void setCheckBox1Key(String key);
    void setCheckBox2Key(String key);
    void setCheckBox3Key(String key);
    void setCheckBox4Key(String key);
    void setCheckBox5Key(String key);
    void setOptionOnly(String optionOnly);
}
