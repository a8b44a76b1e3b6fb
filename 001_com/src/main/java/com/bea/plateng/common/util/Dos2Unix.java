/*
 * Removes every carriage return (0x0D) from a file's characters and passes all others through; the
 * subclass only decides per character, while the inherited processFile drives the reading and
 * writing. The static overloads turn paths into Files, use the source as the destination when none
 * is given, and run a new instance.
 */
package com.bea.plateng.common.util;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * A pure Java implementation of the <i>dos2unix</i> function. This utility
 * removes all carriage returns (decimal 13) from the file.
 */

public class Dos2Unix extends CharacterStreamModifier
{
	public static String DOS2UNIX = "dos2unix";

	protected String getProcessName()
	{
		return DOS2UNIX;
	}

	/**
	 * Only 0x0D is dropped and reported with true, so "a\r\nb" becomes "a\nb" and a lone "\r"
	 * vanishes.
	 */
	protected boolean processCharacter(int c, int prev, Writer out)
		throws IOException
	{
		if (c != 0x0D)
		{
			out.write(c);
			return false;
		}
		else
			return true;
	}

	public static boolean dos2unix(String path)
		throws java.io.IOException
	{
		return dos2unix(new File(path));
	}

	public static boolean dos2unix(File file)
		throws java.io.IOException
	{
		return dos2unix(file, file);
	}

	public static boolean dos2unix(String src, String dest)
		throws java.io.IOException
	{
		return dos2unix(new File(src), new File(dest));
	}

	public static boolean dos2unix(File src, File dest)
		throws java.io.IOException
	{
		Dos2Unix dos2unix = new Dos2Unix();
		return dos2unix.processFile(src, dest);
	}

	public static void main(String[] args)
	{
		try
		{
			// One argument converts the file onto itself; any count other than one or two exits
			// with -1.
			if (args.length == 1)
				dos2unix(args[0]);
			else if (args.length == 2)
				dos2unix(args[0], args[1]);
			else
			{
				System.out.println("USAGE:java Dos2Unix <src> <dest>");
				System.exit(-1);
			}
		}
		catch (java.io.IOException e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
