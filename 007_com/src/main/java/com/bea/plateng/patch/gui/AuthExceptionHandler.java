/*
 * Recovers from a failed authentication by logging the shared login manager out, showing the
 * message as an error dialog, asking the current mediator to log in again offline, and returning
 * whether that login succeeded.
 */
package com.bea.plateng.patch.gui;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.patch.PatchLoginManager;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AuthExceptionHandler {
	public static synchronized boolean handleAuthException(JFrame frame,String message) {
 		PatchLoginManager.getInstance().logout();
		GUIHelper.showMessageDialog(frame, message, JOptionPane.ERROR_MESSAGE);
		IMediator mediator = CurrentMediator.getMediator();
		mediator.  login(PatchLoginDialog.LoginSourceEnum.offline,frame); 
		return PatchLoginManager.getInstance().isLoggedIn();
	} 
}
