/*
 * Asks the console user for an existing Eclipse home when the install type in the object store is
 * "plugin", validates it, and records it under ECLIPSE32_HOME. The task works in two passes:
 * buildMainWidget first returns a text input prefilled from the store, then, once that input
 * exists, a label that confirms the chosen path. The input's validator rejects empty paths, paths
 * inside another existing BEA home or inside the current BEAHOME, and paths where discovery of an
 * extended Eclipse feature fails. The typed text is written back to the store on validation, on
 * leaving the widget and on okNext, so later tasks see the latest value.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.api.ExtendedFeature;
import com.bea.cie.gpr.api.ExtendedFeatureDependencyException;
import com.bea.cie.gpr.api.ExtendedFeatureException;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConfirmConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ExistingEclipseHomeExtFtrConsoleTask extends ConfirmConsoleInteractTask2
 implements ExistingEclipseHomeConsoleTaskProperties
{
    
    private Log _log = LogFactory.getLog(ExistingEclipseHomeExtFtrConsoleTask.class);

    private LabelConsoleWidget   _eclipseHomeLabel;
    /**
     * Stays null until the first buildMainWidget call; once it is set, later calls build the
     * confirmation label instead of a new input.
     */
    private TextInputConsoleWidget _eclipseHomeInput;


    public boolean doBefore(IControllerProxy proxy) 
    {
        super.doBefore(proxy);
        String type = (String) _proxy.retrieveObject(_namespace, "INSTALL_ECLIPSE_TYPE");
        // Shows the panel only when the stored type is "plugin", which
        // InstallEclipseOptionsConsoleTask.doAfter stores when the user picks the existing-home
        // choice; "kit", "already" and "nothing" skip it.
        return type.equals("plugin");
    }

    public boolean okNext() 
    {
        if (super.okNext()) 
        {
            // The input exists only after buildMainWidget has run, so an okNext before that leaves
            // the stored home untouched.
            if (_eclipseHomeInput != null) 
            {
                _proxy.storeObject(_namespace, "ECLIPSE32_HOME",_eclipseHomeInput.getText());
            }
            return true;
        }
        else 
        {
            return false;
        }
    }

    public ConsoleWidget buildMainWidget() 
    {
        // If user input text changed, still save it to object store

		if (_eclipseHomeInput != null) 
		{
            _proxy.storeObject(_namespace, "ECLIPSE32_HOME",_eclipseHomeInput.getText());
            // Second pass: the input was built earlier, so a read-only label with the chosen path
            // is shown for confirmation.
            setTitle("ExistingEclipseHomeExtFtrConsoleTask.panel.title.confirm.text");
            buildEclipseHomeLabel();
            return _eclipseHomeLabel;
        }
        else 
        {
            String currentECHome = (String) _proxy.retrieveObject(_namespace, "ECLIPSE32_HOME");
            // A blank stored home becomes null so the input starts without text;
            // InstallEclipseOptionsConsoleTask.doAfter stores the empty string for "plugin".
            if (currentECHome != null && currentECHome.trim().equals(""))
                currentECHome = null;
                
            setTitle("ExistingEclipseHomeExtFtrConsoleTask.panel.title.choose.text");
            buildEclipseHomeInput(currentECHome);
            return _eclipseHomeInput;
        }

    }

	/**
	 * Called when leaving the main widget.
	 * @param isNext -- moving to the next step or not
	 * @return true -- allow leaving this widget
	 * false -- refuse leaving this widget
	 */
    public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext) 
    {
    
        // If user input text changed, still save it to object store

		_proxy.storeObject(_namespace, "ECLIPSE32_HOME",_eclipseHomeInput.getText());

        // Going back is always allowed, and the text has already been saved above.
        if (!isNext) 
        {
            return true;
        }
        // need an Eclipse home
        if ( _eclipseHomeInput.getText() == null ) 
        {
			// A null text keeps the user on this widget.
			return false;
		}
        
        if ( _eclipseHomeInput != null && isNext) 
        {        
            String yes = _proxy.getI18nString(_namespace, "ExistingEclipseHomeExtFtrConsoleTask.label.confirm.yes") + " [" + _eclipseHomeInput.getText() + "]";
            String no  = _proxy.getI18nString(_namespace, "ExistingEclipseHomeExtFtrConsoleTask.label.confirm.no");
            // The yes label shows the path in brackets, for example "<yes text> [/opt/eclipse]",
            // and the dialog gets a null title.
            showConfirmDialog(null, true, yes, no);
        } 
        
        return true;
    }


    private void buildEclipseHomeLabel() 
    {
        // Must run after buildEclipseHomeInput, since the label text is read from the input
        // widget.
        String echLabel = _proxy.getI18nString(_namespace, "ExistingEclipseHomeExtFtrConsoleTask.border.eclisehome.text") + ": [" + _eclipseHomeInput.getText()+"]\n";
        _eclipseHomeLabel = new LabelConsoleWidget(echLabel);
    }


    private void buildEclipseHomeInput( String initEclipseHome) 
    {
        _eclipseHomeInput = new TextInputConsoleWidget( _proxy.getI18nString(_namespace, "ExistingEclipseHomeExtFtrConsoleTask.border.eclisehome.text"), 
                                                        initEclipseHome);
		// Returning null accepts the value; any other string is the error message shown for it.
		// The checks run in order and the first failure wins.
		_eclipseHomeInput.setValidator(new TextInputValidator() {
			public String isValid(String val) 
			{
                // Saved before any check, even for invalid text, because the helper checks below
                // receive only the proxy and namespace, not val.
                _proxy.storeObject(_namespace, "ECLIPSE32_HOME", val);

			    // Eclipse Home cannot be empty
			    if (val == null || val.trim().equals("")) 
			    {
	        	    return _proxy.getI18nString(_namespace, 
	        	                                "ExistingEclipseHomeExtFtrConsoleTask.eclipse.home.must.be.specified.error.msg");
			    }
			    
			    // Check if user selected Eclipse home is within some other BEAHome that already exists on the system
				if( InstallToolsHelper.isEclipseWithinOtherExistingBEAHOME(_proxy,_namespace) ) 
				{
					String errMsg = _proxy.getI18nString(_namespace,
							        "ExistingEclipseHomeConsoleTask.eclipse.home.existing.beahome.error.msg");
					_log.error("User selected Eclipse Home cannot be within any BEA_Home");
					return errMsg;
				}

				List eclipseExtFtrList = 
					InstallToolsHelper.findEclipseExtendedFeaturesToInstall(_proxy, _namespace);
				// Runs discover on each feature the helper returns whose id passes shouldDiscover;
				// the first exception ends validation with a message matched to its type.
				for (Iterator iter = eclipseExtFtrList.iterator(); iter.hasNext();) 
				{
					ProductFeature pf = (ProductFeature) iter.next();
					try 
					{
						String fid = pf.getId();
						if (InstallToolsHelper.shouldDiscover(fid)) 
						{
              				ExtendedFeature ef = 
								((FeatureDefinitionExt)pf.getFeatureDefinition()).getExtendedFeature( pf );
							ef.discover();
						}							
					} 
					catch (RegistryException re) 
					{
						_log.error("Unable to get feature id.", re);
						return _proxy.getI18nString(_namespace,
							  "ExistingEclipseHomeExtFtrConsoleTask.eclipse.invalid.home.registry.msg");
					}
					catch (ExtendedFeatureDependencyException efde) 
					{
						_log.error("Error in doing discover for extended feature.", efde);
						String errMsg= InstallToolsHelper.getErrMsg(_proxy, _namespace, 
							    efde,"ExistingEclipseHomeExtFtrConsoleTask");
						_log.error( "Eclipse home: "+ val+" is invalid. " + errMsg);
                        return errMsg;
					}
					catch (ExtendedFeatureException efe)
					{
						_log.error("Error in discovering.", efe);
						return _proxy.getI18nString(_namespace, 
							 "ExistingEclipseHomeExtFtrConsoleTask.eclipse.invalid.home.discover.msg");
					}
				}

	            // Check that user selected Eclipse Home doesn't reside within the same BEA Home
	            String currBEAHome = (String) _proxy.retrieveObject(_namespace, "BEAHOME");			    
				File currentBEAHomeFile = new File(currBEAHome);
				File eclipseHomePath = new File(val);
				// Rejects an Eclipse home under the current BEAHOME, as judged by isAncestorFile
				// with the BEA home as the first argument.
				if ( InstallToolsHelper.isAncestorFile(currentBEAHomeFile, eclipseHomePath) ) 
				{
					_log.error("User selected Eclipse Home should not be within the same BEA_Home");
					return _proxy.getI18nString(_namespace,
						   "InstallEclipseOptionsExtFtrTask.eclipse.home.same.beahome.error.msg");
				}
		

	            // A link to another BEA home only shows a confirm dialog with this warning as its
	            // title; the value is still accepted, since validation then returns null.
	            if( InstallToolsHelper.doesEclipseLinkToOtherExistingBEAHOME(_proxy, _namespace) ) 
		        {
					String title = _proxy.getI18nString(_namespace,
							       "InstallEclipseOptionsExtFtrTask.eclipse.home.linksto.existing.beahome.error.msg");
					_log.error("User selected Eclipse Home cannot be within any BEA_Home");
                    String yes = _proxy.getI18nString(_namespace,"ExistingEclipseHomeExtFtrConsoleTask.label.confirm.yes") + " [" + val + "]";
                    String no  = _proxy.getI18nString(_namespace,"ExistingEclipseHomeExtFtrConsoleTask.label.confirm.no");
                    showConfirmDialog(title, true, yes, no);
				}


			    return null;
			}
		});
    }

}
