/*
 * Warns that an earlier JRockit SDK or JRE installation will be removed, and lets the user remove
 * it and exit, remove it and continue, or stop. doBefore reads the installer's flags, including
 * "jrockit.java.plugin" set by the plugin page, and returns true only if an SDK or JRE removal is
 * flagged. execute then shows a three-option dialog, writes the uninstall keys through _iProxy,
 * and moves on with goNext, unless the user chose to stop.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

//
// add remove previous installation
//
public class JRockitPrevInstGuiTask extends AbstractGUITask {
	private boolean _goPrevious = false;
	private JPanel	_panel = null;

	private String		_sdkhome;
	private String		_jrehome;
	private boolean		_rmvsdk = false;
	private boolean		_rmvjre = false;

	public boolean doBefore(IControllerProxy model) {
		super.doBefore(model);

		boolean sdk = true;

		// A missing key counts as an SDK install; "true" means JRE only.
		String tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
		if ( tmp != null ) {
			sdk = ! (new Boolean(tmp)).booleanValue();
		}

		if ( sdk ) {
			tmp = (String)_iProxy.retrieveObject(
					_namespace, "jrockit.remove.previous.sdk.installation");

			if (tmp != null) {
				_rmvsdk = (new Boolean(tmp)).booleanValue();
			}

			if ( _rmvsdk ) {
				_sdkhome = (String)_iProxy.retrieveObject(
					_namespace, "jrockit.previous.sdk.installation");
			}
		}

		boolean pubjre = false;

		tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.java.plugin");

		if ( tmp != null )	{
			pubjre = (new Boolean(tmp)).booleanValue();
		}

		// The public JRE is considered when the plugin was chosen or the install is JRE only; for
		// example, jreonly "true" makes sdk false, so this branch runs whatever the plugin answer
		// is.
		if (pubjre || !sdk) {
			tmp = (String)_iProxy.retrieveObject(
				_namespace, "jrockit.remove.previous.jre.installation");

			if (tmp != null) {
				_rmvjre = (new Boolean(tmp)).booleanValue();
			}

			if ( _rmvjre ) {
				_jrehome = (String)_iProxy.retrieveObject(
					_namespace, "jrockit.previous.jre.installation");
			}
		}

		return (_rmvjre || _rmvsdk);
	}

	public boolean okPrev() { return (true); }

	public boolean okNext() {
		_iProxy.storeObject(
			_namespace, "jrockit.uninstall.jvm", "true");

		_proxy.enablePrevious(true);
		_proxy.enableNext(true);

		return (true);
	}

	public JPanel setupUI(JPanel panel) {
		_panel = panel;
		return (panel);
	}

	public int execute() {
		//
		// OK, we will need to give user a chance to exit the installer if
		// he/she wants
		//

		String options[] =  {
			_proxy.getI18nString(_namespace,"jrockit.uninstall.remove.and.exit"),
			_proxy.getI18nString(_namespace,"jrockit.uninstall.remove.and.reinstall"),
			_proxy.getI18nString(_namespace,"jrockit.uninstall.exit.installer")
		}; 

		// The exit option is the default, so the safest choice is preselected.
		String dftOpt = options[2];

		int choice = GUIHelper.showOptionDialog(
				_panel,
				_proxy.getI18nString(_namespace,"jrockit.uninstall.warning.message"),
				_proxy.getI18nString(_namespace,"jrockit.uninstall.warning.title"), 
				JOptionPane.YES_NO_CANCEL_OPTION, 
				JOptionPane.WARNING_MESSAGE, 
				null, options, dftOpt);

		// The choice index follows the order of the options array; any other value stores nothing
		// and goes on to goNext.
		switch (choice) {
		//
		// 0: remove the previous installation and exit
		//
		case 0:
			_iProxy.storeObject(_namespace, "jrockit.uninstall.jvm", "true");
			_iProxy.storeObject(_namespace, "jrockit.exit.after.uninstall.jvm", "true");
			break;

		//
		// 1: remove the previous installation and continue installing
		// 
		case 1:
			_iProxy.storeObject(_namespace, "jrockit.uninstall.jvm", "true");
			_iProxy.storeObject(_namespace, "jrockit.exit.after.uninstall.jvm", "false");
			break;

		//
		// 2: stop installer and exit
		//
		case 2:
			// goExit is called again every second, and an interrupt just restarts the loop, so
			// this case never reaches goNext.
			while (true) {
				// Always exit the installer
				_iProxy.goExit(_proxy.getI18nString(_namespace,
							"jrockit.uninstall.installation.stopped"),
						false);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
					continue;
				}
			}
		}

		// Both flags are set so that goNext can leave this page.
		_okNext = true;
		_okPrev = true;

		return goNext();
	}
}
