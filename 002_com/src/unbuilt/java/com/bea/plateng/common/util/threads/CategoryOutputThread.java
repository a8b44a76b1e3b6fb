/*
 * Reads an input stream line by line on its own thread and logs each line at debug level through a
 * Log4j logger until the stream ends. Errors while reading or closing are logged as warnings, and
 * the finally block closes the reader whenever it was created, which also closes the wrapped
 * stream.
 */
package com.bea.plateng.common.util.threads;

import external.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CategoryOutputThread extends Thread
{
	private InputStream _is;
	
	/**
	 * An instance field, fetched for each thread object; the class used for the logger name is
	 * cached in categoryOutputThreadClass after the first lookup.
	 */
	protected final Logger s_logger =
		Logger.getLogger(categoryOutputThreadClass == null
							 ? (categoryOutputThreadClass = classForName("com.bea.plateng.common.util.threads.CategoryOutputThread"))
							 : categoryOutputThreadClass);
	
	public CategoryOutputThread(InputStream is, String name)
    {
        super(name);        
        _is = is;
    }
	
    public void run()
    {        
        BufferedReader br = null;
        
        try
        {
            // InputStreamReader decodes with the platform default charset.
            br = new BufferedReader(new InputStreamReader(_is));
        
            String input = null;
            
            while ((input = br.readLine()) != null)
            {
                if(s_logger != null)
				{
					s_logger.debug(input);	
				}
            }
        } 
        catch (IOException ioe) 
        {
        	s_logger.warn(ioe, ioe);
        }
        finally
        {
        	try
			{
				if(br != null)
				{
					br.close();
				}
        	}
        	catch(IOException ioe)
			{
        		s_logger.warn(ioe, ioe);
        	}
        }       
    }

	static Class categoryOutputThreadClass;

	static Class classForName(String className)
	{
		try{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
