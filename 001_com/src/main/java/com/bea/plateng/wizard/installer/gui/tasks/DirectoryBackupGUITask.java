package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.DirectoryBackup;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Directory backup task implementation; backs up the directory tree specified
 * by {@link #setBackupDirectory} to a zip file (a temporary one unless
 * {@link #setBackupFileName} is given). The name of the zip file will be stored
 * in the shared object denoted by {@link #setBackupKey}.
 * <p>
 * It contains a {@link javax.swing.JProgressBar} to show the zip
 * progress. Observable/Observer is used to update the progress bar since
 * the DirectoryBackup class does not know what kind of UI
 * is being utilized.
 *
 */
public class DirectoryBackupGUITask extends BasicGUITask implements Observer, DirectoryBackupGUITaskProperties
{

    private Log _log = LogFactory.getLog(DirectoryBackupGUITask.class);

    private JProgressBar _progressBar = null;
    private JLabel _filenameLabel = null;
    private String _backupDirName = null;
    private File _backupDir = null;
    private String _backupFileName = null;
    private File _backupZip = null;
    private int   _bufferSize = -1;
    private boolean _recurse = false;
    private boolean _overwrite = true;
    private DirectoryBackup.ZipObservable _observable = null;
    private Runnable _incrementProgressBarRunnable = null;
    private File _currentFile = null;
    private final LinkedList _pendingFiles = new LinkedList();
    private long _scale = 1;
    private int  _prevLength = 0;
    private String _key = "DirectoryBackupTask.backup.file";
    private JPanel _panel = null;
    
    /**
     * Bean property method.
     * @param recurse Whether to zip the contents of subdirectories.
     */
    public void setRecurse(String recurse) {
        // Only "true" or "yes" in any case turns recursion on. Null or any other value turns it
        // off.
        _recurse = "true".equalsIgnoreCase(recurse) || "yes".equalsIgnoreCase(recurse);
    }
    
    /**
     * Bean property method.
     * @param overwrite True if an existing zip archive should be overwritten, false if not.
     */
    public void setOverwrite(String overwrite) {
        // Parsed like setRecurse. Overwrite defaults to true, but null, "no" or any other value
        // sets it to false.
        _overwrite = "true".equalsIgnoreCase(overwrite) || "yes".equalsIgnoreCase(overwrite);
    }
    
    /**
     * Bean property method.
     * @param size The number of bytes to use during transfer operation.
     */
    public void setBufferSize(String size) {
        // Until a parseable value is given, the -1 default stays and is passed unchanged to
        // performZip.
        try {
            _bufferSize = Integer.parseInt(size);
        }
        catch (NumberFormatException nfx){
            // unparseable value; keep the current buffer size
        }
    }         
    
    /**
     * Bean property method.
     * @param backupDirName The name of the directory to backup.
     */
    public void setBackupDirectory(String backupDirName) {
        _backupDirName = backupDirName;
    }
    
    /**
     * Bean property method.
     * @param backupFile The name of the backup zip archive file.
     */
    public void setBackupFileName(String backupFile) {
        _backupFileName = backupFile;
    }
    
    /**
     * Bean property method.
     * @param key The key used to store this in the shared object.
     */
    public void setBackupKey(String key) {
        _key = key;
    }
    
    /**
     * Sets up the task context object and initializes this task; called by
     * the controller/wizard context object before the task is executed.
     *
     * @param proxy The task context object that will be used by this object.
     *
     * @return true if the backup will be attempted; false if the backup directory is null,
     * does not exist or is not a valid directory
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        
        boolean runit = false;
        
        try {
            if (null != _backupDirName)
            {
                // initialize state variables
                _backupDirName = _proxy.substitute(_namespace, _backupDirName);
                
                if (null == _backupFileName)
                {
                    // With no file name given, the archive is a temporary file removed when the
                    // JVM exits. It lasts only for this run.
                    _backupZip = File.createTempFile("bea", ".zip");
                    _backupZip.deleteOnExit();
                }
                else {
                    _backupZip = new File(_backupFileName);
                }
                
                _backupDir = new File(_backupDirName);
                
                // A missing or non-directory path only logs a warning. The task is skipped because
                // runit stays false.
                if (!_backupDir.exists() || !_backupDir.isDirectory())
                {
                    _log.warn("Attempt to backup non-existing directory: " + _backupDir.getAbsolutePath());
                }
                else {
                    runit = true;
                }
            }
            // The zip path is stored even when the directory is missing, so later readers of the
            // key still get a path.
            if (null != _backupZip) {
                _proxy.storeObject(_namespace, _key, _backupZip.getPath());
            }
        }
        catch (IOException iox) {
            _log.error("Unable to schedule " + getClass(), iox);
        }
        
        if (_log.isDebugEnabled()) {
            _log.debug("Attempting to backup directory: " + _backupDir + " to " + (null == _backupZip ? null : _backupZip.getAbsolutePath()) + " --> " + runit);
        }
        return runit;
    }
    
    protected void setupMainPanel(JPanel mainPanel) {
        _panel = mainPanel;
        mainPanel.setLayout(new GridBagLayout());
        
        Dimension d = new Dimension(350, 24);
        GridBagConstraints gbc =
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 30, 0), 0, 0);
        
        JLabel msgLabel = new JLabel(_proxy.getI18nString(_namespace, "DirectoryBackupTask.label.message.text"));
        msgLabel.setFont(s_normalFont);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.bottom = 20;
        mainPanel.add(msgLabel, gbc);
        
        // create the progress bar
        _progressBar = new JProgressBar();
        _progressBar.setForeground(new Color(10, 36, 106));
        _progressBar.setFont(s_normalFont);
        _progressBar.setPreferredSize(d);
        _progressBar.setMinimumSize(d);
        _progressBar.setStringPainted(true);
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.bottom = 20;
        mainPanel.add(_progressBar, gbc);
        
        // label showing the file currently being zipped
        _filenameLabel = new JLabel();
        _filenameLabel.setFont(s_normalFont);
        _filenameLabel.setPreferredSize(d);
        _filenameLabel.setMinimumSize(d);
        _filenameLabel.setMaximumSize(d);
        gbc.gridy = 2;
        gbc.insets.bottom = 0;
        mainPanel.add(_filenameLabel, gbc);
        
        // No value has been set yet, so the title starts at the bar's initial percentage string.
        _proxy.setTitle(ThreePartTitle.RIGHT, _progressBar.getString() + " " +
                _proxy.getI18nString(_namespace, "DirectoryBackupTask.panel.title.text.done"));
    }
    
    
    /**
     * Executes this task, backing up the directory in question.
     * @return The return value from goNext(), or from goPrevious() if the backup fails.
     */
    public int execute()
    {
        final String doneStr = _proxy.getI18nString(_namespace, "DirectoryBackupTask.panel.title.text.done");
        final String saveStr = _proxy.getI18nString(_namespace, "DirectoryBackupTask.label.filename.text");
        // This is queued once per zipped file. It adds the length of the previous file, not the
        // current one, because the label shows the file that has just started. With files A (100
        // bytes) and B (50 bytes), A adds 0, and B adds 100.
        _incrementProgressBarRunnable = new Runnable() {
            private String previousPctString = "";
            
            public void run() {
                // Directory notifications, or a cleared _currentFile, change nothing. The field is
                // read once: doAfter may clear it while this runs.
                File currentFile = null;
                synchronized (_pendingFiles) {
                    if (!_pendingFiles.isEmpty()) {
                        currentFile = (File) _pendingFiles.removeFirst();
                    }
                }
                if (null == _currentFile) {
                    currentFile = null;
                }
                if (currentFile != null && currentFile.isFile()) {
                    String filename = currentFile.getAbsolutePath();
                    int len = filename.length();
                    // A long path keeps only its last 60 characters behind "..." so it fits the
                    // fixed 350-pixel label.
                    if (len > 60) {
                        filename = "..." + filename.substring(len - 60);
                    }
                    // Once the bar is full, the label is cleared and the value no longer grows.
                    if (_progressBar.getValue() != _progressBar.getMaximum())
                    {
                        _filenameLabel.setText(saveStr + " " + filename);
                        _progressBar.setValue(_progressBar.getValue() + _prevLength);
                        // The window title changes only when the percentage text changes, not on
                        // every file.
                        if (!previousPctString.equals(_progressBar.getString())) {
                            previousPctString = _progressBar.getString();
                            _proxy.setTitle(ThreePartTitle.RIGHT, previousPctString + " " + doneStr);
                        }
                        _prevLength = (int) (currentFile.length() / _scale);
                    } else {
                        _filenameLabel.setText("");
                    }
                }
            }
        };
        // The task observes the zip, so DirectoryBackup needs no knowledge of Swing.
        _observable = new DirectoryBackup.ZipObservable();
        _observable.addObserver(this);
        
        // backup the directory
        try {            
            List fileList = DirectoryBackup.getFiles(_backupDir, _recurse);
            long totalBytes = DirectoryBackup.calculateBytes(fileList);       
            _scale = totalBytes / Integer.MAX_VALUE + 1;
            _progressBar.setMaximum((int)(totalBytes / _scale));
            
            // This blocks until the archive is written or fails. The bar advances only through
            // update() and invokeLater.
            DirectoryBackup.performZip(fileList, _backupDir, _backupZip, _overwrite, _observable, _bufferSize);
            _okNext = true;
            return goNext();
        }
        catch (IOException iox) {
            _log.error("Unable to backup directory: " +
                    _backupDir.getAbsolutePath() + " to " + _backupZip.getAbsolutePath(), iox);
            // The modal dialog is shown before the wizard steps back.
            JOptionPane.showMessageDialog(_panel, _proxy.getI18nString(_namespace, "DirectoryBackupTask.dialog.error.text"),
                    _proxy.getI18nString(_namespace, "DirectoryBackupTask.dialog.error.title"),
                    JOptionPane.ERROR_MESSAGE);
            _okPrev = true;
            return goPrevious();
        }
    }
    
    /**
     * Updates the filename label and progress bar with the current state of the backup operation.
     * @param observable Should be a DirectoryBackup.ZipObservable instance.
     * @param obj File object which is the file currently being zipped.
     */
    public void update(Observable observable, Object obj)
    {
        // Notifications that are not a File are ignored. Swing work is queued to the event
        // dispatch thread instead of running on the notifying thread.
        if (obj instanceof File) {
            _currentFile = (File) obj;
            synchronized (_pendingFiles) {
                _pendingFiles.addLast(obj);
            }
            SwingUtilities.invokeLater(_incrementProgressBarRunnable);
        }
    }

    public String doAfter()
    {
        // Drops the per-run references. Nothing is reported back to the wizard.
        _currentFile = null;
        _observable = null;
        return "";
    }
}
