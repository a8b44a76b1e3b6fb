package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.backup.BackupFileDef;
import com.bea.plateng.wizard.installer.common.parsers.definitions.DefinitionXMLWriter;
import com.bea.plateng.wizard.installer.helpers.BackupManager;
import com.bea.plateng.wizard.installer.utils.upgrade.UpgradeDefHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Writes each backup element of a BackupManager into its own jar on a daemon thread, and reports
 * progress in bytes (getCurrent against getLengthOfTask) to a caller that polls. Pause, resume and
 * abort are passed to the running task. The 100000-byte copy buffer is static and shared by every
 * instance, which is why each read and write pair locks it.
 */
public class BackupFiles
{
    //  Creating Logger Reference
    private final Log s_logger = LogFactory.
        getLog (BackupFiles.class);

    //  buffer size for copying files
    private static final int _bufferSize = 100000;

    //  static buffer for copying files.
    private static final byte[] _buffer = new byte[_bufferSize];

    //  backup task run by the backup thread
    private Backup _backupTask;

    //  thread to perform the backup.
    private Thread _backupTaskThread;

    //  Managing the backup action
    private BackupManager _backupManager;

    //  Array to hold backup jobs to perform
    private BackupJob [] _backupJobs;

    /**
     * Class Constructor
     *
     * @param backupManager BackupManager of backup from installer
     */
    public BackupFiles( BackupManager backupManager )
    {
        //  getting reference to backup manager
        _backupManager = backupManager;
    }

    /**
     * Private Method
     *
     * sets the local variables
     */
    private void init( )
    {
        //  initializing backup jobs array
        _backupJobs = new BackupJob[_backupManager.getBackupElements().size()];

        // initializing local/global variables
        _lengthOfTask = 0;
        // Progress restarts from zero on every go(). _lengthOfTask is the sum of
        // BackupDefinition.getSize() over all elements, and that is the total that _current counts
        // up to.
        _current = 0;
        _currentFile = null;
        // Clearing _abort here lets an instance that was aborted earlier be run again.
        _abort = false;

        //  iterates through backup elements and creates backup jobs
        for (int i = 0; i < _backupJobs.length; i++)
        {
            //  Getting backup element from array of backup elements
            BackupManager.BackupElement be =
                (BackupManager.BackupElement) _backupManager.
                getBackupElements().get(i);

            //  Creating job using element
            _backupJobs[i] = new BackupJob( be, _backupManager.getProxy(),
                                      _backupManager.getNamespace() );

            //  adding size of backup element to task total
            _lengthOfTask += be.getBackupDefinition().getSize();
        }

        //  creating backup task
        _backupTask = new Backup();
    }

    /**
     * Public method
     *
     * Creates a thread and hands it the Backup task to run
     */
    public void go( )
    {
        //  If the backup task thread is still alive, then we dont want
        //  anyone else calling go()
        if( _backupTaskThread != null && _backupTaskThread.isAlive() )
        {
            // Only one backup thread runs at a time. A call made while the earlier thread is still
            // alive only logs and returns, and no second thread is started.
            s_logger.warn( "BackupFiles.go() called more than once.." );

            return;
        }

        //  calling private init method
        init();

        //  clearing done flag
        _done = false;

        //  creating the backup task thread
        _backupTaskThread = new Thread( _backupTask, "Backup_jar_thread" );

        //  setting the thread to a daemon thread
        _backupTaskThread.setDaemon(true);

        //  starting the thread
        _backupTaskThread.start();
    }

    /**
     * Public accessor method
     *
     * @return public length of the task
     */
    public int getLengthOfTask( )
    {
        //  returning task lenthg
        return (int) _lengthOfTask;
    }

    /**
     * Public accessor method
     *
     * @return current number of bytes written out
     */
    public int getCurrent( )
    {
        //  returning current task progress
        return (int) _current;
    }

    /**
     * Public accessor method
     *
     * @return current file
     */
    public String getCurrentFile( )
    {
        //  returning current file
        return _currentFile;
    }

    /**
     * Private mutator method
     *
     * sets the current file name
     *
     * @param file Filename of the current file being backed up
     */
    private void setCurrentFile( String file )
    {
        //  sets the current filename
        _currentFile = file;
    }


    /**
     * Public method
     *
     * toggles flag for backup. whenever the
     * backup is running, it will check its pause flag.
     */
    public void pause( )
    {
        //  set the pause flag to true
        _paused = true;
    }

