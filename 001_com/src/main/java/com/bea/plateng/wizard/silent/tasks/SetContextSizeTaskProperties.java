package com.bea.plateng.wizard.silent.tasks;

/**
 * Dimensions are integers given as strings. Unparsable values are ignored.
 */
public interface SetContextSizeTaskProperties {

    /**
     * Specifies the height of the context.
     * 
     * @param height
     */
    void setHeight(String height);

    /**
     * Specifies the width of the context.
     * 
     * @param width
     */
    void setWidth(String width);

}
