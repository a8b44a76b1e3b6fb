/*
 * Writes each string from the list to the output stream, one per line, so whatever reads the other
 * end gets the names as they are produced. Before each entry, if the CopyFiles object reports a
 * pause, the thread waits on the monitor returned by getCopy until isPaused turns false. Another
 * thread must notify that same object to wake it, and an interrupt also ends the wait because the
 * catch sits outside the loop. IO failures are logged and the writer is closed in finally.
 */
package com.bea.plateng.wizard.installer.utils.threads;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.CopyFiles;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class CpioInputThread extends Thread
{
	private OutputStream _os;
	private ArrayList _files;
	private CopyFiles _copy = null;
	
	public CpioInputThread (OutputStream os, ArrayList files, CopyFiles copy, String name)
	{
		super(name);
		this._files = files;
		this._os = os;
		this._copy = copy;
	}

	public void run()
	{	
		BufferedWriter bw = null; 
		String file = "";
		try
		{
			bw = new BufferedWriter( new OutputStreamWriter(_os) );
			Iterator it = _files.iterator();

			while (it.hasNext())
			{
				// The pause is checked once per entry, so a pause takes effect before the next
				// name is written, never in the middle of one.
				if(_copy.isPaused())
				{
					Object copy = _copy.getCopy();
					synchronized(copy)
					{
						try
						{
							while(_copy.isPaused()) copy.wait();
						}
						catch (InterruptedException ix)
						{}					
					}
				}
				file = (String)it.next();
				bw.write(file);
				bw.newLine();
				// Flushing after every line pushes each name through the buffer at once instead of
				// holding it until the buffer fills.
				bw.flush();
			}
			bw.flush();
			bw.close();
		}
		catch (IOException ioe)
		{
			LogFactory.getLog(CpioInputThread.class).warn(ioe, ioe);
		}
		finally
		{
			if (bw != null)
			{
				try
				{
					bw.close();
				}
				catch (IOException cex)
				{
					LogFactory.getLog(CpioInputThread.class).warn(cex, cex);
				}
			}
		}
	}
}