    /**
     * Public method
     *
     * takes the backup task back out of a waiting state
     */
    public void resume( )
    {
        //  if the task is not set, then either it has not started yet, or
        //  it has not been initialized yet. Either way this means that
        //  the task is not waiting, so this can return
        if( _backupTask == null )
            return;

        //  call the backup task to resume
        _backupTask.resumeTask();
    }


    /**
     * Public method to abort the execution of the backup
     */
    public void abort( )
    {
        //  if the task is not set, then either it has not started yet, or
        //  it has not been initialized yet. Either way this means that
        //  the task is not waiting, so this can return
        if( _backupTask == null )
            return;

        //  call the backup task to abort
        _backupTask.abortTask();
    }

    /**
     * Public Accessor method
     *
     * @return backup is complete
     */
    public boolean done( )
    {
        // Turns true only once Backup.run() has passed through the job loop and set _current to
        // _lengthOfTask. go() resets it to false before it starts the thread.
        return _done;
    }


    //  Length of the task. This value represents the total size
    //  of all the files to backup.
    private volatile long _lengthOfTask = 0;

    //  Current amount of data backed up thus far.
    private volatile long _current = 0;

    //  Current file being backed up
    private String _currentFile;

    //  Whether or not the paused flag has been set. The thread which is doing
    //  the backup task will periodically poll this flag to see if it should
    //  pause its work.
    private volatile boolean _paused = false;

    //  field denoting whether or not the task has completed.
    private volatile boolean _done = false;

    //  field denoting whether or not we are aborting
    private volatile boolean _abort = false;

    //  Used to synchronize on the class for the purpose of resume, pause,
    //  etc...
    private Object _lock = new Object();


    /**
     * Private runnable inner-class
     *
     * Responsible for backing up all entries of the jobs array
     */
    class Backup implements Runnable
    {
        //  Currently running backup job
        private BackupJob currentJob = null;

        /**
         *  Runs each backup job in turn
         */
        public void run( )
        {
            //  If the jarJobs is null, then we must not be backing up
            //  anything
            if( _backupJobs == null )
            {
                // _backupJobs is built by init() before the task exists, so this guard only
                // matters if run() is reached some other way. When it returns here, _done is never
                // set, so done() stays false.
                s_logger.warn( "No Backup Jobs defined!" );

                return;
            }

            //  Linear Loop, Iterating through jars array
            int i = 0;
            for( ; i < _backupJobs.length
                 && _done == false && _abort == false; i++ )
            {
                //  Obtaining reference to BackupJob
                BackupJob j = _backupJobs[i];

                //  synchronizing on the lock
                synchronized( _lock )
                {
                    //  setting current job to the job we are about to pass
                    //  to execute
                    currentJob = j;
                }

                //  execute giving job to backup
                j.run( );
            }

            //  closing the jars of the jobs that were not run
            for( ; i < _backupJobs.length; i++ )
            {
                try
                {
                    if( _backupJobs[i].jos != null )
                        _backupJobs[i].jos.close();
                }
                catch( IOException ioe ) { /* Ignore */ }
            }

            //  synchronizing on the lock now that the backup is over
            synchronized( _lock )
            {
                //  setting current job to null, since all the jars should have
                //  been processed at this point.
                currentJob = null;

                //  waking anyone waiting for an abort to complete
                _lock.notifyAll();
            }

            //  In case something caused the backup to stop before
            //  the current variable was incremented to equal the
            //  _lengthOfTask variable, we will take care of that
            //  here
            _current = _lengthOfTask;

            //  tells anyone who is interested that we are done
            _done = true;
        }

        /**
         * Private method
         *
         * Assumes an abort is to occur.
         */
        private void abortTask( )
        {
            //  synchronizing on the lock
            synchronized( _lock )
            {
                //  setting abort flag to true. this will make sure the
                //  BackupJobs clean up properly
                _abort = true;

                //  if the current running job is null, then we are not running
                //  anything, so return.
                if( currentJob == null )
                {
                    //  done
                    return;
                }

                //  if there is a job executing, then there might be a thread
                //  waiting. So all waiting threads are notified. This should
                //  assure that it does not remain in the waiting state.
                _lock.notifyAll();

                //  Assures that the abort has completed or will complete
                try
                {
                    //  waiting for abort to complete
                    _lock.wait( 60000 );
                }
                catch( InterruptedException ie )
                {
                    //  ignore interruption
                }
            }
        }

