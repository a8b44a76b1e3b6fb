package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A text input. The typed line (an empty line keeps the current text) is checked by the
 * validator; an accepted text becomes the widget's text and is announced to the
 * <code>ConsoleActionListener</code>s, a rejected one leaves an error message.
 */
public class TextInputConsoleWidget extends ConsoleWidget
{
  private String _text = "";
  private char _echoChar = 0;
  private TextInputValidator _validator = null;
  private ArrayList _listeners = new ArrayList();

  public TextInputConsoleWidget(String title)
  {
    this(title, "");
  }

  public TextInputConsoleWidget(String title, String text)
  {
    setTitle(title);
    // no default text (null) leaves the input empty, getText() null, without calling setText
    if (text == null)
      _text = null;
    else
      setText(text);
    setPrinter(new TextInputPrinter());
    buildInteraction();
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
  }

  /**
   * Shows the text as this character repeated (e.g. for passwords); 0 shows the text.
   */
  public void setEchoChar(char c)
  {
    _echoChar = c;
  }

  public void setValidator(TextInputValidator validator)
  {
    _validator = validator;
  }

  public TextInputValidator getValidator()
  {
    return _validator;
  }

  public void addActionListener(ConsoleActionListener l)
  {
    _listeners.add(l);
  }

  public void removeActionListener(ConsoleActionListener l)
  {
    _listeners.remove(l);
  }

  protected void fireActionPerformed()
  {
    ConsoleActionEvent e = new ConsoleActionEvent(this);
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((ConsoleActionListener)ls[i]).consoleActionPerformed(e);
  }

  public Tree createPromptTree()
  {
    return new GeneralTree(new InputPrompt());
  }

  /**
   * Takes the typed text.
   */
  class InputPrompt extends ConsolePrompt
  {
    InputPrompt()
    {
      super(VALUE, "");
    }

    public String getPrompt()
    {
      String title = getTitle();
      return ResourceBundleManager.getString("comdev", "prompt.value.msg") +
        (title == null || title.length() == 0 ? "" : " \"" + title + "\"");
    }

    protected boolean doValue(String input)
    {
      String value = (input.length() == 0 && _text != null) ? _text : input;
      TextInputValidator v = getValidator();
      String msg = (v == null) ? null : v.isValid(value);
      if (msg != null)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(ResourceBundleManager.getString("comdev", "error.invalid"));
        sb.append(" \"").append(_echoChar == 0 ? value : mask(value)).append("\". ").append(msg);
        setMessage(sb.toString());
        return false;
      }
      setText(value);
      fireActionPerformed();
      return true;
    }
  }

  private String mask(String s)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; s != null && i < s.length(); i++)
      sb.append(_echoChar);
    return sb.toString();
  }

  /**
   * Prints "title = [text]".
   */
  class TextInputPrinter extends ConsoleWidgetPrinter
  {
    public void print(ConsoleWidget widget)
    {
      PrintWriter out = getOut();
      String title = getTitle();
      String text = (_text == null) ? "" : (_echoChar == 0 ? _text : mask(_text));
      out.println("    " + (title == null ? "" : title + " = ") + "[" + text + "]");
    }
  }
}
