/*
 * Shows license text on the console with accept and reject prompts; accept calls goNext and reject
 * calls goExit. The text comes from LicenseAgreementHelper for the proxy's locale and namespace.
 * If a string has been given through setText, it is passed on to the helper.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.console.ConsolePrompt;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.LicenseAgreementHelper;

public class LicenseAgreementConsoleTask extends ConsoleInteractTask2
	implements LicenseAgreementConsoleTaskProperties
{
	private String _text = null;
	
    public void setText(String text) 
	{
		_text = text;
	}
	
	public ConsoleWidget buildWidget()
	{ 
		// A null text selects the helper overload that takes no text argument.
		if (_text == null) {
			return new LicenseTextConsoleWidget();
		} else {
			return new LicenseTextConsoleWidget(_text);
		}
	}

	private class LicenseTextConsoleWidget	extends TextConsoleWidget
	{

		public LicenseTextConsoleWidget() 
		{
			super(null, LicenseAgreementHelper.getLicenseText(
			        _proxy.getLocale(), _namespace)
			);
			buildInteraction();
		}

		public LicenseTextConsoleWidget(String text) 
		{
			super(null, 
			      LicenseAgreementHelper.getLicenseText(_proxy.getLocale(), _namespace, text)
			);
			buildInteraction();
		}
	
		public Tree createPromptTree() 
		{
			// The root prompt only groups the two choices that are added below as its children.
			Tree root = new GeneralTree(new ConsolePrompt(
			    0, "Main"));
			
			// now add some fixed button options
			ConsolePrompt accept = new ConsolePrompt(0,
					    _proxy.getI18nString(_namespace, "LicenseAgreementConsoleTask.accept")) {
				public void enter(boolean down) { goNext(); }
			};
			
			root.addSubtree(new GeneralTree(accept));
			
			ConsolePrompt reject = new ConsolePrompt(0,
					    _proxy.getI18nString(_namespace, "LicenseAgreementConsoleTask.reject")) {
				// Rejecting calls goExit, not a step back.
				public void enter(boolean down) { goExit(); }
			};
			
			root.addSubtree(new GeneralTree(reject));
			
			return root;
		}
	}	
}
