/*
 * Registers a resource bundle, named by a substituted base name, under a bundle namespace that
 * defaults to the task's own namespace. When a jar is set, the bundle is managed through a class
 * loader over that jar file; otherwise the proxy manages it. The reload flag releases any earlier
 * bundle first. Any exception exits the wizard with a localized message when abort is set;
 * otherwise it is logged at debug level and the task goes on.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * A LoadResourcesTask loads a ResourceBundle into the bundle namespace of the
 * wizard, optionally from a given jar.  If the load operation fails, the wizard
 * exits when abort is set; otherwise the failure is only logged.
 */
public class LoadResourcesTask extends AbstractSilentTask 
implements LoadResourcesTaskProperties {
    //-------------------------------------------------------------------------
    // Protected Members
    
    protected boolean _abort = true;
    protected String _baseName = "";
    protected boolean _reload = false;
    protected String _jar = null;
    protected String _bundleNamespace = null;
    
    //-------------------------------------------------------------------------
    // Public Methods
    
    public void setBaseName(String bn) { _baseName = bn; }
    public void setAbort(String abort) { _abort = StringUtil.isTrueOrYes(abort); }
    public void setReload(String reload) { _reload = StringUtil.isTrueOrYes(reload); }
    public void setJar(String jar) { _jar = jar; }
    public void setBundleNamespace(String namespace) { _bundleNamespace = namespace; }
    
    public int execute() {
        _baseName = _iProxy.substitute(_namespace, _baseName);
        if (_bundleNamespace == null) {
        	_bundleNamespace = getNamespace();
        }
        try {
            if (_reload) _iProxy.releaseI18nBundle(_bundleNamespace, _baseName);
            if(_jar != null) {
                File jar = new File(_iProxy.substitute(_namespace, _jar));
                // Prefer resources found in the jar over those of the parent loader
                ClassLoader cl = new URLClassLoader(new URL [] { jar.toURI().toURL() }) {                
                    public URL getResource(String name) {
                        // The parent lookup always runs, but its result is returned only when
                        // findResource finds nothing in the jar.
                        URL parentURL = super.getResource(name);
                        URL url = findResource(name);
                        return (url != null) ? url : parentURL;
                    }
                };
                
                ResourceBundleManager.manageBundle(_bundleNamespace, _baseName, cl);
            } else {
	            _iProxy.manageI18nBundle(_bundleNamespace, _baseName);
            }
        } catch (Exception mrx) {
            if (_abort) {
                LogFactory.getLog(LoadResourcesTask.class).fatal("Error loading ResourceBundle " + _baseName, mrx);
                String msg = _iProxy.getI18nString("public", 
                "LoadResourcesTask.dialog.error.msg");
                // Falls back to a built-in English prefix when the localized message is null or
                // empty.
                if (StringUtil.isNullOrEmpty(msg)) msg = "Error loading resource bundle: ";
                return goExit(msg + " " + _baseName, -1, false);
            } else {
            	LogFactory.getLog(LoadResourcesTask.class).debug("Unable to load ResourceBundle " + _baseName, mrx);
            }
        }
        _okNext = true;
        return goNext();
    }
    
    public String doAfter() {
        // Clearing these keeps a jar and namespace from carrying over into the next run of this
        // instance; a null namespace is derived again in execute.
        _jar = null;
        _bundleNamespace = null;
        return super.doAfter();
    }
}
