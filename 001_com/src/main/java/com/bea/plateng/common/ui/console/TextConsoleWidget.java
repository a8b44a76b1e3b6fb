package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;

/**
 * Shows a (long) text, e.g. a licence. Subclasses add choices through
 * <code>createPromptTree</code> and call <code>buildInteraction</code>.
 */
public class TextConsoleWidget extends ConsoleWidget
{
  private String _text = "";

  public TextConsoleWidget(Object title, String text)
  {
    setTitle(title == null ? null : title.toString());
    setText(text);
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

  public String getContent()
  {
    String title = super.getContent();
    return title + (_text == null ? "" : _text);
  }
}
