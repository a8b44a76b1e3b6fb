/*
 * Finds the filesystem name and free space for a path by writing a small shell or batch script to
 * a temporary file, running it through Execute and parsing the last line or lines of its output.
 * findFreeSpace picks the script text and token positions from Execute's OS flags (Unix, older
 * Windows, newer Windows). It then splits the chosen output line on spaces, and on Windows takes
 * the name from the drive part of the path instead. A parsed result is wrapped in FileSystemInfo,
 * and getFreeSpace reduces that to a long. findFreeSpace is static synchronized, so concurrent
 * callers run their scripts one at a time.
 */
package com.bea.plateng.common.util;

import external.org.apache.log4j.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

//
//   A class for detecting filesystem space on unix and windows operating
//   systems. 
//   
public class DetectFreeSpace {

    private static final Logger s_logger = Logger.getLogger( DetectFreeSpace.class );

    /**
     * The JVM working directory, read once when the class loads; main consults it when the
     * argument is ".".
     */
    protected static final String currDir = System.getProperty("user.dir");

    /**
     * Batch script that lists the directory whose quoted path is appended. The /-c switch drops thousands
     * separators, so the free byte count parses as a single token.
     */
    private static final String windowsCommand =
    ( "@echo off" + Execute.newLineSep +
      "dir /w/-c "
    );

    /**
     * The script takes the target path as $1, set by a "set --" line that findFreeSpace prepends.
     * If the path is missing or empty, it prints 255 and exits 255. It prefers /usr/xpg4/bin/df,
     * then /usr/bin/df, then /bin/df; if none is executable, it prints 1 and exits 1.
     * POSIXLY_CORRECT and -P request POSIX single-line output. A lone "255" or "1" line never has
     * the six tokens the parser needs, so those cases yield null.
     */
    private static final String unixCommand =
    ( "if [ \"${#}\" -lt 1 ];then" + Execute.newLineSep +
      " echo 255;" + Execute.newLineSep +
      " exit 255;" + Execute.newLineSep +
      "fi" + Execute.newLineSep +
      "if [ -z \"${1}\" ];" + Execute.newLineSep +
      "then" + Execute.newLineSep +
      " echo 255;" + Execute.newLineSep +
      " exit 255;" + Execute.newLineSep +
      "fi" + Execute.newLineSep +
      "dirName=\"${1}\";" + Execute.newLineSep +
      "if [ -z \"${dirName}\" ];" + Execute.newLineSep +
      "then" + Execute.newLineSep +
      " echo 255;" + Execute.newLineSep +
      " exit 255;" + Execute.newLineSep +
      "fi" + Execute.newLineSep +
      Execute.newLineSep +
      Execute.newLineSep +
      "solarisDfCommand=\"/usr/xpg4/bin/df\";" + Execute.newLineSep +
      Execute.newLineSep +
      "linuxDfCommand=\"/bin/df\"" + Execute.newLineSep +
      "allOtherDfCommand=\"/usr/bin/df\"" + Execute.newLineSep +
      "command=\"${allOtherDfCommand}\";" + Execute.newLineSep +
      "command=\"${solarisDfCommand}\";" + Execute.newLineSep +
      Execute.newLineSep +
      "POSIXLY_CORRECT=\"1\";" + Execute.newLineSep +
      "export POSIXLY_CORRECT;" + Execute.newLineSep +
      "if [ -x \"${solarisDfCommand}\" ];" + Execute.newLineSep +
      "then" + Execute.newLineSep +
      " command=\"${solarisDfCommand}\";" + Execute.newLineSep +
      "elif [ -x \"${allOtherDfCommand}\" ];" + Execute.newLineSep +
      "then" + Execute.newLineSep +
      " command=\"${allOtherDfCommand}\";" + Execute.newLineSep +
      "elif [ -x \"${linuxDfCommand}\" ];" + Execute.newLineSep +
      "then" + Execute.newLineSep +
      " command=\"${linuxDfCommand}\";" + Execute.newLineSep +
      "else" + Execute.newLineSep +
      " echo 1;" + Execute.newLineSep +
      " exit 1;" + Execute.newLineSep +
      "fi" + Execute.newLineSep +
      "${command} -P \"${dirName}\" " + Execute.newLineSep
    ); 

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private DetectFreeSpace()
    {
    }

