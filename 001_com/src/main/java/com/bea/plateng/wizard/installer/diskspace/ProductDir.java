/*
 * Reports disk space for the product directory as a Directory. A positive size given to
 * getInstance is used as is. Otherwise getRequiredSpaceMB asks FileDefinitionHelper for the
 * namespace's total size, and a RegistryException is logged and reported as 0. No space is ever
 * counted as allocated.
 */
package com.bea.plateng.wizard.installer.diskspace;

import com.bea.cie.gpr.model.RegistryException;
import com.bea.plateng.common.util.diskspace.Directory;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.File;
import java.util.Properties;

public class ProductDir extends Directory implements DirectoryConstants {

	private Log _log = LogFactory.getLog(ProductDir.class);

    private IControllerProxy _proxy;
    
    private String  _namespace;
    
    private File _dir;
    
    private boolean _isRequired;
    
    private long _requiredSpace;
    
    private static Properties _props = new Properties();
    
    private static final String DIR_KEY_VALUE = "diskspace.prod.dir";
    
    private static final String SPACE_KEY_VALUE = "diskspace.required.space.for.product";
    
    private static final String DESCRIPTION_VALUE = "prod dir";
    
    static {
        _props.put(DIR_KEY, DIR_KEY_VALUE);
        _props.put(SPACE_KEY, SPACE_KEY_VALUE);
        _props.put("diskspace.dir.description", DESCRIPTION_VALUE);
    }

    /**
     * Passes 0, so the size falls back to the computed total.
     */
    public static ProductDir getInstance(File dir, IControllerProxy proxy, 
            String namespace)
    {
    	return ProductDir.getInstance(dir, 0, proxy, namespace);
    }

    public static ProductDir getInstance(File dir, long reqSpace, 
            IControllerProxy proxy, String namespace)
    {
        // Each call makes a new instance; nothing is cached here.
        return new ProductDir(dir, reqSpace, proxy, namespace);
    }
    
    private ProductDir(File dir, long reqSpace, IControllerProxy proxy, 
            String namespace)
    {
        _dir = dir;
        _requiredSpace = reqSpace;
        _proxy = proxy;
        _namespace = namespace;
        _isRequired = true;
    }
    
    public boolean isRequired()
    {
        return _isRequired;
    }
    
    public File getPath()
    {
        return _dir;
    }
    
    public long getRequiredSpaceMB()
    {
    	// Zero or a negative value counts as no explicit size. The result here is not passed
    	// through adjustDiskSpaceMB.
    	if (_requiredSpace > 0)
    		return convertToMB(_requiredSpace);

    	try
    	{
    		// The total is recomputed on every call; on error the directory asks for no space at
    		// all.
    		long l = FileDefinitionHelper.getTotalSize(true, _namespace);
    		return convertToMB(l);
    	}
    	catch(RegistryException e)
    	{
    		_log.error("Error getting total size.", e);
    		return 0;
    	}
    }
    
    public long getAllocatedSpaceMB(boolean temp)
    {
        return 0;
    }
    
    public String getProperty(String key) {
        return _props.getProperty(key);
    }
    
}
