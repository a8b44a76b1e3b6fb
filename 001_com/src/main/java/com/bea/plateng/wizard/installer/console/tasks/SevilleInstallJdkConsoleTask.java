package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Unpacks a J2SE archive to %javaHome%. The %javaHome% can be found in the
 * object store. The key of the JDK file attribute must be specified. Missing
 * archives are logged. Before installation begins UI input is disabled. After
 * completion the next button is enabled.
 */
public class SevilleInstallJdkConsoleTask extends AbstractConsoleTask
{
	/**
	 * System Logger
	 */
	private Log _log = LogFactory.getLog(SevilleInstallJdkConsoleTask.class);
	/**
	 * Key of the JDK file attribute in the installer config
	 */
	private String _key = null;
	/**
	 * List of JDK archives found using the key.
	 */
	private ArrayList _jdkList = null;
	/**
	 * Installation directory for unpacking.
	 */
	private String _javaHome = null;
	/**
	 * Key to the cache directory of web based downloads.
	 */
	private final String _cacheDirKey = "common.download.cache.directory";
	/**
	 * Cache directory of web based downloads.
	 */
	private String _cacheDir = null;
	/**
	 * Length of the this task
	 */
	private long _tasklength = 0;
	/**
	 * Current position inside of the current archive
	 */
	private long _current = 0;
	/**
	 * Total installed size of all the previous archives
	 */
	private long _totalSize;
	/**
	 * Previously reported progress as a percentage
	 */
	private float _previousPercent = 0.0f;
	/**
	 * Progress of the current archive as a percentage
	 */
	private float _currentpercent = 0.0f;
	/**
	 * Panel showing the task's progress.
	 */
	private ConsolePanel _taskPanel;
	/**
	 * Informs the user that unpacking is taking place.
	 */
	private ConsoleLabel _progressLabel;
	/**
	 * Signals when install is complete. Sets default value to false.
	 */
	boolean _doneInstall = false;
	/**
	 * Progress bar indicating percentage of installation.
	 */
	private ConsoleProgressBar _progressBar;

	/**
	 * Used to update the uninstall definition.
	 */
	private boolean _uninstall = false;
	/**
	 * Used for updating the uninstall definition.
	 */
	private String _subcomp = null;
	/**
	 * Used for updating the uninstall definition.
	 */
	private String _comp = null;
	
	private String _panelTitleLeft = "";
	private String _panelTitleCenter = "";
	private String _panelTitleRight = "";
	private volatile boolean _suspension = false;

	/**
	 * Wizard component name
	 * 
	 * @param comp
	 */
	public void setComponent(String comp)
	{
		_comp = comp;
	}

	/**
	 * Wizard subcomponent name
	 * 
	 * @param subcomp
	 */

	public void setSubComponent(String subcomp)
	{
		_subcomp = subcomp;
	}

	/**
	 * If true installer should reverse action.
	 * 
	 * @param uninstall
	 */

	public void setUninstall(String uninstall)
	{
		// Any casing of "true" enables uninstall; every other value disables it.
		_uninstall = uninstall.equalsIgnoreCase("true");
	}

	/**
	 * Key for an individual JDK installation file
	 * 
	 * @param key
	 */

	public void setKey(String key)
	{
		_key = key;
	}

	/**
	 * Look up the JDK archive filename provided with the custom installer.
	 * 
	 * @return update ok if JDK file was able to be found.
	 */
	public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		// Without a key no archive can be looked up, so the task refuses to start.
		if (_key == null || _key.equals(""))
		{
			_log.debug("Key not set!");
			return false;
		}
		String kit = (String) _proxy.retrieveObject(_namespace, _key);
		// The list holds at most the single archive named by the object under _key. If nothing is
		// stored there it stays empty and doBefore returns false.
		_jdkList = new ArrayList();
		if (kit != null)
		{
			_jdkList.add(kit);
		}