    /**
     * Returns null for a null or empty place, when neither the path nor its parent exists, on an
     * unrecognised OS, when the script writes anything to stderr, on an IOException, or when the
     * output line lacks the expected token count.
     */
    public final static synchronized FileSystemInfo findFreeSpace(String place) 
    {
        if ( s_logger.isDebugEnabled() ) {
            s_logger.debug(".findFreeSpace()");
        }

        String fileSystemName = null;
        String freeSpace = null;

        s_logger.debug(" Using Os space detection");

        int spacePos = 0;
        int fileSystemNamePos = 0;
        int maxPos = 0;

        if(place == null || place.length() == 0 ) {
            return null;
        }

        FileSystemInfo fileSystem = null;

        try 
        { 
            File theFile = new File(place);

            // A path that does not exist falls back to its parent, so a file not yet created in an
            // existing directory still resolves. Only one level is tried: /a/b/c with /a/b missing
            // returns null.
            if (theFile.exists() == false ) {
                theFile = theFile.getParentFile();
            }

            if(theFile == null || (theFile.exists() == false )) {
                s_logger.error("INSTALLER ERROR:file "+place+" does not exists");
                return fileSystem;
            }

            // The script is rewritten to a new temp file on each call and removed once it has
            // run.
            File tmpFile = File.createTempFile("execdf", ".cmd");

            String realCommand = null;
            byte theBytes[] = null;

            // On Unix, df -P prints a data line such as "/dev/sda1 1000 400 600 40% /": six
            // tokens, with the name first and the available space fourth. The path is
            // single-quoted, and each embedded quote is turned into '\'' so the shell sees it
            // literally; for example, /tmp/it's becomes '/tmp/it'\''s'.
            if(Execute.osIsUnix == true) {
               fileSystemNamePos = 1;
               spacePos = 4;
               maxPos = 6;
               theBytes = ( "set -- '" + theFile.getAbsolutePath().replaceAll("'", "'\\\\''") + "'" + Execute.newLineSep + DetectFreeSpace.unixCommand ).getBytes();
               realCommand = ( "sh " + tmpFile.getAbsolutePath() );
            }
            else if(Execute.osIsOldWindows == true ) {
              // On older Windows, the last dir line must have exactly three tokens, with the free
              // byte count first.
              fileSystemNamePos = 1;
              spacePos = 1;
              maxPos = 3;
              // Doubling % stops the batch interpreter from expanding parts of the path as
              // variables.
              theBytes = ( DetectFreeSpace.windowsCommand + "\"" + theFile.getAbsolutePath().replaceAll("%", "%%") + "\" " + Execute.newLineSep ).getBytes();
              realCommand = (  tmpFile.getAbsolutePath() );
            }
            else if(Execute.osIsNewWindows == true ) {
               // On newer Windows, the last dir line has five tokens. For "2 Dir(s) 1234567 bytes
               // free", the third token gives 1234567.
               fileSystemNamePos = 1;
               spacePos = 3;
               maxPos = 5;
               theBytes = ( DetectFreeSpace.windowsCommand + "\"" + theFile.getAbsolutePath().replaceAll("%", "%%") + "\" " + Execute.newLineSep ).getBytes();
               realCommand = (  tmpFile.getAbsolutePath() );
            }
            else {
               s_logger.error("INSTALLER ERROR:unknown OS");
               tmpFile.delete();
               return fileSystem;
            }

            // The script must be fully written and closed before Execute runs it.
            BufferedOutputStream out  = new BufferedOutputStream(new FileOutputStream(tmpFile));
            try {
                out.write(theBytes,0,theBytes.length);
                out.flush();
            } finally {
                out.close();
            }

            Execute execCommand = new Execute();
            // After this call, the Execute instance holds the script's stdout and stderr lines,
            // which are read below.
            execCommand.exec(realCommand);
            tmpFile.delete();
            List errorList = execCommand.getErrorList();
            // Any stderr line is logged and makes the method return null, even when stdout was
            // also produced.
            if (errorList.isEmpty()==false) {
               Iterator iter = errorList.iterator();
               while (iter.hasNext()) {
                  String line = (String) iter.next();
                  s_logger.error(line);
               }
               return fileSystem;
            }
            List outputList = execCommand.getOutputList();
            if (outputList.isEmpty() == false) {
               String line = null;
               outputList.iterator();

               // df may wrap long filesystem names onto a second line
               if( Execute.osIsUnix && (outputList.size() > 2) ){
                  line = ((String) outputList.get(outputList.size() - 2)) + " " + ((String) outputList.get(outputList.size() - 1));
               }
               else {
                  line = (String) outputList.get(outputList.size() - 1);
               }

               if( line !=null ) {
                   StringTokenizer parser = new StringTokenizer(line, " ");

                   // The count must equal maxPos exactly, or freeSpace stays null and the method
                   // returns null. A Unix mount point containing a space, for instance, gives
                   // seven tokens.
                   if(parser.countTokens() == maxPos )  {
                        int i = 0;
                        String nextValue = "null";
                        while(parser.hasMoreTokens()){
                           nextValue = parser.nextToken();
                           i++;
                           // Only on Unix is the name taken from the df output; on Windows it
                           // comes from the path below.
                           if( Execute.osIsUnix ){
                              if (i == fileSystemNamePos)
                                   fileSystemName = nextValue;
                           }
                           if(i == spacePos)
                              freeSpace = nextValue;
                        }
                   }
                   if ((Execute.osIsOldWindows)||(Execute.osIsNewWindows)) {
                      // Splitting on ':' and taking the first token turns "C:\Temp" into "C".
                      StringTokenizer parseFsName = new StringTokenizer(theFile.getAbsolutePath(),":");
                      if( parseFsName.countTokens() >= fileSystemNamePos ) {
                         int i = 0;
                         String nextValue = "null";
                         while(parseFsName.hasMoreTokens()){
                              nextValue = parseFsName.nextToken();
                              i++;
                              if (i == fileSystemNamePos)
                                   fileSystemName = nextValue;
                         }
                      }
                   }
               }
            } 
            // A result is built only when both the name and the free space are non-empty.
            if((fileSystemName != null) && (fileSystemName.length() > 0 ) && 
               (freeSpace != null) && (freeSpace.length() > 0) ) {
                   fileSystem = new FileSystemInfo(fileSystemName,freeSpace);
            }
        }
        catch(IOException io) 
        {
            // An IOException from the temporary file or the script is printed, and null is
            // returned.
            io.printStackTrace();
        }
        return fileSystem;
    }

    /**
     * Falls back to 1 when findFreeSpace returns null; otherwise the value comes from
     * FileSystemInfo.getFreeSpace.
     */
    public final static long getFreeSpace(String place) 
    {
        if ( s_logger.isDebugEnabled() ) {
            s_logger.debug(".getFreeSpace()");
        }

        s_logger.debug(" Using Os space detection");

        long freeSpace = 1L;

        FileSystemInfo fs = findFreeSpace(place);
        if (fs != null ) {
            freeSpace = fs.getFreeSpace();
        }
        return freeSpace;
    }


    /**
     * Prints nothing when no information could be found for the path.
     */
    public static void main(String[] args) 
    {

        try 
        {
            if(args.length <= 0 ) {
               System.out.println("usage: file");
               return;
            }

            FileSystemInfo fs = findFreeSpace(args[0]);
            String tmpFileName = args[0];
            if(args[0].equals(".")) {
               tmpFileName = DetectFreeSpace.currDir;
            }
            if(fs != null)
               System.out.println("fileSystemName='"+fs.getName()+"' freeSpace='"+fs.getFreeSpace()+"'");

        } 
        catch(Throwable ce)
        {
            ce.printStackTrace();
        }

        return;
    }

}
