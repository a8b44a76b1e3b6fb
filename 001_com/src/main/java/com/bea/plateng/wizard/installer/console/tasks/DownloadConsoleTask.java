/*
 * Runs a console wizard step that downloads the files listed in the cache under a configurable
 * key, shows their progress, and offers a retry after a failure. doBefore resolves the request
 * name and the concurrency limit, and lets the step run only when that list is non-empty. setupUI
 * builds the panel with its message, prompt and progress widgets hidden. execute checks disk
 * space, starts a DownloadRequest and then blocks on this object's monitor. The listener callbacks
 * and the retry prompt decide whether execute loops again: downloadComplete and doAfter clear
 * _allowRetry and notify, and a "yes" to the retry prompt sets _allowRetry and notifies.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.net.DownloadEvent;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadListener;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.ConsoleTextField;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.DiskSpaceHelper;

import java.util.ArrayList;

public class DownloadConsoleTask extends AbstractConsoleTask implements
		DownloadListener, DownloadConsoleTaskProperties
	{
	private Log _log = LogFactory.getLog(DownloadConsoleTask.class);

	public static final long SECONDS_PER_MINUTE = 60;
	/**
	 * Derived constants: SECONDS_PER_HOUR is 60 * 60 = 3600 and SECONDS_PER_DAY is 3600 * 24 =
	 * 86400.
	 */
	public static final long SECONDS_PER_HOUR = (SECONDS_PER_MINUTE * 60);
	public static final long SECONDS_PER_DAY = (SECONDS_PER_HOUR * 24);

	private long _totalBytesTransferred = 0;
	private long _bytesExpected = 0;
	/**
	 * Both percent fields are on a half scale from 0 to 50, because dataTransfer divides the
	 * percentage by 2.
	 */
	private float _previousPercent = 0.0f;
	private float _currentpercent = 0.0f;
	/**
	 * This is the loop condition of execute. It is cleared by completion, by doAfter and by an
	 * exception, and it is set again when the user confirms a retry.
	 */
	private boolean _allowRetry = true;
	private DownloadRequest _dr = null;
	private String _downloadName = null;
	/**
	 * May hold placeholders, which _proxy.substitute resolves before the list is looked up.
	 */
	private String _key = "";
	/**
	 * Held in bytes, so the default 8192 is 8 KB; setTransferBufferSize takes kilobytes.
	 */
	private int _transferBufferSize = 8192;

	private ConsoleWrappingLabel _msgLabel = null;
	private ConsoleProgressBar _progressBar = null;
	private ConsoleTextField _continueTextField = null;
	private ConsolePanel _taskPanel = null;
	private ConsoleLabel _progressLabel = null;
	private String _oldTitleLeft = "";
	private String _oldTitleCenter = "";
	private String _oldTitleRight = "";
	/**
	 * Default limit, replaced in doBefore when installer.download.maximum.concurrent parses as an
	 * int.
	 */
	private int _maxConcurrentDownloads = 10;

	public DownloadConsoleTask()
		{
		}

	public void setDownloadName(String name)
		{
		this._downloadName = name;
		}

	public void setKey(String key)
		{
		this._key = key;
		}

	public void setAllowRetry(String retry)
		{
		// Boolean.valueOf yields true only for "true" in any case; null and every other string
		// give false.
		this._allowRetry = Boolean.valueOf(retry).booleanValue();
		}

	public void setTransferBufferSize(String strKb)
		{
		try
			{
			// For example "16" gives 16 * 1024 = 16384 bytes. Null or non-numeric input throws, is
			// caught, and the previous size is kept and logged.
			this._transferBufferSize = Integer.parseInt(strKb) * 1024;
			}
		catch (Exception x)
			{
			this._log.error("Attempt to set transfer buffer size to " + strKb
					+ " failed.  Using value of " + this._transferBufferSize);
			}
		}

	/**
	 * Returns true only when the list stored under the substituted key exists and has at least one
	 * entry.
	 */
	public boolean doBefore(IControllerProxy proxy)
		{
		super.doBefore(proxy);

		// If no downloadName attribute is specified on this task, default to
		// using the product name and version.
		if (_downloadName == null)
			{
			String version = (String) _proxy.retrieveObject(_namespace,
					"installer.product.version");

			_downloadName = _proxy.getString(_namespace,
					"installer.product.name")
					+ " " + version;
			}

		String max = (String) _proxy.retrieveObject(_namespace,
				"installer.download.maximum.concurrent");

		if (max != null)
			{
			try
				{
				// A non-numeric value only logs a warning, leaving the default of 10 in place.
				_maxConcurrentDownloads = Integer.parseInt(max);
				}
			catch (NumberFormatException nfe)
				{
				_log.warn("Invalid max concurrent downloads supplied: "
						+ max);
				}
			}

		// The key is substituted the same way execute does it, so both methods read the same list.
		ArrayList list = (ArrayList) this._proxy
				.retrieveObject(_namespace, this._proxy.substitute(
								this._namespace, this._key));

		return (list != null && list.size() > 0);
		}

	public ConsolePanel setupUI(ConsolePanel panel)
		{
		// Input stays disabled while downloading. It is re-enabled on a disk-space error, a
		// failure or completion.
		_proxy.enableInput(false);
		_taskPanel = new ConsolePanel();

		_progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace, 
			"DownloadConsoleTask.message.text.downloadingfiles")
			 + "\n\n");
			_taskPanel.add(_progressLabel);
			_msgLabel = new ConsoleWrappingLabel();
			_taskPanel.add(_msgLabel);
			_continueTextField = new ConsoleTextField(_proxy.getI18nString(_namespace, 
				"common.prompt.text.yes"));
			_taskPanel.add(_continueTextField);
			_msgLabel.setVisible(false);
			_msgLabel.setEnabled(false);
			_continueTextField.setVisible(false);
			_continueTextField.setEnabled(false);
			// Registers this task so the typed retry answer reaches wizardActionPerformed.
			_continueTextField.addWizardActionListener(this);

			_progressBar = new ConsoleProgressBar(0);
			_taskPanel.add(_progressBar);
			_progressBar.setVisible(false);

			_proxy.setNextButtonText(this._proxy
					.getI18nString(this._namespace, "common.button.next.text"));
			_proxy.setPreviousButtonText(this._proxy.getI18nString(this._namespace, "common.button.previous.text"));
			_proxy.enableNext(true);
			_proxy.enablePrevious(false);

			return _taskPanel;
		}

	public int execute()
		{
		String errmsg;
		_progressLabel.setEnabled(false);
		_progressLabel.setVisible(false);

		// The three title parts are saved before clearTitle so that doAfter can put them back.
		_oldTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
		_oldTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
		_oldTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);

		_proxy.clearTitle();

		_progressBar.setUpdateDisplayMode(true);

		// Each pass builds a fresh DownloadRequest, so a retry repeats the whole setup rather than
		// resuming the old request.
		do
			{
			try
				{
				// initialize a download request
				_dr = new DownloadRequest(_downloadName);

				// Published under DOWNLOAD_REQUEST_KEY for the length of the step; doAfter removes
				// it.
				_proxy.storeObject(_namespace, FileDefinitionHelper.DOWNLOAD_REQUEST_KEY, _dr);

				// set buffer size for data transfer
				_dr.setTransferBufferSize(_transferBufferSize);

				// turn on setting of transferred data refresh
				_dr.setTransferDataRefreshInterval(1000);

				String key = this._proxy.substitute(this._namespace, this._key);

				// A null list makes continue jump straight to the while test, so the loop starts
				// another pass for as long as _allowRetry stays true.
				ArrayList list = (ArrayList) this._proxy.retrieveObject(_namespace, key);

				// list of downloads cannot be null
				if (list == null)
					continue;

				// A null result means there is enough space; otherwise the returned text is shown
				// and the step goes back.
				errmsg = DiskSpaceHelper
					.checkDiskSpaceForArchiveDownload(
					_proxy, _namespace, _key);

				if (errmsg == null)
					{
					for (int i = 0; i < list.size(); i++)
						{
						DownloadFile dlf = (DownloadFile) list.get(i);

						_log.debug("Adding to DownloadRequest: "
								+ dlf.toString());

						// Only entries whose isSizeValid() is false are added; the rest are left
						// out of the request.
						if (!dlf.isSizeValid())
							_dr.addMember(dlf);
						}

					_dr.addDownloadListener(this);

					// make the thread wait for us; the download starts under the lock, so that
					// a download ending at once cannot notify before the wait
					synchronized (this)
						{
						_dr.download(_maxConcurrentDownloads);
						// wait() releases the monitor until notify is called by downloadComplete,
						// by a confirmed retry or by doAfter. The while test then decides whether
						// another pass follows.
						wait();
						}
					}
				else
					{
					_progressLabel.setText("\n\n" + errmsg);
					_progressLabel.setVisible(true);
					_progressLabel.setEnabled(true);
					_proxy.refresh();

					_okPrev = true;

					_proxy.enableInput(true);

					// Leaves execute at once with goPrevious's result, without looping and without
					// starting a download.
					return goPrevious();
					}
				}
			catch (Exception x)
				{
				// Any exception, including an interrupted wait, logs the error, exits the wizard
				// with code -1 and ends the loop.
				this._log.error(x);

				this.goExit(this._proxy.getI18nString(this._namespace, "common.message.text.exiting"), -1, false);

				this._allowRetry = false;
				}
			}
		while (_allowRetry);

		// Clearing the request makes suspend and resume do nothing once execute has finished.
		_dr = null;

		if (_log.isDebugEnabled())
			_log.debug(this.getClass() + ".execute() Finished.");

		return 0;
		}

	public void wizardActionPerformed(WizardActionEvent e)
		{
		Object source = e.getSource();

		// The answer is compared, ignoring case, with the localized "yes". Any other answer or
		// event source sends the wizard back instead.
		if (source == _continueTextField
				&& _continueTextField.getInputText().equalsIgnoreCase(_proxy.getI18nString(_namespace, 
				"common.prompt.text.yes")))
			{
			synchronized (this)
				{
				_proxy.enableInput(false);
				_progressLabel.setText(_proxy
						.getI18nString(_namespace, 
							"DownloadConsoleTask.message.text.downloadingfiles")
						+ "\n\n");

				// downloadFailed removed the old bar, so a new one is added and _previousPercent
				// is reset to make the next attempt count from zero.
				_taskPanel.remove(_progressBar);
				_progressBar = new ConsoleProgressBar(0);
				_previousPercent = 0.0f;
				_taskPanel.add(_progressBar);

				_progressBar.setEnabled(true);
				_progressBar.setVisible(false);
				_msgLabel.setEnabled(false);
				_continueTextField.setEnabled(false);
				_continueTextField.setVisible(false);
				_progressLabel.setEnabled(true);
				_progressLabel.setVisible(true);
				// The "downloading" label is shown for this one refresh only and is hidden again
				// right after.
				_proxy.refresh();
				_progressLabel.setEnabled(false);
				_progressLabel.setVisible(false);

				// set, so the woken loop starts a new attempt
				_allowRetry = true;
				// Wakes the wait in execute. With _allowRetry true, the loop builds a new request.
				notify();
				}
			}
		else
			{
			_okPrev = true;
			goPrevious();
			}
		}

	public String doAfter()
		{
		// The flag is cleared before notify so that the woken execute loop ends instead of
		// starting another download.
		this._allowRetry = false;
		this._proxy.setTitle(ThreePartTitle.LEFT, this._oldTitleLeft);
		this._proxy.setTitle(ThreePartTitle.CENTER, this._oldTitleCenter);
		this._proxy.setTitle(ThreePartTitle.RIGHT, this._oldTitleRight);

		// wake up the waiting thread
		synchronized (this)
			{
			this.notify();
			}

		// Removes the request that execute stored under DOWNLOAD_REQUEST_KEY.
		this._proxy.removeObject(_namespace, FileDefinitionHelper.DOWNLOAD_REQUEST_KEY);

		return "";
		}

	public void dataTransfer(DownloadEvent e)
		{
		this._totalBytesTransferred = e.getTotalBytesTransferred();

		long expBytes = e.getExpectedBytes();

		// In effect this always takes the event's expected byte count, whether or not it changed.
		this._bytesExpected = (expBytes != this._bytesExpected ? expBytes
				: this._bytesExpected);

		// The bar appears only once a positive expected size is known.
		if (this._bytesExpected > 0)
			{
			this._progressBar.setVisible(true);
			this._progressLabel.setEnabled(false);
			this._progressLabel.setVisible(false);

			// Make sure to let the UI know that we want this event updated!
			this._progressBar.setUpdateDisplayMode(true);
			}

		// Convert to percent, halved
		this._currentpercent = Math.round((double) this._totalBytesTransferred
				/ this._bytesExpected * 100 / 2);

		// Skip this if the value differential is so low it will produce an
		// extra, very short repaint in the UI.
		int newValue = Math.round(this._currentpercent - this._previousPercent);

		// For example, 300 of 1200 bytes gives 300 / 1200 * 100 / 2 = 12.5, which rounds to 13;
		// with a previous value of 12 the gain is 1 and is drawn. A gain under 1 returns early
		// without updating _previousPercent, so small gains build up until they reach 1.
		if (newValue < 1)
			return;

		this._progressBar.increment(newValue);

		this._previousPercent = this._currentpercent;

		this._proxy.refresh();
		}

	public void downloadInit(DownloadEvent e)
		{
		if (this._log.isDebugEnabled())
			this._log.debug(this.getClass() + ".downloadInit()");
		}

	public void downloadBegun(DownloadEvent e)
		{
		// Records the expected size at the start; dataTransfer then takes it from each event.
		this._bytesExpected = e.getExpectedBytes();

		if (this._log.isDebugEnabled())
			this._log
					.debug(this.getClass() + ".downloadBegun() expect bytes:"
							+ this._bytesExpected);
		}

	public void suspend()
		{
		// Pause and resume act only while execute holds a request.
		if (_dr != null)
			_dr.pause();
		}

	public void resume()
		{
		if (_dr != null)
			_dr.resume();
		}

	public void downloadResumed(DownloadEvent e)
		{
		if (this._log.isDebugEnabled())
			this._log.debug(this.getClass() + ".downloadResumed()");
		}

	public void downloadPaused(DownloadEvent e)
		{
		if (this._log.isDebugEnabled())
			this._log.debug(this.getClass() + ".downloadPaused()");
		}

	/**
	 * No notify is sent here, so execute keeps waiting until the user answers the retry prompt or
	 * doAfter runs.
	 */
	public void downloadFailed(DownloadEvent e)
		{
		this._proxy.enableInput(true);

		this._progressLabel.setEnabled(false);
		this._progressLabel.setVisible(false);

		// The bar is taken off the panel; a confirmed retry adds a new one.
		this._taskPanel.remove(this._progressBar);

		this._continueTextField.setEnabled(true);
		this._continueTextField.setVisible(true);

		this._msgLabel.setEnabled(true);
		this._msgLabel.setVisible(true);
		this._progressBar.setVisible(false);
		this._progressBar.setEnabled(false);

		StringBuffer buf = new StringBuffer();
		buf.append("\n").append(
				this._proxy.subI18nString(this._namespace, 
						"DownloadConsoleTask.error.unabletogetfiles"));
		buf.append("\n\n").append(
				this._proxy.i18nSubstitute(this._namespace, this._proxy
						.getI18nString(this._namespace, 
								"DownloadConsoleTask.error.text.downloadfailed")));

		this._msgLabel.setText(buf.toString());

		// The message is shown for this refresh only. After it the message label is hidden again,
		// while the prompt field stays visible for the answer.
		this._proxy.refresh();

		this._progressLabel.setEnabled(false);
		this._progressLabel.setVisible(false);
		this._msgLabel.setVisible(false);
		this._msgLabel.setEnabled(false);

		if (this._log.isDebugEnabled())
			this._log.debug(this.getClass() + ".downloadFailed() "
					+ e);
		}

	/**
	 * No notify is sent on cancellation.
	 */
	public void downloadCanceled(DownloadEvent e)
		{
		}

	public void downloadComplete(DownloadEvent e)
		{
		// make the thread wake up and continue this task
		synchronized (this)
			{
			// Cleared under the lock before notify, so the woken execute leaves its loop and
			// returns 0.
			this._allowRetry = false;
			this.notify();
			}

		this._okNext = true;
		this._okNext = true;

		this._progressBar.increment(100);
		this._proxy.refresh();

		this._proxy.enableInput(true);

		this._taskPanel.remove(this._progressBar);

		this._proxy.enableNext(true);

		this._progressLabel.setVisible(true);
		this._progressLabel.setText("\n" + this._proxy.getI18nString(_namespace, 
			"DownloadConsoleTask.message.text.downloadcompleted")
			+ "\n");
		// The wizard buttons are hidden for the refresh that prints the completion message, then
		// restored before goNext advances the wizard.
		this._taskPanel.setPrompt("");
		setContextButtonsVisible(false);
		this._proxy.refresh();
		setContextButtonsVisible(true);

		this._progressLabel.setVisible(false);

		if (this._log.isDebugEnabled())
			this._log.debug(this.getClass() + ".downloadComplete()");

		this.goNext();
		}

	private void setContextButtonsVisible(boolean flag)
		{
		// Next, previous and exit are always shown or hidden together.
		this._proxy.setNextVisible(flag);
		this._proxy.setPreviousVisible(flag);
		this._proxy.setExitVisible(flag);
		}
	}
