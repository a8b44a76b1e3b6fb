package com.bea.plateng.common.registry;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

/** 
 * This class is responsible for merging two license files, which
 * can contain multiple separate sets of components and release identifiers.
 * <p>
 * The licenses of the new file are added to the old one.  Expired licenses
 * are dropped, leading comments of the new file are added after the leading
 * comments of the old file, and license groups or licenses that already
 * exist are not added again.
 * <p>
 * Usage: java com.bea.plateng.common.registry.LicenseMerger 
 *                                                       oldLicenseFileName
 *                                                       newLicenseFileName
 *
 * The merged result is written back to the old license file.
 * </p>
 */


public abstract class LicenseMerger {
    /** Constructor for subclasses. */
    protected LicenseMerger() {
    }

    /**
     * get an instance of this class.
     * @param fileName the path and name of the old file
     * @param newFileName the path and name of the new file
     * @throws Exception if cannot process.
     */
    public static LicenseMerger getInstance( String fileName, String newFileName )
        throws Exception {
        // Both files are parsed and merged inside the constructor, so parse errors and the
        // commercial/non-commercial mixing error are thrown here, not later from getMerged.
        return new LicenseMergerImpl( new FileReader( fileName ), new FileReader( newFileName ) );
    }

    /**
     * get an instance of this class.
     * @param in old input stream to be merged to.
     * @param newIn new input stream to be merged into the old one .
     * @throws Exception if cannot process.
     */
    public static LicenseMerger getInstance( Reader in, Reader newIn )
        throws Exception {
        return new LicenseMergerImpl( in, newIn );
    }

    /**
     * get an instance of this class.
     * @param fileName the path and name of the old file
     * @param newFileName the path and name of the new file
     * @throws Exception if cannot process.
     */
    public static LicenseMerger getInstance( File fileName, File newFileName ) throws Exception {
        return new LicenseMergerImpl( new FileReader( fileName ), new FileReader( newFileName ) );
    }

    /**
     * get the merged xml file into a stirng.
     * @throws Exception if cannot process.
     * @return merged xml content.
     */
    public abstract String getMerged() throws Exception;

    /**
     * saves the merged content into given file .
     * @param fileName the path and name of the merged file
     * @throws Exception if cannot process.
     */
    public void saveMerged( String fileName ) throws Exception {
        saveMerged( new FileWriter( fileName ) );
    }

    /**
     * saves the merged content into given file .
     * @param file the path and name of merged file
     * @throws Exception if cannot process.
     */
    public void saveMerged( File file ) throws Exception {
        saveMerged( new FileWriter( file ) );
    }

    /**
     * saves the merged content into given writer .
     * @param writer writer that receives the merged content.
     * @throws Exception if cannot process.
     */
    public void saveMerged( Writer writer ) throws Exception {
        // A null writer writes nothing and raises no error. The writer is flushed but not closed.
        if ( writer != null ) {
            // getMerged caches its text, so saving one instance several times writes identical
            // output.
            writer.write( getMerged() );
            writer.flush();
        }
    }

    /**
     * The main prog.
     */
    public static void main( String[] args ) {
        //
        // First check the parameters
        //
        if ( args.length != 2 ) {
            System.err.println( "Incorrect number of arguments, " );
            System.err.println( "Usage: oldLicence   newLicense" );
            System.exit( 1 );
        }
        //
        // Check the old file
        //
        if ( !new File( args[0] ).isFile() ) {
            System.err.println( args[0] + " was not found." );
            System.exit( 1 );
        }
        //
        // check the new file
        //
        if ( !new File( args[1] ).isFile() ) {
            System.err.println( args[1] + " was not found." );
            System.exit( 1 );
        }
        //
        // check that the names of the new and old are unique
        //
        try {
            // Canonical paths are compared so that two spellings of one file, such as lic.xml and
            // ./lic.xml, are still rejected.
            if ( new File( args[0] ).getCanonicalFile().equals( new File( args[1] ).getCanonicalFile() ) ) {
                System.err.println( "old license file Name  = '" + args[0] + "' is identical to new license file Name " );
                System.exit( 1 );
            }
            //
            // finally do the actual work
            //
            LicenseMerger aMerger = getInstance( args[0], args[1] );
            // getInstance reads both inputs completely before saveMerged opens args[0] for
            // writing, which truncates it. Swapping these steps would empty the old file before it
            // was read.
            aMerger.saveMerged( args[0] );
        } catch ( Throwable e ) {
            // Every failure, including the mixing error from the merge, prints only the message
            // and exits with status 1.
            System.err.println( e.getMessage() );
            System.exit( 1 );
        }
    }

}
