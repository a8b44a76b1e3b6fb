/*
 * Builds Swing menu bars and menus from trees of MenuDetails. Each node supplies its label through
 * toString, along with its mnemonic and its enabled flag, and every menu and item gets the same
 * mediator as its action listener. The MenuDetails of each menu and item is stored under the
 * client property "menuEnum", so the mediator can tell which entry fired. Child entries are also
 * recorded in a static map, so a caller can later look up the JMenuItem for a MenuDetails, but the
 * top-level menus added by makeMenuBar are not recorded.
 */
package com.bea.plateng.patch.gui.menu;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.gui.IMediator;

import java.awt.Font;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuHelper
{
  /**
   * Shared by every menu built in the process, so a MenuDetails built a second time replaces the
   * earlier item.
   */
  private static HashMap<MenuDetails, JMenuItem> menuDetailsToJMenuItemHM = new HashMap<MenuDetails, JMenuItem>();
  // font used for all menus and menu items
  private static Font arielFont = new Font("Ariel", Font.PLAIN, 11);
  
  public static char getMnemonic(String key)
  {
    // A space is returned when the resource value is null or empty.
    char c = ' ';
    
    String value = ResourceBundleManager.getString(key);
    if (value != null && value.length() > 0)
    {
      c = value.charAt(0);
    }
    
    return c;
  }

  public static boolean isEnabled(String key)
  {
    // The result is true only for the value "true" in any letter case; a null or any other value
    // gives false.
    return Boolean.valueOf(ResourceBundleManager.getString(key));
  }

  public static JMenuBar makeMenuBar(IMediator mediator, MenuDetails[] menuDetails)
  {
    JMenuBar menuBar = new JMenuBar();
    for (MenuDetails md: menuDetails)
    {
      menuBar.add(makeMenu(mediator, md));
    }
    
    return menuBar;
  }
  
  public static JMenu makeMenu(IMediator mediator, MenuDetails menuDetails)
  {
    JMenu menu = new JMenu(menuDetails.toString());
    menu.setMnemonic(menuDetails.getMnemonic());
    menu.setEnabled(menuDetails.isEnabled()); 
    menu.addActionListener(mediator);
    menu.putClientProperty("menuEnum", menuDetails);
    menu.setFont(arielFont);
    if (menuDetails.hasSubMenu())
    {
      for (MenuDetails md: menuDetails.getSubMenuItems())
      {
        if (md.isSeparator())
        {
          menu.addSeparator();
        }
        else
        {
          // Nested submenus are built recursively and then receive the same settings as plain
          // items.
          JMenuItem item = (md.hasSubMenu()) ? makeMenu(mediator, md) : new JMenuItem(md.toString());
          menuDetailsToJMenuItemHM.put(md, item);
          item.setEnabled(md.isEnabled()); 
          item.setMnemonic(md.getMnemonic());
          item.addActionListener(mediator);
          item.putClientProperty("menuEnum", md);
          item.setFont(arielFont);
          menu.add(item);
        }
      }
    }

    return menu;
  }

  public static JMenuItem getJMenuItemForMenuDetails(MenuDetails md)
  {
    // Returns null for top-level menus, for separators and for entries that have not been built
    // yet.
    return menuDetailsToJMenuItemHM.get(md);
  }
}
