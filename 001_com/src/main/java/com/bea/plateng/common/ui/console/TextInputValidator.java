package com.bea.plateng.common.ui.console;

/**
 * Checks the text typed into a <code>TextInputConsoleWidget</code>.
 */
public abstract class TextInputValidator
{
  public TextInputValidator()
  {
  }

  /**
   * @return null when the text is acceptable, otherwise the error text to show.
   */
  public abstract String isValid(String text);
}
