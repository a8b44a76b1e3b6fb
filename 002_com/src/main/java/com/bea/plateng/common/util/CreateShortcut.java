/*
 * Validates shortcut parameters and hands creation of a Windows ".lnk" shortcut to
 * Win32Shell.createStartMenu. The two shorter overloads forward to the full method with a null
 * program group, and the first also passes an empty description. The full method rejects a missing
 * directory, link name or program target. It appends ".lnk" when needed and, unless the target
 * path contains "cmd.exe", requires the target file to exist. Every failure, including anything
 * thrown by the native call, is logged and reported as false.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.jni.Win32Shell;

import external.org.apache.log4j.Logger;

import java.io.File;

public class CreateShortcut {
    /** Logging facility. */
    protected static final Logger s_logger = Logger.getLogger(CreateShortcut.class);

    /**
     * Create a shortcut link
     */
    public static boolean createShortcut(String dir, String program, String linkname,
            String workingDir, String args, String icon, int iconIndex) {
        // Passes a null program group, which the debug line shows as "default", and an empty
        // description.
        return createShortcut(null, dir, program, linkname, workingDir, args, "",
                icon, iconIndex);
    }

    /**
     * Create a shortcut link
     */
    public static boolean createShortcut(String dir, String program, String linkname,
            String workingDir, String args, String desc, String icon,
            int iconIndex) {
        // Same as the overload above, except that the caller supplies the description.
        return createShortcut(null, dir, program, linkname, workingDir, args, desc,
                icon, iconIndex);
    }

    /**
     * Create a shortcut on start menu
     */
    public static boolean createShortcut(String programgroup, String dir,
            String program,
            String linkname, String workingDir, String args, String desc,
            String icon, int iconIndex) {

        // Each validation failure returns false before the native call is attempted.
        if (dir == null || dir.equals("")) {
            s_logger.error("*CreateShortcut* FATAL ERROR: Creation directory not set!");
            return false;
        }

        if (linkname == null || linkname.equals("")) {
            s_logger.error("*CreateShortcut* FATAL ERROR: Link Name not set!!");
            return false;
        } else if (!linkname.endsWith(".lnk")) {
            // The suffix check is case-sensitive: "MyApp" becomes "MyApp.lnk", while "MyApp.LNK"
            // becomes "MyApp.LNK.lnk".
            linkname = linkname + ".lnk";
        }

        if (program != null && !program.equals("") ) {
            // command interpreter targets are not checked for existence
            if (program.indexOf("cmd.exe") == -1) {
                // A relative target is resolved against the JVM working directory for this
                // existence check.
                File progFile = new File(program);
                if (!progFile.exists()) {
                    s_logger.error("*CreateShortcut* FATAL ERROR: Shortcut \""
                            +linkname
                            +"\" to "+program
                            +" not created becuase program didn't exist!!");
                    return false;
                }
            }
        } else {
            s_logger.error("*CreateShortcut* FATAL ERROR: Program target not set!!");
            return false;
        }

        // The guard skips building the long concatenated message when debug logging is off.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Creating Shortcut:\tProgramGroup=\"" + 
                    ((programgroup==null)?"default":programgroup) +
                    "\tDir=\"" + dir +
                    "\"\tProgram=\"" + program +
                    "\"\tLink=\"" + linkname +
                    "\"\tWorkingDir=\"" + workingDir +
                    "\"\tArgs=\"" + args +
                    "\"\tIcon=\"" + icon +
                    "\"\tIconIndex=\"" + iconIndex + "\"");
        }

        try {
            // The native call's boolean result becomes this method's result, and false is also
            // logged.
            if (Win32Shell.createStartMenu(programgroup, dir, program, linkname, workingDir, 
                                   args, desc, icon, iconIndex )) {
                return true;
            } else {
                s_logger.error("*CreateShortcut* FATAL ERROR: Shortcut creation FAILED!!");
                return false;
            }
        } catch ( Throwable ce ) {
            // Throwable is caught so that Errors raised by the native layer, as well as
            // exceptions, end in false instead of propagating.
            s_logger.error("CreateShortcut: Error creating: "+linkname, ce);
            return false;
        }
    }

}
