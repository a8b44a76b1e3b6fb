/*
 * Silent uninstall step that saves the uninstall information, writes the home, records the action
 * in the uninstall log and updates the inventory, in that order. Any exception escaping these
 * steps ends the wizard through goExit with the localized fatal-error message and code -1.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

import com.bea.cie.oui.OUIFactory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class SilentUninstallBeaRegistryTask
				extends AbstractSilentTask
				implements SilentUninstallBeaRegistryTaskProperties
{

	private static final Log _log = LogFactory.getLog( SilentUninstallBeaRegistryTask.class );

	public int execute()
	{
		try
		{
			UninstallHelper.save();
			BEAHomeHelper.writeHome( _iProxy, _namespace );
			UninstallHelper.addActionInfoToUninstallLog();
			updateInventory();
		}
		catch( Exception ex )
		{
			_log.fatal( "Unable to save uninstall information.", ex );
			return goExit(_iProxy.getI18nString( _namespace, "InstallFiles.dialog.fatal.error" ), 
				       -1,
				       false);
		}
		return goNext( true );
	}

	/**
	 * Errors from the inventory call are caught here and only logged, so they do not reach
	 * execute's fatal exit. A missing BEAHOME entry skips the update.
	 */
	private void updateInventory()
	{
		_log.debug("updateInventory >>");

		Object homeObject = _iProxy.retrieveObject(_namespace, "BEAHOME");
		if(homeObject != null)
		{
			File home = new File((String) homeObject);

			OUIFactory oui = OUIFactory.getFactory();
			try
			{
				oui.getInventory().updateInventory(home, "MW_HOME");
			}
			catch(Exception e)
			{
				_log.warn("Updating Oracle Inventory:", e);
			}
		}
		else
		{
			_log.warn("BEAHOME not found in Object Store. Oracle inventory not being updated.");
		}
		_log.debug("updateInventory <<");
	}

}
