/*
 * Replaces every match of a regular expression in a text file, line by line, and puts the result
 * in place of the original. The file, regex and replacement come from the setters and are expanded
 * with the installer's substitution when execute runs, so they may contain placeholders. Output
 * goes to a sibling file ending in ".new.del", after which the original is deleted and the new
 * file renamed onto its name.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SevilleStringReplaceTask extends AbstractSilentTask 
{	
    private Log _log = LogFactory.getLog( SevilleStringReplaceTask.class );
    
	private String _file = null;
	private String _newFile = null;
	private String _regex = null;
	private String _replaceWith = null;
	
	/**
	 * Constructor
	 */
	public SevilleStringReplaceTask()
	{
	}

        /**
         * @param file full qualified file path.
         */
	public void setFile( String file )
	{
            _file = file;
	}

        /**
         * @param regex regular expression.
         */
	public void setRegex( String regex )
	{
            _regex = regex;
	}

        /**
         * @param replaceWith the string to replace regex.
         */
        public void setReplaceWith( String replaceWith )
	{
            _replaceWith = replaceWith;
	}

        public int execute() {
            
            // The setters must have been called before execute, since these fields are expanded in
            // place here.
            _file = _iProxy.substitute(_namespace, _file);
            _regex = _iProxy.substitute(_namespace, _regex );
            _replaceWith = _iProxy.substitute(_namespace, _replaceWith );

            if( _log.isDebugEnabled() ) {
                _log.debug( "file:"+_file );
                _log.debug( "regex:"+_regex );
                _log.debug( "replaceWith:"+_replaceWith );
            }

            // For /opt/app/config.xml the temporary output is /opt/app/config.xml.new.del.
            _newFile = _file+".new.del";

            BufferedReader br = null;
            PrintWriter pw = null;
            try {
                File in = new File(_file);
                File out = new File(_newFile);
                
		// Read and write the file as UTF-8
		br = new BufferedReader(new InputStreamReader
			(new FileInputStream (in), "UTF-8"));
		pw = new PrintWriter(new OutputStreamWriter (new FileOutputStream (out), "UTF-8"));

                // Each line is matched on its own, so a pattern cannot match across line breaks; a
                // "$" followed by a digit in the replacement refers to a capture group, and
                // println ends every line with the platform's separator.
                Pattern p = Pattern.compile(_regex);

                String tmp = null;
                Matcher m = null;

                while( (tmp=br.readLine()) != null ) {
                    m = p.matcher( tmp );
                    m.replaceAll( _replaceWith );
                    pw.println( m.replaceAll( _replaceWith ));
                }
                pw.flush();
                pw.close();
                br.close();
                // Only reached when reading and writing completed; an IOException before this
                // point leaves the original untouched and the temporary file in place.
                in.delete();
                out.renameTo(in);
            } catch( IOException ioe ) {
                // The failure is only logged as a warning, and the task still proceeds.
                _log.warn( "Replace String task failed "+ioe );
            } finally {
                if( pw != null ) {
                    pw.close();
                }
                if( br != null ) {
                    try {
                        br.close();
                    } catch( IOException e ) {
                    }
                }
            }
            
            _okNext = true;
            
            return goNext();
        }
    
}
