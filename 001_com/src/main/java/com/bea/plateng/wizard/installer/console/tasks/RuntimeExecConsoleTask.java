/*
 * Runs an external program as a console wizard step while a progress bar advances. Setters take
 * string values that configure the target, arguments, output mode and buttons. doBefore checks
 * that configuration and substitutes variables, and returns false to skip the step when it is
 * inconsistent. setupUI must run before execute, because execute uses the label and bar that
 * setupUI creates. execute starts the command on its own thread, advances the bar on the calling
 * thread until that thread sets _stopProgress, then moves on. doAfter restores the titles that
 * execute saved and re-enables input.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.runtimeexecs.ExecuteCommand;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.util.Random;
import java.util.StringTokenizer;

public class RuntimeExecConsoleTask extends AbstractConsoleTask implements RuntimeExecConsoleTaskProperties
{
   /** logger for this class */
   private Log _logger;

   private String _target = null;
   private String _args = "";
	private String _argSeparator;
   /**
    * Holds the arguments split by _argSeparator and substituted; null means _args is passed as one
    * string.
    */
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
   /**
    * Button states applied in doBefore; each defaults to enabled.
    */
   boolean _next = true;
   boolean _prev = true;
   boolean _exit = true;

	
	String _uninstall = null;
   private String _component = null;
   private String _subComponent = null;
   
   // to pass environment to the executable
   private boolean _passEnv = false;

   private ConsolePanel _taskPanel;
   private ConsoleLabel _progressLabel;
   private String _prompt = null;
   private ConsoleProgressBar _progressBar;

   // Option to show the progress in various speeds
   // 1 is fastest, and larger numbers are slower
   private int _progressStep = 2000;

   // When the actual operation is finished, this flag will be set to true
   private volatile boolean _stopProgress = false;

   /**
    * Titles saved by execute before it clears them, then restored by doAfter.
    */
   private String _panelTitleLeft = "";
   private String _panelTitleCenter = "";
   private String _panelTitleRight = "";

   /** Creates a new instance of RuntimeExecConsoleTask */
   public RuntimeExecConsoleTask()
   {
      _logger = LogFactory.getLog(RuntimeExecConsoleTask.class);
   }

   public void setProgressStep(String step) 
   {
       // Non-numeric input is ignored, so the previous step, 2000 by default, is kept.
       try
	   {
          _progressStep = Integer.parseInt(step);
	   }
	   catch (NumberFormatException nfe)
	   {
	   }
   }
   
   public void setPrompt(String prompt)
   {
      _prompt = prompt;
   }

   public void setTarget(String target)
   {
      _target = target;
   }
   
   public void setUninstall(String uninstall)
   {
      _uninstall = uninstall;
   }
	
	public void setArgs(String args)
	{
		_args = args;
	}
	
	public void setArgSeparator(String argSeparator)
	{
		_argSeparator = argSeparator;
	}
	
	public void setLogFile(String logfile)
	{
		_logfile = logfile;
	}
	
	public void setMonitorVals(String vals)
	{
		// Splits on commas and drops empty tokens, so "a,,b" gives two values; these pair by index
		// with the entries from setResponses.
		StringTokenizer toke = new StringTokenizer(vals,",");
		_monitorVals = new String[toke.countTokens()];
		int x = 0;
		while (toke.hasMoreTokens())
			_monitorVals[x++] = toke.nextToken();
	}
	
	public void setResponses(String responses)
	{
		// Each response gets a trailing newline, so "yes,no" becomes "yes\n" and "no\n".
		StringTokenizer toke = new StringTokenizer(responses,",");
		_responses = new String[toke.countTokens()];
		int x = 0;
		while (toke.hasMoreTokens())		
			_responses[x++] = toke.nextToken() + "\n";
	}
	
	public void setType(String type)
	{
		// Flags are only ever set, never cleared, so repeated calls combine; an unrecognized type
		// changes nothing, and type must not be null.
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
	
	public void setWait(String wait)
	{
		// Only the exact string "false" disables waiting; this check is case-sensitive, unlike
		// setNext, setExit and setPrev.
		if (wait.equals("false"))
			_wait = false;
	}
	
	public void setStore(String storeVar)
	{
		_storeVar = storeVar;
	}
	
	public void setDir(String dir)
	{
		_directory = dir;
	}

	public void setNext(String next)
	{
		if (next.equalsIgnoreCase("false"))
			_next = false;
	}

	public void setExit(String exit)
	{
		
		if (exit.equalsIgnoreCase("false"))
			_exit = false;
	}

   public void setPrev(String prev)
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


   public void setPassEnv(String passEnv)
   {
      // Any value other than "true", in any case, turns environment passing off.
      _passEnv = passEnv.equalsIgnoreCase( "true" );
   }   

	public boolean doBefore(IControllerProxy proxy)
	{
      super.doBefore(proxy);
      // Button states are applied before any check, so they hold even when the step is skipped.
      _iProxy.enableNext(_next);
      _iProxy.enablePrevious(_prev);
      _iProxy.enableExit(_exit);

      // A missing or empty target makes doBefore return false, so the step does not run.
      if (_target == null || _target.equals(""))
      {
         _logger.fatal("*RuntimExecTask* FATAL ERROR: Target program not set!!");
         return false;
      }
		else
		{
			// Substitution writes back into the fields, so a later doBefore call works on values
			// that are already substituted.
			_target = _iProxy.substitute(_namespace, _target);	
         String dir = _iProxy.substitute(_namespace, _directory);
         if (dir != null && ! dir.equals(""))
            _dir = new File(dir);
         // A directory that does not exist falls back to null, and null is what reaches
         // ExecuteCommand as the working directory.
         if (_dir != null && !_dir.exists())
         {
            _logger.warn("*RuntimExecTask* WARNING: Set Working directory didn't exist, using current directory.!!");
            _dir = null;
         }
			// Each enabled mode needs its own setting; a missing one returns false and the step is
			// skipped.
			if (_log && (_logfile == null || _logfile.equals("")))
			{
				_logger.fatal("*RuntimExecTask* FATAL ERROR: Logged Output chosen and logfile not set!!");
				return false;
			}
			else if (_log)
			{
				_logfile = _iProxy.substitute(_namespace, _logfile);
			}
			if (_monitor && (_monitorVals == null))
			{
				_logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to monitor for not set!!");
				return false;		
			}
			else if (_monitor)
			{
				for (int i = 0; i < _monitorVals.length;i++)
				{
					_monitorVals[i] = _iProxy.substitute(_namespace, _monitorVals[i]);				
				}
			}
			if (_monitor && _responses == null)
			{
				_logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to respond with not set!!");
				return false;		
			}
			else if (_monitor)
			{
				for (int i = 0; i < _responses.length;i++)
				{
					_responses[i] = _iProxy.substitute(_namespace, _responses[i]);				
				}
			}		
			// Each monitored value pairs with the response at the same index, e.g. values "a,b"
			// with responses "x" gives 2 against 1 and fails.
			if (_monitor && (_monitorVals.length != _responses.length))
			{
				_logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and monitor vals and respones are not 1:1!!");
				return false;		
         }
			if (_store && (_storeVar == null || _storeVar.equals("")))
			{
				_logger.fatal("*RuntimExecTask* FATAL ERROR: Stored Output chosen and storage variable not set!!");
				return false;		
			}
			else if (_store)
			{
				_storeVar = _iProxy.substitute(_namespace, _storeVar);
			}
         // Reset so that an array from an earlier call does not survive when the args are now
         // empty or unseparated.
         _argsArr = null;
         if ( ( _args != null ) && ( !_args.equals( "" ) ) )
         {
            // Without a separator, the whole argument string is substituted and passed as one
            // string.
            if ( ( _argSeparator == null ) || ( _argSeparator.length() == 0 ) )
               _args= _iProxy.substitute(_namespace, _args) ;
            else
            {
               // String.split treats the separator as a regular expression and drops trailing
               // empty strings, e.g. "a;b;" split on ";" gives two elements.
               _argsArr = _args.split( _argSeparator );
               for ( int i = 0; i < _argsArr.length; i++ )
                  _argsArr[ i ] = _iProxy.substitute(_namespace, _argsArr[ i ] ); 
            }
         }
		}
      
       return true;
   }

   public int execute()
   {
	   if (_logger.isDebugEnabled())
      {
         // Quotes the target and args together, e.g. "t a b", or quotes each array element on its
         // own, e.g. "t" "a" "b".
         StringBuffer sb= new StringBuffer( "RuntimExecTask - executing: " );
         sb.append( '\"' ).append( _target );
         if ( _argsArr == null )
            sb.append( ' ' ).append( _args ).append( '\"' );
         else
         {
            sb.append( '\"' );
            for ( int i = 0; ( _argsArr != null ) && ( i < _argsArr.length ); i++ )
               sb.append(  ' ' ).append( '\"' ).append( _argsArr[ i ] ).append( '\"' );
         }
		   _logger.debug(sb.toString());
      }
      _proxy.enableNext(true);
      _proxy.enablePrevious(false);
      _progressLabel.setEnabled(false);
      _progressLabel.setVisible(false);

      // Saves the three title parts before clearing them; doAfter puts them back.
      _panelTitleLeft   = _proxy.getTitle(ThreePartTitle.LEFT);
      _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
      _panelTitleRight  = _proxy.getTitle(ThreePartTitle.RIGHT);
      _proxy.clearTitle();

      _progressBar.setUpdateDisplayMode(true);
      // Reset before the thread starts, so a flag left from an earlier run does not end the
      // progress loop at once.
      _stopProgress = false;

      // Runs the command off the calling thread so the loop below can keep the bar moving, using
      // the one-string or array overload depending on whether the args were split.
      Thread execThread = new Thread()
      {
         public void run()
         {
            boolean successful = false;
            if ( _argsArr == null )
            {
               successful = ExecuteCommand.executeCommand(_target, _args, 
                  _logfile, _storeVar, _monitor, _log, _store, _wait, 
                  _monitorVals, _responses, _dir,
                  ObjectStoreManager.getObjectStore( _namespace ), _passEnv);
            }
            else
            {
            	successful = ExecuteCommand.executeCommand(_target, _argsArr, 
               _logfile, _storeVar, _monitor, _log, _store, _wait, 
               _monitorVals, _responses, _dir,
               ObjectStoreManager.getObjectStore( _namespace ), _passEnv );
            }
            // A failed command only logs a warning; the step still completes and moves on.
            if (!successful)
            {
               _logger.warn("*RuntimExecTask* WARNING: RuntimeExec Failed for unknown reason. If logging was active, please check the log files!!");
            }
            else if (_uninstall != null && !_uninstall.equals(""))
            {
               InstallInfoManager.addTaskEntry(_component, _subComponent, _component, _subComponent, _iProxy.substitute(_namespace, _uninstall));
            }

            // Set whether or not the command succeeded; the field is volatile, so the loop on the
            // calling thread sees the write.
            _stopProgress = true;
         }
      };
      execThread.start();                

      Random r = new Random();
      // At most 100 one-unit increments, one after each random pause.
      for (int i = 1; i < 101; i++) 
      {
         try 
         {
            // nextDouble is in [0,1), so a pause runs from 0 to just under twice _progressStep and
            // averages _progressStep; with 2000 that is up to about 4 seconds, or about 200
            // seconds for all 100 steps.
            int sleep = (int)(_progressStep * r.nextDouble() * 2);
            Thread.sleep(sleep);
         } 
         catch (InterruptedException ie) 
         {

         }
         
         // Checked after each pause and before the increment, so the bar stops moving once the
         // command thread finishes.
         if (_stopProgress)
            break;

         _progressBar.increment(1);
         _proxy.refresh();
                    
      }
      // Adds a full 100 so the bar shows completion however many steps the loop made.
      _progressBar.increment(100);
      _proxy.refresh();
      _proxy.enableNext(true);
      // Marks Next as allowed before goNext, and goNext's result becomes execute's return value.
      _okNext = true;
      return goNext();
   }
    
   public ConsolePanel setupUI(ConsolePanel panel)
   {
      this._proxy.enableInput(false);
      // Reuses the given panel after clearing what it held, rather than building a new one.
      _taskPanel = panel;
      _taskPanel.removeAll();
      // The prompt is localized through subI18nString; without a prompt the label is empty.
      if (_prompt != null)
         _progressLabel  = new ConsoleLabel(this._proxy.subI18nString(_namespace,
                                            _prompt) + "\n\n");
      else
         _progressLabel  = new ConsoleLabel("");
      _taskPanel.add(_progressLabel);
	      
		_progressBar = new ConsoleProgressBar(0);
      _taskPanel.add(_progressBar);
      
      // enable next button
      this._proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
      this._proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));
      this._proxy.enableNext(true);
      this._proxy.enablePrevious(false);
      return _taskPanel;
    }
   
    public String doAfter()
    {
        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        _proxy.setTitle(ThreePartTitle.RIGHT ,_panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);

        // Undoes the enableInput(false) made in setupUI.
        _proxy.enableInput(true);
        return "";
    }


}
