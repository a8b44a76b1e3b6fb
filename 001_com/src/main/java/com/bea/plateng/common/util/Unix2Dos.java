/*
 * Converts line endings from LF to CRLF by supplying a per-character hook to the inherited
 * stream-processing machinery. Each static helper builds a new instance and passes source and
 * destination to processFile; the single-file forms pass the same file as both.
 */
package com.bea.plateng.common.util;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class Unix2Dos extends CharacterStreamModifier {
    public static String UNIX2DOS = "unix2dos";
    protected String getProcessName () {
        return(UNIX2DOS);
    }

    protected boolean processCharacter (int c,int prev,Writer out)
                                                          throws IOException {
        // A newline whose prev is already a carriage return is copied unchanged, so converted text
        // stays at one CR per line. For example, 'a\nb' becomes 'a\r\nb'. The method returns true
        // only when it inserts a carriage return.
        if (c == '\n' && prev != '\r') {
            out.write('\r');
            out.write(c);
            return(true);
        } else {
            out.write(c);
            return(false);
        }
    }

    public static boolean unix2dos (String path) throws IOException {
        return(unix2dos(new File(path)));
    }

    public static boolean unix2dos (File file) throws IOException {
        return(unix2dos(file,file));
    }

    public static boolean unix2dos (String src, String dest) throws IOException {
        return(unix2dos(new File(src),new File(dest)));
    }

    public static boolean unix2dos (File src, File dest) throws IOException {
        Unix2Dos unix2dos = new Unix2Dos();
        return(unix2dos.processFile(src,dest));
    }

    public static void main (String[] args) {
        try {
            // With one argument the file is converted in place. Any other count besides one or two
            // prints usage and exits with -1.
            if (args.length == 1) {
                unix2dos(args[0]);
            } else if (args.length == 2) {
                unix2dos(args[0],args[1]);
            } else {
                System.out.println("USAGE:java Unix2Dos <src> <dest>");
                System.exit(-1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }
}
