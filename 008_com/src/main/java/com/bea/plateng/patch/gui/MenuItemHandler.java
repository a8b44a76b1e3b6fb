/*
 * Declares one callback, handle, taking no arguments and returning nothing.
 */
package com.bea.plateng.patch.gui;

public interface MenuItemHandler {

    public void handle();
}
