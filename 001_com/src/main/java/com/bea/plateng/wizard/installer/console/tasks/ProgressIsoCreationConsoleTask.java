/*
 * Creates an ISO image by calling IsoCreationHelper.createIso on the calling thread, while a
 * background Runnable checks the growing output file every five seconds and advances a console
 * progress bar. doBefore holds Next back. setupUI disables input and adds the label and bar.
 * execute saves and clears the panel titles, starts the checker, runs the creation and then sets
 * the done flag that okNext reports. doAfter puts the titles back and turns input on again. If
 * creation throws, the wizard exits through goExit with status -1 and the done flag stays false.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.helpers.IsoCreationHelper;

import java.io.File;

/**
 * Progress Console Task performs a create ISO Image Operation.
 */
public class ProgressIsoCreationConsoleTask extends AbstractConsoleTask
        implements ProgressIsoCreationConsoleTaskProperties {
    private Log _log = LogFactory.getLog(ProgressIsoCreationConsoleTask.class);
    /**
     * Handed to createIso as given, with no substitution here.
     */
    private String _isoJarRawPath;
    /**
     * These three titles are read in execute and written back in doAfter.
     */
    private String _panelTitleLeft = "";
    private String _panelTitleCenter = "";
    private String _panelTitleRight = "";
    private ConsoleLabel   _progressLabel;
    /**
     * Set only after createIso returns without an exception; okNext reports it to the wizard.
     */
    boolean _doneInstall = false;
    private String _product;
	private ConsoleProgressBar _progressBar;

    public ProgressIsoCreationConsoleTask() {
        super();
    }

    public void setISOJarPath(String ISOJarPath) {
        _isoJarRawPath = ISOJarPath;
    }

    @Override
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        // Next stays refused until execute has finished the image.
        _okNext = false;
        _okPrev = true;

        return true;
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
        // Input stays off for the whole operation and is turned back on in doAfter.
        _proxy.enableInput(false);
        panel.removeAll();

        _progressLabel = new ConsoleLabel(_proxy.subI18nString(_namespace, "ProgressIsoCreationConsoleTask.label.progress.text.creatingIso") + "\n\n");
 		panel.add(_progressLabel);

		// The bar starts at zero. The background checker grows it, and execute adds 100 once
		// creation finishes.
		_progressBar = new ConsoleProgressBar(0);
		panel.add(_progressBar);

        _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
        _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));

        _proxy.enableNext(true);
        _proxy.enablePrevious(false);

        return panel;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.AbstractConsoleTask#okNext()
     */
    @Override
    public boolean okNext() {
        // Returns the done flag, and once it is true it also sets _okNext so later checks agree.
        if (_doneInstall)
            _okNext = true;
        return _doneInstall;
    }
    
    public int execute() {
        _proxy.enableNext(true);
        _proxy.enablePrevious(false);
        // The "creating" label is hidden as soon as the work starts.
        _progressLabel.setEnabled(false);
        _progressLabel.setVisible(false);

        // save the panel titles and clear them while the progress bar is shown
        _panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
        _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
        _panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
        _proxy.clearTitle();

		_progressBar.setUpdateDisplayMode(true);

        long totalDistSize = 400000000;
        _log.debug ("The VirtualLength="+totalDistSize);
        
        // The checker is started before createIso so that it runs while that call blocks. Its loop
        // stops only when the helper reports creation done.
        progressConsoleUpdater updater = new progressConsoleUpdater();
		new Thread(updater).start();
        
        try {

			// Blocks until the image has been written or an exception is thrown.
			IsoCreationHelper.createIso(_iProxy, _namespace, _isoJarRawPath, _product);

        } catch (Exception e) {

            _log.error("ISO creation failed", e);
            // On any exception the wizard exits with the error, as the GUI task does.
            goExit("Problem creating ISO image.", -1, false);
            // Returns without setting _doneInstall, so okNext keeps refusing Next.
            return 0;

        }
        _doneInstall = true;
		// The final jump is applied after creation returns, whatever the checker had reached.
		_progressBar.increment(100);
		_proxy.refresh();
		
	    _proxy.enableNext(true);
        // Moves on only after the done flag and the final refresh.
        return goNext();
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.console.tasks.AbstractConsoleTask#doAfter()
     */
    @Override
    public String doAfter() {
        // restore the saved panel titles
        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        // Written back in the same order they were saved in execute.
        _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
        // Undoes the input lock that setupUI set.
        _proxy.enableInput(true);
        return "";
    }

    /**
     * This thread checks after every 5 secs and updates the progress bar dynamically.
     *
     */
    private class progressConsoleUpdater implements Runnable {
        
        /**
         * The previous percent is local, so each run of the checker starts counting from zero.
         */
        public void run(){
            float _previousPercent = 0;  
            while(!(IsoCreationHelper.isCreationDone())) {

                try {
					// An interrupt only cuts the current wait short; the loop goes on until the
					// helper reports done.
					Thread.sleep(5000);
                }
                catch (InterruptedException ie){}
                 
				File isoFile = IsoCreationHelper.getWLSVE_ISO_File();
                // The file may not exist yet early in creation, so the bar moves only once a real
                // file is found.
                if (isoFile != null && isoFile.isFile() ) {
                    //update the meter
                   long writtenLen = isoFile.length();
                   float f = writtenLen;
                   // The written length is scaled against 400000000 and halved. For example,
                   // 200000000 bytes gives (0.5 × 100) / 2 = 25.
                   float _currentpercent = ((f / 400000000)*100)/2;
                   // Only gains that round to at least 1 are applied. For example, going from 10
                   // to 11.6 adds round(1.6) = 2, and the baseline becomes 11.6, not 12.
                   int newValue = Math.round(_currentpercent - _previousPercent);
                   if (newValue >=1 ){
                       _progressBar.increment(newValue);
                       _previousPercent = _currentpercent;
                       _proxy.refresh();
                   }
                }
            }
        }
     }

	/**
	 * Passed to createIso together with the ISO jar path.
	 */
	public void setProduct(String product) {
		_product = product;
	}

}
