package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.BasicExternalProductHomeHelper;
import com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A wizard task that gathers a home directory for an external product
 * (ie...an external product like Eclipse that lives outside of the BEA Home)
 * and then stores away the appropriate home directory for that product.
 * <p>
 * An optional agument called "objectStoreKey" can be used to specify the key
 * under which the user's chosen home is stored into the object store of the user.
 * <p>
 * Additionally, an argument called "validatorClass" can be passed in to specify
 * an implementaiton of:
 * <pre>
 *  com.bea.plateng.wizard.installer.helpers.IExternalProductHomeHelper
 * </pre> 
 * 
 * which validates the chosen home and supplies the default home and the
 * product target directory.
 * <p>
 * An alternate prefix for the i18n keys used by this task, instead of
 * DEFAULT_PROP_PREFIX, can be specified using the <tt>i18nTaskPrefix</tt>.
 * 
 */

public class ExternalProductHomeChooserTask extends ConsoleInteractTask2
	implements ExternalProductHomeChooserTaskProperties 
{
	public static final String DEFAULT_PROP_PREFIX = "ExternalProductHomeChooserTask";

	private static Log s_log = LogFactory.getLog(ExternalProductHomeChooserTask.class );
	/**
	 * Static cache of validators keyed by class name, shared by every task instance. A cached
	 * validator is reconfigured with the current proxy and namespace on each use.
	 */
	private        static Map 		  _validatorMap = new HashMap();
	private        String		 		_validatorClazz, _objectStoreKey, _i18nTaskPrefix;
	private        IExternalProductHomeHelper _validator;
	private		  TextInputConsoleWidget     _dirInput;
	
	public void setValidatorClass( String validatorClazz)
	{
		_validatorClazz = validatorClazz;
	}

	public void setObjectStoreKey( String objectStoreKey) 
	{
		_objectStoreKey = objectStoreKey;
	}
	
	public void setI18nTaskPrefix(String i18nTaskPrefix ) 
	{
		_i18nTaskPrefix = i18nTaskPrefix;
	}
	
	public boolean doBefore( IControllerProxy proxy) 
	{
		super.doBefore(proxy);
		
		try 
		{
			// BasicExternalProductHomeHelper is used when no validatorClass was set.
			configureValidator( _validatorClazz == null ?
					BasicExternalProductHomeHelper.class.getName() : _validatorClazz );
		}
		catch (Exception e) 
		{
			// The validator could not be loaded. configureValidator has already asked the wizard
			// to exit.
			return false;
		}

		return true;
	}

	public ConsoleWidget buildWidget()
	{
		setMessage(_proxy.getI18nString(_namespace, getI18nPrefix() + ".message.text" ));
		
		_dirInput = 
			new TextInputConsoleWidget( _proxy.getI18nString(_namespace, getI18nPrefix() + ".dirInput.title"));
		
		String prodDir = (String)_proxy.retrieveObject( _namespace, getSelectedHomeKey() );
		
		// A previously accepted selection takes priority over the helper's default home.
		_dirInput.setText( prodDir == null ? 
			_validator.getDefaultHomeLocation() : prodDir );
		
		_dirInput.setValidator(new TextInputValidator() {
			public String isValid(String val) {
				return validateHomeDir( val );
			}
		});

		// Re-validates on Next and goes back on Previous.
		getDelegate().setWidgetCallback(_dirInput, this, "onInputWidgetLeave" );

		return _dirInput;
	}

	public boolean onInputWidgetLeave(ConsoleWidget w, boolean isNext) 
	{
		if( isNext )
		{
			String err = validateHomeDir(_dirInput.getText());
			if(err != null) {
				setMessage(err);
				return false;
			}
		} 
		else 
			goPrevious();

		return true;	
	}

	private String validateHomeDir( String prodDir) 
	{
		// The trimmed value is both validated and stored.
		prodDir = prodDir.trim();
		
		_validator.setProductHomeDir(prodDir);

		// Both keys are cleared first, so a rejected path leaves no stale value from an earlier
		// accepted one.
		_proxy.removeObject( _namespace,  getObjectStoreKey());
		_proxy.removeObject( _namespace,  getSelectedHomeKey());

		if (_validator.isValid()) 
		{
			_proxy.storeObject( _namespace, getSelectedHomeKey(), prodDir );
			_proxy.storeObject( _namespace, getObjectStoreKey(), _validator.getProductTargetDirectory());
			return null;
		}
		else
			return _validator.getErrorMessage();

	}

	private String getI18nPrefix() 
	{
		return _i18nTaskPrefix == null ? DEFAULT_PROP_PREFIX : _i18nTaskPrefix;
	}

	private void configureValidator( String validatorClazz) throws Exception 
	{
		_validator = (IExternalProductHomeHelper)_validatorMap.get( validatorClazz);
		
		if (_validator == null) 
		{
			try 
			{
				Class vClass = Class.forName( validatorClazz );
				_validator = (IExternalProductHomeHelper)vClass.newInstance();
			}
			catch (Exception e) 
			{
				s_log.fatal( e.getMessage(), e );
			    _proxy.goExit( e.toString(), -1, false );
			    throw e;
			}
				
			_validatorMap.put( validatorClazz, _validator);
		}			

		_validator.setProxy( _proxy);
		_validator.setNamespace(_namespace);
		// Clears any home left on a cached validator by an earlier task.
		_validator.setProductHomeDir(null);
	}
	
	/**
	 * With no key set, the result is "ExternalProductHomeChooserTaskproduct.dir", with no dot
	 * between the parts. The selection key then becomes
	 * "ExternalProductHomeChooserTaskproduct.dir.selection".
	 */
	private String getObjectStoreKey() 
	{
		return _objectStoreKey == null ? 
			        DEFAULT_PROP_PREFIX + "product.dir" : _objectStoreKey;
	}
	
	private String getSelectedHomeKey() 
	{
		return getObjectStoreKey() + ".selection";
	}
}
