/*
 * Installs the JDKs listed for this namespace as a console wizard step by inflating their zip
 * archives from the cache directory into each JDK's java home. doBefore fills _jdkList and returns
 * false when the list is empty or every JDK is already installed. setupUI builds the label and
 * progress bar that execute later uses, so both must run before execute. execute sizes all
 * archives first, then inflates them JDK by JDK, recording each home under the cleanup key and in
 * InstallInfoManager, and finally sets _doneInstall so okNext lets the wizard move on. suspend and
 * resume flip a volatile flag that execute polls between archives.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TwoJdksConsoleTask extends AbstractConsoleTask implements TwoJdksConsoleTaskProperties {
    // List of JVMs to copy from a cache directory into a destination directory.
    private ArrayList _jdkList = null;

    // The directory containing JDK archives to copy
    private String _cacheDir = null;

    // Progress bar bookkeeping
    private long _tasklength = 0;
    /**
     * Bytes inflated so far from the archive being unpacked; _totalSize holds the sum for archives
     * already finished, and their sum over _tasklength drives the bar.
     */
    private long _current = 0;
    private long _totalSize;
    /**
     * Percent already pushed to the bar, so UpdateProgressBar adds only the difference in whole
     * steps.
     */
    private float _previousPercent = 0;
    private float _currentpercent = 0;
    private ConsolePanel _taskPanel;
    private ConsoleLabel _progressLabel;
    /**
     * Set only at the end of execute; okNext reports it.
     */
    boolean _doneInstall = false;
    private ConsoleProgressBar _progressBar;

    // If true, this task is performing an uninstall.
    private boolean _uninstall = false;

    // For use in updating the InstallInfo with the path of an installed JVM
    private String _subcomp = null;
    private String _comp = null;

    private String _panelTitleLeft = "";
    private String _panelTitleCenter = "";
    private String _panelTitleRight = "";

    /**
     * volatile so a change made by suspend or resume from another thread is seen by the polling
     * loop in holdForSuspension.
     */
    private volatile boolean _suspension = false;
    private Log _log = LogFactory.getLog(TwoJdksConsoleTask.class);
    /**
     * Key whose stored value is a comma-separated list of JDK homes created by this task; null
     * turns that bookkeeping off.
     */
    private String _cleanupKey = null;

    public void setComponent(String comp) {
        _comp = comp;
    }

    public void setSubComponent(String subcomp) {
        _subcomp = subcomp;
    }

    public void setUninstall(String uninstall) {
        // Any value other than "true", in any case, gives false; a null argument throws
        // NullPointerException.
        _uninstall = uninstall.equalsIgnoreCase("true");
    }

    public void setCleanupKey(String key) {
        _cleanupKey = key;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        // _jdkList is filled here and read by execute, which iterates it without a null check.
        _jdkList = JVMInstallHelper.getJVMs(_proxy,_namespace);
        if ((_jdkList == null) || (_jdkList.size() == 0)) {
            _log.debug("JVMInstallHelper returns empty JVM List!");
            return false;
        }
        boolean cont  = false;
        // One JDK not yet installed is enough to run the task.
        for (int i=0; i<_jdkList.size(); i++) {
            JvmTarget jdk = (JvmTarget)_jdkList.get(i);
            if (! jdk.isInstalled()) {
                cont = true;
            }
        }
        if (! cont) {
            _log.debug("All jdks are currently installed, skip this task!");
            return false;
        }

        _cacheDir = FileDefinitionHelper.getCacheDir(_namespace);
        return true;
    }
    
    public ConsolePanel setupUI(ConsolePanel panel)
    {
    	// Input stays off until doAfter turns it back on.
    	_proxy.enableInput(false);
    	this._taskPanel = panel;
    	this._taskPanel.removeAll();
    	_progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace,"InstallJdkConsoleTask.message.text.copyingjdk") + "\n\n");
    	_taskPanel.add(_progressLabel);
    	// The bar starts at 0; UpdateProgressBar can raise it by about 50 and execute ends with an
    	// increment of 100.
    	_progressBar= new ConsoleProgressBar(0);
        _taskPanel.add(_progressBar);  
    	
    	_proxy.setNextButtonText(_proxy.getI18nString(_namespace,"common.button.next.text"));
        _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace,"common.button.previous.text"));
    	_proxy.enableNext(true);
    	_proxy.enablePrevious(false);
    	return _taskPanel;
    }
    
    public boolean okNext()
    {
    	// _okNext is only ever set to true here, once the install has finished.
    	if(_doneInstall)
    		_okNext = true;
    	return _doneInstall;
    }

    public int execute() {
        _proxy.enableNext(true);
        _proxy.enablePrevious(false);
        //hide the progress label and disable it
        _progressLabel.setEnabled(false);
        _progressLabel.setVisible(false);
        
        // Save panel title
    	_panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
    	_panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
    	_panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
        // The three title parts saved above are put back by doAfter.
        _proxy.clearTitle();   //clear the default title
        _progressBar.setUpdateDisplayMode(true);

        JvmTarget jdk = null;
        String javaHome = null;
        String installedJdks = null;
        // When a cleanup key is set, the list already stored under it is loaded and trimmed, with
        // null treated as empty, so new homes are appended to it.
        if (_cleanupKey != null)
        {
        	installedJdks = _proxy.getString(_namespace, _cleanupKey );
        	if(installedJdks == null)
        	{
        		installedJdks = "";
        	}
        	else
        	{
        		installedJdks = installedJdks.trim();
        	}
        }
        _tasklength = 0;
        Map zipFileMap = new HashMap();		// for keeping track of all the JDK zips
        //loop through the JDKlist once to figure out the total length of this task.
        for (int i=0; i<_jdkList.size(); i++) {
        	//jdk is already installed , do nothing
            jdk = (JvmTarget)_jdkList.get(i);
            if (jdk.isInstalled()) {
            	continue;
            }
			// Each archive is looked for in the cache directory first, then in the jdks
			// subdirectory inside it; one found in neither is logged and skipped, so it adds
			// nothing to _tasklength.
			Iterator it = jdk.getArchives().iterator();
			while(it.hasNext()){
				String filename = ((Archive) it.next()).getName();
				File file = new File(_cacheDir, filename);
				if(!file.exists()){
					_log.warn("JDK archive " + file.getPath() + " did not exist, trying jdks directory...");
					file = new File(_cacheDir, InstallArtifactHelper.getInstallJdksDir() +
							File.separator + filename);
				}
				if(file.exists()){
					try {
						// The anonymous subclass hooks onInflate, so while inflate runs in the
						// second loop each segment copies _currInflateSize into _current and
						// redraws the bar.
						JNIUtil.ZipFile z = new JNIUtil.ZipFile(file.getPath()) {
							protected void onInflate(long segSize) {
								super.onInflate(segSize);
								_current=_currInflateSize;
								UpdateProgressBar();
							}
						};			

						// _tasklength becomes the sum of the inflated sizes of every archive
						// found, the denominator used by UpdateProgressBar.
						_tasklength += z.getInflateSize();

						// keep track of all the zip files for each JDK
						List zips = (List) zipFileMap.get(jdk);
						// Zips are grouped per JDK so the second loop inflates only that JDK's
						// archives into its home.
						if (zips == null) {
							zips = new ArrayList();
							zipFileMap.put(jdk, zips);
						}			
						zips.add(z);						
					}
					catch (FileNotFoundException fnfe){
						_log.error("JDK archive missing: " + filename, fnfe);
					}
				}
				else{
					_log.error("JDK archive " + file.getPath() + " did not exist!");
				}

			}			
        }
        
        // guard against the case where all the files are missing so we don't get a divide by zero
        if (_tasklength==0) {
            // With nothing to inflate, _totalSize 100 over _tasklength 100 gives (100/100)*100/2 =
            // 50, so this call moves the bar 50 steps at once.
            _tasklength=100;
            _current=0;
            _totalSize=100;            
            UpdateProgressBar();
        }
          
        for (int i=0; i<_jdkList.size(); i++) {
        	//jdk is already installed , do nothing
            jdk = (JvmTarget)_jdkList.get(i);
            if (jdk.isInstalled()) {
            	continue;
            }
            
            javaHome = jdk.getJavaHome();
            if(_log.isDebugEnabled())
                _log.debug(this.getClass().getName() + " Installing JDK arhives to " + javaHome);
			File javaHomeFile = new File(javaHome);
			if(!javaHomeFile.exists())
			{
				// mkdirs also creates missing parent directories; its boolean result is not
				// checked.
				javaHomeFile.mkdirs();
			}
			// The home is appended and the whole list stored before its archives are inflated, so
			// the stored list already names a home whose files are being written. Example: stored
			// "a" plus home "b" gives "a,b".
			if(_cleanupKey != null)
			{
				//add the jdk folder into the cleanup list
				if(installedJdks.length() == 0)
				{
					installedJdks = javaHome;
				}
				else
				{
					installedJdks = installedJdks + "," + javaHome;
				}
				_proxy.storeObject(_namespace, _cleanupKey, installedJdks);
			}
			// Blocks here, and again after each archive, while the task is suspended.
			holdForSuspension();
			// uncompress the zip files 				
			List zips = (List) zipFileMap.get(jdk);
			if (zips != null) {																									
				Iterator it = zips.iterator();
				while(it.hasNext()){
					JNIUtil.ZipFile z = (JNIUtil.ZipFile) it.next();					
						z.inflate(javaHome);
						// The finished archive's count moves into _totalSize and _current restarts
						// at 0, so the next archive's onInflate updates add on top of it.
						_totalSize=_totalSize+_current;
						_current=0;					
						holdForSuspension();
				}
			}			
	        // Each home is recorded with the component, subcomponent and uninstall flag set
	        // through the properties interface.
	        InstallInfoManager.updateFileEntry(
	                _comp,
	                _subcomp,
	        		javaHome,
	                _uninstall);             
        }
        _doneInstall = true;
        // This final increment follows the up-to-50 steps added by UpdateProgressBar.
        _progressBar.increment(100);
        _proxy.refresh();  
    	_proxy.enableNext(true);
        return goNext();
    }
    
    private void UpdateProgressBar()
    {
       // Update progress bar
        long c = _totalSize+_current;
        float f = c;
        // progress is scaled to half of the bar
        _currentpercent = ((f / (float)_tasklength ) * 100f / 2 );
        // Only the rounded difference from the last pushed percent is added, and _previousPercent
        // moves only when something is added, so small fractions build up. Example: _tasklength
        // 2000 and c 10 give 0.25, which rounds to 0 and changes nothing; a later c of 60 gives
        // 1.5, which rounds to 2, so the bar gains 2.
        int newValue = Math.round (_currentpercent - _previousPercent);
        if ( newValue >= 1 )
    	{    		
    		_progressBar.increment (newValue);
    		_previousPercent = _currentpercent;
    		_proxy.refresh();
    	}
    }
    
    public String doAfter()
    {
        // Restores the titles captured at the start of execute and re-enables the input that
        // setupUI turned off.
        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
        _proxy.enableInput(true);
 		return "";
    }

	public void suspend()
	{
		_suspension = true;
	}
	
	public void resume()
	{
		_suspension = false;
	}
	
	private void holdForSuspension()
	{
		// Polls every 700 ms; an interrupt is swallowed and the wait goes on while the flag stays
		// set.
		while(_suspension)
		{
			//hold the program execution until _suspension is cleared
			try {
				Thread.sleep(700);
			} catch (InterruptedException ie) {
			}
		}
	}
}
