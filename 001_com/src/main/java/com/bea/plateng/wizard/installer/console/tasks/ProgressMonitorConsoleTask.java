/*
 * Loads a ProgressProvider by class name in doBefore and runs its execute on the calling thread in
 * execute. Meanwhile a daemon Timer shows a progress view after a delay and refreshes the bar from
 * the provider's getCurrent. setupUI only hides navigation, because the first timer task builds
 * the panel content after millisToPopup (2000 ms by default), then schedules repeating updates
 * every 500 ms. When the provider returns, the timer is cancelled. On failure or cancel the task
 * shows a message and a hidden field whose action sends the user back. On success it tops up the
 * bar and goes next. doAfter restores the titles and the navigation.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.ConsoleTextField;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.installer.utils.ProgressProvider;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Progress Console Task runs a class implementing the ProgressProvider interface
 * and shows its progress in a ConsoleProgressBar.
 *
 * On failure or cancel, the failure message is shown and the user is sent back
 * to the previous task.
 */
public class ProgressMonitorConsoleTask extends AbstractConsoleTask implements ProgressMonitorConsoleTaskProperties {
	private Log _log = LogFactory.getLog(ProgressMonitorConsoleTask.class);
	
	/**
	 * Holds the raw value until doBefore swaps in the substituted name.
	 */
	private String            _monitorClassName;
	private ProgressProvider  _progessProvider;
	private String            _messageKey;
	private String            _message;
	/**
	 * Kept as text and parsed in execute; a value that is null or does not parse leaves the 2000
	 * ms default.
	 */
	private String            _millisToPopup;
	
	private ConsolePanel	   _taskPanel;
	private ConsoleProgressBar _progress;
	/**
	 * Stays null if the provider finishes before the popup task runs; execute checks for that
	 * case.
	 */
	private ConsoleWrappingLabel   _messageLabel = null; 
	private ConsoleTextField _continueTextField = null; 

	/**
	 * Uses a daemon thread, so a pending update never keeps the JVM alive. Once execute cancels
	 * it, this Timer accepts no further tasks.
	 */
	private Timer             _progressUpdateTimer = new Timer(true);
	/**
	 * Period in milliseconds for the repeating bar update.
	 */
	private long              _updateInterval = 500;

	// panel titles saved while the progress bar is shown
	private String _panelTitleLeft = "";
	private String _panelTitleCenter = "";
	private String _panelTitleRight = "";
	
	public ProgressMonitorConsoleTask() {
	}

	@Override
	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		
		// save the panel titles
		_panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
		_panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
		_panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
	
		
		// The class name is substituted through the proxy before loading. A class that does
		// not implement ProgressProvider, or cannot be loaded or instantiated, makes doBefore return false.
		_monitorClassName = _proxy.substitute(_namespace, _monitorClassName);
		try {
			Class monitorClass = Class.forName(_monitorClassName);

			if (!ProgressProvider.class.isAssignableFrom(monitorClass)) {
				_log.error("Execution skipped, monitor class provided did not implement " + ProgressProvider.class);
				return false;
			}
			
			// Needs an accessible no-argument constructor. The namespace is set before the
			// provider's execute runs.
			_progessProvider = (ProgressProvider)monitorClass.newInstance();
			_progessProvider.setNamespace(_namespace);
		} catch (ClassNotFoundException e) {
			_log.error("Monitor class not found "+_monitorClassName, e);
			return false;
		} catch (IllegalAccessException e) {
			_log.error("Error instantiating progress provider class " + _monitorClassName, e);
			return false;
		} catch (InstantiationException e) {
			_log.error("Error instantiating progress provider class " + _monitorClassName, e);
			return false;
		}		

		// An empty message is used when no key was configured.
		_message = _messageKey != null ? _proxy.subI18nString(_namespace, _messageKey) : "";
		
