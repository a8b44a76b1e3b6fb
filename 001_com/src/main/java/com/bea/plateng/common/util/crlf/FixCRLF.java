package com.bea.plateng.common.util.crlf;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;

/**
 * Fixes line ends, tabs and end-of-file characters of the files under a directory whose names
 * match a comma separated wildcard list (all files when none), in place or into a destination
 * directory. The work is done by Ant's fixcrlf task; the settings take its values:
 * eol asis/cr/lf/crlf (also mac/unix/dos), tab and eof add/asis/remove, tablength 2 to 80.
 */
public class FixCRLF
{
	private File _srcDir = null;
	private File _destDir = null;
	private org.apache.tools.ant.taskdefs.FixCRLF _task = null;

	public FixCRLF(String srcDir, String wildcard)
	{
		this(srcDir, null, wildcard);
	}

	public FixCRLF(String srcDir, String destDir, String wildcard)
	{
		_srcDir = new File(srcDir);
		_destDir = (destDir == null) ? null : new File(destDir);
		Project project = new Project();
		project.init();
		_task = new org.apache.tools.ant.taskdefs.FixCRLF();
		_task.setProject(project);
		_task.setTaskName("fixcrlf");
		_task.setSrcdir(_srcDir);
		if (_destDir != null)
			_task.setDestdir(_destDir);
		setWildcard(wildcard);
	}

	/**
	 * Each comma separated pattern matches file names in the source directory and below.
	 */
	public void setWildcard(String wildcard)
	{
		if (wildcard == null || wildcard.trim().length() == 0)
		{
			_task.setIncludes("**/*");
			return;
		}
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(wildcard, ",");
		while (st.hasMoreTokens())
		{
			String w = st.nextToken().trim();
			if (sb.length() > 0)
				sb.append(',');
			sb.append("**/").append(w);
		}
		_task.setIncludes(sb.toString());
	}

	public void setEol(String eol)
	{
		org.apache.tools.ant.taskdefs.FixCRLF.CrLf value = new org.apache.tools.ant.taskdefs.FixCRLF.CrLf();
		value.setValue(eol.toLowerCase());
		_task.setEol(value);
	}

	public void setTab(String tab)
	{
		org.apache.tools.ant.taskdefs.FixCRLF.AddAsisRemove value = new org.apache.tools.ant.taskdefs.FixCRLF.AddAsisRemove();
		value.setValue(tab.toLowerCase());
		_task.setTab(value);
	}

	public void setEof(String eof)
	{
		org.apache.tools.ant.taskdefs.FixCRLF.AddAsisRemove value = new org.apache.tools.ant.taskdefs.FixCRLF.AddAsisRemove();
		value.setValue(eof.toLowerCase());
		_task.setEof(value);
	}

	public void setJavafiles(boolean javafiles)
	{
		_task.setJavafiles(javafiles);
	}

	public void setTablength(int length)
		throws CRLFException
	{
		try
		{
			_task.setTablength(length);
		}
		catch (BuildException be)
		{
			throw new CRLFException(be.getMessage(), be);
		}
	}

	public void execute()
		throws CRLFException
	{
		try
		{
			_task.execute();
		}
		catch (BuildException be)
		{
			throw new CRLFException(be.getMessage(), be);
		}
	}
}
