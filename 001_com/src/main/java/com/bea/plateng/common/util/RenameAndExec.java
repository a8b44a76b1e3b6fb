/*
 * Command-line tool that swaps replacement files into place and then starts a command. A
 * properties file, such as one written by creatPropertiesFile, maps each source file to a
 * destination and may also hold an exec command, a retry timeout and an error message. main loads
 * that file, and renameFiles moves each existing destination aside under a .rnm name and moves its
 * source in, retrying until every pair succeeds or the timeout ends. On full success the set-aside
 * copies are deleted and the command is started; otherwise the finished swaps are reverted. Unless
 * starting the command throws, main then deletes the sources and the properties file.
 */
package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;

public class RenameAndExec {
    public final static String EXEC_PROPERTY = "RenameAndExec.exec";
    public final static String TIMEOUT_PROPERTY = "RenameAndExec.timeout";
    public final static String ERROR_PROPERTY = "RenameAndExec.error.message";
    private final static long DEFAULT_TIMEOUT_MILLIS = 30000;

    public final static String DEFAULT_PROPFILE_NAME = "renameexec.properties";
    
    /**
     * Filled by processProperties and read by the rename, revert and cleanup steps; _fileMap maps
     * each source File to its destination File.
     */
    private static String _exec = null;
    private static long _timeout = DEFAULT_TIMEOUT_MILLIS;
    private static HashMap _fileMap = new HashMap();
    private static String _errorMessage = null;
    private static boolean _verbose = false;
    
    public static void main(String[] args)  {
        // Takes the properties path alone, or with -verbose before or after it. With two arguments
        // and neither one -verbose, the second is ignored.
        if((args.length > 2) || (args.length < 1)) {
            System.out.println("USAGE: java RenameAndExec <rename properties file>");
            System.exit(-1);
        }
        String propFileArg = null;
        if(args.length > 1) {
            if("-verbose".equals(args[0])) {
                _verbose = true;
                propFileArg = args[1];
            } else if("-verbose".equals(args[1])) {
                _verbose = true;
                propFileArg = args[0];
            } else {
                propFileArg = args[0];
            }
        } else {
            propFileArg = args[0];
        }
        File propFile = new File(propFileArg);
        if(!propFile.exists()) {
            System.out.println("rename properties file did not exist: "+propFile);
            System.exit(-1);
        }
        
        // Both steps exit with -1 on an unreadable properties file or a missing source, before any
        // file is renamed.
        Properties props = loadProperties(propFile);
        processProperties(props);
        
        ArrayList successful = renameFiles();
        
        
        // Counting works because successful holds each source at most once.
        if(successful.size() == _fileMap.size()) {
            System.out.println("File replacement successful!");
            cleanupRenamedFiles();
            try {
                exec(_exec, null);
            } catch (IOException e) {
                System.out.println("Error attempting to runtime exec command: "+_exec);
                e.printStackTrace();
                System.exit(1);
            }
        } else {
            // Only the swaps that succeeded are undone. The message appears in a dialog on Windows
            // and is printed on other systems.
            revertRenamedFiles(successful);
            if(System.getProperty("os.name").startsWith("Win"))
                JOptionPane.showMessageDialog(null, _errorMessage);
            else
                System.out.println(_errorMessage);
        }
        // After a full success the sources have already been moved away, so these deletes find
        // nothing. After a failure they remove the sources that were never moved in.
        cleanupSrcFiles();
        propFile.delete();
        System.exit(0);
    }

