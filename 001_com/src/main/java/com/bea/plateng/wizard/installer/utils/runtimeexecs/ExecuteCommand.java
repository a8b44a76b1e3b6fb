/*
 * Runs an external command through Runtime.exec and drains its output and error streams on two
 * threads. Each call chooses whether the output is prompt-monitored, logged to a file, stored into
 * a controller variable or just consumed. The shorter overload passes passEnv as false to the full
 * one. The full overload can wait for the process to exit, treats a nonzero exit code or an I/O
 * failure as failure, and on success can register an uninstall task with the controller's
 * uninstaller. The environment block fetched through JNI is cached in a static field and reused by
 * later calls.
 */
package com.bea.plateng.wizard.installer.utils.runtimeexecs;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.LoggedMonitoredOutputThread;
import com.bea.plateng.common.util.threads.LoggedOutputThread;
import com.bea.plateng.common.util.threads.MonitoredOutputThread;
import com.bea.plateng.common.util.threads.OutputThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.TaskDef;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.installer.utils.threads.StoredOutputThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class ExecuteCommand {

	private static final Log s_logger 	= LogFactory.getLog(ExecuteCommand.class);
	private static String [] _envBlock	= null;

	public static boolean executeCommand(
		 String target
		,String args
		,String logfile
		,String storeVar
		,boolean monitor
		,boolean log
		,boolean store
		,boolean wait
		,String [] monitorVals
		,String [] responses
		,File dir
		,String uninstall
		,String component
		,String subComponent
		,IControllerProxy iProxy
		,String namespace ) {
		
		return executeCommand(target,args,logfile,storeVar,monitor,log,store,wait,monitorVals,responses,dir,uninstall,component,subComponent,iProxy,namespace,false);
	}

	public static boolean executeCommand(
		 String target
		,String args
		,String logfile
		,String storeVar
		,boolean monitor
		,boolean log
		,boolean store
		,boolean wait
		,String [] monitorVals
		,String [] responses
		,File dir
		,String uninstall
		,String component
		,String subComponent
		,IControllerProxy iProxy
		,String namespace
		,boolean passEnv ) {

		Runtime rt			= Runtime.getRuntime();
		boolean successful	= true;
		PrintWriter pw		= null;
		Thread output		= null;
		Thread error		= null;
		/**
		 * Open the logfile, creating its parent directories if needed...
		 */
		if (log) {
			try {
				File parent	= new File(logfile).getParentFile();
				// Parent directories are created so the log can be opened in a new folder. If
				// opening still fails, the command runs with no log file.
				if (parent != null && ! parent.exists() ) {
					parent.mkdirs();
				}
				// Autoflush is on, so each println is written out at once.
				pw 	= new PrintWriter(new FileOutputStream( logfile ), true );
			} catch (FileNotFoundException fnfe) {
				s_logger.fatal("*RuntimExecTask* WARNING: Unable to open log file \""+logfile+"\"\nOutput will not be logged!!");
				s_logger.error(fnfe);
				pw = null;
			}
		}
		if (pw != null) { pw.println("\nBEA LOG of exec - \""+target+" "+args+"\" on " + new Date().toString() + "\n"); }
		/**
		 * Execute exec CHECK pw for NULL/ NOT-NULL and make proper calls to threads..
		 */
		try {
			Process process 	= null;
			if ( passEnv ) {
				if (_envBlock == null)
					_envBlock	= JNIUtil.getEnvBlock();
				// The command is a single string, so Runtime.exec splits it on whitespace, and an
				// argument that contains spaces becomes several arguments.
				process 			= rt.exec( target + " " + args, _envBlock, dir);
			} else {
				// A null environment lets the child inherit this process's environment.
				process 			= rt.exec( target + " " + args, null, dir);
			}
			Thread outThread	= null;
			Thread errThread	= null;
			// Monitoring takes precedence over logging, and logging over storing. Storing applies
			// only when neither is in effect, and it writes stdout to storeVar and stderr to
			// storeVar plus ".error". Both monitored readers share the child's stdin so they can
			// write responses.
			if (monitor && pw != null) {
				outThread	= new LoggedMonitoredOutputThread(process.getInputStream(), process.getOutputStream(), pw, "output",monitorVals,responses);
				errThread	= new LoggedMonitoredOutputThread(process.getErrorStream(), process.getOutputStream(), pw, "error",monitorVals,responses);
			} else if(monitor && pw == null) {
				outThread	= new MonitoredOutputThread(process.getInputStream(), process.getOutputStream(), "output",monitorVals,responses);
				errThread	= new MonitoredOutputThread(process.getErrorStream(), process.getOutputStream(), "error",monitorVals,responses);
			} else if(pw != null) {
				outThread	= new LoggedOutputThread(process.getInputStream(), "output",pw);
				errThread	= new LoggedOutputThread(process.getErrorStream(), "error",pw);
			} else if (store) {
				outThread	= new StoredOutputThread(process.getInputStream(), "output", iProxy, namespace, storeVar);
				errThread	= new StoredOutputThread(process.getErrorStream(), "error", iProxy, namespace, storeVar+".error");
			} else {
				outThread	= new OutputThread(process.getInputStream(), "output");
				errThread	= new OutputThread(process.getErrorStream(), "error");
			}
			outThread.start();
			errThread.start();
			// Storing also forces a wait. Without wait or store, success only means the process
			// was started.
			if ( wait || store) {
				int result	= process.waitFor();
				if (result != 0) { 
					successful = false;
				}
				// The readers finish the rest of the output before the result is returned.
				try {
					outThread.join();
					errThread.join();
				} catch (InterruptedException ie) {}
			}
		} catch (IOException e) {
			s_logger.error(e);
			if ( pw != null) pw.println( e.getMessage() );
			successful = false;
		} catch (InterruptedException ie) {
			s_logger.error(ie);
			if ( pw != null) pw.println( ie.getMessage() );
			successful = false;
		} 
		if (!successful) {
			s_logger.warn("*RuntimExecTask* WARNING: RuntimeExec Failed for unknown reason. If logging was active, please check the log files!!");
		}else{
			// The uninstall command is registered only after success, only when the string is
			// non-empty, and only if an UNINSTALLER object exists in the namespace. It is passed
			// through the proxy's substitute before it is stored.
			if (uninstall != null && (!uninstall.equals(""))) {
				final UninstallDefinition ud = (UninstallDefinition)iProxy.retrieveObject(namespace,"UNINSTALLER");
				if (ud != null) {
					final TaskDef td = new TaskDef(component,subComponent,iProxy.substitute(namespace,uninstall));
					ud.addTaskDef(td,component,subComponent);
				}
			}
		}
		return successful;
	}
}
