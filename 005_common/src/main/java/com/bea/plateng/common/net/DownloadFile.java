package com.bea.plateng.common.net;

import com.bea.plateng.common.util.Checksum;

import java.io.File;
import java.net.URL;

/**
 *  A file to download: where it comes from, where it goes, and what it should be like when it
 *  is there (expected size, CRC32 checksum). Two DownloadFiles are equal when they have the same
 *  local file.
 */
public class DownloadFile
{
    private File    _file;
    private URL     _url;
    private String  _checksum;
    private long    _expectedFileSize   = -1;
    private String  _type;
    private String  _ext;
    private String  _baseName;
    private String  _version;
    private boolean _verified;
    private boolean _downloadRequired;

    public DownloadFile()
    {
    }

    public DownloadFile(File file, URL url, String checksum, long expectedFileSize)
    {
        _file = file;
        _url = url;
        _checksum = checksum;
        _expectedFileSize = expectedFileSize;
    }

    public File getFile()
    {
        return _file;
    }

    public void setFile(File file)
    {
        _file = file;
    }

    /**
     *  The name of the local file, without its directory.
     */
    public String getFilename()
    {
        return (_file == null)? null : _file.getName();
    }

    public URL getUrl()
    {
        return _url;
    }

    public void setUrl(URL url)
    {
        _url = url;
    }

    public String getChecksum()
    {
        return _checksum;
    }

    public void setChecksum(String checksum)
    {
        _checksum = checksum;
    }

    /**
     *  -1 while unknown.
     */
    public long getExpectedFileSize()
    {
        return _expectedFileSize;
    }

    public void setExpectedFileSize(long size)
    {
        _expectedFileSize = size;
    }

    public String getType()
    {
        return _type;
    }

    public void setType(String type)
    {
        _type = type;
    }

    public void setExt(String ext)
    {
        _ext = ext;
    }

    public String getBaseName()
    {
        return _baseName;
    }

    public void setBaseName(String baseName)
    {
        _baseName = baseName;
    }

    public String getVersion()
    {
        return _version;
    }

    public void setVersion(String version)
    {
        _version = version;
    }

    /**
     *  Whether the checksum of the local file has been checked and found right.
     */
    public boolean isVerified()
    {
        return _verified;
    }

    public void setVerified(boolean verified)
    {
        _verified = verified;
    }

    /**
     *  True once the file has been handed to a DownloadRequest, i.e. it was not already there.
     */
    public boolean isDownloadRequired()
    {
        return _downloadRequired;
    }

    void setDownloadRequired(boolean required)
    {
        _downloadRequired = required;
    }

    /**
     *  True when the local file exists and has the expected size.
     */
    public boolean isSizeValid()
    {
        return _file != null && _file.isFile() && _file.length() == _expectedFileSize;
    }

    /**
     *  True when the local file is complete: right size and, when a checksum is known, right
     *  CRC32 checksum.
     */
    public boolean isLocal()
    {
        return isSizeValid()
            && (_checksum == null || Checksum.compareFileChksum(_checksum, _file));
    }

    /**
     *  Bytes of the local file that are already there (0 when there is none).
     */
    public long getLocalByteCount()
    {
        return (_file != null && _file.isFile())? _file.length() : 0;
    }

    /**
     *  Deletes the local file.
     */
    public void removeLocal()
    {
        if (_file != null && _file.exists())
        {
            _file.delete();
        }
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DownloadFile))
        {
            return false;
        }
        File f = ((DownloadFile)o)._file;
        return (_file == null)? f == null : _file.equals(f);
    }

    public int hashCode()
    {
        return (_file == null)? 0 : _file.hashCode();
    }

    public String toString()
    {
        return "DownloadFile[" + _url + " -> " + _file + ", size=" + _expectedFileSize
            + ", checksum=" + _checksum + "]";
    }
}
