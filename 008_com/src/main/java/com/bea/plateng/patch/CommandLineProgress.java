package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class has static methods that interact with System.out (or some other writer)
 * to emit a progress display while running from the command-line. System.exit() should *NOT*
 * be called here.
 */
public class CommandLineProgress {
    /**
     * All state is static, so only one progress display can run per JVM at a time.
     */
    private static Log _log = LogFactory.getLog(CommandLineProgress.class);

    private static Timer _timer = null;
    private static PrintWriter _writer = null;

    /**
     * Sets up the timer required for controlling the progress display.
     *
     * @param text the text to display before the progress text
     */
    public static void startProgress(OutputStream out, String text) {
        // The PrintWriter is created with auto-flush enabled.
        startProgress(new PrintWriter(out, true), text);
    }

    /**
     * Sets up the timer required for controlling the progress display.
     *
     * @param text the text to display before the progress text
     */
    public static void startProgress(Writer out, String text) {
        startProgress(new PrintWriter(out, true), text);
    }

    /**
     * Sets up the timer required for controlling the progress display.
     *
     * @param text the text to display before the progress text
     */
    public static synchronized void startProgress(PrintWriter pw, String text) {
        // A second start while one is running does nothing, and its text is not printed. Each
        // start therefore needs a matching stopProgress.
        if (_timer != null) {
            return;
        }

        _writer = pw;
        _writer.print(text + ".");
        _writer.flush();

        // new Timer() uses a non-daemon thread, which keeps the JVM alive until stopProgress
        // cancels it.
        _timer = new Timer();

        // create the anonymous subclass responsible for timing the progress.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (CommandLineProgress.class) {
                    if (_writer != null) {
                        _writer.print(".");
                        _writer.flush();
                    }
                }
            }
        };

        // In practice this prints one dot after 0.5 s and then one more every 100 s. A 3-second
        // check shows "text.." in total.
        _timer.schedule(task,
                        500,     // the initial delay.
                        100000); // the interval. make long, to effectively not use an interval

        _log.debug("Command line progress started with initial text: " + text);
    }

    /**
     * Terminates the timer.
     */
    public static synchronized void stopProgress() {
        if (_timer == null) {
            return;
        }

        if (_writer != null) {
            // Ends the dot line so that the next output begins on a fresh line.
            _writer.print("\n");
            _writer.flush();
        }

        _timer.cancel();
        _timer.purge();
        _timer = null;
        // Cleared so that the next startProgress can begin a new display.
        _writer = null;

        _log.debug("Command line progress stopped");
    }
}
