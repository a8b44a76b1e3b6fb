/*
 * Describes the help menu's three entries; each looks up its label, mnemonic and enabled flag from
 * resource keys built as helpMenu. plus the constant name, with .mnemonic or .enabled appended.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

public enum HelpMenu implements MenuDetails
{
  help, 
  separator, 
  about;
  
  static final String PREFIX = "helpMenu.";
  
  private HelpMenu() {}
  
  public String toString()
  {
    return ResourceBundleManager.getString("helpMenu." + name());
  }
  
  public char getMnemonic()
  {
    return MenuHelper.getMnemonic("helpMenu." + name() + ".mnemonic");
  }
  
  public boolean isEnabled()
  {
    return MenuHelper.isEnabled("helpMenu." + name() + ".enabled");
  }
  
  public boolean hasSubMenu()
  {
    return false;
  }
  
  public MenuDetails[] getSubMenuItems()
  {
    return null;
  }
  
  public MenuDetails[] getItems()
  {
    // Any constant returns the whole menu in declaration order.
    return values();
  }
  
  public boolean isSeparator()
  {
    return this == separator;
  }
}
