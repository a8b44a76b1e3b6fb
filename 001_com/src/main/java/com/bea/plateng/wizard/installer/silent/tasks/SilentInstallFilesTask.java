/*
 * Runs the file installation as a background task obtained from FileDefinitionHelper and blocks
 * the calling thread, polling once per interval, until that task reports done. Failure is checked
 * afterwards in okNext, which exits with a localized fatal message, plus the task's own message
 * when it has one, unless bypass.file.errors substitutes to true. suspend and resume forward to
 * the task when one exists. The update-uninstall flag is handed to the helper when the task is
 * created, so it must be set before execute.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.utils.InstallFiles;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SilentInstallFilesTask extends AbstractSilentTask implements SilentInstallFilesTaskProperties {
    private Log _log = LogFactory.getLog(SilentInstallFilesTask.class);

    /**
     * The time the execution pauses in milliseconds between calls.
     */
    public final int _updateInterval = 1000;

    private InstallFiles _task = null;
    private boolean _updateUninstall = true;



    /** Calls the super implementation and returns true. */
    @Override
    public boolean doBefore(IControllerProxy c) {
        super.doBefore(c);

        return true;
    }


    /** Creates the file installation task, starts it and waits until it is done. */
    public int execute() {
        //-- create the files task
        _task = FileDefinitionHelper.getInstallFiles(_namespace,_updateUninstall);

        //-- go
        if (_task!=null) {
            _task.go();
        }
        else{
            _log.error("Error getting class for file installation!! File installation skipped!");
        }

        try {
            // An interrupt ends the wait silently even if the task is not done, and execution
            // still advances.
            while (_task!=null && !_task.done()){
                Thread.sleep(_updateInterval);
            }
        }catch(InterruptedException ie){
        }

        _okNext=true;
        return goNext();
    }

    @Override
    public boolean okNext() {
        _okNext=true;

        // Also returns true after calling goExit, so the exit request is what stops the flow.
        if (_task!=null && _task.failed()) {
            _log.fatal("FATAL ERROR installing files, exiting...");

            //-- the exit can be skipped by setting bypass.file.errors to true
            if(!_iProxy.substitute(_namespace,"$bypass.file.errors$").equalsIgnoreCase("true")) {
                if(_task.getErrorMessage() == null)
                    _iProxy.goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error"), -1, false);
                else
                    _iProxy.goExit(_iProxy.getI18nString(_namespace, "InstallFiles.dialog.fatal.error") + "\n" + _task.getErrorMessage(), -1, false);
            }
        }

        return _okNext;
    }


    @Override
    public void suspend() {
        if (_task!=null) {
            _task.pause();
        }
    }

    @Override
    public void resume() {
        if (_task!=null) {
            _task.resume();
        }
    }


    public void setUpdateUninstall(String unistall) {
        // Only "false" or "no", in any case, turn the flag off; null or any other value leaves it
        // on, so "No" gives false and "yes" gives true.
        _updateUninstall = !( "false".equalsIgnoreCase(unistall) || "no".equalsIgnoreCase(unistall));
    }

}
