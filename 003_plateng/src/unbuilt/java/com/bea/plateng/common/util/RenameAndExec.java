package com.bea.plateng.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Replaces each destination file with its mapped source file on an all-or-nothing basis. If any
 * pair cannot be moved before the timeout, the pairs already done are reverted. On success the
 * optional command is run. Both paths finish by deleting the source files and the properties file.
 */
public class RenameAndExec {
	
	// Command to exec after all files have been renamed.
	public static final String EXEC_PROPERTY = "RenameAndExec.exec";
	// The timeout period in milliseconds in which files are attempted to be 
	// renamed.  If after this time the attempts to replace files fail,
	// the original files will be reverted back to their original state
	// by deleting the replaced files and moving the renamed file from
	// its temporary name back to its original name.
	public static final String TIMEOUT_PROPERTY = "RenameAndExec.timeout";
	// Error message to display in the event the files cannot be renamed.
	public static final String ERROR_PROPERTY = "RenameAndExec.error.message";
	// The default timeout period if one isn't set in the renameproperties
	// file.
	private static final long DEFAULT_TIMEOUT_MILLIS = 30000;
	/**
	 * Default properties file name.
	 */
	public static final String DEFAULT_PROPFILE_NAME = "renameexec.properties";
	
	private static String _exec = null;
	private static long _timeout = DEFAULT_TIMEOUT_MILLIS;
	private static HashMap _fileMap = new HashMap();  // <File, File>
	private static String _errorMessage = null;
	
	public static void main(String[] args) {
		// Exactly one argument is accepted: the properties file.
		if (args.length > 1 || args.length < 1)
		{
			System.out.println("USAGE: java RenameAndExec <rename properties file>");
			System.exit(-1);
		}
		File propFile = new File(args[0]);
		if (!propFile.exists())
		{
			System.out.println("rename properties file did not exist: " + propFile);
			System.exit(-1);
		}
		Properties props = loadProperties(propFile);
		processProperties(props);
		
		ArrayList successful = renameFiles();
		// An empty file map counts as success here, because zero replaced equals zero wanted.
		if (successful.size() == _fileMap.size())
		{
			System.out.println("File replacement successful!");
			// Backups are deleted only after every pair has been replaced, so a revert always has
			// them available.
			cleanupRenamedFiles();
			exec();
		}
		else
		{
			revertRenamedFiles(successful);
			if (System.getProperty("os.name").startsWith("Win"))
			{
				JOptionPane.showMessageDialog(null, _errorMessage);
			}
			else
			{
				System.out.println(_errorMessage);
			}
		}
		// This runs on both paths, and the properties file is deleted last.
		cleanupSrcFiles();
		propFile.delete();
	}
	
	private static Properties loadProperties(File propFile)
	{
		Properties props = new Properties();
		try 
		{
			FileInputStream fis = new FileInputStream(propFile);
			props.load(fis);
			fis.close();
		} 
		catch (IOException e)
		{
			System.out.println("Error reading properties file: " + propFile);
			e.printStackTrace();
			System.exit(-1);
		}
		return props;
	}
	
	/**
	 * Every key other than the three reserved ones is a source path, and its value is the
	 * destination. An unparsable timeout keeps the previous value, by default 30000. One missing
	 * source stops the run before any renaming, after deleting the sources already read.
	 */
	private static void processProperties(Properties props) {
		_fileMap = new HashMap();
		for (Iterator it = props.keySet().iterator(); it.hasNext();)
		{
			String key = (String)it.next();
			if (key.equals(EXEC_PROPERTY))
			{
				_exec = props.getProperty(EXEC_PROPERTY);
				continue;
			}
			else if (key.equals(TIMEOUT_PROPERTY))
			{
				try 
				{
					_timeout = Long.parseLong(
							props.getProperty(TIMEOUT_PROPERTY));
				} 
				catch (NumberFormatException nfe)
				{
					continue;
				}
				continue;
			}
			else if (key.equals(ERROR_PROPERTY))
			{
				_errorMessage = props.getProperty(ERROR_PROPERTY);
				continue;
			}
			File srcFile = new File(key);
			if (!srcFile.exists())
			{
				System.out.println("Unable to locate file to rename: " + srcFile + 
						           " Exiting without change.");
				cleanupSrcFiles();
				System.exit(-1);
			}
			File destFile = new File(props.getProperty(key));
			_fileMap.put(srcFile, destFile);
		}
		
	}
	
	/**
	 * Each pass retries every pending pair without sleeping. The destination is moved aside first,
	 * so a failed source move can restore it and leave the pair unchanged for the next pass. A
	 * destination that does not exist cannot be moved aside, so its pair never succeeds.
	 */
	private static ArrayList renameFiles() {
		ArrayList successful = new ArrayList();
		long starttime = System.currentTimeMillis();
		
		// The timeout is checked only between passes. A timeout of zero or less skips renaming
		// entirely.
		while (System.currentTimeMillis() - starttime < _timeout &&
			   successful.size() < _fileMap.size())
		{
			ArrayList srcFiles = new ArrayList(_fileMap.keySet());
			for (int x = 0; x < srcFiles.size(); x++)
			{
				File srcFile = (File)srcFiles.get(x);
				if (!successful.contains(srcFile))
				{
					File destFile = (File)_fileMap.get(srcFile);
					File renamedDestFile = getRenamedFile(destFile);
					if (destFile.renameTo(renamedDestFile))
					{
						if (srcFile.renameTo(destFile))
						{
							successful.add(srcFile);
						}
						else
						{
							renamedDestFile.renameTo(destFile);
						}
					}
				}
			}
		}
		return successful;
	}
	