        /**
         * Private resumeTask() Method
         */
        private void resumeTask( )
        {
            //  clearing the pause flag
            _paused = false;

            //  synchronizing on the lock
            synchronized( _lock )
            {
                //  if the current running job is null, then we are not running
                //  anything, so return.
                if( currentJob == null )
                {
                    //  done
                    return;
                }

                //  notify the thread which is paused
                //  that it can continue.
                _lock.notify();
            }
        }
    }

    /**
     * Private class to assist Backup class
     *
     * This class holds for each property backup which is necessary
     * Here where the files are backed up and written.
     */
    class BackupJob
    {
        //  BackupDefinition for file to backup
        private BackupDefinition def;

        //  Output stream for writing our file to
        private JarOutputStream jos = null;

        //  Jar Entries for checking for duplicates
        private ArrayList jarEntries = new ArrayList();

        //  BackupElement with dest and filename
        private BackupManager.BackupElement backupElement;

        //  The proxy for substitutions and such
        private IControllerProxy proxy;

        //  The namespace
        private String namespace;


        //////////////////////////////////////////////////////////////////////
        //
        //  CONSTRUCTOR: BackupJob( BackupManager.BackupElement,
        //                          IControllerProxy,
        //                          String );
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Constructor for the BackupJob class
         *
         */
        public BackupJob( BackupManager.BackupElement be,
                          IControllerProxy p, String n )
        {
            //  setting reference to BackupElement
            backupElement = be;

            //  setting reference to IContollerProxy
            proxy = p;

            //  setting local variable namespace to name
            namespace = n;

            //  obtaining BackupDefinition from backup element
            def = be.getBackupDefinition();

            // The jar is opened as soon as the job is constructed, so init() creates or opens
            // every job's file before the thread starts. If opening fails, the error is only
            // logged and jos stays null.
            try
            {
                //  obtaining reference to jar file
                File f = new File( be.getBackupFile() );

                //  if the file does not exist, we should attempt to create it
                if( !f.exists() )
                        f.createNewFile();

                //  create jar output stream
                jos = new JarOutputStream( new FileOutputStream( f ) );
            }
            catch( Exception e )
            {
                //  Error opening the backup jar
                s_logger.error( e, e );
            }
        }

