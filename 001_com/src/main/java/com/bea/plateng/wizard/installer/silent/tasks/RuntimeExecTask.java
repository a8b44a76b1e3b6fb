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
 * This class contains the functionality to execute a program or a script
 * on the operating system.
 * This class currently allows for 3 different modes of operation, logging output, 
 * monitoring and responding to specific output, and storing output for
 * later use.
 *
 */
public class RuntimeExecTask
        extends AbstractSilentTask implements RuntimeExecTaskProperties
{
    private Log _logger =
            LogFactory.getLog (RuntimeExecTask.class);

    private String _target = null;

    String _uninstall = null;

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
    
    private String _component = null;
    private String _subComponent = null;

    private boolean _passEnv = false;

    public RuntimeExecTask ()
    {
        super();
    }

    /**
     * Sets the program or script to execute.
     *
     * @param target String representing the path
     *               to the command or script to execute
     */
    public void setTarget (String target)
    {
        _target = target;
    }

    /**
     * Sets the string that the task will add
     * to the uninstall script in order to
     * execute upon uninstall.  If not set,
     * nothing goes into the uninstall script.
     *
     * @param uninstall String containing the correct
     * script text for the particular uninstall routine.
     *
     */
    public void setUninstall (String uninstall)
    {
        _uninstall = uninstall;
    }

    /**
     * Sets the string containing any input
     * arguments for the program or script.
     *
     * @param args String containing additional
     * input parameters and switches for the command
     */
    public void setArgs (String args)
    {
        _args = args;
    }

    /**
     * Loads arguments individually, using arg separator to split args list
     *
     * @param argSeparator to split arguments list
     */
    public void setArgSeparator (String argSeparator)
    {
        _argSeparator = argSeparator;
    }

    /**
     * Sets the string identifying the file to use
     * for any desired logging output.
     *
     * @param logfile String pointing to a specific
     *                file on the system to output
     *                any log information to
     */
    public void setLogFile (String logfile)
    {
        _logfile = logfile;
    }

    /**
     * Sets the string representing one or more
     * possible value (separated by commas) to
     * monitor and then respond to when such output
     * is detected on the STDOUT from a program or script.
     *
     * @param vals Comma separated values to monitor for
     */
    public void setMonitorVals (String vals)
    {
        // StringTokenizer skips empty tokens and does not trim, so "a,,b" gives two values and "
        // b" keeps its space. A null vals throws.
        StringTokenizer toke = new StringTokenizer(vals, ",");
        
        _monitorVals = new String[toke.countTokens()];
        
        int x = 0;
        while(toke.hasMoreTokens())
            _monitorVals[x++] = toke.nextToken();
    }

    /**
     * Sets the string representing one or more
     * possible responses to return upon
     * detecting one of the monitored values.
     *
     * @param responses Comma separated values to respond with
     */
    public void setResponses (String responses)
    {
        StringTokenizer toke = new StringTokenizer(responses, ",");

        _responses = new String[toke.countTokens()];

        int x = 0;
        while(toke.hasMoreTokens())
            _responses[x++] = toke.nextToken() + "\n";
    }

    /**
     * Sets the type of data collection to do.
     *
     * @param type Defines which data collection operations
     * will occur. These can be as follows:
     *   1- log   -  captures all output to a file specified
     *               in the _logfile variable
     *   2- monitor  - looks at each piece of output coming 
     *               from the program to see if an output
     *               matches one of the values in a list.  If
     *               it does, it will respond with the
     *               associated value, if not, nothing is sent
     *   3- store - captures all output into a string that should
     *               be stored to some location in the record
     *   4- logmonitor - effectively does both #1 and #2 at the
     *               same time
     *
     */
    public void setType (String type)
    {
        // Unknown types are ignored. Flags are only ever set, never cleared, so repeated calls
        // accumulate modes.
        if (type.equalsIgnoreCase("log"))
            _log = true;
        else if (type.equalsIgnoreCase("monitor"))
            _monitor = true;
        else if (type.equalsIgnoreCase("store"))
            _store = true;
        else if (type.equalsIgnoreCase("logmonitor"))
        {
            _log = true;
            _monitor = true;
        }
    }

    /**
     * Set whether this task should block while
     * the command is being executed.
     *
     * @param wait true == block on the task,
     * false == do not block
     */
    public void setWait (String wait)
    {
        // Only an exact, case-sensitive "false" disables waiting, unlike setNext, setExit and
        // setPrev, which ignore case.
        if (wait.equals("false"))
            _wait = false;
    }

    /**
     * Sets the string represeting the variable name to use
     * to store any data collected during the execution of
     * the command.
     *
     * @param storeVar String containing the variable name
     *       to use for storing data
     */
    public void setStore (String storeVar)
    {
        _storeVar = storeVar;
    }

    /**
     * Sets the directory from which to execute the command.
     *
     * @param dir String with the name of the directory to use
     *
     */
    public void setDir (String dir)
    {
        _directory = dir;
    }

    /**
     * Set whether the "next" button should be enabled.
     *
     * @param next only pass if you want to prevent the "next"
     * button from being enabled by this task. default is true.
     */
    public void setNext (String next)
    {
        if (next.equalsIgnoreCase("false"))
            _next = false;
    }

    /**
     * Set whether the "exit" button should be enabled.
     *
     * @param exit only pass if you want to prevent the "exit"
     * button from being enabled by this task. default is true.
     */
    public void setExit (String exit)
    {
        if (exit.equalsIgnoreCase("false"))
            _exit = false;
    }

    /**
     * Set whether the "prev" button should be enabled.
     *
     * @param prev only pass if you want to prevent the "prev"
     * button from being enabled by this task. default is true.
     */
    public void setPrev (String prev)
    {
        if (prev.equalsIgnoreCase("false"))
            _prev = false;
    }

    public void setComponent(String component)
    {
        _component = component;
    }

    public void setSubComponent(String subComponent)
    {
        _subComponent = subComponent;
    }

    public void setPassEnv (String passEnv)
    {
        // Any value other than "true" in any case turns passing off.
        _passEnv = passEnv.equalsIgnoreCase("true");
    }
    
    public boolean doBefore (IControllerProxy proxy)
    {
        super.doBefore (proxy);

        // re-enable the navigation buttons here
        _iProxy.enableNext (_next);
        _iProxy.enablePrevious (_prev);
        _iProxy.enableExit (_exit);

        // Checked before substitution; an empty result after substitution is not rejected.
        if ((_target == null) || (_target.equals("")))
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Target program not set!!");
            return false;
        }

        _target = _iProxy.substitute (_namespace, _target);

        String dir = _iProxy.substitute (_namespace, _directory);
        if (dir != null && !dir.equals(""))
            _dir = new File(dir);

        // A directory that does not exist falls back to null, the current directory.
        if ((_dir != null) && (!_dir.exists()))
        {
            _logger.warn("*RuntimExecTask* WARNING: Set Working directory didn't " +
                    "exist, using current directory.!!");
            _dir = null;
        }

        // The log file name is substituted only when logging is on.
        if (_log && ((_logfile == null) || (_logfile.equals(""))))
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Logged Output chosen and logfile not set!!");
            return false;
        }
        else if (_log)
            _logfile = _iProxy.substitute (_namespace, _logfile);

        if (_monitor && _monitorVals == null)
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to " +
                    "monitor for not set!!");
            return false;
        }
        else if (_monitor)
            for (int i = 0; i < _monitorVals.length; i++)
                _monitorVals[i] = _iProxy.substitute (_namespace, _monitorVals[i]);

        if (_monitor && _responses == null)
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to " +
                    "respond with not set!!");
            return false;
        }
        else if (_monitor)
            for (int i = 0; i < _responses.length; i++)
                _responses[i] = _iProxy.substitute (_namespace, _responses[i]);

        // Values and responses are paired by index: vals "a,b" with responses "x,y" answers "a"
        // with "x\n" and "b" with "y\n".
        if (_monitor && _monitorVals.length != _responses.length)
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and monitor" +
                    " vals and respones are not 1:1!!");
            return false;
        }

        if (_store && ((_storeVar == null) || (_storeVar.equals(""))))
        {
            _logger.fatal("*RuntimExecTask* FATAL ERROR: Stored Output chosen and storage " +
                    "variable not set!!");
            return false;
        }
        else if (_store)
            _storeVar = _iProxy.substitute (_namespace, _storeVar);

        // Reset on each call, so execute uses the single-string form unless this call split the
        // arguments.
        _argsArr = null;
        if (_args != null && !_args.equals(""))
        {
            // Without a separator the whole string is substituted once and passed as one string.
            if (_argSeparator == null || _argSeparator.length() == 0)
                _args = _iProxy.substitute(_namespace, _args);
            else
            {
                // String.split takes a regular expression, so a separator such as "|" or "." keeps
                // its regex meaning. Args "-a,-b" with separator "," give ["-a", "-b"]. Each piece
                // is substituted after splitting, so substituted text containing the separator is
                // not split again.
                _argsArr = _args.split (_argSeparator);

                for (int i=0; i<_argsArr.length; i++)
                    _argsArr[i] = _iProxy.substitute (_namespace, _argsArr[i]);
            }
        }
        
        return true;
    }

    public int execute ()
    {
        // Do the runtime exec here
        if (_logger.isDebugEnabled())
        {
            final StringBuffer sb = new StringBuffer("RuntimExecTask - executing: ");
            sb.append ('"').append (_target);

            if (_argsArr == null)
            {
                sb.append (' ').append (_args).append ('"');
            }
            else
            {
                sb.append ('"');
                for (int i=0; _argsArr!=null && i<_argsArr.length; i++)
                    sb.append (' ').append ('"').append (_argsArr[i]).append ('"');
            }

            _logger.debug (sb.toString ());
        }

        boolean successful = false;
        // _argsArr decides which executeCommand overload is used, one argument string or separate
        // arguments.
        if (_argsArr == null)
        {
            successful = ExecuteCommand.executeCommand (_target, _args, _logfile,
                                                        _storeVar, _monitor,
                                                        _log, _store, _wait,
                                                        _monitorVals, _responses,
                                                        _dir, ObjectStoreManager.getObjectStore (_namespace),
                                                        _passEnv);
        }
        else
        {
            successful = ExecuteCommand.executeCommand (_target, _argsArr, _logfile,
                                                        _storeVar, _monitor,
                                                        _log, _store, _wait,
                                                        _monitorVals, _responses,
                                                        _dir, ObjectStoreManager.getObjectStore (_namespace),
                                                        _passEnv);
        }

        if (!successful)
            _logger.warn("*RuntimExecTask* WARNING: RuntimeExec Failed for unknown reason. " +
                    "If logging was active, please check the log files!!");
        else if ((_uninstall != null) && (!_uninstall.equals("")))
            InstallInfoManager.addTaskEntry(_component, _subComponent, _component, _subComponent,
                    _iProxy.substitute(_namespace, _uninstall));

        // The task always moves on, even when the command failed.
        _okNext = true;
        
        return goNext ();
    }

}
