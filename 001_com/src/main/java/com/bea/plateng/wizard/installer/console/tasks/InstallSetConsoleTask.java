/*
 * Offers the install-set choices on the console. The choices come from InstallSetHelper, and
 * doBefore returns whatever InstallSetHelper.canSkip returns. doAfter stores the chosen value with
 * InstallSetHelper.setType and then returns that value.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.InstallSetHelper;

import java.util.AbstractList;

public class InstallSetConsoleTask
	extends ChoiceConsoleTask2
    implements InstallSetConsoleTaskProperties
{
	public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		return InstallSetHelper.canSkip(_proxy, _namespace);
	}

	public String doAfter()
	{
		String s = super.doAfter();
		InstallSetHelper.setType(_proxy, _namespace, s);
		return s;
	}

	protected AbstractList getChoices()
	{
		return InstallSetHelper.getChoices(_proxy, _namespace, true);
	}
}
