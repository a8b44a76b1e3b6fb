package com.bea.plateng.common.ui.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel painting an image, either at its own size in the top left corner or
 * scaled to the panel.
 */
public class ImagePanel extends JPanel
{
  private Image _image = null;
  private boolean _scale = false;

  public ImagePanel(Image image, boolean scale)
  {
    _scale = scale;
    setImage(image);
  }

  public void setImage(Image image)
  {
    _image = image;
    if (image != null)
    {
      int w = image.getWidth(this);
      int h = image.getHeight(this);
      if (w > 0 && h > 0)
        setPreferredSize(new Dimension(w, h));
    }
    repaint();
  }

  public Image getImage()
  {
    return _image;
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (_image == null)
      return;
    if (_scale)
      g.drawImage(_image, 0, 0, getWidth(), getHeight(), this);
    else
      g.drawImage(_image, 0, 0, this);
  }
}
