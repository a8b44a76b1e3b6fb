/*
 * Records the outcome of a download in a map supplied by the caller, and wakes any thread waiting
 * on that map. The constructor reads "-mode" to decide on console output and presets
 * "download.result" to FAILED. downloadComplete sets SUCCESS, while downloadFailed and
 * downloadCanceled set FAILED. Each of these three then prints and logs a message and calls
 * notifyAll on the same map, so a caller blocked in wait on it can read the result. The other
 * callbacks only log the event at debug level.
 */
package com.bea.plateng.patch.appboot;

import com.bea.plateng.common.net.DownloadEvent;
import com.bea.plateng.common.net.DownloadListener;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

public class BootStrapDownloadListener implements DownloadListener{

	public static final Log s_logger =  LogFactory.getLog(BootStrapDownloadListener.class);
	private Map<String,String> _config = new HashMap<String,String>();
	
	private boolean _silent = false;
	private String _msg = "";
	
	public BootStrapDownloadListener(Map<String,String> config){
		_config = config;
		String mode = _config.get("-mode");
		// A missing "-mode" entry means not silent; "silent" in any letter case, such as "SILENT",
		// turns off console output.
		_silent = mode == null ? false:mode.equalsIgnoreCase("silent");
		_config.put("download.result","FAILED");
	}
	public void dataTransfer(DownloadEvent event) {
		s_logger.debug(event.toString());
	}

	public void downloadInit(DownloadEvent event) {
		s_logger.debug(event.toString());
	}

	public void downloadBegun(DownloadEvent event)
	{
		s_logger.debug(event.toString());
	}
	
	public void downloadComplete(DownloadEvent event) {
		_config.put("download.result","SUCCESS");
		_msg = "Downloads have completed."; 
		if(!_silent)
			System.out.println(_msg);
		s_logger.info(_msg);
		s_logger.debug(event.toString());
		// notifyAll must hold the map's monitor, or it throws IllegalMonitorStateException.
		synchronized(_config){
			_config.notifyAll();
		}
	}

	public void downloadPaused(DownloadEvent event) 
	{
		s_logger.debug(event.toString());
	}

	public void downloadResumed(DownloadEvent event)
	{
		s_logger.debug(event.toString());
	}

	public void downloadFailed(DownloadEvent event)
	{
		_msg = "Downloads have failed." ; 
		_config.put("download.result","FAILED");
		if(!_silent)
			System.out.println(_msg);
		s_logger.info(_msg);
		s_logger.debug(event.toString());
		synchronized(_config){
			_config.notifyAll();
		}
	}

	public void downloadCanceled(DownloadEvent event)
	{
    	_msg = "Downloads have been canceled.";
    	_config.put("download.result","FAILED");
		if(!_silent)
			System.out.println(_msg);
		s_logger.info(_msg);
    	s_logger.debug(event.toString());
		synchronized(_config){
			_config.notifyAll();
		}		
	}
	
}
