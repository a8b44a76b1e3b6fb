package com.bea.plateng.common.util.threads;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 *  Monitors the Inputstream and pipes all of the output to OutputStream $out
 *
 *  @see LoggedMonitoredOutputThread
 */
public class OutputThread
    extends Thread {

    protected static final Log s_logger = 
      LogFactory.getLog(OutputThread.class);
    private InputStream _is;
    private OutputStream _out;

    /**
     * Creates a thread with name $name, which should monitor $is and dump its output to
     * System.out
     *
     */
    public OutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    /**
     * Creates a thread with name $name, which should monitor $is and dump its output to
     * $out
     *
     */
    public OutputThread(InputStream is, String name, OutputStream out) {
        super(name);
        _is = is;
        _out = out;
    }

    /**
     * Copies _is to _out, or to System.out when no stream was given, line by line. An IOException
     * is logged as an error and ends the copy. _is is closed at the end; the target is not, so
     * System.out stays usable.
     */
    public void run() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(_is));
            try {
            BufferedWriter bw = null;

            if (_out != null) {
                bw = new BufferedWriter(new OutputStreamWriter(_out));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(System.out));
            }

            String input = null;

            // readLine drops the line terminator and newLine writes the platform separator, so
            // line endings may change. Flushing after each line makes every line visible at once.
            while ((input = br.readLine()) != null) {
                bw.write(input);
                bw.newLine();
                bw.flush();
            }
            } finally {
                br.close();
            }
        } catch (IOException ioe) {
            s_logger.error(ioe, ioe);
        }
    }
}
