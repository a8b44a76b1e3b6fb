/*
 * A label that shows or hides the component registered with setLabelFor each time it is clicked,
 * switching between the look-and-feel tree expanded and collapsed icons to match.
 */
package com.bea.plateng.patch.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class SectionLabel extends JLabel
{
  Icon _expandedIcon = (Icon) UIManager.get("Tree.expandedIcon");
  Icon _collapsedIcon = (Icon) UIManager.get("Tree.collapsedIcon");

  public SectionLabel(String text, boolean expanded)
  {
    super(text);

    setIcon(expanded ? _expandedIcon : _collapsedIcon);

    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // setLabelFor must have been given a JComponent before the first click, since the result
        // is cast and used directly.
        JComponent component = (JComponent) getLabelFor();

        // The icon is chosen from the state before the toggle, so a visible component gets the
        // collapsed icon as it is hidden.
        setIcon(component.isVisible() ? _collapsedIcon : _expandedIcon);

        component.setVisible(!component.isVisible());
      }
    });
  }
}
