/*
 * Restores backed-up files during a console uninstall while showing a title and a message. The
 * setters supply the untranslated title and message keys, and doBefore resolves them and disables
 * input. setupUI lays them out, execute starts RestoreBackupManager and polls until it reports
 * completion before moving on, and doAfter turns input back on.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.utils.RestoreBackupException;
import com.bea.plateng.wizard.installer.utils.RestoreBackupManager;

public class RestoreFilesConsoleTask extends AbstractConsoleTask 
    implements RestoreFilesConsoleTaskProperties {

    private final Log _logger = LogFactory
        .getLog(RestoreFilesConsoleTask.class);

    ConsoleLabel _titleLabel;

    String _title = "";

    String _message = "";

    private ConsoleWrappingLabel _msgLabel = null;

    boolean _next = true;

    boolean _prev = true;

    public final int _updateInterval = 1000;

    private String _theJarKey = null;

    public RestoreFilesConsoleTask() {

    }

    public void setKey(String key) {
        _theJarKey = key;
    }

    public void setMessage(String msg) {
        _message = msg;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setNext(String next) {
        // Only the string false, in any case, clears the flag; any other value leaves it true, and
        // null throws NullPointerException.
        if (next.equalsIgnoreCase("false")) {
            _next = false;
        }
    }

    public void setPrev(String prev) {
        if (prev.equalsIgnoreCase("false")) {
            _prev = false;
        }
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // No message key means nothing to show, so the task is skipped.
        if (_message == null || _message.equals(""))
            return false;
        else {

            _message = _proxy.subI18nString(_namespace, _message);

            _title = _proxy.subI18nString(_namespace, _title);

            // disable input until the backup has been restored
            _proxy.enableInput(false);

        }
        return true;
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
        // The passed-in panel is replaced by a new one holding the title, a blank line, the
        // wrapped message and another blank line.
        panel = new ConsolePanel();
        
        _titleLabel = new ConsoleLabel(_title);
        panel.add(_titleLabel);
        panel.add(new ConsoleLabel("\n"));
        _msgLabel = new ConsoleWrappingLabel(_message);
        panel.add(_msgLabel);
        panel.add(new ConsoleLabel("\n"));
        _proxy.enableInput(false);
        return panel;
    }

    public int execute() {
        RestoreBackupManager rbm = RestoreBackupManager
                .getRestoreBackupManager();
        try {
            rbm.restoreBackup();
        } catch (RestoreBackupException rbe) {
	    _logger.warn("Error while restoring Backup"+rbe.getMessage());
		// A failed restore start ends the wizard with status -1 instead of polling.
		return goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
        }
        try {
            // Checks completion every _updateInterval, 1000 ms, so the move to the next step may
            // lag completion by up to a second; an interrupt ends the wait early.
            while (!rbm.isRestoreBackupDone()) {
                Thread.sleep(_updateInterval);
            }
         } catch (InterruptedException ie) {
            // noop
         }
        _proxy.enableNext(true);
        _okNext = true;
        return goNext();
    }

    public String doAfter() {
        // Re-enables the input disabled in doBefore and setupUI.
        _proxy.enableInput(true);
        return "";
    }
}
