package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.runtimeexecs.ExecuteCommand;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This task is inherited from the Abstract SilentTask it allows execution of
 * an external program. The target command can be a shell command or native
 * executable. The args are passed to the command, split by the arg separator
 * if one is set. The logfile is associated with the command and can be used
 * to log output. The monitor values and responses work together as a 1:1
 * mapping of monitor for string X and respond with string Y. The store tag
 * will stick the output of the exec command into the var passed in the
 * storeVar tag.
 */
public class RuntimeExecTask extends AbstractSilentTask implements RuntimeExecTaskProperties {

	private Log _logger = LogFactory
			.getLog(RuntimeExecTask.class);

	private String _target = null;

	private String _args = "";

	private String _argSeparator;

	private String[] _argsArr;

	private String _logfile = null;

	private String _storeVar = null;

	private boolean _monitor = false;

	private boolean _log = false;

	private boolean _store = false;

	private boolean _wait = true;

	private String[] _monitorVals = null;

	private String[] _responses = null;

	File _dir = null;

	String _directory = null;

	boolean _next = true;
	boolean _prev = true;
	boolean _exit = true;
	String _uninstall = null;
	private String _component = null;
	private String _subComponent = null;
    private boolean _passEnv = false;

	/**
	 * set target
	 * 
	 * @param target
	 */
	public void setTarget(String target) {
		_target = target;
	}

	/**
	 * set uninstall commands
	 * 
	 * @param uninstall
	 */
	public void setUninstall(String uninstall) {
		_uninstall = uninstall;
	}

	/**
	 * set the args
	 * 
	 * @param args
	 */
	public void setArgs(String args) {
		_args = args;
	}
	
	/**
	 * set the separator used to split the args
	 * 
	 * @param argSeparator
	 */
	public void setArgSeparator(String argSeparator) {
		_argSeparator = argSeparator;
	}

	/**
	 * set the log file name
	 * 
	 * @param logfile
	 */
	public void setLogFile(String logfile) {
		_logfile = logfile;
	}

	/**
	 * set the monitor values to a comma separated list of strings to monitor
	 * for
	 * 
	 * @param vals
	 */
	public void setMonitorVals(String vals) {
		// Values are split on commas with empty entries skipped and spaces kept. For example,
		// "a,,b" gives two values and " b" keeps its leading space.
		StringTokenizer toke = new StringTokenizer(vals, ",");
		_monitorVals = new String[toke.countTokens()];
		int x = 0;
		while (toke.hasMoreTokens()) {
			_monitorVals[x++] = toke.nextToken();
		}
	}

	/**
	 * setRespones - set the responses for strings we monitored
	 * 
	 * @param responses
	 */
	public void setResponses(String responses) {
		StringTokenizer toke = new StringTokenizer(responses, ",");
		_responses = new String[toke.countTokens()];
		int x = 0;
		while (toke.hasMoreTokens()) {
			// Each response gets a trailing newline, so "yes" is stored as "yes\n". Splitting
			// follows the same rules as setMonitorVals.
			_responses[x++] = toke.nextToken() + "\n";
		}
	}

	/**
	 * set the log, monitor or store flag
	 * 
	 * @param type
	 */
	public void setType(String type) {
		// Calls only ever set flags, never clear them, so repeated calls add modes together.
		// Unknown types are ignored, and a null type throws NullPointerException.
		if (type.equalsIgnoreCase("log"))
			_log = true;
		else if (type.equalsIgnoreCase("monitor"))
			_monitor = true;
		else if (type.equalsIgnoreCase("store"))
			_store = true;
		else if (type.equalsIgnoreCase("logmonitor")) {
			_log = true;
			_monitor = true;
		}
	}

	/**
	 * setWait - sete the flag for waiting on the exec to finish. Default is to
	 * wait
	 * 
	 * @param wait
	 */
	public void setWait(String wait) {
		// Only the exact lowercase "false" turns waiting off, unlike setNext and similar, which
		// ignore case. A null value throws NullPointerException.
		if (wait.equals("false"))
			_wait = false;
	}

	/**
	 * set the var name to store to
	 * 
	 * @param storeVar
	 */
	public void setStore(String storeVar) {
		_storeVar = storeVar;
	}

	/**
	 * setDir - sets working directory for the task.
	 * 
	 * @param dir
	 */
	public void setDir(String dir) {
		_directory = dir;
	}

	public void setNext(String next) {
		if (next.equalsIgnoreCase("false")) {
			_next = false;
		}
	}

	public void setExit(String exit) {
		if (exit.equalsIgnoreCase("false")) {
			_exit = false;
		}
	}

	public void setPrev(String prev) {
		if (prev.equalsIgnoreCase("false")) {
			_prev = false;
		}
	}

	public void setComponent(String component) {
		_component = component;
	}

	public void setSubComponent(String subComponent) {
		_subComponent = subComponent;
	}
    
    /**
     * set whether the environment is passed to the executed command
     * 
     * @param passEnv
     */
    public void setPassEnv(String passEnv) {
        // Any value other than "true" in any case turns passing off.
        _passEnv = passEnv.equalsIgnoreCase("true");
    }

