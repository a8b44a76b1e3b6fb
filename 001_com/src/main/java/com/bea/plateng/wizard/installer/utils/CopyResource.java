package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This simple class will copy a resource to a destination.
 *
 */
public class CopyResource
{
    /** Creating Logger Reference. */
    private static final Log s_logger =
        LogFactory.getLog( CopyResource.class );

    /** Buffer size for copying resources. */
    private static final int _bufferSize = 100000;

    /** Static buffer for copying files. */
    private static final byte[] _buffer = new byte[_bufferSize];

    /**
     * Static method.
     * @param resource Resource you are looking for
     * @param dest Destination where we should store the file
     * @return if we succeeded
     */
    public static boolean copy(String resource, String dest) {

        File destDir = new File(dest);
        // The one-directory-argument forms always treat dest as a directory. The directory is
        // created even when the resource turns out to be missing, and the resource lands inside it
        // under its own name.
        destDir.mkdirs();

        return copy(resource, destDir, false);
    }

    /**
     * Overloaded copy function for localized purposes.
     * @param resource Resource you are looking for
     * @param dest Destination where we should store the file
     * @param localized Whether to copy the resource line by line as text
     * @return if we succeeded
     */
    public static boolean copy(String resource, String dest,
                               boolean localized) {

        File destDir = new File(dest);
        destDir.mkdirs();

        return copy(resource, destDir, localized);
    }

    /**
     * Copies a resource file to the destination.
     *
     * @param resource Resource you are looking for
     * @param dest Destination where we should store the file
     * @param localized Whether to copy the resource line by line as text
     * @return if we succeeded
     */
    public static boolean copy(String resource, File dest,
                               boolean localized) {

        // get the input stream for the resource
        InputStream in = getResourceAsStream(resource);
        // A missing resource returns false and is only logged at debug level.
        if (in == null) {
            //  File not found if the in is null.
            if( s_logger.isDebugEnabled() )
                s_logger.debug( "Resource \"" + resource + "\" not found!" );

            return false;
        }

        //  Creating destination file for copying
        File destFile;

        //  check to see if the desination is a directory or not
        if( dest.isDirectory() )
            destFile = new File(dest, getResourceName(resource));
        else
            destFile = dest;

        //  Debugger for copying resource
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "Copying Resource: " + resource + " -> " +
                            destFile.getPath() );

        //  If we do not care about localization, we can use the good ole
        //  input stream and the byte buffer for extra loving byte-pushing
        //  goodness.
        if( !localized ) {
            // The binary copy writes the bytes unchanged. Each read and write pair holds the
            // shared static buffer, so concurrent copies cannot overwrite each other's data.
            FileOutputStream fos = null;
            try {
                //  creating file output stream
                fos = new FileOutputStream( destFile );

                //  copying the resource data
                while( true ) {
                    //  synchronizing
                    synchronized( _buffer ) {
                        //  reading in file data
                        int i = in.read( _buffer );

                        //  if data was read, write it out
                        if( i != -1 ) {
                            //  writing to file output stream
                            fos.write( _buffer, 0, i );

                            //  done
                            continue;
                        }
                    }

                    //  break apart
                    break;
                }

                //  closing input stream
                in.close( );

                //  flushing
                fos.flush();

                //  closing file output stream
                fos.close();
            }
            catch( IOException ioe ) {
                // Failure is reported only by the false return. Whatever was already written to
                // destFile stays on disk.
                if( s_logger.isDebugEnabled() )
                    s_logger.debug( "Error copying resource.", ioe );

                try { in.close(); } catch( IOException e ) { }
                try { if( fos != null ) fos.close(); } catch( IOException e ) { }

                return false;
            }
        }
        else {
            //  We care about localization. So we are using the fancy
            //  stream reader and writer to write things out.
            BufferedWriter bw = null;
            try {
                //  Creating buffered reader to read the input stream of
                //  the resource
                BufferedReader br = new BufferedReader(
                    new InputStreamReader(in) );

                //  Creating outut stream to destination file
                bw = new BufferedWriter(new FileWriter(destFile));

                //  String for holding a line
                String input;

                //  Reading the resource one line at a time
                while( ( input = br.readLine() ) != null )
                {
                    //  Preserving white space (lines)
                    bw.write( input );
                    // Reader and writer both use the platform default charset. newLine() writes
                    // the platform line separator, so line endings become the local ones and a
                    // final line always ends with one.
                    bw.newLine();
                }

                //  flushing output buffer
                bw.flush();

                //  closing output stream
                bw.close();

                //  closing input stream
                br.close();

            }
            //  In case of an error, we inform anyone who cares.
            catch( IOException ioe )
            {
                //  printing stack trace if we dont know what happened
                if( s_logger.isDebugEnabled() )
                    s_logger.debug( "Error copying resource.", ioe );

                try { in.close(); } catch( IOException e ) { }
                try { if( bw != null ) bw.close(); } catch( IOException e ) { }

                return false;
            }
        }

        return true; // we were successful
    }

    /**
     *  Private static method
     *
     *  @param resource resource we are trying to get
     *
     *  @return input stream of resource
     */
    private static java.io.InputStream getResourceAsStream( String resource )
    {
        //  Obtaining resource by using the class loader
        if( resource.startsWith( "/" ) ) {
            //  obtaining resource without the leading slash
            return CopyResource.class
                .getClassLoader()
                .getResourceAsStream( resource.substring(1) );
        }

        //  obtaining resource as is
        return CopyResource.class
            .getClassLoader()
            .getResourceAsStream( resource );
    }


    /**
     *  Private static method
     *
     *  @param resource resource id
     *
     *  @return resource name
     */
    private static String getResourceName( String resource )
    {
        //  local variable obtaining last index
        int index;
        // Takes the name after the last '/'. For example, "/templates/x.txt" gives "x.txt".
        if( (index = resource.lastIndexOf( "/" ) ) == -1 ) {
            //  no slash, so the resource is already the name
            return resource;
        }

        //  returning result
        return resource.substring( index+1 );
    }

}
