package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Class to validate the ISO Directory.
 * It is basically a validator for BEA Home- as apparently they share all the same logic
 * for that.
 */
public class IsoDirValidator {

    private IControllerProxy _proxy;
    private String _namespace;
    /**
     * Shared by validateIsoDir and checkSpace, so a failed space check also shows through
     * hasErrors.
     */
    private String _errMsg;
    private String _warning;
    
    private static Log _logger = LogFactory.getLog(IsoDirValidator.class);

    /**
     * Constructor that loads the proxy.
     * @param namespace
     * @param proxy
     */
    public IsoDirValidator(String namespace, IControllerProxy proxy) {
        _namespace = namespace;
        _proxy = proxy;
    }

    /**
     * Validates the ISO Directory
     * @param isoPath the path to the ISO dir
     */
    public void validateIsoDir(String isoPath) {
        // Same rules as for BEA Home; null means the path is valid.
        _errMsg = BEAHomeHelper.validateDir(isoPath, _proxy, _namespace);
    }

    /**
     * Returns true if there was an error with the ISO dir path
     * @return true if error
     */
    public boolean hasErrors() {
        return _errMsg != null;
    }

    /**
     * Method to get the error message.
     * Will return null if no error.
     * @return error message for the ISO dir value.
     */
    public String getErrorMsg() {
        return _errMsg;
    }
    
    /**
     * Returns whether or not the BEA Home dir has warnings associated with it
     * @return true if warnings, false otherwise.
     */
    public boolean hasWarnings() {
        return _warning != null;
    }

    /**
     * Warning Message regarding the the BEA Home dir.
     * Will return null if no warning.
     * @return warning message for the BEA Home dir.
     */
    public String getWarningMsg() {
        return _warning;
    }

    /**
     * Checks that there is enough space on the drive to create the ISO file.
     * Will return an error message if there isn't enough space.
     * @param isoPath the path to the ISO directory to check space on. Must already be validated.
     * @return whether or not the drive has enough space or not
     */
    public boolean checkSpace(String isoPath) {

        // if fails to create the ISO directory, we fail to 
        // get space, means something is wrong, return false

        File dirFile = new File(isoPath);
        // The space check passes only if tmp.iso can be created at full ISO size, written, closed
        // and deleted. mkdir creates only the last level, so the parent must already exist.
        if(!dirFile.exists()) {
            
            if(!dirFile.mkdir()) {
                _errMsg = "Unable to create ISO directory: "+ isoPath;
                _logger.error(_errMsg);
                return false;
            }
        }
        
        // A file of the full ISO size shows the space can really be taken.
        File file = new File(dirFile, "tmp.iso");
        RandomAccessFile raf = null;
        boolean written = true;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(IsoCreationHelper.WLSVE_ISO_SIZE);
        }
        catch(IOException fnf) {
            _errMsg = "Unable to create tmp.iso to check space for ISO file.";
            _logger.error(_errMsg, fnf);
            if(raf != null) {
                try {
                    raf.close();
                }
                catch(IOException ce) {
                    _logger.warn("Error in closing Random Access File for tmp.iso.", ce);
                }
                file.delete();
            }
            return false;
        }
        try {
            // Writing a byte near the end makes the file system back the length set above.
            raf.seek(IsoCreationHelper.WLSVE_ISO_SIZE - 10);
            raf.writeByte((byte)48);  // zero
        }
        catch(IOException ioe) {
            _errMsg = "Error in writing tmp.iso to disk for space check.";
            _logger.error(_errMsg, ioe);
            written = false;
            // The write failure is recorded; the check goes on to close and delete
        }
        try {
            // A failed close returns false and leaves tmp.iso in place.
            raf.close();
        }
        catch(IOException ioe) {
            _errMsg = "Error in closing Random Access File for tmp.iso after writing.";
            _logger.warn(_errMsg, ioe);
            return false;
        }
        
        if(!file.delete()) {
            // The leftover file only needs manual removal, so a warning is enough
            _logger.warn("Error in deleting tmp.iso after writing.");
            return false;
        }
        return written;
    }
}
