/*
 * Undecorated window that shows an image above a one-line status. It is packed to its content and
 * centred on screen when built, and setStatus updates the status text and repaints it at once.
 */
package com.bea.plateng.common.ui.gui;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Splash window with an image (a class path resource) and a status line below it.
 */
public class Splash extends JWindow
{
  /**
   * A single space gives the status label a height, so pack reserves its row before any status is
   * set.
   */
  private JLabel _status = new JLabel(" ");

  public Splash(String imageResource)
  {
    // The image is looked up through the class loader, so the name is a path from the class-path
    // root; a missing image gives an empty label.
    URL url = Splash.class.getClassLoader().getResource(imageResource);
    JLabel image = (url == null) ? new JLabel() : new JLabel(new ImageIcon(url));
    _status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(image, BorderLayout.CENTER);
    getContentPane().add(_status, BorderLayout.SOUTH);
    pack();
    GUIUtilities.centerOnScreen(this);
  }

  public void setStatus(String status)
  {
    _status.setText(status);
    // Repaints right away instead of queueing a repaint, so the text shows even when the caller
    // holds the event thread.
    _status.paintImmediately(_status.getVisibleRect());
  }
}
