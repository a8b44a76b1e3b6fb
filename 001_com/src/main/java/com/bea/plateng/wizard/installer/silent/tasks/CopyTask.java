/*
 * Copies a source path to a destination with CopyFiles during a silent install and blocks until
 * the copy reports it is done. doBefore skips the task when either path is blank or when the
 * substituted source does not exist; otherwise it disables Next and Previous. execute sets up the
 * cpio and uninstall options, starts the copy and polls it once per _updateInterval. suspend and
 * resume forward to the running copy.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.CopyFiles;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;

public class CopyTask extends AbstractSilentTask implements CopyTaskProperties {
    private Log _log = LogFactory.getLog(CopyTask.class);
    /**
     * Polling period, in milliseconds, between done() checks in execute.
     */
    public final int _updateInterval = 1000;
    private CopyFiles _task;
    private String _src = null;
    private String _dest = null;
    private File _srcFile = null;
    private File _destFile = null;
    private boolean _uninstall = false;
    private boolean _cpio = false;
    private String _subcomp = null;
    private String _comp = null;

    public CopyTask() {
        super();
    }

    public void setDest(String dest) {
        _dest = dest;
    }

    public void setSource(String src) {
        _src = src;
    }

    public void setComponent(String comp) {
        _comp = comp;
    }

    public void setSubComponent(String subcomp) {
        _subcomp = subcomp;
    }

    public void setUninstall(String uninstall) {
        // Only the exact, case-sensitive value "true" sets the flag; no value turns it back off.
        if (uninstall.equals("true")) _uninstall = true;
    }

    public void setCpio(String cpio) {
        // Unlike the uninstall flag, "true" is matched in any case.
        if (cpio.equalsIgnoreCase("true")) _cpio = true;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if ((_src == null) || (_src.equals("")) || (_dest == null) || (_dest.equals(""))) {
            return false;
        }

        _dest = _iProxy.substitute(_namespace, _dest);
        _src = _iProxy.substitute(_namespace, _src);
        _srcFile = new File(_src);
        _destFile = new File(_dest);

        if (_srcFile.exists()) {
            _iProxy.enableNext(false);
            _iProxy.enablePrevious(false);
            return true;
        }
        return false;
    }

    public int execute() {
        if (_log.isDebugEnabled()) {
            _log.debug("Copying:\tSource=\"" + _src + "\"\tDest=\"" + _dest + "\"");
        }

        try {
            _task = new CopyFiles(_srcFile, _destFile);
            _task.setCpio(_cpio);
            // Passes the subcomponent before the component, together with the uninstall flag.
            _task.setUninstall(_subcomp, _comp, _uninstall);
            _task.go();

        }
        catch (Throwable thr) {
            // Any failure while setting up or starting the copy is logged, and execution continues
            // to the wait loop.
            _log.error(thr);
        }


        try {
            // Waits in steps of _updateInterval milliseconds; an interrupt ends the wait early,
            // and the wizard still advances.
            while (!_task.done()) {
                Thread.sleep(_updateInterval);
            }
        } catch (InterruptedException ie) {}

        _okNext = true;
        return goNext();
    }

    public void suspend() {
        // Does nothing before execute has created the copy.
        if (_task != null) _task.pause();
    }

    public void resume() {
        if (_task != null) _task.resume();
    }
}
