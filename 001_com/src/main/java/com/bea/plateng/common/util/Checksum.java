package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.zip.CRC32;

/**
 * Computes the CRC32 checksum of a file, as a Runnable that can be paused and resumed.
 * While it runs, observers get an int[] holding the number of bytes just read, followed by
 * a null update; a last null update follows the end of the calculation.
 * Checksums are written as the decimal CRC32 value, signed (as an int) or unsigned.
 */
public class Checksum extends Observable implements Runnable
{
	private final static Log s_logger = LogFactory.getLog(Checksum.class);

	private final static int BUFFER_SIZE = 65536;

	private File _file = null;
	private long _crc = 0;
	private boolean _paused = false;
	private volatile boolean _shutdown = false;
	private IOException _error = null;

	public Checksum(File file)
	{
		_file = file;
	}

	public File getFile()
	{
		return _file;
	}

	public void run()
	{
		InputStream in = null;
		try
		{
			CRC32 crc = new CRC32();
			in = new FileInputStream(_file);
			byte[] buf = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buf)) != -1)
			{
				crc.update(buf, 0, count);
				setChanged();
				notifyObservers(new int[] {count});
				setChanged();
				notifyObservers(null);
				synchronized (this)
				{
					while (_paused)
					{
						try
						{
							wait();
						}
						catch (InterruptedException ix)
						{
						}
					}
				}
			}
			_crc = crc.getValue();
		}
		catch (IOException e)
		{
			_error = e;
			s_logger.error("Unable to compute checksum of " + _file, e);
		}
		finally
		{
			if (in != null)
			{
				try { in.close(); } catch (IOException e) {}
			}
			_shutdown = true;
			setChanged();
			notifyObservers(null);
		}
	}

	public synchronized void pause()
	{
		_paused = true;
	}

	public synchronized void resume()
	{
		_paused = false;
		notifyAll();
	}

	/**
	 * True once the calculation has ended, with or without success.
	 */
	public boolean isShutdown()
	{
		return _shutdown;
	}

	/**
	 * True when the calculation succeeded and gave the expected checksum.
	 */
	public boolean isCRCValid(String expected)
	{
		return _shutdown && _error == null && matches(expected, _crc);
	}

	/**
	 * True when the file's CRC32, as an int, equals expected. A file that cannot be read gives
	 * false.
	 */
	public static boolean compareFileChksum(int expected, File file)
	{
		try
		{
			return (int)computeCRC(file) == expected;
		}
		catch (IOException e)
		{
			s_logger.error("Unable to compute checksum of " + file, e);
			return false;
		}
	}

	/**
	 * True when the file's CRC32 equals the decimal checksum. A file that cannot be read gives
	 * false.
	 */
	public static boolean compareFileChksum(String expected, File file)
	{
		try
		{
			return matches(expected, computeCRC(file));
		}
		catch (IOException e)
		{
			s_logger.error("Unable to compute checksum of " + file, e);
			return false;
		}
	}

	private static boolean matches(String expected, long crc)
	{
		if (expected == null)
			return false;
		try
		{
			long value = Long.parseLong(expected.trim());
			return value == crc || value == (long)(int)crc;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}

	private static long computeCRC(File file)
		throws IOException
	{
		CRC32 crc = new CRC32();
		InputStream in = new FileInputStream(file);
		try
		{
			byte[] buf = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buf)) != -1)
				crc.update(buf, 0, count);
		}
		finally
		{
			in.close();
		}
		return crc.getValue();
	}
}
