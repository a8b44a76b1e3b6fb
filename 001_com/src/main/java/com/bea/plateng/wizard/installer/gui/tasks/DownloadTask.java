/*
 * Runs one installer wizard step that downloads a list of archive files fetched from the
 * controller proxy and shows live progress in a status panel. doBefore resolves the display name
 * and concurrency limit and lets the step run only when that list is non-empty. setupUI builds the
 * labels, progress bar, close checkbox and pause button that the callbacks later update. execute
 * builds a DownloadRequest, checks disk space, starts the transfer and then waits on this object's
 * monitor. The DownloadListener callbacks record counters and post label changes with
 * SwingUtilities.invokeLater, and downloadComplete, okPrev, doAfter or the Retry choice in
 * downloadFailed set _allowRetry and notify to end or repeat execute's loop.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.net.DownloadEvent;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadListener;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ConversionTools;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.DiskSpaceHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class DownloadTask
        extends AbstractGUITask
        implements DownloadListener, DownloadTaskProperties {
    private Log _log = LogFactory.getLog(DownloadTask.class);

    /**
     * Seconds in a minute, hour and day; secondsToTime divides by these from the largest unit
     * down.
     */
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOUR = 3600;
    public static final long SECONDS_PER_DAY = 86400;

    /**
     * True between downloadPaused and downloadResumed; dataTransfer checks it so a progress event
     * does not overwrite the paused status text and window title.
     */
    private boolean _paused = false;

    /**
     * Latest counters from the download events; dataTransfer writes them and its queued Runnable
     * reads the fields when it runs, so it shows whatever values are newest at that moment.
     * downloadBegun also sets _bytesExpected.
     */
    private long _totalBytesTransferred = 0;
    private long _bytesExpected = 0;
    /**
     * Loop condition of execute, starting true so the first attempt runs; the completion, back,
     * leave and retry paths set it under this object's lock before notifying.
     */
    private boolean _allowRetry = true;
    /**
     * Request of the attempt in progress; null before execute builds one and after execute ends,
     * which is why okPrev, suspend and resume test it first.
     */
    private DownloadRequest _dr = null;
    /**
     * Product label text and request name; when still null, doBefore fills it from the product
     * name and version.
     */
    private String _downloadName = null;
    /**
     * Unsubstituted proxy key; doBefore and execute pass it through _proxy.substitute to look up
     * the list of DownloadFile objects, and DiskSpaceHelper receives it as well.
     */
    private String _key = "";
    /**
     * Transfer buffer in bytes, 8192 unless setTransferBufferSize supplies a kilobyte count.
     */
    private int _transferBufferSize = 8192;

    private JLabel _statusTextLabel = null;
    private JLabel _estimatedTimeTextLabel = null;
    private JLabel _elapsedTimeTextLabel = null;
    private JLabel _transferRateTextLabel = null;
    private JLabel _totalBytesTextLabel = null;
    private JLabel _downloadedBytesTextLabel = null;
    private JLabel _productTextLabel = null;

    private JCheckBox _closeCheckBox = null;

    private JProgressBar _progressBar = null;
    private JButton _pauseButton = null;

    /**
     * Localized messages loaded by setupUI; they stay empty until it runs. _msgTitleDone keeps a
     * leading space so it can follow the progress percentage in the title.
     */
    private String _msgTitleDone = "";
    private String _statusDownloadMsg = "";
    private String _statusCalculatingMsg = "";
    private String _bytesUnknownMsg = "";
    private JPanel _panel = null;
    /**
     * Passed to DownloadRequest.download; stays 10 unless the
     * installer.download.maximum.concurrent value parses as an int.
     */
    private int _maxConcurrentDownloads = 10;

    public void setKey(String key) {
        _key = key;
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; null or any other text gives
     * false.
     */
    public void setAllowRetry(String retry) {
        _allowRetry = Boolean.valueOf(retry).booleanValue();
    }

    public void setDownloadName(String name) {
        _downloadName = name;
    }

    /**
     * The argument is in kilobytes: "16" becomes 16 × 1024 = 16384 bytes. Text that does not
     * parse, including null, is logged and the previous size is kept.
     */
    public void setTransferBufferSize(String strKb) {
        try {
            _transferBufferSize = Integer.parseInt(strKb) * 1024;
        } catch (Exception x) {
            _log.error("Attempt to set transfer buffer size to " +
                               strKb +
                               " failed.  Using value of " +
                               _transferBufferSize, x);
        }
    }

    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // Default name is the product name, a space and the Version string built from the stored
        // installer.product.version value.
        if (_downloadName == null) {
            Version version =
                    new Version((String) _proxy.retrieveObject(_namespace, "installer.product.version"));
            _downloadName = _proxy.getString(_namespace, "installer.product.name") + " " + version.toString();
        }

        // Maximum number of concurrent downloads
        String max = (String) _proxy.retrieveObject(_namespace, "installer.download.maximum.concurrent");
        // A missing setting leaves the limit unchanged; unparseable text only logs a warning and
        // also leaves it unchanged.
        if (max != null) {
            try {
                _maxConcurrentDownloads = Integer.parseInt(max);
            } catch (NumberFormatException nfe) {
                _log.warn("Invalid max concurrent downloads supplied: " + max);
            }
        }

        // This task is only for downloading archives.
        // If there are no archives to be downloaded, the task is skipped.
        ArrayList list = (ArrayList) _proxy.retrieveObject(_namespace, _proxy.substitute(_namespace, _key));
        return (list != null) && (list.size() > 0);
    }

    /**
     * The status panel uses column 2 for captions, column 3 for values and column 1 for a spacer,
     * with rows 1 to 6 for product, sizes, times and rate, and row 7 for the status text and
     * progress bar.
     */
    public JPanel setupUI(JPanel panel) {
        Dimension d;

        _statusDownloadMsg = _proxy.getI18nString(_namespace, "DownloadTask.label.status.text.download");
        _msgTitleDone = " " + _proxy.getI18nString(_namespace, "DownloadTask.panel.title.text.done");

        _statusCalculatingMsg = _proxy.getI18nString(_namespace, "DownloadTask.label.calculating.text");
        _bytesUnknownMsg = _proxy.getI18nString(_namespace, "DownloadTask.label.unknown.text");

        BasicGUITaskPanel taskPanel = new BasicGUITaskPanel(_proxy.getI18nString(_namespace, "DownloadTask.panel.title.text"));
        _panel = taskPanel;
        taskPanel.setInstruction1(_proxy.subI18nString(_namespace, "DownloadTask.panel.instruction1.text"));
        taskPanel.setInstruction2(_proxy.subI18nString(_namespace, "DownloadTask.panel.instruction2.text"));

        JPanel mainPanel = taskPanel.getMainPanel();

        mainPanel.setLayout(new BorderLayout());

        // Navigation stays locked until the download pauses, fails or completes; those callbacks
        // re-enable Previous and Next.
        _proxy.enablePrevious(false);
        _proxy.enableNext(false);
        _okNext = false;
        _okPrev = false;

        JPanel topPanel = new JPanel();
        d = new Dimension(10, 20);
        topPanel.setPreferredSize(d);
        topPanel.setMinimumSize(d);
        mainPanel.add(topPanel, BorderLayout.NORTH);

        JPanel statusPanel = new JPanel(new GridBagLayout());
        statusPanel.setBorder(GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, "DownloadTask.border.title.text"),
                                                            null));

        // Product Label
        JLabel productLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.product.text"));
        productLabel.setFont(BasicGUIProperties.s_normalFont);
        // One GridBagConstraints is reused for every component, so any field not reset carries
        // over: weightx 0.15 from here applies to the captions of rows 2 to 6, and weightx 0.8 set
        // for the product text applies to the value labels below it. Reordering these blocks
        // changes the layout.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.15;
        statusPanel.add(productLabel, gbc);

        // Total Bytes Label
        JLabel totalBytesLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.totalbytes.text"));
        totalBytesLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(totalBytesLabel, gbc);

        // Downloaded Bytes Label
        JLabel downloadedBytesLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.downloadedbytes.text"));
        downloadedBytesLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(downloadedBytesLabel, gbc);

        // Estimated Time Label
        JLabel estimatedTimeLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.estimatedtime.text"));
        estimatedTimeLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(estimatedTimeLabel, gbc);

        // Elapsed Time Label
        JLabel elapsedTimeLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.elapsedtime.text"));
        elapsedTimeLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(elapsedTimeLabel, gbc);

        // Transfer Rate Label
        JLabel transferRateLabel = new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.transferrate.text"));
        transferRateLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(transferRateLabel, gbc);

        // Product Name Text Label
        _productTextLabel = new JLabel(_downloadName);
        _productTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 1;
        // Only the product name stretches horizontally; fill goes back to NONE for the next value
        // label.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.8;
        statusPanel.add(_productTextLabel, gbc);

        // Total Bytes Text Label
        _totalBytesTextLabel =
                new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.unknownbytes.text"));
        _totalBytesTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_totalBytesTextLabel, gbc);

        // Downloaded Bytes Text Label
        _downloadedBytesTextLabel = new JLabel("0");
        _downloadedBytesTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_downloadedBytesTextLabel, gbc);

        // Estimated Time Text Label
        _estimatedTimeTextLabel = new JLabel(_statusCalculatingMsg);
        _estimatedTimeTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_estimatedTimeTextLabel, gbc);

        // Elapsed Time Text Label
        _elapsedTimeTextLabel = new JLabel();
        _elapsedTimeTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_elapsedTimeTextLabel, gbc);

        // Transfer Rate Text Label
        _transferRateTextLabel = new JLabel(_statusCalculatingMsg);
        _transferRateTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_transferRateTextLabel, gbc);

        // Space Filler
        JLabel spacerLabel = new JLabel();
        // The spacer's weightx of 0.15 then stays for the progress bar, status label and close
        // checkbox added after it.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 0.15;
        statusPanel.add(spacerLabel, gbc);

        // Download Progress Bar
        _progressBar = new JProgressBar();
        _progressBar.setForeground(new Color(10, 36, 106));
        _progressBar.setFont(BasicGUIProperties.s_normalFont);
        d = new Dimension(288, 14);
        _progressBar.setPreferredSize(d);
        _progressBar.setMinimumSize(d);
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.NONE;
        // These 10-pixel insets also apply to the status label in row 7, and the top inset stays
        // for the close checkbox.
        gbc.insets.top = 10;
        gbc.insets.bottom = 10;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_progressBar, gbc);

        // Download Status Text Label
        _statusTextLabel =
                new JLabel(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.init"));
        _statusTextLabel.setFont(BasicGUIProperties.s_normalFont);
        gbc.gridx = 2;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.WEST;
        statusPanel.add(_statusTextLabel, gbc);

        mainPanel.add(statusPanel, BorderLayout.CENTER);

        JPanel bottomPanel = new JPanel(new GridBagLayout());

        // Close Checkbox
        _closeCheckBox = new JCheckBox();
        // Selected by default, so downloadComplete moves on to the next step by itself unless the
        // user clears it.
        _closeCheckBox.setSelected(true);
        _closeCheckBox.setFont(BasicGUIProperties.s_normalFont);
        _closeCheckBox.setText(_proxy.getI18nString(_namespace, "DownloadTask.checkbox.close.text"));
        gbc.gridx = 1;
        gbc.gridy = 1;
        // The left inset of 25 and bottom inset of 15 replace earlier values; the top inset of 10
        // is still in effect.
        gbc.insets.left = 25;
        gbc.insets.bottom = 15;
        gbc.anchor = GridBagConstraints.WEST;
        bottomPanel.add(_closeCheckBox, gbc);

        // Pause Button
        _pauseButton = new JButton(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.text"));
        _pauseButton.setToolTipText(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.tooltip"));
        // The mnemonic is the first character of the localized text, so that string must be
        // non-empty or charAt throws StringIndexOutOfBoundsException.
        _pauseButton.setMnemonic(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.mnemonic").charAt(0));
        // Stays disabled until downloadBegun enables it; downloadFailed and downloadComplete
        // disable it again.
        _pauseButton.setEnabled(false);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        // Top and left insets return to 0 here, while the bottom inset of 15 from the checkbox
        // stays.
        gbc.insets.top = 0;
        gbc.insets.left = 0;
        gbc.weightx = 0.2;
        bottomPanel.add(_pauseButton, gbc);

        mainPanel.add(bottomPanel, BorderLayout.SOUTH);

        return _panel;
    }

    /**
     * Each pass of the loop is one download attempt with a new DownloadRequest; the method returns
     * 0 when the loop ends, or the result of goPrevious when disk space is short.
     */
    public int execute() {
        do {
            try {
                // Create the downloads
                _dr = new DownloadRequest(_downloadName);
                // Stored before the transfer starts so code reading DOWNLOAD_REQUEST_KEY sees this
                // attempt's request; a retry replaces it, and doAfter removes it.
                _proxy.storeObject(_namespace, FileDefinitionHelper.DOWNLOAD_REQUEST_KEY, _dr);
                _dr.setTransferBufferSize(_transferBufferSize);
                _dr.setTransferDataRefreshInterval(1000);

                ArrayList list = (ArrayList) _proxy.retrieveObject(_namespace, _proxy.substitute(_namespace, _key));

                // No download list; go straight to the retry check
                if (list == null) {
                    // continue jumps to the while test: with _allowRetry still true a new request
                    // is built and the list fetched again, otherwise execute returns 0.
                    continue;
                }

                // Check to make sure there is enough disk space for
                // everything to be downloaded.
                String errmsg = DiskSpaceHelper.checkDiskSpaceForArchiveDownload(_proxy, _namespace, _key);
                // A non-null message is shown as an error dialog, Previous is allowed, and execute
                // returns goPrevious's result straight away without starting any transfer.
                if (errmsg != null) {
                    JOptionPane.showMessageDialog(_panel,
                                                  errmsg,
                                                  _proxy.getI18nString(_namespace, "common.error"),
                                                  JOptionPane.ERROR_MESSAGE);

                    _okPrev = true;
                    return (goPrevious());
                } else {
                    // Just add it to the DownloadRequest list
                    for (int i = 0; i < list.size(); i++) {
                        DownloadFile dlf = (DownloadFile) list.get(i);
                        _log.debug("Adding to DownloadRequest: " + dlf.toString());

                        // If the DownloadFile validates correctly, we
                        // don't need to do anything with it.
                        if (!dlf.isSizeValid()) {
                            _dr.addMember(dlf);
                        }
                    }

                    // Begin the download.
                    _dr.addDownloadListener(this);
                    // The pause button sends its clicks straight to this request; it is detached
                    // after the wait so that on a retry only the new request receives them.
                    _pauseButton.addActionListener(_dr);
                    synchronized (this) {
                        // started under the lock, so that a download ending at once cannot
                        // notify before the wait
                        _dr.download(_maxConcurrentDownloads);
                        // Blocks until notify is called. downloadComplete, okPrev and doAfter
                        // clear _allowRetry first, so the loop ends. Retry in downloadFailed
                        // sets it before notifying, so the loop builds a fresh request and
                        // downloads again.
                        wait();
                    }

                    _pauseButton.removeActionListener(_dr);
                }
            } catch (Exception x) {
                // Any exception, including an InterruptedException from wait, logs the error, asks
                // the wizard to exit with code -1 and stops the loop.
                _log.error("Error starting download.", x);
                goExit(_proxy.getI18nString(_namespace, "DownloadTask.dialog.exit.text"), -1, false);
                _allowRetry = false;
            }
        } while (_allowRetry);

        // Once execute has returned, the null reference makes okPrev, suspend and resume skip the
        // request.
        _dr = null;
        return 0;
    }

    @Override
    public boolean okPrev() {
        // Read once into a local so the null test and both calls act on the same request.
        DownloadRequest dr = _dr;
        if (dr != null) {
            // This task is detached before cancel runs.
            dr.removeDownloadListener(this);
            dr.cancel();
        }
        // Wakes execute with _allowRetry false, so its loop ends and it returns 0.
        synchronized (this) {
            _allowRetry = false;
            this.notify();
        }

        // Moving back is always allowed.
        return true;
    }

    @Override
    public String doAfter() {
        // Same release as okPrev, for the case where execute is still waiting when the step is
        // left; notify with no waiter has no effect.
        synchronized (this) {
            _allowRetry = false;
            this.notify();
        }

        // Clears the progress shown in the right part of the title and drops the request stored
        // under DOWNLOAD_REQUEST_KEY.
        _proxy.setTitle(ThreePartTitle.RIGHT, "");
        _proxy.removeObject(_namespace, FileDefinitionHelper.DOWNLOAD_REQUEST_KEY);

        return "";
    }

    public void dataTransfer(DownloadEvent e) {
        // Store these so that reference object will not change
        // while we are accessing it in our Runnable object.
        _totalBytesTransferred = e.getTotalBytesTransferred();

        // Copied into finals because the Runnable runs later on the event thread.
        final long remainingTime = e.getRemainingTime();
        final double transferRate = e.getTransferRate();

        _bytesExpected = e.getExpectedBytes();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Default-locale number format, so 1234567 shows with grouping separators, such as
                // 1,234,567.
                NumberFormat _numFormat = NumberFormat.getInstance();

                if (_bytesExpected > 0) {
                    _progressBar.setVisible(true);
                    _totalBytesTextLabel.setText(_numFormat.format(_bytesExpected));

                    // A remaining time of -1 means no estimate yet, shown as the calculating
                    // message.
                    if (remainingTime == -1) {
                        _estimatedTimeTextLabel.setText(_statusCalculatingMsg);
                    } else {
                        _estimatedTimeTextLabel.setText(secondsToTime(remainingTime));
                    }
                } else {
                    // With no expected size, the total shows the unknown message and the estimate
                    // is blanked.
                    _totalBytesTextLabel.setText(_bytesUnknownMsg);
                    _estimatedTimeTextLabel.setText("");
                }

                _productTextLabel.setText(e.getName());
                _downloadedBytesTextLabel.setText(_numFormat.format(_totalBytesTransferred));

                // Percentage for the bar's default 0 to 100 range: 2,500,000 of 10,000,000 bytes
                // gives 0.25 × 100 = 25.
                _progressBar.setValue((int) Math.round(((double) _totalBytesTransferred / (double) _bytesExpected) * 100));
                // The timestamp difference is divided by 1000 to get seconds, so a difference of
                // 125,000 shows as 02:05.
                _elapsedTimeTextLabel.setText(secondsToTime((e.getTimeStamp() - e.getStartTime()) / 1000));
                _transferRateTextLabel.setText(ConversionTools.formatDouble(transferRate, 2) + " KB/Sec");

                // While paused, the status text and title set by downloadPaused are left as they
                // are.
                if (!_paused) {
                    _statusTextLabel.setText(_statusDownloadMsg);

                    if (_bytesExpected > 0) {
                        // getString returns the bar's percent text, such as "25%", followed by the
                        // done message.
                        _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + _msgTitleDone);
                    }
                }
            }
        });
    }

    public void downloadInit(DownloadEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _statusTextLabel.setText(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.init"));
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download is initialized. " + e.toString());
        }
    }

    public void downloadResumed(DownloadEvent e) {
        // Previous is locked again while data flows.
        _paused = false;
        _proxy.enablePrevious(false);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _statusTextLabel.setText("");
                _pauseButton.setText(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.text"));
                _pauseButton.setToolTipText(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.tooltip"));
                _pauseButton.setMnemonic(_proxy.getI18nString(_namespace, "DownloadTask.button.pause.mnemonic").charAt(0));

                // Estimate and rate go back to the calculating message until the next dataTransfer
                // arrives.
                _estimatedTimeTextLabel.setText(_statusCalculatingMsg);
                _transferRateTextLabel.setText(_statusCalculatingMsg);

                _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + " " + _proxy.getI18nString(_namespace, "DownloadTask.panel.title.text.done"));
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download was resumed. " + e.toString());
        }
    }

    public void downloadPaused(DownloadEvent e) {
        _paused = true;
        // Going back is allowed only while paused; okPrev then cancels the request.
        _proxy.enablePrevious(true);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _statusTextLabel.setText(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.pause"));
                _pauseButton.setText(_proxy.getI18nString(_namespace, "DownloadTask.button.resume.text"));
                _pauseButton.setToolTipText(_proxy.getI18nString(_namespace, "DownloadTask.button.resume.tooltip"));
                _pauseButton.setMnemonic(_proxy.getI18nString(_namespace, "DownloadTask.button.resume.mnemonic").charAt(0));

                _estimatedTimeTextLabel.setText("");
                _transferRateTextLabel.setText("");

                _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + " " + _proxy.getI18nString(_namespace, "DownloadTask.panel.title.text.paused"));
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download was paused. " + e.toString());
        }
    }

    public void downloadFailed(DownloadEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _statusTextLabel.setText(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.fail"));
                _estimatedTimeTextLabel.setText("");
                _pauseButton.setEnabled(false);
                _transferRateTextLabel.setText("");

                String[] values = {
                    _proxy.getI18nString(_namespace, "common.button.retry.text"),
                    _proxy.getI18nString(_namespace, "common.button.cancel.text"),};

                // showOptionDialog returns the index of the chosen button, so Retry gives 0, equal
                // to OK_OPTION; Cancel gives 1 and closing the dialog gives CLOSED_OPTION (-1),
                // and both take the else branch.
                int result =
                        JOptionPane.showOptionDialog(_panel,
                                                     _proxy.getI18nString(_namespace, "DownloadTask.dialog.downloadfailed.text"),
                                                     _proxy.getI18nString(_namespace,
                                                                          "DownloadTask.dialog.downloadfailed.title"),
                                                     JOptionPane.DEFAULT_OPTION,
                                                     JOptionPane.QUESTION_MESSAGE,
                                                     null,
                                                     values,
                                                     values[0]);

                if (result == JOptionPane.OK_OPTION) {
                    synchronized (DownloadTask.this) {
                        // Wakes execute() with _allowRetry set, so it loops and starts a new
                        // attempt.
                        _allowRetry = true;
                        DownloadTask.this.notify();
                    }
                } else {
                    // Previous is enabled before goPrevious so the wizard is allowed to move back.
                    _proxy.enablePrevious(true);
                    goPrevious();
                }
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download failed. " + e.toString());
        }
    }

    /**
     * Nothing to update here: okPrev, the path shown that cancels, detaches this listener before
     * calling cancel.
     */
    public void downloadCanceled(DownloadEvent e) {
    }

    public void downloadComplete(DownloadEvent e) {
        // Released first, before the UI updates are queued, so execute ends its loop and returns
        // 0.
        synchronized (this) {
            _allowRetry = false;
            this.notify();
        }
        // Lets the wizard move forward.
        _okNext = true;

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _statusTextLabel.setText(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.done"));
                _estimatedTimeTextLabel.setText("");
                _pauseButton.setEnabled(false);
                // Disabled so the auto-advance choice cannot change after completion.
                _closeCheckBox.setEnabled(false);
                _transferRateTextLabel.setText("");

                _proxy.enableNext(true);
                _proxy.enablePrevious(true);

                // With the checkbox left selected, its default, the wizard advances at once.
                if (_closeCheckBox.isSelected()) {
                    goNext();
                }
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download is complete. " + e.toString());
        }
    }

    public void downloadBegun(DownloadEvent e) {
        _bytesExpected = e.getExpectedBytes();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Pause becomes usable only once the transfer has begun.
                _pauseButton.setEnabled(true);
                _statusTextLabel.setText(_proxy.getI18nString(_namespace, "DownloadTask.label.status.text.begun"));
            }
        });

        if (_log.isDebugEnabled()) {
            _log.debug("The download has begun. " + e.toString());
        }
    }

    @Override
    public void suspend() {
        // _dr is null outside execute, so suspending or resuming the wizard then leaves the
        // download untouched.
        if (_dr != null) {
            _dr.pause();
        }
    }

    @Override
    public void resume() {
        if (_dr != null) {
            _dr.resume();
        }
    }

    /**
     * Formats a duration as [DD:][HH:]MM:SS, each field at least two digits: 125 gives "02:05";
     * 3725 is 1 h, 2 min, 5 s, giving "01:02:05"; 90061 is 1 day, 1 h, 1 min, 1 s, giving
     * "01:01:01:01". Days above 99 print with more digits.
     */
    public static String secondsToTime(long seconds) {
        long leftOver;
        StringBuffer sb = new StringBuffer(20);

        long days = seconds / SECONDS_PER_DAY;
        leftOver = seconds % SECONDS_PER_DAY;
        seconds = leftOver;

        long hours = seconds / SECONDS_PER_HOUR;
        leftOver = seconds % SECONDS_PER_HOUR;
        seconds = leftOver;

        long minutes = seconds / SECONDS_PER_MINUTE;
        leftOver = seconds % SECONDS_PER_MINUTE;
        seconds = leftOver;

        if (days > 0) {
            if (days < 10) {
                sb.append("0");
            }

            sb.append(days);
            sb.append(":");
        }

        // Hours are printed whenever days are, so 86405 gives "01:00:00:05".
        if ((hours > 0) || (days > 0)) {
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours);
            sb.append(":");
        }

        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(":");

        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        return sb.toString();
    }
}
