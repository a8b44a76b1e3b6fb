package com.bea.plateng.patch.gui.menu;

/**
 * Implementer of this interface must be an enum.
 */
public interface MenuDetails
{
  /**
   * toString() supplies the menu text. An entry whose isSeparator() is true becomes a separator,
   * and its other values are not read.
   */
  public char getMnemonic();

  public boolean isEnabled();


  public boolean hasSubMenu();
  public MenuDetails[] getSubMenuItems();

  public boolean isSeparator();
  
  public MenuDetails[] getItems();
}
