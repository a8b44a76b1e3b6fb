/*
 * Draws a one-pixel frame around a component, with a filled title bar across the top that carries
 * the title text. The bar's height is the title font's line height plus padding, and
 * getBorderInsets reserves that height so the component's content starts below the bar. The font
 * and colours default to look-and-feel values from UIManager, with fixed fallbacks, and the
 * setters change them for later paints.
 */
package com.bea.plateng.common.ui.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A line border with a small title bar on top, like the frame of a mini window.
 */
public class MiniFrameBorder implements Border
{
  /**
   * Pixels above and below the title text inside the bar, so the bar is the font height plus 6.
   */
  private static final int PAD = 3;

  private String _title = "";
  private Font _titleFont = null;
  private Color _titleTextColor = null;
  private Color _barColor = null;
  private Color _lineColor = null;

  public MiniFrameBorder(String title)
  {
    setTitleText(title);
    // Uses a bold form of the look-and-feel label font, or a bold 12-point Dialog font when the
    // look and feel has none.
    _titleFont = UIManager.getFont("Label.font");
    if (_titleFont == null)
      _titleFont = new Font("Dialog", Font.BOLD, 12);
    else
      _titleFont = _titleFont.deriveFont(Font.BOLD);
    _titleTextColor = Color.white;
    _barColor = UIManager.getColor("textHighlight");
    if (_barColor == null)
      _barColor = new Color(0x33, 0x66, 0x99);
    // The frame line is derived once, here, from the bar colour.
    _lineColor = _barColor.darker();
  }

  public void setTitleText(String title)
  {
    // A null title is stored as empty so drawString never gets null.
    _title = (title == null) ? "" : title;
  }

  public String getTitleText()
  {
    return _title;
  }

  public void setTitleFont(Font font)
  {
    if (font != null)
      _titleFont = font;
  }

  public Font getTitleFont()
  {
    return _titleFont;
  }

  public void setTitleTextColor(Color color)
  {
    _titleTextColor = color;
  }

  private int getBarHeight(Component c)
  {
    FontMetrics fm = c.getFontMetrics(_titleFont);
    // For example, a font line height of 15 gives a bar of 15 + 2 * 3 = 21 pixels.
    return fm.getHeight() + 2 * PAD;
  }

  public Insets getBorderInsets(Component c)
  {
    // The top inset of bar + 1 matches the bar + 1 rows filled in paintBorder; the other sides
    // leave room for the one-pixel frame line.
    return new Insets(getBarHeight(c) + 1, 1, 1, 1);
  }

  public boolean isBorderOpaque()
  {
    return true;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    int bar = getBarHeight(c);
    Color old = g.getColor();
    Font oldFont = g.getFont();
    g.setColor(_barColor);
    // The bar is filled before the outline is drawn, so the outline stays visible along the bar's
    // edges.
    g.fillRect(x, y, width, bar + 1);
    g.setColor(_lineColor);
    g.drawRect(x, y, width - 1, height - 1);
    g.setFont(_titleFont);
    g.setColor(_titleTextColor);
    FontMetrics fm = g.getFontMetrics();
    // The baseline sits at PAD plus the ascent, so the top of the text is PAD pixels below the top
    // of the bar.
    g.drawString(_title, x + PAD + 2, y + PAD + fm.getAscent());
    // Restores the font and colour because the same Graphics is used for the rest of the
    // component's painting.
    g.setFont(oldFont);
    g.setColor(old);
  }
}
