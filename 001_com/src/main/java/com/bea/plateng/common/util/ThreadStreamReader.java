package com.bea.plateng.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * A thread that copies an input stream (a child process's output, or standard input) to a
 * print stream until the input ends or stopThisThread is called. Stopping first copies what is
 * still waiting in the input.
 */
public class ThreadStreamReader extends Thread
{
	private InputStream _in = null;
	private PrintStream _out = null;
	private volatile boolean _stop = false;

	public ThreadStreamReader(InputStream in, PrintStream out)
	{
		_in = in;
		_out = out;
		setDaemon(true);
	}

	public void run()
	{
		byte[] buf = new byte[4096];
		try
		{
			while (true)
			{
				int avail = _in.available();
				if (avail <= 0)
				{
					if (_stop)
						break;
					// A stream that has ended reports no bytes available; a blocking read
					// tells an ended stream (-1) from one that is only slow.
					if (_in != System.in)
					{
						int count = _in.read(buf);
						if (count == -1)
							break;
						_out.write(buf, 0, count);
						_out.flush();
						continue;
					}
					Thread.sleep(50);
					continue;
				}
				int count = _in.read(buf, 0, Math.min(avail, buf.length));
				if (count == -1)
					break;
				_out.write(buf, 0, count);
				_out.flush();
			}
		}
		catch (IOException e)
		{
		}
		catch (InterruptedException e)
		{
		}
		_out.flush();
	}

	/**
	 * Ends the copy once the bytes still available are written, and waits briefly for that.
	 */
	public void stopThisThread()
	{
		_stop = true;
		try
		{
			join(1000);
		}
		catch (InterruptedException e)
		{
		}
	}
}
