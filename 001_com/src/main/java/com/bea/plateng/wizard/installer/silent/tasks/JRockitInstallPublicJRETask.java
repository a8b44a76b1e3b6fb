/*
 * Copies the jre subdirectory of the first registered JVM whose company is "BEA" into the public
 * JRE directory. doBefore returns false when "jrockit.install.public.jre" is not true, when no
 * such JVM is found, or when its jre directory does not exist. Otherwise doBefore fills _JREHome
 * and _publicJRE, which execute then copies, so execute depends on doBefore having returned true.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.DirectoryCopy;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the JRE of the bundled BEA JDK to the public JRE directory.
 */
public class JRockitInstallPublicJRETask extends AbstractSilentTask
{
	private Log _log = LogFactory.getLog( JRockitInstallPublicJRETask.class );
	boolean _standalone = true;
	File _JREHome = null;
	File _publicJRE = null;

    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        
        String tmp = (String) _iProxy.retrieveObject(_namespace, "jrockit.install.public.jre");
    	boolean install = StringUtil.isTrueOrYes(tmp);
	
    	if (!install) return false;
	   	
	   	JvmTarget jdk = null;
		ArrayList jlist = JVMInstallHelper.getJVMs( _iProxy, _namespace );
		
		String JDKHome = null;
		for ( int i=0; i<jlist.size(); i++ ) {
			jdk = (JvmTarget)jlist.get(i);
			// The company match ignores case, and the break makes the first match win.
			if  (jdk.getJvm().getCompany().equalsIgnoreCase("BEA") ) {
				JDKHome = jdk.getJavaHome();
				break;
			}
	   	}
	   	
	   	if ( JDKHome == null ) return false;
	   	
	   	_JREHome = new File(JDKHome+File.separator+"jre");
	   	
	   	if ( !_JREHome.exists() ) return false;
	   	
	   	// The stored object is cast to String, so a non-string value would throw
	   	// ClassCastException here.
	   	_publicJRE = new File( (String) _iProxy.retrieveObject(_namespace, "jrockit.public.jre.dir"));

	   	return true;
    }
    public int execute()
    {
    	try {
    		// A copy failure is logged as a warning only, and the task still advances.
    		DirectoryCopy.copy( _JREHome, _publicJRE );
    	} catch (IOException ioe) {
    		_log.warn("JRockitInstallPublicJRETask copy directory failed", ioe);
    	}
    	_okNext = true;
    	return goNext();
    }

    public void setStandalone(String flag)
    {
    	_standalone = StringUtil.isTrueOrYes(flag); 
    }
}
