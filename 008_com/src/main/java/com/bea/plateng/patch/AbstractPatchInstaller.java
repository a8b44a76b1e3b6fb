package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Records every file an install touches so that rollback can undo it. Overwritten files are mapped
 * to their backups, and files that did not exist before are listed. Observers receive
 * PatchInstallState progress events.
 */
public abstract class AbstractPatchInstaller extends Observable implements IPatchInstaller {
	private static Log _log = LogFactory.getLog(AbstractPatchInstaller.class);

	/**
	 * Key is the original location and value is its backup. A null value means there is nothing to
	 * restore.
	 */
	private HashMap<File, File> _renamedFiles = new HashMap<File, File>();
	private List<File> _createdFiles = new ArrayList<File>();

    /**
	 * Installs the file or information during a patch installation into a target system.
	 * @throws PatchInstallationException Thrown if there was a problem installing the file or information.
	 */
	public abstract void install() throws PatchInstallationException;

    /**
	 * Backup any information that will be required for future changes. For example, a backup of the MANIFEST attribute before changing
	 * it, find the previous class definition before installing the class patch, etc.
	 * @throws PatchInstallationException
	 */
    public abstract void backup() throws PatchInstallationException;

    /**
	 * Rolls back any changes made to the file system or files and removes any new files created by the patch installer. This
	 * operation is done only in a case of an error during the installation. If the installation is successful then this operation
	 * should not be called and backup files or information should be cleaned up by the cleanup method.
	 * @return Returns true of the rollback was successful or if there was nothing to roll back; false otherwise if there was an error.
	 *         If false is returned an error will be printed to the log.
	 */
    public boolean rollback() {
        boolean rollbackSuccessful = true;

        if (_renamedFiles != null && !_renamedFiles.isEmpty()) {
            //  renamed file map contains a map of installed files that already
            //  existed so they needed to be renamed for backup purposes.
    		List<File> unableToRestore = new ArrayList<File>();
            for (File file : _renamedFiles.keySet()) {
                // The installed copy is deleted first because renameTo may fail while the
                // destination still exists.
                File backupFile = _renamedFiles.get(file);

                //  if the file was installed then we want to remove the new file
                //  we installed since we are rolling back the change now.
                if (file != null && file.exists() && !file.delete()) {
                    _log.error("Unable to delete file " + file);
                    rollbackSuccessful = false;
                }

                if (backupFile != null && !backupFile.renameTo(file)) {
                    _log.error("Unable to restore backup file " + backupFile + " to " + file);
                    // Files that could not be restored are dropped from the map. Cleanup then
                    // never deletes their backups, which stay on disk.
                    unableToRestore.add(file);
                    rollbackSuccessful = false;
                }
			}

            //  keep track of the files we were not able to move back to their
            //  original position so we do not attempt to restore them again.
			for (File file: unableToRestore) {
				// Removal is deferred until after the loop because removing from a HashMap while
				// iterating its keySet throws ConcurrentModificationException.
				_renamedFiles.remove(file);
			}
        }

        if (_createdFiles != null && !_createdFiles.isEmpty()) {
            //  newly created files need to be removed if an error occurs
            //  to avoid leaving orphan files on the file system.
			for (File file : _createdFiles) {
                if (file != null && file.exists() && !file.delete()) {
	                    _log.error("Unable to delete file " + file);
                    rollbackSuccessful = false;
                }
            }
        }

        // This is also true when nothing was tracked.
        return rollbackSuccessful;
    }

    /**
	 * Cleanup method. This method is called when the installation of the patch is successful and all new changes have been committed.
	 * During this operation all backup files are removed. If the removal of backup files are not successful this is OK.
	 */
	public void cleanup() {
        // Only backups are deleted. Created files are the result of the install and stay in place.
        // Failures are logged as warnings only.
        for (File f : _renamedFiles.values()) {
            if (f != null && f.exists() && !f.delete()) {
                _log.warn("Unable to cleanup backup file " + f);
            }
        }
    }

    protected void addRenamedFile(File origFile, File renamedFile) {
		// A second call for the same origFile replaces the earlier backup entry.
		_renamedFiles.put(origFile, renamedFile);
	}

	protected void removeRenamedFile(File origFile) {
		_renamedFiles.remove(origFile);
	}

	protected boolean hasRenamedFile(File origFile) {
		return _renamedFiles.containsKey(origFile);
	}

	protected void addCreatedFile(File file) {
		// File.equals compares path names, so the same file spelled with a different path is
		// stored twice.
		if (!_createdFiles.contains(file)) {
			_createdFiles.add(file);
		}
	}

	protected boolean hasCreatedFile(File file) {
		return _createdFiles.contains(file);
	}

	protected void notify(PatchInstallState state) {
		// Without setChanged, notifyObservers does nothing.
		this.setChanged();
		this.notifyObservers(state);
	}
}