	/**
	 * Only pairs in the successful list have a backup to restore. Each one's new file is deleted
	 * and then its backup is renamed back.
	 */
	private static void revertRenamedFiles(ArrayList successful) {
		System.out.println("Unable to replace files within timeout period " + 
				           _timeout + ", reverting...");
		Iterator it = successful.iterator();
		while (it.hasNext())
		{
			File destFile = (File)_fileMap.get(it.next());
			File renamedDestFile = getRenamedFile(destFile);
			if (destFile.delete())
			{
				if (!renamedDestFile.renameTo(destFile))
				{
					System.out.println("Error reverting when trying to " +
							           "rename " + renamedDestFile + " to " + 
									   destFile);
				}
			}
			else
			{
				System.out.println("Error reverting when trying to " + 
						           "delete " + destFile);
			}
		}
	}
	
	/**
	 * The backup name is the path plus ".rnm", e.g. "lib/a.jar" becomes "lib/a.jar.rnm".
	 */
	private static File getRenamedFile(File file) {
		return new File(file.getPath() + ".rnm");
	}
	
	/**
	 * Both child streams are drained to System.out so the child cannot block on a full pipe. The
	 * process is started but never waited on.
	 */
	private static void exec() {
		if (_exec != null && _exec.length() > 0)
		{
			try {
				Process p = Runtime.getRuntime().exec(_exec);
				Thread output = new OutputThread(p.getInputStream(), 
						                         "output", System.out);
				Thread error = new OutputThread(p.getErrorStream(), 
						                        "error", System.out);
				output.start();
				error.start();
			} 
			catch (IOException e) {
				System.out.println("Error attempting to runtime exec command: " + _exec);
				e.printStackTrace();
				System.exit(1);
			}
		}
	}
	
	/**
	 * Creates a properties file containing a mapping of file src -> file dest
	 * that will be used by RenameAndExec to rename files to their destination.
	 * @param dir The directory to place the properties file in.
	 * @param fileMap Mappings of file src -> file dest for properties file.
	 * @param exec Any program to exec after renaming files is succesfull.
	 * @param timeout The timeout period that attempts are made to replace
	 * the files before all those changes are reverted.
	 * @param errorMessage The message displayed in the event files cannot
	 * be replaced within the timeout period.
	 * @return The properties file that was created.
	 */
	public static File creatPropertiesFile(File dir, Map fileMap, 
			                               String exec, long timeout, String errorMessage) 
		throws IOException 
	{
		Properties props = new Properties();
		if (fileMap != null && !fileMap.isEmpty())
		{
			for (Iterator it = fileMap.keySet().iterator(); it.hasNext();)
			{
				File key = (File)it.next();
				File value = (File)fileMap.get(key);
				// Paths are written absolute with '/' separators, e.g. "C:\a\b.jar" becomes
				// "C:/a/b.jar".
				props.setProperty(key.getAbsolutePath().replace('\\','/'), 
						          value.getAbsolutePath().replace('\\','/'));
			}
		}
		if (exec != null && exec.length() > 0) 
			props.setProperty(EXEC_PROPERTY, exec);
		if (errorMessage != null && errorMessage.length() > 0) 
			props.setProperty(ERROR_PROPERTY, errorMessage);
		// A timeout of zero or less is left out, so the reader falls back to 30000.
		if (timeout > 0) 
			props.setProperty(TIMEOUT_PROPERTY, Long.toString(timeout));
		// The name is fixed, so an existing file of that name in the directory is overwritten.
		File propFile = new File(dir, DEFAULT_PROPFILE_NAME);
		FileOutputStream fos = new FileOutputStream(propFile);
		try {
			props.store(fos, "");
		} finally {
			fos.close();
		}
		return propFile;
	}
	
	private static void cleanupSrcFiles() {
		Iterator it = _fileMap.keySet().iterator();
		while (it.hasNext())
		{
			((File)it.next()).delete();
		}
	}
	
	private static void cleanupRenamedFiles() {
		Iterator it = _fileMap.values().iterator();
		while (it.hasNext())
		{
			File renamedDestFile = getRenamedFile((File)it.next());
			renamedDestFile.delete();
		}
	}
	
	/**
	 * Copies the stream line by line, flushing each line. A null target falls back to System.out.
	 */
	static class OutputThread extends Thread {
		private InputStream _is = null;
		private OutputStream _out = null;
		
		public OutputThread(InputStream is, String name, OutputStream out) {
			super(name);
			_is = is;
			_out = out;
		}

		public OutputThread(InputStream is, String name) {
			super(name);
			_is = is;
		}

		public void run() {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(_is));
				BufferedWriter bw = null;
				if (_out != null)
					bw = new BufferedWriter(new OutputStreamWriter(_out));
				else
					bw = new BufferedWriter(new OutputStreamWriter(System.out));
				String input = null;
				while ((input = br.readLine()) != null)
				{
					bw.write(input);
					bw.newLine();
					bw.flush();
				}
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
}
