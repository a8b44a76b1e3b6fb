/*
 * Lists the top-level menus, all of which open submenus. Labels, mnemonics and enabled flags come
 * from resource keys prefixed with "mainMenu.". getSubMenuItems reads the
 * "flag.enable.back.end.comm" resource each time it is called. When the flag is on, each menu
 * returns every value of its own enum. When it is off, the File and Patches menus return their
 * reduced lists and service_packs gets no items. getDisableBackEndValues offers the matching
 * top-level list, which omits service_packs.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * This class represents the items in the main menu.
 */
public enum MainMenu implements MenuDetails
{
   file                 (),
   patches              (),
   service_packs        (),
   help                 (),
   ;
   
   final static String PREFIX = "mainMenu.";
   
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
      // Every top-level entry opens a submenu.
      return true;
   }

   public MenuDetails[] getSubMenuItems()
   {
      MenuDetails[] menuDetails = null;

      // Boolean.valueOf yields true only for the text "true", ignoring case; any other text, or
      // null, takes the reduced branch.
      if (Boolean.valueOf(ResourceBundleManager.getString("flag.enable.back.end.comm")))
      {
         switch (this)
         {
            case file:
               menuDetails = FileMenu.values();
            break;
            case patches:
               menuDetails = PatchesMenu.values();
            break;
            case service_packs:
               menuDetails = ServicePackMenu.values();
            break;
            case help:
               menuDetails = HelpMenu.values();
            break;
         }
      }
      else
      {
         // service_packs has no case here, so it returns null while the flag is off.
         switch (this)
         {
            case file:
               menuDetails = FileMenu.getDisableBackEndValues();
               break;
            case patches:
               menuDetails = PatchesMenu.getDisableBackEndValues();
               break;
            case help:
               menuDetails = HelpMenu.values();
               break;
         }
      }
      
      return menuDetails;
   }

   public MenuDetails[] getItems()
   {
      return MainMenu.values();
   }
   
   public boolean isSeparator()
   {
      return false;
   }
   
   public static MainMenu[] getDisableBackEndValues()
   {
      // Leaves out service_packs, which has no items when the back end is disabled.
      return new MainMenu[] {file, patches, help};
   }
}
