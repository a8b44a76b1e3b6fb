/*
 * Works out a relative path from a script location to each selected JVM's java launcher inside the
 * home. It first stores "java" as the default, then substitutes namespace variables into the
 * configured script location. It refreshes the JVM target manager for the current platform and
 * architecture, then walks up from the script location until the canonical home is reached. One
 * ".." is added per level, and each selected JVM overwrites the key, so the last one wins. Errors
 * are only logged; the task always proceeds.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.plateng.common.util.Architecture;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.JVMInstallHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class DetermineRelativeJavaHomeTask extends AbstractSilentTask implements DetermineRelativeJavaHomeTaskProperties
{
    private static final String RELATIVE_JAVA_HOME_LOCATION_KEY = "RELATIVE_JAVA_HOME_LOCATION_KEY";

    private Log _log = LogFactory.getLog(DetermineRelativeJavaHomeTask.class);
    private String _scriptLocation;

    public void setScriptLocation(String scriptLocation)
    {
        _scriptLocation = scriptLocation;
    }

    public int execute()
    {
        // This default remains when no JVM is selected or the home is never reached.
        _iProxy.storeObject(_namespace,RELATIVE_JAVA_HOME_LOCATION_KEY,"java");
        HomeTarget target =
            (HomeTarget) _iProxy.retrieveObject(_namespace,"BEAHOME_TARGET");

        // The substituted result replaces the configured field, so later runs start from the
        // already-expanded path.
        _scriptLocation = _iProxy.substitute(_namespace,_scriptLocation);
        JvmTargetManager jvmTargetManager = target.getJvmTargetManager();
        _log.debug("_scriptLocation: " + _scriptLocation);

        if (jvmTargetManager != null)
        {
            if (_scriptLocation != null && (new File(_scriptLocation)).exists())
            {
                String platform = Platform.getPlatform();
                String arch = Architecture.getSystemArch();
                try
                {
                    // The refresh comes before getJVMs, so the selection reflects the current
                    // platform and architecture.
                    jvmTargetManager.refresh(platform,arch,true);
                    List jvmList = JVMInstallHelper.getJVMs(_iProxy,_namespace);
                    for(Iterator it = jvmList.iterator(); it.hasNext();)
                    {
                        JvmTarget jvmTarget = (JvmTarget) it.next();
                        if( jvmTarget.isSelected() )
                        {
                            File beaHome = target.getRegistryHandler().getHome();
                            File location = new File(_scriptLocation);

                            // Example: home /mw, script location /mw/wls/bin and JVM id jdk give
                            // "../" at /mw/wls/bin and again at /mw/wls, then /mw matches, storing
                            // ../../jdk/bin/java.
                            String relativeJavaHome = jvmTarget.getJvm().getId() + File.separator + "bin" + File.separator + "java";
                            // walk up from the script location to the home, one ".." per level
                            StringBuffer sb = new StringBuffer();
                            try
                            {
                                while(true)
                                {
                                    if (location.getCanonicalFile().equals(beaHome.getCanonicalFile()))
                                    {
                                        sb.append(relativeJavaHome);
                                        _log.debug("Storing " + sb.toString() + " to " +
                                            RELATIVE_JAVA_HOME_LOCATION_KEY);
                                        _iProxy.storeObject(_namespace,RELATIVE_JAVA_HOME_LOCATION_KEY,sb.toString());
                                        break;
                                    }
                                    else
                                    {
                                        File parentFile = location.getParentFile();
                                        // Reaching a root or a missing parent ends the walk
                                        // without storing, leaving the earlier value in place.
                                        if( parentFile != null && parentFile.exists())
                                            ;
                                        else
                                            break;
                                        sb.append(".."+File.separator);
                                        location = parentFile;
                                    }
                                }
                            }
                            catch(IOException ioe)
                            {
                                _log.error("Processing Exception: ",ioe);
                            }
                        }
                    }
                }
                catch(RegistryException re)
                {
                    _log.error("RegistryException: ",re);
                }
            }
            else
                _log.error("script location not found...");
        }
        else
            _log.error("Exepcting JvmTargetManager here ....");
        _okNext = true;
        return goNext();
    }
}
