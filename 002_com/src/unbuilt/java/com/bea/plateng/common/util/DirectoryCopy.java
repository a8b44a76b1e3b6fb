package com.bea.plateng.common.util;

import external.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;

/**
 * DirectoryCopy
 *
 * A utility class for copying directories and all of their
 * subdirectories/files to the target directory.
 */
public class DirectoryCopy {

    /** Logging facility. */
    public static final Logger s_logger = Logger.getLogger( DirectoryCopy.class );

    /**
     * Performs a recursive copy of a directory and all of its contents to the target directory.
     * @param from origin directory to copy from
     * @param to  target directory to copy to
     * @throws IOException if file operation fails
     */
    public static void copy(File from, File to) throws IOException {
        if ( from == null || !from.isDirectory() )
            throw new IllegalArgumentException("You must provide a valid directory to copy from.");
        // The target must either not exist or be a directory; an existing plain file is rejected.
        if ( to == null || !( !to.exists() || to.isDirectory() ) )
            throw new IllegalArgumentException("You must provide a valid directory to copy to.");
        if (s_logger.isDebugEnabled()) s_logger.debug("Directory copy: "+from.getPath() + " to " + to.getPath());
        // mkdirs also creates any missing parent directories of the target.
        if ( !to.exists() ) to.mkdirs();
        File[] fl = from.listFiles();
        if ( fl == null ) throw new IOException("Unable to list directory: " + from.getPath());
        for ( int i = 0; i < fl.length; i++ ) {
            // Each subdirectory is copied recursively under the same name. Files already in the
            // target that are absent from the source are left in place.
            if (fl[i].isDirectory()) copy( fl[i], new File( to, fl[i].getName() ) );
            else FileCopy.copy(fl[i], new File(to, fl[i].getName()));
        }
    }

}
