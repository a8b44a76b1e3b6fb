package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The SetExtEnv class is used to create scripts to set the EXT_* environment
 * variables.
 * 
 * The script file extEnv.cmd is created on Windows only.
 * The script file extEnv.sh is always created; on Windows its values have the
 * DOS variables (%VAR%) translated into shell variables (${VAR}).
 */

public class SetExtEnv {

    private static final String DFT_CMD="extEnv.cmd";
    private static final String DFT_SHELL="extEnv.sh";

    /**
     * Number of managed variables. It must equal the length of _name, and the index constants
     * below run from 0 to MAX_VAR-1.
     */
    private static final int MAX_VAR=6;
    private File _dir;

    /**
     * Values longer than this many characters are split by truncate into numbered temporary
     * variables. Chunks aim at this limit, but an element longer than it stays whole.
     */
    private int _max_line=200;
    /**
     * Temporary variables are named as prefix plus chunk index, e.g. TMPVAR0, TMPVAR1. The same
     * names are reused for every long variable in a script.
     */
    private String _prefix="TMPVAR";

    /**
     * Values as given. A null entry means the variable is unset and produces no lines in either
     * script.
     */
    private String[] _value=new String[MAX_VAR];
    /**
     * Values with %VAR% rewritten to ${VAR}. These are filled only on Windows, where the shell
     * script is written from them.
     */
    private String[] _value_mks=new String[MAX_VAR];

    private static final String[] _name = {
        "EXT_PRE_CLASSPATH", "EXT_POST_CLASSPATH", "EXT_PRE_PATH",
        "EXT_POST_PATH", "EXT_PRE_LIBPATH", "EXT_POST_LIBPATH"};

    /**
     * Indices into _name, _value and _value_mks. They must follow the order of _name.
     */
    private static final int PRE_CLASSPATH=0;
    private static final int POST_CLASSPATH=1;
    private static final int PRE_PATH=2;
    private static final int POST_PATH=3;
    private static final int PRE_LIBPATH=4;
    private static final int POST_LIBPATH=5;

    private boolean _isWin;

    /**
     * The ctor.
     */

