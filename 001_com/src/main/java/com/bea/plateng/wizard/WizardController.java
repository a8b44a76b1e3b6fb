package com.bea.plateng.wizard;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.cleanup.CleanupTaskManager;
import com.bea.plateng.common.cleanup.tasks.ICleanupTask;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.event.WizardActionListener;
import com.bea.plateng.wizard.help.IHelp;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;
import com.bea.plateng.wizard.tasks.IObservableTask;
import com.bea.plateng.wizard.tasks.IRunnableTask;
import com.bea.plateng.wizard.tasks.ITask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * The <code>WizardController</code> is the brains of the Wizard.
 * Requests from the Task and UI are cordinated though this class.
 *
 */
public class WizardController implements Runnable, WizardActionListener, IWizardController {

  /**
   * Version reported by WizardStatus and in the start-up log line. The code name is appended only
   * when hasCodeName() is true.
   */
  static final Version s_version   = new Version("4.0.0.0", "Saruman");

  // member variables
  private ControllerProxy _proxy   = null;
  private Log _wizLog              = null;
  private final WizardStatus _wizStatus     = new WizardStatus(s_version);
  private boolean _shutdown        = false;
  private boolean _running         = false;
  private TargetWalker _tWalker    = null;
  private TaskClassLoader _taskClassLoader = null;
  private IContext _context        = null;
  private IRunnableTask _task      = null;
  /**
   * Replaced by the context's Next button text when run() starts, so the first wake-up is treated
   * as a Next request.
   */
  private String _cmd              = "Next";
  /**
   * Set when a command arrives, cleared once run() has handled it (see waitForCommands).
   */
  private boolean _cmdPending      = false;
  // 0 = GUI, 1 = console, 2 = silent
  private int _mode                = 0;
  /**
   * Button states applied after every successful Next or Previous move. They are changed through
   * setDefaultButtonStatus.
   */
  private boolean _enableNext      = false;
  private boolean _enablePrevious  = false;
  private boolean _enableExit      = true;
  private IHelp _help              = null;

  private WizardObservable _observable = new WizardObservable();

  /**
   * Constructs a <code>WizardController</code> using the specified controller property set.
   * @param args set of controller properties used to control the wizard behavior.
   */
  public WizardController(Map args) throws WizardDefinitionException {
    this(args, null);
  }

