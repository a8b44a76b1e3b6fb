/*
 * Asks on the console for a directory, checks it with an IsoDirValidator, and stores the accepted
 * path in the proxy under ISO_DIR. doBefore creates the validator and reads the starting path.
 * buildWidget shows either the validator's error or a text input, and every edit in that input is
 * copied into _isoDir. Leaving with next runs onLeave, which can swap in a warning confirmation
 * widget; if the user goes back from that warning, onConfirmWidgetLeave puts the saved input
 * widget back.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;
import com.bea.plateng.wizard.installer.helpers.IsoDirValidator;

import java.text.MessageFormat;

public class IsoDirChooserConsoleTask extends ConsoleInteractTask2
	implements IsoDirChooserConsoleTaskProperties
{
	private IsoDirValidator _validator;
	private ConsoleWidget _preConfWidget;
	private TextConsoleWidget _confWidget;
	/**
	 * Holds the current path. doBefore sets it from IsoCreationHelper, and every setText on the
	 * input widget overwrites it.
	 */
	private String _isoDir;
	
    public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		_validator = new IsoDirValidator(_namespace, _iProxy);
		_isoDir = IsoCreationHelper.getIsoDir(_proxy, _namespace);
		return true;
	}

    public ConsoleWidget buildWidget()
	{
		setEnableNext(String.valueOf(true));
			
		// If the validator already reports errors before any input, next is disabled and only the
		// error text is shown.
		if (_validator.hasErrors()) {
			setEnableNext(String.valueOf(false));
			return new LabelConsoleWidget(_validator.getErrorMsg());
		}
		
		setTitle("IsoDirChooserTask.panel.title.choose.text");

		String msg = constructInfoMessage();

		ConsoleWidget w = buildTextInputWidget(msg);

		// The input widget's leave events go to onLeave below.
		getDelegate().setWidgetCallback(w, this, "onLeave");
			
		return w;
	}
	
	private String constructInfoMessage() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append(
		    MessageFormat.format(
		        _proxy.subI18nString(_namespace,
									"IsoDirChooserTask.dir.beahome.text"), 
				(String)_proxy.retrieveObject(_namespace, "BEAHOME")
			)
		).append('\n').append('\n');	
		
		sb.append(
		    _proxy.subI18nString(_namespace, "IsoDirChooserTask.dirs.title.text")
		).append('\n').append('\n');	

		if (_proxy.getString(_namespace, "install.type").equals("MAINT")) {
			sb.append('\n').append(
			    _proxy.subI18nString(
				    _namespace, "IsoDirChooserTask.dialog.upgrade.text"
				)
			).append('\n');			
		}

		return sb.toString();
	}
		
	private ConsoleWidget buildTextInputWidget(final String msg)
	{
		final String title = _proxy.subI18nString(_namespace, 
												 "IsoDirChooserTask.dirs.product.prompt");
		// The widget shows the info message followed by the input prompt. Its setText override
		// keeps _isoDir in step with what the user types.
		TextInputConsoleWidget w = new TextInputConsoleWidget(title, _isoDir) {
				public String getContent() {
					return (msg == null ? super.getContent() : msg + "\n" + super.getContent());
				}

			public void setText(String t) {
				_isoDir = t;
				super.setText(t);
			}
		};
		if (_isoDir != null) w.setText(_isoDir);
		return w;
	}

    private TextConsoleWidget getConfWidget(String msg)
	{
		// The widget is created once and reused; only its text changes for each warning.
		if (_confWidget == null) {				
			_confWidget = new TextConsoleWidget(
			    _proxy.getI18nString(_namespace, "common.warn"), null
			);			
			getDelegate().setWidgetCallback(
			    _confWidget, this, "onConfirmWidgetLeave"
			);			
		}
			
		_confWidget.setText(msg);
			
		return _confWidget;
	}
		
    public boolean onLeave(ConsoleWidget w, boolean isNext)
	{
		// Going back skips validation entirely.
		if (!isNext) return true;

		_validator.validateIsoDir(_isoDir);
			
		if (_validator.hasErrors()) {
			setMessage(_validator.getErrorMsg());
			return false;
		} else if (_validator.hasWarnings()) {
			// The input widget is popped and saved so that onConfirmWidgetLeave can restore it.
			// The space check and the ISO_DIR store still run after the warning widget is pushed.
			_preConfWidget = getDelegate().popWidget();
			pushWidget(getConfWidget(_validator.getWarningMsg()), false, false);
		}

		if (!_validator.checkSpace(_isoDir)) {
			setMessage(_validator.getErrorMsg());
			return false;
		}
			
		_proxy.storeObject(_namespace, "ISO_DIR", _isoDir);
			
		return true;
	}
		
    public boolean onConfirmWidgetLeave(ConsoleWidget w, boolean isNext)
	{
		// Going back from the warning restores the saved input widget; going next just leaves.
		if (!isNext) {
			getDelegate().popWidget();
			pushWidget(_preConfWidget, true, false);
		}
			
		return true;
	}
}