    public SetExtEnv() {

        _dir = null;
        _isWin = System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * The ctor.
     * 
     * @param  dir               The directory in which to create the scripts.
     */

    public SetExtEnv(File dir) {

        _dir = dir;
        _isWin = System.getProperty("os.name").startsWith("Windows");
    } 

    /**
     * Sets the test parameter for max line length.
     * 
     * @param  max_line          The test parameter for max line length.
     */

    public void set_max_line(int max_line) {

        _max_line = max_line;
    }

    /**
     * Sets the test parameter for the variable prefix.
     * 
     * @param  prefix            The test parameter for the variable prefix.
     */

    public void set_prefix(String prefix) {

        _prefix = prefix;
    }

    /**
     * Sets the value of EXT_PRE_CLASSPATH.
     * 
     * @param  value             The new value of the EXT_PRE_CLASSPATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_PRE_CLASSPATH(String value)
        throws DosVariableDelimiterException {

        // translate runs before any assignment, so when it throws, neither array changes and a
        // previously set value stays. The other setters follow the same order.
        if (_isWin) _value_mks[PRE_CLASSPATH]=translate(value);
        _value[PRE_CLASSPATH]=value;
    }    

    /**
     * Sets the value of EXT_POST_CLASSPATH.
     * 
     * @param  value             The new value of the EXT_POST_CLASSPATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_POST_CLASSPATH(String value)
        throws DosVariableDelimiterException {

        if (_isWin) _value_mks[POST_CLASSPATH]=translate(value);
        _value[POST_CLASSPATH]=value;
    }    

    /**
     * Sets the value of EXT_PRE_PATH.
     * 
     * @param  value             The new value of the EXT_PRE_PATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_PRE_PATH(String value)
        throws DosVariableDelimiterException {

        if (_isWin) _value_mks[PRE_PATH]=translate(value);
        _value[PRE_PATH]=value;
    }    

    /**
     * Sets the value of EXT_POST_PATH.
     * 
     * @param  value             The new value of the EXT_POST_PATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_POST_PATH(String value)
        throws DosVariableDelimiterException {

        if (_isWin) _value_mks[POST_PATH]=translate(value);
        _value[POST_PATH]=value;
    }    

    /**
     * Sets the value of EXT_PRE_LIBPATH.
     * 
     * @param  value             The new value of the EXT_PRE_LIBPATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_PRE_LIBPATH(String value)
        throws DosVariableDelimiterException {

        if (_isWin) _value_mks[PRE_LIBPATH]=translate(value);
        _value[PRE_LIBPATH]=value;
    }    

    /**
     * Sets the value of EXT_POST_LIBPATH.
     * 
     * @param  value             The new value of the EXT_POST_LIBPATH environment
     *                           variable.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    public void set_EXT_POST_LIBPATH(String value)
        throws DosVariableDelimiterException {

        if (_isWin) _value_mks[POST_LIBPATH]=translate(value);
        _value[POST_LIBPATH]=value;
    }    

    /**
     * Creates the required set env scripts.
     * 
     * @exception  IOException   IOException is thrown when scripts cannot be created.
     */

    public void createScripts()
        throws IOException {

        // extEnv.cmd is written only on Windows; extEnv.sh is written on every platform.
        if (_isWin) createCmdScript();
        createShellScript();
    }

    private void createCmdScript()
        throws IOException {

        PrintWriter pw;
        if (_dir != null) {
            // FileWriter replaces any existing file. With no directory the name resolves against
            // the current working directory.
            pw = new PrintWriter(new FileWriter(new File(_dir, DFT_CMD)));
        } else {
            pw = new PrintWriter(new FileWriter(new File(DFT_CMD)));
        }

        // Generate the env set scripts.

        for (int i=0; i<MAX_VAR; i++) {
            if (_value[i] != null) cmdLine(pw, _value[i], _name[i]);
        }

        // Cleanup.

        pw.flush();
        pw.close();
        if (pw.checkError()) throw new IOException("Cannot write " + DFT_CMD);
    }

    private void createShellScript()
        throws IOException {

        PrintWriter pw;
        if (_dir != null) {
            pw = new PrintWriter(new FileWriter(new File(_dir, DFT_SHELL)));
        } else {
            pw = new PrintWriter(new FileWriter(new File(DFT_SHELL)));
        }

        // Generate the env set scripts.

        for (int i=0; i<MAX_VAR; i++) {
            if (_value[i] != null) {
                if (_isWin) {
                    // On Windows the shell script gets the translated value but keeps ';' as the
                    // element separator; elsewhere ':' is used.
                    shellLine(pw, _value_mks[i], _name[i], ";");
                } else {
                    shellLine(pw, _value[i], _name[i], ":");
                }
            }
        }

        // Cleanup.

        pw.flush();
        pw.close();
        if (pw.checkError()) throw new IOException("Cannot write " + DFT_SHELL);
    }

    /**
     * Generate the command line for the generation of the extEnv.cmd script.
     *
     * @param      pw            The print writer to use to send output.
     * @param      value         The current value of the environment variable.
     * @param      name          The name of the environment variable.
     */

    private void cmdLine(PrintWriter pw, String value, String name) {

        // Local variables.

        ArrayList parts=null;
        int count;

        int i;

        // Write out the lines as needed.

        if (value.length() <= _max_line) {
            // The limit applies to the value alone; the name and '=' are not counted.
            pw.println(name + "=" + value);
        } else {
            // Each chunk gets its own temporary variable, then the variable is rebuilt from them.
            // With _prefix TMPVAR and three chunks: TMPVAR0=..., TMPVAR1=..., TMPVAR2=..., then
            // NAME=%TMPVAR0%;%TMPVAR1%;%TMPVAR2%.
            parts = truncate(value, ";");
            count = parts.size();

            for (i=0; i<count; i++) {
                pw.println(_prefix + i + "=" + (String)parts.get(i));
            }

            pw.print(name + "=");
            for (i=0; i<count; i++) {
                if (i > 0) pw.print(";");
                pw.print("%" + _prefix + i + "%");
            }

            pw.println();
        }

        // Extra line for readability.

        pw.println();
    }

    /**
     * Generate the command line for the generation of the extEnv.sh script.
     *
     * @param      pw            The print writer to use to send output.
     * @param      value         The current value of the environment variable.
     * @param      name          The name of the environment variable.
     * @param      delim         The character used to delimit the values in
     *                           PATH when making lines shorter than max_line.
     */

    private void shellLine(PrintWriter pw, String value, String name, String delim) {

        // Local variables.

        ArrayList parts=null;
        int count;

        int i;

        // Write out the lines as needed.

        if (value.length() <= _max_line) {
            // Double quotes keep spaces as part of one word, while ${...} references inside still
            // expand.
            pw.println(name + "=\"" + value + "\"" );
            pw.println("export " + name);
        } else {
            // This uses the same scheme as cmdLine, with ${TMPVARn} references joined by delim
            // inside double quotes.
            parts = truncate(value, delim);
            count = parts.size();

            for (i=0; i<count; i++) {
                pw.println(_prefix + i + "=\"" + (String)parts.get(i) + "\"");
            }

            pw.print(name + "=\"");
            for (i=0; i<count; i++) {
                if (i > 0) pw.print(delim);
                pw.print("${" + _prefix + i + "}");
            }

            pw.println("\"");
            pw.println("export " + name);
        }

        // Extra line for readability.

        pw.println();
    }

    /**
     * Creates a ArrayList of values that are derived from a line which exceeds
     * the desired maximum line length.
     *
     * @param      value         The value of the requested environment variable.
     * @param      delim         The character used to delimit the values in
     *                           PATH when making lines shorter than max_line.
     */

    private ArrayList truncate(String value, String delim) {

        // Local variables.

        String line="";
        int lineLen=0;
        ArrayList result = new ArrayList();

        // Each character of delim is a separator. Empty elements from doubled, leading or trailing
        // separators are dropped, so they do not reappear in the rebuilt value.
        StringTokenizer tokenizer = new StringTokenizer(value, delim);
        String token;
        int tokenLen;

        // Walk the value string.

        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();
            tokenLen = token.length();

            // Greedy packing: a token joins the current chunk while chunk, separator and token fit
            // in _max_line. Example with _max_line 10 and "aaaa;bbbb;cc": "aaaa;bbbb" is 9 chars,
            // then adding "cc" would make 12, so "cc" starts a second chunk.
            if ((tokenLen+1+lineLen) <= _max_line) {
                if (lineLen > 0) {
                    line += (delim+token);
                    lineLen += (tokenLen+1);
                } else {
                    line = token;
                    lineLen = tokenLen;
                }
            } else {
                // A token longer than _max_line becomes a chunk of its own and exceeds the limit.
                if (lineLen > 0) result.add(line);
                line = token;
                lineLen = tokenLen;
            }
        }
        // Flushes the last chunk. An input with no tokens yields an empty list.
        if (lineLen > 0) result.add(line);

        return result;
    }

