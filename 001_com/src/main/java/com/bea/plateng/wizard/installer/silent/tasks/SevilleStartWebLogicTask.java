/*
 * Rewrites the startWebLogic.cmd script of the installed domain so that it calls set-wls-env.bat
 * instead of set-wls-env.cmd. execute expands the path template through the installer's
 * substitution, reads the whole script into memory and writes it back only when the old name
 * occurs.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SevilleStartWebLogicTask extends AbstractSilentTask {
    
    private String _script = "$USER_INSTALL_DIR$$/$asiDomain$/$startWebLogic.cmd";

    /**
     * Constructor
     */
    public SevilleStartWebLogicTask() {
    }

    public int execute() {

        StringBuffer sb = new StringBuffer(2048);
        _script = _iProxy.substitute(_namespace, _script);
        String tmp = null;
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(_script));
            tmp = br.readLine();
            while( tmp != null ) {
                sb.append( tmp+"\n" );
                tmp = br.readLine();
            }
            br.close();
            // Only the first occurrence is replaced; lines are rejoined with "\n", so the
            // rewritten file uses that line ending whatever the original used.
            int i = sb.indexOf( "set-wls-env.cmd" );
            if( i != -1 ) {
                sb.replace( i , i+"set-wls-env.cmd".length(), "set-wls-env.bat" );

                PrintWriter bw = new PrintWriter( new FileWriter(_script) );
                bw.print( sb.toString() );
                bw.flush();
                bw.close();
            }
        } catch (IOException ioe) {
            
        } finally {
            if( br != null ) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached whether or not the script was found or rewritten, since IOExceptions are
        // swallowed above.
        _okNext = true;
        return goNext();
    }

}