  /**
   * Constructs a <code>WizardController</code> using the specified controller property set.
   * @param args set of controller properties used to control the wizard behavior.
   * @param namespaces the map of namespaces containing maps of property definitions.
   */
  public WizardController(Map args, Map namespaces) throws WizardDefinitionException {

    WizardOptions wizardOptions = new WizardOptions();

    // Namespaces are stored before the log is set up because getFileNameWithWD reads "wd" from the
    // public store, so a wd supplied here affects relative log paths.
    if (namespaces != null){
      String key = "";
      IObjectStore os = null;
      Iterator it = namespaces.keySet().iterator();
      while(it.hasNext()){
        key = (String) it.next();
        os = ObjectStoreManager.getObjectStore(key);
        os.storeAll((Map)namespaces.get(key));
      }
    }

    String logfilename = (String) args.get("WizardController.-log");
    String logfilePath = getFileNameWithWD(logfilename);
    setupWizardLog(wizardOptions, logfilePath, (String)args.get("WizardController.-log_priority"));
    String msg = "Wizard Controller Version " + s_version.toString();
    if (s_version.hasCodeName()){
      msg += " (" + s_version.getCodeName() + ")";
    }
    msg += " Started.";
    _wizLog.debug(msg);

    // Placeholder whose okNext() is true, so the first Next passes the check in nextTask() and the
    // walker supplies the first real task.
    _task = new AbstractSilentTask(){
      public boolean okNext(){return true;}
      public int execute() {return 2;}
    };

    _taskClassLoader = TaskClassLoader.getInstance();
    // Resource bundles are resolved through the task class loader, so bundles visible to task
    // classes can be found.
    ResourceBundleManager.setClassLoader(_taskClassLoader);

    _proxy = new ControllerProxy(this);
    IObjectStore wizOs = ObjectStoreManager.getObjectStore("wizard-internal");
    wizOs.storeAll(args);
    wizOs.storeObject("wizard_options", wizardOptions);

    // prime the public store.
    ObjectStoreManager.getObjectStore("public");

    // build and add internationalization resources
    _proxy.manageI18nBundle("wizard-internal", "resources/wizard/i18n_wizard");
    _proxy.manageI18nBundle("public", "resources/wizard/i18n_public");

    // A missing or unrecognised mode leaves _mode at 0, GUI.
    String mode = (String)args.get("WizardController.-mode");
    if ("silent".equalsIgnoreCase(mode)){
      _mode = 2;
    } else if ("console".equalsIgnoreCase(mode)){
      _mode = 1;
    }

    String consoleInitMessage = "";
    if (_mode == 0){
      // build and add internationalization resources
      _proxy.manageI18nBundle("wizard-internal", "resources/wizard/i18n_wizard_gui");

      try{
        // create GUIContext
        GUIContext gui = new GUIContext(_proxy);
        gui.addWizardActionListener(this);
        gui.enablePrevious(false);
        gui.enableNext(false);
        _context = gui;
        _wizStatus.setMode("gui");
      } catch (Throwable th){
        // Any failure building the GUI context, errors included, falls back to console mode. The
        // message is passed to the console context so it is shown there.
        consoleInitMessage = _proxy.getI18nString("wizard-internal", "WizardController.console.fallback.text") + "\n";
        _wizLog.warn(consoleInitMessage);
        _mode = 1;
      }
    }

    // Tested after the GUI block so that a GUI fallback lands here.
    if (_mode == 1){
      // build and add internationalization resources
      _proxy.manageI18nBundle("wizard-internal", "resources/wizard/i18n_wizard_console");

      // create console context
      ConsoleContext console = new ConsoleContext(_proxy, consoleInitMessage);
      console.addWizardActionListener(this);
      _context = console;
      _wizStatus.setMode("console");
    } else if (_mode == 2){

      // build and add internationalization resources
      _proxy.manageI18nBundle("wizard-internal", "resources/wizard/i18n_wizard_silent");

      // open silent log
      String silentLogFileName = (String) args.get("WizardController.-silent_log");
      String silentLogFilePath = getFileNameWithWD(silentLogFileName);
      setupSilentLog(silentLogFilePath, (String)args.get("WizardController.-silent_priority"));

      // create silent context
      SilentContext silent = new SilentContext(_proxy);
      silent.addWizardActionListener(this);
      _context = silent;
      _wizStatus.setMode("silent");
    }

    // set default button status
    _context.enableHelp(false);
    _context.setHelpVisible(false);
    _context.localeChanged();

    _proxy.setActiveContext(_context);

    String filename = _proxy.getString("wizard-internal", "WizardController.-file");
    String targetName = _proxy.getString("wizard-internal", "WizardController.-target");
    // On failure the exit code is -2 and construction fails with a definition exception.
    if (!transferControl(filename, targetName, Collections.EMPTY_LIST)){
      String errMsg = "Invalid Control File XML <" + filename + ">";
      _wizLog.fatal(errMsg);

      _wizStatus.setMessage(errMsg);
      _wizStatus.setExitCode(-2);
      throw new WizardDefinitionException(errMsg);
    }

    //spawn a separate thread to wait for i/o
    Thread t = new Thread(this, "WizardController");
    // Daemon, so this thread alone does not keep the JVM alive.
    t.setDaemon(true);
    t.start();

    // block UNTIL we are running AND
    // construction is complete.
    while(!isRunning()){
      try{ Thread.sleep(100L); } catch (Exception x){}
    }
    synchronized(this){
      // kick start things.
      notifyAll();
    }
  }

