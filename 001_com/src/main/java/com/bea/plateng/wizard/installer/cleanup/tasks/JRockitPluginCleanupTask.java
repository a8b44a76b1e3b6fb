package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.wizard.installer.utils.Delete;

import java.io.File;

/**
 * The JRockitPluginCleanupTask class is used to delete the JRockit public JRE
 * directory and the plugin shortcut.
 */
public class JRockitPluginCleanupTask extends AbstractCleanupTask {

    private final static String TO_BE_DELETED = "to_be_deleted";

    /**
     * Both store values must be present, since new File(null) throws NullPointerException.
     */
    public void execute() {

        String delFile = (String) _objstr.retrieveObject(
        		"jrockit.public.jre.dir");

		Delete.delete(new File(delFile));

        delFile = (String) _objstr.retrieveObject(
        		"jrockit.plugin.shortcut.cleanup");
		Delete.delete(new File(delFile));

    }
}
