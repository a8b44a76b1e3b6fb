package com.bea.plateng.common.ui.console;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Prints the content of a console widget; this base prints the widget's title.
 */
public class ConsoleWidgetPrinter
{
  private StringWriter _buffer = new StringWriter();
  private PrintWriter _out = new PrintWriter(_buffer);

  public void print(ConsoleWidget widget)
  {
    String title = widget.getTitle();
    if (title != null && title.length() > 0)
    {
      _out.println(title);
      _out.println();
    }
  }

  public PrintWriter getOut()
  {
    return _out;
  }

  public void setOut(PrintWriter out)
  {
    _out = out;
    _buffer = null;
  }

  /**
   * @return what was printed to the printer's own buffer (empty once another writer is set).
   */
  public String getContent()
  {
    _out.flush();
    return (_buffer == null) ? "" : _buffer.toString();
  }
}
