/*
 * Adds source and destination strings to a RuledDescription, stored in the shared data handler
 * under the keys "src" and "dest".
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;

public class FileDescription extends RuledDescription{

  /**
   * Package-private, so only classes in this package can create one.
   */
  FileDescription(IDataHandler dh)
  {
    super(dh);
  }

  public String getSrc()
  {
    return (String)_dataHandler.getSimpleValue(FileDescriptionEnum.src.name());
  }

  public void setSrc(String src)
  {
    _dataHandler.setSimpleValue(FileDescriptionEnum.src.name(), src);
  }

  public String getDest()
  {
    return (String)_dataHandler.getSimpleValue(FileDescriptionEnum.dest.name());
  }

  public void setDest(String dest)
  {
    _dataHandler.setSimpleValue(FileDescriptionEnum.dest.name(), dest);
  }

  static enum FileDescriptionEnum
  {
    src,
    dest,
    rule
  }
}
