/*
 * Describes the patch-profile menu's four entries, whose label, mnemonic and enabled flag come
 * from resource keys such as patchProfileMenu.new_profile.mnemonic. The separator constant marks a
 * divider between the two profile actions and save_snapshot.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

public enum PatchProfilesMenu implements MenuDetails
{
  new_profile, 
  delete_profile, 
  separator, 
  save_snapshot;
  
  static final String PREFIX = "patchProfileMenu.";
  
  private PatchProfilesMenu() {}
  
  public String toString()
  {
    return ResourceBundleManager.getString("patchProfileMenu." + name());
  }
  
  public char getMnemonic()
  {
    return MenuHelper.getMnemonic("patchProfileMenu." + name() + ".mnemonic");
  }
  
  public boolean isEnabled()
  {
    return MenuHelper.isEnabled("patchProfileMenu." + name() + ".enabled");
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
    return this == separator;
  }
  
  public MenuDetails[] getItems()
  {
    // Any constant returns all four entries in declaration order.
    return values();
  }
}
