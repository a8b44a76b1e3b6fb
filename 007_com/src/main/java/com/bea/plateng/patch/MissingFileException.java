package com.bea.plateng.patch;

/**
 *  This exception is use to notify the caller that a special error
 *  occurred where a file is expected to be found but it is missing.
 *
 *  @see com.bea.plateng.patch.PatchServicesException
 *
 */
public class MissingFileException
  extends PatchServicesException
{
  String _fileName = "";

  public MissingFileException ()
  {
  }

  public MissingFileException(String fileName)
  {
    this(fileName, fileName);
  }

  public MissingFileException(String msg, String fileName)
  {
    super(msg);
    _fileName = fileName;
  }

  public MissingFileException(String operation, String msg, String fileName)
  {
    super(operation, msg);
    _fileName = fileName;
  }

  public MissingFileException(String operation, String msg,
                              String fileName, Throwable t)
    {
        super(operation, msg, t);
	_fileName = fileName;
    }

    public MissingFileException(String msg, String fileName, Throwable t)
    {
        super(msg, t);
	_fileName = fileName;
    }

    public String getFileName()
    {
        return _fileName;
    }

    public void setFileName(String fileName)
    {
        _fileName = fileName;
    }
}
