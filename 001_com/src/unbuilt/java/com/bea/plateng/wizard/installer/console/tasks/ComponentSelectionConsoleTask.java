/*
 * Shows a component tree in the console, unless the object store's common.installSet is "typical".
 * buildWidget reads the HomeTarget and registers onTreeWidgetLeave for the tree. Leaving with next
 * is refused with a message when nothing is selected or when BEAHomeHelper forbids a WebLogic
 * Portal install. A target with a rollback marks COMPONENTS_CHANGED as "true".
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.gpr.view.console.ConsoleComponentSelectionTree;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;

public class ComponentSelectionConsoleTask
    extends ConsoleInteractTask2
    implements ComponentSelectionConsoleTaskProperties
{
	private HomeTarget _target;
	
    public boolean doBefore( IControllerProxy proxy )
	{
		super.doBefore(proxy);
		// Returning false skips the step, so only a "typical" install set hides the tree.
		return !"typical".equals(_proxy.retrieveObject(_namespace, "common.installSet"));
	}

    public ConsoleWidget buildWidget()
    {
    	_target = (HomeTarget) _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
    	ConsoleWidget w = new ConsoleComponentSelectionTree(_target, _proxy, _namespace);
        // The callback is named by a string, so renaming onTreeWidgetLeave breaks the link.
        getDelegate().setWidgetCallback(w, this, "onTreeWidgetLeave");    	
        return w;
    }

    public boolean onTreeWidgetLeave(ConsoleWidget w, boolean isNext)
    {
		if(isNext){
			if(_target.isSelectionEmpty()){
				setMessage(_proxy.getI18nString(_namespace, "ComponentSelectionConsoleTask.dialog.error.emptySelection"));
				// Returning false keeps the user on the tree with the message shown.
				return false;
			}
			if(BEAHomeHelper.isProductInstallForbidden(_target, "WebLogic Portal")){
				String errmsg = _proxy.getI18nString(_namespace, "portal.install.and.detection.warning.message.text");
				setMessage(errmsg);
				return false;
			}
			if(_target.hasRollback()){
            	_proxy.storeObject(_namespace, "COMPONENTS_CHANGED", "true");				
			}
		}
        return true;
    }  
	
}
