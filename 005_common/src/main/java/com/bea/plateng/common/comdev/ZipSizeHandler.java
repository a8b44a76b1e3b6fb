package com.bea.plateng.common.comdev;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSizeHandler {
	private static Log _log = LogFactory.getLog(ZipSizeHandler.class);

	/**
	 * This method stores the total size of files in each zip file to a
	 * property file.
	 * 
	 * @param zipFileDir
	 *            the directory name where zip files exist.
	 * @param includedList
	 *            specify the zipfile names that need to fetch size of files
	 *            inside. Pass in <code>null</code> if all the zip files
	 *            should be included.
	 * @param propsFilePath
	 *            zip file size properties file path.
	 * @throws IOException
	 */
	public static void storeUnCompressedZipSizes(final String zipFileDir,
			final List includedList, final String propsFilePath)
			throws IOException {
		
	    if (zipFileDir == null || propsFilePath == null) 
	        throw new IOException("non-Null value expected.");
	    
	    ZipSizeHandler.storeUnCompressedZipSizes(new File(zipFileDir), 
                    includedList,  new File(propsFilePath));

	}
	
	/**
	 * This method stores the total size of files in each zip file to a
	 * property file.
	 * 
	 * @param zipFileDir
	 *            the directory name where zip files exist.
	 * @param includedList
	 *            specify the zipfile names that need to fetch size of files
	 *            inside. Pass in <code>null</code> if all the zip files
	 *            should be included.
	 * @param propsFile
	 *            zip file size properties file.
	 * @throws IOException
	 */
	public static void storeUnCompressedZipSizes(final File zipFileDir,
			final List includedList, final File propsFile) throws IOException {
		
	    if (zipFileDir == null || propsFile == null) 
	        throw new IOException("non-Null value expected.");
	    
		if (!zipFileDir.exists()) {
			throw new IOException(zipFileDir + " does not exist...");
		}
		
		if (!zipFileDir.isDirectory()) {
			throw new IOException(zipFileDir + " is not a directory...");
		}
		
		final File[] files = zipFileDir.listFiles(new FileFilter() {
			public boolean accept(final File pathname) {
				if (pathname == null
						|| !pathname.exists()
						|| !pathname.isFile()
						|| !pathname.getName().endsWith(".zip")) {
					return false;
				}
				return true;
			}
		});
		if (files == null || files.length == 0) {
			throw new IOException("The directory " + zipFileDir
					+ " has no zip file.");
		}

		// create property file parent directory 
		if(propsFile.getParentFile() != null && !propsFile.getParentFile().exists()) {
			boolean mkdir = propsFile.getParentFile().mkdirs();
			if(!mkdir) { // could not create dir
				throw new IOException("Unable to create dir : " 
						+ propsFile.getParentFile().getAbsolutePath());
			}
		}

		final Properties props = new Properties();
		FileInputStream fis = null;
		if (propsFile.exists()) {
			try {
				fis = new FileInputStream(propsFile);
				props.load(fis);
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}
		
		ZipFile zipfile = null;
		Enumeration e = null;
		ZipEntry entry = null;
		long totalSize = 0;
		for (int i = 0; i < files.length; i++) {
			if (includedList != null
					&& !includedList.contains(files[i].getName())) {
				continue;
			}

			zipfile = new ZipFile(files[i]);
			e = zipfile.entries();
			totalSize = 0;
			while (e.hasMoreElements()) {
				entry = (ZipEntry) e.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				totalSize += entry.getSize();
			}
			zipfile.close();

			props.put(files[i].getName(), String.valueOf(totalSize));
		}

		final FileOutputStream fos = new FileOutputStream(propsFile);
		props.store(fos, "Generated file, do not edit it.");
		fos.close();
	}
}
