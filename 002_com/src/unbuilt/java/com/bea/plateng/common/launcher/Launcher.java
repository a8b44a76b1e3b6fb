/*
 * Reads numbered task entries from a properties file and runs them one after another, each either
 * as an external command through RuntimeExec or as a class loaded and invoked through ClassLoad.
 * main merges command-line options over preset defaults, sets up logging, and then builds a
 * Launcher, whose constructor does all the work. The constructor loads the tasks with setTasks,
 * optionally shows a LauncherGUI progress window, runs the tasks in file order, optionally deletes
 * the task file and ends by calling System.exit(0).
 */
package com.bea.plateng.common.launcher;

import com.bea.plateng.common.comdev.ArrayTable;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.log4j.NullAppender;
import com.bea.plateng.common.util.ClassLoad;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.RuntimeExec;

import external.org.apache.log4j.Category;
import external.org.apache.log4j.FileAppender;
import external.org.apache.log4j.Level;
import external.org.apache.log4j.Logger;
import external.org.apache.log4j.PatternLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

public class Launcher {

  static final Logger s_logger = Logger.getLogger("com.bea.plateng.common");

  private LauncherGUI _gui;
  private File _taskFile;
  private List _tasks = new ArrayList();

  public Launcher(File file, boolean gui, boolean delete) {

    try {
      // The bundle is registered before any LauncherGUI is built, because that window reads its
      // strings from "comdev"; a missing bundle is only logged.
      ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
    } catch (MissingResourceException mre) {
      s_logger.error(mre, mre);
    }

    _taskFile = file;
    // When no task is read (for example, no task1 key), the loop below is skipped and the
    // constructor goes straight to deletion and exit.
    setTasks();

    if (!_tasks.isEmpty()) {

      if (gui) { _gui = new LauncherGUI(_tasks); }
      LauncherTask task; Iterator it = _tasks.iterator();
      while (it.hasNext()) {
        
        task = (LauncherTask)it.next();
        // The window only has labels for non-silent tasks, so next() is called only for those,
        // which keeps its highlight index in step with the tasks.
        if (gui && !task.isSilent()) { _gui.next(); }

        // type 0 runs a command, type 1 loads a class
        if (task.getType() == 0) {
          exec(task);
        } else if (task.getType() == 1) { 
          load(task);
        }

        // While the close-confirmation dialog is open, _exiting is true, so the next task is held
        // back by polling once a second until the user cancels.
        if (gui) { while (_gui.isExiting()) {
          try { Thread.sleep(1000); } catch (InterruptedException ie) {}
        } }

      }

    }

    // If the file cannot be deleted right away, deletion is deferred to JVM shutdown, which the
    // System.exit call below then triggers.
    if (delete && !_taskFile.delete()) { _taskFile.deleteOnExit(); }
    System.exit(0);

  }

  /**
   * Keys are read as task1, task2 and so on until the first missing number, so with task1 and
   * task3 only task1 is loaded. Flags are set only by the exact value "true". An I/O error is
   * logged, and any tasks added before it are kept.
   */
  public void setTasks() {

    FileInputStream fis = null;

    try {

      fis = new FileInputStream(_taskFile);
      Properties p = new Properties();
      p.load(fis);
      String taskName; LauncherTask task;
      for (int x = 1; (taskName = p.getProperty("task" + x)) != null; x++) {

        task = new LauncherTask(taskName, p.getProperty("task" + x + ".type"));

        task.setNumber(x);

        if ("true".equals(p.getProperty("task" + x + ".silent"))) {
          task.setSilent(true);
        }

        task.setCommand(p.getProperty("task" + x + ".command"));
        task.setClazz(p.getProperty("task" + x + ".class"));
        task.setMethod(p.getProperty("task" + x + ".method"));
        task.setArgs(p.getProperty("task" + x + ".args"));
        task.setProps(p.getProperty("task" + x + ".props"));
        task.setClasspath(p.getProperty("task" + x + ".classpath"));

        if ("true".equals(p.getProperty("task" + x + ".static"))) {
          task.setStatic(true);
        }

        if ("true".equals(p.getProperty("task" + x + ".internal"))) {
          task.setInternal(true);
        }

        if ("true".equals(p.getProperty("task" + x + ".passEnv"))) {
          task.setPassEnv(true);
        }

        _tasks.add(task);

      }

    } catch (IOException ioe) {
        
      s_logger.error(ioe, ioe);

    } finally {

      if (fis != null) {
        try { fis.close(); } catch (IOException ioe) {}
      }

    }

  }

  private void exec(LauncherTask task) {

    // Command output goes to System.out; whether to wait and whether to pass the environment come
    // from the task's flags.
    RuntimeExec.exec(task.getCommand(), System.out,
                     task.isWait(), task.isPassEnv());

  }

  private void load(LauncherTask task) {

    ClassLoad cl = new ClassLoad(task.getClazz(), task.getMethod(),
                                 task.getClasspath(), task.getArgs(),
                                 task.getProps());
    cl.setStatic(task.isStatic());
    cl.setInternal(task.isInternal());
    cl.load();

  }
 
  /**
   * The presets are no log file, INFO priority, silent mode, task.properties in the working
   * directory and deletion on; ComdevHelper.parseArgs updates this table from args.
   */
  private static ArrayTable getOptions(String[] args) {

    ArrayTable preset = new ArrayTable();
    preset.put("-log", null);
    preset.put("-log_priority", Level.INFO.toString());
    preset.put("-mode", "silent");
    preset.put("-file", "task.properties");
    preset.put("-delete", "true");
    ComdevHelper.parseArgs(preset, args);

    return preset;

  }

  private static void setLog(ArrayTable options) {

    String logFile = (String)options.get("-log");

    // With -log given, messages go to that file; if the appender cannot be created, the level
    // drops to FATAL.
    if (logFile != null) {

      try {

        s_logger.addAppender(new FileAppender(
          new PatternLayout("%d %-5p [%t] %C - %m%n"), logFile));

        // Level.toLevel falls back to INFO when the -log_priority text is not a known level name.
        s_logger.setLevel(Level.
          toLevel((String)options.get("-log_priority"), Level.INFO));

      } catch (Exception e) { s_logger.setLevel(Level.FATAL); }

    } else {
      
      try {

        s_logger.addAppender(new NullAppender());

        Category taskCat = Category.getInstance("com.bea.plateng.common");
        taskCat.setLevel(Level.
          toLevel((String)options.get("-log_priority"), Level.INFO));

        taskCat.addAppender(new FileAppender(
          new PatternLayout("%d %-5p %C{1} - %m%n"), logFile));

      } catch (Exception x) {
        s_logger.error("Unable to create silent installation log appender! ", x);
      }
 
    }

  }

  public static void main(String[] args) {

    ArrayTable options = getOptions(args);
    setLog(options);

    // Only the exact values "gui" and "true" turn these options on; any other value leaves them
    // off.
    boolean gui = "gui".equals(options.get("-mode"));
    boolean delete = "true".equals(options.get("-delete"));

    File file = new File((String)options.get("-file"));
    // A missing task file ends main without running anything and without calling System.exit.
    if (!file.exists()) { return; }

    new Launcher(file, gui, delete);

  }

}