	/**
	 * doBefore() - Substitute variables and validate
	 * 
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#doBefore(com.bea.plateng.wizard.IControllerProxy)
	 */
	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);

		// The navigation buttons are set before validation, so they apply even when doBefore
		// returns false.
		_iProxy.enableNext(_next);
		_iProxy.enablePrevious(_prev);
		_iProxy.enableExit(_exit);

		if (_target == null || _target.equals("")) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Target program not set!!");
			return false;
		}
		// Target, log file, monitor values, responses, store variable and args are overwritten
		// with their substituted text. A second doBefore therefore substitutes already substituted
		// values.
		_target = _iProxy.substitute(_namespace, _target);
		String dir = _iProxy.substitute(_namespace, _directory);
		if (dir != null && !dir.equals(""))
			_dir = new File(dir);

		// A missing working directory is not fatal. A null _dir means the current directory is
		// used.
		if (_dir != null && !_dir.exists()) {
			_logger
					.warn("*RuntimExecTask* WARNING: Set Working directory didn't exist, using current directory.!!");
			_dir = null;
		}

		// The checks below stop at the first problem and return false, logging it as fatal.
		if (_log
				&& (_logfile == null || _logfile.equals(""))) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Logged Output chosen and logfile not set!!");
			return false;
		} else if (_log)
			_logfile = _iProxy.substitute(_namespace, _logfile);

		if (_monitor && _monitorVals == null) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to monitor for not set!!");
			return false;
		} else if (_monitor)
			for (int i = 0; i < _monitorVals.length; i++) {
				_monitorVals[i] = _iProxy.substitute(_namespace,
						_monitorVals[i]);
			}

		if (_monitor && _responses == null) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to respond with not set!!");
			return false;
		} else if (_monitor)
			for (int i = 0; i < _responses.length; i++) {
				_responses[i] = _iProxy.substitute(_namespace, _responses[i]);
			}

		// The counts are taken after tokenizing, so empty entries are already gone. For example,
		// vals "a,b" with responses "x" gives 2 against 1 and fails.
		if (_monitor && (_monitorVals.length != _responses.length)) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and monitor vals and respones are not 1:1!!");
			return false;
		}

		if (_store && (_storeVar == null || _storeVar.equals(""))) {
			_logger
					.fatal("*RuntimExecTask* FATAL ERROR: Stored Output chosen and storage variable not set!!");
			return false;
		} else if (_store)
			_storeVar = _iProxy.substitute(_namespace, _storeVar);

		// This is reset on every run so an array from an earlier run cannot outlive a change to
		// unsplit args.
		_argsArr = null;
		if ((null != _args) && !("".equals(_args))) {
			if (null == _argSeparator || (0 == _argSeparator.length())) {
				// No separator: the args are passed on as a single string
				_args = _iProxy.substitute(_namespace, _args);
			} else {
				// split treats the separator as a regular expression and drops trailing empty
				// strings. For example, "a;b;;" with ";" gives ["a", "b"].
				_argsArr = _args.split(_argSeparator);
				for (int i = 0; i < _argsArr.length; i++) {
					_argsArr[i] = _iProxy.substitute(_namespace, _argsArr[i]);
				}
			}
		}

		return true;
	}

	/**
	 * execute the runtime command and enable to navigate back and forward
	 * 
	 * @see com.bea.plateng.wizard.silent.tasks.AbstractSilentTask#execute()
	 */
	public int execute() {
		boolean successful = false;
		
		if ( _logger.isDebugEnabled() ) {
			StringBuffer sb = new StringBuffer("RuntimExecTask - executing: ");
			sb.append('"').append(_target);
			if ( null == _argsArr ) {
				sb.append(' ').append(_args).append('"');
			} else {
				sb.append('"');
				for (int i = 0; (null != _argsArr) && (i < _argsArr.length); i++) {
					sb.append(' ').append('"').append(_argsArr[i]).append('"');
				}				
			}
			_logger.debug(sb.toString());
		}		

		// A null array selects the single-string form of executeCommand. A non-null array passes
		// each element as its own argument.
		if ( null == _argsArr ) {
			successful = ExecuteCommand.executeCommand(_target, _args,
					_logfile, _storeVar, _monitor, _log, _store, _wait,
					_monitorVals, _responses, _dir, ObjectStoreManager
							.getObjectStore(_namespace), _passEnv);
		} else {
			successful = ExecuteCommand.executeCommand(_target, _argsArr,
					_logfile, _storeVar, _monitor, _log, _store, _wait,
					_monitorVals, _responses, _dir, ObjectStoreManager
							.getObjectStore(_namespace), _passEnv);
		}

		// A failure is only logged. The uninstall entry is recorded only on success.
		if (!successful)
			_logger
					.warn("*RuntimExecTask* WARNING: RuntimeExec Failed for unknown reason. "
							+ "If logging was active, please check the log files!!");
		else {
			// update the uninstall file list
			if (!(_uninstall == null || "".equals(_uninstall))) {
				// Component and subComponent are passed twice, filling both pairs of parameters.
				InstallInfoManager.addTaskEntry(_component, _subComponent,
						_component, _subComponent, _iProxy.substitute(
								_namespace, _uninstall));
			}
		}
		// The task advances whether or not the command succeeded.
		_okNext = true;
		return goNext();
	}
}
