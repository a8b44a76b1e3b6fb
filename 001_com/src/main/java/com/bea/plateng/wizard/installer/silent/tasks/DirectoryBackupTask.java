package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.DirectoryBackup;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;

/**
 * <code>non-interactive task</code> designed to archive
 * a directory's contents, optionally recursing into it.
 * The archived file name is stored in the objectstore
 * under a default key unless one is explicitly
 * provided via the <code>BackupKey</code> property.
 */
public class DirectoryBackupTask extends AbstractSilentTask implements DirectoryBackupTaskProperties
{
	private Log _log = LogFactory.getLog(DirectoryBackupTask.class);
	
	// default value is null
	// must provide or the class will NOT function properly
	private String _backupDirName = null;
	private File _backupDir = null;
	
	// default value is null
	// if this is not set, a temporary file name will be generated
	private String _backupFileName = null;
	private File _backupZip = null;
	
	// defaults are -1 and false and true for what you would expect
	private int     _bufferSize = -1;
	private boolean _recurse    = false;
	private boolean _overwrite  = true;
	private String  _key        = "DirectoryBackupTask.backup.file";
	
	public DirectoryBackupTask()
	{
		super();
	}
	
	/**
	 * Resolves the directory name through namespace substitution, chooses the archive file and
	 * stores its path under the key. Returns true only when the directory exists and is a
	 * directory; otherwise the backup does not run.
	 */
	public boolean doBefore( IControllerProxy proxy )
	{
		super.doBefore( proxy );
		
		boolean runit = false;
		
		try
		{
			if (_backupDirName != null)
			{
				// Substitution happens here rather than in the setter, so it sees whatever the
				// namespace holds when the task is scheduled.
				_backupDirName = _iProxy.substitute(_namespace, _backupDirName);
				if (_backupFileName == null)
				{
					// With no file name given, the archive is a temporary file deleted when the
					// JVM exits, so only later steps of the same run can use it.
					_backupZip = File.createTempFile("bea", ".zip");
					_backupZip.deleteOnExit();
				}
				else
				{
					_backupZip = new File(_backupFileName);
				}
				
				_backupDir = new File(_backupDirName);
				
				if (_backupDir.exists() && _backupDir.isDirectory())
				{
					runit = true;
				}
				else
				{
					_log.warn("Attempt to backup non-existing directory: " + _backupDir.getAbsolutePath());
				}
			}
			// The path is stored even when the directory check fails.
			if (_backupZip != null)
				_iProxy.storeObject(_namespace, _key, _backupZip.getPath());
			
		}
		catch (IOException iox)
		{
			_log.error("Unable to schedule " + getClass(), iox);
		}
		
		if (_log.isDebugEnabled())
		{
			_log.debug("Attempting to backup directory: " + _backupDir + " to " + (_backupZip == null ? null : _backupZip.getAbsolutePath()) + " --> " + runit );
		}
		
		return runit;
	}
	
	/**
	 * Only "true" or "yes", in any case, turn recursion on. Any other value, including null, turns
	 * it off.
	 */
	public void setRecurse( String recurse )
	{
		_recurse = ( "true".equalsIgnoreCase( recurse ) || "yes".equalsIgnoreCase( recurse ) );
	}
	
	/**
	 * Same parsing rule as setRecurse.
	 */
	public void setOverwrite( String overwrite )
	{
		_overwrite = ( "true".equalsIgnoreCase( overwrite ) || "yes".equalsIgnoreCase( overwrite ) );
	}
	
	/**
	 * An unparseable value is ignored and the previous size is kept, -1 by default.
	 */
	public void setBufferSize( String size )
	{
		try
		{
			_bufferSize = Integer.parseInt( size );
		}
		catch ( NumberFormatException nfx ) {}
	}
	
	public void setBackupDirectory( String backupDirName )
	{
		_backupDirName = backupDirName;
	}
	
	public void setBackupFileName( String backupFile )
	{
		_backupFileName = backupFile;
	}
	
	public void setBackupKey( String key )
	{
		_key = key;
	}
	
	/**
	 * Moves forward after a successful zip. On IOException it logs and moves back instead.
	 */
	public int execute()
	{
		try
		{
			DirectoryBackup.performZip(_backupDir, _recurse, _backupZip, _overwrite, null, _bufferSize);
			_okNext = true;
			return goNext();
		}
		catch ( IOException iox )
		{
			_log.error( "Unable to backup directory: " + _backupDir.getAbsolutePath() + " to " + _backupZip.getAbsolutePath(), iox );
		}
		
		_okPrev = true;
		return goPrevious();
	}
	
} // end DirectoryBackupTask
