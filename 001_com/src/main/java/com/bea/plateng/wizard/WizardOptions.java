package com.bea.plateng.wizard;

import com.bea.plateng.common.util.logging.LogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This defines command line options
 */
public class WizardOptions {
	/**
	 * Files registered through setupLog. setLogFile checks this list to skip files already set up.
	 */
	private ArrayList _logFiles = new ArrayList();
	private String _priority = "info";
	private ControllerProxy _proxy = null;

	// set the proxy
	public void setProxy(ControllerProxy proxy) {
		_proxy = proxy;
	}

	public void setupLog(String logfile, String priority) {
		if (logfile != null)
			_logFiles.add(logfile);
		if (priority != null)
			_priority = priority;
	}

	/**
	 * Support muliple log files by supplying them via a ";" delimited string
	 */
	public void setLogFile(String logfile) {
		// Log changes are routed through the proxy.
		if (_proxy == null) {
			LogFactory
					.getLog(WizardOptions.class)
					.debug(
							"Unable to setup log file because proxy was null!");
			return;
		}
		if (logfile != null)
			logfile = logfile.replaceAll("%3B", ";");
		// "%3B" is decoded first, so an encoded separator also splits the list. StringTokenizer
		// skips empty entries such as in "a;;b".
		if (logfile != null && logfile.indexOf(";") != -1) { // handle ";"
			// delimited file
			// list
			StringTokenizer toke = new StringTokenizer(logfile, ";");
			while (toke.hasMoreTokens()) {
				String log = toke.nextToken();
				if (!_logFiles.contains(log))
					_proxy.setupWizardLog(this, log, null);
			}
		} else {
			if (logfile != null && !_logFiles.contains(logfile))
				_proxy.setupWizardLog(this, logfile, null);
		}
	}

	public void setLogPriority(String priority) {
		// Priority changes are routed through the proxy.
		if (_proxy == null) {
			LogFactory
					.getLog(WizardOptions.class)
					.debug(
							"Unable to setup log file priority because proxy was null!");
			return;
		}
		// No null check here; the priority, even if null, goes straight to the proxy.
		_proxy.setupWizardLog(this, null, priority);
	}

	public String getLogPriority() {
		return _priority;
	}

	public String getLogFile() {
		StringBuffer sb = new StringBuffer();
		Iterator it = _logFiles.iterator();
		// With no log file registered, an empty string is returned.
		// ["a.log", "b.log"] yields "a.log;b.log".
		if (it.hasNext())
			sb.append(it.next());
		while (it.hasNext()) {
			sb.append(';').append(it.next());
		}
		return sb.toString();
	}

}
