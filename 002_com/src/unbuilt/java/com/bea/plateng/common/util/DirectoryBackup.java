package com.bea.plateng.common.util;

import external.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Utility class for backing up directories.  This class builds zip
// files.
//
public class DirectoryBackup {

    /**
     * Default size in bytes of backup buffer.
     */
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    public static final Logger s_logger = Logger.getLogger( DirectoryBackup.class );

    /**
     * Take all the contents of a directory and zip it into an output file.  
     * All contents of the directory must have the same base path.  Throws an
     * IOException if the output file already exists and overwrite is not set.
     * Uses the default buffer size when buffSize is not positive.
     * @param directory to backup (must be a valid directory)
     * @param recurse if true then backup all files and subdirectories
     * @param outputZip location to place zip file
     * @param overwrite flag set on the existence of an existing zip file
     * @param observable to be notified of backup progress
     * @param buffSize size in bytes of the copy buffer
     * @throws IOException if a problem occurs performing the backup
     */
    public static void performZip( File directory, boolean recurse, File outputZip,
        boolean overwrite, ZipObservable observable, int buffSize )
            throws IOException {
        // All arguments are validated before any existing output file is deleted.
        if ( directory == null || !directory.isDirectory() )
            throw new IllegalArgumentException("You must provide a valid directory.");
        if ( outputZip == null )
            throw new IllegalArgumentException("You must provide a valid output file.");

        // An old zip is deleted before the directory is listed, so a previous backup stored inside
        // the directory is not archived into the new one.
        if (outputZip.exists()) {
            if (overwrite) {
                outputZip.delete();
            }
            else {
                throw new IOException("Backup file already exists");
            }
        }

        List fileList = getFiles(directory, recurse);
        // The overload repeats the existence check, which finds nothing to do because the file is
        // already gone.
        performZip( fileList, directory, outputZip, overwrite, observable, buffSize );
    }
    public static void performZip( List fileList, File baseDirectory, File outputZip,
        boolean overwrite, ZipObservable observable, int buffSize ) throws IOException {

        if ( fileList == null )
            throw new IllegalArgumentException("You must provide a list of files.");
        if ( outputZip == null )
            throw new IllegalArgumentException("You must provide a non-existent valid output file.");
        if ( baseDirectory == null )
            throw new IllegalArgumentException("You must provide a base directory.");

        if (outputZip.exists()) {
            if (overwrite) {
                outputZip.delete();
            }
            else {
                throw new IOException("Backup file already exists");
            }
        }

        ZipOutputStream zos = new ZipOutputStream( new FileOutputStream( outputZip ) );
        // A buffSize of zero or less falls back to DEFAULT_BUFFER_SIZE.
        byte[] buff = new byte[ buffSize > 0? buffSize : DEFAULT_BUFFER_SIZE ];
        File f = null;
        FileInputStream fis = null;
        ZipEntry zipEntry = null;
        int bytesRead = -1;
        // Entry names drop the base path and the separator that follows it. With base "/data",
        // "/data/a/b.txt" becomes "a/b.txt". A path shorter than the base raises
        // IndexOutOfBoundsException, which is rethrown as IOException.
        int baseDirLength = baseDirectory.getAbsolutePath().length();
        try {
        for (ListIterator lit = fileList.listIterator();lit.hasNext();) {  
            f = (File) lit.next();
            // Observers are notified before each file is written.
            if ( observable != null ) {
                observable.setChanged();
                observable.notifyObservers( f );
            }
            if ( s_logger.isDebugEnabled() ) s_logger.debug("Backing up file: " + f.getAbsolutePath() );
            try {
                zipEntry =
                    new ZipEntry( ( f.getAbsolutePath().substring( baseDirLength + 1 ) ) +
                        ( f.isDirectory()? "/" : "" ));
            }
            catch (IndexOutOfBoundsException iobx) {
                s_logger.error("All files don't have the same base directory.", iobx);
                throw new IOException("All files don't have the same base directory.");
            }
            zos.putNextEntry( zipEntry );
            if (!zipEntry.isDirectory()) {
                fis = new FileInputStream(f);
                while ((bytesRead = fis.read( buff )) != -1 ) {
                    zos.write( buff, 0, bytesRead );
                }
                fis.close();
            }
            zos.closeEntry();
        }
        // One final notification follows the loop and carries the last file, or null for an empty
        // list.
        if ( observable != null ) {
            observable.setChanged();
            observable.notifyObservers( f );
        }
        zos.close();
        }
        finally {
            try { if ( fis != null ) fis.close(); }
            finally { zos.close(); }
        }
    }

    /**
     * Gets a list of files within the directory.  Sub directories content
     * based on the recurse flag.  Sub-directories though are included.
     * @param directory to list files/sub directories for
     * @param recurse flag set on whether or not to go through all sub-directories
     * @return list of files obtained from the directory
     */
    public static List getFiles( File directory, boolean recurse ) {
        // The directory's own children come first and nested contents are appended after them.
        // Directories themselves are always included in the list.
        if ( directory == null || !directory.isDirectory() || !directory.exists() )
            throw new IllegalArgumentException("You must provide a valid existing directory.");

        if (s_logger.isDebugEnabled()) s_logger.debug("Listing files in: " + directory.getAbsolutePath());
        File[] files = directory.listFiles();
        ArrayList fileList = new ArrayList( Arrays.asList( files ) );
        if ( recurse ) {
            for ( int i = 0; i < files.length; i++ ) {
                if ( files[i].isDirectory() ) fileList.addAll( getFiles( files[i], recurse ) );
            }
        }
        return fileList;
    }

    /**
     * Estimate the total number of bytes in a list of files.
     * @param fileList list of files
     * @return total number of bytes consumed
     */
    public static long calculateBytes( List fileList ) {
        // Directory entries in the list add whatever File.length returns for them, so the total is
        // only an estimate.
        long totalBytes = 0;
        if ( fileList == null || fileList.isEmpty() ) return totalBytes;
        File f = null;
        for ( int i = 0; i < fileList.size(); i++ ) {
            f = (File) fileList.get(i);
            totalBytes += f.length();
        }
        return totalBytes;
    }

    /**
     * Base zipping observer; exposes setChanged to this class.
     */
    public static class ZipObservable extends Observable {
        protected void setChanged() {
            super.setChanged();
        }
    }
}