  /**
   * Setup the WizardController log.
   */
  void setupWizardLog(WizardOptions wizardOptions, String filename, String logLevel){
    // The logger is obtained first so _wizLog is non-null even when the log file cannot be created
    // below.
    _wizLog = LogFactory.getLog("com.bea");
    Destination dest = null;
    if (StringUtil.isNullOrEmpty(filename)){
      dest = Destination.createNullDestination();
    } else if (filename.equalsIgnoreCase("stdout")){
      dest = Destination.createSystemOutDestination();
    } else if (filename.equalsIgnoreCase("stderr")){
      dest = Destination.createSystemErrDestination();
    } else {
      // attempt to create a regular file.
      File logFile = new File(filename);

      // a name ending in a separator denotes a directory to hold wizard.log
      if (!logFile.isFile()){
        if (filename.endsWith(File.separator)){
          if (!logFile.isDirectory()) {
            logFile.mkdirs();
          }
          // For example "logs" plus a trailing separator becomes logs/wizard.log on Unix.
          logFile = new File(filename + "wizard.log");
        } else {
          // The results of mkdirs are not checked; any problem surfaces in createNewFile.
          File parent = logFile.getParentFile();
          if (parent != null){
            parent.mkdirs();
          }
        }
        try {
          logFile.createNewFile();
        } catch (IOException iox){
          System.err.println("ERROR - Unable to create log file <" + filename + ">");
          if ("trace".equalsIgnoreCase(logLevel)){
            // print stack trace.
            iox.printStackTrace();
          }
          // Returning here leaves the logger with no destination and no level set. The error goes
          // to stderr, with a stack trace only at trace level.
          return;
        }
      }
      dest = Destination.createFileDestination(logFile.getAbsolutePath());
    }
    _wizLog.addDestination(dest);
    _wizLog.setLevel(logLevel);

    // help with verbose output for util classes
    if (_wizLog.isTraceEnabled())
    {
      // Trace level also turns on verbose logging in the utility classes through these
      // process-wide system properties.
      System.setProperty("task.extended.logging", "true");
      System.setProperty("objectStore.extended.logging", "true");
      System.setProperty("wcf.extended.logging", "true");
      System.setProperty("resource.extended.logging", "true");
      System.setProperty("target.extended.logging", "true");
    }
  }

  /**
   * Setup the WizardController Silent log.
   */
  private void setupSilentLog(String filename, String logLevel){

    // An empty silent log name means no silent log. A failure opening it is only logged and does
    // not stop the wizard.
    if (StringUtil.isNullOrEmpty(filename)){
      return;
    } else {
      try {
        Log slog = LogFactory.getLog("com.bea.plateng.wizard");
        slog.addDestination(Destination.createFileDestination(filename));
        slog.setLevel(logLevel);
      } catch (Exception x){
        _wizLog.error("Unable to create silent installation log!", x);
      }
    }
  }

  /**
   * Loads a namespace from external property file
   * @param filename of the property file containing name-value definitions.
   */
  void loadNamespace(String filename) throws FileNotFoundException {
    // Loads into the public namespace, replacing existing values.
    loadNamespace("public", filename, true);
  }
  /**
   * Loads a namespace from external property file
   * @param filename of the property file containing name-value definitions.
   */
  void loadNamespace(String namespace, String filename, boolean replace) throws FileNotFoundException {

    // default empty name to public
    if (namespace == null){
      namespace = "public";
    }

    // disallow wizard updates
    if (namespace.equals("wizard-internal")){
      // The wizard-internal store, which holds the controller arguments and options, cannot be
      // loaded from a file.
      throw new IllegalArgumentException("Illegal attempt to populate wizard namespace!!");
    }

    // A null filename loads nothing.
    if (filename != null){

      InputStream is = null;
      Properties props = new Properties();
      try {
        // first try to load resource as java resource (easiest solution).
        is = _taskClassLoader.getResourceAsStream(filename);
        // if we didn't find it, then load as plain filename!
        if (is == null){
          is = new FileInputStream(filename);
        }
        // File properties are stored first and system properties afterwards with storeAll, so a
        // system property replaces a file key of the same name even when replace is false.
        props.load(is);
        // store resource properties in target namespace
        if (replace){
          _proxy.storeAll(namespace, props);
        } else {
          _proxy.storeNew(namespace, props);
        }
        // store system properties too, to allow wizard to handle property values like: os.name=${opts.target.os}
        _proxy.storeAll(namespace, System.getProperties());
      } catch (IOException iox){
        // Any read failure, including a missing file from FileInputStream, is rethrown as
        // FileNotFoundException with the original as cause.
        FileNotFoundException fnfx = new FileNotFoundException("Unable to read namespace property file: (" + filename + ")!");
        fnfx.initCause(iox);
        throw fnfx;
      } finally {
        try {
          if (is != null){
            is.close();
          }
        } catch (IOException iox){}
      }
    }
  }

