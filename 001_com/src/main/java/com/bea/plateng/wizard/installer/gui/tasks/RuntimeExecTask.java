package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.runtimeexecs.ExecuteCommand;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Runs an external program configured from XML, optionally logging, monitoring or storing its
 * output, and records an uninstall entry only when the run succeeds.
 */
public class RuntimeExecTask extends AbstractGUITask implements RuntimeExecTaskProperties {

  private Log _logger = LogFactory.getLog(RuntimeExecTask.class);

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
  String _title = null;
  String _message = null;

  File _dir = null;

  String _directory = null;

  boolean _next = true;
  boolean _prev = true;

  String _uninstall = null;
  private String _component = null;
  private String _subComponent = null;

  // setters
  public void setTarget(String t)
  {
    _target = t;
  }

  public void setUninstall(String t)
  {
    _uninstall = t;
  }

  public void setArgs(String a)
    {
      _args = a;
    }

    public void setArgSeparator(String argSeparator)
    {
        _argSeparator = argSeparator;
    }

    public void setLogFile(String l)
  {
    _logfile = l;
  }

  public void setMonitorVals(String s)
  {
    // StringTokenizer skips empty tokens, so "a,,b" yields two values. These must pair 1:1 with
    // the responses, which doBefore checks.
    StringTokenizer toke = new StringTokenizer(s, ",");
    _monitorVals = new String[toke.countTokens()];
    int x = 0;
    while (toke.hasMoreTokens())
    {
      _monitorVals[x++] = toke.nextToken();
    }
  }

  public void setResponses(String s)
  {
    StringTokenizer toke = new StringTokenizer(s, ",");
    _responses = new String[toke.countTokens()];
    int x = 0;
    while (toke.hasMoreTokens())
    {
      // Each response gets a trailing newline so it forms a complete line.
      _responses[x++] = toke.nextToken() + "\n";
    }
  }

  public void setType(String s)
  {
    // Types add up across calls and nothing here clears a flag. Unrecognised values are ignored.
    if (s.equalsIgnoreCase("log"))
      _log = true;
    else if (s.equalsIgnoreCase("monitor"))
      _monitor = true;
    else if (s.equalsIgnoreCase("store"))
      _store = true;
    else if (s.equalsIgnoreCase("logmonitor"))
    {
      _log = true;
      _monitor = true;
    }
  }

  public void setWait(String b)
  {
    // Only an exact, case-sensitive "false" turns waiting off. Any other value keeps the default
    // of waiting.
    if(b.equals("false"))
      _wait = false;
  }

  public void setStore(String s)
  {
    _storeVar = s;
  }

  public void setMessage(String m)
  {
    _message = m;
  }

  public void setDir(String dir)
  {
    _directory = dir;
  }

  public void setTitle(String s)
  {
    _title = s;
  }

  public void setNext(String s)
  {
    // Unlike setWait, this comparison ignores case.
    if (s.equalsIgnoreCase("false"))
  _next = false;
  }

  public void setPrev(String s)
  {
    if (s.equalsIgnoreCase("false"))
  _prev = false;
  }

  public void setComponent(String c)
  {
    _component = c;
  }

  public void setSubComponent(String sc)
  {
    _subComponent = sc;
  }
  /**
   * This method is called after the XML Parsing and before the setupUI method and has the proxy
   * instance passed in so that the proxy methods can be used.
   *
   * @param controllerProxy (should be an instance of IControllerProxy)
   * @return true or false based on when the initialization was successful or not
   */
  @Override
  public boolean doBefore(IControllerProxy controllerProxy)
  {
    //call the super method
    super.doBefore(controllerProxy);

    //set the next and previous buttons
    _proxy.enableNext(_next);
    _proxy.enablePrevious(_prev);

    //check the required parameter target
    if ((_target == null) || (_target.equals("")))
    {
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Target program not set!!");
      return false;
    }
    //perform the required substitution
    _target = _proxy.substitute(_namespace, _target);

    //perform working directory substitution
    String dir = _proxy.substitute(_namespace, _directory);

    // An unset or empty directory leaves _dir null, which means the current directory is used.
    if ((dir != null) && (!dir.equals("")))
    {
      _dir = new File(dir);
    }

    if ((_dir != null) && (!_dir.exists()))
    {
      _logger.warn("*RuntimExecTask* WARNING: Set Working directory didn't exist, using current directory.!!");
      _dir = null;
    }

    //check the required parameter logfile
    if ((_log) && ((_logfile == null) || (_logfile.equals(""))))
    {
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Logged Output chosen and logfile not set!!");
        return false;
    }
      //perform the required substitution
    else if (_log)
      _logfile = _proxy.substitute(_namespace, _logfile);

    //check required parameter monitor vals
    if ((_monitor) && (_monitorVals == null))
    {
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to monitor for not set!!");
      return false;

    }

    //perform the required substitution
    else if (_monitor)
    {
      // Substitution runs only after the null check, so only configured values are resolved.
      for (int i = 0; i < _monitorVals.length; i++)
  _monitorVals[i] = _proxy.substitute(_namespace,_monitorVals[i]);
    }

    //check the required parameter responses
    if ((_monitor) && (_responses == null))
    {
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and values to respond with not set!!");
      return false;

    }
    //perform the required substitution
    else if (_monitor)
    {
      for (int i = 0; i < _responses.length; i++)
  _responses[i] = _proxy.substitute(_namespace,_responses[i]);
    }
    //check the required monitor vals and response arrays to be 1:1
    if ((_monitor) && (_monitorVals.length != _responses.length))
    {
      // Each monitored value is answered by the response at the same index, so the counts must
      // match.
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Monitored Output chosen and monitor vals and respones are not 1:1!!");
      return false;
      }

    //check to see if the storage value is set and perform the required substitution
    if ((_store) && ((_storeVar == null) || (_storeVar.equals(""))))
    {
      _logger.fatal("*RuntimExecTask* FATAL ERROR: Stored Output chosen and storage variable not set!!");
      return false;
      } else if (_store) {
        _storeVar = _proxy.substitute(_namespace,_storeVar);
    }

      // This is reset on every call. execute picks the single-string or array form depending on
      // whether it is null.
      _argsArr = null;
      if( _args == null || _args.equals("") )
      {
          //nothing to substitute
      }
      else if( _argSeparator == null || _argSeparator.length() == 0)
      {
          //substitute the entire string
          _args = _iProxy.substitute( _namespace, _args );
      }
      else
      {
          //split it based on the delimiter first and then substitute each one
          _argsArr = _args.split( _argSeparator );
          // split treats the separator as a regular expression and drops trailing empty pieces, so
          // "a;b;;" with ";" gives two arguments.
          for( int i = 0; i < _argsArr.length; i++ )
          {
              _argsArr[i] = _iProxy.substitute( _namespace, _argsArr[i]);
          }
      }

    return true;
  }

