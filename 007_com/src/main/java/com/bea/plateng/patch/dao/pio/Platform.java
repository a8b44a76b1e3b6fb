/*
 * Wraps a generic data handler as a platform record, reading and writing the os, architecture and
 * aruPlatform values under keys spelled like the enum constants. The wrapper keeps no state of its
 * own, so every get and set goes straight to the handler it was given.
 */
package com.bea.plateng.patch.dao.pio;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Platform implements IDataHandlerWrapper {
    
    public enum PlatformEnum {
        name, os, architecture, aruPlatform
    }
    
    private IDataHandler _dataHandler = null;
    
    /**
     * Package-private, so instances come from code in this package that already holds a handler.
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
    
    public String getArchitecture() {
        return (String) _dataHandler.getSimpleValue(PlatformEnum.architecture.name());
    }
    
    public String getAruPlatform() {
        return (String) _dataHandler.getSimpleValue(PlatformEnum.aruPlatform.name());
    }
    
    public void setOS(String os) {
        _dataHandler.setSimpleValue(PlatformEnum.os.name(), os);
    }
    
    public void setArchitecture(String arch) {
        _dataHandler.setSimpleValue(PlatformEnum.architecture.name(), arch);
    }
    
    public void setAruPlatform(String aruPlatform) {
        _dataHandler.setSimpleValue(PlatformEnum.aruPlatform.name(), aruPlatform);
    }
    
}