  // Runnable Interface method
  /**
   * Executes this <code>WizardController</code>.
   */
  public void run() {
    _wizLog.debug("Excecuting.");
    // The whole loop holds the monitor. wait() releases it so wizardActionPerformed can set _cmd
    // and notify.
    synchronized(this) {
      JPanel taskJPanel = null;
      JPanel panel = null;
      ConsolePanel taskConsolePanel = null;
      ConsolePanel consolePanel = null;
      _cmd = _context.getNextButtonText();
      _running = true;
      _wizStatus.setState("Running");
      _observable.updateObservers(_wizStatus);
      while (!_shutdown) {
        try {
          _wizLog.debug("WizardController waiting...");
          wait();
          // Exit, Suspend and Resume are compared as literal strings. Other commands are matched
          // against the context's button texts and shortcuts.
          if (_cmd.equals("Exit")) {
            shutdown();
          } else if (_cmd.equals("Suspend")){
            _task.suspend();
          } else if (_cmd.equals("Resume")){
            _task.resume();
          } else {
            boolean butt_stat = false;
            if (!_cmd.equals(_context.getNextButtonText())  && !_context.isNextButtonShortcutText(_cmd)) {
              if ((_cmd.equals(_context.getPreviousButtonText()) || _context.isPreviousButtonShortcutText(_cmd))){
                butt_stat = previousTask();
              } else if(_cmd.equals(_context.getHelpButtonText()) || _context.isHelpButtonShortcutText(_cmd)){
                // Help moves no task, so butt_stat stays false and no task is started.
                if (_help != null && _help.isModeSupported(_mode)){
                  _help.showHelp(_task);
                }
              }
            } else {
              butt_stat = nextTask();
            }

            // Only after a successful move are the buttons reset and the new task shown and
            // started.
            if (butt_stat){
              _context.enableNext(_enableNext);
              _context.enablePrevious(_enablePrevious);
              _context.enableExit(_enableExit);

              switch(_mode){
                case 0:
                  // The previous panel is passed back so the task can reuse it. A null return
                  // keeps the old panel on screen.
                  panel = (JPanel) _task.setupUI(taskJPanel);
                  if (panel != null){
                    taskJPanel = panel;
                    _context.setTaskPanel(taskJPanel);
                    _context.setVisible(true);
                  }
                  if (_task.hasUI()){
                    // enable i/o
                    _context.enableInput(true);
                    _context.requestFocusNext();
                  }
                break;
                case 1:
                  // enable interactive input if required
                  if (_task.hasUI()){
                    _context.enableInput(true);
                  }
                  consolePanel = (ConsolePanel)_task.setupUI(taskConsolePanel);
                  if (consolePanel != null){
                    taskConsolePanel = consolePanel;
                    _context.setTaskPanel(taskConsolePanel);
                    _context.render();
                  }
                break;
                }// end switch

              // exec the next button code.
              if (_cmd.equals("Exit")) {
                shutdown();
              } else {
                // Each task runs on its own thread named after the task, while the controller goes
                // back to waiting for the next command.
                new Thread(_task, _task.getName()).start();
                _wizStatus.setTaskName(_task.getName());
                _observable.updateObservers(_wizStatus);
              }
            } else if (_cmd.equals("Exit")) {
              // a task whose okNext ended the wizard (goExit) posted Exit while this Next was
              // handled: nothing else will wake this thread
              shutdown();
            }
          }
          // handled (a command that this thread posted meanwhile went with it)
          _cmdPending = false;
          notifyAll();
        } catch (InterruptedException ix) {
        } catch(Throwable thr){
          // An interrupt just loops back to wait(). Any other throwable is fatal: exit code -1,
          // shutdown, and the loop is left.
          _wizLog.fatal("Uncaught Exception", thr);
          _wizStatus.setThrowable(thr);
          _context.exit(ResourceBundleManager.getString("wizard-internal", "WizardController.dialog.fatalerror.text"), false);
          _wizStatus.setExitCode(-1);
          shutdown();
          break;
        }
      }

      // do cleanup
      if (CleanupTaskManager.hasCleanupTasks()){
        // Cleanup runs on this thread with the monitor held, before _running is cleared.
        cleanup();
      }

      // terminate
      _wizLog.debug("Terminating.");
      _wizStatus.setState("Terminated");
      _running = false;
      _context.shutdown();
      notifyAll();   // notify that we are shutting down
    }
    // The final status is published outside the monitor.
    _observable.updateObservers(_wizStatus);
  }

