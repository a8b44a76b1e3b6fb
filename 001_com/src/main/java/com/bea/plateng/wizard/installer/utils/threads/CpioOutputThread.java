/*
 * Reads path names line by line from the input stream and sums the sizes of those that exist on
 * disk. After each one it reports the file's name and the running byte total to the CopyFiles
 * object. Paths that don't exist are skipped and add nothing. The loop ends when the stream is
 * exhausted; IO errors are logged and the reader is closed.
 */
package com.bea.plateng.wizard.installer.utils.threads;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.CopyFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CpioOutputThread extends Thread
{
	private final Log _log = LogFactory.getLog(CpioOutputThread.class);
	
	private InputStream _is;
	private CopyFiles _copy = null;
	
	public CpioOutputThread (InputStream is, CopyFiles copy, String name)
	{
		super(name);
		this._is = is;
		_copy = copy;
	}

	public void run()
	{
		BufferedReader br = null; 
		String input = null;
		long size = 0;

		try
		{
			br = new BufferedReader( new InputStreamReader(_is) );
			while ((input = br.readLine()) != null)
			{
				File file = new File(input);
				if (file.exists())
				{
					// The total is cumulative: files of 100 and 250 bytes make setCurrent receive
					// 100 and then 350.
					size+=file.length();
					_copy.setCurrentFile(file.getName());
					_copy.setCurrent(size);
				}
			}
		}
		catch (IOException ioe)
		{
			_log.warn(ioe, ioe);
		}
		finally
		{
			try
			{
				if ( br != null )
					br.close();
			}
			catch (IOException ioe)
			{
				_log.warn(ioe, ioe);
			}
		}
	}
}
