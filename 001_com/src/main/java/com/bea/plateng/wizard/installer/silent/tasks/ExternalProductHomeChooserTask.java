/*
 * Validates a product directory read from the object store with a pluggable helper and, when it is
 * valid, overwrites that entry with the helper's product target directory. execute loads the
 * helper class (BasicExternalProductHomeHelper unless a class name was set), binds it to the
 * current proxy and namespace, passes it the stored directory, then either stores the result and
 * moves forward or exits the wizard with status -1 and the helper's error message. The same key is
 * both read and written.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.BasicExternalProductHomeHelper;
import com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Wizard task.
 * 
 * Checks to see that a given product-directory contains an external product and verifies the prereqs.
 * 
 * Set these properties and call execute().
 * 
 * The property that is set by this task is the object store key,
 * by default ExternalProductHomeChooserTaskproduct.dir
 */
public class ExternalProductHomeChooserTask 
    extends AbstractSilentTask
    implements ExternalProductHomeChooserTaskProperties
{
    public static final String DEFAULT_PROP_PREFIX = "ExternalProductHomeChooserTask";
	
	/**
	 * Static cache shared by all instances, holding one helper per class name that is reused
	 * across executions, which is why configureValidator resets its per-run state.
	 */
	private static Map _validatorMap = new HashMap();
    
    private String _validatorClazz;
    private String _objectStoreKey;
    
    private IExternalProductHomeHelper _validator;

	
    public void setValidatorClass( String validatorClazz )
    {
        _validatorClazz = validatorClazz;
    }
    public void setObjectStoreKey( String objectStoreKey )
    {
        _objectStoreKey = objectStoreKey;
    }
    

    public int execute()
	{
        try
        {
            // Get pointer to validator
            configureValidator( _validatorClazz == null ? BasicExternalProductHomeHelper.class.getName() : _validatorClazz );
        }
        catch ( Exception e )
        {
            LogFactory.getLog( getClass() ).fatal( e.getMessage(), e );
            // A failure to load or instantiate the helper class ends the wizard with status -1
            // instead of moving back or forward.
            _iProxy.goExit( e.toString(), -1, false );
            return 0;
        }
        
        String prodDir = (String)_iProxy.retrieveObject( _namespace, getObjectStoreKey() );
        
        _validator.setProductHomeDir( prodDir );

        // Check if it's valid.
        if ( _validator.isValid() )
        {
        
            _iProxy.storeObject( _namespace, getObjectStoreKey(), _validator.getProductTargetDirectory() );
            _okNext = true;
            return goNext();
            
        }
        else
        {
            LogFactory.getLog( getClass() ).fatal( _validator.getErrorMessage() );
            _iProxy.goExit( _validator.getErrorMessage(), -1, false );
            return 0;
         }   
	}
	
    // validators are cached per class name
    private void configureValidator( String validatorClazz ) throws Exception
    {
      
        _validator = (IExternalProductHomeHelper) _validatorMap.get( validatorClazz );
        if ( _validator == null )
        {
            Class vClass = Class.forName( validatorClazz );
            _validator = (IExternalProductHomeHelper) vClass.newInstance();
            _validatorMap.put( validatorClazz, _validator );
        }

        _validator.setProxy( _iProxy );
        _validator.setNamespace( _namespace );
        // Clears any directory left on a cached instance from an earlier run before execute
        // supplies the new one.
        _validator.setProductHomeDir(null);
    }

    
    private String getObjectStoreKey()
    {
        // With no key set this yields ExternalProductHomeChooserTaskproduct.dir, because the
        // prefix and suffix are joined without a separator.
        return
            _objectStoreKey==null? DEFAULT_PROP_PREFIX + "product.dir" : _objectStoreKey;
        
    }
	

}
