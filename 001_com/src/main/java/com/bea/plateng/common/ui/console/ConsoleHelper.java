package com.bea.plateng.common.ui.console;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.PrintWriter;
import java.util.Locale;

import javax.swing.table.TableModel;

/**
 * Sizes and print helpers of the console widgets.
 */
public class ConsoleHelper
{
  /** Columns of the console. */
  public static int CONSOLE_WIDTH = 80;
  /** Lines of the console. */
  public static int CONSOLE_HEIGHT = 50;
  /** Columns used for wrapped text. */
  public static int CONTENT_WIDTH = 70;
  /**
   * Whether the console shows the box drawing characters of code page 437
   * (Windows consoles with an English locale).
   */
  public static boolean USE_SPECIAL_CHAR;

  static
  {
    String osName = System.getProperty("os.name");
    USE_SPECIAL_CHAR = (osName != null) && (osName.toLowerCase().indexOf("windows") != -1) &&
      Locale.getDefault().getLanguage().equals("en");
  }

  /**
   * Prints the text right-aligned in a column of <code>width</code> digits plus room for
   * a two-character mark, followed by a space.
   */
  public static void alignPrint(PrintWriter out, int width, String s)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = s.length(); i < width + 2; i++)
      sb.append(' ');
    sb.append(s).append(' ');
    out.print(sb.toString());
  }

  /**
   * Prints the text after the separator, one line per text line. With <code>shift</code>
   * the following lines are indented to continue a row begun with <code>alignPrint</code>.
   */
  public static void shiftPrint(PrintWriter out, char sep, String s, boolean shift)
  {
    String[] lines = (s == null ? "" : s).split("\r\n|\n|\r");
    for (int i = 0; i < lines.length; i++)
    {
      if (i > 0 && shift)
        out.print("     ");
      out.print(sep);
      out.print(' ');
      out.println(lines[i]);
    }
  }

  /**
   * Reads a 1-based row number of the table.
   * @param errOut receives the error message in element 0 when the input is no row
   * @return the 0-based row index, or -1
   */
  public static int parseRow(TableModel model, String input, String[] errOut)
  {
    int row = -1;
    try
    {
      row = Integer.parseInt(input.trim()) - 1;
    }
    catch (NumberFormatException nfx)
    {
      errOut[0] = ResourceBundleManager.getString("comdev", "error.integer") + ": " + input;
      return -1;
    }
    if (row < 0 || row >= model.getRowCount())
    {
      errOut[0] = ResourceBundleManager.getString("comdev", "error.invalid") + " \"" + input + "\".";
      return -1;
    }
    return row;
  }
}
