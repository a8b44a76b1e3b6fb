/*
 * Contract for one tab of a preferences dialog: it supplies its title, icon, tooltip and
 * component, and loads, validates and stores values against shared PatchPreferences.
 */
package com.bea.plateng.patch.gui.prefs;

import com.bea.plateng.patch.PatchPreferences;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface IPreferencesTab
{
    public String getTitle();
    public JComponent getGUIComponent();
    public Icon getIcon();
    public String getToolTip();
    public boolean validateBeforeSaving( PatchPreferences prefs );
    public void storePreferences( PatchPreferences prefs );
    public void resetUI( PatchPreferences prefs );
}
