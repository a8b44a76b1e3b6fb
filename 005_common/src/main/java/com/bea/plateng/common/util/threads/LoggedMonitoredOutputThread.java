package com.bea.plateng.common.util.threads;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * This class is used by an exec()'ed process that needs *immediate*
 * io to the Runtime.
 *
 */
public class LoggedMonitoredOutputThread extends Thread {

    private InputStream _is;
    private OutputStream _os;
    private PrintWriter _pw;
    private String[] _monitors;
    private String[] _responses;

    /**
     * Creates Monitor Thread for a Process output stream.
     *
     * _is is the InputStream receiving events from the Process
     * _os is the stream to which the responses are written
     * _pw is the log to which you wish to write the output.
     * monitorvals are the Strings which you wish to locate in the output
     * responses are the responses to the monitors
     */
    public LoggedMonitoredOutputThread(InputStream is, OutputStream os,
                                       PrintWriter pw, String name,
                                       String[] monitorvals,
                                       String[] responses) {
        super(name);

        _is = is;
        _os = os;
        _pw = pw;
        // Responses are looked up by monitor index, so _responses needs at least as many entries
        // as _monitors.
        _monitors = monitorvals;
        _responses = responses;
    }

    public void run() {
        BufferedReader br = null;
        BufferedWriter bw = null;

        try {
            br = new BufferedReader(new InputStreamReader(_is));
            bw = new BufferedWriter(new OutputStreamWriter(_os));

            StringBuffer input = new StringBuffer();
            boolean check = true;
            int in = 0;

            //number of characters to pass before monitoring resumes
            //after a response has been sent.
            int skip = 0;

            // Reads one character at a time rather than by line, so a prompt that ends without a
            // line break can still be matched and answered.
            while ((in = br.read()) != -1) {
                //Have we hit a return character
                if ((in == 0x0A) || (in == 0x0D)) {
                    // A line break clears the collected text, so a monitor only matches within one
                    // line, and no match is tried on the break itself.
                    input = new StringBuffer();
                    write(in);
                    check = false;
                } else { //Otherwise, add character to line
                    input.append((char) in);
                    write((in));
                    check = true;
                }

                // The countdown runs once per character read, line breaks included. For example,
                // after the response "yes\n" the next 4 characters are not checked.
                if (skip != 0) {
                    check = false;
                    skip--;
                }

                //Go through the monitor list
                if (check) {
                    String tmpstr = input.toString();

                    // Matching is against the partial line so far and is retried after every
                    // character. If several monitors match, every matching response is sent, and
                    // skip takes the length of the last one.
                    for (int x = 0; x < _monitors.length; x++) {
                        //Did a monitor appear in the output?
                        if (tmpstr.indexOf(_monitors[x]) != -1) {
                            //send the response to the process
                            skip = _responses[x].length();
                            bw.write(_responses[x]);
                            bw.flush();
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                if (_pw != null) {
                    _pw.flush();
                }

                if (bw != null) {
                    bw.flush();
                    // Closing the writer also closes _os; _pw is only flushed and stays open.
                    bw.close();
                }
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Flushes after every character so output shows as soon as it is read. Without a log writer
     * the character goes to System.out.
     */
    private void write(int i) {
        if (_pw != null) {
            _pw.write(i);
            _pw.flush();
        } else {
            System.out.print((char) i);
        }
    }
}
