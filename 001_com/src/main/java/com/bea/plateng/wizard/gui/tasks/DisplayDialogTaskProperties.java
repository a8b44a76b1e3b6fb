package com.bea.plateng.wizard.gui.tasks;

/**
 * Properties for {@link DisplayDialogTask}
 */
public interface DisplayDialogTaskProperties {

    /**
     * Sets storage for key to get message from
     *
     * @param msg The message key to set.
     */
    public void setMessageKey(String msg);
    
    /**
     * Sets storage for key to get title from
     *
     * @param title The title key to set.
     */
    public void setTitleKey(String title);

    /**
     * Sets the wrap mode
     * <table>
     *   <tr><td>0</td><td>do not wrap</td></tr>
     *   <tr><td>one or greater</td><td>wrap each line of label text at specified length</td></tr>
     * </table>
     *
     * @param wrap The _wrap to set.
     */
    public void setWrap(String wrap);

    /**
     * Sets the action to be performed when OK button is pressed (default: <code>next</code>)
     *
     * @param action The _action to set.
     */
    public void setAction(String action);

    /**
     * Sets storage for key to get button text from
     *
     * @param button The button key to set.
     */
    public void setButtonKey(String button);

}
