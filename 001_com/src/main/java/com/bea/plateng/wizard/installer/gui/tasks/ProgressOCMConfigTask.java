package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * This is the task which will configure the 
 * OCM portion
 *
 */
public class ProgressOCMConfigTask extends AbstractGUITask
									implements ProgressOCMConfigTaskProperties, ActionListener
{
	private Log _log = LogFactory.getLog(ProgressOCMConfigTask.class);
	
	private ProgressPanel _progPanel;
	
	/**
	 * The progress shown is time-based, not real. The bar fills over 60000 ms in 3000 ms ticks,
	 * which is 5% per tick.
	 */
	public final int _totalTime = 60000;
	public int _currentTime = 0;
	public final int _updateInterval = 3000;
	
	private String _args;
	private String _execLoc;
	
	private Timer _timer = null;
	private volatile boolean _isComplete = false;
	private int _increment = 3000; 
	
	public void setArgs(String args) 
	{
	    this._args = args;
    }
    
    public void setExecLoc(String execLoc)
    {
	    this._execLoc = execLoc;
    }
    
    public JPanel setupUI(JPanel panel)
	{
		if(panel != null && panel instanceof ProgressPanel)
			_progPanel = (ProgressPanel)panel;
		else	
		{
			_log.fatal("ProgressPanel not on display!");
			// Whenever i can't display progress on UI, just fail fast
			this.goExit("Problem with installer panel.", -1, false);
		}
		
		_progPanel.nextTask();
		
		return _progPanel;
	}
    
    public boolean doBefore(IControllerProxy proxy)
	{
		super.doBefore(proxy);
		return true;
	}
    
    public int execute()
    {
        //OracleSecurityUpdate.email
        final String email;
        
        //OracleSecurityUpdate.password
        final String password;
        
        //OracleSecurityUpdate.security.is.proxy
        final Boolean isProxy;
        
        //indicate to not connect to ocm security server even if user wants to
        final Boolean ignoreConnection;
        
        //reset to the first increment then do the command lines
        _currentTime = _increment;
		
		_progPanel.setLabelText(_proxy.getI18nString(_namespace,
				"ProgressOCMConfigTask.label.progress.text.ocmconfig"));
		_args = _iProxy.substitute(_namespace, _args);
		_execLoc = _iProxy.substitute(_namespace, _execLoc);
		   
       _log.debug("_namespace: " + _namespace);
       
       //pull from the object store
        email = (String)_iProxy.retrieveObject(_namespace, "OracleSecurityUpdate.email");
        
        //pull from the object store
        password = (String)_iProxy.retrieveObject(_namespace, "OracleSecurityUpdate.password");
        
        //pull from the object store
        isProxy = (Boolean)_iProxy.retrieveObject(_namespace, "OracleSecurityUpdate.security.is.proxy");
        
        //pull from the object store
        ignoreConnection = (Boolean)_iProxy.retrieveObject(_namespace, "OracleSecurityUpdate.ignore.connection");
        
        // If the proxy flag is absent from the object store, the whole step is skipped.
        if(isProxy == null) 
        {
            _log.warn("email: " + email);
            _log.warn("isProxy: " + isProxy);
            if(_progPanel.isLast())	// Designed to be last panel to display
			{
				_progPanel.taskDone();
			}
			_okNext = true;
			return this.goNext();	
        }
        
       
        // A length of 100 lets updateLength take a percentage directly.
        _progPanel.setVirtualLength(100);
        
        _timer = new Timer(3000, this);
        
        // configure runs only if verifyOCMCredentials returns without throwing. Any Throwable
        // still sets _isComplete, so the timer always moves the wizard on.
        Runnable ocmRunnableThread = new Runnable() {
            public void run() {
                try
                {
                    
                    //verify the credentials then it should go to configure
                    OCMInstallHelper.verifyOCMCredentials(_iProxy, _namespace, email, password, isProxy, true, ignoreConnection == null? false : ignoreConnection.booleanValue());
                    //let verify throw the exceptions for us, on successful continue
                    OCMInstallHelper.configure(_namespace, _iProxy, _args, _execLoc);
                    
                    _isComplete = true;
                } catch (Throwable t)
                { 
                    
                    _isComplete = true;
                    _log.warn("Unexpected Exception caught: ", t);                        
                }
            }
        };
        new Thread(ocmRunnableThread).start();
        _timer.start();
		// Returns at once. Navigation happens later from actionPerformed on the Swing timer
		// thread.
		return 0;
        
    }   
    
    /**
     * Next is always allowed, whatever the outcome of configuration.
     */
    public boolean okNext()
	{
		_okNext = true;	// Always go next
		return true;
	}
    
    public String doAfter()
	{
	    // Detaching the listener stops later ticks from moving the bar or navigating again.
	    if(_timer!=null)
	        _timer.removeActionListener(this);
	    
		return "";
	}

	public void actionPerformed(ActionEvent ae)
	{
	    _log.debug("_currentTime: " + _currentTime);
	    //update the progress by the percent increased!
	    int inc = (int)(100.00F*((float)_currentTime/(float)_totalTime));
	    _progPanel.updateLength(inc);
	    _currentTime += _increment; //amount increased each time
	    
	    if(_currentTime > _totalTime)
	        _currentTime = _totalTime;
	    
	    //if complete, move on to the next one
	    if(this._isComplete)
	    {
	        _progPanel.updateLength(100);
	        _timer.stop();
	        
	    	if(_progPanel.isLast()) // Designed to be last panel to display
			{
				_progPanel.taskDone();
			}
	
			_okNext = true;
			goNext();
	    }
	}
    
}
