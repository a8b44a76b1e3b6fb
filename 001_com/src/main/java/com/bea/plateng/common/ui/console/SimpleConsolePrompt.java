/*
 * Console prompt that keeps two texts: a menu text shown while the prompt is not active, and a
 * message text shown once it is entered downward. leave restores the menu text, and entering in
 * any other direction leaves the shown text as it is.
 */
package com.bea.plateng.common.ui.console;

public class SimpleConsolePrompt extends ConsolePrompt
{
  private String _promptMenu;
  private String _promptMsg;
  private boolean _inPrompt;

  public SimpleConsolePrompt()
  {
  }

  public SimpleConsolePrompt(int type, String promptMenu, String promptMsg)
  {
    super(type, promptMenu, 0);
    _promptMenu = promptMenu;
    _promptMsg = promptMsg;
  }

  public void setPromptMenu(String menu)
  {
    _promptMenu = menu;
    // The shown prompt is refreshed only when it currently displays the menu text, that is,
    // outside the prompt.
    if (!_inPrompt)
      setPrompt(_promptMenu);
  }

  public void setPromptMessage(String message)
  {
    _promptMsg = message;
    if (_inPrompt)
      setPrompt(_promptMsg);
  }

  public void enter(boolean downward)
  {
    if (downward)
    {
      _inPrompt = true;
      setPrompt(_promptMsg);
    }
  }

  public void leave()
  {
    _inPrompt = false;
    setPrompt(_promptMenu);
  }
}
