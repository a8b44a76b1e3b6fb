/*
 * Runs the OCM configuration step as a console task with a progress bar. execute substitutes the
 * argument and executable-location properties, reads the stored security-update credentials, then
 * verifies them and configures, all through OCMInstallHelper. The bar is incremented by 20 before
 * the work and by 100 after it, and the task moves on with goNext whether the work succeeded, was
 * skipped or threw. doAfter restores the titles cleared in execute and re-enables input.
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
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;

public class OCMConfigConsoleTask extends AbstractConsoleTask implements OCMConfigConsoleTaskProperties {
	private String _args;
	private String _execLoc;
	
	private ConsolePanel _taskPanel; 
	private ConsoleLabel _progressLabel;
	
	boolean _doneInstall = false;
	private ConsoleProgressBar _progressBar;
	
	private String _panelTitleLeft = "";
	private String _panelTitleCenter = "";
	private String _panelTitleRight = "";
	
    private boolean _suspension = false;

    private Log _log = LogFactory.getLog(OCMConfigConsoleTask.class);

	public void setArgs(String args) { _args = args; }
	public void setExecLoc(String execLoc) { _execLoc = execLoc; }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        
        return true;
    }
    
	public ConsolePanel setupUI(ConsolePanel panel) {
        _proxy.enableInput(false);

		// Reuses the panel passed in and empties it, rather than building a new one.
		_taskPanel = panel;
		_taskPanel.removeAll();
		
	    _progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace,"ocm.config.console.progress.message")+"\n\n");
	    _taskPanel.add(_progressLabel);
	    
	    _progressBar = new ConsoleProgressBar(0);
	    _taskPanel.add(_progressBar);
	    
		//	    setting navigation defaults
	    _proxy.setNextButtonText(_proxy.getI18nString(_namespace,"common.button.next.text"));
	    _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace,"common.button.previous.text"));
	    _proxy.enableNext(true);
	    _proxy.enablePrevious(false);

		return _taskPanel;
	}

	/**
	 * Always allows moving on, whatever the state of the work.
	 */
	public boolean okNext() {
		_okNext = true;
		return true;
	}	

	public int execute() {
	    _proxy.enableNext(true);
	    _proxy.enablePrevious(false);
	    
		// hide progress text, enable progress bar
	    _progressLabel.setEnabled(false);
		_progressLabel.setVisible(false);

		// remember old title text, then clear the title
		_panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
		_panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
		_panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
		_proxy.clearTitle();

		_progressBar.setUpdateDisplayMode(true);
        _progressBar.increment(20);
        _proxy.refresh();
        
        // The substituted text overwrites the fields, so a later run starts from the already
        // substituted values.
        _args = _iProxy.substitute(_namespace,_args);
        _execLoc = _iProxy.substitute(_namespace,_execLoc);
        
        _log.debug("_namespace: " + _namespace);
    	try {
            String email = (String) _iProxy.retrieveObject
            						(_namespace, "OracleSecurityUpdate.email");
            String password = (String) _iProxy.retrieveObject
            						(_namespace, "OracleSecurityUpdate.password");
           	Boolean isProxy = (Boolean) _iProxy.retrieveObject
			(_namespace, "OracleSecurityUpdate.security.is.proxy");
           	Boolean ignoreConnection = (Boolean) _iProxy.retrieveObject
			(_namespace, "OracleSecurityUpdate.ignore.connection");
           
           	// Without the proxy flag, the credentials are only logged, with the password masked,
           	// and both verification and configuration are skipped.
           	if (isProxy == null) {
    	    	_log.warn("email: " + email);
    	    	_log.warn("password: " + (password == null ? "null" : "********"));
    	    	_log.warn("isProxy: " + isProxy);
           	} else {
				// A missing ignore-connection flag counts as false; configure runs only if this
				// call returns without throwing.
				OCMInstallHelper.verifyOCMCredentials(_iProxy,
													  _namespace,
													  email,
													  password,
													  isProxy.booleanValue(),
													  true,
													  ignoreConnection == null ? false : ignoreConnection.booleanValue()
													  );        	
		
				OCMInstallHelper.configure(_namespace,
										   _iProxy,
										   _args,
										   _execLoc
										   );											 
           	}
		}
		catch (Throwable t) {
			// Any Throwable is logged, and the task still fills the bar and goes next.
			_log.error("Unexpected Exception: ",t);
		}
		
	    _progressBar.increment(100);
	    _proxy.refresh();
	    _proxy.enableNext(true);
   		return goNext();	
	}	

	public String doAfter() {
		_proxy.setTitle(ThreePartTitle.LEFT,_panelTitleLeft);
		_proxy.setTitle(ThreePartTitle.RIGHT,_panelTitleRight);
		_proxy.setTitle(ThreePartTitle.CENTER,_panelTitleCenter);
		_proxy.enableInput(true);
		return "";
	}

	public void suspend() {
		_suspension = true;
	}

	public void resume() {
		_suspension = false;
	}

}
