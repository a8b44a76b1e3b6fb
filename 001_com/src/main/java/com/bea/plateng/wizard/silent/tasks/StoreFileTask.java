package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * StoreFileTask is a task that takes a file and puts its contents into the object store.
 */
public class StoreFileTask extends AbstractSilentTask
                           implements StoreFileTaskProperties {
	
	private String _fileName = "";
	private String _storageKey = "StoreFileTask.file"; //Default key
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.StoreFileTaskProperties#setFileName(java.lang.String)
	 */
	public void setFileName(String filename) {
		_fileName = filename;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.plateng.wizard.silent.tasks.StoreFileTaskProperties#setStorageKey(java.lang.String)
	 */
	public void setStorageKey(String key) {
		_storageKey = key;
	}
	
	public int execute() {
		_fileName = _iProxy.substitute(_namespace, _fileName);
		File f = new File(_fileName);
		if (!f.exists() || !f.isFile()) {
		    //Nothing to store if the path is missing or not a file
            _okNext = true;
		    return goNext();
		}
		// The whole file is read into one array sized from its length, and that byte array is what
		// gets stored.
		int buffSize = (int) f.length();
		byte[] fileByteArray = new byte[buffSize];
		
		//Read the file contents
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(f));
			int bytesRead = 0;
			int offset = 0;
			// read may return fewer bytes than requested, so the loop runs until the buffer is
			// full or the stream ends. If the file shrinks during the read, the rest of the array
			// stays zero.
			while(offset < buffSize && (bytesRead = bis.read(fileByteArray, offset, buffSize - offset)) != -1) {
				offset += bytesRead;
			}
		} catch (IOException iox) {
			// A read error ends the wizard through goExit instead of moving on.
			Log log = LogFactory.getLog(StoreFileTask.class);
			log.fatal("Unable to store file: "+_fileName, iox);
			return goExit("Unable to store file: "+_fileName);
		} finally {
			try {
				if (bis != null) bis.close();
			} catch (Exception x) {

			}
		}
		_iProxy.storeObject(_namespace, _storageKey, fileByteArray);
		_okNext = true;
		return goNext();
	}
	
	/**
	 * Restores the default storage key, so a later run without setStorageKey stores under
	 * "StoreFileTask.file".
	 */
	public String doAfter() {
		_fileName = "";
		_storageKey = "StoreFileTask.file";
		return "";
	}
}
