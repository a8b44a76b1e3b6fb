package com.bea.plateng.common.ui.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;

/**
 * Static helpers to write text onto images.
 */
public class ImageModifier
{
  /**
   * @param name a <code>java.awt.Color</code> constant name (e.g. "white") or a colour code
   *             such as "#336699"
   * @return the colour, or null for an unknown name
   */
  public static Color getColorByName(String name)
  {
    if (name == null)
      return null;
    try
    {
      Field f = Color.class.getField(name.trim());
      return (Color)f.get(null);
    }
    catch (Exception x)
    {
    }
    try
    {
      return Color.decode(name.trim());
    }
    catch (NumberFormatException nfx)
    {
      return null;
    }
  }

  /**
   * Returns a copy of the image with the text drawn on it.
   * @param x left of the text, or -1 to centre it
   * @param y base line of the text, or -1 to centre it
   * @param font the font, or null for the default one
   * @param color the colour, or null for black
   */
  public static Image drawString(Image image, String text, int x, int y, Font font, Color color)
  {
    ImageIcon icon = new ImageIcon(image);
    int w = icon.getIconWidth();
    int h = icon.getIconHeight();
    if (w <= 0 || h <= 0)
      return image;
    BufferedImage copy = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = copy.createGraphics();
    g.drawImage(icon.getImage(), 0, 0, null);
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    if (font != null)
      g.setFont(font);
    g.setColor(color == null ? Color.black : color);
    FontMetrics fm = g.getFontMetrics();
    if (x < 0)
      x = (w - fm.stringWidth(text)) / 2;
    if (y < 0)
      y = (h + fm.getAscent()) / 2;
    g.drawString(text, x, y);
    g.dispose();
    return copy;
  }
}
