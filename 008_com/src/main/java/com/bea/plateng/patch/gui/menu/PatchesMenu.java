/*
 * Lists the Patches menu entries in display order. Text, mnemonic and enabled state come from
 * resource keys beginning with "patchesMenu.", and the three separator constants serve as
 * dividers. Only patch_profiles opens a submenu, whose entries come from PatchProfilesMenu.
 * getDisableBackEndValues supplies the shorter list that MainMenu shows when back-end
 * communication is off.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

public enum PatchesMenu implements MenuDetails
{
   /**
    * getItems returns values(), so the order declared here is the order shown.
    */
   access_private       (),
   separator1           (),
   patch_profiles       (true),
   separator2           (),
   start_script_editor  (),
   separator3           (),
   refresh_view         (),
   ;
   
   final static String PREFIX = "patchesMenu.";

   /**
    * False unless the boolean constructor is used, as it is for patch_profiles.
    */
   private boolean _hasSubMenu = false;
   
   private PatchesMenu()
   {
   }

   private PatchesMenu(boolean hasSubMenu)
   {
      _hasSubMenu = hasSubMenu;
   }

   public String toString()
   {
      return ResourceBundleManager.getString(PREFIX + name());
   }

   public char getMnemonic()
   {
      return MenuHelper.getMnemonic(PREFIX + name() + ".mnemonic");
   }

   public boolean isEnabled()
   {
      return MenuHelper.isEnabled(PREFIX + name() + ".enabled");
   }

   public boolean hasSubMenu()
   {
      return _hasSubMenu;
   }
   
   public MenuDetails[] getSubMenuItems()
   {
      // Remains null for any entry other than patch_profiles.
      MenuDetails[] menuDetails = null;

      switch (this)
      {
         case patch_profiles:
         {
            menuDetails = PatchProfilesMenu.values();
            break;
         }
      }
      
      return menuDetails;
   }

   public MenuDetails[] getItems()
   {
      return PatchesMenu.values();
   }

   public boolean isSeparator()
   {
      return (this == separator1 || this == separator2 || this == separator3);
   }
   
   public static PatchesMenu[] getDisableBackEndValues()
   {
      // Omits access_private and the first separator, so the reduced menu opens at patch_profiles.
      return new PatchesMenu[]{patch_profiles, separator2, start_script_editor,
            separator3, refresh_view};
   }
}
