package com.bea.plateng.common.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

class Downloader implements Runnable
{
    ////////////////////////////////////////////////////////////////////////////
    // Member variables
    ////////////////////////////////////////////////////////////////////////////

    protected boolean   _shutdown   = false;
    protected boolean   _canceled   = false;
    private boolean     _paused     = false;
    private long        _startTime  = 0;
    protected long      _endTime    = 0;

    protected BufferedInputStream   _bis            = null;
    protected HttpURLConnection     _conn           = null;
    protected byte[]                _buf            = null;
    protected long                  _totalBytesTransferred
                                            = 0;

    protected URL                   _url                = null;
    protected File                  _target             = null;
    protected boolean               _resume             = true;
    protected RandomAccessFile      _targetFile         = null;
    protected String                _targetFilePath     = "";
    protected long                  _expectedBytes      = -1;
    protected Exception             _rootCauseException = null;
    protected List                  _listenerList       = Collections.synchronizedList(new ArrayList(5));

    protected boolean               _generateDataTransferEvents = true;


    protected long                  _start              = 0;

    ////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////

    /**
     *  Constructs a Downloader that is ready to run
     */
    protected Downloader(DownloadFile dlf) throws IOException
    {
        this(dlf, 8192);
    }


    /**
     *  Constructs a Downloader that is ready to run
     */
    protected Downloader(DownloadFile dlf, boolean resume) throws IOException
    {
        this(dlf, 8192, resume);
    }


    /**
     *  Constructs a Downloader that is ready to run
     *
     *  @param  bufferSize  Size for underlying transfer buffer.
     */
    protected Downloader(DownloadFile dlf, int bufferSize) throws IOException
    {
        this(dlf, bufferSize, true);
    }

