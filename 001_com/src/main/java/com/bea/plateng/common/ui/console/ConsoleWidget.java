package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.Tree;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base of the console widgets. A widget prints its content through its printer and
 * takes input through the interaction built from its prompt tree.
 */
public abstract class ConsoleWidget
{
  protected ConsoleWidgetPrinter _printer = null;
  boolean _useSpecialChar = ConsoleHelper.USE_SPECIAL_CHAR;
  private ConsolePromptInteraction _interaction = null;
  private String _message = null;
  private String _title = null;

  public ConsoleWidget()
  {
  }

  public void setPrinter(ConsoleWidgetPrinter printer)
  {
    _printer = printer;
  }

  public ConsoleWidgetPrinter getPrinter()
  {
    return _printer;
  }

  /**
   * Builds the interaction from <code>createPromptTree()</code>; no tree, no interaction.
   */
  public void buildInteraction()
  {
    Tree root = createPromptTree();
    _interaction = (root == null) ? null : new ConsolePromptInteraction(root);
  }

  /**
   * @return the prompt tree (keys are <code>ConsolePrompt</code>s), or null for a widget
   * that takes no input.
   */
  public abstract Tree createPromptTree();

  public ConsolePromptInteraction getInteraction()
  {
    return _interaction;
  }

  /**
   * @return what the printer prints for this widget.
   */
  public String getContent()
  {
    if (_printer == null)
      _printer = new ConsoleWidgetPrinter();
    StringWriter sw = new StringWriter();
    _printer.setOut(new PrintWriter(sw));
    _printer.print(this);
    _printer.getOut().flush();
    return sw.toString();
  }

  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public boolean isUseSpecialChar()
  {
    return _useSpecialChar;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public String getTitle()
  {
    return _title;
  }

  /**
   * Hands one line of input to the interaction.
   */
  public void process(String input)
  {
    _message = null;
    if (_interaction != null && _interaction.isEnabled())
      _interaction.process(input);
  }

  /**
   * Clears the messages and brings the interaction back to its start; the data stay.
   */
  public void reset()
  {
    _message = null;
    if (_interaction != null)
      _interaction.reset();
  }
}
