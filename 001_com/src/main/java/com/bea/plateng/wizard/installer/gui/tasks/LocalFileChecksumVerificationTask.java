package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.Checksum;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class LocalFileChecksumVerificationTask extends AbstractGUITask
    implements Observer, LocalFileChecksumVerificationTaskProperties {
    protected String _key = "";
    protected JProgressBar _progressBar = null;
    protected Runnable _displayUpdater = null;
    protected int _progress = 0;
    protected boolean _paused = false;
    /**
     * Holds each unverified DownloadFile and its Checksum for one run of execute; cleared at the
     * end.
     */
    protected HashMap _chkMap = new HashMap();
    protected JPanel _panel=null;

    /**
     * Public setter for key.
     *
     * @param key The name under which the list of files to verify is stored.
     */
    public void setKey(final String key) {
        _key = key;
    }

    /**
     * Resets navigation and reports whether the key names an object in the
     * namespace.
     */
    public boolean doBefore(final IControllerProxy proxy) {
        super.doBefore(proxy);

        _okPrev = false;
        _okNext = false;

        // The key is substituted before lookup; a missing object makes this return false.
        return _proxy.retrieveObject(_namespace,
                                     _proxy.substitute(_namespace, _key)) != null;
    }

    /**
     * Our UI is pretty simple; a little text indicating what we're about to do
     * and a progress bar, with the progress also shown in the title.
     */
    public JPanel setupUI(final JPanel panel) {
        // All buttons disabled throughout verification
        // (since there are threads active we don't want the user
        // clicking on buttons and confusing things).
        _proxy.enableNext(false);
        // Both navigation buttons stay disabled until execute picks NEXT or PREVIOUS.
        _proxy.enablePrevious(false);
        BasicGUITaskPanel taskPanel = new BasicGUITaskPanel(_proxy.getI18nString(_namespace,
                                        "LocalFileChecksumVerificationTask.panel.title.text"));
        _panel = taskPanel;
        taskPanel.setInstruction1(_proxy.substitute(_namespace,
                _proxy.getI18nString(_namespace,
                    "LocalFileChecksumVerificationTask.panel.instruction1.text")));
        taskPanel.setInstruction2(_proxy.substitute(_namespace,
                _proxy.getI18nString(_namespace,
                "LocalFileChecksumVerificationTask.panel.instruction2.text")));
        JPanel mainPanel = taskPanel.getMainPanel();

        mainPanel.setLayout( new GridBagLayout() );

        // Create a label with the verification message.
        GridBagConstraints gbc = new GridBagConstraints(
                   //Default grid bag constraints.
                   1,1,1,1,
                   0.0,0.0,
                   GridBagConstraints.CENTER,
                   GridBagConstraints.NONE,
                   new Insets(0,0,30,0),
                   0,0);

	JLabel msgLabel = new JLabel( _proxy.getI18nString(_namespace,
			"LocalFileChecksumVerificationTask.label.message.text") );
	msgLabel.setFont( BasicGUIProperties.s_normalFont );
        gbc.gridy = 2;
	gbc.anchor = GridBagConstraints.SOUTH;
	gbc.fill = 0;
	gbc.insets.bottom = 20;
	mainPanel.add( msgLabel, gbc );

        // Create and show the progress bar.
        _progressBar = new JProgressBar();
        _progressBar.setForeground(new Color( 10, 36, 106 ));
        _progressBar.setFont( BasicGUIProperties.s_normalFont );
        Dimension d = new Dimension( 288, 24 );
        _progressBar.setPreferredSize( d );
        _progressBar.setMinimumSize( d );
        _progressBar.setStringPainted( true );
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets.bottom = 0;
        mainPanel.add( _progressBar, gbc );

        // Update the global progress display
        _proxy.setTitle(ThreePartTitle.RIGHT,
                _progressBar.getString() + " " +
                _proxy.getI18nString(
                    _namespace,
                    "LocalFileChecksumVerificationTask.panel.title.text.done" ) );

        return _panel;
    }

    /**
     * Verifies the checksums of the listed files that are not yet verified,
     * removing the local copy of each file that fails.
     *
     * @return NEXT if all files are valid, PREVIOUS otherwise; exits if there
     * is no file list.
     */
    public int execute() {
        synchronized(this) {
            _progress = 0;
        }
        // Elements must be DownloadFile, or the cast in the loop throws ClassCastException.
        ArrayList list = (ArrayList)_proxy.retrieveObject( _namespace,
            _proxy.substitute(_namespace, _key) );
        if (list != null) {
                DownloadFile dlf = null;
            int size = 0;
            for (int i=0; i < list.size(); i++) {
                dlf = (DownloadFile)list.get(i);
                // Files verified by an earlier run are skipped, so returning here re-checks only
                // the files that failed.
                if (!dlf.isVerified()) {
                // The total is the expected sizes of unverified files only, e.g. two files of 4000
                // and 2000 bytes give 6000.
                size += dlf.getExpectedFileSize();
                _chkMap.put(dlf,new Checksum(dlf.getFile()));
            }
            }
            final int totalSize = size;

        if (_log.isDebugEnabled()) {
            _log.debug("Checksum verification of " + totalSize +
                   " total bytes.");
        }

        final String suffix = _proxy.getI18nString(
            _namespace,
            "LocalFileChecksumVerificationTask.panel.title.text.done" );
        // Update the progress bars; thread & event safe.
        _displayUpdater = new Runnable() {
                public void run() {
                try {
                                if (_progressBar != null) {
                                    // Percent of bytes checksummed, e.g. _progress 1500 of
                                    // totalSize 6000 gives 25.
                                    int pct = (int)(
                                                    ((double)_progress/(double)totalSize)*100.0);
                                    int prevValue = _progressBar.getValue();
                                    _progressBar.setValue( pct );
                                    // The title is rewritten only when the percentage changes, not
                                    // on every chunk.
                                    if (prevValue != pct) {
                                        _proxy.setTitle( ThreePartTitle.RIGHT,
                                            _progressBar.getString() + " " + suffix );
                                    }
                                }
                } catch( Exception x ) {
                } // ignore
                }
            };

            boolean allFilesValid = true;
            Checksum chksum = null;
       // Spawn a thread for each checksum and wait for them to complete. The threads start under
       // the lock, so that a thread ending before the wait is not missed: its notify waits for
       // the lock until this thread waits.
       synchronized (this) {
       for (Iterator it = _chkMap.values().iterator(); it.hasNext(); ) {
            chksum = (Checksum)it.next();
                        // The observer is added before the thread starts so that no update from
                        // that checksum is missed.
                        chksum.addObserver(this);
                       if (_log.isDebugEnabled()) {
                           _log.debug("Starting checksum calculation thread for " +
                               chksum.getFile().getAbsolutePath());
                       }
                        (new Thread( chksum )).start();
        }
            // Wait for the threads to finish
            int finished = 0;
        // Each notify wakes this loop, which recounts from zero how many checksums have shut down;
        // an empty map skips the wait entirely.
        while (finished != _chkMap.size()) {
                finished = 0;
                synchronized(this) {
                    try{
                        wait();
                    }
                    catch(InterruptedException ix)
                    {
                    }

                    // While paused nothing is counted; finished stays 0 and the loop waits again.
                    if (_paused) {
                        continue;
                    }

                    for (Iterator it = _chkMap.values().iterator(); it.hasNext(); ) {
                                        chksum = (Checksum)it.next();
                                        if (chksum.isShutdown()) {
                                                finished++;
                    }
                }
                }
            }
       }

            for (Iterator i=_chkMap.keySet().iterator(); i.hasNext();) {
                dlf = (DownloadFile)i.next();
                chksum = (Checksum)_chkMap.get(dlf);
                // Valid files are marked verified; invalid ones are deleted and stay unverified,
                // so a later run checks them again.
                if (chksum.isCRCValid(dlf.getChecksum())) {
            if (_log.isDebugEnabled()) {
                _log.debug("Checksum of " + dlf.toString() +
                           " is valid.");
            }
            dlf.setVerified(true);
        }
        else {
                    allFilesValid = false;
                if (_log.isDebugEnabled()) {
                    _log.debug("Checksum of " + dlf.toString() +
                        " is invalid -- removing file.");
                }
                // Delete the downloaded file
                dlf.removeLocal();
        }
                // Detached so these finished checksums no longer send updates to this task.
                chksum.deleteObserver(this);
        }
            // Cleared so the next execute builds a fresh map from the stored list.
            _chkMap.clear();
            // Block while the task is paused
            synchronized(this){
                // The result is held back until resume clears _paused and notifies.
                while(_paused){
                    try{
                        wait();
                    }
                    catch(InterruptedException ie){
                        // ignore
                    }
                }
            }
            if (!allFilesValid) {
                JOptionPane.showMessageDialog(_panel,
                    _proxy.getI18nString(_namespace,
                        "LocalFileChecksumVerificationTask.dialog.error.text"),
                    _proxy.getI18nString(_namespace,
                        "LocalFileChecksumVerificationTask.dialog.error.title"),
                    JOptionPane.ERROR_MESSAGE);
                // On any failure the user is sent back with Previous enabled; Next is enabled only
                // when every file is valid.
                _okPrev=true;
                return goPrevious();
            } else {
                _okNext=true;
                return goNext();
            }
        } else {
            _log.debug("Nothing To Do!!");
            // No file list under the key: exit with -1.
            return goExit(-1);
        }
    }

    /**
     * Update the progress bars; thread & event safe.
     *
     * @param observable The thing observed; typically a Checksum.
     * @param obj Arbitrary data passed along on updates; typically a number.
     */
    public void update( final Observable observable, final Object obj ) {
        try {
            // A non-null obj carries a byte count at index 0 that is added to _progress; null
            // signals that a checksum finished and wakes execute.
            if (obj != null) {
                synchronized(this) {
                    _progress += Array.getInt(obj, 0);
                }
            } else {
                synchronized(this) {
                    notify();
                }
            }
            // Every update, count or finish, schedules a display refresh on the event thread.
            SwingUtilities.invokeLater( _displayUpdater );
        } catch( Exception x ) {
            // Called from the checksum threads, so errors are logged, not thrown back to them.
            _log.error( x, x );
        }
    }

    /**
     * Clean up.
     */
    public String doAfter() {
        _okPrev=false;
        _okNext=false;
        // With the bar null, a refresh still queued finds nothing to update.
        _progressBar = null;
        return( "" );
    }

    /**
     * Pause the task.
     */
    public void suspend() {
        // Pause the checksum threads
        _paused = true;
        // Each running checksum is paused as well; execute sees _paused and stops counting.
        Checksum chksum = null;
        for (Iterator it = _chkMap.values().iterator(); it.hasNext(); ) {
            chksum = (Checksum)it.next();
                        chksum.pause();
                }
    }

    /**
     * Resume the task.
     */
    public synchronized void resume() {
        _paused = false;
        Checksum chksum = null;
            for (Iterator it = _chkMap.values().iterator(); it.hasNext(); ) {
                    chksum = (Checksum)it.next();
                    chksum.resume();
            }
            // Wakes execute from either wait loop; it then rechecks _paused.
            notify();
    }

    private Log _log = LogFactory.getLog(LocalFileChecksumVerificationTask.class);
}
