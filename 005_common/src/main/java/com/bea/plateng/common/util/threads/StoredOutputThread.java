package com.bea.plateng.common.util.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 *  This class is used by an exec()'ed process. This Thread will
 * keep a StringWriter for information to be compared.
 *
 */
public class StoredOutputThread extends Thread {
    private InputStream _is;
    private StringWriter _sw;

    /**
     * Creates a thread with name $name, which should monitor $is and store its output in
     * $sw
     *
     */
    public StoredOutputThread(InputStream is, String name, StringWriter sw) {
        super(name);
        _is = is;
        _sw = sw;
    }

    public void run() {
        BufferedReader br = null;

        try {
            br = new BufferedReader(new InputStreamReader(_is));

            String input = null;

            // Each line is stored with a "\n" ending, whatever its original terminator was. A read
            // failure silently stops storing and keeps what was read so far. _is is not closed.
            while ((input = br.readLine()) != null) {
                _sw.write(input);
                _sw.write("\n");
            }
        } catch (IOException ioe) {
        }
    }
}
