package com.bea.plateng.common.ui.console;

/**
 * A node of a console widget's prompt tree. Its type decides what choosing it does:
 * <ul>
 * <li>0 (menu): its enabled children are offered as a numbered menu; without children,
 * entering it is the action;</li>
 * <li>1 (value): the next input goes to <code>doValue</code>; once accepted, its children
 * (if any) are offered;</li>
 * <li>2 (action): entering it is the action, then the interaction goes up
 * <code>level</code> levels (at least one).</li>
 * </ul>
 */
public class ConsolePrompt
{
  public static final int MENU   = 0;
  public static final int VALUE  = 1;
  public static final int ACTION = 2;

  private int _type = MENU;
  private String _prompt = "";
  private String _message = null;
  private int _level = 0;
  boolean _valueDone = false;

  public ConsolePrompt()
  {
  }

  public ConsolePrompt(int type, String prompt)
  {
    this(type, prompt, 0);
  }

  /**
   * @param level levels to go up after an action prompt (0 = back to its menu)
   */
  public ConsolePrompt(int type, String prompt, int level)
  {
    _type = type;
    _prompt = prompt;
    _level = level;
  }

  public int getType()
  {
    return _type;
  }

  public int getLevel()
  {
    return _level;
  }

  public void setPrompt(String prompt)
  {
    _prompt = prompt;
  }

  public String getPrompt()
  {
    return _prompt;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public String getMessage()
  {
    return _message;
  }

  public boolean isEnabled()
  {
    return true;
  }

  /**
   * @return whether a value prompt has accepted its value.
   */
  public boolean isValueDone()
  {
    return _valueDone;
  }

  /**
   * Called when the interaction enters this prompt: downward when it is chosen, upward
   * when the interaction comes back to it from a child.
   */
  public void enter(boolean downward)
  {
  }

  /**
   * Called when the interaction leaves this prompt for its parent.
   */
  public void leave()
  {
  }

  /**
   * Takes the input of a value prompt.
   * @return true if the value is accepted
   */
  protected boolean doValue(String input)
  {
    return true;
  }

  boolean value(String input)
  {
    return doValue(input);
  }

  public String toString()
  {
    return _prompt;
  }
}
