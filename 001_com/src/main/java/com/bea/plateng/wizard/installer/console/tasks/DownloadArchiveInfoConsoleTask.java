/*
 * Asks a version server for download details of the required files, showing a status label and
 * progress bar in the console. setupUI builds the panel and disables input. execute reads the file
 * list and server URL from the object store, has ModulesDownloadHelper split the files into media,
 * module, legacy and JDK groups, and posts each non-empty group in that order, stopping at the
 * first failure. Each success parses the reply and advances the bar; after the last one the task
 * shows success and goes next, while a failure shows a message and goes back. doAfter restores the
 * title that execute clears.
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
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class DownloadArchiveInfoConsoleTask extends AbstractConsoleTask
    implements DownloadArchiveInfoConsoleTaskProperties
{
	private Log _log = LogFactory.getLog(DownloadArchiveInfoConsoleTask.class);
	
	private ConsoleLabel       _progressLabel;
	private ConsoleProgressBar _progressBar = null;
	
	/**
	 * Saved in doBefore because execute clears the title; doAfter puts these parts back.
	 */
	private String _panelTitleLeft   = "";
	private String _panelTitleCenter = "";
	private String _panelTitleRight  = "";

	/**
	 * Object-store key of the required files List; it stays empty unless setRequiredFilesKey is
	 * called before execute.
	 */
	private String _reqKey = "";
	/**
	 * Count of all required files, used as the denominator for the progress percent.
	 */
	private int _totalSize                = 0;
	/**
	 * Number of required files in the groups requested so far.
	 */
	private int _doneSize                 = 0;
	/**
	 * Last percent given to the bar, so each update adds only the difference.
	 */
	private float _previousPercent        = 0;
	public void setRequiredFilesKey(String key) {
		_reqKey = key;
	}

	public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		
		_panelTitleLeft   = _proxy.getTitle(ThreePartTitle.LEFT);
		_panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
		_panelTitleRight  = _proxy.getTitle(ThreePartTitle.RIGHT);
		return true;
	}

	public ConsolePanel setupUI(ConsolePanel panel)
	{
		_proxy.enableInput(false);
		// The panel passed in is not used; a new one is built each time.
		panel = new ConsolePanel();
		
		_progressLabel = new ConsoleLabel("\n"+_proxy.getI18nString(_namespace, "DownloadArchiveInfoConsoleTask.label.status.text.contactingBEA")+"\n\n");
		panel.add(_progressLabel);
		
       	_progressBar = new ConsoleProgressBar(0);
       	_previousPercent = 0;
       	panel.add(_progressBar);

       	return panel;
	}

	public int execute()
	{
		// The contacting message is hidden once the requests start.
		_progressLabel.setEnabled(false);
		_progressLabel.setVisible(false);
		
		_progressBar.setUpdateDisplayMode(true);
		_proxy.clearTitle();

		List reqFiles = (List) _proxy.retrieveObject(_namespace, _reqKey);
		_totalSize = reqFiles.size();
		_doneSize = 0;
		
		// A malformed URL logs a fatal error, exits the wizard with -1 and returns 0.
		String versionsUrl = (String) _proxy.retrieveObject(_namespace, "installer.version.server.url");
		String buildid = _iProxy.getString(_namespace, "installer.build");
		URL beaURL;
		try {
		    beaURL = new URL(versionsUrl);
		} catch (MalformedURLException mfux) {
		    _log.fatal("Bad URL: " + versionsUrl);
		    goExit("Illegal URL: " + versionsUrl, -1, false);
		    return 0;
		}		
		
		ModulesDownloadHelper.MediaRequestData requestData
                           = ModulesDownloadHelper.getMediaRequestData(reqFiles, buildid);

		// 2 means the request succeeded; anything else is returned as is
		int result;
		// Each group that has artifacts gets its own request, and any result other than 2 is
		// returned at once.
		if (requestData.hasMediaArtifacts () ) {
			result = makeServerRequest(beaURL, requestData.getMediaArtifacts (), requestData.getMediaRequestData ());
			if (result != 2 )
				return result;
		}
		
		if (requestData.hasModuleArtifacts () ) {
			result = makeServerRequest(beaURL, requestData.getModuleArtifacts (), requestData.getModuleRequestData ());
			if (result != 2 )
				return result;
		}
		
		if (requestData.hasLegacyArtifacts () ) {
			result = makeServerRequest(beaURL, requestData.getLegacyArtifacts (), requestData.getLegacyRequestData ());
			if (result != 2 )
				return result;                			
		}
		
		 if (requestData.hasJdkArtifacts ()) {			
			result = makeServerRequest(beaURL, requestData.getJdkArtifacts (), requestData.getJdkRequestData ());
			if (result != 2 )
				return result;                            
         }

		// All requests succeeded, so the bar is replaced by the success message.
		_progressLabel.setText("\n\n"+_proxy.getI18nString(_namespace, "DownloadArchiveInfoConsoleTask.label.status.text.success"));
		_progressLabel.setEnabled(true);
		_progressLabel.setVisible(true);
		_progressBar.setVisible(false);
		_progressBar.setEnabled(false);
		
		_proxy.refresh();
		
		// Set before goNext so the move to the next step is allowed.
		_okNext = true;
		_proxy.enableInput(true);
		return goNext();
	}

	/**
	 * Returns 2 on success, or 1 after showing an error and moving back a step.
	 */
	private int makeServerRequest(URL beaURL, Map reqFiles, String requestData)
	{
		String response;
		_log.debug("Download file info request url: " + beaURL + " data:" + requestData);
		try {
		    // An IOException means no reply: the task shows the no-response text, allows going
		    // back and calls goPrevious.
		    response = ModulesDownloadHelper.getHttpResponse(beaURL, requestData, _namespace);
		} catch (IOException iox) {			
		    _log.error("Unable to get response.", iox);
		    _progressLabel.setText("\n\n"+_proxy.getI18nString(_namespace, "DownloadArchiveInfoConsoleTask.label.status.text.noresponse"));
		    _progressLabel.setVisible(true);
		    _progressLabel.setEnabled(true);
		    _proxy.refresh();

		    _okPrev = true;
		    _proxy.enableInput(true);
		    goPrevious();
		    return 1;
		}

		// indexOf finds the first of each tag.
		int start    = response.indexOf("<downloads>");
		int end      = response.indexOf("</downloads>");
		// Tags that are missing or out of order are a bad response, as is a list the update rejects.
		    // 11 is the length of "<downloads>", so only the text between the tags is passed on.
		    boolean success = start != -1 && end != -1 && end > start
		        && ModulesDownloadHelper.updateDownloadFiles(reqFiles, response.substring(11+start, end));
		    if (!success) {			
			_progressLabel.setText("\n\n"+_proxy.getI18nString(_namespace, "DownloadArchiveInfoConsoleTask.label.status.text.badresponse"));
			_progressLabel.setVisible(true);
			_progressLabel.setEnabled(true);
			_proxy.refresh();

			_okPrev = true;
			_proxy.enableInput(true);
			goPrevious();
			return 1;
		    }
		
    	// Half of the share of all required files in the groups requested so far, as a percent:
    	// 3 files out of 12 gives round(12.5) = 13.
    	_doneSize += reqFiles.size();
    	long currentPercent = Math.round(((double) _doneSize / (double) _totalSize) * 100 / 2);
		// The bar moves only by whole steps: going from 13 to 25 adds 12, and when the rounded gap
		// is below 1, _previousPercent is kept so small gains add up.
		int newValue = Math.round(currentPercent - _previousPercent); 
		if(newValue >= 1)
		{
			_progressBar.increment( newValue );
			_previousPercent = currentPercent;
			
			_proxy.refresh();
		}

		return 2;
	}

	/**
	 * Puts back the titles saved in doBefore and turns input on again; the empty string is the
	 * result passed back.
	 */
	public String doAfter()
	{
		if (_log.isDebugEnabled())
		   _log.debug(this.getClass()+".doAfter()");
	
		_proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft  );
		_proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
		_proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight );
		
        _proxy.enableInput(true);
		
		return "";
	}
}
