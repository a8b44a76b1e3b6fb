/*
 * Writes a start script and a stop script for the management system and then registers both paths
 * with the uninstaller. On Windows it writes .bat files with batch commands; on any other platform
 * it writes .sh files with shell commands. execute resolves the two paths against _namespace and
 * hands off to win or unix, which write the start file first and then the stop file. On Windows,
 * the seville.scm.NTService namespace flag chooses between service commands and console commands.
 * A write failure is only logged; the uninstaller update and goNext() still run.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 *  Seville Installer Silent Install :
 *  creates the management system start/stop scripts and registers them
 *  with the uninstaller
 */
public class SevilleCreateStartStopScriptTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(
            SevilleCreateStartStopScriptTask.class);

    /**
     * These are templates resolved in execute after the platform suffix is added; on Windows, for
     * example, the start path becomes the resolved form of this value with ".bat" on the end.
     */
    private String _startScript = "$USER_INSTALL_DIR$$/$bin$/$start_management_system";
    private String _stopScript = "$USER_INSTALL_DIR$$/$bin$/$stop_management_system";

    /**
     * @see AbstractSilentTask#execute
     */
    public int execute() {
	    // This is an exact, case-sensitive match on "Windows"; any other value from
	    // Platform.getOsType() takes the Unix branch.
	    if (Platform.getOsType().equals("Windows")) {
            // This flag is looked up in _namespace. A null result leaves service
            // false, and any value other than "true" (case ignored) also gives false.
            String tmp = _iProxy.substitute(_namespace, "$seville.scm.NTService$");
            boolean service = false;

            if (tmp != null) {
                service = new Boolean(tmp).booleanValue();
            }

            // The suffix is appended before substitution, so the placeholders and the extension
            // are resolved in one call and the field holds the final path.
            _startScript = _iProxy.substitute(_namespace, _startScript + ".bat");

            if (_log.isDebugEnabled()) {
                _log.debug(getClass() + " start script is " + _startScript);
            }

            _stopScript = _iProxy.substitute(_namespace, _stopScript + ".bat");

            if (_log.isDebugEnabled()) {
                _log.debug(getClass() + " stop script is " + _stopScript);
            }

            // An IOException from win is logged and swallowed, so the paths are still registered
            // with the uninstaller below even if a file was not fully written.
            try {
                win(service);
	        } catch (IOException ioe) {
                _log.warn(getClass() +
                    " failed to create start/stop script, exception is " +
                    ioe);
	        }
	    } else {
            try {
                _startScript = _iProxy.substitute(_namespace, _startScript + ".sh");

                if (_log.isDebugEnabled()) {
                    _log.debug(getClass() + " start script is " + _startScript);
                }

                _stopScript = _iProxy.substitute(_namespace, _stopScript + ".sh");

                if (_log.isDebugEnabled()) {
                    _log.debug(getClass() + " stop script is " + _stopScript);
                }

                unix();
            } catch (IOException ioe) {
                _log.warn(getClass() +
                    " failed to create start/stop script, exception is " +
                    ioe);
            }
	    }

	    // The UninstallDefinition is looked up under the key UNINSTALLER, and both resolved script
	    // paths are passed to it. If nothing is stored there, only a warning is logged and the
	    // task still proceeds.
	    UninstallDefinition ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace,
	    "UNINSTALLER");

	    if (ud != null) {
	        ud.update(_startScript, "Common", "Common");
	        ud.update(_stopScript, "Common", "Common");
	    } else
	        _log.warn(getClass() + " failed to load uninstall definition");

	    // _okNext is set on every path through execute, including after a write failure in either
	    // branch.
	    _okNext = true;

	    return goNext();
    }
    
    /**
     * Reads _startScript and _stopScript, so execute must resolve them first. The start file is
     * flushed and closed before the stop file is opened.
     */
    private void win(boolean service) throws IOException {
        PrintWriter pw = new PrintWriter(new FileWriter(_startScript));
        String tmp = null;

        // Service mode runs each component batch file through call, so each one returns before the
        // next line runs. It then starts the admin server as the Windows service
        // asiDomain_asiAdminServer.
        if (service) {
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" start");

            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" start");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" start");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$start_scm.bat"
                    );
            pw.println("call \"" + tmp + "\"");
            pw.println("net START " + "asiDomain_asiAdminServer");
        } else {
            // Console mode substitutes the whole start command, quotes included. Each component is
            // launched with start, which opens it in its own window without waiting, so the
            // components run side by side.
            tmp = _iProxy.substitute(_namespace, "start \"\" \"$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.bat\""
                    );
            pw.println(tmp + " run");

            tmp = _iProxy.substitute(_namespace, "start \"\" \"$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.bat\""
                    );
            pw.println(tmp + " run");
            tmp = _iProxy.substitute(_namespace, "start \"\" \"$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.bat\""
                    );
            pw.println(tmp + " run");
            
            tmp = _iProxy.substitute(_namespace, "start \"\" \"$USER_INSTALL_DIR$$/$bin$/$scm.bat\""
                                        );
            pw.println(tmp + " start");

            tmp = _iProxy.substitute(_namespace, "start \"\" \"$USER_INSTALL_DIR$$/$asiDomain$/$startWebLogic.cmd\""
                                        );
            pw.println(tmp);
        }

        pw.flush();
        pw.close();
        // The same variable is reused for the stop file; the start file's writer was closed just
        // above.
        pw = new PrintWriter(new FileWriter(_stopScript));

        // Service mode mirrors the start script: call with stop for each component, then
        // stop_scm.bat, then net STOP for the same service name.
        if (service) {
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" stop");

            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" stop");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" stop");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$stop_scm.bat"
                    );
            pw.println("call \"" + tmp + "\"");
            pw.println("net STOP " + "asiDomain_asiAdminServer");
         } else {
            // Console mode sends shutdown to the three component batch files and stop to scm.bat
            // before forcing the admin server down below.
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" shutdown");

            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" shutdown");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.bat"
                    );
            pw.println("call \"" + tmp + "\" shutdown");
            tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$scm.bat"
                        );
            pw.println("call \"" + tmp + "\" stop");
            
            // SETLOCAL and ENDLOCAL keep any environment changes made by setWLSenv.cmd inside this
            // part of the script.
            pw.println("SETLOCAL");
            tmp = _iProxy.substitute(_namespace, "$DEPENDENT_PRODUCT_DIR$$/$server$/$bin$/$setWLSenv.cmd");
            pw.println("call \"" + tmp + "\"");
            tmp = "java weblogic.Admin -url t3://$seville.SCM_HOST$:$seville.ADMIN_PORT$"+" -username "+"system"+" -password "+"weblogic"+" FORCESHUTDOWN";
            tmp = _iProxy.substitute(_namespace, tmp);
            pw.println(tmp);
            pw.println("ENDLOCAL");
        }

        pw.flush();
        pw.close();
    }
    
    /**
     * The Unix variant has no service mode. Every start line uses nohup with a trailing &, so the
     * start script launches all five processes in the background and does not wait for them.
     */
    private void unix() throws IOException {
        PrintWriter pw = new PrintWriter(new FileWriter(_startScript));
        // Both files begin with a #!/bin/sh line; this method does not change any file
        // permissions.
        pw.println("#!/bin/sh");

        String tmp = null;
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("nohup \"" + tmp + "\" start&");
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("nohup \"" + tmp + "\" start&");
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("nohup \"" + tmp + "\" start&");
	
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$scm.sh"
                                    );
        pw.println("nohup \"" + tmp + "\" start&");

        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$asiDomain$/$startWebLogic.sh"
                                    );
        pw.println("nohup \"" + tmp + "\"&");
	
        pw.flush();
        pw.close();
        // Stop commands run in the foreground one after another, in the same component order as
        // the start script.
        pw = new PrintWriter(new FileWriter(_stopScript));
        pw.println("#!/bin/sh");
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_arme_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("\"" + tmp + "\" stop");

        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_blm_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("\"" + tmp + "\" stop");
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$WLES_pd_$seville.SCM_HOST_SHORT$.sh"
                );
        pw.println("\"" + tmp + "\" stop");
	
        tmp = _iProxy.substitute(_namespace, "$USER_INSTALL_DIR$$/$bin$/$scm.sh"
                                );
        pw.println("\"" + tmp + "\" stop");
        
        // Sourcing with "." loads the environment from setWLSenv.sh into the running shell, so the
        // java command after it runs with that environment.
        tmp = _iProxy.substitute(_namespace, ". \"$DEPENDENT_PRODUCT_DIR$$/$server$/$bin$/$setWLSenv.sh\"");
        pw.println(tmp);
        tmp = "java weblogic.Admin -url t3://$seville.SCM_HOST$:$seville.ADMIN_PORT$"+" -username "+"system"+" -password "+"weblogic"+" FORCESHUTDOWN";
        tmp = _iProxy.substitute(_namespace, tmp);
        pw.println(tmp);
        
        pw.flush();
        pw.close();

    }
}
