/*
 * Console wizard task that is configured through setters and then, in setupUI, builds a panel with
 * an underlined title, two instruction lines and a prompt. Each text is looked up as an i18n key
 * through _proxy and then passed through substitution. setupUI also pushes button labels and the
 * shared visible/enabled flags to the proxy, then calls setupMainPanel so subclasses can add
 * content. execute reports the next/previous flags as _okNext and _okPrev.
 */
package com.bea.plateng.wizard.plaf.basic.console;

import com.bea.plateng.common.ui.console.ConsoleHelper;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.plaf.basic.BasicUIProperties;

import java.util.Arrays;

public class BasicConsoleTask
	extends AbstractConsoleTask
	implements BasicUIProperties, BasicConsoleTaskProperties
{
	/**
	 * Texts default to empty rather than null, so the length checks in setupUI skip button labels
	 * that were never set.
	 */
	protected String _title = "";
	protected String _instruction1 = "";
	protected String _instruction2 = "";
	protected String _nextText = "";
	protected String _prevText = "";
	protected String _exitText = "";
	/**
	 * Buttons start enabled; the setEnable* methods can only turn them off, never back on.
	 */
	protected boolean _next = true;
	protected boolean _prev = true;
	protected boolean _exit = true;
	protected String _promptKey = null;

	public BasicConsoleTask() {
	}

	public void setTitle(String title) {
		this._title = title;
	}

	public void setInstruction1(String inst) {
		this._instruction1 = inst;
	}

	public void setInstruction2(String inst) {
		this._instruction2 = inst;
	}

	public void setNextText(String text) {
		this._nextText = text;
	}

	public void setPrevText(String text) {
		this._prevText = text;
	}

	public void setExitText(String text) {
		this._exitText = text;
	}

	public void setEnableNext(String next) {
		// Only "no" or "false", in any letter case, disables Next; any other value leaves the flag
		// unchanged, and a null argument throws NullPointerException.
		if ( next.equalsIgnoreCase("no") || next.equalsIgnoreCase("false") ) {
			this._next = false;
		}
	}

	public void setEnablePrevious(String prev) {
		if ( prev.equalsIgnoreCase("no") || prev.equalsIgnoreCase("false") ) {
			this._prev = false;
		}
	}

	public void setEnableExit(String exit) {
		if ( exit.equalsIgnoreCase("no") || exit.equalsIgnoreCase("false") ) {
			this._exit = false;
		}
	}

	public void setPromptKey(String key) {
		this._promptKey = key;
	}

	public ConsolePanel setupUI(ConsolePanel panel) {
		ConsolePanel taskPanel = new ConsolePanel();

		// The title key is resolved to localized text first and substituted second, so the
		// underline length is taken from the final displayed text.
		String title = this._proxy.substitute(_namespace,
			this._proxy.getI18nString(_namespace,this._title));
		// Length is the title's character count plus one, to cover the trailing
		// ':'. For example, "Setup" gives 6. Each character, whatever its encoded size, adds one
		// to the underline.
		char [] underline = new char[title.length()+1];
		// The underline uses a special console character when ConsoleHelper.USE_SPECIAL_CHAR is
		// set, and '-' otherwise.
		Arrays.fill( underline, ConsoleHelper.USE_SPECIAL_CHAR?((char)0xC4):'-');
		taskPanel.add(new ConsoleLabel(title+":\n"));
		taskPanel.add(new ConsoleLabel(new String(underline)+"\n\n"));
		taskPanel.add(new ConsoleLabel(this._proxy.substitute(_namespace,
			this._proxy.getI18nString(_namespace,this._instruction1))+"\n"));
		taskPanel.add(new ConsoleLabel(this._proxy.substitute(_namespace,
			this._proxy.getI18nString(_namespace,this._instruction2))+"\n\n\n"));

		// An empty label leaves the proxy's existing Next text in place.
		if ( this._nextText.length() > 0 ) {
			this._proxy.setNextButtonText(this._proxy.substitute(_namespace,
				this._proxy.getI18nString(_namespace,this._nextText)));
		}
		if ( this._prevText.length() > 0 ) {
			this._proxy.setPreviousButtonText(this._proxy.substitute(_namespace,
				this._proxy.getI18nString(_namespace,this._prevText)));
		}
		if ( this._exitText.length() > 0 ) {
			this._proxy.setExitButtonText(this._proxy.substitute(_namespace,
				this._proxy.getI18nString(_namespace,this._exitText)));
		}

		// One flag drives both visibility and enablement, so a disabled button is also hidden.
		this._proxy.setNextVisible(this._next);
		this._proxy.setPreviousVisible(this._prev);
		this._proxy.setExitVisible(this._exit);

		this._proxy.enableNext(this._next);
		this._proxy.enablePrevious(this._prev);
		this._proxy.enableExit(this._exit);

		// _promptKey stays null unless setPromptKey was called; the looked-up text gets a trailing
		// space so input does not abut it.
		taskPanel.setPrompt(this._proxy.getI18nString(_namespace,this._promptKey)+" ");

		// Called last, so anything a subclass adds appears after the standard title and
		// instruction labels.
		setupMainPanel(taskPanel);

		return taskPanel;
	}

	protected void setupMainPanel(ConsolePanel mainPanel) {
	}

	public int execute() {
		// Only Next and Previous results are reported; the Exit flag is not copied, and 0 is
		// always returned.
		this._okNext = this._next;
		this._okPrev = this._prev;
		return 0;
	}
}
