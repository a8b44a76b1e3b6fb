package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.Delete;
import com.bea.plateng.wizard.installer.utils.SelfExtract;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;

/**
 ***********************************************************************
 *
 * <p>filename: SelfExtractionTask.java</p>
 * <p>This class is a WAL task that will create a temporary directory to the
 *    which existing packaged files witll be placed and extracted.</p>
 */
public class SelfExtractionTask
	extends AbstractSilentTask
	implements SelfExtractionTaskProperties
{
	/**
	 * A <code>Log</code> object for this class.
	 */
	private Log _log = LogFactory.getLog( SelfExtractionTask.class );

    /**
     * The temporary directory object
     */
    private File tmpdir = null;

	/**
	 * This is the entry being extracted and represents the zip file name
	 */
	private String _entry = null;


	/**
	 * Did we add any files to extract?
	 */
	private boolean _archivesExist = false;


	/**
	 * This is the JNI entry being extracted and represents the dll/so name
	 */
	private String _jniEntry = null;


	/**
	 * Creates a fresh, writable temporary directory for extraction. A missing entry or any failure
	 * here exits the wizard with code -1.
	 */
	public boolean doBefore( final IControllerProxy iProxy )
	{
		super.doBefore( iProxy );

        if( _entry == null || _entry.equals("") )
        {
            _log.fatal("Extraction entry not set!");
            _iProxy.goExit("Extraction entry not set!", -1, false);
            return false;
        }

        //get temp dir from jvm system property
        String javaTmpDir = System.getProperty("java.io.tmpdir");

		// createTempFile reserves a unique name, and the file is deleted so that a directory of
		// the same name can take its place. The result of delete is not checked; mkdir fails if
		// anything already holds the name, and that failure exits the wizard.
		try
        {
            //create temporary file in the temp directory and delete it.
		    tmpdir = File.createTempFile("bea" , ".tmp" , new File(javaTmpDir));
            tmpdir.delete();

            //create directory with the same name of the temporary file.
            if ( !tmpdir.mkdir() )
                throw new IOException("Could not create directory " + tmpdir.getPath());
        }
        catch ( IOException ioe )
        {
            if ( _log.isDebugEnabled() )
                _log.debug("Error creating temp file/directory...", ioe);

            _iProxy.goExit(_iProxy.getI18nString(_namespace,
                                                 "SelfExtractionTask.dialog.error.cannotcreate"),
                                                 -1,
                                                 false);
			return false;
        }

        if ( !tmpdir.isDirectory() )
        {
            _log.error( tmpdir.getPath() + " was not a directory or did not exist!" );

            _iProxy.goExit(_iProxy.getI18nString(_namespace,
                                                 "SelfExtractionTask.dialog.error.exists") +
	                                             " [" + tmpdir.getPath() + "]" ,
	                                             -1,
	                                             false);
			return false;
		}

        if ( !tmpdir.canWrite() )
        {
            _log.error( tmpdir.getPath() + " was not writable!" );

            _iProxy.goExit(_iProxy.getI18nString(_namespace,
                                                 "SelfExtractionTask.dialog.error.writable") +
	                                             " [" + tmpdir.getPath() + "]" ,
	                                             -1,
	                                             false);
			return false;
		}

		if ( _log.isDebugEnabled() )
			_log.debug("Using temp extraction directory: " + tmpdir.getPath());


		return true;
	}

	/**
	 * Extracts the main archive, then the optional JNI library, into the temp directory. The
	 * directory path is published to the wizard and as a system property only when something was
	 * extracted; otherwise the directory is deleted. An exception exits the wizard but still
	 * reaches the cleanup and goNext.
	 */
	public int execute()
	{
        boolean jniLibExist = false;

        SelfExtract se = new SelfExtract();

        try
        {
            _archivesExist = se.extract(tmpdir.getPath(), _entry);
            if ( _jniEntry != null )
            {
                if ( _archivesExist )
                    se.setProgress(false);
                jniLibExist = se.extract(tmpdir.getPath(), _jniEntry);
                // The temp directory goes to JNIUtil only when the library was actually extracted.
                if (jniLibExist)
                    JNIUtil.setExtraPath(tmpdir.getPath());
            }
            if ( _archivesExist || jniLibExist )
            {
                _iProxy.storeObject(_namespace,
                                    "SelfExtractionTask.temp.directory",
                                    tmpdir.getPath());
                // save the tempdir path into the system property
                System.setProperty("SelfExtractionTask.temp.directory", tmpdir.getPath());
            }
        }
        catch (Exception e)
        {
			_iProxy.goExit(_iProxy.getI18nString(_namespace, "SelfExtractTask.dialog.error.exception") +
                                                 "[" + e.getMessage() + "]" ,
                                                 -1,
                                                 false);
            // Only the archive flag is reset here, so a JNI library extracted before the failure
            // keeps the directory from being deleted.
            _archivesExist = false;

        }
        if (!_archivesExist && !jniLibExist)
        {
        	Delete.delete(tmpdir);
        }
		_okNext = true;

		return goNext();

	} // end execute()

	/**
	 * Returns "true" or "false" for the main archive only; the JNI library is not reflected.
	 */
	public String doAfter()
	{
        // Returns the value of _archiveExist
        return (new Boolean(_archivesExist)).toString();
	}


	public void setEntry( final String entry )
	{
		_entry = entry;
	}


    public void setJniEntry( final String jniEntry)
    {
        _jniEntry=jniEntry;
    }

} // end class SelfExtractionTask
