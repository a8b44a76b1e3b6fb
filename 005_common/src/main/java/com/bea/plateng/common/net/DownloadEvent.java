package com.bea.plateng.common.net;

import java.util.EventObject;

/**
 *  A download state change or data transfer. The source is the Downloader of one file, or the
 *  DownloadRequest for the events a request sends its own listeners (totals over all its files).
 *  <p>
 *  Actions: 1 data transfer, 2 complete, 3 paused, 4 resumed, 5 failed, 6 init, 7 begun,
 *  8 canceled. Times are in milliseconds, except the remaining time (seconds, -1 while
 *  unknown); the transfer rate is in KB per second.
 */
public class DownloadEvent extends EventObject
{
    private static final String[] ACTION_NAMES =
    {
        "unknown", "dataTransfer", "complete", "paused", "resumed",
        "failed", "init", "begun", "canceled"
    };

    private int         _action;
    private String      _name;
    private String      _url;
    private String      _filename;
    private long        _startTime;
    private long        _endTime;
    private long        _timeStamp              = System.currentTimeMillis();
    private int         _bytesTransferred;
    private long        _totalBytesTransferred;
    private long        _expectedBytes;
    private double      _transferRate;
    private long        _remainingTime          = -1;
    private Exception   _rootCause;

    public DownloadEvent(Object source)
    {
        super(source);
    }

    public int getAction()
    {
        return _action;
    }

    public void setAction(int action)
    {
        _action = action;
    }

    /**
     *  The name of the download request.
     */
    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getUrl()
    {
        return _url;
    }

    public void setUrl(String url)
    {
        _url = url;
    }

    public String getFilename()
    {
        return _filename;
    }

    public void setFilename(String filename)
    {
        _filename = filename;
    }

    public long getStartTime()
    {
        return _startTime;
    }

    public void setStartTime(long startTime)
    {
        _startTime = startTime;
    }

    public void setEndTime(long endTime)
    {
        _endTime = endTime;
    }

    /**
     *  When the event was made.
     */
    public long getTimeStamp()
    {
        return _timeStamp;
    }

    public void setBytesTransferred(int bytes)
    {
        _bytesTransferred = bytes;
    }

    public long getTotalBytesTransferred()
    {
        return _totalBytesTransferred;
    }

    public void setTotalBytesTransferred(long bytes)
    {
        _totalBytesTransferred = bytes;
    }

    public long getExpectedBytes()
    {
        return _expectedBytes;
    }

    public void setExpectedBytes(long bytes)
    {
        _expectedBytes = bytes;
    }

    public double getTransferRate()
    {
        return _transferRate;
    }

    public void setTransferRate(double kbPerSecond)
    {
        _transferRate = kbPerSecond;
    }

    public long getRemainingTime()
    {
        return _remainingTime;
    }

    public void setRemainingTime(long seconds)
    {
        _remainingTime = seconds;
    }

    public Exception getRootCause()
    {
        return _rootCause;
    }

    public void setRootCause(Exception rootCause)
    {
        _rootCause = rootCause;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("DownloadEvent[");
        sb.append(ACTION_NAMES[(_action > 0 && _action < ACTION_NAMES.length)? _action : 0]);
        if (_name != null)
        {
            sb.append(", name=").append(_name);
        }
        sb.append(", url=").append(_url);
        sb.append(", file=").append(_filename);
        sb.append(", bytes=").append(_totalBytesTransferred).append('/').append(_expectedBytes);
        if (_rootCause != null)
        {
            sb.append(", cause=").append(_rootCause);
        }
        return sb.append(']').toString();
    }
}
