package com.bea.plateng.common.util.threads;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a process stream to its end and drops it, so the process cannot block on a full pipe.
 */
public class NullOutputThread extends Thread {

    private InputStream _is;

    public NullOutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    public void run() {
        byte[] buf = new byte[4096];
        try {
            while (_is.read(buf) != -1) {
            }
        } catch (IOException ioe) {
        }
    }
}
