package com.bea.plateng.common.util.crlf;

import java.io.File;
import java.io.FileFilter;
import java.util.StringTokenizer;

/**
 * Accepts files whose names match any of a comma-separated list of patterns, each split at its
 * first asterisk into prefix and suffix.
 */
public class CRLFFileFilter implements FileFilter
{
    private CRLFFilterDef _filters[] = null;
    private boolean _recurse = false;

    
    public CRLFFileFilter(String filter, boolean recurse)
    {
        setVars(filter);
        _recurse = recurse;
    }

    
    /**
     * StringTokenizer skips empty tokens, so "a,,b" yields two definitions and the array size from
     * countTokens matches the loop.
     */
    private void setVars(String filter)
    {
        // now set up the filter array
        if(filter.indexOf(",") != -1)
        {
            StringTokenizer toke = new StringTokenizer(filter, ",");
            _filters = new CRLFFilterDef[toke.countTokens()];
            int x = 0;
            while(toke.hasMoreTokens())
            {
                _filters[x++] = getDef(toke.nextToken());
            }
        }
        else
        {
            _filters = new CRLFFilterDef[1];
            _filters[0] = getDef(filter);
        }
    }

    
    private CRLFFilterDef getDef(String filter)
    {
        // Look for the asterisk
        int    index = filter.indexOf("*");
        String before = null;
        String after = null;
        if(index == -1) // no asterisk
        {
            before = null;
            after = null;
        }
        else
        {
            // The text around the asterisk keeps its case, as does the whole pattern for
            // exact-name matching.
            before = filter.substring(0, index);
            after = filter.substring(index + 1, filter.length());

            // An empty side places no constraint, so "*.txt" keeps only the suffix ".txt". Any
            // later asterisk stays literal text in the suffix.
            if(before.equals(""))
                before = null;
            if(after.equals(""))
                after = null;
        }

        return new CRLFFilterDef(filter, before, after);
    }

    public boolean accept(File file)
    {
        if(_recurse)
        {
            // When we are recursing, we have to accept directories, otherwise
            // we could end up not having the filter even evaluated, but we can
            // definitely have something in a sub-directory meet the filter
            // def, so if a directory is given to us then we return true right
            // off the bat.
            if(file.isDirectory())
                return true;
        }

        // Now we look to see if there is anything to match
        String name = file.getName();
        if(name.equals(""))
            return false;   // This has to have a name for us to filter on it

        // Now we filter based on each definition
        for(int x = 0; x < _filters.length; x++)
        {
            // Any single matching definition accepts the file. Names are compared as they are,
            // with case.
            if(_filters[x]._before != null && _filters[x]._after != null)
            {
                if(name.startsWith(_filters[x]._before) &&
                   name.endsWith(_filters[x]._after))
                {
                    return true;
                }
            }
            else if(_filters[x]._before != null)
            {
                if(name.startsWith(_filters[x]._before))
                {
                    return true;
                }
            }
            else if(_filters[x]._after != null)
            {
                if(name.endsWith(_filters[x]._after))
                {
                    return true;
                }
            }
            else if(_filters[x]._filter != null)
            {
                if(name.equals(_filters[x]._filter))
                {
                    return true;
                }
            }
        }
        return false;
    }

    class CRLFFilterDef
    {
        public String _filter = null;
        public String _before = null;
        public String _after = null;

        public CRLFFilterDef(String filter, String before, String after)
        {
            _filter = filter;
            _before = before;
            _after = after;
        }
    }
}
