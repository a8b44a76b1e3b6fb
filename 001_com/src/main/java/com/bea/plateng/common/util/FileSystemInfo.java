package com.bea.plateng.common.util;

/**
 * This class contains information about a filesystem.
 */
public class FileSystemInfo
{
  private String name_ = "";
  private String mountPt_ = null;
  /**
   * -1 means the free space is unknown or could not be parsed.
   */
  private long   freeSpace_ = -1;

  /**
   * @param name -- the filesystem name
   * @param freeSpace -- amount of free space on the filesystem; in 512-byte blocks on Unix, else in bytes
   * @param mountPt -- the mount point of the filesystem
   */
  public FileSystemInfo(String name, String freeSpace, String mountPt)
  {
    long multiplier;
    // On Unix the count is in 512-byte blocks, so "100" gives 51200 bytes.
    if (Execute.osIsUnix) 
    {
      multiplier = 512;
    }
    else
    {
      multiplier = 1;
    }
    name_ = name;
    mountPt_ = mountPt;
    try
    {
      Long tmpLong = new Long(freeSpace);
      freeSpace_ = tmpLong.longValue() * multiplier;
    }
    catch (NumberFormatException ex)
    {
      // An unparsable or null freeSpace leaves freeSpace_ at -1.
      ex.printStackTrace();
    }
  }

  /**
   * This value is taken as bytes, with no multiplier on any OS.
   */
  public FileSystemInfo(String name, long freeSpace)
  {
    name_ = name;
    freeSpace_ = freeSpace;
    mountPt_ = null;
  }

  public FileSystemInfo(String name, String freeSpace)
  {
    this(name,freeSpace,null);
  }

  public final String getName()
  {
    return name_;
  }

  public final long getFreeSpace()
  {
    return freeSpace_;
  }

  public final String getMountPoint()
  {
    return mountPt_;
  }
}