    private static Properties loadProperties(File propFile) {
        Properties props = new Properties();
        try {
            verbose("Loading properties from "+propFile);
            FileInputStream fis = new FileInputStream(propFile);
            props.load(fis);
            fis.close();
        } catch (IOException e) {
            System.out.println("Error reading properties file: "+propFile);
            e.printStackTrace();
            System.exit(-1);
        }
        
        verbose("Loaded "+props.size()+" properties from "+propFile);
        return props;
    }
    /**
     * Each key is either one of the three control properties or a source path whose value is the
     * destination path. Keys arrive in Hashtable order, not file order.
     */
    private static void processProperties(Properties props) {
        verbose("Processing properties...");
        _fileMap = new HashMap();
        
        String key;
        for(Iterator it = props.keySet().iterator(); it.hasNext(); ) {
            key = (String)it.next();
            // check if this is the exec property
            if(key.equals(EXEC_PROPERTY)) {
                _exec = props.getProperty(EXEC_PROPERTY);
                verbose("Found exec property: "+_exec);
            }
            else if(key.equals(TIMEOUT_PROPERTY)) {
                String timeout = props.getProperty(TIMEOUT_PROPERTY);
                try {
                    // An unparsable timeout keeps the previous value, 30000 by default.
                    if(timeout != null) {
                        _timeout = Long.parseLong(timeout);
                    }
                    verbose("Found timeout property: "+_timeout);                    
                } catch(NumberFormatException nfe) {
                    verbose("Encountered invalid timeout value: "+timeout);
                }
            }
            else if(key.equals(ERROR_PROPERTY)) {
                _errorMessage = props.getProperty(ERROR_PROPERTY);
                verbose("Found error message property: "+_errorMessage);
            }
            else {
                // otherwise it's a from file name and the corresponding
                // value is the to file name
                
                // if both source and destination filenames 
                // are file paths, convert them into File objects
                File srcFile = new File(key);
                // Before exiting, the sources already added to _fileMap are deleted.
                if(!srcFile.exists()) {
                    System.out.println("Unable to locate file to rename: "+srcFile+" Exiting without change.");
                    cleanupSrcFiles();
                    System.exit(-1);
                }
                File destFile = new File(props.getProperty(key));
                verbose("Found rename property: srcFile="+srcFile+" destFile="+destFile);

                _fileMap.put(srcFile, destFile);
            }
        }
        
    }

    /**
     * Makes repeated passes over the pending pairs until all are placed or _timeout milliseconds
     * have passed since the start; there is no pause between passes. For each pair, the existing
     * destination is first renamed to its .rnm name and then the source is renamed onto the
     * destination path. If the second rename fails, the .rnm copy is renamed back. Returns the
     * sources that were placed.
     */
    private static ArrayList renameFiles() {
        verbose("Renaming files...");

        ArrayList successful = new ArrayList();
        long starttime = System.currentTimeMillis();
        while(((System.currentTimeMillis() - starttime) < _timeout) &&
                (successful.size() < _fileMap.size())) {
            ArrayList srcFiles = new ArrayList(_fileMap.keySet());
            for(int x=0; x<srcFiles.size(); x++) {
                File srcFile = (File)srcFiles.get(x);
                if(successful.contains(srcFile))
                    continue;
                
                File destFile = (File)_fileMap.get(srcFile);
                // For example, lib/app.jar is set aside as lib/app.jar.rnm.
                File renamedDestFile = getRenamedFile(destFile);
                boolean renamed = false;
                
                // A destination that does not exist yet needs no set-aside; the source is simply
                // moved there.
                if(!destFile.exists()) {
                    verbose("File did not exist "+destFile+", continuing...");
                } else {
                    if(!destFile.renameTo(renamedDestFile)) {
                        verbose("Unable to rename "+destFile+" to "+renamedDestFile);
                        // This pair stays pending for the next pass.
                        continue;
                    }
                    verbose("Renamed "+destFile+" to "+renamedDestFile);
                    renamed = true;
                }
                if(srcFile.renameTo(destFile)) {
                    verbose("Successfully renamed "+srcFile+" to "+destFile);
                    successful.add(srcFile);
                } else {
                    verbose("Unable to rename "+srcFile+" to "+destFile);
                    if(renamed) {
                        renamedDestFile.renameTo(destFile);
                        verbose("Renamed "+renamedDestFile+" back to "+destFile);
                    }
                }
            }
        }
        return successful;
    }

