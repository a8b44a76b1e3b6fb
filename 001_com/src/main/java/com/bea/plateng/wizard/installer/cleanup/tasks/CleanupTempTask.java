/*
 * Deletes a temporary file or directory by launching a separate JVM that runs a delete utility,
 * instead of deleting it in this process. doBefore resolves the directory through object-store
 * substitution and checks that it exists. execute builds the classpath and the java executable
 * path, starts the child process and returns without waiting for it. setDir supplies the path, and
 * setTime supplies a number passed through as the utility's last argument.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.threads.NullOutputThread;
import com.bea.plateng.wizard.installer.utils.SelfExtract;

import java.io.File;

public class CleanupTempTask
        extends AbstractCleanupTask {
    /**
     * Resource path of the utility class, used only when the class must be extracted from the
     * self-extracting archive.
     */
    public CleanupTempTask() {
        _deleteClass = "com/bea/plateng/common/util/Delete.class";
    }

    public boolean doBefore() {
        super.doBefore();
        // The task is skipped when no directory is set, when the directory substitutes to an empty
        // string, or when it does not exist.
        if (_tmpdir == null) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Directory not set(null).");
            return false;
        }
        _tmpdir = _objstr.substitute(_tmpdir);
        if (_tmpdir.equals("")) {
            if (s_logger.isDebugEnabled())
                s_logger.debug("Directory not set(\"\" after substitute).");
            return false;
        }
        File tmpFile = new File(_tmpdir);
        if (!tmpFile.exists()) {
            if (s_logger.isDebugEnabled())
                s_logger.debug((new StringBuilder())
                        .append(_tmpdir)
                        .append(" did not exist.").toString());
            return false;
        } else {
            return true;
        }
    }

    public void execute() {
        if (s_logger.isDebugEnabled())
            s_logger.debug((new StringBuilder())
                    .append("Deleting file/directory '")
                    .append(_tmpdir)
                    .append("'").toString());
        // Working directory for the child process; it stays the system temp dir unless the class
        // must be extracted, in which case it becomes the extraction directory.
        String tmp = System.getProperty("java.io.tmpdir");
        String javaHome = (String) _objstr.retrieveObject("JAVA_HOME");
        StringBuffer command = new StringBuffer();
        try {
            File fullPathToJava = null;
            String beaHome = (String) _objstr.retrieveObject("BEAHOME");
            String classPath = null;
            // The preferred classpath is utils.jar under the home, used only when the file exists
            // and can be read.
            if (beaHome != null && beaHome.length() > 0) {
                File utilsJarFile = new File((new StringBuilder())
                        .append(beaHome)
                        .append(File.separator)
                        .append("utils")
                        .append(File.separator)
                        .append("utils.jar")
                        .toString());
                if (utilsJarFile != null && utilsJarFile.exists()
                        && utilsJarFile.canRead())
                    classPath = utilsJarFile.getAbsolutePath();
            }
            // Fallback: createTempFile reserves a unique name, and deleting it and calling mkdir
            // turns that name into an empty directory. The delete utility class is extracted
            // there. The classpath dot then resolves against that directory, because it is also
            // the child's working directory.
            if (classPath == null) {
                SelfExtract se = new SelfExtract();
                se.setProgress(false);
                File tmpFile = File.createTempFile("bea", ".tmp");
                tmpFile.delete();
                if (!tmpFile.mkdir())
                    throw new java.io.IOException("Could not create directory " + tmpFile.getPath());
                tmp = tmpFile.getAbsolutePath();
                se.extract(tmp, _deleteClass);
                classPath = " . ";
            }
            // On Windows javaw.exe is used, which starts without a console window.
            boolean isWin = System.getProperty("os.name").startsWith("Win");
            if (javaHome != null && javaHome.length() > 0) {
                command.append(javaHome);
                command.append(File.separator);
                command.append("bin");
                command.append(File.separator);
                command.append(isWin ? "javaw.exe" : "java");
                fullPathToJava = new File(command.toString());
            }
            // If JAVA_HOME is unset or its executable is missing, the running JVM's java.home
            // supplies the launcher.
            if (fullPathToJava == null || !fullPathToJava.exists()) {
                command.setLength(0);
                command.append(System.getProperty("java.home"));
                command.append(File.separator);
                command.append("bin");
                command.append(File.separator);
                command.append(isWin ? "javaw.exe" : "java");
            }
            // javaExe is captured before the rest of the logged command line is appended.
            String javaExe = command.toString();
            command.append(" -cp ");
            // The command line is only logged; exec gets each argument apart, so a path with spaces
            // stays one argument.
            if (isWin)
                command.append("\"");
            command.append(classPath);
            if (isWin)
                command.append("\"");
            command.append(" com.bea.plateng.common.util.Delete ");
            command.append((new StringBuilder()).append(" ").append(_tmpdir)
                    .toString());
            command.append((new StringBuilder()).append(" ").append(_time)
                    .toString());
            s_logger.debug((new StringBuilder()).append("command=")
                    .append(command).toString());
            Runtime rt = Runtime.getRuntime();
            // classPath is trimmed because the fallback value carries spaces around the dot.
            // Example argument vector: [<java>, -cp, ., com.bea.plateng.common.util.Delete, <dir>,
            // 30].
            Process process = rt.exec(new String[] { javaExe, "-cp",
                    classPath.trim(), "com.bea.plateng.common.util.Delete",
                    _tmpdir, String.valueOf(_time) }, null, new File(tmp));
            // Both child streams are handed to reader threads, since a child process whose output
            // pipes are never read can block once the buffers fill.
            Thread output = new NullOutputThread(process.getInputStream(),
                    "output");
            Thread error = new NullOutputThread(process.getErrorStream(),
                    "error");
            output.start();
            error.start();
        } catch (Exception e) {
            // Any failure while preparing or launching is logged, and the task ends normally.
            s_logger.error(e, e);
        }
    }

    public void setDir(String dir) {
        _tmpdir = dir;
    }

    /**
     * A non-numeric value logs an error and keeps the previous value, 30 by default.
     */
    public void setTime(String time) {
        try {
            _time = Integer.parseInt(time);
        } catch (NumberFormatException nfe) {
            s_logger.error((new StringBuilder())
                    .append("Invalid time value, defaulting to ").append(_time)
                    .toString());
        }
    }

    private int _time = 30;
    private String _tmpdir;
    private final String _deleteClass;
}
