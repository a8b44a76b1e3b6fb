package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Appends the uninstall home, the Java home and, when the public JRE was
 * chosen, its directory, followed by the original length of the uninstaller
 * and a marker, to the end of the JRockit uninstaller.
 */
public class CrtJRockitUninstScptTask extends AbstractSilentTask {

    public CrtJRockitUninstScptTask() {
    }
    
    private Log _log = LogFactory.getLog(CrtJRockitUninstScptTask.class);

    public static final String FLAG = "bea-installer";


    public int execute() {
	String beahome          = null;
	String script           = null;
	String javahome         = null;
	
	beahome = (String)_iProxy.retrieveObject(_namespace, "BEAHOME");
	javahome = (String)_iProxy.retrieveObject(_namespace, "JAVA_HOME");
	String uninsthome   = beahome +
	    File.separator + "utils" + 
	    File.separator + "uninstall" + 
	    File.separator + (String)_iProxy.retrieveObject(_namespace, "jrockit.installer.jdk.name");
 
	if (_log.isDebugEnabled()) {
	    _log.debug(getClass().getName() + " started");
	}
	
	if (Platform.getPlatform().equals("win"))
	    script = uninsthome + File.separator + "uninstall.exe";
	else // UNIX
	    script = uninsthome + File.separator + "uninstall";

	String msg=uninsthome+","+javahome;
	// the public JRE directory, made by the public JRE page when the public JRE was chosen
	if ("true".equals(_iProxy.retrieveObject(_namespace, "jrockit.java.plugin")))
	    msg += "," + _iProxy.retrieveObject(_namespace, "jrockit.public.jre.dir");

	if (_log.isDebugEnabled()) {
	    _log.debug("will attach "+msg+" to "+script);
	}
	
	// Trailer layout: the message bytes, the original length as a 4-byte big-endian int, then
	// FLAG. A 1000-byte uninstaller with a 20-byte message grows to 1037 bytes, and the int holds
	// 1000. A reader finds FLAG at the end and uses the int to locate the message.
	try {
	    // "rws" writes content and metadata to the device on each update.
	    RandomAccessFile raf = new RandomAccessFile(script, "rws");
	    try {
	    long l = raf.length();
	    raf.seek(l);
	    raf.writeBytes(msg);
	    // Lengths over 2 GB do not fit and are truncated by the cast.
	    raf.writeInt((int)l);
	    raf.writeBytes(FLAG);
	    } finally {
	    raf.close();
	    }
	} catch (IOException ioe) {
	    // Failures are only logged; the task still moves on.
	    _log.error("got IOException "+ioe);
	}

	_okNext = true;
        return goNext();
    }
}