  // WizardActionListener Interface method
  /**
   * Handles a wizardActionPerformed Event.
   * @param e  the <code>WizardActionEvent</code> to handle.
   */
  public synchronized void wizardActionPerformed(WizardActionEvent e) {
    // A later event arriving before the controller wakes overwrites this command, except a
    // pending Exit: a task that ended the wizard (goExit) and then went on to goNext still exits.
    if (!_cmdPending || !_cmd.equals("Exit"))
      _cmd = e.getActionCommand();
    _cmdPending = true;
    notifyAll();
  }

  /**
   * Waits until run() has handled the commands sent so far: a console line that asked for a
   * move is then answered by the next page, a refusal or nothing.
   */
  synchronized void waitForCommands() {
    while (_cmdPending && !_shutdown) {
      try { wait(); } catch (InterruptedException ix) {}
    }
  }

  /**
   * Perform the requested next() action on the controller.  Performs
   * any specified TargetWalker loop operation and sets the  controller's
   * current task to the next task to be executed (if any).
   *
   * @return true if operation suceeded
   */
  boolean nextTask() {
    boolean okNext = false;

    // Assignment inside the test: okNext keeps the task's answer.
    if (okNext = _task.okNext()) {

      // disable input while executing tasks
      _context.enableInput(false);
      // Stops listening to the finished task. The new task is observed at the end.
      _task.deleteObserver(this);

      String doAfterStr = _task.doAfter();
      // A doAfter of "!continue" or "!break", in any case, steers the walker's current loop. Any
      // other value names a target to expand.
      if (doAfterStr != null && !doAfterStr.equals("")) {
        if (doAfterStr.equalsIgnoreCase("!continue")) {
          _tWalker.continueLoop();
        }
        else if (doAfterStr.equalsIgnoreCase("!break")) {
          _tWalker.breakLoop();
        }
        else {
          _tWalker.expandTarget(doAfterStr);
        }
      }

      // skip tasks that dont want to run.
      do {
        // When the walker is exhausted, shutdown() runs while _task is still the finished task, so
        // that task receives exiting(). _task then becomes null and the loop ends.
        ITask nextTask = _tWalker.next();
        if (nextTask == null) {
          shutdown();
        }
        // A task that is not runnable also ends the loop with _task null, so nextTask returns
        // false instead of skipping it.
        if ( nextTask instanceof IRunnableTask ){
          _task = (IRunnableTask)nextTask;
        } else {
          _task = null;
        }
      } while (_task != null && !_task.doBefore(_proxy));
    }

    // A null task means no further move. okNext is forced false so run() starts nothing.
    if (_task == null){
      okNext = false;
    } else {
      _task.addObserver(this);
    }

    return okNext;
  }

  /**
   * Perform the requested previous() action on the controller.  Sets the
   * controller's current task to the previous task to be executed (if any).
   *
   * @return true if operation suceeded
   */
  boolean previousTask() {
    boolean okPrev = false;

    if (okPrev = _task.okPrev()) {

      // disable input while executing tasks
      _context.enableInput(false);
      _task.deleteObserver(this);

      // The doAfter result is ignored here, so loop and target directives only apply when moving
      // forward.
      _task.doAfter();

      // skip tasks that dont want to run.
      ITask prevTask = _tWalker.previous();
      // Tasks whose doBefore rejects are skipped backwards, as in nextTask.
      while (!prevTask.doBefore(_proxy)){
        prevTask = _tWalker.previous();
      }

      // A non-runnable task leaves _task unchanged and returns false.
      if (!( prevTask instanceof IRunnableTask )){
        okPrev = false;
      } else {
        _task = (IRunnableTask)prevTask;
        _task.addObserver(this);
      }
    }
    return okPrev;
  }

  /**
   * Shutdown the controller.
   */
  public synchronized void shutdown() {
    // Called from run() and nextTask() while the monitor is already held, which Java's reentrant
    // locking allows.
    _wizStatus.setState("Shutdown");
    _shutdown = true;
    _context.enableNext(false);
    _context.enablePrevious(false);
    _context.enableExit(false);
    _context.enableHelp(false);

    // call exiting on last task.
    if (_task != null){
      _task.exiting();
    }

    _context.removeWizardActionListener(this);
    // A stored exit code applies only if none was set earlier, so -1 and -2 take precedence. The
    // stored value must be an Integer.
    if (_wizStatus.getExitCode() == 0){
      Object o = _proxy.retrieveObject("wizard-internal", "WizardController.exitcode");
        if (o != null) {
          _wizStatus.setExitCode((Integer)o);
        }
      }
    }

