/*
 * Runs the node manager listen port validation helper, then always advances to the next task.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.NodeManagerHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class NodeManagerTask extends AbstractSilentTask
{
	/**
	 * Logging channel.
	 */
	private Log _log;

	public NodeManagerTask()
	{
		_log = LogFactory.getLog(NodeManagerTask.class);
	}

	public int execute()
	{
		NodeManagerHelper.validateScanNMListenPort();
		_okNext = true;
		return goNext();
	}
}
