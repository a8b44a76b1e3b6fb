package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.CategoryOutputThread;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.threads.CpioInputThread;
import com.bea.plateng.wizard.installer.utils.threads.CpioOutputThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copy the files in a recursive manner.
 * 
 */
public class CopyFiles {

    /**
     * Progress is measured in bytes. _lengthOfTask is the size of the source tree from
     * calculateSize(), _current grows by the length of each copied file, and done() compares the
     * two.
     */
    private Log _log = LogFactory.getLog(CopyFiles.class); 

    /** Definition of the length of a task. */
    private long _lengthOfTask = 0;

    /** Current amount of the task thus far. */
    private long _current = 0;

    /** FromFile under Copy. */
    private File _fromFile;
    
    /** ToFile under Copy. */
    private File _toFile;

    /** Current file being copied to destination. */
    private String _currentFile;

    /** Paused flag. */
    private volatile boolean _paused = false;

    /** Runnable copying the files in a separate thread */
    private Copy _copy = null;
    
    /**
     * A new thread and a new Copy are created on every go().
     */
    private Thread _thread;
    
    /**
     * When true, run() copies with the external cpio command instead of rcopy(). It only has an
     * effect if set before go().
     */
    private boolean _cpio = false;
    
    /**
     * When false, a destination file that already existed before the copy is left out of the
     * uninstall record. Files that are newly created are always recorded.
     */
    private boolean _uninstall = true;
    
    /**
     * Component names passed to InstallInfoManager with every recorded file. They are null until
     * setUninstall() is called.
     */
    private String _subcomp = null;
    
    private String _comp = null;
    
    /**
     * While this is set, done() returns false whatever _current is. It keeps completion hidden
     * until the cpio process has exited.
     */
    private boolean _overrideDone = false;
    
    
    /**
     * Constructor
     *
     * @param from Path to source
     * @param to Path to destination directory
     */
    public CopyFiles(File from, File to) {

        _fromFile = from;
        _toFile = to;
        // The size is taken once, here. Changes to the source after construction are not reflected
        // in getLengthOfTask().
        setLengthOfTask(calculateSize(_fromFile));
    }

    public void go( ) {
        
        // The flag is set before the thread starts, rather than in run(). That way a poller
        // calling done() right after go() cannot see true before cpio has even begun.
        if( _cpio )  _overrideDone = true;  

        //  Creating Copy Thread.
        _copy = new Copy( );

        //  Copying the files
        _thread = new Thread( _copy );

        //  starting the thread
        _thread.start();
    }

    /**
     * Must be called before go() for the copied files to be recorded under this component and
     * subcomponent.
     */
    public void setUninstall(String subcomp, String comp, boolean uninstall){
        _uninstall = uninstall;
        _subcomp = subcomp;
        _comp = comp;
    }
    
    public void updateUninstall(String file){
             
        // rcopy() calls this once per copied file. ucopy() calls it only once, for the top of the
        // copied tree.
        InstallInfoManager.updateFileEntry(_comp, _subcomp, file, _uninstall); 
    }
    
    /**
     * Return the length of the task.
     *
     * @return Length of the task
     */
    public int getLengthOfTask() {

        // The cast keeps only the low 32 bits, so a total beyond Integer.MAX_VALUE bytes does not
        // come out as the byte count.
        return (int) _lengthOfTask;
    }

    /**
     * Define the length of a task
     * @param length Length of the task
     */
    public void setLengthOfTask(long length) {

        _lengthOfTask = length;
    }

    /**
     * Return the current amount done thus far.
     *
     * @return Current amount done thus far
     */
    public int getCurrent() {

        return (int) _current;
    }

    /**
     * Define the current amount done thus far.
     *
     * @param current Current amount done thus far
     */
    public void setCurrent(long current) {
         _current = current;
    }

    /**
     * Return the current file.
     *
     * @return Current file
     */
    public String getCurrentFile() {

        return _currentFile;
    }

    /**
     * Define the current file.
     *
     * @param file Current file
     */
    public void setCurrentFile(String file) {

        _currentFile = file;
    }

    /**
     * Marks the task as finished. A running cpio is not stopped.
     */
    public void stop( )
    {
        //  setting current to length of task
        _current = _lengthOfTask;
    }

    /**
     * Return the paused flag.
     *
     * @return Paused flag
     */
    public boolean isPaused() {

        return _paused;
    }

    /**
     * Pause the program.
     */
    public void pause() {

        _paused = true;
    }

