package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 *  Copies all bytes from one file to another.  This routine differs from just opening up
 *   two streams and copying each byte: it transfers the bytes between the two file
 *   channels, letting the underlying I/O system move the data.
 */
public class FileCopy
{
	public final static Log s_logger = LogFactory.getLog( FileCopy.class );
	
	/**
	 * Copy a file.  The <code>from</code>  file must already exist.  The <code>to</code> file will be created
	 * if it does not exit, else it will be overwritten.  File attributes will not be copied to the new file.
	 * @param from the source file cannot be null.
	 * @param to the destination file, cannot be null.
	 */
	static public void copy(File from, File to) throws IOException
	{
		if (s_logger.isDebugEnabled()) s_logger.debug("File copy: " + from.getPath() + " to " + to.getPath());
		// The source is opened before the destination, so a missing source throws
		// FileNotFoundException before the destination is created or truncated.
		FileInputStream in = new FileInputStream(from);
		try {
		FileChannel fin = in.getChannel();
		FileOutputStream out = new FileOutputStream(to);
		try {
		FileChannel fout = out.getChannel();
		// Copies from position 0 up to the source size as measured at this moment.
		long size = fin.size();
		long pos = 0;
		while (pos < size) {
			long n = fin.transferTo(pos, size - pos, fout);
			if (n <= 0) break;
			pos += n;
		}
		fin.close();
		fout.close();
		} finally {
		out.close();
		}
		} finally {
		in.close();
		}
	}
}
