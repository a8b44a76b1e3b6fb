/*
 * Runs a pluggable ProgressProvider under a Swing ProgressMonitor. doBefore loads the provider
 * class, whose name may contain substitution variables, and resolves the message and note keys.
 * setupUI disables navigation and builds a 0–100 monitor. execute starts a timer that copies the
 * provider's progress into the monitor every 500 ms, then runs the provider on the calling thread.
 * Afterwards it closes the monitor and timer and shows a failure dialog unless the user canceled.
 * It goes back on failure or cancel and forward on success.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.ProgressProvider;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;

public class ProgressMonitorTask extends BasicGUITask implements ProgressMonitorTaskProperties
{
    private Log _log = LogFactory.getLog(ProgressMonitorTask.class);

    private String _monitorClassName;
    private ProgressProvider _progessProvider;
    private String _messageKey;
    private String _noteKey;
    private String _message;
    private String _note;
    private String _millisToPopup;
    private ProgressMonitor _progress;
    /**
     * A daemon timer does not keep the JVM alive; once canceled, a Timer accepts no new schedules,
     * so each instance can schedule its updates only once.
     */
    private Timer _progressUpdateTimer = new Timer(true);
    private long _updateInterval = 500;
    private JPanel _panel;
    
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        
        // The class name is resolved through the namespace before loading.
        _monitorClassName = _proxy.substitute(_namespace, _monitorClassName);
        
        try {
            Class monitorClass = Class.forName(_monitorClassName);
            // Checking the type before instantiating rejects a wrong class with false instead of a
            // ClassCastException.
            if(!ProgressProvider.class.isAssignableFrom(monitorClass)) {
                _log.error("Execution skipped, monitor class provided did not implement " + ProgressProvider.class);
                return false;
            }
            // newInstance needs an accessible no-argument constructor; otherwise one of the
            // catches below returns false.
            _progessProvider = (ProgressProvider)monitorClass.newInstance();
            _progessProvider.setNamespace(_namespace);
        } catch (ClassNotFoundException e) {
            _log.error("Monitor class not found " + _monitorClassName, e);
            return false;
        } catch (IllegalAccessException e) {
            _log.error("Error instantiating progress provider class " + _monitorClassName, e);
            return false;
        } catch (InstantiationException e) {
            _log.error("Error instantiating progress provider class " + _monitorClassName, e);
            return false;
        }
        
        // With no message key the message is an empty string; with no note key the note stays null
        // and no percentage text is built.
        _message = (_messageKey != null ? _proxy.subI18nString(_namespace, _messageKey) : "");
        _note = (_noteKey != null ? _proxy.subI18nString(_namespace, _noteKey) : null);
        
        return true;
    }
    
    public JPanel setupUI(JPanel panel)
    {
        _proxy.enableNext(false);
        _proxy.enablePrevious(false);
        _okNext = false;
        _okPrev = false;
        _panel = panel;
        
        String note = null;
        if (_note != null)
            note = _note + " " + 0 + "%";
        _progress = new ProgressMonitor(panel, _message, note, 0, 100);
        
        // The popup delay defaults to 2000 ms; if the substituted value does not parse, the error
        // is logged and 2000 is kept.
        int millisToPopup = 2000;
        if(_millisToPopup != null) {
            try {
                millisToPopup = Integer.parseInt(_proxy.substitute(_namespace, _millisToPopup));
            } catch (NumberFormatException nfe) {
                _log.error("Unable to parse millisToPopup " + _millisToPopup, nfe);
            } 
        }
        _log.debug("millisToPopup=" + millisToPopup);
        // The decide-to-popup delay stays fixed at 1000 ms whatever the property holds.
        _progress.setMillisToDecideToPopup(1000);
        _progress.setMillisToPopup(millisToPopup);
        
        return panel;
    }

    public int execute()
    {
        _progressUpdateTimer.schedule(new TimerTask() {
            public void run() {
                // This runs on the timer thread. Once the user presses Cancel, each tick asks the
                // provider to cancel instead of updating.
                if (!_progress.isCanceled()) {
                    int current = _progessProvider.getCurrent();
                    String note = null;
                    if (_note != null)
                        note = _note + " " + current + "%";
                    _progress.setProgress(current);
                    _progress.setNote(note);
                } else {
                    _progessProvider.cancel();
                }
            } }, _updateInterval, _updateInterval);
        
        // Blocks until the provider finishes while the timer keeps the monitor updated.
        boolean success = _progessProvider.execute();
        
        // done with this stuff
        _progress.close();
        _progressUpdateTimer.cancel();
        // A canceled run also returns false, so the dialog is limited to failures the user did not
        // cause.
        if(!success && !_progessProvider.isCanceled()) {
            String failureMessage = _proxy.substitute(_namespace, _progessProvider.getFailureMessage());
            String failureTitle = _proxy.substitute(_namespace, _progessProvider.getFailureTitle());
            JOptionPane.showMessageDialog(_panel, failureMessage, failureTitle, JOptionPane.ERROR_MESSAGE);
        }
            
        // Failure and cancel both re-enable Previous and go back; only a successful run goes
        // forward.
        if(!success || _progessProvider.isCanceled()) {
            _okPrev = true;
            // go back
            return goPrevious();
        } else {
           _okNext = true;
           return goNext();
        }   
    }
    
    public String doAfter()
    {
        // The null checks let doAfter run safely even if setupUI never created the monitor.
        if(_progress != null)
            _progress.close();
        if(_progressUpdateTimer != null)
            _progressUpdateTimer.cancel();
        return "";
    }
    
    public void setMonitorClass(String monitorClass)
    {
        _monitorClassName = monitorClass;
    }
    
    public void setMessageKey(String messageKey)
    {
        _messageKey = messageKey;
    }
    
    public void setNoteKey(String noteKey)
    {
        _noteKey = noteKey;
    }
    
    public void setMillisToPopup(String millisToPopup)
    {
        _millisToPopup = millisToPopup;
    }
}
