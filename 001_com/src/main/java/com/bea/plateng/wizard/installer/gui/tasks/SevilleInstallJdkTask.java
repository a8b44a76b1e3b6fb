/*
 * Installs a JDK archive into the directory that $JAVA_HOME$ resolves to, as one step of a
 * progress-panel wizard. execute first checks the "seville.install.jre" flag in the object store
 * and, when it is not "true", fills the bar and moves on. Otherwise it looks up the archive file
 * name stored under _key and picks a cache directory (the download cache or user.dir). It opens
 * each archive that exists to sum the inflated sizes for the bar, creates the target directory,
 * and inflates the archives one at a time, pausing while suspend() is in effect until resume() is
 * called. It then updates the uninstall definition, and every path ends in skip().
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

public class SevilleInstallJdkTask extends AbstractGUITask
{
    private Log _log = LogFactory.getLog(SevilleInstallJdkTask.class);
    /**
     * Object-store key whose value is the archive file name to install; setKey must set it before
     * execute, or the task is skipped.
     */
    private String _key = null;
    private ArrayList _jdkList = null;
    private String _javaHome = null;
    private final String _cacheDirKey = "common.download.cache.directory";
    private String _cacheDir = null;
    private ProgressPanel _progPanel;
    /**
     * Sum of the inflated sizes of all opened archives, used as the panel's virtual length.
     */
    private long _taskLength;
    /**
     * Running count of inflated bytes across all archives; _totalSize holds the part finished by
     * earlier archives.
     */
    private long _current;
    private long _totalSize;
    /**
     * _uninstall, _comp and _subcomp are only passed on to the uninstall definition after
     * inflation.
     */
    private boolean _uninstall = false;
    private String _subcomp = null;
    private String _comp = null;

    private String _copyMessage = "";
    /**
     * Written by suspend/resume and polled by holdForSuspension, so volatile makes a change
     * visible to the thread running execute.
     */
    private volatile boolean _suspension = false;

    /**
     * Requires a ProgressPanel, because execute drives its labels and lengths, and advances it
     * past the task before this one.
     */
    public JPanel setupUI(JPanel panel)
    {
        if((panel != null) && (panel instanceof ProgressPanel))
        {
            _progPanel = (ProgressPanel) panel;
        }
        else
        {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.",false);
        }
	//the previous task has been completed
        _progPanel.nextTask();
        return _progPanel;
    }

    public void setComponent(String comp)
    {
	_comp = comp;
    }

    public void setSubComponent(String subcomp)
    {
	_subcomp = subcomp;
    }

    /**
     * Any casing of "true" enables it; the argument must not be null.
     */
    public void setUninstall(String uninstall)
    {
	_uninstall = uninstall.equalsIgnoreCase("true");
    }

    public void setKey(String key)
    {
        _key = key;
    }

    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        
        _copyMessage = _proxy.getI18nString(_namespace, "ProgressCopyTask.label.progress.text.copy");
        return true;
    }

    /**
     * Shared exit for every outcome: marks the panel done and enables Next only when this is its
     * last task, then advances.
     */
    private int skip()
    {
        if(_progPanel.isLast())
        {
	    _progPanel.taskDone();
	    _proxy.enableNext(true);
        }
        
        _okNext = true;
        return goNext();
    }


    public int execute()
    {        
        // get our jdk archive list from the storage and resolve the path to java.home
        String install = (String) _proxy.retrieveObject(_namespace, "seville.install.jre");

        if (install == null || (!install.equalsIgnoreCase("true")))
	{
            // Setting both the virtual length and the current length to 100 shows the bar as full
            // even though nothing is installed.
            _progPanel.setVirtualLength(100);
	    _progPanel.updateLength(100);
            return skip();
	}

        if( _key != null && !_key.equals("") )
        {
	    String kit = (String) _proxy.retrieveObject(_namespace, _key);
	    _jdkList = new ArrayList();
	    
	    // The list holds at most one entry and stays empty when the key has no value, which then
	    // leads to the skip branch.
	    if(kit != null)
	    {
		_jdkList.add(kit);
	    }
            
            if( (_jdkList != null) && !_jdkList.isEmpty() )
            {
                _javaHome = _proxy.substitute(_namespace, "$JAVA_HOME$");
                
                if(_javaHome != null && !_javaHome.equals(""))
                {
                    String download = _proxy.getString(_namespace, "installer.download");
                    // getString must return non-null here; with downloads off, archives are always
                    // read from user.dir.
                    if(download.equalsIgnoreCase("true"))
                    {
                        _cacheDir = (String) _proxy.retrieveObject(_namespace, _cacheDirKey);
                        if (_cacheDir == null || _cacheDir.equals(""))
                        {
                            _log.debug("Archive cache directory not set in object store, Using user.dir!");
                            _cacheDir = (String) _proxy.retrieveObject(_namespace, "user.dir");
                        }
                    }
                    else
                    {
                        _cacheDir = (String) _proxy.retrieveObject(_namespace, "user.dir");
                    }
                    // start up our JDK archive installer
                    if(_log.isDebugEnabled())
                    {
                        _log.debug(getClass().getName() + " Installing JDK arhives to " + _javaHome);
                    }
                    
                    // Update our progress label
                    _progPanel.setLabelText( _proxy.getI18nString(_namespace, "ProgressInstallJdkTask.label.progress.text.install") + _javaHome);
        
                    // inflate all the files in the archive directory to the new java.home property
                    Iterator it = _jdkList.iterator();
                    ArrayList zipFiles = new ArrayList();
                    String filename;
                    File file;
                    _taskLength= 0L;
                    while(it.hasNext())
                    {
                        filename = (String) it.next();
                        // Archive names are resolved relative to the chosen cache directory.
                        file = new File(_cacheDir, filename);
                        if(file.exists())
                        {
                            JNIUtil.ZipFile z;
                            try
                            {
                                // The callback reports overall progress: if earlier archives gave
                                // _totalSize 500 and this one has inflated 200 so far
                                // (_currInflateSize, inherited from ZipFile), the bar shows 700.
                                z = new JNIUtil.ZipFile(file.getPath())
                                {                                    
                                    protected void onInflate( long segSize )
                                    {
                                        super.onInflate( segSize );
                                        _current = _totalSize + _currInflateSize;
                                        _progPanel.updateLength((int)_current);
                                    }
                                };
                              
                                _taskLength += z.getInflateSize();
                                
                                zipFiles.add(z);
                            }
                            catch(FileNotFoundException fnfe)
                            {
                                // A failed open only logs, so the remaining archives still
                                // install.
                                _log.error("JDK archive missing: " + filename, fnfe);
                            }
                        }
                        else
                        {
                            _log.error("JDK archive " + file.getPath() + " did not exist!");
                        }
                    }
                    _log.debug("The VirtualLength="+_taskLength);
                    _progPanel.setVirtualLength((int)_taskLength);
                    
                    File javaHomeFile = new File(_javaHome);
                    if(!javaHomeFile.exists())
                    {
                        // Created before inflation so the archives have a target directory.
                        javaHomeFile.mkdirs();
                    }
                    
                    // The first pause point comes before any inflation; later ones come between
                    // archives, never in the middle of one.
                    holdForSuspension();
                    
                    it = zipFiles.iterator();
                    while(it.hasNext())
                    {
                        JNIUtil.ZipFile z = (JNIUtil.ZipFile) it.next();
                        z.inflate(_javaHome);
                        // Makes the next archive's callback count on top of everything inflated so
                        // far.
                        _totalSize = _current;
                        holdForSuspension();
                    }

		    // update JDK in uninstaller
		    UninstallDefinition ud = (UninstallDefinition)_proxy.retrieveObject(_namespace, "UNINSTALLER");
		    // The uninstaller record is optional in the object store; without it the install still
		    // completes.
		    if (ud != null) 
		    {
		    	ud.update(_javaHome, _comp, _subcomp, _uninstall);
		    } 
		    else 
		    {
			_log.debug("UninstallDefintion was null.");
		    }

                }
                else
                {
                    _log.debug("JAVA_HOME not set in object store!");

                    return skip();
                }
            }
            else
            {
                _log.debug("Archives List not set or emtpy!");
                return skip();
            }
        }
        else
        {
            _log.debug("Key not set!");
            return skip();
        }

        return skip();
    }

    public void suspend()
    {
        _suspension = true;
    }

    public void resume()
    {
        _suspension = false;
    }

    /**
     * Polls every 700 ms until resumed and ignores interrupts, so only resume() ends the wait.
     */
    private void holdForSuspension()
    {
        while(_suspension)
        {
            try { Thread.sleep(700L); } catch (InterruptedException ie) {}
        }
    }
}
