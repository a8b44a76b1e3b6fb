package com.bea.plateng.common.ui.gui;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A borderless window showing an image in the middle of the screen.
 */
public class SplashWindow
{
  /**
   * Shows the image (once loaded) and returns its window; the caller disposes it.
   * @return the window, or null if the image could not be loaded.
   */
  public static Window splash(Image image)
  {
    ImageIcon icon = new ImageIcon(image);
    if (icon.getImageLoadStatus() != MediaTracker.COMPLETE || icon.getIconWidth() <= 0)
      return null;
    JWindow window = new JWindow();
    window.getContentPane().add(new JLabel(icon));
    window.pack();
    GUIUtilities.centerOnScreen(window);
    window.setVisible(true);
    return window;
  }
}
