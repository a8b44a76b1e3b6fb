/*
 * Reads the input stream line by line on its own thread and writes each line to the PrintWriter,
 * flushing after each one, or prints it to System.out when no writer was given; the thread ends
 * when the stream ends.
 */
package com.bea.plateng.common.util.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Copies the lines of a process stream to a log writer (to System.out when it is null).
 */
public class LoggedOutputThread extends Thread {

    private InputStream _is;
    private PrintWriter _pw;

    public LoggedOutputThread(InputStream is, String name, PrintWriter pw) {
        super(name);
        _is = is;
        _pw = pw;
    }

    public void run() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(_is));
            String line = null;
            // readLine drops line terminators and println adds the platform's own, so line endings
            // may change; an IOException ends the loop without output, and the reader is not
            // closed.
            while ((line = br.readLine()) != null) {
                if (_pw != null) {
                    _pw.println(line);
                    _pw.flush();
                } else {
                    System.out.println(line);
                }
            }
        } catch (IOException ioe) {
        }
    }
}
