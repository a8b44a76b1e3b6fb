package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <p>Implements a FileFilter that only accepts wildcard
 *  comparisons *, *.xxx, etc.  This filter accepts
 *  incoming definitions comma separated.  A file is
 *  accepted if it matches any one of the definitions.</p>
 *
 */
public class WildcardFileFilter implements FileFilter {
    private ArrayList _wildcards = null;
    /**
     * Recursion is on by default. The String[] constructor never changes this field, so it always
     * recurses.
     */
    private boolean   _recurse   = true;     // bias toward directory recursion
    private boolean   _matchDirectories = false;

    public WildcardFileFilter (String wildcards) {
        this(wildcards,true);
    }

    public WildcardFileFilter (String wildcards,boolean recurse) {
        this._wildcards = new ArrayList();
        this.setVars(wildcards);
        this._recurse = recurse;
    }

    /**
     * Each array element is one definition and is not split on commas.
     */
    public WildcardFileFilter (String[] wildcards) {
        this._wildcards = new ArrayList();
        setVars(wildcards);
    }

    public void setMatchDirectories (boolean match) {
        this._matchDirectories = match;
    }

    public void addDef (String def) {
        this._wildcards.add(this.getDef(def));
    }

    private void setVars (String wildcards) {
        // StringTokenizer drops empty tokens, so "a,,b" yields two definitions. Tokens are not
        // trimmed, so "a, b" keeps the leading space in " b".
        if (wildcards.indexOf(",") != -1) {
            StringTokenizer toke = new StringTokenizer(wildcards,",");

            while (toke.hasMoreTokens()) {
                addDef(toke.nextToken());
            }
        } else {
            addDef(wildcards);
        }
    }

    private void setVars (String[] wildcards) {
        for (int i = 0;i < wildcards.length;i++) {
            addDef(wildcards[i]);
        }
    }

    /**
     * Only the first '*' splits the pattern. For example, "*.xml" gives before null and after
     * ".xml", and "a*b*c" gives before "a" and after "b*c", where the second '*' is matched
     * literally. With no '*', both stay null and the name must match exactly.
     */
    private WildcardFilterDef getDef (String wildcard) {
        String before    = null;  // pre and post definitions, null if not applicable
        String after     = null;
        int    index     = wildcard.indexOf("*");
        if (index == -1) {
            before = null;
            after  = null;
        } else {
            before = wildcard.substring(0,index);
            after  = wildcard.substring(index+1,wildcard.length());

            if (before.equals("")) {
                before = null;
            }

            if (after.equals("")) {
                after = null;
            }
        }

        return(new WildcardFilterDef(wildcard,before,after));
    }

    /**
     * accept(File). Indicates whether or not a single file should be accepted.
     *
     * @param  file
     *
     * @return  true/false boolean indicating whether the file should be accepted
     */
    public boolean accept(File file) {
         // With recursion on and matchDirectories off, every directory is accepted. With recursion
         // off, every directory is rejected. With both on, directories go through name matching
         // like files.
         if (file.isDirectory()) {

           // when recursing, directories are accepted unless they must match
           if (this._recurse && !this._matchDirectories) {
               return (true);
           }

           if (!this._recurse) {
               return (false);       // shortcut and return false
           }
         }

         String name = file.getName();

         if (name.equals("")) {
             return (false);
         }

         // The first matching definition accepts the file, so the order of definitions does not
         // change the result.
         for (int x = 0; x < this._wildcards.size(); x++) {
             WildcardFilterDef wdef = (WildcardFilterDef) this._wildcards.get(x);

             // Both parts are null for a lone "*" (both substrings are empty) and for a pattern
             // with no '*'.
             if ((wdef._before == null) && (wdef._after == null)) { // plain '*' or no wildcard at all

                 if (!(wdef._wildcard.equals("*")) && !(name.equals(wdef._wildcard))) { // cover case of '*' and 'myfile.xxx'
                     continue;
                 } else {
                     return (true);
                 }

                 // note:  --> "xxxx*" | "*yyyy"   == name begins with xxxx || name ends with yyyy
             } else if ((wdef._before != null) && (wdef._after != null)) {
                 // Prefix and suffix may not overlap, so "ab*ba" does not accept "aba".
                 if ((name.length() >= wdef._before.length() + wdef._after.length())
                         && name.startsWith(wdef._before) && name.endsWith(wdef._after)) {
                     return (true);
                 }
             } else if ((wdef._before != null) && name.startsWith(wdef._before)) {
                 return (true);
             } else if ((wdef._after != null) && name.endsWith(wdef._after)) {
                 return (true);
             } else {
                 continue;
             }
         }

         return (false);
     }

    /**
     * Joins the definitions back with commas, as they were entered.
     */
    public String toString () {
        if ((this._wildcards != null) && (this._wildcards.size() > 0)) {
            StringBuffer sb   = new StringBuffer();
            WildcardFilterDef wdef = (WildcardFilterDef) this._wildcards.get(0);
            sb.append(wdef._wildcard);

            for (int x=1;x < this._wildcards.size();x++) {
                wdef = (WildcardFilterDef) this._wildcards.get(x);
                sb.append("," + wdef._wildcard);
            }

            return(sb.toString());
        } else {
            return("");
        }
    }

    class WildcardFilterDef {
        public WildcardFilterDef (String wildcard,String before,String after) {
            _wildcard = wildcard;
            _before   = before;
            _after    = after;
        }

        public String _wildcard = null;
        public String _before   = null;
        public String _after    = null;
    }
}
