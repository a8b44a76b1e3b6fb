package com.bea.plateng.common.ui.console;

import java.util.EventObject;

/**
 * Action of a console widget; the source is the widget.
 */
public class ConsoleActionEvent extends EventObject
{
  public ConsoleActionEvent(Object source)
  {
    super(source);
  }
}
