package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Files queued with addFileToRename are moved to backups before removePatch runs. Rollback can
 * then rename them back, and cleanup deletes the backups once removal is final.
 */
public abstract class AbstractPatchRemover extends Observable implements IPatchRemover {
	private static Log _log = LogFactory.getLog(AbstractPatchRemover.class);
	
	private HashMap<File, File> _renamedFiles = new HashMap<File, File>();
	/**
	 * This is filled during prepare. No duplicate check is made.
	 */
	private List<File> _filesToRename = new ArrayList<File>();

    /**
	 * Prepare the removal manifest. This method is called for all patches first before the actual removal process begins.
	 * @throws PatchRemovalException Thrown if there was a problem preparing for the removal of the patch.
	 */
	public abstract void prepare() throws PatchRemovalException;

    /**
	 * Removes the changes and information from the system which is associated with the patch. Files are renamed
	 * first, then the patch specific removal is performed.
	 * @throws PatchRemovalException Thrown if there was a problem removing the patch.
	 */
	public void remove() throws PatchRemovalException {
		// If renameFiles throws, removePatch never runs. Files already renamed stay tracked so
		// that rollback can restore them.
		renameFiles();
		
    	removePatch();
	}
    
	public abstract void removePatch() throws PatchRemovalException;

    /**
	 * Rolls back any changes made to the file system or files and removes any files that are associated with the patch. This
	 * operation is done only in a case of an error during the removal. If the removal is successful then this operation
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
                // The key is the original path. Anything now at that path is deleted, then the
                // backup is renamed back into place.
                File backupFile = _renamedFiles.get(file);

                //  if the file was removed then we want to remove the renamed file
                //  we renamed in its place, and restore the original file.
                if (file != null && file.exists() && !file.delete()) {
                    _log.error("Unable to delete file " + file);
                    rollbackSuccessful = false;
                }

                if (backupFile != null && !backupFile.renameTo(file)) {
                    _log.error("Unable to restore backup file " + backupFile + " to " + file);
                    // Dropped after the loop so that cleanup never deletes a backup that could not
                    // be restored.
                    unableToRestore.add(file);
                    rollbackSuccessful = false;
                }
			}

            //  keep track of the files we were not able to move back to their
            //  original position so we do not attempt to restore them again.
			for (File file: unableToRestore) {
				_renamedFiles.remove(file);
			}
        }
		
		return rollbackSuccessful;
	}
	
	/**
	 * Deleting the backups makes the removal final. Failures are logged as warnings only.
	 */
	public void cleanup() {
        for (File f : _renamedFiles.values()) {
            if (f != null && f.exists() && !f.delete()) {
                _log.warn("Unable to cleanup backup file " + f);
            }
        }		
	}
	
	/**
	 * The first failure stops the loop. Any exception, runtime ones included, is wrapped in
	 * PatchRemovalException.
	 */
	protected void renameFiles() throws PatchRemovalException {
		if (_filesToRename != null && !_filesToRename.isEmpty()) {
			for (File f : _filesToRename) {
				try {
					if (fileWillBeRemoved(f)) {
						// Only files the subclass reports as removed are announced, but every
						// queued file is backed up.
						notify(PatchInstallState.remove_file.setText(f.getPath()));
					}
					_renamedFiles.put(f, PatchHelper.backupFile(f, false));
				} catch (Exception ex) {
					throw new PatchRemovalException(ex);
				}
			}
		}
	}

	public abstract boolean fileWillBeRemoved(File file);

	protected void addFileToRename(File file) {
		_filesToRename.add(file);
	}
	
	protected void addRenamedFile(File origFile, File renamedFile) {
		_renamedFiles.put(origFile, renamedFile);
	}

	protected void removeRenamedFile(File origFile) {
		_renamedFiles.remove(origFile);
	}

	protected void notify(PatchInstallState state) {
		this.setChanged();
		this.notifyObservers(state);
	}
}
