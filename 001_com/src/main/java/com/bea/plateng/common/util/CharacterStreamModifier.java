package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Base of the character filters (Dos2Unix, Unix2Dos): the file is read one character at a
 * time and each character goes through processCharacter. Bytes are read as ISO-8859-1, so
 * every byte comes through unchanged.
 */
public abstract class CharacterStreamModifier
{
	private final static Log s_logger = LogFactory.getLog(CharacterStreamModifier.class);

	private final static String ENCODING = "ISO-8859-1";

	/**
	 * Name of the conversion, for messages.
	 */
	protected abstract String getProcessName();

	/**
	 * Writes what c becomes to out. prev is the character before c (-1 at the start).
	 * @return true if the character was changed
	 */
	protected abstract boolean processCharacter(int c, int prev, Writer out)
		throws IOException;

	/**
	 * Converts src into dest. The output goes through a temporary file that then replaces
	 * dest, so src and dest may be the same file.
	 * @return true if anything was changed
	 */
	public boolean processFile(File src, File dest)
		throws IOException
	{
		if (s_logger.isDebugEnabled())
			s_logger.debug(getProcessName() + ": " + src + " to " + dest);
		File parent = dest.getAbsoluteFile().getParentFile();
		File tmp = File.createTempFile(getProcessName(), ".tmp", parent);
		boolean changed = false;
		Reader in = new BufferedReader(new InputStreamReader(new FileInputStream(src), ENCODING));
		Writer out = null;
		try
		{
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), ENCODING));
			int prev = -1;
			int c;
			while ((c = in.read()) != -1)
			{
				if (processCharacter(c, prev, out))
					changed = true;
				prev = c;
			}
		}
		finally
		{
			in.close();
			if (out != null)
				out.close();
		}
		if (dest.exists() && !dest.delete())
		{
			tmp.delete();
			throw new IOException("Unable to replace " + dest);
		}
		if (!tmp.renameTo(dest))
		{
			FileCopy.copy(tmp, dest);
			tmp.delete();
		}
		return changed;
	}
}
