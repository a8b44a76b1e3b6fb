/*
 * Expands placeholders in the kit and destination strings, splits the kit on commas into a list
 * stored under the configured key, and records the destination as JAVA_HOME.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class JRockitPrepareJdkInstTask extends AbstractSilentTask {
	private Log _log = LogFactory.getLog(JRockitPrepareJdkInstTask.class);
	private String _key = null;
	private String _kit = null;
	private String _dest = null;

	/**
	 * The key, kit and dest values must be set before execute runs; kit and dest may contain
	 * namespace placeholders.
	 */
	public void setKey(String key) {
		_key = key;
	}

	public void setKit(String kit) {
		_kit = kit;
	}

	public void setDest(String dest) {
		_dest = dest;
	}

	public int execute() {
		// expand the destination and kit string
		_kit = _iProxy.substitute(_namespace, _kit);
		_dest = _iProxy.substitute(_namespace, _dest);
		if (_log.isDebugEnabled()) {
			_log.debug("key:" + _key);
			_log.debug("kit:" + _kit);
			_log.debug("dest:" + _dest);
		}
		// generating the kit list
		ArrayList al = new ArrayList();
		// StringTokenizer drops empty pieces, so "a,,b," becomes [a, b].
		StringTokenizer st = new StringTokenizer(_kit, ",");
		while (st.hasMoreTokens()) {
			al.add(st.nextToken());
		}
		_iProxy.storeObject(_namespace, _key, al);
		// store the destination as JAVA_HOME
		_iProxy.storeObject(_namespace, "JAVA_HOME", _dest);
		_okNext = true;
		return goNext();
	}
}
