/*
 * Console wizard step that shows a localized title and message and then moves forward without
 * removing anything itself. doBefore translates the configured text. setupUI lays it out on a
 * fresh panel and disables input. execute resets the buttons and calls goNext. doAfter re-enables
 * input and returns an empty string.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;

public class UninstallerSetupConsoleTask extends AbstractConsoleTask implements UninstallerSetupConsoleTaskProperties {
	private final Log _logger = LogFactory.getLog(UninstallerSetupConsoleTask.class);
	private ConsoleWrappingLabel _msgLabel = null;
	ConsoleLabel	_titleLabel;
	String _title = null;
	String _message = null;
	String _nextText = null;
	String _prevText = null;
	boolean _next = true;
	boolean _prev = true;
	String _format = "html";
	ConsolePanel _taskPanel = null;  //my content panel

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);

		// An empty or missing message is normalized to null so setupUI skips its label. A set
		// value is replaced by its i18n-substituted form in this task's namespace.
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
		if (_logger.isDebugEnabled()) {
			_logger.debug(getClass() +  ".setupUI()");
		}
		_taskPanel = new ConsolePanel();

		// The title comes first and each label is followed by a newline label; a null title or
		// message leaves its pair out, so the panel may end up empty.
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

		_proxy.enableInput(false);
		return _taskPanel;
	}

	public int execute() {
		if (_logger.isDebugEnabled()) {
			_logger.debug(getClass() +  ".execute()");
		}
		// All default buttons and Exit are switched off first, then Next alone is re-enabled and
		// _okNext set before goNext is called.
		_proxy.setDefaultButtonStatus(false, false, false);
		_proxy.enableExit(false);

		_proxy.enableNext(true);
		_okNext = true;
		return goNext();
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
		// Only a case-insensitive "false" clears the flag; any other text keeps it true, and null
		// throws NullPointerException.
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
		if (_logger.isDebugEnabled()) {
			_logger.debug(getClass() +  ".doAfter()");
		}
		_proxy.enableInput(true);
		return "";
	}

}
