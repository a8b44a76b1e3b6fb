package com.bea.plateng.common.ui.gui;

import java.awt.Window;
import java.util.ArrayList;

/**
 * Keeps the application's main window and its exit listeners; <code>exit()</code> tells
 * the listeners, disposes the window and ends the JVM.
 */
public class AppManager
{
  private static AppManager s_instance = null;

  private Window _window = null;
  private ArrayList _listeners = new ArrayList();

  private AppManager()
  {
  }

  public static synchronized AppManager getInstance()
  {
    if (s_instance == null)
      s_instance = new AppManager();
    return s_instance;
  }

  public void register(Window window)
  {
    _window = window;
  }

  public void addAppListener(AppListener l)
  {
    _listeners.add(l);
  }

  /**
   * Shows or hides the registered window.
   */
  public void setVisible(boolean visible)
  {
    if (_window != null)
      _window.setVisible(visible);
  }

  public void exit()
  {
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((AppListener)ls[i]).onExit();
    if (_window != null)
      _window.dispose();
    System.exit(0);
  }
}