		if (_jdkList == null || _jdkList.isEmpty())
		{
			_log.debug("Archives List not set or emtpy!");
			return false;
		}

		_javaHome = _proxy.substitute(_namespace, "$JAVA_HOME$");
		if (_javaHome == null || _javaHome.equals(""))
		{
			_log.debug("JAVA_HOME not set in object store!");
			return false;
		}

		// With downloads on, archives are read from the download cache, falling back to user.dir
		// when no cache directory is stored; otherwise they are always read from user.dir.
		String download = _proxy.getString(_namespace, "installer.download");
		if (download.equalsIgnoreCase("true"))
		{
			_cacheDir = (String) _proxy
					.retrieveObject(_namespace, _cacheDirKey);
			if (_cacheDir == null || _cacheDir.equals(""))
			{
				_log.debug("Archive cache directory not set in object store, Using user.dir!");
				_cacheDir = (String) _proxy
						.retrieveObject(_namespace, "user.dir");
			}
		}
		else
		{
			_cacheDir = (String) _proxy.retrieveObject(_namespace, "user.dir");
		}

		if (_log.isDebugEnabled())
		{
			_log.debug(getClass().getName() + " Installing JDK arhives to "
					+ _javaHome);
		}
		return true;
	}

	/**
	 * Adds two components to the UI. A label and a progress bar. The label
	 * informs the user that copying is taking place and the progress bar
	 * indicates the percentage completed. Input is disabled, the next button
	 * is enabled and the previous button is disabled.
	 * 
	 * @return UI panel
	 */
	public ConsolePanel setupUI(ConsolePanel panel)
	{
		// Input stays off through the whole unpack and is switched on again only in doAfter.
		_proxy.enableInput(false);

		_taskPanel = panel;
		_taskPanel.removeAll();

		_progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace,
				"InstallJdkConsoleTask.message.text.copyingjdk") + "\n\n");
		_taskPanel.add(_progressLabel);

		_progressBar = new ConsoleProgressBar(0);
		_taskPanel.add(_progressBar);

		_proxy.setNextButtonText(_proxy.getI18nString(_namespace,
				"common.button.next.text"));
		_proxy.setPreviousButtonText(_proxy.getI18nString(_namespace,
				"common.button.previous.text"));

		_proxy.enableNext(true);
		_proxy.enablePrevious(false);

		return _taskPanel;
	}

	/**
	 * Install can only continue when install is complete.
	 * 
	 * @return okayNext if unzip task is done.
	 */
	public boolean okNext()
	{
		if (_doneInstall)
		{
			_okNext = true;
		}

		return _doneInstall;
	}

	/**
	 * Unpacks the JDK archive file from the cache directory to the customers
	 * system.
	 * 
	 * @return result of goNext() when file has been unzipped.
	 */
	public int execute()
	{		
		_proxy.enableNext(true);
		_proxy.enablePrevious(false);
		_progressLabel.setEnabled(false);
		_progressLabel.setVisible(false);
		
		// titles: 1 = left, 2 = center, 3 = right
		_panelTitleLeft = _proxy.getTitle( ThreePartTitle.LEFT );
		_panelTitleCenter = _proxy.getTitle( ThreePartTitle.CENTER );
		_panelTitleRight = _proxy.getTitle( ThreePartTitle.RIGHT );
		_proxy.clearTitle();

		_progressBar.setUpdateDisplayMode(true);

		Iterator it = _jdkList.iterator();
		ArrayList zipFiles = new ArrayList();
		_tasklength = 0;

		while (it.hasNext())
		{
			String filename = (String) it.next();
			File file = new File(_cacheDir, filename);

			// Missing archives are logged and skipped; the task still inflates the rest and
			// finishes as done.
			if (file.exists())
			{
				// Load the zip file and calculate the total bytes needed to
				// unzip.
				try
				{
					JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath())
					{

						/**
						 * Overrided by the task so that the progress bar can be
						 * updated.
						 * 
						 * @param segSize
						 *            of segment inflated
						 */
						protected void onInflate(long segSize)
						{
							super.onInflate(segSize);
							_current = _currInflateSize;
							UpdateProgressBar();
						}
					};

					// Sizes of all opened archives are summed before any inflation, so every
					// percentage is taken against the whole job. Archives that failed to open add
					// nothing.
					_tasklength += z.getInflateSize();
					zipFiles.add(z);
				}
				catch (FileNotFoundException fnfe)
				{
					_log.error("JDK archive missing: " + filename, fnfe);
				}
			}
			else
			{
				// log an error here because the archive isn't there.
				_log.error("JDK archive " + file.getPath() + " did not exist!");
			}
		}

		File javaHomeFile = new File(_javaHome);

		// create the directory if it does not exist
		if (!javaHomeFile.exists())
		{
			javaHomeFile.mkdirs();
		}
		
		// Suspension is honoured only here and between archives, never in the middle of inflating
		// one.
		holdForSuspension();

		// inflate each zip file.
		it = zipFiles.iterator();
		while (it.hasNext())
		{
			JNIUtil.ZipFile z = (JNIUtil.ZipFile) it.next();
			z.inflate(_javaHome);

			_totalSize += _current;
			_current = 0;
			holdForSuspension();
		}

		// write uninstall definition
		UninstallDefinition ud = (UninstallDefinition) _proxy.retrieveObject(
				_namespace, "UNINSTALLER");

		if (ud != null)
		{
			ud.update(_javaHome, _comp, _subcomp, _uninstall);
		}
		else
			_log.debug("UninstallDefintion was null.");

		// Set before goNext so okNext then reports true and latches _okNext.
		_doneInstall = true;
		_progressBar.increment(100);
		_proxy.refresh();
		_proxy.enableNext(true);

		return goNext();
	}

	/**
	 * Updates the progress bar when a file is being unzipped.
	 */
	private void UpdateProgressBar()
	{
		/*
		 * Unzipping fills only half of the bar.
		 */

		long c = _totalSize + _current;
		float f = c;

		// With c at 50 of a _tasklength of 200 bytes this gives 50 / 200 * 100 / 2 = 12.5, so the
		// whole job reaches at most 50.
		_currentpercent = ((f / _tasklength) * 100) / 2;

		// Only whole-percent steps move the bar. Smaller gains stay pending because
		// _previousPercent is kept until a step is drawn. From 11.9 to 12.5 the difference rounds
		// to 1 and the bar moves; from 12.0 to 12.4 it rounds to 0 and nothing is drawn.
		int newValue = Math.round(_currentpercent - _previousPercent);
		if (newValue >= 1)
		{
			_progressBar.increment(newValue);
			_previousPercent = _currentpercent;
			_proxy.refresh();
		}
	}

	/**
	 * Restores the panel titles and enables input again.
	 * 
	 * @return empty message
	 */
	public String doAfter()
	{
		_proxy.setTitle( ThreePartTitle.LEFT, _panelTitleLeft );
		_proxy.setTitle( ThreePartTitle.RIGHT, _panelTitleRight );
		_proxy.setTitle( ThreePartTitle.CENTER, _panelTitleCenter );

		_proxy.enableInput(true);
		return "";
	}


	/**
	 * Suspend the install, thread will sleep.
	 */
	public void suspend()
	{
		_suspension = true;
	}

	/**
	 * Resumes the suspended thread.
	 */
	public void resume()
	{
		_suspension = false;
	}

	/**
	 * Holds the current thread in 700 ms steps while
	 * suspended.
	 */
	private void holdForSuspension()
	{
		while (_suspension)
		{
			try
			{
				// Polls every 700 ms. Interrupts are ignored, so only resume() ends the wait.
				Thread.sleep(700);
			}
			catch (InterruptedException ie)
			{

			}
		}
	}
}