    /**
     * Resume the program.
     */
    public void resume() {

        // Requires go() to have been called first. _copy is null until then, and synchronizing on
        // null throws a NullPointerException.
        _paused = false;
        synchronized (_copy) {
            // Wakes the copy thread waiting in rcopy(), which waits on this same Copy monitor.
            _copy.notify();
        }
    }

    /**
     * If we are done.
     *
     * @return If we are done
     */
    public boolean done() {

        // Set only during a cpio copy, from go() until ucopy() returns.
        if( _overrideDone ){
            return false;
        }
        
        // This is also true before go() when the source is empty. For example, an empty directory
        // gives a length of 0, and _current starts at 0.
        if (_current >= _lengthOfTask) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * To cpio or to not.
     *
     * @param cpio Boolean to cpio or not
     */
    public void setCpio(boolean cpio) {
        _cpio = cpio;
    }

    /**
     * Expose method for graphics to monitor current task.
     *
     * @return Copy class
     */
    public Copy getCopy() {

        return _copy;
    }

    /**
     * Static method. Return the size of the task by calculating the
     * total disk usage of the input file.
     *
     * @param path File to calculate the size of
     * @return Size of a given file
     */
    public static long calculateSize(File path) {
        // Sums the lengths of plain files recursively; directories add nothing themselves. A
        // directory holding a 100-byte file and a subdirectory with a 50-byte file gives 150. A
        // missing path gives 0, because File.length() returns 0.
        if (path.isDirectory()) {
            long size = 0;
            File[] files = path.listFiles();
            for (int i=0; i<files.length; i++) {
                if (files[i].isDirectory()) {
                    size += calculateSize(files[i]);
                }
                else {
                    size += files[i].length();
                }
            }
            return size;
        }
        else {
            return path.length();
        }
    }


    //////////////////////////////////////////////////////////////////////
    //
    //  CLASS: Copy
    //  TYPE:  (package)
    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Recursively copying files from one location to the other.
     */
    class Copy implements Runnable {

        //////////////////////////////////////////////////////////////////////
        //
        //  METHOD: run();
        //  TYPE:   (public)
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Performs the necesary calls to the rcopy method for copying
         * the files over.
         *
         */
        public void run() {

            if (_cpio) {
                if (!ucopy(_fromFile, _toFile))
                    _log.error( "Possible error during ucopy!" );

                // Cleared only after ucopy() has waited for cpio to exit. From then on, done()
                // depends on _current, which is set to the full length just below.
                _overrideDone = false;
            }
            else {
                if (!rcopy(_fromFile, _toFile))
                    _log.error( "Possible error during rcopy!" );
            }

            //  updateing current progress with length of the task.
            _current = _lengthOfTask;
        }

        /**
         * Recursively copying a file from source to destination.
         *
         * @param fromFile File from which we will copy (source)
         * @param toFile File to copy to (destination)
         * @return If we had success
         */
        boolean rcopy(File fromFile, File toFile) {

            // rc holds the result of the last copy or recursion. Within a directory, a file is
            // copied only while rc is true, so files after a failed copy are skipped. A later
            // subdirectory is still recursed, and its result replaces rc.
            boolean rc = true;
            boolean destExists = false;

            //  Checking to see if we are paused
            if( _paused ) {
                //  Not changing anything. But synchronizing around the
                //  lock of this class
                synchronized( this ) {
                    //  trying to put in wait
                    try {
                        //  wait on this lock
                        while( _paused ) wait();
                    }
                    catch( InterruptedException ix )
                    {
                        //  we were interrupted, so continue
                    }
                }
            }

            //  Here we check to see if the file we want to copy is a directory.
            //  If it is a directory, iterating, and thus recurring for each
            //  of the files contained.
            try {
                // There are three cases. A directory source is copied into toFile itself. A file
                // source with a directory destination is copied into it under the same name. Any
                // other file source is copied to the path toFile.
                if (fromFile.isDirectory()) {
                    //  Obtaining file list for source
                    File[] fileList = fromFile.listFiles();

                    //  Here we check to see if we are copying a directory over
                    //  a file. If this is happening, that is probably bad,
                    //  and so we attempt to delete the file first.
                    if (toFile.isFile() && !toFile.delete()) {
                        //  unable to delete directory
                        _log.error( "unable to delete dir " + toFile.getAbsolutePath() );
                    }

                    //  check to see if the destination directory exists
                    if( ! toFile.exists() && !toFile.mkdirs()) {
                        //  unable to create directory
                        _log.error("unable to create dir " + toFile.getAbsolutePath());
                    }
                    // Pause is checked before each entry as well as when entering rcopy(), so a
                    // pause takes effect between files and never in the middle of one.
                    for (int i=0; i<fileList.length; i++) {
                        //  Checking to see if we are paused
                        if( _paused ) {
                            //  Not changing anything. But synchronizing
                            //  around the lock of this class
                            synchronized( this ) {
                                //  trying to put in wait
                                try {
                                    //  wait on this lock
                                    while( _paused ) wait();
                                }
                                catch( InterruptedException ix )
                                {
                                    //  we were interrupted, so continue
                                }
                            }
                        }

                        //  determine if the next file is a dir
                        if (fileList[i].isDirectory()) {
                            //  if so we need to recur
                            String newFileName = toFile.getAbsolutePath() +
                            File.separator + fileList[i].getName();
                            File newFile = new File(newFileName);
                            rc = rcopy(fileList[i], newFile);
                        } else {
                            //  creating new file for the file to copy
                            String tmpFileName = toFile.getAbsolutePath() +
                            File.separator + fileList[i].getName();
                            File newFile = new File(tmpFileName);

                            //  if rc is true, then so far so good
                            if (rc) {
                                //  setting the current file we are operating on
                                _currentFile = fileList[i].getName();

                                //  if the destination file exists we remember it
                                destExists = newFile.exists();

                                //  copying the file
                                rc = IUFile.copyFile(fileList[i], newFile);

                                //  if the destination file existed and we dont
                                //  have a -uninstall flag then don't add the
                                //  file to the uninstall.lst
                                if( !destExists || _uninstall )
                                    updateUninstall(newFile.getPath());

                                // Progress advances by the source length whether or not copyFile
                                // succeeded.
                                _current += fileList[i].length();
                            }
                        }
                    }
                    //  setting the last modified time
                    toFile.setLastModified(fromFile.lastModified());
                }
                else if (toFile.isDirectory()) {
                    String newFileName = toFile.getAbsolutePath() +
                    File.separator + fromFile.getName();
                    File newFile = new File(newFileName);
                    _currentFile = fromFile.getName();

                    destExists = newFile.exists();
                    rc = IUFile.copyFile(fromFile, newFile);
                    if( !destExists || _uninstall )
                        updateUninstall(newFile.getPath());

                    // As above, _current advances by the source length whatever copyFile returned.
                    _current += fromFile.length();
                } else {
                    _currentFile = fromFile.getName();

                    destExists = toFile.exists();
                    rc = IUFile.copyFile(fromFile, toFile);
                    if( !destExists || _uninstall )
                        updateUninstall(toFile.getPath());

                    _current += fromFile.length();
                }
            } catch (Throwable thr) {
                //  Only logging the error if debugging is enabled.
                if( _log.isDebugEnabled() ) {
                    // Errors are logged only with debug enabled. rc is set to false, so a failed
                    // copy returns false.
                    _log.error( "Exception while copying...", thr );
                }
                rc = false;
            }
            return rc;
        }

        //////////////////////////////////////////////////////////////////////
        //
        //  METHOD: ucopy( File, File );
        //  TYPE:   (package)
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Using **cpio** to take care of the copying of the file from one
         * place to another.
         *
         * @param fromFile Source of copy
         * @param toFile Destination
         */
        boolean ucopy(File fromFile, File toFile)
        {
            _log.debug( "Doing cpio of " + fromFile.getPath() +
                                     " to " + toFile.getPath() );

            //  This array is to store all the filenames that will be sent
            //  to cpio. Typically, most of these entries will only be
            //  filenames, but if specific filenames are specified,
            //  the array will contain the filename combined with the
            //  path minus the base path.
            ArrayList files = new ArrayList();

            //  initializing string for the directory cpio is executed in.
            //  purpose of which is to concatenate the base path property
            //  in the files
            String execdir = "";


            //  ensuring that the fromFile exists before cpioing
            if( fromFile.exists() )
            {
                //  reading the simple path
                String path = fromFile.getAbsolutePath();

                // The trailing separator is stripped so that lastIndexOf finds the parent. For
                // example, "/opt/app/lib/" becomes "/opt/app/lib", execdir becomes "/opt/app", and
                // files are listed as "lib/...".
                if( path.endsWith( File.separator ) )
                {
                   path = path.substring( 0, path.length()-1 );
                }

                //  initializing execdir to the place from which we will
                //  execute cpio
                execdir = path.substring( 0,
                                          path.lastIndexOf( File.separator ) );

                //  Obtaining list of files if fromFile is a directory.
                //  Otherwise just adding the filename
                if( fromFile.isDirectory() )
                {
                    //  creating directory to copy to
                    toFile.mkdirs();

                    //  obtaining files to copy
                    files = getFiles( fromFile, path.substring( 0,
                                      ( path.lastIndexOf( File.separator ) ) + 1 ) );
                }
                else
                {
                    //  adding filename
                    files.add( fromFile.getName() );
                }

                //  obtaining reference to system runtime for executing
                //  processes
                Runtime rt = Runtime.getRuntime();

                //  variable for noting pass/fail
                boolean successful = true;

                //  initializing threads for reading in standard input, and
                //  ouput, and errors to the cpio command.
                java.lang.Thread output = null;
                java.lang.Thread error = null;
                java.lang.Thread input = null;

                //  trying to execute cpio
                try
                {
                    //  starting cpio; the destination is passed as a single
                    //  argument so paths with spaces stay intact
                    Process cpio = rt.exec( new String[] { "cpio", "-pdv",
                                            toFile.getPath() }, null,
                                            new File( execdir ) );

                    //  getting output stream from executing process
                    output = new CpioOutputThread( cpio.getInputStream(),
                                                   CopyFiles.this, "output" );

                    //  obtaining error stream
                    error  =
                        new CategoryOutputThread(cpio.getErrorStream(), "error" );

                    //  getting input stream to cpio
                    input  = new CpioInputThread( cpio.getOutputStream(),
                                                   files, CopyFiles.this, "input" );

                    //  starting to read off of the output stream
                    output.start();
                    // All three streams are serviced on their own threads before waitFor(). If
                    // stdout or stderr were not drained, cpio could block on a full pipe and
                    // waitFor() would not return. The input thread writes the file names relative
                    // to execdir, which is how cpio -p learns what to copy. -d creates missing
                    // directories, and -v prints each name on stdout.
                    error.start();
                    input.start();

                    //  obtaining result of cpio process
                    if( cpio.waitFor() != 0 )
                    {
                        // Success rests only on cpio's exit code.
                        successful = false;
                    }
                }
                catch( IOException e )
                {
                    //  printing error
                    _log.error( e, e );

                    successful = false;
                }
                catch( InterruptedException e )
                {
                    //  printing error
                    _log.error( e, e );

                    successful = false;
                }

                // A cpio copy records a single uninstall entry: the destination joined with the
                // source name. That matches where cpio places the top of the tree, since the
                // listed names start with that source name.
                try {
                    //  The uninstall file is updated here, after the
                    //  cpio process has finished, rather than per file.
                    updateUninstall(toFile.getPath() + File.separator + fromFile.getName());

                }
                catch(Exception e){

                    _log.error( "Error encountered updating Uninstall!" ,e);
                }

                //  if the execution was not successful, we should inform
                //  anyone who cares to know
                if( ! successful )
                {
                    _log.warn( "*CopyFiles* WARNING: cpio failed!!" );
                }

                //  returning result
                return successful;
            }
            else
            {
                //  the source file does not exist, so this should fail
                _log.error( fromFile.getPath() + " did not exist!" );

                // A missing source produces no uninstall entry. run() still sets _current to the
                // full length afterwards.
                return false;
            }
        }


        //////////////////////////////////////////////////////////////////////
        //
        //  METHOD;  getFiles( File, String );
        //  TYPE:    (private)
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Recursively obtain the list of files for cpio.
         *
         * @param file The File to deconstruct to a list of files
         * @param truncate String representing the beginning of the list
         * @return ArrayList of String representing files
         */
        private ArrayList getFiles( File file, String truncate )
        {
            //  creating new array list to contain filenames
            ArrayList files = new ArrayList();

            // Only plain files are listed, with the truncate prefix removed. For example, with
            // truncate "/opt/app/", "/opt/app/lib/a.jar" becomes "lib/a.jar". Directories are not
            // listed; cpio -d creates them from the file paths.
            if( file.isDirectory() )
            {
                //  obtaining list of files
                File [] list = file.listFiles();

                for( int x = 0; x < list.length; x++ )
                {
                    //  recursively obtaining list of files
                    files.addAll( getFiles( list[x], truncate ) );
                }
            }
            else
            {
                //  obtaining reference to filename
                String path = file.getAbsolutePath();

                //  make sure the path is longer then the truncate, otherwise
                //  it will throw a StringIndexOutOfBounds exception
                if( truncate.length() < path.length() )
                {
                    //  truncating the file length from the base
                    path = path.substring( truncate.length(), path.length() );

                    //  adding the path to the files list. This path will
                    //  have everything before the "execdir" truncated
                    files.add( path );
                }
            }
            return files;
        }
    }
}
