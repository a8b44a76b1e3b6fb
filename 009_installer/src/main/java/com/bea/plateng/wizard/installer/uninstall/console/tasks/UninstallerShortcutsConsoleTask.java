/*
 * Console wizard step that removes shortcuts. doBefore localizes the configured title and message.
 * setupUI shows them on a new panel and disables input. execute hands the wizard proxy and this
 * task's namespace to UninstallHelper.uninstallShortcuts, then advances or exits. doAfter turns
 * input back on. The text shown depends on doBefore having run after the setters and before
 * setupUI.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;

public class UninstallerShortcutsConsoleTask extends AbstractConsoleTask implements UninstallerShortcutsConsoleTaskProperties {
	private final Log _logger = LogFactory.getLog(UninstallerShortcutsConsoleTask.class);
	ConsoleLabel	_titleLabel;
	String _title = null;
	String _message = null;
	private ConsoleWrappingLabel _msgLabel = null;
	String _nextText = null;
	String _prevText = null;
	boolean _next = true;
	boolean _prev = true;

	ConsolePanel _taskPanel = null;  //my content panel

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
    	// A missing or empty message is stored as null so no label is built. Otherwise it is
    	// replaced by the proxy's i18n substitution within _namespace.
    	if ( (null == _message) || _message.equals("")) {
        	_logger.warn("Message not set!");
            	_message = null;
    		}
		else {
	    	_message = _proxy.subI18nString(_namespace, _message);
		}
	    if ( (null == _title) || _title.equals("")) {
	        _logger.warn("Title not set!");
	        _title = null;
	    }
		else {
	    	_title = _proxy.subI18nString(_namespace, _title);
		}
	    return true;
	}

	public ConsolePanel setupUI(final ConsolePanel panel) {
		_taskPanel = new ConsolePanel();

		if (_title != null) {
			_titleLabel = new ConsoleLabel(_title);
			_taskPanel.add(_titleLabel);
			_taskPanel.add(new ConsoleLabel("\n"));
		}

		if (_message != null) {
			_msgLabel = new ConsoleWrappingLabel(_message);
			_taskPanel.add(_msgLabel);
			_taskPanel.add(new ConsoleLabel("\n"));
		}

        	// Input is disabled for the duration of the removal and restored only in doAfter.
        	_proxy.enableInput(false);
		return _taskPanel;
	}

	public int execute() {
        	try {
            		UninstallHelper.uninstallShortcuts(_iProxy, _namespace);
        	} catch (Exception ex) {
            		_logger.fatal("Unable to uninstall files", ex);
            		// On any exception the failure is logged as fatal, and goExit ends the wizard
            		// with the localized error message and code -1. In that case Next is never
            		// enabled.
            		return goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
        	}

		_proxy.enableNext(true);
		return goNext(true);
	}
   
   
    	// **************************************************************
	// startup properties
    	public void setMessage(String msg) {
        	_message = msg;
    	}
    	public void setTitle(String title) {
        	_title = title;
	}
	public void setNext(String next) {
        	// Clears the flag only for a case-insensitive "false"; other values leave it true, and
        	// null throws NullPointerException.
        	if ( next.equalsIgnoreCase("false") ) {
            		_next = false;
        	}
    	}
    	public void setPrev(String prev) {
        	if (prev.equalsIgnoreCase("false")) {
            		_prev = false;
        	}
    	}
    	public String doAfter() {
        	_proxy.enableInput(true);
        	return "";
    	}
}
