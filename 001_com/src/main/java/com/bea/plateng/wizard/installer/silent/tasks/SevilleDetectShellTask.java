/*
 * Runs a configured shell command while the task is set up and stops the installer with a message
 * if the command fails. doBefore resolves the command and message through _iProxy.substitute, runs
 * the command, and keeps the result in _exit. execute repeats the exit request when that flag is
 * set, and otherwise advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.NullOutputThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.IOException;

/**
 * Run a command and exit the installer with a message if the command fails
 */
public class SevilleDetectShellTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(SevilleDetectShellTask.class);

    private String _cmd = null;

    private String _msg = null;

    private boolean _exit = false;

    public void setCmd(String cmd) {
        _cmd = cmd;
    }

    public void setMsg(String msg) {
        _msg = msg;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // Substitution has to come before the command runs, and the message is passed through
        // subI18nString again when it is shown.
        _msg = _iProxy.substitute(_namespace, _msg);
        _cmd = _iProxy.substitute(_namespace, _cmd);
        if (_log.isDebugEnabled()) {
            _log.debug("cmd:" + _cmd);
            _log.debug("msg:" + _msg);
        }

        _exit = doesCmdFail(_cmd);

        // Returning false after requesting the exit reports to the caller that setup did not
        // succeed.
        if (_exit) {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, _msg), -1, false);
            return false;
        }
        return true;
    }

    public int execute() {
        // _exit is set only in doBefore, so this check depends on doBefore having run first on
        // this instance.
        if (_exit) {
            _iProxy.goExit(_iProxy.subI18nString(_namespace, _msg), -1, false);
        }

        _okNext = true;

        return goNext();
    }

    private boolean doesCmdFail(String cmd) {
        Process p = null;
        // Starting at -1 means a command that cannot start, or a wait that is interrupted, is
        // treated as failed.
        int excd = -1;

        try {
            p = Runtime.getRuntime().exec(cmd);
            // Closing the child's standard input gives it end of input at once instead of leaving
            // it waiting for data.
            p.getOutputStream().close();
            // Both output streams are drained so the command cannot block on a full pipe.
            new NullOutputThread(p.getErrorStream(), "error").start();
            new NullOutputThread(p.getInputStream(), "output").start();
            try {
                excd = p.waitFor();
            } catch (InterruptedException ie) {
            }
        } catch (IOException ioe) {
        } finally {
            if (p != null) {
                // The process is destroyed in every case once waitFor returns or exec fails.
                p.destroy();
            }
        }
        // any non-zero exit code, or a command that could not run, counts as failure
        return excd != 0;
    }

}
