/*
 * Rolls back the installation's home registry, then restores log.txt under the home's logs
 * directory from text captured earlier. doBefore copies the home path and the saved log buffer
 * from the object store into fields. execute reads the target itself, so a missing target skips
 * only the revert, and the log is still rewritten when a buffer was saved.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class CleanupRollbackRegXMLTask
        extends AbstractCleanupTask {
    public CleanupRollbackRegXMLTask() {
        _beahome = "";
        _saved_logtxt = null;
        _log = LogFactory.getLog(com.bea.plateng.wizard.installer.cleanup.tasks.CleanupRollbackRegXMLTask.class);
    }

    public boolean doBefore() {
        super.doBefore();
        _beahome = (String) _objstr.retrieveObject("BEAHOME");
        _saved_logtxt = (StringBuffer) _objstr
                .retrieveObject("Cleanup.Backup.Log.Txt");
        return true;
    }

    public void execute() {
        HomeTarget target = (HomeTarget) _objstr
                .retrieveObject("BEAHOME_TARGET");
        // A revert failure is logged and does not stop the log restore below.
        RegistryHandler beaHome = target != null ? target.getRegistryHandler()
                : null;
        if (beaHome != null)
            try {
                beaHome.revert();
            } catch (RegistryException e) {
                _log.error("Error reverting registry!", e);
            }
        // The file at <home>/logs/log.txt is overwritten, not appended to, with the saved buffer
        // encoded as UTF-8.
        if (_saved_logtxt != null)
            try {
                OutputStream out = new FileOutputStream(new File((new StringBuilder())
                        .append(_beahome)
                        .append(File.separator)
                        .append("logs")
                        .append(File.separator)
                        .append("log.txt").toString()));
                // The inner finally closes the raw stream even if the writer's write or close
                // throws. Closing the writer first also closes that stream, and a second close of
                // a FileOutputStream has no effect.
                try {
                Writer writer = new BufferedWriter(new OutputStreamWriter(
                        out, "UTF-8"));
                writer.write(_saved_logtxt.toString());
                writer.flush();
                writer.close();
                } finally {
                    out.close();
                }
            } catch (IOException ioe) {
            }
    }

    private String _beahome;
    private StringBuffer _saved_logtxt;
    private Log _log;
}
