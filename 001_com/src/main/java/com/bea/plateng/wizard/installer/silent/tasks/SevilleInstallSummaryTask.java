/*
 * Builds a short install summary with the install directory and admin URL. It stores the summary
 * in the object store in plain and console forms, together with the log path, and writes the plain
 * form to that file. The plain form is resolved by one substitute call over the whole text, while
 * formatConsoleString resolves each console value separately. A failed write is only logged as a
 * warning, and the task still moves on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SevilleInstallSummaryTask extends AbstractSilentTask {

	private Log _log = LogFactory.getLog(SevilleInstallSummaryTask.class);

	// script file
	private String _script = "$USER_INSTALL_DIR$$/$log$/$install.log";

	public void setScript(String script) {
		_script = script;
	}

	/**
	 * Builds the installation summary, stores it in the object store and
	 * writes it to the script file.
	 */
	public int execute() {
		// resolve script path
		_script = _iProxy.substitute(_namespace, _script);

		if (_log.isDebugEnabled()) {
			_log.debug(this.getClass() + " script is " + _script);
		}

		String summary = "";
		summary += "Installation Directory=$USER_INSTALL_DIR$\n";
		summary += "Administration URL=https://$ADMIN_HOST$:$ADMIN_PORT$/asi\n";

		// The console form is laid out as ATTRIBUTE/VALUE blocks, not key=value lines.
		String console = formatConsoleString("Installation Directory", "$USER_INSTALL_DIR$") + "\n";
		console += formatConsoleString("Administration URL", "https://$ADMIN_HOST$:$ADMIN_PORT$/asi") + "\n";

		summary = _iProxy.substitute(_namespace, summary);

		_iProxy.storeObject(_namespace, "seville.summary.string", summary);
		_iProxy.storeObject(_namespace, "seville.summary.string.console", console);
		_iProxy.storeObject(_namespace, "seville.summary.script", _script);

		// now dump this to a file
		try {
			// FileWriter opened without the append flag replaces any earlier content of the file.
			PrintWriter pw = new PrintWriter(new FileWriter(_script));
			pw.println(summary);
			pw.flush();
			pw.close();
		} catch (IOException ioe) {
			_log.warn(this.getClass() + " failed to save summary log, exception is " + ioe);
		}

		_okNext = true;
		return goNext();
	}

	/**
	 * For example, ("Installation Directory", "$USER_INSTALL_DIR$") gives "ATTRIBUTE: Installation
	 * Directory", a newline, "VALUE:     " with the resolved directory, then a blank line.
	 */
	private String formatConsoleString(String attr, String val) {
		val = _iProxy.substitute(_namespace, val);
		String result = "ATTRIBUTE: " + attr + "\n";
		result += "VALUE:     " + val + "\n\n";
		return result;
	}
}
