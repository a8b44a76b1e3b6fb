/*
 * Shows the progress of building an ISO image on a ProgressPanel. execute sets a fixed estimated
 * size as the bar's length and starts a background poller. It then calls
 * IsoCreationHelper.createIso on the calling thread. Every 5 seconds the poller reports the
 * current byte size of the ISO file, until the helper reports that creation is done. A failure
 * exits the installer with -1; success goes through skip, which advances the wizard.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.io.File;

import javax.swing.JPanel;

/**
 * Task to display progress of ISO creation
 * 
 */
public class ProgressIsoCreationTask extends AbstractGUITask implements ProgressIsoCreationTaskProperties {

    private Log _log = LogFactory.getLog(ProgressIsoCreationTask.class);

    private ProgressPanel _progPanel;

    private String _isoJarRawPath;

    private String _product;

    public void setISOJarPath(String ISOJarPath) {
        this._isoJarRawPath = ISOJarPath;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // Forward navigation is not allowed until the task is finished
        _okNext = false;
        _okPrev = true;
        return true;
    }

    public JPanel setupUI(JPanel panel) {
        if (panel != null && panel instanceof ProgressPanel)
            _progPanel = (ProgressPanel) panel;
        else {
            _log.fatal("ProgressPanel not on display!");
            // Whenever i can't display progress on UI, just fail fast
            this.goExit("Problem with installer panel.", -1, false);
        }

        _progPanel.nextTask();

        return _progPanel;
    }

    /**
     * Only the last task on the panel marks it done and enables Next, but every path sets _okNext
     * so that goNext is allowed.
     */
    private int skip() {
        if (_progPanel.isLast()) {
            _progPanel.taskDone();
            _proxy.enableNext(true);
        }
        _okNext = true;
        return this.goNext();
    }

    public int execute() {
        // Estimated length of the ISO image, used for the progress bar
        long estimatedLength = 400000000;
        _log.debug("The VirtualLength=" + estimatedLength);
        // 400000000 fits in an int, so the cast keeps the value; a 200000000-byte ISO file then
        // shows the bar half full.
        this._progPanel.setVirtualLength((int) estimatedLength);

        _progPanel.setLabelText(_iProxy.getI18nString(_namespace, "ProgressIsoCreationTask.label.progress.text.creatingIso"));

        // The poller needs its own thread because createIso blocks this one until the image is
        // written.
        progressUpdater updater = new progressUpdater();
        Thread t = new Thread(updater);
        t.start();
        try {
            IsoCreationHelper.createIso(_iProxy, _namespace, _isoJarRawPath, _product);
        } catch (Exception e) {
            // A failure is logged and ends the installer with -1, as the other progress tasks do.
            _log.fatal("ISO creation failed: " + e);
            this.goExit("Problem creating ISO image.", -1, false);
            // Returns 0 after goExit rather than advancing through skip.
            return 0;
        }

        return this.skip();
    }

    private class progressUpdater implements Runnable {
        public void run() {
            // Wait till this task is done
            while (!IsoCreationHelper.isCreationDone()) {
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException ie) {
                    // ignored
                }

                File isoFile = IsoCreationHelper.getWLSVE_ISO_File();
                // The ISO file may not exist yet in early passes, so a null or non-file result
                // skips that update.
                if (isoFile != null && isoFile.isFile()) {
                    long writtenLen = isoFile.length();
                    _progPanel.updateLength((int) writtenLen);
                }
            }
        }
    }

    public void setProduct(String product) {
        this._product = product;
    }
}
