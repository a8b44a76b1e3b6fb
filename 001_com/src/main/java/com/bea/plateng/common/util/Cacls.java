package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Changes Windows access control lists with the <code>cacls</code> command.
 */
public class Cacls
{
	private final static Log s_logger = LogFactory.getLog(Cacls.class);

	/**
	 * Runs <code>cacls path [/t] args...</code>. input (the answer to cacls' confirmation
	 * prompt) is written to its standard input when not null.
	 */
	public static void cacls(String path, List args, boolean recurse, String input)
	{
		ArrayList cmd = new ArrayList();
		cmd.add("cacls");
		cmd.add(path);
		if (recurse)
			cmd.add("/t");
		cmd.addAll(args);
		Process p = null;
		try
		{
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.redirectErrorStream(true);
			p = pb.start();
			OutputStream os = p.getOutputStream();
			if (input != null)
				os.write(input.getBytes());
			os.close();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = r.readLine()) != null)
				s_logger.debug(line);
			int rc = p.waitFor();
			if (rc != 0)
				s_logger.warn(cmd + " returned " + rc);
		}
		catch (Exception e)
		{
			s_logger.error("Unable to run " + cmd, e);
		}
		finally
		{
			if (p != null)
			{
				// destroy alone does not close the pipes on every platform
				try { p.getOutputStream().close(); } catch (IOException e) {}
				try { p.getInputStream().close(); } catch (IOException e) {}
				p.destroy();
			}
		}
	}

	/**
	 * Runs cacls on each file under dir that the filter accepts.
	 */
	public static void wildcardCacls(File dir, List args, FileFilter filter, String input)
	{
		File[] files = dir.isDirectory() ? dir.listFiles(filter) : new File[] {dir};
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
				wildcardCacls(files[i], args, filter, input);
			else
				cacls(files[i].getPath(), args, false, input);
		}
	}
}
