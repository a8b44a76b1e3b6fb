/*
 * Holds one file system root and the install directories placed on it, and decides whether its
 * free space covers them. Free space is read once in the constructor, in MB, from the native call,
 * or from DetectFreeSpace when the native library cannot be linked. Callers add directories with
 * addInstallDir and then call enoughDiskSpace, which totals only the directories marked required.
 */
package com.bea.plateng.common.util.diskspace;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.DetectFreeSpace;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Object that represents a file_system
 * 
 */

public class FileSystem {
	private static Log s_logger = LogFactory.getLog(Computer.class);

	private File fsRoot;

	/**
	 * Snapshot taken at construction; later changes on the disk are not reflected.
	 */
	private final long available;

	private final ArrayList directoryList;

	/**
	 * @return Returns the available disk space in MB.
	 */
	public long getAvailableDiskSpace() {
		return this.available;
	}

	/**
	 * 
	 * @return returns the root path of this file system.
	 */
	public File getFsRoot() {
		return fsRoot;
	}

	public FileSystem(File fsRoot) {
		this.fsRoot = fsRoot;
		this.directoryList = new ArrayList();
		this.available = this.getAvailableSpaceMB();
	}

	private long getAvailableSpaceMB() {
		try {
			return Directory.convertToMB(JNIUtil.getFreeSpace(this.fsRoot
					.getPath()));
		} catch (UnsatisfiedLinkError err) {
			return Directory.convertToMB(DetectFreeSpace.getFreeSpace(this.fsRoot
					.getPath()));
		}
	}

	public void addInstallDir(Directory dir) {
		if (null != dir) {
			directoryList.add(dir);
		}
	}

	public void reset() {
		directoryList.clear();
	}

	public long getRequiredDiskSpaceMB() {
		long rst = 0;
		// Iterates over a shallow copy of the list.
		ArrayList al = (ArrayList) directoryList.clone();

		// look up directory
		Iterator it = al.iterator();
		Directory dir = null;
		while (it.hasNext()) {
			dir = (Directory) it.next();

			if (dir.isRequired()) {
				rst += dir.getRequiredSpaceMB();
			}
		}

		return rst;
	}

	public long getAllocatedSpaceMB(boolean temp) {
		long rst = 0;
		ArrayList al = (ArrayList) directoryList.clone();
		Iterator it = al.iterator();
		Directory dir = null;

		while (it.hasNext()) {
			dir = (Directory) it.next();

			if (dir.isRequired()) {
				rst += dir.getAllocatedSpaceMB(temp);
			}
		}

		return rst;
	}

	public boolean enoughDiskSpace() {
		// Strict comparison of available space against required minus temp and permanent allocated
		// space: available 500, required 600, allocated 50 and 100 gives 600-50-100=450, and
		// 500>450 is true; available 450 would be false.
		boolean rst = getAvailableDiskSpace() > getRequiredDiskSpaceMB()
				- getAllocatedSpaceMB(true) - getAllocatedSpaceMB(false);
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("checking file system:" + getFsRoot());
			s_logger.debug("checking file system: result " + rst);
			s_logger.debug("checking file system: available"
					+ getAvailableDiskSpace());
			s_logger.debug("checking file system: required "
					+ getRequiredDiskSpaceMB());
			s_logger.debug("checking file system: allocated(temp) "
					+ getAllocatedSpaceMB(true));
			s_logger.debug("checking file system: allocated(perm) "
					+ getAllocatedSpaceMB(false));

			for (Iterator it = directoryList.iterator(); it.hasNext();) {
				Directory dir = (Directory) it.next();
				s_logger.debug(dir.getDebugString());
			}
		}
		return rst;
	}

	public Collection list() {
		// Returns the internal list itself, so changes made by the caller alter this object's
		// state.
		return directoryList;
	}
}
