/*
 * Shared keys, locations and jar names for the backup step.
 */
package com.bea.plateng.wizard.installer.backup;

import java.io.File;

public interface IBackupConstants {

    public static final String EXISTING_BACKUP_KEY = "common.backup.existing.definition";
    public static final String NEW_BACKUP_JAR_KEY = "common.backup.jar";
    public static final String EXISTING_BACKUP_JAR_KEY = "common.backup.jar.existing";

    /**
     * Ends with a separator, so a jar name can be appended directly, as in BACKUP_LOCATION +
     * SP_JAR_NAME. The separator is the platform's at class load.
     */
    public static final String BACKUP_LOCATION = "$USER_INSTALL_DIR$" + File.separator
            + "uninstall" + File.separator;

    public static final String SP_JAR_NAME = "sp_backup.jar";
    public static final String RP_JAR_NAME = "rp_backup.jar";

    public static final String SP_JAR_BACKUP_NAME = "sp_backup.bak";
    public static final String RP_JAR_BACKUP_NAME = "rp_backup.bak";

    public static final String BACKUP_TASK_KEY = "common.backup.backup.task";
    public static final String ABORT_BACKUP_TASK = "AbortBackupTask";
}