  /**
   * Test whether this <code>WizardController</code> is running.
   */
  public synchronized boolean isRunning() {
    return _running;
  }

  /**
   * Set the <code>Locale</code> for this <code>WizardController</code>.
   * @param locale the Locale to use.
   */
  void setLocale(Locale locale) {
    // Bundles and the JVM default are switched before the context refreshes, so it reads strings
    // in the new locale.
    ResourceBundleManager.setLocale(locale);
    Locale.setDefault(locale);
    _context.localeChanged();
  }

  /**
   * Return the default <code>Locale</code> for this <code>WizardController</code>.
   */
  public Locale getLocale() {
    return ResourceBundleManager.getLocale();
  }

  /**
   * Get the current execution mode for this <code>WizardController</code>.
   * @return the mode value.
   */
  public int getMode() {
    return _mode;
  }

  /**
   * Check if the current execution mode for this <code>WizardController</code> is GUI mode.
   * @return true if GUI mode set.
   */
  boolean isGuiMode() {
    return _mode == 0;
  }

  /**
   * Check if the current execution mode for this <code>WizardController</code> is CONSOLE mode.
   * @return true if CONSOLE mode set.
   */
  boolean isConsoleMode() {
    return _mode == 1;
  }

  /**
   * Check if the current execution mode for this <code>WizardController</code> is SILENT mode.
   * @return true if SILENT mode set.
   */
  boolean isSilentMode() {
    return _mode == 2;
  }

  /**
   * Transfer/redirect control of the wizard to another wizard xml file.
   * @param filename URL location of the control file.
   * @param targetName the wizard target to activate within the file.
   * @param jars the set of additional classpath jars to load.
   * @return true if the transfer was successfully performed.
   */
  boolean transferControl(String filename, String targetName, Collection jars){

    // A null or empty name defaults to wizard.xml.
    if (filename == null || filename.equals("")){
      filename = "wizard.xml";
    }

    // add jars in classpath (if supplied).
    if (jars != null){
      // Jars are added before parsing so that the definition's task classes can be loaded.
      Iterator it = jars.iterator();
      while (it.hasNext()){
        _taskClassLoader.addAnotherURL((URL)it.next());
      }

    }
    boolean transfered = false;
    WizardDefinitionParser parser = null;
    try{
      parser = new WizardDefinitionParser(filename, _taskClassLoader);
      String appName = parser.extractApplicationName();
      Version appVersion = parser.extractApplicationVersion();
      String appNamespace = parser.extractApplicationNamespace();

      _wizLog.debug("Executing " + appName + " " + appVersion.toString() +
        " in " + (isGuiMode()?"GUI":isConsoleMode()?"Console":"Silent") +
        " Mode under namespace <"+appNamespace+">");

      Target target = parser.extractTarget(targetName);
      // The first transfer creates the walker. Later transfers add their task definitions and
      // expand the target in the existing walker.
      if (_tWalker == null){
        _tWalker = new TargetWalker(target, _taskClassLoader, _proxy);
        _tWalker.addTaskDefinitions(parser.getTaskDefinitionMap());
      } else {
        _tWalker.addTaskDefinitions(parser.getTaskDefinitionMap());
        _tWalker.expandTarget(target);
      }
      _wizLog.debug("Loaded target: " + target.getName());
      transfered = true;
    }catch(WizardDefinitionException wdx){
      // Only definition errors are caught and reported as false; other exceptions reach the
      // caller.
      _wizLog.error("Transfer of Control Problem!", wdx);
    }
    return transfered;
  }

  /**
   * Perform cleanup actions (if any), prior to shutting down.
   */
  private void cleanup(){
    _wizStatus.setState("Cleaning");

    _context.enableNext(false);
    _context.enablePrevious(false);
    _context.enableExit(false);
    // show i18n cleanup message
    _context.displayCleanupMessage(true);

    // do cleanup here.
    CleanupTaskManager.cleanup();

    _context.displayCleanupMessage(false);
  }

  /**
   * Adds a cleanup task to be called prior to terminating.
   * @param ctask to add to cleanup list
   */
  void addCleanupTask(ICleanupTask ctask){
    CleanupTaskManager.addCleanupTask(ctask);
  }

