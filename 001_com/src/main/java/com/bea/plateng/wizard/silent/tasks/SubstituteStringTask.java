/*
 * Replaces strings in a single file or in every file of a directory that a wildcard filter
 * accepts. doBefore checks the search string, replacement and path, resolves them through the
 * proxy's substitution, and fails if the path is missing or does not exist. execute then sets the
 * navigation buttons, builds a search-to-replacement map with parseList, and walks the file tree,
 * handing each file to the global string substitution utility. In list mode, comma-separated
 * search and replacement lists are paired by position, and each token is substituted in parseList
 * rather than in doBefore.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringSubstituionUtility;
import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A SilentModeTask that performs a string replacement on a file
 */
public class SubstituteStringTask
    extends AbstractSilentTask
    implements SubstituteStringTaskProperties
{

    /**
     * Navigation flags passed to the proxy at the start of execute; only exit is enabled unless a
     * setter changes it.
     */
    private boolean _next = false;
    private boolean _prev = false;
    private boolean _exit = true; // by default, we exit at the end of
                                  // an install.

    private boolean _recurse = false;
    /**
     * When true, every backslash in both the search and replacement strings becomes a forward
     * slash before it goes into the map.
     */
    private boolean _swapSlashes = false;
    private String _filePath = null;
    private File    _file = null;
    private String  _wildcard = null;
    private String  _string = null;
    private String  _replace = null;
    /**
     * When true, _string and _replace are comma-separated lists whose tokens are paired by
     * position in parseList.
     */
    private boolean _list = false;

    public boolean doBefore(final IControllerProxy iProxy)
    {
        // The base result is ignored; the checks below alone decide whether the task may run.
        super.doBefore(iProxy);
        Log log = LogFactory.getLog(SubstituteStringTask.class);
        log.debug("Validating values for replacment...");
        // A null or empty search string fails the whole task; every other check is nested under
        // this one.
        if (_string != null && !_string.equals(""))
        {
            // For list, these have been subst'ed in parseList
            if (!_list)
            {
                // In list mode the raw list is kept here and each token is substituted separately
                // in parseList.
                _string = _iProxy.substitute(_namespace, _string);
            }
            // A missing replacement becomes the empty string, so matches are deleted. In list mode
            // an empty replacement gives zero tokens, so parseList reports a count mismatch.
            if (_replace == null || _replace.equals(""))
            {
                log.debug("Replacement String null or not set, using \"\"");
                _replace = "";
            } else
            {
                if (!_list)
                {
                    _replace = _iProxy.substitute(_namespace, _replace);
                }
            }
            if (_filePath == null || _filePath.equals(""))
            {
                log.error("Error -- File to replace not set.");
                return false;
            } else
            {
                // The path is checked again after substitution because substituting can turn a
                // non-empty value into an empty one.
                _filePath = _iProxy.substitute(_namespace, _filePath);
                if (_filePath == null || _filePath.equals(""))
                {
                    log.error("Error -- File to replace null or empty after substitute.");
                    return false;
                } else
                {
                    _file = new File(_filePath);
                    // A path that does not exist fails here, so execute can assume _file exists.
                    if (!_file.exists())
                    {
                        log.error("Error -- File to replace did not exist.");
                        return false;
                    } else if (!_file.isDirectory() && _wildcard != null)
                    {
                        log.debug("Wildcard set on non-directory replacement, it will be ignored...");
                    }
                    log.debug("--* Replacing \""+_string+"\" with \""+_replace+"\"");
                    log.debug("--*  in file/directory "+_file.getPath());
                }
            }
        }
        else
        {
            log.error("Error -- String to replace not set.");
            return false;
        }
        return true;
    }

    public int execute()
    {
        // set the navigation values
        _iProxy.enableNext(_next);
        _iProxy.enablePrevious(_prev);
        _iProxy.enableExit(_exit);

        // Returns null, after logging an error, when the two lists have different token counts.
        Map changeDataMap = parseList(_string, _replace);
        WildcardFileFilter filter = null;
        // A filter is built only for a directory; for a single file it stays null and replace goes
        // straight to substitution.
        if ( _file.isDirectory() )
        {
            // Wildcard filter.
            filter = new WildcardFileFilter(_wildcard, _recurse);
        }
        try
        {
            // An IOException is only logged; the task still marks next as allowed and advances.
            replace(_file, changeDataMap, filter);
        }
        catch (IOException ioe)
        {
            Log log = LogFactory.getLog(SubstituteStringTask.class);
            log.error("Exception doing replace.", ioe);
        }
        _okNext = true;
        return (goNext());
    }

    /**
     * Recurses through directories, listing children through the filter, so only entries the
     * filter accepts are visited; each plain file is rewritten in place with the map, using the
     * proxy's locale.
     */
    private void replace(File file, Map changeDataMap, FileFilter filter)
        throws IOException
    {
        if (file.isDirectory())
        {
            File[] children = file.listFiles(filter);
            for (int x=0; x<children.length;x++)
            {
                replace(children[x], changeDataMap, filter);
            }
        }
        else
        {
            // Do replace.
            StringSubstituionUtility.globalStrSubst(
                file.getPath(),
                changeDataMap,
                _iProxy.getLocale());
        }
    }

    // Implementation of SubstituteStringTaskProperties
    public void setNext(String s)
    {
        // Only "true", in any case, enables next; any other text disables it, and null throws a
        // NullPointerException.
        _next = (s.equalsIgnoreCase("true"));
    }

    public void setPrev(String s)
    {
        _prev = (s.equalsIgnoreCase("true"));
    }
    
    public void setExit(String e)
    {
        // Inverted test: any value except "false", in any case, keeps exit enabled, so "no" still
        // enables it.
        _exit = !e.equalsIgnoreCase("false");
    }
    
    public void setFile(String s)
    {
        _filePath = s;
    }

    public void setWildcard(String s)
    {
        _wildcard = s;
    }
    
    public void setRecurse(String s)
    {
        _recurse = (s.equalsIgnoreCase("true"));
    }

    public void setString(String s)
    {
        _string = s;
    }

    public void setReplace(String s)
    {
        _replace = s;
    }

    public void setSwapSlashes(String s)
    {
        _swapSlashes = (s.equalsIgnoreCase("true"));
    }

    public void setList(String s)
    {
        _list = (s.equalsIgnoreCase("true"));
    }

    /**
     * Builds the search-to-replacement map. Outside list mode it holds one entry, for example
     * "C:\dir" to "D:\dir", or "C:/dir" to "D:/dir" with slash swapping. In list mode, s "a,b" and
     * r "x,y" give a to x and b to y. A duplicate search token keeps the last replacement, since
     * the map is a HashMap.
     */
    public Map parseList(String s, String r)
    {
        Log log = LogFactory.getLog(SubstituteStringTask.class);
        Map changeDataMap = new HashMap();
        if (!_list)
        {
            // put it in the map and return.
            if (_swapSlashes)
            {
                String s2 = s.replace('\\','/');
                String r2 = r.replace('\\','/');
                changeDataMap.put(s2, r2);
            } else
            {
                changeDataMap.put(s, r);
            }
            return changeDataMap;
        }
        // StringTokenizer skips empty tokens, so "a,,b" yields two tokens, a and b.
        StringTokenizer stringTok1 = new StringTokenizer(s, ",");
        StringTokenizer stringTok2 = new StringTokenizer(r, ",");

        String t1 = null;
        String t2 = null;
        // Counts are compared before any token is consumed; a mismatch such as three search tokens
        // against two replacements returns null.
        if (stringTok1.countTokens() != stringTok2.countTokens())
        {
            StringBuffer buf = new StringBuffer();
            buf.append("The tokens to be replaced don't match. The string has ");
            buf.append(stringTok1.countTokens());
            buf.append(" and the replacement has ");
            buf.append(stringTok2.countTokens());
            log.error(buf.toString());
            return null;
        }
        while (stringTok1.hasMoreTokens())
        {
            t1 = stringTok1.nextToken();
            t2 = stringTok2.nextToken();
            // Each token is substituted on its own, after the list has been split on commas.
            t1 = _iProxy.substitute(_namespace, t1);
            t2 = _iProxy.substitute(_namespace, t2);
            
            if (log.isDebugEnabled())
            {
                StringBuffer buf = new StringBuffer();
                buf.append("Will replace ");
                buf.append(t1);
                buf.append(" with ");
                buf.append(t2);
                log.debug(buf.toString());
            }
            
            if (_swapSlashes)
            {
                String s1 = t1.replace('\\','/');
                String r1 = t2.replace('\\','/');
                changeDataMap.put(s1, r1);
            } else
            {
                changeDataMap.put(t1, t2);
            }
        }
        return changeDataMap;
    }

}
