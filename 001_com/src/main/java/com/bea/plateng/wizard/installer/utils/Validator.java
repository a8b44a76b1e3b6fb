/*
 * Static checks for installer input: whether a directory path can be used, whether a string is all
 * digits or all letters and digits, and whether a character is Y or N. A path can be used if it is
 * an existing writable directory or could be created. isDirectoryValid tests this by building the
 * path one component at a time, creating the missing part and then deleting what it created, so on
 * success the file system is left as before. The character checks all go through one private
 * routine driven by a format code and length bounds. A command-line main runs the path and number
 * checks.
 */
package com.bea.plateng.wizard.installer.utils;

import java.io.File;
import java.util.StringTokenizer;

public final class Validator
{
    final static char YES = 'Y';
    final static char NO = 'N';
    final static char SPACE = ' ';


    /**
     * Format codes for the private checker: A allows letters or digits, L letters, N digits, and F
     * any character.
     */
    private final static char ALPHANUMERIC_FORMAT = 'A';
    private final static char ALPHA_FORMAT = 'L';
    private final static char NUMERIC_FORMAT = 'N';
    private final static char FREE_FORMAT = 'F';

    private final static short ZERO_LENGTH = 0;
    private final static String EMPTY_LIST = "";
    private final static String WINDOWS_NAME = "Windows";

    /**
     * Rewritten from os.name on every isDirectoryValid call.
     */
    private static boolean m_isWindowsPlatform;

    /**
     * isDirectoryValid
     *
     * @param dirName String
     * @return boolean
     */
    public static boolean isDirectoryValid( String dirName ) throws Throwable
    {
        boolean rcFlag = false;
        String osName;

        // An empty path is rejected before any file access.
        if ( dirName.length() == ZERO_LENGTH )
            return rcFlag; //record not processed

        osName = new String( System.getProperty( "os.name" ) );
        // Windows is detected by the "Windows" prefix of os.name.
        if ( osName.startsWith( WINDOWS_NAME ) )
            m_isWindowsPlatform = true;
        else
            m_isWindowsPlatform = false;
            
        // on window, dir should start with valid drive
        if(m_isWindowsPlatform)
	        if (!isOnValidWindowsDrive(dirName))
	        	return false;

        File aNewFile = new File( dirName );
        String realPath = aNewFile.getPath(); //normalized path

        // An existing writable directory passes at once; an existing read-only one falls through,
        // finds no missing component and returns false.
        if ( aNewFile.isDirectory() && aNewFile.canWrite() ) //existing directory ??
            return true;

        StringBuffer tmpStrBuffer = new StringBuffer( realPath.length() );
        // Splits on the platform separator; empty tokens from repeated separators are skipped, so
        // they add nothing to the prefix.
        StringTokenizer parser = new StringTokenizer( realPath, File.separator );
        int i = 0;

        String startCreating = null;

        File tmpFile = null;
        while ( parser.hasMoreTokens() )
        {
            String tmpStr = parser.nextToken();

            if ( tmpStr == null || tmpStr.length() == 0 )
                continue; //skip  "//" in directory name

            if ( i == 0 )
            {
                // On Windows the first token is the drive, e.g. "C:", so no leading separator is
                // added. Other systems get a leading separator when the path is absolute.
                if ( osName.startsWith( WINDOWS_NAME ) || !realPath.startsWith( File.separator ) )
                    tmpStrBuffer.append( tmpStr );
                else
                    tmpStrBuffer.append( File.separator ).append( tmpStr );
            }
            else
                tmpStrBuffer.append( File.separator ).append( tmpStr );

            i++;

            // tmpFile grows by one component per pass, so after the loop it names the full path.
            tmpFile = new File( tmpStrBuffer.toString() );
            if ( tmpFile.exists() )
            {
                // A regular file anywhere along the path makes the whole path unusable.
                if ( tmpFile.isFile() )
                { //does not allow O.S. to override original file
                    System.out.println( "Error: '" + tmpFile.getPath() + "' is a regular file" );
                    return rcFlag;
                }
            }
            else
            {
                // Only the first missing component sets startCreating, the existing folder where
                // creation would begin, and that folder must be writable.
                if ( startCreating == null )
                {
                    // A bare relative name like "foo" has no parent, so the parent of its absolute
                    // form, the working directory, is used.
                    if ( tmpFile.getParent() == null )
                        startCreating = new String( tmpFile.getAbsoluteFile().getParent() ); //starting here to create !!
                    else
                        startCreating = new String( tmpFile.getParent() );

                    File aFile = new File( startCreating );
                    if ( !( aFile.canWrite() ) ) //firt non-exisiting point must be writtable
                    {
                        System.out.println( "Error:unable to write in '" + startCreating + "'" );
                        return rcFlag;
                    }
                }
            }
        }

        // Example: for "/opt/a/b" with only "/opt" present, "/opt/a" is the first missing
        // component, so startCreating is "/opt" and must be writable. mkdirs then creates
        // "/opt/a/b", and the loop below deletes "/opt/a/b" and then "/opt/a", stopping at "/opt".
        File aFile = null; // cleaner...

        // Both are set only when some component is missing; mkdirs then creates the whole missing
        // chain in one call.
        if ( tmpFile != null && startCreating != null )
        {
            if ( tmpFile.mkdirs() )
            {
                aFile = tmpFile;
                rcFlag = true;
            }
            else
                System.out.println( "unable to create directories starting at '" + startCreating + "'" );
        }

        // here, either created the whole string OK, or nothing has been done..

        while ( startCreating != null && aFile != null && !( startCreating.equals( aFile.getPath() ) ) )
        {
            // Deletes each created directory, deepest first, up to but not including
            // startCreating; a failed delete is only printed and the result stays as it was.
            if ( !( aFile.delete() ) )
                System.out.println( "Error: unable to remove  '" + aFile.getPath() + "'" );
            aFile = aFile.getParentFile();
        }

        return rcFlag;
    }


