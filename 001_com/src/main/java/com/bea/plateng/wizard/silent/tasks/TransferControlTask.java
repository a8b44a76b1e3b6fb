/*
 * Hands control to another wizard file along with a list of jar URLs. execute builds that list
 * either from a semicolon-separated _jars string, substituting each entry and turning it into a
 * file URL, or, when _jars is null, from a list of DownloadFile objects stored in the symbol table
 * under _key. It then calls the proxy's transferControl with the substituted file name, the target
 * and the URLs.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Transfers control to another wizard file, adding jars to the classpath first.
 */
public class TransferControlTask
    extends AbstractSilentTask
    implements TransferControlTaskProperties
{

    private String _fileName = "";
    private String _target = "";
    private String _key = null;
    private String _jars = null;

    public void setFilename(String s)
    {
        _fileName = s;
    }

    public void setTarget(String s)
    {
        _target = s;
    }

    public void setKey(String s)
    {
        _key = s;
    }

    public void setJars(String s)
    {
        _jars = s;
    }

    public int execute()
    {
        ArrayList downloadedUrls = new ArrayList(10);
        
        try
        {
            if (_jars != null)
            {
                // _jars takes precedence over _key; "a.jar;lib/b.jar" yields two URLs, with
                // relative paths made absolute by File.toURI.
                StringTokenizer toke = new StringTokenizer(_jars, ";");
                while(toke.hasMoreTokens())
                {
                    String jar = toke.nextToken();
                    jar = _iProxy.substitute(_namespace, jar);
                    downloadedUrls.add(new File(jar).toURI().toURL());
                }
            }
            else if (_key != null)
            {
                // The stored value must be an ArrayList of DownloadFile; a null list leaves the
                // URL list empty.
                ArrayList l = (ArrayList) _iProxy.retrieveObject(_namespace, 
                                      _iProxy.substitute(_namespace,_key));
                
                DownloadFile df = null;
                if (l != null)
                {
                    for (int i=0; i<l.size(); i++)
                    {
                        df = (DownloadFile) l.get(i);
                        downloadedUrls.add(df.getFile().toURI().toURL());
                    }
                }
            }

            // _okNext is set before the transfer so that goNext proceeds afterwards.
            _okNext = true;
            
            _iProxy.transferControl(
                _iProxy.substitute(_namespace,_fileName),
                _target,
                downloadedUrls);
            return (goNext());
        }
        catch (MalformedURLException mfux)
        {
            LogFactory.getLog(TransferControlTask.class)
            .fatal("Unable to create url!", mfux);
            // goExit's result is discarded and 0 is returned.
            goExit("Unable to continue");
            return 0;
                
        }
    }

    public String doAfter()
    {
        // Resets next, target and file name; _key and _jars keep their values for a later run.
        _okNext = false;
        _target = "";
        _fileName = "";
        return ("");
    }

}
