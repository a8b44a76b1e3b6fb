/*
 * Copies text lines from an input stream to a given output stream, or to System.out when none was
 * given, on its own thread until the input ends. Each line is written with the platform line
 * separator and flushed at once, so copied output appears line by line instead of waiting for a
 * buffer to fill. The finally block closes the input reader even when a write fails.
 */
package com.bea.plateng.common.util.threads;

import external.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class OutputThread extends Thread
{
	protected static final Logger s_logger =
		Logger.getLogger(OutputThread.outputThreadClass == null
							 ? (OutputThread.outputThreadClass = classForName("com.bea.plateng.common.util.threads.OutputThread"))
							 : OutputThread.outputThreadClass);
	
	private InputStream _is;
	private OutputStream _out;
	
	public OutputThread(InputStream is, String name, OutputStream out)
    {
        super(name);        
        _is = is;
        _out = out;
    }
	
	/**
	 * Leaves _out null, which makes run write to System.out.
	 */
	public OutputThread(InputStream is, String name)
    {
        super(name);        
        _is = is;
    }
	
    public void run()
    {        
        try 
        {
            BufferedReader br = new BufferedReader(new InputStreamReader(_is));
            try
            {
            BufferedWriter bw = null;

			if(_out != null)
			{
				bw = new BufferedWriter(new OutputStreamWriter(_out));	
			}
			else
			{
				bw = new BufferedWriter(new OutputStreamWriter(System.out));	
			}

            String input = null;
            
            // readLine drops each line terminator and newLine writes the platform one, so input
            // "a\r\n" copied where the separator is "\n" comes out as "a\n", and a last line with
            // no terminator gains one.
            while ((input = br.readLine()) != null) 
            {
                bw.write(input);
				bw.newLine();
				bw.flush();
            }
            }
            finally
            {
                br.close();
            }
        } 
        catch (IOException ioe) 
        {
        	// The output stream is not closed here; an I/O error ends the copying and is only logged.
        	s_logger.error(ioe, ioe);
        }
    }

    static Class outputThreadClass;

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