    /**
     * Translates all of the DOS type variables (%) into the UNIX/SH
     * variables (${}) after checking for an even number of percentage
     * (%) characters.
     *
     * @param      value         The value in question.
     * 
     * @exception  DosVariableDelimiterException
     *                           DosVariableDelimiterException is thrown when there
     *                           are an odd number of % characters in value.
     */

    private String translate(String value)
        throws DosVariableDelimiterException {

        if (value == null) return null;
        StringBuffer buf = new StringBuffer(value);

        // Percent signs are taken in pairs: the first of a pair becomes "${", the second "}".
        // Example: "%A%;%B%" becomes "${A};${B}", and "%%" becomes "${}".
        for (int i=0; (i=buf.indexOf("%", i))!=-1; i++) {
            buf.replace(i, i+1, "${");
            // The search resumes past the two inserted characters, so the new "${" is not
            // rescanned.
            i = buf.indexOf("%", i+2);
            if (i==-1) {
// An unpaired % has no closing partner. The exception message is the untranslated value.
throw new DosVariableDelimiterException(value);
            } else {
                buf.replace(i, i+1, "}");
            }
        }

        return buf.toString();
    }


    /**
     * This exception is thrown if an odd number of % signs are found
     * while translating a string from %VAR1%...%VARn% to ${VAR1}...${VARn}.
     */

    public static class DosVariableDelimiterException extends Exception {

        public DosVariableDelimiterException() {
            super();
        }    

        public DosVariableDelimiterException(String msg) {
            super(msg);
        }
    }

    /**
     * The main method.
     */

    public static void main(String [] args)
        throws Exception {

        File dir;
        if (args.length < 1) {
            // Sample driver that writes both scripts for fixed values. The samples embed the other
            // platform's separator inside elements (1:2:3, 1;2;3), and only the platform separator
            // splits.
            dir = new File("c:\\temp");
        } else {
            dir = new File(args[0]);
        }

        SetExtEnv see = new SetExtEnv(dir);
        see.set_max_line(100);
 
        if (System.getProperty("os.name").startsWith("Windows")) {
            see.set_EXT_PRE_CLASSPATH(
"d:\\preclasspath;%VAR1%;%LOOOOOOOOOOOOOOOOOOOOONG%");
            see.set_EXT_POST_CLASSPATH("postclasspath");
            see.set_EXT_PRE_PATH("prepath;1:2:3;4;5;6;7;8;9;10;11;12");
            see.set_EXT_POST_PATH("postpath");
            see.set_EXT_PRE_LIBPATH("prelibpath");
            see.set_EXT_POST_LIBPATH("postlibpath");
        } else {
            see.set_EXT_PRE_CLASSPATH(
"preclasspath:${VAR1}:$LOOOOOOOOOOOOOOOOOOOOONG");
            see.set_EXT_POST_CLASSPATH("postclasspath");
            see.set_EXT_PRE_PATH("prepath:1;2;3:4:5:6:7:8:9:10:11:12");
            see.set_EXT_POST_PATH("postpath");
            see.set_EXT_PRE_LIBPATH("prelibpath");
            see.set_EXT_POST_LIBPATH("postlibpath");
        }

        see.createScripts();
    }
}
