package com.bea.plateng.common.ui.gui;

/**
 * Listener told by the <code>AppManager</code> before the application exits.
 */
public interface AppListener
{
  public void onExit();
}