        //////////////////////////////////////////////////////////////////////
        //
        //  METHOD: run();
        //  TYPE:   (public)
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Writes the files of the backup definition into the jar,
         * followed by the definition itself.
         */
        public void run( )
        {
            //  nothing can be written if the jar could not be opened
            if( jos == null )
                return;

            //  iterates through contained files
            java.util.Iterator fit = def.getFiles().iterator();

            // Pause and abort are checked only between files. A file that is already being copied
            // is always written out in full before either one takes effect.
            while( fit.hasNext() )
            {
                //  Checking to see if we are paused
                if( _paused && !_abort )
                {
                    //  Not chaning anything. But synchronizing around the
                    //  locl variable lock
                    synchronized( _lock )
                    {
                        //  trying to put in wait
                        try
                        {
                            //  wait on the local lock
                            while( _paused && !_abort )
                                _lock.wait();
                        }
                        catch( InterruptedException ix )
                        {
                            //  we were interrupted, so continue
                        }
                    }

                    //  pause done
                    continue;
                }

                //  checking if we are aborting
                if( _abort )
                {
                    //  synchronizing on the local lock
                    synchronized( _lock )
                    {
                        //  abortin
                        try
                        {
                            //  closing jar output stream
                            jos.close();
                        }
                        catch( IOException ioe ) { /* Ignore */ };

                        //  notifying anyone who cares that we are done
                        _lock.notifyAll();
                    }

                    //  break out of iteration loop
                    break;
                }

                //  getting the def
                BackupFileDef fd = (BackupFileDef) fit.next();

                //  obtaining JarEntry name, and checking if it is nonnull
                String jarEntry = fd.getJarEntry();
                // Entries with a null or empty name are skipped. A repeated name is also skipped,
                // because a jar cannot hold two entries with the same name and putNextEntry would
                // throw a ZipException.
                if(jarEntry == null || jarEntry.equals("") || isDup(jarEntry))
                    continue;
                // The name is recorded before the source is checked. If this file turns out to be
                // missing, a later file with the same entry name is still treated as a duplicate.
                jarEntries.add(jarEntry);

                //  Creating JarEntry
                JarEntry je = new JarEntry( jarEntry );

                //  getting the destination location
                String d = fd.getDest();
                // The path that is read is the definition's destination after the proxy resolves
                // it within this job's namespace.
                String s = proxy.substitute(namespace, d);
                File src = new File( s );

                //  checking to see if this file exists
                if( !src.exists() )
                {
                    //  file does not exist, so we should warn.
                    s_logger.warn( "File not found for backup: " +
                                   src.getAbsolutePath() );

                    // A missing file is only warned about, and its size is never added to
                    // _current. Progress catches up only when Backup.run() sets _current to
                    // _lengthOfTask at the end.
                    continue;
                }

                //  setting current filename
                setCurrentFile( fd.getDestName() );

                //  trying to write the file out
                FileInputStream fis = null;
                try
                {
                    //  creating file input stream
                    fis = new FileInputStream( src );

                    //  writting zip entry
                    jos.putNextEntry( je );

                    //  copying the file data into the jar
                    I:  while( true )
                    {
                        //  synchronizing
                        synchronized( _buffer )
                        {
                            //  reading in file data
                            int i = fis.read( _buffer );

                            //  if data was read, write it out
                            if( i != -1 )
                            {
                                //  writing to jar output stream
                                jos.write( _buffer, 0, i );

                                //  incrementing progress
                                _current += i;

                                //  done
                                continue;
                            }
                        }

                        //  closing input stream
                        fis.close();

                        //  done
                        break I;
                    }
                }
                catch( Exception e )
                {
                    //  Error writing file
                    s_logger.error( e, e );
                }
                finally
                {
                    try
                    {
                        if( fis != null )
                            fis.close();
                    }
                    catch( IOException ioe ) { /* Ignore */ }
                }
            }

                //  making a jar entry for the backup.xml file
                try {
                // The definition itself is written as the last file entry, under getDefName(),
                // after all file entries. It is written even when some files were skipped or
                // missing.
                jos.putNextEntry( new JarEntry( def.getDefName() ) );

                // The leading slash makes the lookup absolute from the classpath root rather than
                // relative to this class's package.
                java.lang.Class clazz = BackupFiles.Backup.class;

                //  getting schema input stream
                InputStream is =
                    clazz.getResourceAsStream( "/resources/backup.dtd" );

                // The writers wrap jos directly. Closing pw or osw would also close the jar before
                // the upgrade definitions are added, so they are left open and the jar is closed
                // below.
                OutputStreamWriter osw = new OutputStreamWriter( jos, "UTF-8" );
                PrintWriter pw = new PrintWriter( osw );

                //  creating definition xml writer to write to the jar
                DefinitionXMLWriter dxw = new DefinitionXMLWriter(pw,is);

                //  setting definition
                dxw.setDefinition( def );

                //  generating xml
                dxw.generate();

                //  getting full xml
                dxw.print();
                } catch(Exception e) {
                    // A failure here is only logged. The jar is still finished and closed below,
                    // so the archive can hold the files without their definition entry.
                    s_logger.error("Error writing backup.xml!", e);
                }

                //  copying upgrade definitions
                UpgradeDefHelper.copyUpgradeDefinition( namespace, jos );

            //  attempting to close and flush all output to file
            try
            {
                //  checking to see if the jos is null
                if( jos != null )
                {
                    //  if not null, we should flush and close the stream.
                    jos.flush();
                    // jos is closed at the end of every run(), so a BackupJob writes its jar only
                    // once.
                    jos.close();
                }
            }
            catch( Exception e )
            {
                //  ignoring errors on close
            }
        }

        //////////////////////////////////////////////////////////////////////
        //
        //  METHOD: isDup( String );
        //  TYPE:   (private)
        //
        //////////////////////////////////////////////////////////////////////
        /**
         * Checks the list of Jar Entries to see if the arg is contained in it.
         *
         * If contained in the list, then the jar entry is a duplicate.
         *
         * @param jarEntry Jar Entry to check for in list of entries
         * @return if true, jar entry is dup, else entry is not dup
         */
        private boolean isDup( String jarEntry )
        {
            //  attempting to iterate through collection of entries
            java.util.Iterator it = jarEntries.iterator();
            // This is a linear scan, so the duplicate checks across one job grow with the square
            // of its entry count.
            while( it.hasNext() )
            {
                //  obtaining next string in iteration
                String entry = (String) it.next();

                //  here we check if the entry equals the one we are searching
                //  for
                if( entry.equals( jarEntry ) )
                {
                    //  return for positive match
                    return true;
                }
            }
            //  no match found
            return false;
        }
    }
}
