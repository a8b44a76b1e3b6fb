package com.bea.plateng.common.ui.console;

import java.util.EventListener;

/**
 * Listener of the actions of console widgets, e.g. an accepted text input.
 */
public interface ConsoleActionListener extends EventListener
{
  public void consoleActionPerformed(ConsoleActionEvent e);
}
