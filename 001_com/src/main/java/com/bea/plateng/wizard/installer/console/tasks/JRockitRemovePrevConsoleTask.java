/*
 * Removes a previously installed runtime during a console install and shows a progress bar while
 * it works. doBefore reads the removal flags, target directories and version parts from the wizard
 * proxy, and returns whether there is anything to remove. setupUI builds the label and bar,
 * execute performs the removals, and doAfter restores the title and re-enables exit and input.
 * Each removal block runs the same five steps: native uninstall, the uninstaller directory, the
 * start-menu directory, the uninstall registry key, then the home directory. Progress is counted
 * in units through _totalSize and _tasklength.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.jni.PluginUtil;
import com.bea.plateng.common.jni.Win32Registry;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleProgressBar;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

public class JRockitRemovePrevConsoleTask extends AbstractConsoleTask {
         /**
          * Set in doBefore from proxy flags; each true flag enables one removal block in execute,
          * run in the order JRE, SDK, then _rmvWin64Jre.
          */
         private boolean _rmvsdk = false;
         private boolean _rmvjre = false;
         private String _sdkhome = null;
	     private String _jrehome = null;
         private String _major;
         private String _minor;
         private String _build;
         private String _patch;
         private String _java_version;
         /**
          * True when the substituted plug-in flag parses as true; execute then uses
          * PluginUtil.uninstallJRE or uninstallSDK instead of uninstallWinRegKey.
          */
         private boolean _RegUtil = false;
         /**
          * _tasklength is the total number of units for this run (6 per removal block, 12 when
          * both JRE and SDK are removed); _totalSize counts the units done, with each step adding
          * 1 and the final directory delete adding 2, so one block sums to 6.
          */
         private long _tasklength = 0;
         private long _current = 0;
         private long _totalSize;
         /**
          * The percentage last pushed to the bar, kept as an unrounded float so each increment is
          * measured from the real prior value.
          */
         private float _previousPercent = (float) 0.0;
         private float _currentpercent = (float) 0.0;
         private ConsolePanel _taskPanel;
         private ConsoleLabel _progressLabel;
         boolean _doneInstall = false;
         private ConsoleProgressBar _progressBar;
         private boolean _uninstall = false;
         private String _subcomp = null;
         private String _comp = null;
         /**
          * Title parts saved in execute and put back in doAfter.
          */
         private String _panelTitleLeft = "";
         private String _panelTitleCenter = "";
         private String _panelTitleRight = "";
         private boolean _rmvWin64Jre = false;

         public boolean doBefore(IControllerProxy proxy) {
			super.doBefore(proxy);
			String tmp = null;
            
			// SDK removal stays possible unless the jreonly flag parses as true (Boolean's
			// case-insensitive "true"); a missing flag keeps the default of true.
			boolean sdk = true;
            tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
            if(tmp!=null) sdk = ! new Boolean(tmp).booleanValue();

            if(sdk) {
               tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.remove.previous.sdk.installation");
                  if(tmp!=null) _rmvsdk = new Boolean(tmp).booleanValue();
                  if(_rmvsdk) _sdkhome = (String)_iProxy.retrieveObject(_namespace, "jrockit.previous.sdk.installation");
            }

			boolean pubjre = false;
            tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
             if (tmp != null) pubjre = new Boolean(tmp).booleanValue();

  		    // With the plug-in option on, the remove-JRE key drives _rmvjre; only for a JRE-only
  		    // install without it does the same key drive _rmvWin64Jre, so at most one of the two
  		    // is set.
  		    if(pubjre){
                tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.remove.previous.jre.installation");
                if(tmp!=null) _rmvjre = new Boolean(tmp).booleanValue();
                if(_rmvjre) _jrehome  = (String)_iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
			}else if( ! sdk) {
               tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.remove.previous.jre.installation");
			   if(tmp!=null) _rmvWin64Jre = new Boolean(tmp).booleanValue();
               if(_rmvWin64Jre) _jrehome = (String)_iProxy.retrieveObject(_namespace, "jrockit.previous.jre.installation");
            }

            // _patch briefly holds the plug-in flag here, then is overwritten with the patch
            // number below.
            _patch = _iProxy.substitute(_namespace, "$jrockit.java.plugin$");
            if(_patch != null) _RegUtil = new Boolean(_patch).booleanValue();

            _major = _iProxy.substitute(_namespace, "$jrockit.sdk.major$");
            // Builds a dotted version string; for example, major 1, minor 5, build 0 and patch 06
            // give 1.5.0_06.
            _java_version = _major;

            _minor = _iProxy.substitute(_namespace, "$jrockit.sdk.minor$");
            _java_version = _java_version+"."+_minor;
	
            _build = _iProxy.substitute(_namespace, "$jrockit.sdk.build$");
            _java_version = _java_version+"."+_build;

            _patch = _iProxy.substitute(_namespace, "$jrockit.sdk.patch$");
            _java_version = _java_version+"_"+_patch;

			// Exit is disabled only for the JRE and SDK paths; doAfter turns it back on.
			if((_rmvjre) || (_rmvsdk)) _iProxy.enableExit(false);

            // True when any of the three removals was requested.
            return ((_rmvjre) || (_rmvsdk) || (_rmvWin64Jre));
         }

        
         /**
          * Input stays disabled until doAfter; the bar starts at 0, and execute hides the label
          * again.
          */
         public ConsolePanel setupUI(ConsolePanel panel) {
			_proxy.enableInput(false);
            _taskPanel = panel;
            _taskPanel.removeAll();
            _progressLabel = new ConsoleLabel(_proxy.getI18nString(_namespace,
					"jrockit.uninstall.previous.installation")+"\n\n");
            _taskPanel.add(_progressLabel);
            _progressBar =  new ConsoleProgressBar(0);
			_taskPanel.add(_progressBar);
			
			_proxy.setNextButtonText(_proxy.getI18nString(_namespace,
					"common.button.next.text"));
			_proxy.setPreviousButtonText(_proxy.getI18nString(_namespace,
					"common.button.previous.text"));

            _proxy.enableNext(true);
            _proxy.enablePrevious(false);
            return _taskPanel;
         }
        
         /**
          * Always returns true; _okNext is raised only once _doneInstall is set.
          */
         public boolean okNext() {
            if (_doneInstall) _okNext = true;
            return true;
         }

         public int execute() {
            _proxy.enableNext(true);
            _proxy.enablePrevious(false);
            _progressLabel.setEnabled(false);
            _progressLabel.setVisible(false);
        
		    // Make sure there are no wizard title for the
		    // progress bar
		    _panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
		    _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
		    _panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
		    _proxy.clearTitle();

            _progressBar.setUpdateDisplayMode(true);
			// Six units per removal block, or twelve when both JRE and SDK are removed in one run.
			_tasklength = 6;
			_totalSize  = 0;

			if ((_rmvjre) && (_rmvsdk)) _tasklength = 12;

			if (_rmvjre) {
				// If the JRE directory is in use, the message goes to goExit ten times, one second
				// apart, and the method returns goNext() at once; nothing is removed, and the SDK
				// and _rmvWin64Jre blocks are skipped too.
				if(PluginUtil.isJREInUse(_jrehome)) {
					for(int i=0;i<10;i++) {
					 _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.jre.in.use")+_jrehome+"]", false);
                      try { Thread.sleep(1000);  } catch (InterruptedException ie) { }  
					}
					return goNext();
				}
                else{
				     // Native uninstall failures are swallowed so the directory and registry
				     // cleanup below still runs.
				     try {
					    if(_RegUtil)
                          PluginUtil.uninstallJRE(_jrehome,_major, _minor, _build, _patch, _java_version,true,true,true);
                        else
                          PluginUtil.uninstallWinRegKey(false,_major, _minor, _build, _patch);
                        PluginUtil.removeJarfileExt(_jrehome);
                     } catch (PluginUtil.PluginException pe) {      }
					 _totalSize = _totalSize + 1;
                     UpdateProgressBar();

     			     // Called ahead of the lookups below, which read the keys ending in 2; the SDK
     			     // and _rmvWin64Jre blocks call getStartMenuDir and read the plain keys.
     			     JrockitInstallerHelper.getStartMenuDir2(_iProxy, _namespace);

					 String tmp = (String)_iProxy.retrieveObject(_namespace,
				                    "jrockit.uninstaller.parent.dir2");
				     Delete.delete(new File(tmp));

			  	     _totalSize = _totalSize + 1;
                     UpdateProgressBar();
				     
					 tmp = (String)_iProxy.retrieveObject(_namespace, 
			        			   "jrockit.start.menu.dir2");
					 Delete.delete(new File(tmp));
					 _totalSize = _totalSize + 1;
                     UpdateProgressBar();

				     tmp = _iProxy.substitute(_namespace, 
					     "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$ProgramGroupName2$");
				     // HKEY_LOCAL_MACHINE
				     Win32Registry.RegDeleteKeyA(-2147483646, tmp);
				     _totalSize = _totalSize + 1;
                     UpdateProgressBar();

      			     // The home-directory delete counts as 2 units, bringing the block to its full
      			     // 6.
      			     Delete.delete(new File(_jrehome));
				       _totalSize = _totalSize + 2;
                     UpdateProgressBar();
                }
       		}
	
			if(_rmvsdk) {
				// Same in-use handling as the JRE block; a JRE already removed above stays
				// removed, and only the SDK is left in place.
				if(PluginUtil.isSDKInUse(_sdkhome)){
					for(int i=0;i<10;i++) {
					   _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.sdk.in.use")+_sdkhome+"]", false);
                       try {  Thread.sleep(1000);  } catch (InterruptedException ie) { }  
					}
					return goNext();
				}else {
					try {
					   if(_RegUtil)
						  PluginUtil.uninstallSDK(_sdkhome, _major, _minor, _build, _patch,
							 _java_version,true,true,true);
					   else
					      PluginUtil.uninstallWinRegKey(true,_major, _minor, _build, _patch);
					   PluginUtil.removeJarfileExt(_sdkhome);
					} catch (PluginUtil.PluginException pe) {
					}
					_totalSize = _totalSize + 1;
                    UpdateProgressBar();

     				JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);

					String tmp = (String)_iProxy.retrieveObject(_namespace,
					               "jrockit.uninstaller.parent.dir");
					Delete.delete(new File(tmp));
      				_totalSize = _totalSize + 1;
                    UpdateProgressBar();

					tmp = (String)_iProxy.retrieveObject(_namespace, 
							   "jrockit.start.menu.dir");
					Delete.delete(new File(tmp));
					_totalSize = _totalSize + 1;
                    UpdateProgressBar();

					tmp = _iProxy.substitute(_namespace, 
						 "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$ProgramGroupName$");
					// HKEY_LOCAL_MACHINE
					Win32Registry.RegDeleteKeyA(-2147483646, tmp);
					_totalSize = _totalSize + 1;
                    UpdateProgressBar();

     				Delete.delete(new File(_sdkhome));
      				_totalSize = _totalSize + 2;
                    UpdateProgressBar();
				}
			}

            // Unlike the other blocks, an in-use JRE here sends a single goExit message with no
            // retry loop before returning goNext().
            if(_rmvWin64Jre) {
			   if(PluginUtil.isJREInUse(_jrehome)) {
		           _iProxy.goExit(_iProxy.subI18nString(_namespace, "JRockit.jre.in.use")+_jrehome+"]", false);
                   return goNext();
               }

			    try {
			        // Always calls uninstallWinRegKey with true as its first argument, whatever
			        // _RegUtil holds.
			        PluginUtil.uninstallWinRegKey(true,_major, _minor, _build, _patch);
                    PluginUtil.removeJarfileExt(_jrehome);
                 } catch (PluginUtil.PluginException pe) {   }
				 _totalSize = _totalSize + 1;
                 UpdateProgressBar();

		         JrockitInstallerHelper.getStartMenuDir(_iProxy, _namespace);

			     String tmp = (String)_iProxy.retrieveObject(_namespace, "jrockit.uninstaller.parent.dir");
				 Delete.delete(new File(tmp));
			  	 _totalSize = _totalSize + 1;
                 UpdateProgressBar();

			  	 tmp = (String)_iProxy.retrieveObject(_namespace,"jrockit.start.menu.dir");
				 Delete.delete(new File(tmp));
				 _totalSize = _totalSize + 1;
                 UpdateProgressBar();

                 tmp = _iProxy.substitute(_namespace, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$ProgramGroupName$");
				 // HKEY_LOCAL_MACHINE
				 Win32Registry.RegDeleteKeyA(-2147483646, tmp);
				 _totalSize = _totalSize + 1;
                 UpdateProgressBar();

      			 Delete.delete(new File(_jrehome));
				 _totalSize = _totalSize + 2;
                 UpdateProgressBar();
            }

            // Adds a full 100 to the bar after the blocks finish, regardless of what was already
            // added.
            _progressBar.increment(100);
            _proxy.refresh();
            _proxy.enableNext(true);
            return goNext();
         }
        
         /**
          * Turns _totalSize into a percentage of _tasklength and adds the rounded difference from
          * the last applied percentage; differences under half a point round to 0 and are held
          * back until they grow. With _tasklength 6, one unit gives 16.67 percent, so 17 is added
          * and 16.67 stored; a second unit adds another 17.
          */
         private void UpdateProgressBar(){
                long c = _totalSize;
                float f = c;
                _currentpercent = ((f / _tasklength)*100);
                    
                float percent = _currentpercent - _previousPercent;
                int newValue = Math.round(percent);
                if(newValue >= 1){
                      _progressBar.increment(newValue);
                      _previousPercent=_currentpercent;
                      _proxy.refresh();
                }
         }
 
         /**
          * Restores the title saved in execute and re-enables the exit and input turned off by
          * doBefore and setupUI.
          */
         public String doAfter() {
            _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
            _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
            _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
			_proxy.enableExit(true);
			_proxy.enableInput(true);
            return "";
         }
      }
