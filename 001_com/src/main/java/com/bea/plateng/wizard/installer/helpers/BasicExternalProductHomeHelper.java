package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;

/**
 * Basic implementation of the IExternalProductHomeHelper interface. If name
 * of the existing home is known apriori, then you can simply extend this
 * class and override <code>getDefaultHomeLocation()</code> that provides
 * a name of the existing home.
 */
public class BasicExternalProductHomeHelper implements IExternalProductHomeHelper {
    
    /**
     * The product inside of the home dir will be installed.
     */
    private String _targetDir;
   
    /**
     * Product home is valid ?
     */
    private boolean _isValid;
    
    /**
     * Error message to show in case of invalid Product Home directory
     */
    private String _errorMsg;
    
    /**
     * IControllerProxy instance - this class uses it to retrieve String 
     * messages for error reporting purposes.
     * It is expected that IControllerProxy will be passed to this class through
     * <code>setProxy(...)</code> method.  
     */
    private IControllerProxy _proxy;
    
    /**
     * Fully qualified name of the Wizard State from which 
     * validation is performed. 
     * It is expected that namespace will be passed to this class through
     * <code>setNamespace(...)</code> method.
     */  
    private String _namespace;
    
    /**
     * User-selected(initial, default, etc) Product Home Dir 
     */
    private String _prodHomeDir;
    
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#setProxy(com.bea.plateng.wizard.IControllerProxy)
     */
    public void setProxy(IControllerProxy proxy) {
        // Rejected up front because setProductHomeDir needs the proxy to look up its error
        // message.
        if (proxy == null) {
            throw new IllegalArgumentException("IControllerProxy is null");
        }
        _proxy = proxy;
    }
    
    /**
     * Get IControllerProxy instance set through prior <code>setProxy(...)</code> call. 
     * @return instance of the IControllerProxy
     */
    protected IControllerProxy getProxy() {
        return _proxy;
    }
    
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#setNamespace(java.lang.String)
     */
    public void setNamespace(String namespace) {
        _namespace = namespace;
    }
    
    /**
     * Get Fully qualified name of the Wizard State from which
     * validation is performed.
     * @return fully qualified name of the Wizard State
     */
    protected String getNamespace() {
        return _namespace;
    }
    
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#getDefaultHomeLocation()
     */
    public String getDefaultHomeLocation() {
        // Null means no known default location; subclasses override this to supply one.
        return null;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#setProductHomeDir(java.lang.String)
     */
    public void setProductHomeDir(String prodHomeDir) {
        // setProxy must come first; otherwise an invalid directory could not get its localized
        // error message.
        if (getProxy() == null) {
            throw new IllegalStateException(BasicExternalProductHomeHelper.class + " was not initialized. setProxy(IControllerProxy) should be called before calling this method");
        }
        _prodHomeDir = prodHomeDir;
        // Null resets the home, so the getters that call checkHomeDirSet throw again. The valid
        // flag, error message and target directory keep their old values.
        if (_prodHomeDir == null) {
            if (LogFactory.getLog(getClass()).isDebugEnabled()) {
                LogFactory.getLog(getClass()).debug(getClass() + " was reset");
            }
        } else {
            File f = new File(_prodHomeDir);
            // isDirectory is false both for a missing path and for a plain file, so both are
            // reported invalid.
            if (f.isDirectory()) {
                // The target directory defaults to the home itself; subclasses may override
                // setProductTargetDirectory.
                setProductTargetDirectory(_prodHomeDir);
                setIsValid(true);
                if (LogFactory.getLog(getClass()).isDebugEnabled()) {
                    LogFactory.getLog(getClass()).debug(_prodHomeDir+" exists");
                }
            } else {
                // An invalid directory leaves any earlier target directory in place, and a later
                // valid one does not clear this error message.
                setIsValid(false);
                LogFactory.getLog(getClass()).error(_prodHomeDir+" does not exists or not a directory");
                setErrorMessage(getProxy().getI18nString(getNamespace(), "BasicExternalProductHomeHelper.error.notexistsodir"));
            }
        }
    }
    
    /**
     * Get Product Home Directory that previously set through <code>setProductHomeDir(...)</code> call. 
     * @return Product Home Directory
     */
    protected String getProductHomeDir() {
        return _prodHomeDir;
    }
    
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#isValid()
     */
    public boolean isValid() {
        // Throws IllegalStateException until a non-null home directory has been set.
        checkHomeDirSet();
        return _isValid;
    }
    
    /**
     * Change isValid status of the Home Directory.
     * @param val
     */
    protected void setIsValid(boolean val) {
        _isValid = val;
    }
    
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#getErrorMessage()
     */
    public String getErrorMessage() {
        checkHomeDirSet();
        return _errorMsg;
    }

    /**
     * Set Error Message.
     * @param val
     */
    protected void setErrorMessage(String val) {
        _errorMsg = val;
    }

    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper#getProductTargetDirectory()
     */
    public String getProductTargetDirectory() {
        checkHomeDirSet();  
        return _targetDir;
    }
    
    /**
     * Set Product Target Directory. By default it is the same as Product 
     * Home, but it can be overrided
     * @param val
     */
    protected void setProductTargetDirectory(String val) {
        _targetDir = val;
    }
    
    /**
     * Check if home directory is set. If not - throw an exception
     */
    protected void checkHomeDirSet() {
        // Guards isValid, getErrorMessage and getProductTargetDirectory, so their values are never
        // read before a home directory is set.
        if (_prodHomeDir == null) {
            throw new IllegalStateException("Product Home Directory wasn't set");
        }
    }
}
