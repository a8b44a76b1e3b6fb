package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.ResourceLocker;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

/**
* This task extracts the JDK archives bundled with the installer
* into JAVA_HOME on the filesystem.
*
* Progress bar is updated in a interactive manner by 
* zip file decompression.
*/
public class ProgressInstallJdkTask extends AbstractGUITask implements
		ProgressInstallJdkTaskProperties {
	private String _prompt = null;
	private String _key = null;
	private ArrayList _jdkList = null;
	private String _javaHome = null;
	private String _cacheDir = null;
	private ProgressPanel _progPanel;
	private long _taskLength;
	private long _current;
	private long _totalSize;
	private boolean _uninstall = false;
	private String _subcomp = null;
	private String _comp = null;
	private String _copyMessage = "";

	// whether we need to suspend current install thread.
	private volatile boolean _suspension = false;

	private ResourceLocker _rl = null;

	private Log _log = LogFactory.getLog(ProgressInstallJdkTask.class);

	public JPanel setupUI(JPanel panel) {
		if (panel != null && panel instanceof ProgressPanel)
			_progPanel = (ProgressPanel) panel;
		else {
			_log.fatal("ProgressPanel not on display!");
			// Whenever i can't display progress on UI, just fail fast
			this.goExit("Problem with installer panel.", -1, false);
		}

		_progPanel.nextTask();

		return _progPanel;
	}

	public void setComponent(String comp) {
		this._comp = comp;
	}

	public void setSubComponent(String subcomp) {
		this._subcomp = subcomp;
	}

	/**
	 * Only "true", in any case, sets uninstall. A null argument throws NullPointerException.
	 */
	public void setUninstall(String uninstall) {
		this._uninstall = uninstall.equalsIgnoreCase("true");
	}

	public void setPrompt(String prompt) {
		this._prompt = prompt;
	}

	public void setKey(String key) {
		this._key = key;
	}

	public boolean doBefore(IControllerProxy proxy) {
		super.doBefore(proxy);
		_copyMessage = _proxy.getI18nString(_namespace,
				"ProgressCopyTask.label.progress.text.copy");
		return true;
	}

	/**
	 * Ends the step for both early exits and normal completion. Only the panel's last task marks
	 * the panel done and enables Next.
	 */
	private int skip() {
		if (_progPanel.isLast()) {
			_progPanel.taskDone();
			_proxy.enableNext(true);
		}
		_okNext = true;
		return this.goNext();
	}

	public int execute() {
		// get the list to install from, then install them one by one
		if (_key == null || _key.equals("")) {
			_log.debug("Key not set!");
			return this.skip();
		}

		// The lock is taken before any early return and published under
		// "JDK_INSTALL_CLEANUP_LOCK", so it can be retrieved from the object store while the
		// archives are being extracted.
		_rl = new ResourceLocker();
		try {
			_rl.acquireResource();
		} catch (InterruptedException ie) {
			// ignored
		}
		_proxy.storeObject(_namespace, "JDK_INSTALL_CLEANUP_LOCK", _rl);

		_jdkList = (ArrayList) _proxy.retrieveObject(_namespace, this._key);
		if (_jdkList == null || _jdkList.isEmpty()) {
			_log.debug("Archives List not set or emtpy!");
			_rl.releaseResoruce();
			return this.skip();
		}

		// get javaHome and cache dir
		_javaHome = _proxy.substitute(_namespace, "$JAVA_HOME$");
		if (_javaHome == null || _javaHome.equals("")) {
			_log.debug("JAVA_HOME not set in object store!");
			_rl.releaseResoruce();
			return this.skip();
		}

		_cacheDir = FileDefinitionHelper.getCacheDir(_namespace);

		if (_log.isDebugEnabled())
			_log.debug(this.getClass().getName() + " Installing JDK arhives to "
					+ _javaHome);

		if (_prompt != null) {
			_progPanel.setLabelText(_proxy.getI18nString(_namespace, _prompt)
					+ _javaHome);
		} else {
			_progPanel
					.setLabelText(_proxy
							.getI18nString(
									_namespace,
									"ProgressInstallJdkTask.label.progress.text.install")
							+ _javaHome);
		}
		// do decompression
		Iterator it = _jdkList.iterator();
		File file;
		JNIUtil.ZipFile z;

		// we use arrayList to hold the zipFile and construct
		// them first is intended to make progress bar right
		// after we enter the execute method.
		ArrayList zipFiles = new ArrayList();

		// We need to get the total size of all the archive files,
		// so reset this value before summing.
		_taskLength = 0;

		// The first pass only opens each archive and sums its inflated size, so the progress bar's
		// full length is known before any extraction starts.
		while (it.hasNext()) {
			String filename = (String) it.next();
			file = new File(_cacheDir, filename);

			// A name not found directly in the cache dir is retried under the jdks directory
			// inside it. If it is still missing, it is logged and left out of both the total and
			// the extraction.
			if (!file.exists()) {
                _log.warn(
                                    "JDK archive " + file.getPath() + " did not exist, trying jdks directory...");
                file = new File(_cacheDir,InstallArtifactHelper.getInstallJdksDir() + File.separator + filename);
            }
			if (file.exists()) {
				try {

					// to update the progress bar while uncompressing the zip file,
                    // this ZipFile instance will use a callback to enable this
                    // if not, when system is uncompressing the JDK,
                    // installer does nothing.
					z = new JNIUtil.ZipFile(file.getPath()) {
						protected void onInflate(long segSize){
							super.onInflate(segSize);
							// Progress is cumulative across archives. _totalSize holds the bytes
							// from archives already inflated, so 50 MB done plus 10 MB of the
							// current archive shows 60 MB.
							_current = _totalSize + _currInflateSize;
							_progPanel.updateLength((int)_current);
						}
					};

					// we need to get the total size of the archive file
					// so we can calculate the progress
					_taskLength += z.getInflateSize();

					zipFiles.add(z);

				} catch (FileNotFoundException fnfe) {
					_log.error("JDK archive missing: " + filename, fnfe);
				}
			} else
				_log.error("JDK archive " + file.getPath() + " did not exist!");

		}

		_log.debug("The VirtualLength=" + _taskLength);
		this._progPanel.setVirtualLength((int) _taskLength);

		// make sure location exists
		File javaHomeFile = new File(_javaHome);
		if (!javaHomeFile.exists())
			javaHomeFile.mkdirs();

		// Suspension is honoured before the first archive and between archives, never in the
		// middle of one.
		this.holdForSuspension();

		it = zipFiles.iterator();
		while (it.hasNext()) {
			z = (JNIUtil.ZipFile) it.next();
			z.inflate(_javaHome);
			// Rebase after each archive so the next archive's callback adds on top of this one.
			_totalSize = _current;
			this.holdForSuspension();
		}

		_rl.releaseResoruce();
		// Record the whole _javaHome in the install info
		InstallInfoManager.updateFileEntry(_comp, _subcomp, _javaHome,
				this._uninstall);
		return this.skip();
	}

	public void suspend() {
		this._suspension = true;
	}

	public void resume() {
		this._suspension = false;
	}

	/**
	 * While suspended, the lock is released and the flag is polled every 700 ms. The lock is
	 * always reacquired before returning, whether or not a suspension happened.
	 */
	private void holdForSuspension() {
		if (_suspension) {
			_rl.releaseResoruce();
		}
		while (_suspension) {
			try {
				Thread.sleep(700);
			} catch (InterruptedException ie) {
				// ignored
			}
		}
		try {
			_rl.acquireResource();
		} catch (InterruptedException ie) {
			// ignored
		}
	}
}