		return true;
	}

	/**
	 * Returns null and leaves the panel as it was; the timer fills it later if the work is still
	 * running.
	 */
	public ConsolePanel setupUI(ConsolePanel taskPanel) {
		_taskPanel = taskPanel;
		_proxy.enableNext(false);
		_proxy.enablePrevious(false);
		_proxy.setNextVisible(false);
		_proxy.setPreviousVisible(false);
		_okNext = false;
		_okPrev = false;		
		
		return null;
	}
	
	public int execute() {

		int millisToPopup = 2000;
		
		if (_millisToPopup != null) {
			try {
				// For example, "abc" is logged and the 2000 ms default is kept.
				millisToPopup = Integer.parseInt(_millisToPopup);
			} catch (NumberFormatException nfe) {
				_log.error("Error parsing millisToPopup "+ _millisToPopup, nfe);
			}
		}
		
		_log.debug("millisToPopup="+millisToPopup);
		
		// A one-shot task that fires only if the provider is still running after the delay,
		// because cancel stops it otherwise.
		_progressUpdateTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				_proxy.enableInput(false);
				_taskPanel.removeAll();
				_messageLabel = new ConsoleWrappingLabel();
				_messageLabel.setText(_message + "\n\n");
				_taskPanel.add(_messageLabel);
				// The bar shows half the provider's value. For example, a current of 40 starts the
				// bar at 20.
				_progress = new ConsoleProgressBar(_progessProvider.getCurrent()/2);
				_taskPanel.add(_progress);		        
				_messageLabel.setEnabled(true);
				_messageLabel.setVisible(true);
				_progress.setEnabled(true);
				_progress.setVisible(true);
				_proxy.refresh();

				// The message label is hidden after the first refresh, so later refreshes show
				// only the bar.
				_messageLabel.setEnabled(false);
				_messageLabel.setVisible(false);

				// Repeats with fixed delay on the same Timer thread until execute cancels the
				// timer.
				_progressUpdateTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						_proxy.clearTitle();
						_progress.setUpdateDisplayMode(true);
						int current = _progessProvider.getCurrent()/2;
						int prev = _progress.getValue();
						// For example, a current of 60 gives 30; with the bar at 25 the gain is 5.
						// A gain below 1 leaves the bar and display untouched.
						int newValue = Math.round(current - prev);
						 if (newValue >=1 ) {
							_progress.increment(newValue);
							_proxy.refresh();
						}
					}
				}, _updateInterval, _updateInterval);
			}
		}, millisToPopup);

		// Blocks the task thread while the timer tasks run alongside it. Cancelling afterwards
		// does not stop a timer task that is already running.
		boolean success = _progessProvider.execute();
		_progressUpdateTimer.cancel();

		// A cancel counts as failure even when execute reported success.
		if (!success || _progessProvider.isCanceled()) {
			String message;
			String title;
            
			if (_progessProvider.isCanceled()) {
				message = _proxy.subI18nString(_namespace, "ProgressMonitorConsoleTask.canceled.message.text");
				title = _proxy.subI18nString(_namespace, "ProgressMonitorConsoleTask.canceled.title.text");
			} else {
				// Failure texts come from the provider and get the same substitution as other
				// strings.
				message = _proxy.substitute(_namespace, _progessProvider.getFailureMessage());
				title = _proxy.substitute(_namespace, _progessProvider.getFailureTitle());
			}
			
			_proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
			_proxy.setTitle(ThreePartTitle.CENTER, title);
			_proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
			_proxy.enableInput(true);
			_taskPanel.setPrompt(_proxy.getI18nString(_namespace,"common.prompt.text.pressAny")+" ");
			// The bar exists only if the popup task ran.
			if (_progress != null) {
				_taskPanel.remove(_progress);
				_progress.setVisible(false);
				_progress.setEnabled(false);
			}
			if (_messageLabel == null) {
				// The panel still holds the previous page, as the progress view was never shown.
				_taskPanel.removeAll();
				_messageLabel = new ConsoleWrappingLabel();
				_taskPanel.add(_messageLabel);
			}
			StringBuffer buf = new StringBuffer();
			buf.append("\n").append(message);
			_messageLabel.setText(buf.toString());
			_messageLabel.setEnabled(true);

			// The field is invisible but enabled. Its action event reaches wizardActionPerformed,
			// which goes back a step.
			_continueTextField = new ConsoleTextField(_proxy.getI18nString(_namespace,"common.prompt.text.yes"));
			_taskPanel.add(_continueTextField);
			_continueTextField.addWizardActionListener(this);
			_continueTextField.setVisible(false);
			_continueTextField.setEnabled(true);

			_proxy.refresh();
			// Returning 0 keeps the user on this panel with only Previous allowed.
			_okPrev = true;		
			_okNext = false;
			return 0;
		}

		if (_progress != null) {
			// Adds 51 on top of the halved provider value. For example, a provider at 98 leaves
			// the bar at 49, and the top-up brings it to 100.
			_progress.increment(51);
			_proxy.refresh();				
		}

		_okNext = true;
		return goNext();
	}
	
	@Override
	public String doAfter() {
		// restore the saved panel titles
		_proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
		_proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
		_proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
		_proxy.enableNext(true);
		_proxy.enablePrevious(true);
		_proxy.setNextVisible(true);
		_proxy.setPreviousVisible(true);
		_proxy.enableInput(true);
		
		return "";
	}

	@Override
	public void wizardActionPerformed(WizardActionEvent e) {
		Object source = e.getSource();
		// Only the continue field on the failure panel triggers going back.
		if (source == _continueTextField) {
			_okPrev = true;		
			goPrevious();	
		}
	}


	/**
	 * Substituted through the proxy and loaded in doBefore, not here.
	 */
	public void setMonitorClass(String monitorClass) {
		_monitorClassName = monitorClass;
	}

	public void setMessageKey(String messageKey) {
		_messageKey = messageKey;
	}

    /**
     * Parsed in execute; a value that does not parse keeps the 2000 ms default.
     */
    public void setMillisToPopup(String millisToPopup) {
        _millisToPopup = millisToPopup;
    }
	    
}
