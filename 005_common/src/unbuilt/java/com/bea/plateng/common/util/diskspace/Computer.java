package com.bea.plateng.common.util.diskspace;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.DetectFreeSpace;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The object represents a computer. Todo: Make it a singleton class.
 * 
 */

public class Computer {
	private static Log s_logger = LogFactory.getLog(Computer.class);

	/**
	 * Static and filled only once, so every Computer shares the same set of canonical roots; each
	 * getInstance call still gets its own affectedFileSystems.
	 */
	private static HashSet mountedFileSystems = null;

	private HashMap affectedFileSystems;

	private FileSystem badFileSystem = null;

	private Computer() throws IllegalArgumentException {
		// After the first call this returns the cached set, so roots mounted later are never seen.
		Computer.mountedFileSystems = Computer.listFileSystems();
		affectedFileSystems = new HashMap();
	}

	public static Computer getInstance() {
		return new Computer();
	}

	private static HashSet listFileSystems() throws IllegalArgumentException {
		// dont' need to do it for mutiple times
		if (null != Computer.mountedFileSystems) {
			return Computer.mountedFileSystems;
		} else {
			Computer.mountedFileSystems = new HashSet();
		}
		File[] roots = null;

		try {
			roots = JNIUtil.listRoots();
		} catch (UnsatisfiedLinkError ule) {
			// Used when the native library is not loaded.
			roots = DetectFreeSpace.listRoots();
		}

		if (null == roots) {
			throw new IllegalArgumentException(
					"Can not list file system roots on this computer");
		}
		for (int i = 0; i < roots.length; i++) {
			File f;
			try {
				// Roots are stored canonical so they compare equal to the canonical parents walked
				// in getFileSystemRoot; if that fails the raw root is kept.
				f = roots[i].getCanonicalFile();
			} catch (IOException e) {
				f = roots[i];
			}
			mountedFileSystems.add(f);
		}

		return Computer.mountedFileSystems;
	}

	/**
	 * Add directories that will be installed to the system.
	 * 
	 */
	public boolean addDirsToInstall(Collection dirs) {
		boolean rst = true;

		for (Iterator it = dirs.iterator(); it.hasNext();) {
			// Uses &= rather than &&, so every directory is still added after one fails.
			rst &= this.addDirToInstall((Directory) it.next());
		}

		return rst;
	}

	/**
	 * Add single directories that will be installed to the system.
	 * 
	 */
	public boolean addDirToInstall(Directory path) {
		// getfile system root path
		File root = getFileSystemRoot(path);
		if (null == root) {
			return false;
		}

		// search existing file system object
		FileSystem fs;
		// One FileSystem per root, so directories on the same root share one free-space figure.
		if (affectedFileSystems.containsKey(root)) {
			fs = (FileSystem) affectedFileSystems.get(root);
		} else {
			fs = new FileSystem(root);
			this.affectedFileSystems.put(root, fs);
		}

		// add to file system object
		fs.addInstallDir(path);

		return true;
	}

	/**
	 * Get the root for the file system that the path belongs to
	 * 
	 */
	public File getFileSystemRoot(Directory path) {
		// get path part
		File rst = path.getPath();

		try {
			rst = rst.getCanonicalFile();
		} catch (IOException ioe) {
			// nop
		}

		// Walks up parents until one is a mounted root; returns null when none matches.
		while (rst != null) {
			if (Computer.mountedFileSystems.contains(rst)) {
				return rst;
			} else {
				rst = rst.getParentFile();
			}
		}

		return rst;
	}

	/*
	 * Clear the fs list
	 */
	public void reset() {
		// Drops the FileSystem objects too, so free space is read again when directories are added
		// after this.
		affectedFileSystems.clear();
	}

	/**
	 * check if all the affected file system has enough space to do the install.
	 */
	public boolean enoughSpace() {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("check enough disk space");
		}

		HashMap fs = this.affectedFileSystems;
		FileSystem f;
		boolean rst = true;
		// Cleared on every check so an earlier result is not reported.
		badFileSystem = null;

		Set keys = fs.keySet();

		for (Iterator it = keys.iterator(); it.hasNext();) {
			f = (FileSystem) fs.get(it.next());

			// Stops at the first file system short of space; with HashMap order, which one is
			// recorded is not fixed.
			if (!f.enoughDiskSpace()) {
				rst = false;
				badFileSystem = f;
				break;
			}
		}

		return rst;
	}

	/**
	 * Return a list of all directories that have been added.
	 * 
	 * @return a collection of all the directories.
	 */
	public Collection listDirectories() {
		Collection rst = new ArrayList();
		for (Iterator it = affectedFileSystems.values().iterator(); it
				.hasNext();) {
			rst.addAll(((FileSystem) it.next()).list());
		}

		return rst;
	}

	/**
	 * Find which file system does not have enough disk space.
	 * 
	 * @return the file system that does not have enough disk space.
	 */
	public FileSystem getBadFileSystem() {
		return this.badFileSystem;
	}
}
