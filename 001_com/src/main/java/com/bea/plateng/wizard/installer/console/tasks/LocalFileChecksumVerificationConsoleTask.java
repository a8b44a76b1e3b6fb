/*
 * Verifies the checksums of downloaded files not yet marked verified, running one Checksum per
 * file on its own thread and showing their combined progress on a console progress bar. doBefore
 * skips the task when nothing is stored under the substituted key, and setupUI builds the label
 * and bar and hides navigation. execute starts the threads, then waits on this object's monitor
 * until all of them report shutdown, and then checks each CRC. The Checksum threads report through
 * update, which shares _progress and the monitor with execute. suspend and resume pause the
 * threads and wake the waiting loop, and files that fail the check are removed before the wizard
 * goes back.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.Checksum;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class LocalFileChecksumVerificationConsoleTask
        extends AbstractConsoleTask
        implements Observer, LocalFileChecksumVerificationConsoleTaskProperties {
    private Log _log = LogFactory.getLog(LocalFileChecksumVerificationConsoleTask.class);
    private String _message = "";
    private String _error = "";
    /**
     * After substitution, names the stored object holding the ArrayList of DownloadFile entries to
     * check.
     */
    private String _key = "";
    private ConsoleProgressBar _progressBar = null;
    /**
     * Percent already drawn on the bar; execute adds only the difference from _currentpercent, so
     * the same progress is never drawn twice.
     */
    private float _previousPercent = 0;
    private float _currentpercent = 0;
    /**
     * Total expected bytes of the unverified files, used as the denominator of the percent.
     */
    private float _taskLength = 0;
    private ConsolePanel _taskPanel;
    private ConsoleLabel _progressLabel;
    /**
     * Bytes reported so far by all Checksum threads, summed in update under the monitor.
     */
    private int _progress = 0;
    private boolean _paused = false;
    /**
     * Maps each unverified DownloadFile to its Checksum; it is filled in execute and cleared after
     * the CRC check, so later suspend and resume calls reach no threads.
     */
    private HashMap _chkMap = new HashMap();

    private String _oldTitleLeft = "";
    private String _oldTitleCenter = "";
    private String _oldTitleRight = "";

    private boolean _allFilesValid = true;

    public void setError(String error) {
        _error = error;
    }

    public void setKey(String key) {
        _key = key;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _okPrev = false;
        _okNext = false;
        // Returning false skips the task when nothing is stored; the list itself is read again in
        // execute.
        Object obj = _proxy.retrieveObject(_namespace, _proxy.substitute(_namespace, _key));
        if (obj == null) return false;
        return true;
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
        _proxy.enableInput(false);
        _taskPanel = new ConsolePanel();
        _progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace, _message) + "\n" + "\n");
        _taskPanel.add(_progressLabel);
        _progressBar = new ConsoleProgressBar(0);
        _previousPercent = 0;
        _progress = 0;
        _taskPanel.add(_progressBar);

        //setting navigation defaults
        _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
        _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));
        _proxy.setNextVisible(false);
        _proxy.setPreviousVisible(false);
        _proxy.setExitVisible(false);
        _proxy.enableNext(false);
        _proxy.enablePrevious(false);

        return _taskPanel;
    }

    public int execute() {
        _progressLabel.setEnabled(false);
        _progressLabel.setVisible(false);
        _proxy.enableInput(false);

        // Saved here so doAfter can put the titles back.
        _oldTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
        _oldTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
        _oldTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
        _proxy.clearTitle();

        _progressBar.setUpdateDisplayMode(true);

        ArrayList chkList = (ArrayList) _proxy.retrieveObject(_namespace, _proxy.substitute(_namespace, _key));
        if (chkList != null) {
            Checksum chksum;
            DownloadFile dlf;
            int size = 0;
            for (int i = 0; i < chkList.size(); i++) {
                dlf = (DownloadFile) chkList.get(i);
                // Files already verified are left out of both the byte total and the map, so a
                // rerun checks only files that failed or were never checked.
                if (!dlf.isVerified()) {
                    size += dlf.getExpectedFileSize();
                    _chkMap.put(dlf, new Checksum(dlf.getFile()));
                }
            }
            _taskLength = size;
            if (_log.isDebugEnabled())
                _log.debug("Checksum verification of " + _taskLength + " total bytes.");

            // The threads start under the lock, so that a thread ending before the wait is not missed:
            // its null update waits for the lock until execute waits.
            synchronized (this) {
            Iterator i = _chkMap.values().iterator();

            //start all the threads...
            while (i.hasNext()) {
                chksum = (Checksum) i.next();
                chksum.addObserver(this);
                if (_log.isDebugEnabled())
                    _log.debug("Starting checksum calculation thread for " + chksum.getFile().getAbsolutePath());
                (new Thread(chksum)).start();
            }

            int endCount = 0;
            // Ends only when every Checksum reports shutdown; with an empty map the loop never
            // runs, because 0 already equals the map size.
            while (endCount != _chkMap.size()) {
                endCount = 0;
                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException ix) {
                    }

                    float f = (float) _progress;
                    // Dividing by 2 makes full completion fill half of the bar; e.g. 500 of 1000
                    // bytes gives 500 / 1000 * 100 / 2 = 25.
                    _currentpercent = f / _taskLength * 100 / 2;
                    // Only whole steps are drawn: with 25 reached and 20 drawn, round(5) = 5 is
                    // added, while a difference under 0.5 rounds to 0 and waits for more progress.
                    int newValue = Math.round(_currentpercent - _previousPercent);
                    if (newValue >= 1) {
                        _progressBar.increment(newValue);
                        _previousPercent = _currentpercent;
                        _proxy.refresh();
                    }

                    // While paused, finished threads are not counted, endCount stays 0 and the
                    // loop waits again until resume notifies.
                    if (_paused)
                        continue;

                    //Determine whether or not all the threads are complete
                    i = _chkMap.values().iterator();
                    while (i.hasNext()) {
                        chksum = (Checksum) i.next();
                        if (chksum.isShutdown())
                            endCount++;
                    }
                }
            }
            }


            //All checksums are calculated; check each file's CRC and remove invalid files
            synchronized (this) {
            _allFilesValid = true;
            Iterator dlfs = _chkMap.keySet().iterator();
            while (dlfs.hasNext()) {
                dlf = (DownloadFile) dlfs.next();
                chksum = (Checksum) _chkMap.get(dlf);
                // A matching CRC marks the file verified so later runs skip it; a mismatch deletes
                // the local copy and makes the task go back.
                if (chksum.isCRCValid(dlf.getChecksum())) {
                    dlf.setVerified(true);
                } else {
                    _allFilesValid = false;
                    dlf.removeLocal();
                }
                // Detached so this task receives no more updates from that Checksum.
                chksum.deleteObserver(this);
            }
            _chkMap.clear();
            }

            synchronized (this) {
                // Holds the result while suspended, so navigation is not changed until resume
                // notifies.
                while (_paused) {
                    try {
                        wait();
                    } catch (InterruptedException ix) {
                    }
                }
            }

            //Restore navigation; if any file failed verification, go back.
            _proxy.enableInput(true);
            _proxy.setNextVisible(false);
            _proxy.setPreviousVisible(false);
            _proxy.setExitVisible(false);

            if (!_allFilesValid) {
                // The bar is removed and the error text is shown for one refresh before the label
                // is hidden again.
                _taskPanel.remove(_progressBar);
                _progressLabel.setVisible(true);
                _progressLabel.setText(_proxy.getI18nString(_namespace, _error));
                _proxy.refresh();
                _progressLabel.setVisible(false);

                // Set before goPrevious, just as _okNext is set before goNext; doAfter resets
                // both.
                _okPrev = true;

                _proxy.setNextVisible(true);
                _proxy.setPreviousVisible(true);
                _proxy.setExitVisible(true);
                return goPrevious();
            }
        }
        //we're all good, go next
        _okNext = true;
        return goNext();
    }

    /**
     * A non-null argument is an array whose first element is a byte count added to _progress; a
     * null argument wakes the waiting execute loop so it recounts finished threads. Any failure,
     * such as a non-array argument, is logged and ignored.
     */
    public void update(Observable observable, Object obj) {
        try {
            if (obj != null) {
                synchronized (this) {
                    _progress += Array.getInt(obj, 0);
                }
            } else
                synchronized (this) {
                    notify();
                }
        } catch (Exception x) {
            _log.error(x);
        }
    }

    /**
     * Pauses every Checksum in the map and sets _paused, which stops execute from counting
     * finished threads until resume.
     */
    public synchronized void suspend() {
        _paused = true;
        Checksum chksum;
        Iterator i = _chkMap.values().iterator();
        while (i.hasNext()) {
            chksum = (Checksum) i.next();
            chksum.pause();
        }
    }

    /**
     * The notify wakes execute from whichever wait it is in, so it checks _paused again.
     */
    public synchronized void resume() {
        _paused = false;
        Checksum chksum;
        Iterator i = _chkMap.values().iterator();
        while (i.hasNext()) {
            chksum = (Checksum) i.next();
            chksum.resume();
        }
        notify();
    }

    /**
     * Restores the titles saved in execute and clears both navigation flags.
     */
    public String doAfter() {
        _proxy.setTitle(ThreePartTitle.LEFT, _oldTitleLeft);
        _proxy.setTitle(ThreePartTitle.CENTER, _oldTitleCenter);
        _proxy.setTitle(ThreePartTitle.RIGHT, _oldTitleRight);

        _okPrev = false;
        _okNext = false;
        return "";
    }
}
