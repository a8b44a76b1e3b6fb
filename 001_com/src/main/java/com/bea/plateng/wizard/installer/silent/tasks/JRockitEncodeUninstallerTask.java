/*
 * Builds a Start-menu uninstall shortcut and appends a record of install parameters to the end of
 * uninstall.exe. This is done once for the main uninstaller and, when "$jrockit.2nd.uninstaller$"
 * substitutes to "true", again for a second one. execute always runs uninst_1 before uninst_2.
 * Each record is a comma-joined list of substituted values with "null" for blank ones, followed by
 * the file's length before the append as a 4-byte int and then the FLAG text. setStandalone
 * chooses which parameter names uninst_1 reads, so it must be called before execute for the
 * non-default mode.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.CreateShortcut;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class JRockitEncodeUninstallerTask extends AbstractSilentTask
{
	private Log _log = LogFactory.getLog( JRockitEncodeUninstallerTask.class );
	/**
	 * Written last in every appended record, so its 13 ASCII bytes are always the final bytes of
	 * the executable.
	 */
	public static final String FLAG = "bea-installer";
	/**
	 * Defaults to true, so uninst_1 uses the standalone names ($ProgramGroupName$,
	 * $installer.display.name$, $jrockit.install.dir$) unless setStandalone turns it off.
	 */
	boolean _standalone = true;

    public int execute()
    {
    	// Set before any work because write failures below are only logged, so the task still
    	// advances when the file cannot be written.
    	_okNext = true;
    	uninst_1();
    	
    	String tmp = _iProxy.substitute(_namespace,"$jrockit.2nd.uninstaller$");
    	// new Boolean yields true only for "true" in any letter case, so any other value skips the
    	// second uninstaller.
    	if (tmp!= null && new Boolean(tmp)) 
    		uninst_2();
    	
    	return goNext();
    }
    private void uninst_1()
    {
    	// Standalone mode uses the main program group and installer display name; plugin mode uses
    	// the JRockit group and plugin display name and also records the group folder path.
    	if (_standalone) {
	    	CreateShortcut.createShortcut(
				_iProxy.substitute(_namespace, "$jrockit_win_programs_menu$"), 
				_iProxy.substitute(_namespace,"$ProgramGroupName$"), 
				_iProxy.substitute(_namespace,("$jrockit.uninstaller.parent.dir$$/$uninstall.exe")), 
				_iProxy.substitute(_namespace,("Uninstall $installer.display.name$")), 
				null, null, "", null,0);
    	} else {
	    	CreateShortcut.createShortcut(
				_iProxy.substitute(_namespace, "$jrockit_win_programs_menu$"), 
				_iProxy.substitute(_namespace,"$JRockitProgramGroupName$"), 
				_iProxy.substitute(_namespace,("$jrockit.uninstaller.parent.dir$$/$uninstall.exe")), 
				_iProxy.substitute(_namespace,("Uninstall $jrockit.plugin.display.name$")), 
				null, null, "", null,0);

			//cleanup shortcut
			String cleanup = _iProxy.substitute(_namespace, "$jrockit_win_programs_menu$") + File.separator + _iProxy.substitute(_namespace, "$JRockitProgramGroupName$");
			// The stored value is the programs-menu directory joined with the group name, for
			// example <menu>\<JRockit group>.
			_iProxy.storeObject( _namespace, "jrockit.plugin.shortcut.cleanup", cleanup);
    	} 
    	// This is the same executable the shortcut above targets; it is built with File.separator
    	// here instead of the $/$ substitution.
    	String uninst = _iProxy.substitute(_namespace,"$jrockit.uninstaller.parent.dir$") + File.separator + "uninstall.exe";
    	
    	String msg,temp;
    	//uninstaller display name
    	if (_standalone)
    		temp = _iProxy.substitute(_namespace,"$installer.display.name$");
    	else
    		temp = _iProxy.substitute(_namespace,"$jrockit.plugin.display.name$");
    	// A blank or null value becomes the literal text "null", so no field in the record is ever
    	// empty.
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg = temp;

    	//install dir
    	if (_standalone)
    		temp = _iProxy.substitute(_namespace,"$jrockit.install.dir$");
    	else
    		temp = _iProxy.substitute(_namespace,"$jrockit.public.jre.dir$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg += "," + temp;
    	//jrockit.public.jre.dir
    	temp = _iProxy.substitute(_namespace,"$jrockit.public.jre.dir$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	// In plugin mode this field repeats the previous one, because both come from
    	// $jrockit.public.jre.dir$.
    	msg += "," + temp;

    	//sdk version parts
    	temp = _iProxy.substitute(_namespace,"$jrockit.sdk.major$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg += "," + temp;
    	String java_version = temp;
    	temp = _iProxy.substitute(_namespace,"$jrockit.sdk.minor$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg += "," + temp;
    	java_version += "." + temp;
    	temp = _iProxy.substitute(_namespace,"$jrockit.sdk.build$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg += "," + temp;
    	java_version += "." + temp;
    	temp = _iProxy.substitute(_namespace,"$jrockit.sdk.patch$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
    	msg += "," + temp;
    	//version string
    	if (_standalone)
    		java_version = (String) _iProxy.retrieveObject(_namespace,"JRockit.install.version.string"); 
    	else
    		java_version = (String) _iProxy.retrieveObject(_namespace,"jrockit.version.string"); 
    	// If no version string was stored, string concatenation appends the text "null".
    	msg += "," + java_version;

    	//install jre only
    	temp = _iProxy.substitute(_namespace,"$jrockit.installer.jreonly$");
       	if (temp==null || temp.trim().length()==0) temp = "null";
       	// Plugin mode always records jre-only as 1, whatever the parameter says.
       	if (!_standalone) temp = "true";
       	// The "null" placeholder parses as false, so a blank parameter encodes as 0.
       	if (new Boolean(temp))
       		msg += "," + "1";
       	else
       		msg += "," + "0";
	
		//browser plugin
       	temp = _iProxy.substitute(_namespace,"$jrockit.java.plugin$");
       	if (temp==null || temp.trim().length()==0) temp = "null";
       	// Plugin mode always records the browser plugin as 0.
       	if (!_standalone) temp = "false";
       	if (new Boolean(temp))
       		msg += "," + "1";
       	else
       		msg += "," + "0";

       	//shortcut name string
    	if (_standalone)
    		temp = _iProxy.substitute(_namespace,"$ProgramGroupName$");
    	else
    		temp = _iProxy.substitute(_namespace,"$JRockitProgramGroupName$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
       	msg += "," + temp;
       	//uninstall registry key string
    	if (_standalone)
    		temp = _iProxy.substitute(_namespace,"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$ProgramGroupName$");
    	else
    		temp = _iProxy.substitute(_namespace,"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$JRockitProgramGroupName$");
    	if (temp==null || temp.trim().length()==0) temp = "null";
       	msg += "," + temp;
       	
       	//encode msg: append it, then the original file length, then the flag
       	if (_log.isDebugEnabled())
       		_log.debug("will attach " + msg + " to " + uninst);
       	try {
	       	// The "rws" mode opens the file for reading and writing, creates it if absent, and
	       	// syncs content and metadata on each write.
	       	RandomAccessFile raf = new RandomAccessFile( uninst, "rws" );
	       	try {
	
	       	// The length is captured before the append. For example, for a 100000-byte exe the
	       	// record starts at offset 100000, then 100000 is written as a big-endian int, then the
	       	// flag.
	       	long l = raf.length();
	       	raf.seek(l);
	       	// writeBytes keeps only the low byte of each char, so non-ASCII characters in names
	       	// are not preserved.
	       	raf.writeBytes(msg);
	       	raf.writeInt((int) l);
	       	raf.writeBytes( FLAG );
	       	} finally {
	       	// Closed in finally so the handle is released even when a write throws.
	       	raf.close();
	       	}
       	} catch (IOException ioe) {
       		// Only logged; execute continues and still returns goNext.
       		_log.error("got IOException " + ioe);
       	}
    }
    /**
     * Encodes the second uninstaller from the *2 parameters. Both directory fields come from the
     * public JRE dir and jre-only is always 1, but the version string is still chosen by
     * _standalone.
     */
    private void uninst_2()
    {
    	CreateShortcut.createShortcut(
			_iProxy.substitute(_namespace, "$jrockit_win_programs_menu2$"),
			_iProxy.substitute(_namespace, "$ProgramGroupName2$"),
			_iProxy.substitute(_namespace, "$jrockit.uninstaller.parent.dir2$$/$uninstall.exe"),
			_iProxy.substitute(_namespace, "Uninstall $installer.display.name2$"),
			null, null, "", null, 0);
		String uninst = _iProxy.substitute(_namespace, "$jrockit.uninstaller.parent.dir2$") + File.separator + "uninstall.exe";

		String msg,temp;
		//uninstaller display name
		temp = _iProxy.substitute(_namespace, "$installer.display.name2$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg = temp;

		//install dir
		temp = _iProxy.substitute(_namespace, "$jrockit.public.jre.dir$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;

		//jdk dir
		temp = _iProxy.substitute(_namespace, "$jrockit.public.jre.dir$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;

		//sdk version parts
		temp = _iProxy.substitute(_namespace, "$jrockit.sdk.major$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;
		String java_version = temp;
		temp = _iProxy.substitute(_namespace, "$jrockit.sdk.minor$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;
		java_version += "." + temp;
		temp = _iProxy.substitute(_namespace, "$jrockit.sdk.build$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;
		java_version += "." + temp;
		temp = _iProxy.substitute(_namespace, "$jrockit.sdk.patch$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;
		//version string
		if (_standalone)
			java_version = (String) _iProxy.retrieveObject(_namespace,"JRockit.install.version.string"); 
		else
			java_version = (String) _iProxy.retrieveObject(_namespace,"jrockit.version.string"); 
		msg += "," + java_version;
	
		//install jre only
		msg += "," + "1";
	
		//browser plugin
		temp = _iProxy.substitute(_namespace, "$jrockit.java.plugin$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		if (new Boolean(temp))
			msg += "," + "1";
		else
			msg += "," + "0";

		//shortcut name string
		temp = _iProxy.substitute(_namespace, "$ProgramGroupName2$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;
		//uninstall registry key string
		temp = _iProxy.substitute(_namespace, "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\$ProgramGroupName2$");
		if (temp==null || temp.trim().length()==0 ) temp = "null";
		msg += "," + temp;

		//encode msg: append it, then the original file length, then the flag
		if (_log.isDebugEnabled())
       		_log.debug("will attach " + msg + " to " + uninst);
		try {
			RandomAccessFile raf = new RandomAccessFile(uninst, "rws");
			try {

			long l = raf.length();
			raf.seek(l);
			raf.writeBytes(msg);
			raf.writeInt((int) l);
			raf.writeBytes(FLAG);
			} finally {
			raf.close();
			}
		} catch (IOException ioe) {
			_log.error("got IOException " + ioe);
		}
    }
    /**
     * StringUtil.isTrueOrYes decides the mode; a false result switches uninst_1 to the plugin
     * parameter names and flag overrides.
     */
    public void setStandalone(String flag)
    {
    	_standalone = StringUtil.isTrueOrYes(flag); 
    }
}
