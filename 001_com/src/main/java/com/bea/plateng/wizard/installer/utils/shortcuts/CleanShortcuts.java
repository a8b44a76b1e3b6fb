/*
 * Reads the home target stored under "BEAHOME_TARGET" and deletes its program group folder if that
 * folder exists, passing a UserShortcutFilter, which rejects entries named "User Projects".
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

public class CleanShortcuts
{
    public static void clean( IControllerProxy controller, String ns )
    {
        HomeTarget beahome = ( HomeTarget ) controller.retrieveObject( ns, "BEAHOME_TARGET" );
        File programGroup = beahome.getProgramGroup();
        if (programGroup.exists())
            Delete.delete( programGroup, new UserShortcutFilter() );
    }
}
