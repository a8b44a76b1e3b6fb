/*
 * Contract for an action listener that also shows, hides, refreshes and disposes a window,
 * supplies a help directory, and starts login or a patch-tool update.
 */
package com.bea.plateng.patch.gui;

import java.awt.event.ActionListener;

import javax.swing.JFrame;

public interface IMediator extends ActionListener {
	public void    dispose();
	public void    setVisible(boolean b) ;
	public boolean isShowing();
	public String  getHelpDir();
	public void    refresh();	
	public void    login(PatchLoginDialog.LoginSourceEnum src,JFrame  jframe );
	public void    login(PatchLoginDialog.LoginSourceEnum src );
	public void    updatePatchTool();
}