    /**
     * Undoes each successful swap by deleting the file now at the destination, which is the
     * moved-in source, and renaming its .rnm copy back. A destination that did not exist before
     * just loses the new file.
     */
    private static void revertRenamedFiles(ArrayList successful) {
        System.out.println("Unable to replace files within timeout period "+_timeout+", reverting...");
        
        // revert renamed files
        for(Iterator it = successful.iterator(); it.hasNext(); ) {
            File destFile = (File)_fileMap.get(it.next());
            File renamedDestFile = getRenamedFile(destFile);
            
            if(destFile.delete()) {
                verbose("Deleted "+destFile);
                if(renamedDestFile.exists()) {
                    if(!renamedDestFile.renameTo(destFile)) {
                        System.out.println("Error reverting when trying to rename "+renamedDestFile+" to "+destFile);
                    } else {
                        verbose("Renamed "+renamedDestFile+" to "+destFile);
                    }
                }
            } else {
                System.out.println("Error reverting when trying to delete "+destFile);
            }
        }
    }
    
    private static File getRenamedFile(File file) {
        return new File(file.getPath()+".rnm");
    }

    /**
     * Starts the command with the inherited environment, in dir or in the current directory when
     * dir is null, and returns without waiting for it. A null or empty command does nothing.
     */
    public static void exec(String exec, File dir) throws IOException {
        if((exec != null) && (exec.length() > 0)) {
            Process p = Runtime.getRuntime().exec(exec, null, dir);

            // obtain the process output streams; their content is not read
            p.getInputStream();
            p.getErrorStream();
        }
    }
     
    /**
     * Writes the input file that main reads: one entry per pair, using absolute paths, plus the
     * exec, error and timeout entries only when they are non-empty or positive. The result goes to
     * renameexec.properties in dir, overwriting any existing file, and that file is returned.
     */
    public static File creatPropertiesFile(File dir, Map fileMap, String exec, 
            long timeout, String errorMessage) throws IOException {
        Properties props = new Properties();
        if((fileMap != null) && !fileMap.isEmpty()) {
            for(Iterator it = fileMap.keySet().iterator(); it.hasNext(); ) {
                File key = (File)it.next();
                File value = (File)fileMap.get(key);
                
                // convert backslashes to forward slashes in the path strings, otherwise
                // they will be stored as escaped sequences in the properties file
                // which is annoying
                props.setProperty(key.getAbsolutePath().replace('\\','/'), 
                        value.getAbsolutePath().replace('\\','/'));
            }
        }
        if((exec != null) && (exec.length() > 0)) {
            props.setProperty(RenameAndExec.EXEC_PROPERTY, exec);
        }
        if((errorMessage != null) && (errorMessage.length() > 0)) {
            props.setProperty(RenameAndExec.ERROR_PROPERTY, errorMessage);
        }
        // A timeout of zero or less is left out, so main uses its 30000 ms default.
        if(timeout > 0) {
            props.setProperty(RenameAndExec.TIMEOUT_PROPERTY, Long.toString(timeout));
        }
        File propFile = new File(dir, DEFAULT_PROPFILE_NAME);
        FileOutputStream fos = new FileOutputStream(propFile);
        try {
            props.store(fos, "");
            fos.flush();
        } finally {
            fos.close();
        }
        return propFile;
    }
 
    /**
     * Sources that no longer exist are skipped quietly, because File.delete just returns false.
     */
    private static void cleanupSrcFiles() {
        for(Iterator it = _fileMap.keySet().iterator(); it.hasNext(); ) {
            ((File)it.next()).delete();
        }
    }
    /**
     * This also targets .rnm names for destinations that were never set aside; those deletes
     * simply fail.
     */
    private static void cleanupRenamedFiles() {
        for(Iterator it = _fileMap.values().iterator(); it.hasNext(); ) {
            File renamedDestFile = getRenamedFile((File)it.next());
            renamedDestFile.delete();
        }
    }
    
    private static void verbose(String message) {
        if(_verbose)
            System.out.println(message);
    }
}
