/*
 * When the Java plugin option is true, stores the four version parts as jrockit.sdk.major, minor,
 * build and patch, which JRockitEncodeUninstallerTask reads as $jrockit.sdk.*$. It also sets
 * jrockit.install.jre.separately to "false" and expands $-references in the stored plugin display
 * name. Nothing is stored when the option is off or the version is missing or empty.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.regex.Pattern;

/**
 * Splits the bundled JRockit version string and stores its parts as individual parameters.
 */
public class JRockitPluginInitTask extends AbstractSilentTask
{

    public int execute()
    {
        _okNext = true;
        String tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.java.plugin");
    	boolean install = StringUtil.isTrueOrYes(tmp);
    	if ( install ) {
            String version = (String) _iProxy.retrieveObject(_namespace, "jrockit.version.string");
    		if ( version == null || version.length() == 0)
    			return goNext();
    		Pattern p = Pattern.compile("\\.|_");
    		// The limit of 4 caps the split at four parts and leaves the rest in the last one. For
    		// example, "1.5.0_06" gives 1, 5, 0, 06, while "1.5.0_06.b2" gives a patch of "06.b2".
    		String[] s = p.split(version,4);
    		
    		// Missing parts are stored as empty strings, so all four keys are set whenever a
    		// version exists.
    		_iProxy.storeObject(_namespace, "jrockit.sdk.major", s.length>0?s[0]:"");
    		_iProxy.storeObject(_namespace, "jrockit.sdk.minor", s.length>1?s[1]:"");
    		_iProxy.storeObject(_namespace, "jrockit.sdk.build", s.length>2?s[2]:"");
    		_iProxy.storeObject(_namespace, "jrockit.sdk.patch", s.length>3?s[3]:"");
    		_iProxy.storeObject(_namespace, "jrockit.install.jre.separately", "false");
    		
            tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.plugin.display.name");
    		if (tmp != null) {
    	        // Any $name$ references in the stored name are expanded and the result replaces
    	        // the original value.
    	        tmp = _iProxy.substitute(_namespace,tmp);
       			_iProxy.storeObject(_namespace, "jrockit.plugin.display.name", tmp);
    		}
    	}	    		
    	return goNext();
    }
}
