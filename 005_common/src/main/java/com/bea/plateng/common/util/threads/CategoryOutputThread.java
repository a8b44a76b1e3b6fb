package com.bea.plateng.common.util.threads;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 *  Monitors the Inputstream and dumps the inputstream contents into a logger at debug level.
 */
public class CategoryOutputThread extends Thread {
    private InputStream _is;
    protected final Log s_logger =
        LogFactory.getLog(CategoryOutputThread.class);


    /**
     * Creates a thread with name $name, which should monitor $is and dump its output into
     * the logger
     *
     */
    public CategoryOutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    /**
     * Reads _is line by line until end of stream and logs each line at debug level. A read failure
     * is logged as a warning and ends the thread.
     */
    public void run() {
        BufferedReader br = null;

        try {
            // Bytes are decoded with the platform default charset.
            br = new BufferedReader(new InputStreamReader(_is));

            String input = null;

            while ((input = br.readLine()) != null) {
                if (s_logger != null) {
                    s_logger.debug(input);
                }
            }
        } catch (IOException ioe) {
            s_logger.warn(ioe, ioe);
        } finally {
            // Closing the reader also closes _is, both at normal end of stream and after a
            // failure.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ioe) {
                s_logger.warn(ioe, ioe);
            }
        }
    }
}
