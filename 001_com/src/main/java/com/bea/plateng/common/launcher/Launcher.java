/*
 * Reads numbered task entries from a properties file, runs them in order, and then ends the JVM.
 * main fills an option table with defaults, sets up optional file logging, and constructs a
 * Launcher only when the task file exists. The constructor does all the work: setTasks loads
 * _tasks, an optional LauncherGUI builds its labels from that same list, and each task is sent to
 * exec for an external command or to load for a class method call. Once every task has run, the
 * task file can be deleted before System.exit.
 */
package com.bea.plateng.common.launcher;

import com.bea.plateng.common.comdev.ArrayTable;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.ClassLoad;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.RuntimeExec;
import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * This class parses a specified file for tasks, 
 * builds the task list, 
 * and then executes each task.
 */
public class Launcher {
    /**
     * Null unless gui mode was requested; every use is guarded by the gui flag.
     */
    private LauncherGUI _gui;
    private File _taskFile;
    private List _tasks = new ArrayList();

    /**
     * Never returns normally, because it ends with System.exit(0), so nothing placed after a "new
     * Launcher(...)" call will run. A missing comdev bundle is only logged, and the tasks still
     * run.
     */
    public Launcher(File taskFile, boolean gui, boolean delete) {
        try {
			ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");
		} catch (MissingResourceException e) {
			LogFactory.getLog(Launcher.class).error(e, e);
		}
        _taskFile = taskFile;
        setTasks();

        // An empty list, from a file with no task1 key or from a read error, skips straight to
        // deletion and exit.
        if(!_tasks.isEmpty()) {
            if(gui) {
                _gui = new LauncherGUI(_tasks);
            }

            Iterator it = _tasks.iterator();
            while(it.hasNext()) {
                LauncherTask task = (LauncherTask)it.next();
	            // Silent tasks have no label in the GUI, so next() advances only for non-silent
	            // ones; this keeps the red outline on the task that is actually running.
	            if(gui && !task.isSilent()) {
                    _gui.next();
	            }

                // setType maps only "classload" to LOAD_TYPE, so every other type string runs as a
                // command.
                if(task.getType() == LauncherTask.EXEC_TYPE) {
                    exec(task);
                }
                else if(task.getType() == LauncherTask.LOAD_TYPE) {
                    load(task);
                }
            // After each task, while the GUI's exit confirmation dialog is open, this loop polls
            // once a second so the next task waits for the user's answer.
            if(gui) {
	            while(_gui.isExiting()) {
	                try {
	                    Thread.sleep(1000);
	                }
	                catch(InterruptedException e) {}
	            }
            }
            }//end while
        }//end if
        // If the file cannot be removed now, it is scheduled for removal when the JVM exits, which
        // the System.exit call below triggers.
        if(delete) {
            if(!_taskFile.delete()) {
                _taskFile.deleteOnExit();
            }
        }

        System.exit(0);
    }//end ctor


    /**
     * Reads task1, task2 and so on, stopping at the first missing number, so a gap ends the list:
     * with task1 and task3 defined, only task1 is loaded. Each attribute is read from a
     * "taskN.<attr>" key, and flags turn on only for the exact string "true". Tasks are added only
     * after props.load succeeds, so any IOException, including a missing file, is logged and
     * leaves _tasks empty.
     */
    public void setTasks() {
        InputStream is = null;
        try {
            is = new FileInputStream(_taskFile);
            Properties props = new Properties();
            props.load(is);

            int x = 1;
            String name = null;
            while((name = props.getProperty("task"+String.valueOf(x))) != null) {
                String type = props.getProperty("task"+String.valueOf(x)+".type");
                LauncherTask task = new LauncherTask(name, type);
                task.setNumber(x);
                if("true".equals(props.getProperty("task"+String.valueOf(x)+".silent"))) {
                    task.setSilent(true);
                }
                task.setCommand(props.getProperty("task"+String.valueOf(x)+".command"));
                task.setClazz(props.getProperty("task"+String.valueOf(x)+".class"));
                task.setMethod(props.getProperty("task"+String.valueOf(x)+".method"));
                task.setArgs(props.getProperty("task"+String.valueOf(x)+".args"));
                task.setProps(props.getProperty("task"+String.valueOf(x)+".props"));
                task.setClasspath(props.getProperty("task"+String.valueOf(x)+".classpath"));
                if("true".equals(props.getProperty("task"+String.valueOf(x)+".static"))) {
                    task.setStatic(true);
                }
                if("true".equals(props.getProperty("task"+String.valueOf(x)+".internal"))) {
                    task.setInternal(true);
                }
                if("true".equals(props.getProperty("task"+String.valueOf(x)+".passEnv"))) {
                    task.setPassEnv(true);
                }
                _tasks.add(task);
                x++;
            }
        }
        catch(IOException ioe) {
            LogFactory.getLog(Launcher.class).error(ioe,ioe);
        }
        finally {
            if(is != null) {
                try {is.close();}
                catch(IOException ioe) {}
            }
        }
    }


