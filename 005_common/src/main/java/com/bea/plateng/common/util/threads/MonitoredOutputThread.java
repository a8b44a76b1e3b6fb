package com.bea.plateng.common.util.threads;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A LoggedMonitoredOutputThread without a log: the process output goes to System.out while
 * each monitored string is answered with its response on os.
 */
public class MonitoredOutputThread extends LoggedMonitoredOutputThread {

    public MonitoredOutputThread(InputStream is, OutputStream os, String name,
                                 String[] monitorvals, String[] responses) {
        super(is, os, null, name, monitorvals, responses);
    }
}
