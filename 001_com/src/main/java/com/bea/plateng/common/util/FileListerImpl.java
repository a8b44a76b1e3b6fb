package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class FileListerImpl extends FileLister
{
	private static Log _log = LogFactory.getLog(FileLister.class);

	/**
	 * Constructs a FileLister instance, which cannot be specified to point to a known directory using this object.
	 * To specify a directory call one of the methods on this object.
	 */
	public FileListerImpl()
	{
	}

	static final String ASTERISK = "*";

	public Vector getAllFilesAllowWildCards(String pathWithPattern)
	{
		Vector retval = new Vector();
		// Only the first '*' splits the path here; later ones are expanded through recursion.
		int index = pathWithPattern.indexOf(ASTERISK);
		if (index < 0)
		{
			// With no wildcard the result is the path itself if it is a file, or every file under
			// it. A missing path gives an empty Vector.
			return (getAllChildFiles(new File(pathWithPattern)));
		}
		String head = pathWithPattern.substring(0, index);
		String tail = (index < pathWithPattern.length() - 1) ? pathWithPattern.substring(index + 1) : "";
		// Appending "foo" makes getParentFile return the directory holding the wildcard component,
		// whether or not head ends in a separator. "/a/b" gives "/a", and "/a/" also gives "/a".
		// With no separator before the wildcard (pattern "*x" or "a*x") there is no parent, so the
		// pattern is taken relative to the current directory.
		File parent = new File(head + "foo").getParentFile();
		if (null == parent)
			return getAllFilesAllowWildCards("." + File.separator + pathWithPattern);
		String pattern = pathWithPattern;
		int nextSeparator = -1;
		if (tail.length() > 0)
			nextSeparator = pathWithPattern.indexOf(File.separator, index + 1);
		if (nextSeparator > index)
			pattern = pathWithPattern.substring(0, nextSeparator);
		WildCardFilenameFilter filter = new WildCardFilenameFilter(pattern);
		String[] childrenNames = parent.list(filter);
		if (null != childrenNames)
		{
			for (int i = 0; i < childrenNames.length; i++)
			{
				String path = parent.getAbsolutePath() + File.separator + childrenNames[i];
				File file = new File(path);
				// nextSeparator is -1 when the wildcard is in the last component. Then only
				// regular files are kept and matching directories are ignored.
				if (nextSeparator < index)
				{
					if (file.isFile())
						retval.add(file);
				}
				else if (file.isDirectory())
				{
					if (nextSeparator == pathWithPattern.length() - 1)
						retval.addAll(getAllChildFiles(file));
					else
					{
						// The rest of the pattern is appended to the matched directory and
						// expanded again.
						String newpattern = path + File.separator + pathWithPattern.substring(nextSeparator + 1);
						retval.addAll(getAllFilesAllowWildCards(newpattern));
					}
				}
			}
		}
		return (retval);
	}

	public static Vector getAllChildFiles(File rootfile)
	{
		Vector retFiles = new Vector();
		if (rootfile.exists())
		{
			if (!rootfile.isDirectory())
			{
				retFiles.add(rootfile);
			}
			else
			{
				File[] files = rootfile.listFiles();
				// listFiles() returns null when the directory cannot be read
				if (files != null)
				{
					for (int i = 0; i < files.length; i++)
					{
						retFiles.addAll(getAllChildFiles(files[i]));
					}
				}
			}
		}
		return retFiles;
	}

	class WildCardFilenameFilter implements FilenameFilter
	{

		public WildCardFilenameFilter(String pattern)
		{
			setPattern(pattern);
		}

		public void setPattern(String pattern)
		{
			cc_pattern = pattern;
		}

		public String getPattern()
		{
			return cc_pattern;
		}

		public boolean accept(File dir, String name)
		{
			// Matching runs on the full path and the first piece is not anchored. Pattern "/a/s*"
			// against dir "/a" and name "src": "/a/s" is found and leaves "rc", which is accepted
			// because the pattern ends in '*'.
			String fullpath = dir + File.separator + name;
			// The tokenizer is rebuilt on every call, so one filter can test many names.
			cc_tokenizedPattern = new StringTokenizer(cc_pattern, ASTERISK);
			while (cc_tokenizedPattern.hasMoreTokens())
			{
				String subpattern = cc_tokenizedPattern.nextToken();
				int start = (!cc_tokenizedPattern.hasMoreTokens() && !getPattern().endsWith(ASTERISK))
					? fullpath.lastIndexOf(subpattern) : fullpath.indexOf(subpattern);
				if (start < 0)
					return false;
				fullpath = fullpath.substring(start + subpattern.length());
			}
			if ((0 == fullpath.length()) || getPattern().endsWith(ASTERISK))
				return true;
			return false;
		}

		private String cc_pattern = ASTERISK;
		StringTokenizer cc_tokenizedPattern;
	}

	public static void main(String[] args)
	{
		// A built-in default pattern is used when no argument is given.
		String pathWithPattern = (args.length > 0) ? args[0] : "d:\\weblogic\\dev\\src*\\release\\iautils\\*";

		try
		{
			FileLister fl = FileLister.getInstance();
			Vector vfiles = fl.getAllFilesAllowWildCards(pathWithPattern);
			System.out.println("getAllFilesAllowWildCards(\"" + pathWithPattern + "\") returns:");
			Enumeration e = vfiles.elements();
			while (e.hasMoreElements())
				System.out.println(((File)e.nextElement()).getPath());
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}


}
