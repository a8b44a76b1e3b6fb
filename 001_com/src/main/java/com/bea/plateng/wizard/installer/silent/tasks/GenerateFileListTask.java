package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * <code>non-interactive task</code> designed to iterate
 * through all the files under a directory and build a list 
 * of them through comma separation.
 * 
 * There are three required properties: dir, key and match.
 * 
 *     @dir   The directory from which to start.
 *     @key   The key to store the comma separated list of files to in the object-store.
 *     @match The file match to use with WildcardFileFilter.
 */
public class GenerateFileListTask extends AbstractSilentTask implements GenerateFileListTaskProperties
{
	private Log _log = LogFactory.getLog(GenerateFileListTask.class);
	
    // default value is null
	private String _dir = null;

	public void setDir( String entry )
	{
		_dir = entry;
	}
	
	// default value is null
	private String _key = null;
	
	public void setKey( String entry )
	{
		_key = entry;
	}
	
	// default value is null
	private String _match = null;
	
	public void setMatch( String entry )
	{
		_match = entry;
	}
	
	// default value is null
	private String _dirFilter = null;
	
	public void setDirFilter( String entry )
	{
		_dirFilter = entry;
	}

	/**
	 * Directories to skip. Neither this set nor the buffer is ever reset, so a second execute on
	 * the same instance keeps the earlier results.
	 */
	private HashSet _hs = new HashSet();
	
	/**
	 * Stays null until the first file is found, so nothing is stored when no file matches.
	 */
	private StringBuffer _sb = null;
	
	public int execute()
	{
		_dir    = _iProxy.substitute( _namespace, _dir );
		_key    = _iProxy.substitute( _namespace, _key );
		_match  = _iProxy.substitute( _namespace, _match );
		_dirFilter = _iProxy.substitute( _namespace, _dirFilter );
		
		// If any required property is missing, the task is skipped and the wizard moves on.
		if (_match == null)
		{
			_log.warn("_match property is null, skip this task");
			_okNext = true;
			return goNext();
		}
		if (_dir == null)
		{
			_log.warn("_dir property is null, skip this task");
			_okNext = true;
			return goNext();
		}
		
		if (_key == null)
		{
			_log.warn("_key property is null, skip this task");
			_okNext = true;
			return goNext();
		}
		
		// Entries are compared as File paths, so they must be spelled as listFiles builds them.
		// With dir "C:/x", the entry "C:/x/tmp" skips that subdirectory, but a bare "tmp" does
		// not.
		if (_dirFilter != null)
		{
			StringTokenizer st = new StringTokenizer(_dirFilter, ",");
			while (st.hasMoreTokens())
			{
				_hs.add(new File(st.nextToken()));
			}
		}
		WildcardFileFilter wf = new WildcardFileFilter(_match);
		listFiles(new File(_dir), wf);
		
		if (_sb != null)
		{
			_iProxy.storeObject(_namespace, _key, _sb.toString());
		}
		_okNext = true;
		return goNext();
	}
	
	/**
	 * Depth-first walk. The filter applies to directories too, so a subdirectory is only visited
	 * if the filter accepts it.
	 */
	private void listFiles(File dir, WildcardFileFilter wf)
	{
		// A missing path or a plain file adds nothing.
		if (!dir .exists() || !dir.isDirectory())
		{
			return;
		}
		if (_hs.contains(dir))
		{
			return;
		}
		File[] fl = dir.listFiles(wf);
		if (fl == null)
		{
			return;
		}
		for (int i=0; i<fl.length; i++)
		{
			if (fl[i].isDirectory())
			{
				listFiles(fl[i], wf);
			}
			else
			{
				if (_sb == null)
				{
					_sb = new StringBuffer();
				}
				else
				{
					// The separator goes before every entry except the first, e.g.
					// "a/x.jar,a/b/y.jar".
					_sb.append(",");
				}
				_sb.append(fl[i].getPath());
			}
		}

	}
				 
}//End of GenerateFileListTask
