package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * <code>non-interactive task</code> designed to exit
 * the installation with an error message and a -1 status.
 */
public class ExitWithErrorMsgTask extends AbstractSilentTask implements ExitWithErrorMsgTaskProperties
{
	private Log _log = LogFactory.getLog(ExitWithErrorMsgTask.class);
	
	private String _msg = null;

	public void setMsg( String entry )
	{
		_msg = entry;
	}
	
	/**
	 * Exits with status -1 as soon as the task is scheduled, showing the message after i18n
	 * substitution. Returns false, so the task does not run.
	 */
	public boolean doBefore( IControllerProxy proxy )
	{
		super.doBefore( proxy );
		// display the error msg and exit with a -1 status
		_iProxy.goExit( _iProxy.subI18nString( _namespace, _msg ), -1, false );
		return false;
	}

	/**
	 * Performs the same exit when execute is reached directly.
	 */
	public int execute()
	{
		if(_log.isDebugEnabled())_log.debug("msg:" + _msg);
		_iProxy.goExit( _iProxy.subI18nString( _namespace, _msg ), -1, false );
		_okNext = true;
		return goNext();
	}
		
} // end ExitWithErrorMsgTask
