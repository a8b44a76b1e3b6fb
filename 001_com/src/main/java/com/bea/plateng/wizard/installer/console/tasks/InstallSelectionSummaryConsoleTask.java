/*
 * Shows a console summary of what is about to be installed. doBefore reads the home target and the
 * JVM list from the controller proxy under the task namespace. buildWidget then passes both,
 * together with the proxy, to an InstallSelectionSummaryTree, so it relies on doBefore having run
 * first.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.gpr.view.console.InstallSelectionSummaryTree;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;

import java.util.List;

public class InstallSelectionSummaryConsoleTask
	extends ConsoleInteractTask2
	implements InstallSelectionSummaryConsoleTaskProperties
{
	private static Log _log
	    = LogFactory.getLog(InstallSelectionSummaryConsoleTask.class);

	private HomeTarget _homeTarget;
	private IControllerProxy _proxy;
	private List _jvms;


    public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		_proxy = proxy;
		_homeTarget = (HomeTarget)_proxy.
		    retrieveObject(_namespace, "BEAHOME_TARGET");
		// If BEAHOME_TARGET is missing, the task logs a warning and doBefore returns false before
		// it reads the JVM list.
		if (_homeTarget == null) {
			_log.warn("HomeTarget not found!");
			return false;
		}

		_jvms = JVMInstallHelper.getJVMs(_proxy, _namespace);
		// A null JVM list is only logged, and it is still passed to the summary tree as null.
		if (_jvms == null) {
			_log.warn("Could not get list of JVMTargets!");
		}

		return true;
	}

    public ConsoleWidget buildWidget()
	{
		return new InstallSelectionSummaryTree(
		    _homeTarget, _jvms, _proxy, _namespace
		);
	}
}
