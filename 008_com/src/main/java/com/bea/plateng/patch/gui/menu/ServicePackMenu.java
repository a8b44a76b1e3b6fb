/*
 * Describes a one-entry service-pack menu whose label, mnemonic and enabled flag come from
 * resource keys built from servicePackMenu. and the constant name, such as
 * servicePackMenu.update.enabled.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

public enum ServicePackMenu implements MenuDetails
{
  update;
  
  static final String PREFIX = "servicePackMenu.";
  
  private ServicePackMenu() {}
  
  public String toString()
  {
    return ResourceBundleManager.getString("servicePackMenu." + name());
  }
  
  public char getMnemonic()
  {
    return MenuHelper.getMnemonic("servicePackMenu." + name() + ".mnemonic");
  }
  
  public boolean isEnabled()
  {
    return MenuHelper.isEnabled("servicePackMenu." + name() + ".enabled");
  }
  
  public boolean hasSubMenu()
  {
    // No entry opens a submenu, so getSubMenuItems returns null rather than an array.
    return false;
  }
  
  public MenuDetails[] getSubMenuItems()
  {
    return null;
  }
  
  public boolean isSeparator()
  {
    return false;
  }
  
  public MenuDetails[] getItems()
  {
    return values();
  }
}