  public JPanel setupUI( JPanel panel)
  {
    // Without a message the task shows no panel of its own.
    if( _message == null )
        return null;

  try
    {
      //create the outermost master panel
      JPanel outermost = new JPanel();
      outermost.setLayout(new BoxLayout( outermost, BoxLayout.Y_AXIS));

  Dimension d = null;

  if (_title != null) {
        //setup the panel to hold the title label and add it to the outermost panel
        JPanel titlePanel = new JPanel();
        // A title takes the top 30 pixels, so the message area shrinks from 230 to 225 and its top
        // spacer from 70 to 45.
        d = new Dimension( 475, 30 );
        titlePanel.setMinimumSize( d );
        titlePanel.setPreferredSize( d );
        titlePanel.setMaximumSize( d );
        JLabel titleLabel = new JLabel(_title);
        titleLabel.setFont(BasicGUIProperties.s_largeBoldNormalFont);
        titleLabel.setForeground(Color.black);
        titlePanel.add(titleLabel);
        outermost.add(titlePanel);

        //setup the panel to hold the message and isntructions and add it to the outermost panel
        JPanel messagePanel = new JPanel();
        d = new Dimension( 475, 225 );
        messagePanel.setMinimumSize( d );
        messagePanel.setPreferredSize( d );
        messagePanel.setMaximumSize( d );
        JLabel messageLabel = new JLabel(_message, SwingConstants.CENTER);
        messagePanel.add(Box.createRigidArea(new Dimension( 475, 45 )));
        messagePanel.add(messageLabel);
        outermost.add(messagePanel);
  } else {
        JPanel messagePanel = new JPanel();
        d = new Dimension( 475, 230 );
        messagePanel.setMinimumSize( d );
        messagePanel.setPreferredSize( d );
        messagePanel.setMaximumSize( d );
        JLabel messageLabel = new JLabel(_message, SwingConstants.CENTER);
        messagePanel.add(Box.createRigidArea(new Dimension( 475, 70 )));
        messagePanel.add(messageLabel);
        outermost.add(messagePanel);
    }
      return outermost;
    } catch (Throwable t) {
      _logger.error(t);
    return null;
    }
  }

  /**
   * Executes the target command through the ExecuteCommand helper and, on
   * success, records the uninstall entry if one is set.
   *
   * @return int indicating where to proceed.
   */
  public int execute()
  {
    //Use the helper command to start the executable
    if (_logger.isDebugEnabled())
    {
      StringBuffer sb = new StringBuffer("RuntimExecTask - executing: ");
      sb.append('"').append(_target);
      // An unsplit argument string is logged as one piece, while split arguments are each quoted
      // separately.
      if (_argsArr == null)
        sb.append(' ').append(_args).append('"');
      else
        {
            sb.append('"');
            for ( int i = 0; _argsArr != null && i < _argsArr.length; i++)
            {
                sb.append(' ').append('"').append( _argsArr[i]).append('"');
            }
      }
      _logger.debug(sb.toString());
    }

    boolean sucessful = false;
    // _argsArr is non-null only when doBefore saw both non-empty args and a separator.
    if (_argsArr == null)
    {
      sucessful = ExecuteCommand.executeCommand(_target, _args, _logfile,
        _storeVar, _monitor, _log, _store, _wait, _monitorVals, _responses, _dir,
        ObjectStoreManager.getObjectStore(_namespace));
    }
    else
    {
      sucessful = ExecuteCommand.executeCommand(_target, _argsArr, _logfile,
        _storeVar, _monitor, _log, _store, _wait, _monitorVals, _responses, _dir,
        ObjectStoreManager.getObjectStore(_namespace));
    }
    // A failed run is only logged. No uninstall entry is written, but the task still enables Next
    // and moves on.
    if (!sucessful)
      _logger.warn("*RuntimExecTask* WARNING: RuntimeExec Failed for unknown reason. If logging was active, please check the log files!!");
    else
    {
      if ((_uninstall != null) && (!_uninstall.equals("")))
      {
        // The component and subcomponent fill both pairs of positions. The uninstall command is
        // substituted only now, at execution time.
        InstallInfoManager.addTaskEntry(_component, _subComponent,
                                        _component, _subComponent,
                                        _iProxy.substitute(_namespace,
                                                _uninstall));
      }
    }

    //enable the next button
    _proxy.enableNext(true);
    // Next is enabled whatever the outcome, even if setNext("false") disabled it in doBefore.
    _okNext = true;

    return goNext();

  }
}
