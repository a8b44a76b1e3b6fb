/*
 * Collects files into Downloaders and runs them on a background scheduler, then sends the
 * request's own listeners events built from totals over all members. addMember wraps each file in
 * a Downloader that reports back to this object. download() starts a daemon scheduler thread that
 * runs one thread per Downloader, keeps at most maxConcurrent alive and calls finish() once all
 * have ended. Downloader callbacks update the counters and _current under the lock on this. fire()
 * turns them into one aggregate event through makeDownloadEvent and dispatches it by action
 * number.
 */
package com.bea.plateng.common.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  A named group of files downloaded together, each by its own Downloader, at most a given
 *  number at a time. download() returns at once; the request's listeners get events about the
 *  request as a whole (bytes and sizes summed over all files) and exactly one final event:
 *  downloadComplete when every file arrived, downloadCanceled after cancel(), otherwise
 *  downloadFailed.
 *  <p>
 *  As an ActionListener (e.g. on a pause button), each action toggles pause and resume.
 */
public class DownloadRequest implements DownloadListener, ActionListener
{
    private String  _name;
    /**
     * Guarded by the lock on this; methods that walk it copy it under the lock and iterate the
     * copy outside.
     */
    private List    _downloaders    = new ArrayList();
    /**
     * fire() copies this to an array before dispatching, so a listener may add or remove listeners
     * during an event without disturbing the loop.
     */
    private List    _listenerList   = Collections.synchronizedList(new ArrayList(5));
    private int     _bufferSize     = 8192;
    private int     _refreshInterval = 0;

    private long    _startTime      = 0;
    /**
     * Time the last request dataTransfer event was sent, used by the refresh-interval throttle.
     */
    private long    _lastTransferEvent = 0;
    private int     _completeCount  = 0;
    private int     _failedCount    = 0;
    private int     _canceledCount  = 0;
    private boolean _paused         = false;
    private boolean _canceled       = false;
    private boolean _finished       = false;
    private Exception _rootCause    = null;
    /**
     * The member that last reported init, begun or data; it supplies the file name and URL of
     * request events, and its being null marks that no member has started yet.
     */
    private Downloader _current     = null;

