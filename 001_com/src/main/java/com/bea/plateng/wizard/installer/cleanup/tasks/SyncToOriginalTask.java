package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;

/**
 * Cleanup task that copies the files of the cloning temp directory
 * back into the BEA home.
 */
public class SyncToOriginalTask extends AbstractCleanupTask {

	Log _log = LogFactory.getLog(SyncToOriginalTask.class);
	
	/**
	 * main method of cleaning up task
	 *
	 */
	public void execute(){
		// Both paths come from the object store. Every file under the temp directory is copied to
		// the same relative path under BEA home.
		String beaHome = (String)_objstr.retrieveObject("BEAHOME");
		String wlsCloneTmp = (String)_objstr.retrieveObject("WLS_CLONING_TMP");
		
		File from =new File(wlsCloneTmp);
		copyFolders(from,wlsCloneTmp,beaHome);
	}

	/**
	 * copy out the source folder
	 * 
	 * @param from source file or directory
	 * @param wlsCloneTmp
	 * @param beaHome
	 */
	private void copyFolders(File from,String wlsCloneTmp,String beaHome){
		if (!from.exists()) {
			_log.warn(from+" does not exist");
			return;
		}
		if (from.isDirectory()) {
			// if from is a directory, call it recursively for each child
			File[] lists=from.listFiles();
			// listFiles returns null on an I/O error, and then that directory is skipped.
			if(lists==null)
				return;
			for(int i=0;i<lists.length;i++){
				copyFolders(lists[i],wlsCloneTmp,beaHome);
			}
		}
		if (from.isFile()) {
			// copy the file
			String toFile=null;
			try{
				// The path of each file is built from the path of the temp directory, so it starts
				// with it. For example, with wlsCloneTmp "/tmp/clone", "/tmp/clone/lib/a.jar" leaves
				// "/lib/a.jar" to append after beaHome and a separator.
				toFile=beaHome+File.separator+from.getPath().substring(new File(wlsCloneTmp).getPath().length());
				new File(toFile).getParentFile().mkdirs();
				FileCopy.copy(from,new File(toFile));
			}catch(IOException e){
				// A failed copy is logged and the walk goes on with the other files.
				_log.warn("Unable to copy from "+from.getAbsolutePath()+" to "+toFile);
			}
		}
	}
}
