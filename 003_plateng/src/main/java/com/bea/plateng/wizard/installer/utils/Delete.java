/*
 * Deletes a file or directory tree named on the command line, retrying every two seconds until it
 * is gone or a time limit passes. main reads the flags, then loops, calling either the recursive
 * delete(File) or a plain File.delete depending on -soft and -list. The static _time holds the
 * limit in seconds, and any argument that parses as an integer overwrites it. delete(File,
 * FileFilter) is a separate recursive variant that only descends into entries the filter accepts.
 */
package com.bea.plateng.wizard.installer.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Delete 
{
	/**
	 * Seconds to keep retrying. main compares against _time*1000 in 2000 ms steps, so the default
	 * of 10 allows attempts at 0, 2, 4, 6 and 8 seconds.
	 */
	private static int _time = 10;
	
	public Delete() {}
	
	public static void main(String[] args)
	{
		if (args.length < 1)
		{
			System.out.println("Usage: java Delete <full_path_to_file_or_dir> -soft <time> -list <list_of_filenames> -preserve");
			System.out.println("This program will attempt to recursively delete the\n"
					          +"	specified file\\dir every 2 seconds for \"<time>\" seconds(10=default).");
			System.out.println("If the -soft flag is set it will only attempt a recursive\n"
					          +"	delete of the file\\dir ");
			System.out.println("If the -list flag is set a comma seperated list of files\n"
					          +"	in the specified directory to delete must follow.");
			System.out.println("The -preserve is only used in conjunction with -list.\n"
					          +"	If set it will not attempt to delete the directory after the list of files.");
			return;
		}
		File file = new File(args[0]);
		try {
			file = file.getCanonicalFile();
		} catch (IOException ioe) {}	
		if (!file.exists())
		{
			file.delete();
			return;
		}
		boolean soft = false;
		boolean list = false;
		boolean preserve = false;
		ArrayList filenames = new ArrayList();
		for (int x=1; x<args.length; x++)
		{
			if (args[x].equals("-soft"))
			{
				soft = true;
			}
			else if (args[x].equals("-list"))
			{
				list = true;
				// -list consumes the next argument as a comma-separated list of names, and without
				// one the program stops before deleting anything.
				if (args.length < x+2)
				{
					System.out.println("List of files not specified.");
					return;
				}
				StringTokenizer toke = new StringTokenizer(args[++x],",");
				while (toke.hasMoreTokens())
				{
					filenames.add(toke.nextToken());
				}
			}
			else if (args[x].equals("-preserve"))
			{
				preserve = true;
			}
			else
			{	
				try 
				{
					// Any unrecognised argument that parses as an integer becomes the retry limit,
					// and other text is ignored.
					_time = Integer.parseInt(args[x]);
				} 
				catch (NumberFormatException nfe) {}
			}
		}
		for (int time = 0; time < _time*1000; )
		{
			if (list)
			{
				// Names are resolved against the target directory and dropped from the list once
				// gone. With -preserve and an empty list nothing is deleted.
				if (preserve || !filenames.isEmpty())
				{
					for (Iterator it = filenames.iterator(); it.hasNext();)
					{	
						File filename = new File(file, (String)it.next());
						try {
							filename = filename.getCanonicalFile();
						} catch (IOException ioe) {}
						if (soft)
						{	
							if (!filename.delete())
								filename.deleteOnExit();
						}
						else
						{
							delete(filename);
						}	
						if (!filename.exists())
							it.remove();
					}
				}
				else
				{
					file.delete();
				}
			}
			else if (soft)
			{	
				file.delete();
			}
			else
			{	
				delete(file);
			}
				
			// Success is judged by the target itself, so in list mode the loop keeps retrying
			// until the directory is gone or time runs out.
			if (file.exists())
			{
				try {
					Thread.sleep(2000);
				} catch (Exception e) {}
				time += 2000;
			}
			else
			{
				time = _time*1000;
			}
		}
		// Only outside list mode is a final attempt made, falling back to deletion at JVM exit.
		if (!list && !preserve)
		{	
			if (file.exists())
			{
				if (!file.delete())
				{
					file.deleteOnExit();
				}
			}
		}
	}
	
	public static boolean delete(File file)
	{
		try {
			file = file.getCanonicalFile();
		} catch (IOException ioe) {}
		if (!file.exists())
		{
			return file.delete();
		}		
		if (file.isDirectory())
		{	
			File[] files = file.listFiles();
			// An empty or unlistable directory is deleted directly; otherwise children go first so
			// the delete below can succeed.
			if (files == null || files.length < 1)
			{
				file.delete();
			}
			else
			{	
				for (int x=0; x<files.length; x++)
					delete(files[x]);
			}
		}
		// Returns false only when this file still exists after the attempt.
		if (file.exists() && !file.delete())
		{
			file.deleteOnExit();
			return false;
		}
		return true;
	}
	
	public static void delete(File file, FileFilter filter)
	{
		try {
			file = file.getCanonicalFile();
		} catch (IOException ioe) {}
		if (!file.exists())
		{
			file.delete();
			return;
		}		
		if (file.isDirectory())
		{	
			File[] files = file.listFiles(filter);
			// listFiles returns null when the directory cannot be read
			if (files != null)
			{
				for (int x=0; x<files.length; x++){
					delete(files[x], filter);
					// Entries the filter rejects are left, so the final delete of a non-empty
					// directory fails silently.
					files[x].delete();
				}
			}
		}	
		file.delete();		
	}
	
}
