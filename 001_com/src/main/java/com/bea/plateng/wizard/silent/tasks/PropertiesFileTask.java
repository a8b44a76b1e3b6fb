package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Properties File Task
 * 
 */
public class PropertiesFileTask extends AbstractSilentTask implements PropertiesFileTaskProperties {
    
    /**
     * By default the task writes without overwriting: an existing file is loaded first, and the
     * listed keys are merged into it before it is written back.
     */
    private boolean _store = true;
    private boolean _load = false;
    private boolean _overwrite = false;
    
    private String _file = null;
    private String _keys = null;
    private String _values = null;
    
    /** Sets the keys that will be pulled out from the retrieve object store
     * @param keys comma separated list of keys
     */    
    public void setKeys(String keys) {
        _keys = keys;   
    }
    
    /** Sets the values that will be stuck in the properties file.
     * @param values comma separated list of values
     */    
    public void setValues(String values) {
        _values = values;
    }
    
    /** Sets the properties file name
     * @param file
     */    
    public void setFile(String file) {
        _file = file;
    }
    
    /** Sets the action
     * @param action the valid actions are "read" or "write"
     */    
    public void setAction(String action) {
        // Any other action string leaves the flags as they were. "read" clears overwrite so
        // nothing is written, and "write" sets overwrite so the old file contents are not loaded.
        if ("read".equalsIgnoreCase(action)) {
            _load = true;
            _store = false;
            _overwrite = false;
        } else if ("write".equalsIgnoreCase(action)) {
            _store = true;
            _load = false;
            _overwrite = true;
        }
    }
    
	/**
	 * Returns false, skipping the task, when the file or the keys are unset. The file name and
	 * keys are substituted here, and the results replace the configured values.
	 */
	public boolean doBefore(IControllerProxy proxy) {	    
		super.doBefore(proxy);
		Log log = LogFactory.getLog(PropertiesFileTask.class);
		
		//Check for all the config items
		if (_file == null) {
		    log.debug("Properties file not set, skipping...");
		    return false;
		}
		
		if (_keys == null) {
		    log.debug("No keys set, skipping...");
		    return false;
		}
		
		//Now check to see if the properties file should be read in.
		//Templatize the filename
		_file = _iProxy.substitute(_namespace, _file);
		// Only reading requires the file to exist; writing creates it.
		if (_load) {
			if (!new File(_file).exists()) {
				log.debug("Unable to load Properties because file ("+_file+") didn't exist, skipping...");
				return false;
			}
		}
		
		//Templatize the keys
		_keys = _iProxy.substitute(_namespace, _keys);
		
		return true;
	}
	
	public int execute() {
	    Log log = LogFactory.getLog(PropertiesFileTask.class);
	    Properties p = new Properties();
	    File file = new File(_file);
	    StringTokenizer toke = new StringTokenizer(_keys, ",");
	    StringTokenizer valueTokens = null;
	    if (_values != null) {
	        valueTokens = new StringTokenizer(_values, ",");
	    }
	    
	    //!_overwrite && file.exists() says you want to keep the existing file, but add to it.
	    if (_load || (!_overwrite && file.exists())) {	    
		    //Load up the properties file
		    FileInputStream fis = null;
		    // If the load fails, the task still moves on to the next step, and nothing is written
		    // over a file that could not be read.
		    try { 
		        fis = new FileInputStream(file);
		        p.load(fis);
		    } catch (IOException ioe) {
		        log.error("Error loading properties file: "+_file, ioe);
		        //Since we couldn't load the properties file, we can't do anything.
		        _okNext = true;
		        return goNext();
		    } finally { 
		        if (fis != null) {		            
		            try { fis.close(); } catch (IOException ignore) { }
			    }
		    }
	    }
		
		if (_load) {			
			String prop = null;
			String value = null;
			log.debug("Loading properties from "+_file);
			// Keys missing from the file leave the object store untouched for that key.
			while(toke.hasMoreTokens()) {
				prop = toke.nextToken();
				value = p.getProperty(prop);
				if (value != null) {
					_iProxy.storeObject(_namespace, prop, value);
					log.debug("Successfully loaded \""+prop+"\" into object store.");
				} else {
					log.debug("Property \""+prop+"\" did not exist in file.");
				}
			}
		} else {
			//Pull out the object and store them in the p
			String prop = null;
			String value = null;
			// Without values, each key takes its value from the object store. With values, the
			// i-th key gets the i-th comma separated value after substitution: keys "a,b" and
			// values "x,y" give a=x and b=y.
			if (_values == null) {
		        while(toke.hasMoreTokens()) {
			        prop = toke.nextToken();
		            value = _iProxy.getString(_namespace, prop);
		            p.setProperty(prop, value);
		        }
			} else {
			    while(toke.hasMoreTokens() && valueTokens.hasMoreTokens()) {
			        prop = toke.nextToken();
			        value = _iProxy.substitute(_namespace, valueTokens.nextToken());
			        p.setProperty(prop, value);
			    }
			}
			
		    FileOutputStream fos = null;
		    try {		        
		        log.debug("Storing properties to "+_file);
		        // False truncates the file. Older entries survive only through p, which holds them
		        // when the file was loaded.
		        fos = new FileOutputStream(_file, false);
		        p.store(fos, null);
		    } catch (IOException ioe) {
		        // A store failure is only logged, and the task still proceeds.
		        log.error("Error storing properties file: "+_file, ioe);
		    } finally {
		        if (fos != null) {
		            try { fos.flush(); } catch (IOException ignore) {}
		            try { fos.close(); } catch (IOException ignore) {}
		        }
		    }
		}
		
		_okNext = true;
	    return goNext();	
	}
}
