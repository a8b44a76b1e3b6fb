/*
 * Restores files from a backup jar, following a backup definition read from that jar, on a worker
 * thread started by go(). The Restore runnable walks each group's file entries: an entry with no
 * jar entry means the file is deleted, otherwise the jar entry is copied over the destination and
 * recorded with InstallInfoManager; then each directory entry is deleted or created. Destination
 * paths are expanded through the object store. Progress (_current against _lengthOfTask), the
 * current file name, the pause flag and the done flag are shared between the worker and callers;
 * pause() makes the worker wait before its next entry until resume() notifies it. resume() locks
 * the task made by go(), so go() must run first.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.backup.BackupDefinition;
import com.bea.plateng.wizard.installer.backup.BackupDirectoryDef;
import com.bea.plateng.wizard.installer.backup.BackupFileDef;
import com.bea.plateng.wizard.installer.backup.BackupGroup;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class RestoreBackup
{
	private final Log _log = LogFactory.getLog(RestoreBackup.class);

	private IObjectStore _objstr = null;
	
	/**
	 * The buffer is static, so every instance shares one 100000-byte copy buffer; each read and
	 * write pair is done while holding its lock.
	 */
	private static final int _bufferSize = 100000;
	
	private static final byte[] _buffer = new byte[_bufferSize];
	
	/**
	 * Total bytes expected, taken from the definition's restore size; stays 0 when no definition
	 * was found.
	 */
	private long _lengthOfTask = 0;
	
	/**
	 * Bytes copied so far, written by the worker and read by other threads through getCurrent().
	 */
	private volatile long _current = 0;
	
	private String _currentFile;
	
	/**
	 * Checked by the worker before each file and directory entry.
	 */
	private boolean _paused = false;
	
	private BackupDefinition _backup = null;
	
	private File _jar = null;
	
	private Restore _restoreTask;
	
	/**
	 * Set by the worker when it finishes, or at once when no definition was loaded.
	 */
	private volatile boolean _done = false;
	
	/**
	 * Reads the definition named backup.xml from the jar; if it cannot be found, the length stays
	 * 0 and the worker ends at once.
	 */
	public RestoreBackup(File backupJar, IObjectStore objstr )
	{
		_jar = backupJar;
		_objstr = objstr;
		_backup = BackupDefinition.getExistingDefinition(backupJar,"backup.xml");
		if(_backup!=null)
		{
			_lengthOfTask = _backup.getRestoreSize();
		}
	}
	
	/**
	 * Same as the first constructor, but the object store is looked up by namespace.
	 */
	public RestoreBackup(File backupJar, String namespace )
	{
		_jar = backupJar;
		_objstr = ObjectStoreManager.getObjectStore(namespace);
		_backup = BackupDefinition.getExistingDefinition(backupJar,"backup.xml");
		if(_backup!=null)
		{
			_lengthOfTask = _backup.getRestoreSize();
		}
	}
	
	/**
	 * Same as the first constructor, but with a caller-chosen definition name inside the jar.
	 */
	public RestoreBackup(File backupJar, String defName, IObjectStore objstr )
	{
		_jar = backupJar;
		_objstr = objstr;
		_backup = BackupDefinition.getExistingDefinition(backupJar,defName);
		if(_backup!=null)
		{
			_lengthOfTask = _backup.getRestoreSize();
		}
	}
	
	/**
	 * Each call clears the done flag and starts a new thread with a new Restore that reopens the
	 * jar; joining the returned thread waits for the restore to finish.
	 */
	public Thread go()
	{
		_done = false;
		_restoreTask = new Restore(_backup,_jar);
		Thread t = new Thread(_restoreTask);
		t.start();
		return t;
	}

	
	public int getLengthOfTask()
	{
		// Narrowed to int for callers; the stored value is a long.
		return (int)_lengthOfTask;
	}

	public void setLengthOfTask(long length)
	{
		_lengthOfTask = length;
	}
	
	public int getCurrent()
	{
		return (int)_current;
	}
	public void setCurrent(long current) 
	{
		_current = current;
	}

	public String getCurrentFile()
	{
		return _currentFile;
	}
	public void setCurrentFile(String file)
	{
		_currentFile = file;
	}
	
	/**
	 * Reports the task as complete by setting progress to the full length; it does not signal the
	 * worker thread.
	 */
	public void stop() 
	{
		_current = _lengthOfTask;
	}

	public boolean isPaused()
	{
		return _paused;
	}

	public void pause()
	{
		_paused = true;
	}
	
	public void resume()
	{
		// Locks the same Restore object the worker waits on, so notify() wakes a paused worker.
		synchronized(_restoreTask)
		{
			_paused = false;
			_restoreTask.notify();
		}
	}
	
	public boolean done()
	{
		return _done;
	}

	
	/**
	 * Opens the jar in its constructor; if that fails, the error is logged and _jar stays null.
	 */
	class Restore implements Runnable
	{
		BackupDefinition _def;
		JarFile _jar = null;
		public Restore( BackupDefinition def, File jar)
		{
			_def = def;
			try
			{
				_jar = new JarFile(jar);
			}catch(Exception e)
			{
				_log.error(e,e);
			}
		}
		
		public void run()
		{
			// Without a definition there is nothing to restore, so the restore is done at once.
			if(_def==null)
			{
				_done = true;
				return;
			}
			// First pass: file entries of every group, in definition order.
			Iterator git = _def.getGroups().iterator();
			Iterator fit = null;
			while(git.hasNext())
			{
				BackupGroup gd = (BackupGroup)git.next();
				fit = gd.getDefs().iterator();
				String comp = gd.getComponent();
				String name = gd.getName();
				while(fit.hasNext())
				{
					// The while loop re-waits until the flag is cleared; an interrupt is swallowed
					// and the restore continues.
					if(_paused)
					{
						synchronized(_restoreTask)
						{
							try
							{
								while(_paused) _restoreTask.wait();
							}
							catch(InterruptedException ix)
							{
							}
						}
					}
					BackupFileDef fd = (BackupFileDef)fit.next();
					String jarEntry = fd.getJarEntry();
					File dest = new File(_objstr.substitute(fd.getDest()));
					// The uninstall jar is never touched, matched case-insensitively, e.g.
					// "Uninstall.JAR" is skipped too.
					if(dest.getName().equalsIgnoreCase("uninstall.jar"))
					{
						continue;
					}
					// An entry without a jar entry marks a file with no saved copy, so the
					// destination is deleted.
					if(jarEntry==null || jarEntry.equals(""))
					{
						if(_log.isDebugEnabled())
						{
							_log.info("Deleting file: "+dest.getPath());
						}
						dest.delete();
					}
					else
					{
						if(_log.isDebugEnabled())
						{
							_log.info("Restoring file: "+dest.getPath());
						}
						JarEntry je = _jar.getJarEntry(jarEntry);
						// Entries missing from the jar are logged and skipped, adding nothing to
						// progress.
						if(je==null)
						{
							_log.warn("JarEntry is null for "+jarEntry);
							continue;
						}
						RestoreBackup.this.setCurrentFile(fd.getDestName());
						FileOutputStream fos = null;
						InputStream is = null;
						try
						{
							// Parent directories are created before the output stream opens.
							dest.getParentFile().mkdirs();
							fos = new FileOutputStream(dest);
							int i;
							is = _jar.getInputStream(je);
							while (true)
							{
								synchronized(_buffer)
								{
								  if( (i = is.read(_buffer)) == -1) break;
								  fos.write(_buffer,0,i);
								  // Progress grows by the bytes of each chunk, so it tracks bytes
								  // written against the restore size.
								  _current += i;
								}
							}	
							fos.flush();
							fos.close();
							// Recorded only after the whole entry is copied; on an exception the
							// error is logged and the loop moves to the next file.
							InstallInfoManager.updateFileEntry(comp, name, dest.getPath());
						}
						catch(Exception e)
						{
							_log.error(e,e);
						}
						finally
						{
							try
							{
								if(is!=null) is.close();
							}catch(IOException ioe) {
								_log.debug("Error closing entry stream.",ioe);
							}
							try
							{
								if(fos!=null) fos.close();
							}catch(IOException ioe) {
								_log.debug("Error closing file.",ioe);
							}
						}
					}
				}
			}
			try
			{
				if (_jar != null) {
					// The jar is closed after the file pass; the directory pass that follows needs
					// no jar.
					_jar.close();
				}
			}catch(IOException ioe) {
				_log.debug("Error closing jar.",ioe);
			}
			_jar = null;
			fit = _def.getDirectories().iterator();
			while(fit.hasNext())
			{
				if(_paused)
				{
					synchronized(_restoreTask)
					{
						try
						{
							while(_paused) _restoreTask.wait();
						}
						catch(InterruptedException ix)
						{}
					}
				}
				BackupDirectoryDef dd = (BackupDirectoryDef)fit.next();
				File dest = new File(_objstr.substitute(dd.getDest()));
				// A directory flagged "true" by getNew() is removed; File.delete() removes only
				// empty directories, so a failed delete is requested again for JVM exit.
				if("true".equalsIgnoreCase(dd.getNew()))
				{
					if(_log.isDebugEnabled())
					{
						_log.info("Deleting directory: "+dest.getPath());
					}
					dest.delete();
					if(dest.exists())
					{
						dest.deleteOnExit();
					}
				}
				else
				{
					// Otherwise the directory is recreated if it is missing.
					if(!dest.exists())
					{
						if(_log.isDebugEnabled())
						{
							_log.info("Creating directory: "+dest.getPath());
						}
						dest.mkdirs();
					}
				}
			}
			// Progress is forced to the full length so it ends complete even when skipped entries
			// added no bytes, and only then is the task marked done.
			_current = _lengthOfTask;
			_done = true;
		}
	}
}
