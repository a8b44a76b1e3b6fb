package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * <code>non-interactive task</code> designed to retrieve short path name on Windows machine
 * Or return the long path name for non-Windows platform. 
 * 
 * There are two required properties: longPath, key.
 * 
 *     @longPath Long path name 
 *     @key The key to store the resulting path name under in the object-store.
 */
public class GetWinShortNameTask extends AbstractSilentTask implements GetWinShortNameTaskProperties
{
	private Log _log = LogFactory.getLog(GetWinShortNameTask.class);
	
	private String _longpath = null;

	public void setLongPath( String longPath )
	{
		_longpath = longPath;
	}
	
	private String _key = null;
	
	public void setKey( String entry )
	{
		_key = entry;
	}
	
	
	public int execute()
	{
		if (_key == null || _longpath == null)
		{
			_log.warn("Can't store short path name of " + _longpath + " into key " + _key);
			_okNext = true;
			return goNext();
		}
		String val ;
		_longpath = _iProxy.substitute( _namespace, _longpath );
		// The native short name is looked up only on Windows, and only when a space appears after
		// the first character. Otherwise the substituted path is stored unchanged.
		boolean isWin = Platform.getOsType().equalsIgnoreCase("Windows");
		if (isWin)
		{
			if(_longpath.indexOf(' ') > 0)
				val = JNIUtil.getWinShortName(_longpath);
			else
				val = _longpath; //Don't bother if directory name has no space 
		}
		else
		{
			val = _longpath;
		}
		
		// A null result is stored as an empty string.
		if (val == null)
		{
			val = "";
		}
		_iProxy.storeObject(_namespace, _key, val);
		if(_log.isDebugEnabled())_log.debug("Stored short path name of  " + _longpath + "[" + val + "] under key "
                                            + _key + " in namespace " + _namespace);
		
		_okNext = true;
		return goNext();
	}
	
}//End of GetWinShortNameTask