    public DownloadRequest(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    /**
     *  Schedules a file for download.
     */
    public synchronized void addMember(DownloadFile dlf) throws IOException
    {
        // The buffer size is fixed here, so a later setTransferBufferSize call does not affect
        // files already added.
        Downloader d = new Downloader(dlf, _bufferSize);
        d.addDownloadListener(this);
        dlf.setDownloadRequired(true);
        _downloaders.add(d);
    }

    public synchronized int getDownloadCount()
    {
        return _downloaders.size();
    }

    /**
     *  Files downloaded completely so far.
     */
    public synchronized int getCompleteCount()
    {
        return _completeCount;
    }

    /**
     *  Size of the transfer buffer of each file added after this call.
     */
    public synchronized void setTransferBufferSize(int size)
    {
        _bufferSize = size;
    }

    /**
     *  Sends the listeners at most one dataTransfer event per interval (milliseconds); 0 sends
     *  one per buffer read.
     */
    public synchronized void setTransferDataRefreshInterval(int millis)
    {
        _refreshInterval = millis;
    }

    public void addDownloadListener(DownloadListener dl)
    {
        _listenerList.add(dl);
    }

    public void removeDownloadListener(DownloadListener dl)
    {
        _listenerList.remove(dl);
    }

    public void removeAllDownloadListeners()
    {
        _listenerList.clear();
    }

    /**
     *  Starts all downloads at once.
     */
    public void download()
    {
        download(Integer.MAX_VALUE);
    }

    /**
     *  Starts the downloads, at most maxConcurrent at a time, and returns.
     */
    public void download(final int maxConcurrent)
    {
        final List downloaders;
        synchronized (this)
        {
            _startTime = System.currentTimeMillis();
            // The copy fixes the set of files this run starts; members added later are not started
            // by it.
            downloaders = new ArrayList(_downloaders);
        }
        if (downloaders.isEmpty())
        {
            // With no files, the final event is sent on the calling thread before download
            // returns; 0 complete equals 0 members, so it is downloadComplete.
            finish();
            return;
        }
        Thread scheduler = new Thread("DownloadRequest " + _name)
        {
            public void run()
            {
                List running = new ArrayList();
                for (Iterator it = downloaders.iterator(); it.hasNext(); )
                {
                    Downloader d = (Downloader)it.next();
                    // Math.max(1, ...) makes 0 or a negative limit act as 1, because with a limit
                    // of 0 this loop would never end. With a limit of 2 and three files, the third
                    // starts only once one of the first two threads has ended.
                    while (running.size() >= Math.max(1, maxConcurrent))
                    {
                        waitForOne(running);
                    }
                    synchronized (DownloadRequest.this)
                    {
                        // Checked before each start: after cancel() no further file starts, but
                        // the running ones are still awaited and finish() still runs.
                        if (_canceled)
                        {
                            break;
                        }
                        // A file started during a pause is paused before its thread runs, and
                        // resume() later resumes it along with the others.
                        if (_paused)
                        {
                            d.pause();
                        }
                    }
                    Thread t = new Thread(d, "Downloader " + d.getTargetFilePath());
                    t.setDaemon(true);
                    t.start();
                    running.add(t);
                }
                while (!running.isEmpty())
                {
                    waitForOne(running);
                }
                finish();
            }
        };
        scheduler.setDaemon(true);
        scheduler.start();
    }

    /**
     * Joins the oldest thread for at most 200 ms, then drops every thread that has ended,
     * including later ones that ended first. The timeout makes callers recheck regularly, and an
     * interrupt only leads to an earlier recheck.
     */
    private static void waitForOne(List running)
    {
        try
        {
            ((Thread)running.get(0)).join(200);
        }
        catch (InterruptedException ix)
        {
        }
        for (Iterator it = running.iterator(); it.hasNext(); )
        {
            if (!((Thread)it.next()).isAlive())
            {
                it.remove();
            }
        }
    }

    public void cancel()
    {
        List downloaders;
        synchronized (this)
        {
            // The flag is set first, under the lock, so the scheduler stops starting files; the
            // downloaders are then canceled outside the lock.
            _canceled = true;
            downloaders = new ArrayList(_downloaders);
        }
        for (Iterator it = downloaders.iterator(); it.hasNext(); )
        {
            ((Downloader)it.next()).cancel();
        }
    }

    public void pause()
    {
        List downloaders;
        synchronized (this)
        {
            // A second pause, or a pause after the final event, does nothing; otherwise one paused
            // event is sent for the whole request.
            if (_paused || _finished)
            {
                return;
            }
            _paused = true;
            downloaders = new ArrayList(_downloaders);
        }
        for (Iterator it = downloaders.iterator(); it.hasNext(); )
        {
            ((Downloader)it.next()).pause();
        }
        fire(3, null);
    }

    public void resume()
    {
        List downloaders;
        synchronized (this)
        {
            if (!_paused)
            {
                return;
            }
            _paused = false;
            downloaders = new ArrayList(_downloaders);
        }
        for (Iterator it = downloaders.iterator(); it.hasNext(); )
        {
            ((Downloader)it.next()).resume();
        }
        fire(4, null);
    }

    public boolean isPaused()
    {
        return _paused;
    }

    /**
     *  Toggles pause and resume.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (_paused)
        {
            resume();
        }
        else
        {
            pause();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // DownloadListener methods: events of the single downloaders
    ////////////////////////////////////////////////////////////////////////////

    public void downloadInit(DownloadEvent e)
    {
        boolean first;
        synchronized (this)
        {
            // Only the first member's init produces the request's init event; later inits just
            // move _current.
            first = _current == null;
            _current = (Downloader)e.getSource();
        }
        if (first)
        {
            fire(6, null);
        }
    }

    public void downloadBegun(DownloadEvent e)
    {
        synchronized (this)
        {
            _current = (Downloader)e.getSource();
        }
        fire(7, null);
    }

    public void dataTransfer(DownloadEvent e)
    {
        synchronized (this)
        {
            _current = (Downloader)e.getSource();
            long now = System.currentTimeMillis();
            // Throttle example: with an interval of 500 and the last event at time 1000, a
            // transfer at 1300 sends nothing and one at 1500 sends an event. An interval of 0
            // passes every event.
            if (_refreshInterval > 0 && now - _lastTransferEvent < _refreshInterval)
            {
                return;
            }
            _lastTransferEvent = now;
        }
        fire(1, null);
    }

    /**
     *  Pause and resume are reported once for the whole request by pause() and resume().
     */
    public void downloadPaused(DownloadEvent e)
    {
    }

    public void downloadResumed(DownloadEvent e)
    {
    }

    public synchronized void downloadFailed(DownloadEvent e)
    {
        _failedCount++;
        // Only the first failure's cause is kept, and it becomes the cause in the final event.
        if (_rootCause == null)
        {
            _rootCause = e.getRootCause();
        }
    }

    public synchronized void downloadCanceled(DownloadEvent e)
    {
        _canceledCount++;
    }

    public synchronized void downloadComplete(DownloadEvent e)
    {
        _completeCount++;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Internal Methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     *  Sends the one final event of the request.
     */
    private void finish()
    {
        int action;
        synchronized (this)
        {
            _finished = true;
            // All members complete wins even after a cancel, and cancel is checked before failure.
            // Example: three files with two complete and one failed without a cause give an
            // IOException saying "1 of 3 downloads of NAME failed".
            if (_completeCount == _downloaders.size())
            {
                action = 2;
            }
            else if (_canceled)
            {
                action = 8;
            }
            else
            {
                action = 5;
                if (_rootCause == null)
                {
                    _rootCause = new IOException(_failedCount + " of " + _downloaders.size()
                                                 + " downloads of " + _name + " failed");
                }
            }
        }
        fire(action, _rootCause);
    }

    private void fire(int action, Exception rootCause)
    {
        DownloadEvent e = makeDownloadEvent(action);
        // Actions 2, 5 and 8 are the final ones, so only they get an end time.
        if (action == 2 || action == 5 || action == 8)
        {
            e.setEndTime(e.getTimeStamp());
        }
        e.setRootCause(rootCause);

        Object[] listeners = _listenerList.toArray();
        for (int i = 0; i < listeners.length; i++)
        {
            DownloadListener dl = (DownloadListener)listeners[i];
            // The numbers follow the action numbering of DownloadEvent.
            switch (action)
            {
                case 1: dl.dataTransfer(e); break;
                case 2: dl.downloadComplete(e); break;
                case 3: dl.downloadPaused(e); break;
                case 4: dl.downloadResumed(e); break;
                case 5: dl.downloadFailed(e); break;
                case 6: dl.downloadInit(e); break;
                case 7: dl.downloadBegun(e); break;
                case 8: dl.downloadCanceled(e); break;
            }
        }
    }

    /**
     *  An event with the totals of the request: bytes transferred and expected over all files,
     *  the rate since the start (KB/s) and the time left at that rate (seconds, -1 while
     *  unknown). File name and url are those of the file transferring last.
     */
    private synchronized DownloadEvent makeDownloadEvent(int action)
    {
        DownloadEvent e = new DownloadEvent(this);
        e.setAction(action);
        e.setName(_name);
        e.setStartTime(_startTime);

        long transferred = 0;
        long expected = 0;
        for (Iterator it = _downloaders.iterator(); it.hasNext(); )
        {
            Downloader d = (Downloader)it.next();
            transferred += d.getTotalBytesTransferred();
            expected += d.getExpectedBytes();
        }
        e.setTotalBytesTransferred(transferred);
        e.setExpectedBytes(expected);

        if (_current != null)
        {
            e.setFilename(_current.getTargetFilePath());
            e.setUrl(_current.getURLString());
        }

        long elapsed = e.getTimeStamp() - _startTime;
        // A start time of 0 means download() has not run. A zero elapsed time would divide by
        // zero, and with nothing transferred the rate stays 0 and the remaining time stays -1.
        if (_startTime > 0 && elapsed > 0 && transferred > 0)
        {
            // Example: 2,048,000 bytes in 4000 ms is 2000 KB / 4 s = 500 KB/s, and with 4,096,000
            // expected the remaining time is 2000 KB / 500 = 4 seconds.
            double rate = (transferred / 1024.0) / (elapsed / 1000.0);
            e.setTransferRate(rate);
            if (expected > transferred)
            {
                e.setRemainingTime((long)(((expected - transferred) / 1024.0) / rate));
            }
            else
            {
                // When the transferred total has reached or passed the expected total, the
                // remaining time is 0.
                e.setRemainingTime(0);
            }
        }
        return e;
    }

    public String toString()
    {
        return "DownloadRequest[" + _name + ", " + _downloaders.size() + " files]";
    }
}
