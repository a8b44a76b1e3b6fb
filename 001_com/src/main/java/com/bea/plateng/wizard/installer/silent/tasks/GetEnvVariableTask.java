package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * <code>non-interactive task</code> designed to retrieve
 * environment variable from operating system. 
 * 
 * There are two required properties: var, key.
 * 
 *     @var Name of the environment variable in default locale, 
 *          For example, "USERPROFILE"
 *     @key The key to store the variable's value under in the object-store.
 */
public class GetEnvVariableTask extends AbstractSilentTask implements GetEnvVariableTaskProperties
{
	private Log _log = LogFactory.getLog(GetEnvVariableTask.class);
	
	private String _var = null;

	public void setVar( String var )
	{
		_var = var;
	}
	
	private String _key = null;
	
	public void setKey( String key )
	{
		_key = key;
	}
	
	
	/**
	 * Without a key or a variable name, the task logs and moves on. An unset variable is stored as
	 * an empty string, so the key is always set once both properties are present.
	 */
	public int execute()
	{
		if (_key == null || _var == null)
		{
			_log.warn("Can't store environment variable " + _var + " into key " + _key);
			_okNext = true;
			return goNext();
		}
		String val ;
		// The variable name is used as given, without substitution.
		val = JNIUtil.getEnvVariable(_var);
		
		if (val == null)
		{
			val = "";
		}
		_iProxy.storeObject(_namespace, _key, val);
		if(_log.isDebugEnabled())_log.debug("Stored env variable " + _var + "=" + val + " under key " + _key + " in namespace " + _namespace);
		
		_okNext = true;
		return goNext();
	}
	
}//End of GetEnvVariableTask
