/*
 * Decides how Eclipse is provided for the products being installed and records the decision under
 * INSTALL_ECLIPSE_TYPE and ECLIPSE32_HOME in the object store. doBefore settles it without showing
 * the panel when no Eclipse products are to be installed ("nothing"), when Eclipse is already
 * installed ("already"), or in a non-custom install set ("kit" at the default home). Otherwise the
 * panel offers the two choices from getChoices. doAfter then stores the result: "kit" with the
 * default home, or "plugin" with an empty home that ExistingEclipseHomeExtFtrConsoleTask asks the
 * user to fill in.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ChoiceConsoleTask;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;
import com.bea.plateng.wizard.installer.helpers.InstallToolsHelper;

import java.text.MessageFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose between installing the Eclipse kit and using an
 * existing Eclipse home.
 */
public class InstallEclipseOptionsConsoleTask extends ChoiceConsoleTask 
    implements InstallEclipseOptionsConsoleTaskProperties
{
    private Log _log = LogFactory.getLog(InstallEclipseOptionsConsoleTask.class);

    private String _eclipseHome = null;
    private String _installEclipseType = null;
    private String _typical_or_custom = null;

    /**
     * Returns true only in the last branch, where the panel is shown; every other branch stores
     * its decision and returns false.
     */
    public boolean doBefore(IControllerProxy proxy) 
    {
        super.doBefore(proxy);
        boolean isEclipseAlreadyInstalled = InstallToolsHelper.isEcliseAlreadyInstalled(proxy);
        _typical_or_custom = (String) _proxy.retrieveObject(_namespace, "common.installSet");
        List prodTargetList = InstallToolsHelper.getWillBeInstaledEclipsedProducts(proxy, _namespace);
        int referenceCounter = prodTargetList.size();
        // The count of Eclipse products to install is stored as a string; for example, two
        // products give "2".
        _proxy.storeObject(_namespace, "ECLIPSE32_REFERENCE_COUNTER", "" + referenceCounter);
        _log.debug("Number of eclipse products to be installed. eclipse reference counter = " + referenceCounter);

        if (prodTargetList.size() == 0)
        {
            _installEclipseType = "nothing";
            _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);                
            _log.debug( "Found no Eclipse related products to be installed");        
        }
        else if (isEclipseAlreadyInstalled)
        {
            _eclipseHome = InstallToolsHelper.getExistingInstalledEclipseHome(proxy);
            _installEclipseType = "already";
            // cache eclipse path in the object store
            _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
            _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);                
            _log.debug( "Already installed Eclipse Home: " + _eclipseHome);
            _log.debug( "Eclipse install type: " + _installEclipseType);
        }
        else if (_typical_or_custom != null && !"custom".equals(_typical_or_custom))
        {
            // A non-null install set other than "custom", such as "typical", picks the kit at the
            // default home with no prompt; a null install set falls through to the panel.
            _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(proxy);
            _installEclipseType = "kit";
            // cache eclipse path in the object store
            _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
            _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);                
            _log.debug( "Typical install mode Eclipse Home: " + _eclipseHome);
            _log.debug( "Eclipse install type: " + _installEclipseType);
        }
        else
        {
            String installType = (String) proxy.retrieveObject(_namespace, "INSTALL_ECLIPSE_TYPE");               
            // A type kept from an earlier visit stays, so getChoices preselects it; only a missing
            // type defaults to "kit".
            if(installType == null)
            {
                _installEclipseType = "kit";
                _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);                
            }
            return true;    // display the panel
        }
        
        return false;
    }
    
    public String doAfter()
    {
        // The superclass returns the key of the selected choice, "kit" or "plugin" as built in
        // getChoices.
        String s = super.doAfter();

        if (s.equals("kit"))
        {
            _eclipseHome = InstallToolsHelper.getDefaultEclipseHome(_proxy);
            _installEclipseType = "kit";
            // cache eclipse path in the object store
            _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
            _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);                
        }
        else
        {
            // Any key other than "kit" is treated as "plugin";
            // ExistingEclipseHomeExtFtrConsoleTask turns the empty home into null so its input
            // starts blank.
            _eclipseHome = "";
            _installEclipseType = "plugin";
            // cache eclipse path in the object store
            _proxy.storeObject(_namespace, "ECLIPSE32_HOME", _eclipseHome);
            _proxy.storeObject(_namespace, "INSTALL_ECLIPSE_TYPE", _installEclipseType);
        }
        
        return s;
    }
    
    protected AbstractList getChoices()
    {
        String existingType =
            _proxy.getString(_namespace, "INSTALL_ECLIPSE_TYPE");
        // Only a stored "kit" preselects the first choice; any other value, including null,
        // preselects "plugin".
        boolean isKit = "kit".equals(existingType);

        ArrayList choices = new ArrayList();
        
        String title = _proxy.getI18nString(_namespace,
                                     "InstallEclipseOptionsExtFtrConsoleTask.label.complete.text");
        String desc = _proxy.getI18nString(_namespace,
                                    "InstallEclipseOptionsExtFtrConsoleTask.label.complete.description");
        Object[] args = {InstallToolsHelper.getDefaultEclipseHome(_proxy)};
        // Fills the description's placeholders with the default Eclipse home, so the user sees
        // where the kit will go.
        desc = MessageFormat.format(desc, args);
        ChoiceTaskChoice c = new ChoiceTaskChoice("kit", // key
                                   title, desc, // title & description
                                   null, // need confirm flag
                                   isKit, // select flag
                                   true); // enabled flag
        choices.add(c);
        
        desc = _proxy.getI18nString(_namespace,
                                    "InstallEclipseOptionsExtFtrConsoleTask.label.custom.description");
        c = new ChoiceTaskChoice("plugin", // key
                                   _proxy.getI18nString(_namespace,
                                                        "InstallEclipseOptionsExtFtrConsoleTask.label.custom.text"),
                                   desc, // title & description
                                   null, // need confirm flag
                                   !isKit, // select flag
                                   true); // enabled flag
        choices.add(c);

        return choices;
    }
}
