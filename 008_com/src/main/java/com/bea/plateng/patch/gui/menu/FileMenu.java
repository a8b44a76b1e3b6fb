/*
 * Lists the File menu entries in display order. The label, mnemonic and enabled flag for each
 * entry come from resource keys built from "fileMenu." plus the constant name, and the three
 * separator constants serve as dividers. Only target_install opens a submenu, which
 * TargetInstallMenu fills. The login label switches to an override key while a user is logged in.
 * getDisableBackEndValues returns the shorter list that MainMenu uses when back-end communication
 * is off.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchLoginManager;

/**
 * This class represents the items in the File Menu.
 */
public enum FileMenu implements MenuDetails
{
   /**
    * Declaration order is the menu order, since getItems returns values().
    */
   login                (),
   separator1           (),
   target_install       (true),
   separator2           (),
   preferences          (),
   separator3           (),
   exit                 (),
   ;
   
   static final String PREFIX = "fileMenu.";
   
   /**
    * Defaults to false; only the boolean constructor sets it.
    */
   private boolean _hasSubMenu = false;
   
   private FileMenu()
   {
   }
   
   private FileMenu(boolean hasSubMenu)
   {
      _hasSubMenu = hasSubMenu;
   }
   
   public String toString()
   {
      String str = ResourceBundleManager.getString(PREFIX + name());
      // While logged in, the login entry reads the ".override" key instead of its normal label.
      if (this == login && PatchLoginManager.getInstance().isLoggedIn())
      {
         str = ResourceBundleManager.getString(PREFIX + name() + ".override");
      }
      return str;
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
      // Stays null for every entry except target_install.
      MenuDetails[] menuDetails = null;

      switch (this)
      {
         case target_install:
         {
            menuDetails = TargetInstallMenu.values();
            break;
         }
      }
      
      return menuDetails;
   }

   public MenuDetails[] getItems()
   {
      return FileMenu.values();
   }

   public boolean isSeparator()
   {
      return (this == separator1 || this == separator2 || this == separator3);
   }

   public static FileMenu[] getDisableBackEndValues()
   {
      // Omits login and the first separator, so the list starts at target_install.
      return new FileMenu[] { target_install, separator2, preferences,
            separator3, exit };
   }

}
