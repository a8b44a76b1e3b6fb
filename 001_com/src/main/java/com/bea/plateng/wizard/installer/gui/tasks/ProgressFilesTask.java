/*
 * Installs the product files while a progress panel shows how far the work has got. setupUI takes
 * the ProgressPanel and opens a new task slot, and doBefore loads the per-file label prefix.
 * execute asks FileDefinitionHelper for an InstallFiles job for this namespace, sets the bar's
 * virtual length to the job's size, starts the job and polls it on a 250 ms Swing timer. Each tick
 * moves the bar and the label; when the job is done the timer stops and the wizard advances.
 * okNext decides whether a failed job ends the install, suspend and resume pause both timer and
 * job, and doAfter detaches the timer.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.utils.InstallFiles;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ProgressFilesTask extends AbstractGUITask implements
		ActionListener, ProgressFilesTaskProperties {
	public final int _updateInterval = 250;

	private javax.swing.Timer _timer = null;

	private InstallFiles _task;

	private ProgressPanel _progPanel = null;

	private String _installMessage = "";

    /**
     * Passed to FileDefinitionHelper when the job is built; it stays true unless
     * setUpdateUninstall receives false or no.
     */
    private boolean _updateUninstall = true;

	private Log _log = com.bea.plateng.common.util.logging.LogFactory
			.getLog(ProgressFilesTask.class);

	/**
     *
     * Returns the panel that is displaying the progress and moves
     * the progress panel to the next task.
     *
     */
	public JPanel setupUI(javax.swing.JPanel panel) {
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

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		_installMessage = _proxy.getI18nString(_namespace,
				"ProgressFilesTask.label.progress.text.install");
		return true;
	}

	public int execute() {
        _task = FileDefinitionHelper.getInstallFiles(_namespace, _updateUninstall);
		// A null job means no file installation class was obtained; the step is logged and skipped
		// and does not end the install.
		if(_task != null){
			// Update the length of the progress bar in a virtual manner
			_progPanel.setVirtualLength((int) _task.getLengthOfTask());

			// Now wait for it to finish all of the work, that is when the timer
			// will stop itself
			_timer = new javax.swing.Timer(_updateInterval, this);
			_task.go();
			_timer.start();
			return 0;
		}
		_log.error("Error getting class for file installation!! File installation skipped!");
		if (_progPanel.isLast())
			_progPanel.taskDone();
		_okNext = true;
		return goNext();
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		_progPanel.updateLength((int) _task.getCurrent());
		String filename = _task.getCurrentFile();
		if (filename != null) {
			_progPanel.setLabelText(_installMessage + filename);
		}
		// The timer is stopped before goNext, so no further ticks act on the finished job.
		if (_task.done()) {
			//stop timer and go to next screen
			_timer.stop();

			if (_progPanel.isLast())
				_progPanel.taskDone();
			_okNext = true;
			goNext();
		}
	}

	public boolean okNext() {
		// A failed job exits with code -1 unless the substituted $bypass.file.errors$ value equals
		// "true", ignoring case. When the job has its own error message, it is appended on a new
		// line after the localized fatal text.
		if (_task.failed()) { // fatal error
			_log.fatal("FATAL ERROR installing files, exiting...");
			String skip = _proxy.substitute(_namespace, "$bypass.file.errors$");
			if (!skip.equalsIgnoreCase("true")) { // bypass is off
				if (_task.getErrorMessage() == null) {
					_proxy.goExit(_proxy.getI18nString(_namespace,
                            "InstallFiles.dialog.fatal.error"),
						    -1, false);
				}
				else {
					_proxy.goExit(_proxy.getI18nString(_namespace,
                            "InstallFiles.dialog.fatal.error")
							+ "\n" + _task.getErrorMessage(),
							-1,
							false);
				}
			}
		}

		// Returns true in every case, even after goExit has been requested.
		_okNext = true;
		return true;
	}

	public String doAfter() {
		if (_timer != null) {
			// Removing the listener stops the timer from calling back into this task once the step
			// has ended.
			_timer.removeActionListener(this);
		}
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#suspend()
	 */
	public void suspend() {
		if (_timer != null) {
			_timer.stop();
		}
		if (_task != null) {
			_task.pause();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.plateng.wizard.gui.tasks.AbstractGUITask#resume()
	 */
	public void resume() {
		if (_timer != null) {
			_timer.start();
		}
		if (_task != null) {
			_task.resume();
		}
	}

    public void setUpdateUninstall( String str ) {
    	// Any value other than false or no, ignoring case, turns the flag on. For example, "No"
    	// gives false, while "yes", "" and null all give true.
    	_updateUninstall = !"false".equalsIgnoreCase( str ) && 
    		!"no".equalsIgnoreCase( str );
    }
}