    /**
     *  Constructs a Downloader that is ready to run
     *
     *  @param  bufferSize  Size for underlying transfer buffer.
     */
    protected Downloader(DownloadFile dlf, int bufferSize, boolean resume)
                                            throws IOException
    {
        if (dlf == null)
        {
            throw new IllegalArgumentException(
                            "DownloadFile must not be null!");
        }

        _target = dlf.getFile();

        if (_target == null)
        {
            throw new IllegalArgumentException(
                "DownloadFile must contain a valid destination file!");
        }

        _targetFilePath = _target.getPath();

        _url = dlf.getUrl();

        if (_url == null)
        {
            throw new IllegalArgumentException(
                "DownloadFile must contain a valid url!");
        }


        _buf = new byte[bufferSize];
        _resume = resume;

        _expectedBytes = dlf.getExpectedFileSize();

        if (_expectedBytes < 0)
        {
            _expectedBytes = 0;
        }

        if (_resume && _target.exists())
        {
            _start = _target.length();

            // adjust expected bytes accordingly.
            if (_expectedBytes >= _start)
            {
                _expectedBytes -= _start;
            }

        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////
    // Runnable methods
    ////////////////////////////////////////////////////////////////////////////

    public void run()
    {
        _startTime = System.currentTimeMillis();

        // inform listeners that we are registering for download
        fireDownloadInit();

        try
        {
            _conn =
                (HttpURLConnection) _url.openConnection();

            if (_start > 0)
            {
                _conn.setRequestProperty("Range", "bytes="+_start+"-");
            }

            _bis = new BufferedInputStream(_conn.getInputStream());

            // a server that ignores the Range sends the whole file: start over
            if (_start > 0 && _conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
            {
                _resume = false;
            }

            _expectedBytes = _conn.getContentLength();

            if (_expectedBytes == 0)
            {
                shutdown();
            }
            // no content length (e.g. chunked): the size is unknown
            else if (_expectedBytes < 0)
            {
                _expectedBytes = 0;
            }

            // inform listeners that download has begun
            fireDownloadBegun();

        }
        catch (IOException iox)
        {
            _rootCauseException = iox;
            shutdown();
        }

        while (!_shutdown)
        {
            if (Thread.interrupted() || _paused)
            {

                synchronized (this)
                {
                    try
                    {
                        fireDownloadPaused();
                        // rechecked under the lock, so a resume, shutdown or cancel that
                        // came after the loop's check is not missed
                        if (_paused && !_shutdown)
                        {
                            this.wait();
                        }
                        fireDownloadResumed();
                    }
                    catch (InterruptedException ix)
                    {
                    }

                }

                continue;
            }

            try
            {
                int bytesRead = 0;

                if ((bytesRead = _bis.read(_buf)) == -1)
                {
                    shutdown();
                    continue;
                }


                if (_targetFile == null)
                {
                    if (!_resume && _target.exists())
                    {
                        if (!_target.delete())
                        {
                            _rootCauseException =
                                new IOException("Unable to delete file " +
                                                _target);
                            shutdown();
                            continue;
                        }
                    }

                    File parent = _target.getParentFile();

                    if (parent != null && !parent.exists())
                    {
                        parent.mkdirs();
                    }

                    _targetFile = new RandomAccessFile(_target, "rw");

                    _start = _targetFile.length();

                    _targetFile.seek(_start);
                }

                _targetFile.write(_buf, 0, bytesRead);

                _totalBytesTransferred += bytesRead;

                if (_generateDataTransferEvents)
                {
                    fireDownloadTransfer(bytesRead);
                }
            }
            catch (IOException iox)
            {
                _rootCauseException = iox;
                shutdown();
            }
        }

        closeAll();

        // expecting 0 bytes means the size is unknown: then any byte count
        // is a success, unless the download was canceled or an error occurred
        if (_canceled || _rootCauseException != null
            || _expectedBytes != 0 && _totalBytesTransferred != _expectedBytes)
        {
            if (_canceled)
            {
                // inform listeners that download has been canceled
                fireDownloadCanceled();
            }
            else
            {
                // no root cause exception, throw a default if we get here
                if (_rootCauseException == null)
                {
                    _rootCauseException =
                        new IOException("Download of " +
                                        _url +
                                        " failed. Transferred bytes (" +
                                        _totalBytesTransferred +
                                        ") did not match expected bytes (" +
                                        _expectedBytes +
                                        ").");
                }

                // inform listeners that download has failed
                fireDownloadFailed();
            }
        }
        else
        {
            // inform listeners that download has finished
            fireDownloadFinished();
        }
    }

    protected final void closeAll()
    {
        if (_conn != null)
        {
            _conn.disconnect();
        }

        try
        {
            if (_bis != null)
            {
                _bis.close();
            }
        }
        catch (Exception x)
        {
            // oh well we tried.
        }

        try
        {
            if (_targetFile != null)
            {
                _targetFile.close();
            }
        }
        catch (Exception x)
        {
            // oh well we tried.
        }
    }



    /**
     *  Sets whether or not this runnable will generate doDataTransfer events
     *  as data is read from the stream.
     */
    protected void setGenerateDataTransferEvents(boolean generate)
    {
        _generateDataTransferEvents = generate;
    }


    /**
     *  Indicates if this runnable will generate doDataTransfer events
     *  as data is read from the stream.
     */
    protected boolean isGeneratingDataTransferEvents()
    {
        return _generateDataTransferEvents;
    }


    /**
     *  Sets the size in bytes of the internal buffer used to transfer
     *  data from the connection to the file.
     *
     *  @throws UnsupportedOperationException   Throw on attempt to set
     *                                          buffer size on a running
     *                                          runnable connection.
     */
    protected synchronized void setTransferBufferSize(int size)
                                throws UnsupportedOperationException
    {
        if (_startTime != 0)
        {
            throw new UnsupportedOperationException(
                "Can't change buffer size of an active download!");
        }

        _buf = new byte[size];
    }


    /**
     *  Returns the size in bytes of the internal buffer used to transfer
     *  data from the connection to the file
     */
    public int getTransferBufferSize()
    {
        return _buf.length;
    }


    public String getURLString()
    {
        return _url.toString();
    }

    public String getTargetFilePath()
    {
        return _targetFilePath;
    }

    public long getTotalBytesTransferred()
    {
        return _totalBytesTransferred;
    }


    public long getExpectedBytes()
    {
        return _expectedBytes;
    }


    public synchronized void resume()
    {
        _paused = false;
        this.notify();
    }

    public synchronized void pause()
    {
        _paused = true;
        this.notify();
    }

    public synchronized void shutdown()
    {
        _shutdown = true;
        this.notify();
    }

    public boolean isPaused()
    {
        return _paused;
    }

    public synchronized void cancel()
    {
        if (!_shutdown)
        {
            _canceled = true;
            shutdown();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Internal Methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     *  Fires a download init event for this runnable connection.
     */
    protected void fireDownloadInit()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(6);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadInit(e);
        }
    }




    /**
     *  Fires a download begun event for this runnable connection.
     */
    private void fireDownloadBegun()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(7);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadBegun(e);
        }
    }

    /**
     *  Fires a failure event for this runnable connection.
     */
    protected void fireDownloadFailed()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(5);
        e.setEndTime(System.currentTimeMillis());
        e.setRootCause(_rootCauseException);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadFailed(e);
        }
    }

    /**
     *  Fires a canceled event for this runnable connection.
     */
    protected void fireDownloadCanceled()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(8);
        e.setEndTime(System.currentTimeMillis());

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadCanceled(e);
        }
    }

    /**
     *  Fires a data transfer event for this runnable connection.
     */
    protected void fireDownloadTransfer(int bytesTransferred)
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(1);

        e.setBytesTransferred(bytesTransferred);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.dataTransfer(e);
        }
    }

    protected void fireDownloadPaused()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(3);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadPaused(e);
        }
    }

    private void fireDownloadResumed()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(4);

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadResumed(e);
        }
    }


    /**
     *  Fires a download complete event for this runnable connection.
     */
    protected void fireDownloadFinished()
    {
        DownloadEvent e = makeDownloadEvent();

        e.setAction(2);
        e.setEndTime(System.currentTimeMillis());

        ListIterator lit = _listenerList.listIterator();

        while (lit.hasNext())
        {
            DownloadListener dl = (DownloadListener)lit.next();
            dl.downloadComplete(e);
        }
    }

    /**
     *  Constructs a download event for this runnable connection.
     */
    protected DownloadEvent makeDownloadEvent()
    {
        DownloadEvent    e = new DownloadEvent(this);

        e.setStartTime(_startTime);

        if (_targetFilePath != null)
        {
            e.setFilename(_targetFilePath);
        }

        e.setUrl(_url.toString());
        e.setTotalBytesTransferred(_totalBytesTransferred);
        e.setExpectedBytes(_expectedBytes);

        return e;
    }



    /**
     *  Adds a DownloadListener to this runnable's list of listeners.
     *  <p>
     *  These listeners will be notified of state changes and data transfer
     *  events during the lifetime of the connection.
     */
    public void addDownloadListener(DownloadListener dl)
    {
        _listenerList.add(dl);
    }


    /**
     *  Removes a DownloadListener from this runnable's list of listeners.
     *  <p>
     *  These listeners will be notified of state changes and data transfer
     *  events during the lifetime of the connection.
     */
    public void removeDownloadListener(DownloadListener dl)
    {
        _listenerList.remove(dl);
    }

}