  /**
   * Removes a cleanup task from the set.
   * @param ctask to remove
   * @return <code>true</code> if the task was removed.
   */
  boolean removeCleanupTask(ICleanupTask ctask){
    return CleanupTaskManager.removeCleanupTask(ctask);
  }

  /**
   * Finds the resource with the specified name using the task class loader.
   * @param name of the resource.
   * @return a <code>URL</code> for the resource.
   */
  URL findResource(String name){
    URL url = _taskClassLoader.findResource(name);
    _wizLog.debug("Resource URL for (" + name + ") is (" + url + ")");
    return url;
  }

  /**
   * Starting point for the wizard main() method.
   *
   * @param args supplied on the command line.
   */
  public static void main(String[] args) {
    int exitCode = 0;
    try {
      WizardStatus status = WizardHelper.invokeWizardAndWait(args, null);
      // A null status leaves the exit code at 0.
      if (status != null){
        exitCode = status.getExitCode();
      }
    } catch (WizardDefinitionException wdx){
      System.err.println(wdx.toString());
      exitCode = -2;

    }
    // System.exit ends the JVM even if non-daemon threads, such as the Swing event thread, are
    // still alive.
    System.exit(exitCode);
  }

  /**
   * Set the default button status.
   * @param enableNext specifies Next button state.
   * @param enablePrevious specifies Previous button state.
   * @param enableExit specifies Exit button state.
   */
  void setDefaultButtonStatus(boolean enableNext, boolean enablePrevious, boolean enableExit){
    _enableNext = enableNext;
    _enablePrevious = enablePrevious;
    _enableExit = enableExit;
  }

  /**
   * Set the help information for the <code>WizardController</code>
   * help engine.
   * @param help as an IHelp object.
   */
  void setHelp(IHelp help){
    _help = help;
  }

  /**
   * Add a jar to classpath.
   * @param jarUrl to be loaded.
   */
  void addJarToClassPath(URL jarUrl) {
    _taskClassLoader.addAnotherURL(jarUrl);
  }

  /**
   * Return the current wizard status.
   * @return the current wizard status.
   */
  public WizardStatus getWizardStatus(){
    return _wizStatus;
  }

  /**
   * Handle an update notification from IObservableTask.
   * @param task which generated the update.
   * @param o the Object specifying the update value.
   */
  public void update(IObservableTask task, Object o) {
    // Only throwables are acted on; other updates are ignored. Observers are notified before the
    // exit code becomes -1.
    if (o instanceof Throwable) {
      _wizLog.fatal("Uncaught Exception", (Throwable)o);
      _wizStatus.setThrowable((Throwable)o);
      _observable.updateObservers(_wizStatus);
      // show i18n fatal error message
      _context.exit(ResourceBundleManager.getString("wizard-internal", "WizardController.dialog.fatalerror.text"), false);
      _wizStatus.setExitCode(-1);
    }
  }

  // utils
  private String getFileNameWithWD(String fileName){
    if (fileName != null && fileName.trim().length() != 0){
      File checkAbs = new File(fileName);
      // A path counts as absolute when its absolute form equals it, ignoring case. Relative names
      // are joined to "wd" from the public store, so wd "/opt/inst" and "wiz.log" give
      // "/opt/inst/wiz.log" on Unix. A null or blank name, or a missing wd, returns the name
      // unchanged.
      if (checkAbs.getAbsolutePath().equalsIgnoreCase(checkAbs.getPath())){
        return fileName;
      } else {
        // get WD and append it.
        IObjectStore ios = ObjectStoreManager.getObjectStore("public");
        String wd = ios.getString("wd");
        if (wd != null && wd.trim().length() > 0){
          return wd + File.separator + fileName;
        } else {
          // default of careful relative.
          return fileName;
        }
      }
    }
    return fileName;
  }

  public TaskClassLoader getTaskClassLoader(){
    return _taskClassLoader;
  }

  /*
  * Wizard Observable class.
  */
  class WizardObservable extends Observable {

    WizardObservable(){
      super();
    }

    void updateObservers(WizardStatus status){
      int obs = countObservers();
      // Observable only notifies after setChanged, and the call is skipped when there are no
      // observers.
      if (obs > 0){
        setChanged();
        notifyObservers(status);
      }
    }
  }

	public Observable getObservable() {
		return _observable;
	}

	public void addObserver(Observer observer) {
		getObservable().addObserver(observer);
	}

}
