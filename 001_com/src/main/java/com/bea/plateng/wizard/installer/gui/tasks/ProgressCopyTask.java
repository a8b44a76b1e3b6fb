package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.utils.CopyFiles;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

/**
 * Copies a file or directory with CopyFiles. It is also its own timer listener and polls progress
 * until the copy is done.
 */
public class ProgressCopyTask extends AbstractGUITask implements
		ActionListener, ProgressCopyTaskProperties {

	private Log _log = com.bea.plateng.common.util.logging.LogFactory
			.getLog(ProgressCopyTask.class);

	private String _src = null;

	private String _dest = null;

	private CopyFiles _task;

	private String _subcomp = null;

	private String _comp = null;

	public final int _updateInterval = 250;

	private javax.swing.Timer _timer;

	private boolean _uninstall = false;

	private ProgressPanel _progPanel;

	private boolean _cpio = false;

	private String _copyMessage = "";

	/**
     *
     * Returns the panel that is displaying the progress and moves
     * the progress panel to the next task.
     *
     */
	public JPanel setupUI(javax.swing.JPanel panel) {
		// Any panel that is not a ProgressPanel triggers an installer exit with code -1.
		if (panel != null && panel instanceof ProgressPanel) {
			_progPanel = (ProgressPanel) panel;
		}
		else {
			_log.fatal("ProgressPanel not on display!");
			goExit("Problem with installer panel.",
					-1, false);
		}
		_progPanel.nextTask();
		return _progPanel;
	}

	public void setDest(String dest) {
		_dest = dest;
	}

	public void setSource(String src) {
		_src = src;
	}

	public void setComponent(String comp) {
		_comp = comp;
	}

	public void setSubComponent(String subcomp) {
		_subcomp = subcomp;
	}

	public void setUninstall(String uninstall) {
		// Only the exact string "true" enables uninstall recording. Any other value leaves the
		// current setting unchanged.
		if (uninstall.equals("true"))
			_uninstall = true;
	}

	public void setCpio(String cpio) {
		// Case is ignored, so "TRUE" also enables cpio. Other values leave the setting unchanged.
		if (cpio.equalsIgnoreCase("true"))
			_cpio = true;
	}

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		_copyMessage = _proxy.getI18nString(_namespace,
				"ProgressCopyTask.label.progress.text.copy");
		return true;
	}

	/**
	 * Starts copying the source to the destination and updates the progress
	 * panel on a timer until the copy is done.
	 */
	public int execute() {
		if (_log.isDebugEnabled()) {
			_log.debug("Copying:\tSource=\"" + _src + "\"\tDest=\"" + _dest
					+ "\"");
		}

		// An unset or empty source or destination is not an error. The copy is skipped and the
		// wizard moves on.
		if (_src == null || _src.equals("") || _dest == null
				|| _dest.equals("")) {
			if (_progPanel.isLast()) {
				_progPanel.taskDone();
				_proxy.enableNext(true);
			}
			_okNext = true;
			return goNext();
		}

		// allow substitution of source and dest
		_dest = _proxy.substitute(_namespace, _dest);
		// Source and destination are substituted in place, so the fields keep the expanded paths
		// afterward.
		_src = _proxy.substitute(_namespace, _src);

		File srcFile = new File(_src), destFile = new File(_dest);

		if (_log.isDebugEnabled()) {
			_log.debug(getClass().getName() + " Preparing to copy " + _src
					+ " to " + _dest);
		}
		_progPanel.setLabelText(_proxy.getI18nString(_namespace,
				"ProgressCopyTask.label.progress.text.copy")
				+ srcFile.getName());

		// A missing source is skipped like an empty one rather than ending the install.
		if (!srcFile.exists()) {
			_log.debug(getClass().getName() + " Source file DNE!");
			// A missing source is not treated as fatal
			if (_progPanel.isLast()) {
				_progPanel.taskDone();
				_proxy.enableNext(true);
			}
			_okNext = true;
			return goNext();
		}

		// copy the selected source file or directory to the destination file or
		// directory
		_task = new CopyFiles(srcFile, destFile);
		_task.setCpio(_cpio);
		// The virtual length is set before go() starts the copy, so the first timer tick has a
		// total to measure against.
		_progPanel.setVirtualLength(_task.getLengthOfTask());
		_task.setUninstall(_subcomp, _comp, _uninstall);
		_timer = new javax.swing.Timer(_updateInterval, this);

		_task.go();
		_timer.start();

		return 0;
	}

	public void actionPerformed( java.awt.event.ActionEvent evt ) {
		// Update the length of the progress bar
		_progPanel.updateLength(_task.getCurrent());
		String file = _task.getCurrentFile();
		if (file != null) {
			_progPanel.setLabelText(_copyMessage + file);
		}
		// The timer is stopped before goNext so completion is handled only once.
		if (_task.done()) {
			//stop timer and go to next screen
			_timer.stop();

			if (_progPanel.isLast()) {
				_progPanel.taskDone();
			}
			_okNext = true;
			goNext();
		}
	}

	/**
	 * Detaches this task from the timer.
	 */
	public String doAfter() {
		// Removing the listener stops a late timer tick from reaching this task after it has
		// finished.
		if (_timer != null) {
			_timer.removeActionListener(this);
		}
		return "";
	}

    public void suspend() {

        if ( _timer != null )
            _timer.stop();
        if ( _task != null )
            _task.pause();
    }

    public void resume() {
        if ( _timer != null )
            _timer.start();
        if ( _task != null )
            _task.resume();

    }
}
