/*
 * Preferences dialog with two tabs, the download-directory panel and then the HTTP proxy panel.
 * Both are created before init is called, and getTabs returns that same list.
 */
package com.bea.plateng.patch.gui.prefs;

import java.util.ArrayList;

import javax.swing.JFrame;

public class PatchPreferencesDialog
  extends AbstractPreferencesDialog
{
  ArrayList<IPreferencesTab> _panels = new ArrayList();
  
  public PatchPreferencesDialog(JFrame owner, boolean modal)
  {
    super(owner, modal);
    this._panels.add(new DownloadDirPrefsPanel());
    this._panels.add(new HTTPProxyPrefsPanel());
    init();
  }
  
  public ArrayList<IPreferencesTab> getTabs()
  {
    return this._panels;
  }
}
