/*
 * Advances a progress panel by a fixed step each time the task runs, and does no other work.
 * setStart and setIncrementBy parse their strings into the starting value and the step. execute
 * adds the step to a running total held by the instance, passes that absolute total to
 * updateLength and moves on. For example, start "10" with step "5" gives 15 on the first run and
 * 20 on a second run of the same instance.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

public class ProgressIncrementTask extends AbstractGUITask implements ProgressIncrementTaskProperties {
	protected JPanel _panel;

	protected int _start = 0;

	protected int _incrementBy = 1;

	protected int _currentValue = _start;

	private Log _log = LogFactory.getLog(ProgressIncrementTask.class);

	public void setStart(String start) {
		try {
			_start = Integer.parseInt(start);
		}
		catch (NumberFormatException nfx) {
			_log.error("Error converting start String to int, using value of " + _start, nfx);
		}
		// A bad string keeps the previous start, and in either case the running total resets to
		// the start, so calling setStart later discards earlier increments.
		_currentValue = _start;
	}

	public void setIncrementBy(String incrementBy) {
		try {
			_incrementBy = Integer.parseInt(incrementBy);
		}
		catch (NumberFormatException nfx) {
			// A bad string keeps the previous step, which defaults to 1.
			_log.error("Error converting incrementBy String to int, using value of " + _incrementBy, nfx);
		}
	}

	/**
	 * Returns the panel that is displaying the progress panel.
	 */
	public JPanel setupUI(javax.swing.JPanel panel) {
		_panel = panel;
		return _panel;
	}

	/**
	 * Advances the progress panel length by the configured increment.
	 */
	public int execute() {
		ProgressPanel progPanel;

		// Update the progress bar
		if (_panel == null || !(_panel instanceof ProgressPanel)) {
			_log.fatal("ProgressPanel not on display!");
			// Without a ProgressPanel the wizard exits with code -1, and the running total is left
			// unchanged.
			goExit("Problem with installer panel.", -1, false);
			return 0;
		}
		progPanel = (ProgressPanel) _panel;
		_currentValue += _incrementBy;
		if (_log.isDebugEnabled())
			_log.debug("Updating the progess panel length by " + _incrementBy + " to " + _currentValue);
		progPanel.updateLength(_currentValue);
		_okNext = true;
		return goNext();
	}
}
