/*
 * Wraps a data handler as one platform entry, storing the OS, architecture and ARU platform
 * strings as simple values keyed by PlatformEnum names. PatchDetail stores each Platform's handler
 * in its platform list and reads the list back through PatchCatalogHelper.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Platform implements IDataHandlerWrapper {
  private IDataHandler _dataHandler;

  /**
   * Package-private, so platforms are created only by code in this package.
   */
  Platform(IDataHandler dataHandler) {
    _dataHandler = dataHandler;
  }

  public IDataHandler getDataHandler() {
    return _dataHandler;
  }

  public String getOS() {
    return (String) _dataHandler.getSimpleValue(PlatformEnum.os.name());
  }

  public void setOS(String os) {
    _dataHandler.setSimpleValue(PlatformEnum.os.name(), os);
  }

  /**
   * The accessor is named Arch, but the value is kept under the key "architecture".
   */
  public String getArch() {
    return (String) _dataHandler
        .getSimpleValue(PlatformEnum.architecture.name());
  }

  public void setArch(String arch) {
    _dataHandler.setSimpleValue(PlatformEnum.architecture.name(), arch);
  }

  public String getAruPlatform() {
    return (String) _dataHandler
        .getSimpleValue(PlatformEnum.aruPlatform.name());
  }

  public void setAruPlatform(String aruPlatform) {
    _dataHandler.setSimpleValue(PlatformEnum.aruPlatform.name(), aruPlatform);
  }

  /**
   * The constant names are the keys used in the handler.
   */
  public static enum PlatformEnum {
    os, architecture, aruPlatform
  }
}
