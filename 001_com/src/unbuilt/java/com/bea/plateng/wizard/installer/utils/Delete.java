/*
 * Command-line tool that retries deleting a file or directory, or a comma-separated list of names
 * inside a directory, every two seconds until the target is gone or a time limit in seconds runs
 * out. main parses the flags, runs the retry loop and, outside list mode, makes one last delete
 * attempt that falls back to deleteOnExit. Recursive deletes go through the two static delete
 * helpers, which hand off to the shared utility class of the same name.
 */
package com.bea.plateng.wizard.installer.utils;

import java.io.File;
import java.io.IOException;

public class Delete {

    /**
     * Retry limit in seconds; main overwrites it with any argument that parses as an integer, so
     * with several numbers the last one wins.
     */
    private static int _time = 10;

    public static void main( String [] args ) {
        if (args.length < 1) {
            System.out.println( "Usage: java Delete <full_path_to_file_or_dir> -soft <time> -list <list_of_filenames> -preserve" );
            System.out.println( "This program will attempt to recursively delete the\n\tspecified file\\dir every 2 seconds for \"<time>\" seconds(10=default)." );
            System.out.println( "If the -soft flag is set it will only attempt a recursive\n\tdelete of the file\\dir " );
            System.out.println( "If the -list flag is set a comma seperated list of files\n\tin the specified directory to delete must follow." );
            System.out.println( "The -preserve is only used in conjunction with -list.\n\tIf set it will not attempt to delete the directory after the list of files." );
            return;
        }

        File file = new File( args[0] );
        // If canonicalization fails, the path is used as given.
        try { file = file.getCanonicalFile(); } catch( IOException ioe ) {};

        // A missing target ends the run at once, before any flags are parsed.
        if( !file.exists() )  {
            file.delete();
            return;
        }

        boolean soft = false;
        boolean list = false;
        boolean preserve = false;
        java.util.ArrayList filenames = new java.util.ArrayList();


        for( int x=1;x<args.length;x++ ) {
            if(args[x].equals("-soft")) {
                soft = true;
            }
            else if(args[x].equals("-list")) {
                list = true;
                // -list needs one more argument after it; for args {dir, -list} the length 2 is
                // less than 3, so the tool stops.
                if(args.length < (x+2)) {

                    System.out.println( "List of files not specified." );
                    return;
                }

                x++;
                java.util.StringTokenizer toke=
                    new java.util.StringTokenizer(args[x],",");
                while(toke.hasMoreTokens()) {
                    filenames.add(toke.nextToken());
                }
            }
            else if(args[x].equals("-preserve")) {
                preserve = true;
            }
            else {
                // Any other argument is taken as the time limit, and text that is not a number is
                // skipped.
                try {
                    _time = Integer.parseInt(args[x]);
                }catch(NumberFormatException nfe) {}
            }
        }

        int time = 0;
        // time counts milliseconds slept; with the default of 10 the loop makes attempts at 0, 2,
        // 4, 6 and 8 seconds, five in all.
        while(time < ( _time * 1000 )) {

            if(list) {

                // With an empty list and no -preserve, every listed file is gone, so the directory
                // itself is deleted.
                if(preserve || !filenames.isEmpty()) {
                    java.util.Iterator it = filenames.iterator();

                    while(it.hasNext()) {
                        File filename = new File(file,(String)it.next());
                        try { filename = filename.getCanonicalFile(); } catch( IOException ioe ) {};
                        if(soft) {
                            if( ! filename.delete() )
                                filename.deleteOnExit();
                        }
                        else
                            delete(filename);

                        // Names already deleted are dropped, so later passes only retry the rest.
                        if( ! filename.exists() )
                            it.remove();
                    }

                }
                else
                    file.delete();

            }
            else if(soft) {
                file.delete();
            }
            else
                delete(file);

            // Only the top-level path is checked, so in list mode with -preserve the loop runs
            // until the time limit.
            if(file.exists()) {
                try {
                    Thread.sleep(2000);
                }catch ( Exception e) {}

                time += 2000;
            }
            else
                time=( _time * 1000 );

        }

        // The final attempt falls back to deleteOnExit, which removes the file when the JVM exits.
        if( ! list ) {
            if( ! preserve) {
                if ( file.exists() && !file.delete() ) {
                    file.deleteOnExit();
                }
            }
        }
    }


    public static boolean delete( File file ) {
        return com.bea.plateng.common.util.Delete.delete( file );
    }


    public static void delete(File file, java.io.FileFilter filter){
        com.bea.plateng.common.util.Delete.delete( file, filter );
    }

}