    /**
     * Command output goes to System.out. Tasks read by setTasks keep the default wait of true,
     * because no wait key is read there.
     */
    private void exec(LauncherTask task) {
        RuntimeExec.exec(task.getCommand(), System.out,task.isWait(), task.isPassEnv());
    }


    /**
     * Static and internal flags must be set on the ClassLoad before load() is called.
     */
    private void load(LauncherTask task) {
        ClassLoad cl = new ClassLoad(task.getClazz(), task.getMethod(), task.getClasspath(), task.getArgs(), task.getProps());
        cl.setStatic(task.isStatic());
        cl.setInternal(task.isInternal());
        cl.load();
    }

    /**
     * Defaults are no log file, INFO priority, silent mode, "task.properties" relative to the
     * working directory, and delete on. The table is handed to ComdevHelper.parseArgs with the
     * command-line arguments and returned afterwards.
     */
    private static ArrayTable getOptions(String[] args) {
        ArrayTable options = new ArrayTable();
        options.put("-log", null);
        options.put("-log_priority", "INFO");
        options.put("-mode", "silent");
        options.put("-file", "task.properties");
        options.put("-delete", "true");
        ComdevHelper.parseArgs(options, args);
        return options;
    }

    /**
     * Logging is set up only when -log has a value. A path that ends in the separator is treated
     * as a directory: "logs/" creates that directory and logs to "logs/launcher.log". Any other
     * path gets its parent directories created. If the file cannot be created, an error is
     * printed, with a stack trace only at level "trace", and no file logging is set up.
     */
    private static void setLog(ArrayTable options) {
        String filename = (String)options.get("-log");// $NON-NLS-1$
        String level = (String)options.get("-log_priority");// $NON-NLS-1$
        if(filename != null) {
            File f = new File(filename);
            if(!f.isFile()) {
                if(filename.endsWith(File.separator)) {
                    if(!f.isDirectory()) {
                        f.mkdirs();
                    }
                    f = new File(filename+"launcher.log");// $NON-NLS-1$
                }
                else {
                    File parent = f.getParentFile();
                    if(parent != null) {
                        parent.mkdirs();
                    }
                }
                try { 
                    f.createNewFile();
                }
                catch(IOException iox) {
                    System.err.println("ERROR - Unable to create log file <" + filename + ">");// $NON-NLS-1$// $NON-NLS-2$
                    if("trace".equalsIgnoreCase(level)) {// $NON-NLS-1$
                        iox.printStackTrace();
                    }
                    return;
                }
            }

            // The destination is attached to the shared "com.bea.plateng.common" log, but the
            // level is set only on the Launcher log.
            LogFactory.getLog("com.bea.plateng.common").addDestination(Destination.createFileDestination(f.getPath()));// $NON-NLS-1$
            LogFactory.getLog(Launcher.class).setLevel(level == null? "INFO": level);// $NON-NLS-1$
        }
    }

    public static void main(String[] args) {
        ArrayTable options = getOptions(args);
        setLog(options);
        // Comparisons are exact: only "gui" turns on the window and only "true" enables deletion.
        boolean gui = "gui".equals(options.get("-mode"));// $NON-NLS-1$// $NON-NLS-2$
        boolean delete = "true".equals(options.get("-delete"));// $NON-NLS-1$// $NON-NLS-2$
        File task = new File((String)options.get("-file"));// $NON-NLS-1$

        // A missing task file ends main without running anything and without an explicit
        // System.exit.
        if(!task.exists()) {
            return;
        }
        new Launcher(task, gui, delete);
    }

}
