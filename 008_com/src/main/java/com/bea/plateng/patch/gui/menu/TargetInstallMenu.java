/*
 * Describes a one-entry target-install menu; find_bea_home reads its label, mnemonic and enabled
 * flag from the key targetInstallMenu.find_bea_home, adding the .mnemonic or .enabled suffix for
 * the last two.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

public enum TargetInstallMenu implements MenuDetails
{
  find_bea_home;
  
  static final String PREFIX = "targetInstallMenu.";
  
  private TargetInstallMenu() {}
  
  public String toString()
  {
    return ResourceBundleManager.getString("targetInstallMenu." + name());
  }
  
  public char getMnemonic()
  {
    return MenuHelper.getMnemonic("targetInstallMenu." + name() + ".mnemonic");
  }
  
  public boolean isEnabled()
  {
    return MenuHelper.isEnabled("targetInstallMenu." + name() + ".enabled");
  }
  
  public boolean hasSubMenu()
  {
    return false;
  }
  
  public MenuDetails[] getSubMenuItems()
  {
    return null;
  }
  
  public boolean isSeparator()
  {
    // With a single entry that is not a divider, no constant is a separator.
    return false;
  }
  
  public MenuDetails[] getItems()
  {
    return values();
  }
}
