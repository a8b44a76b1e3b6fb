/*
 * Lays out and paints a JLabel's text as several lines. getLines splits the text, and
 * getPreferredSize and paint both use that same split. The size is the widest line by the number
 * of lines times the font height, next to any icon. Because both use the word wrap column set with
 * setWordWrap, the computed size and the painted text agree. Painting starts at the top-left
 * inside the insets, to the right of the icon.
 */
package com.bea.plateng.common.ui.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that shows the label text on several lines: at its line breaks and, when a
 * word wrap is set, at word boundaries before the given number of columns.
 */
public class MultiLineLabelUI extends BasicLabelUI
{
  /**
   * Columns per line; zero or less wraps only at line breaks.
   */
  private int _wordWrap = 0;

  public MultiLineLabelUI()
  {
  }

  public void setWordWrap(int columns)
  {
    _wordWrap = columns;
  }

  public int getWordWrap()
  {
    return _wordWrap;
  }

  /**
   * Splits the text at its line breaks and, if set, at the word wrap column.
   */
  protected List getLines(String text)
  {
    ArrayList lines = new ArrayList();
    if (text == null)
      return lines;
    // Splits at CRLF, LF or CR. The limit of -1 keeps trailing empty strings, so "a\n" gives the
    // lines "a" and "" and the label grows by a blank line.
    String[] paragraphs = text.split("\r\n|\n|\r", -1);
    for (int p = 0; p < paragraphs.length; p++)
    {
      // A paragraph that fits is kept as it is, including its own spaces and tabs.
      if (_wordWrap <= 0 || paragraphs[p].length() <= _wordWrap)
      {
        lines.add(paragraphs[p]);
        continue;
      }
      StringBuffer line = new StringBuffer();
      // A longer paragraph is re-split at spaces and tabs, so runs of whitespace become one space.
      // A single word longer than the limit stays whole on its own line.
      StringTokenizer st = new StringTokenizer(paragraphs[p], " \t");
      while (st.hasMoreTokens())
      {
        String word = st.nextToken();
        // With a wrap of 10, "alpha beta gamma" gives "alpha beta", since 5 + 1 + 4 = 10 is not
        // over the limit. Adding "gamma" would make 16, so the line is flushed and "gamma" starts
        // the next one.
        if (line.length() > 0 && line.length() + 1 + word.length() > _wordWrap)
        {
          lines.add(line.toString());
          line.setLength(0);
        }
        if (line.length() > 0)
          line.append(' ');
        line.append(word);
      }
      // Adds the last line, which is empty when the paragraph held only whitespace.
      lines.add(line.toString());
    }
    return lines;
  }

  public Dimension getPreferredSize(JComponent c)
  {
    JLabel label = (JLabel)c;
    FontMetrics fm = label.getFontMetrics(label.getFont());
    List lines = getLines(label.getText());
    int width = 0;
    for (int i = 0; i < lines.size(); i++)
      width = Math.max(width, fm.stringWidth((String)lines.get(i)));
    Insets insets = label.getInsets();
    int iconWidth = 0, iconHeight = 0;
    if (label.getIcon() != null)
    {
      iconWidth = label.getIcon().getIconWidth() + label.getIconTextGap();
      iconHeight = label.getIcon().getIconHeight();
    }
    return new Dimension(width + iconWidth + insets.left + insets.right,
      Math.max(iconHeight, lines.size() * fm.getHeight()) + insets.top + insets.bottom);
  }

  public Dimension getMinimumSize(JComponent c)
  {
    // Making the minimum the same as the preferred size keeps layouts from shrinking the label and
    // cutting off lines.
    return getPreferredSize(c);
  }

  public void paint(Graphics g, JComponent c)
  {
    JLabel label = (JLabel)c;
    g.setFont(label.getFont());
    FontMetrics fm = g.getFontMetrics();
    Insets insets = label.getInsets();
    int x = insets.left;
    int y = insets.top;
    if (label.getIcon() != null)
    {
      label.getIcon().paintIcon(c, g, x, y);
      x += label.getIcon().getIconWidth() + label.getIconTextGap();
    }
    // A disabled label paints its text in a darkened background colour.
    g.setColor(label.isEnabled() ? label.getForeground() : label.getBackground().darker());
    List lines = getLines(label.getText());
    for (int i = 0; i < lines.size(); i++)
    {
      // y moves down one full line first, and the baseline sits a descent above it, so each line
      // fills its own font-height row below the top inset.
      y += fm.getHeight();
      g.drawString((String)lines.get(i), x, y - fm.getDescent());
    }
  }
}
