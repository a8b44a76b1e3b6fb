package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

/**
 * This interface is used to allow third party products to plug 
 * in their specific information about the home directory to the main 
 * install. It provides information about where the product might be
 * installed based on where the user selected the product home to be,
 * which may differ from the location root the user selects.
 */
public interface IExternalProductHomeHelper {

    /**
     * This method passes a controller proxy to the interface implementation so that 
     * it can query the model if needed to figure out parameters that it needs.
     * @param controllerProxy
     */
    public void setProxy(IControllerProxy controllerProxy); 
    
    /**
     * This method passes the namespace in which the controller model is running. 
     * @param namespace
     */
    public void setNamespace(String namespace);   
    
    /**
     * Get the default home directory location in case there is an invalid value for this symbol
     * @return String the default location
     */
    public String getDefaultHomeLocation();
    
    /**
     * Sets the value of the product home directory in case that it isn't the
     * same as the location root.
     * @param productHomeDir
     */
    public void setProductHomeDir(String productHomeDir);
   
    /**
     * Method that will return true if the location specified to its product home is valid. 
     * @return true if the product home is valid. 
     */
    public boolean isValid();
    
    /**
     * Error message explaining why isValid returned false. Returns null if no error occurs
     * @return String error message explaining why the location isn't valid. Null if
     * isValid returns true.
     */
    public String getErrorMessage();
    
    /**
     * Method to get the actual location this helper thinks the product should be installed to
     * @return the target location for the product
     */
    public String getProductTargetDirectory();
}