    /**
     * To check the input is a number format
     */
    public static boolean isAllNumeric( String number )
    {
        // The length bounds are 0 and the string's own length, so only the characters decide; an
        // empty string passes.
        return isAlphaNumeric( number, NUMERIC_FORMAT, 0, number.length() );
    }

    /**
     * To check the input is a one-word format
     */
    public static boolean isOneAlphaNumeric( String str )
    {
        // Like the numeric check but letters are allowed too; spaces or punctuation fail.
        return isAlphaNumeric( str, ALPHANUMERIC_FORMAT, 0, str.length() );
    }

    /**
     * To check a Y or N
     */
    public static boolean validateYesNo( char override )
    {
        // Case matters: lowercase y and n are rejected.
        return ( ( override == YES || override == NO ) ? true : false );
    }

    /**
     * check the string is alpha numeric format or not.
     */
    private static boolean isAlphaNumeric( String strToValidate, char validationType, int minLen, int maxLen )
    {
        // Both lists are empty, so only the format code and the length bounds decide.
        String excludeList = EMPTY_LIST;
        String includeList = EMPTY_LIST;
        return isAlphaNumeric( strToValidate, validationType, minLen, maxLen, includeList, excludeList );
    }

    private static boolean isAlphaNumeric( String strToValidate, char validationType, int minLen, int maxLen,
                                           String excludeList )
    {
        String includeList = EMPTY_LIST;

        return isAlphaNumeric( strToValidate, validationType, minLen, maxLen, includeList, excludeList );
    }

    private static boolean isAlphaNumeric( String strToValidate, char validationType, int minLen,
                                           int maxLen, String excludeList,
                                           String includeList )
    { // valid by default
        // Starts valid; each failed check clears the flag, which also ends the loop.
        boolean rcFlag = true;
        if ( strToValidate == null || ( strToValidate.length() < minLen || strToValidate.length() > maxLen ) )
        {
            // if length less or grater than valid range -> false
            rcFlag = false;
        }

        for ( int i = 0; i < strToValidate.length() && rcFlag; i++ )
        {
            char c = strToValidate.charAt( i );

            // The exclude list is checked before the format, so an excluded character fails even
            // under the free format.
            if ( excludeList.indexOf( c ) >= 0 )
            {
                rcFlag = false;
            }
            else if ( validationType == ALPHANUMERIC_FORMAT )
            {
                // Characters in the include list are accepted in addition to those the format
                // allows.
                if ( !( Character.isLetterOrDigit( c ) ) && ( includeList.indexOf( c ) < 0 ) )
                {
                    rcFlag = false;
                }
            }
            else if ( validationType == NUMERIC_FORMAT )
            {
                if ( !( Character.isDigit( c ) ) && ( includeList.indexOf( c ) < 0 ) )
                {
                    rcFlag = false;
                }
            }
            else if ( validationType == ALPHA_FORMAT )
            {
                if ( !( Character.isLetter( c ) ) && ( includeList.indexOf( c ) < 0 ) )
                {
                    rcFlag = false;
                }
            }
            else if ( validationType != FREE_FORMAT )
            {
                // A format code not listed rejects any non-empty string, while the free format
                // accepts every character that is not excluded.
                rcFlag = false;
            }
        }

        return rcFlag;
    }


    //
    // test functions
    //
    static void testPath( String path ) throws Throwable
    {
        System.out.println( path + " is " + ( isDirectoryValid( path ) ? "GOOD" : "BAD" ) );
    }

    static void testNumber( String number ) throws Throwable
    {
        System.out.println( number + " is " + ( isAllNumeric( number ) ? "GOOD" : "BAD" ) );
    }

    //
    // main
    //

    public static void main( String[] args ) throws Throwable
    {
        // Usage is "testPath <dir>" or "testNumber <value>"; any other first argument prints a
        // message.
        if ( args.length >= 2 )
        {
            if ( args[0].equals( "testPath" ) )
                testPath( args[1] );
            else
            {
                if ( args[0].equals( "testNumber" ) )
                    testNumber( args[1] );
                else
                    System.out.println( "function '" + args[0] + "' not found" );
            }
        }
        else
            System.out.println( "usage:func args" );
    }

    private static boolean isOnValidWindowsDrive( String dirName )
    {
        File[] roots = File.listRoots();
        // Needs at least a drive letter, a colon and a separator, e.g. "C:\".
        if ( dirName == null || dirName.length() < 3 )
            return false;
        // Either slash is accepted after the drive; a drive-relative form like "C:foo" or a UNC
        // path fails here.
        if ( dirName.charAt( 2 ) == '\\' || dirName.charAt( 2 ) == '/' )
        {
            // Another colon after the drive part makes the path invalid.
            if ( dirName.indexOf( ":", 2 ) < 0 )
            {
                for ( int i = 0; i < roots.length && dirName.length() > 1; i++ )
                {
                    // Example: "d:/apps" matches the root "D:\" because only the first two
                    // characters, "d:" and "D:", are compared.
                    String root = roots[i].getAbsolutePath();

                    // drive letters are not case sensitive on windows
                    if ( dirName.substring( 0, 2 )
                        .compareToIgnoreCase( root.substring( 0, 2 ) ) == 0 )
                        return true;
                }
            }
        }
        return false;
    }

}
