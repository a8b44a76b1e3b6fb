/*
 * Shows a text as its whole content and takes no input, since it has no prompt tree.
 */
package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;

/**
 * Shows a text and takes no input.
 */
public class LabelConsoleWidget extends ConsoleWidget
{
  private String _text = "";

  public LabelConsoleWidget(String text)
  {
    _text = text;
  }

  public void setText(String text)
  {
    _text = text;
  }

  public String getText()
  {
    return _text;
  }

  public Tree createPromptTree()
  {
    return null;
  }

  /**
   * Skips the printer, so any title set on this widget stays hidden.
   */
  public String getContent()
  {
    return (_text == null) ? "" : _text;
  }
}
