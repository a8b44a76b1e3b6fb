package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 
 * This is the workhorse for checking the amount of free disk space.
 * This invokes the operating systems 'disk free command' and parses the output
 * The user of this class tells it what file systems to check by specifying
 * a qualified file name.
 * 
 */
public class DetectFreeSpace {

     /*
      For WINDOWS OS we will just use the 'dir' command su that we can see free space
     */
    private static final Log s_logger = LogFactory.getLog(DetectFreeSpace.class);
    /**
     * Working directory, read once at class load.
     */
    private static final String currDir=System.getProperty("user.dir");
    /**
     * Windows batch script: the quoted path is appended to the dir line, and /-c turns off thousands
     * separators so the free byte count parses as one number token.
     */
    private static final String windowsCommand = "@echo off"+Execute.newLineSep+
                                                 "dir /w/-c ";

    /*
      This is the df command for UNIX OS that returns a one line output for the specified mount point
    */
    private static final String unixCommand="if [ \"${#}\" -lt 1 ];then"+Execute.newLineSep+
    										" echo 255;"+Execute.newLineSep+
    										" exit 255;"+Execute.newLineSep+
    										"fi"+Execute.newLineSep+
    										"if [ -z \"${1}\" ];"+Execute.newLineSep+
    								        "then"+Execute.newLineSep+
    								        " echo 255;"+Execute.newLineSep+
    								        " exit 255;"+Execute.newLineSep+
    								        "fi"+Execute.newLineSep+
    								        "dirName=\"${1}\";"+Execute.newLineSep+
    								        "if [ -z \"${dirName}\" ];"+Execute.newLineSep+
    								        "then"+Execute.newLineSep+
    								        " echo 255;"+Execute.newLineSep+
    								        " exit 255;"+Execute.newLineSep+
    								        "fi"+Execute.newLineSep+
    								        Execute.newLineSep+Execute.newLineSep+
    										"solarisDfCommand=\"/usr/xpg4/bin/df\";"+Execute.newLineSep+
    										Execute.newLineSep+
    										"linuxDfCommand=\"/bin/df\""+Execute.newLineSep+
    										"allOtherDfCommand=\"/usr/bin/df\""+Execute.newLineSep+
    										"command=\"${allOtherDfCommand}\";"+Execute.newLineSep+
                                            "command=\"${solarisDfCommand}\";"+Execute.newLineSep+
    			                            Execute.newLineSep+
                                            "POSIXLY_CORRECT=\"1\";"+Execute.newLineSep+
                                            "export POSIXLY_CORRECT;"+Execute.newLineSep+
                                            "if [ -x \"${solarisDfCommand}\" ];"+Execute.newLineSep+
                                            "then"+Execute.newLineSep+
                                            " command=\"${solarisDfCommand}\";"+Execute.newLineSep+
                                            "elif [ -x \"${allOtherDfCommand}\" ];"+Execute.newLineSep+
                                            "then"+Execute.newLineSep+
                                            " command=\"${allOtherDfCommand}\";"+Execute.newLineSep+
                                            "elif [ -x \"${linuxDfCommand}\" ];"+Execute.newLineSep+
                                            "then"+Execute.newLineSep+
                                            " command=\"${linuxDfCommand}\";"+Execute.newLineSep+
                                            "else"+Execute.newLineSep+
                                            " echo 1;"+Execute.newLineSep+
                                            " exit 1;"+Execute.newLineSep+
                                            "fi"+Execute.newLineSep+
                                            "${command} -P \"${dirName}\" "+Execute.newLineSep;

    private DetectFreeSpace(){
        super();
    }
    /**
     * What it says it does, given a qualifid filename or directory name it will detect the
     * name of the underlying file system and the amount of free space it has.
     * @param place a file name on the file system that user wants to detect free space on.
     * @return a structure with the completed information or null if unable to proceed.
     */
    public final static synchronized FileSystemInfo findFreeSpace(String place){
       // The class lock serializes calls, so only one df or dir script runs at a time.
       if (s_logger.isDebugEnabled()) s_logger.debug(".findFreeSpace()");

       // Initialize the file system name
       String fileSystemName=null;
       String freeSpace=null;
       s_logger.debug(" Using Os space detection");
       // A null or empty place gives null without running anything.
       if ((place==null) || (place.length()==0)) return null;
       //create a null file system.
       FileSystemInfo fileSystem=null;
       try{
           //check to make sure the file/dir exists
           File theFile=new File(place);
           // A missing file falls back to its parent directory, one level only. If the parent is
           // missing too, the error branch logs it and null is returned.
           if (!theFile.exists()) theFile=theFile.getParentFile();
           if ((theFile==null)||(!theFile.exists())){
                s_logger.error("INSTALLER ERROR:file "+place+" does not exists");
           }else{
               // Each call writes a new script file, which is removed once it has run.
               File tmpFile = File.createTempFile("execdf", ".cmd");
               int spacePos=4;
               int fileSystemNamePos=1;
               int maxPos=4;
               byte [] theBytes=null;
               String realCommand=null;
               if (Execute.osIsUnix){
                   fileSystemNamePos=1;   // The file system name
                   spacePos=4;            // The freeSpace
                   maxPos=6;            // Need all six fields to check results
                   // The Unix script exits 255 when the path argument is absent or empty. It
                   // prefers /usr/xpg4/bin/df, then /usr/bin/df, then /bin/df, and echoes and
                   // exits 1 if none is executable. POSIXLY_CORRECT plus -P request the POSIX
                   // layout: a header, then "device blocks used available capacity mount", with
                   // sizes in 512-byte blocks that FileSystemInfo scales back to bytes.
                   theBytes=("set -- '"+theFile.getAbsolutePath().replaceAll("'","'\\\\''")+"'"+Execute.newLineSep+unixCommand).getBytes();
                   // run from the script's folder by its bare name: exec splits a temp path with a space
                   realCommand="sh "+tmpFile.getName();
               }else if (Execute.osIsOldWindows){
                   fileSystemNamePos=1;     // the drive letter of the path
                   spacePos=1;              // Free Bytes.. rather than bytes Free
                   maxPos=3;
                   theBytes=(windowsCommand+"\""+theFile.getAbsolutePath().replaceAll("%","%%")+"\" "+Execute.newLineSep).getBytes();
                   realCommand=tmpFile.getAbsolutePath();
               }else if (Execute.osIsNewWindows){
                   fileSystemNamePos=1;     // the drive letter of the path
                   // Example: "3 Dir(s) 104857600 bytes free" gives five tokens, and the third,
                   // 104857600, is the free byte count.
                   spacePos=3;              // "%d Dir(s) %ld Bytes Free."
                   maxPos=5;                // %d = 3 fields %s 2 fields
                   theBytes=(windowsCommand+"\""+theFile.getAbsolutePath().replaceAll("%","%%")+"\" "+Execute.newLineSep).getBytes();
                   realCommand=tmpFile.getAbsolutePath();
               }else{
                   s_logger.error("INSTALLER ERROR:unknown OS");
                   tmpFile.delete();
                   return fileSystem;
               }

               //Create the batch file that is going to be called
               BufferedOutputStream out=new BufferedOutputStream(new FileOutputStream(tmpFile));
               // The script must be fully written and closed before exec, so the interpreter reads
               // the complete file.
               try{
                   out.write(theBytes,0,theBytes.length);
                   out.flush();
               }finally{
                   out.close();
               }

               //Do a local exec of the CMD file name needed is the fileName parameter
               Execute execCommand=new Execute();

               execCommand.exec(realCommand,tmpFile.getParentFile());
               tmpFile.delete();
               List errorList=execCommand.getErrorList();
               // Any stderr line counts as failure, even with exit status 0. The boolean from exec
               // is not consulted here.
               if (!errorList.isEmpty()){
                   Iterator iter=errorList.iterator();
                   while (iter.hasNext()){
                       String line=(String)iter.next();
                       s_logger.error(line);
                   }
                   return fileSystem;
               }
               List outputList=execCommand.getOutputList();
               if (!outputList.isEmpty()){
                   //PARSE THE DF COMMAND OUTPUT
                   Iterator iter=outputList.iterator();

                   String line=null;
                   // With -P, df prints a header and one data line, so two lines parse as the last
                   // line alone. If the record spans the last two lines, they are joined back into
                   // one six-token line.
                   if ((Execute.osIsUnix)&&(outputList.size()>2)){
                       /*
                        For The UNIX/POSIX
                        expecting 2 lines output, primarly for missing filesystem we would want
                        to parse the last line anyway.
                       */
                       line=(String)outputList.get(outputList.size()-2)+" "+(String)outputList.get(outputList.size()-1);
                   }else{
                       // parse the last line of the output
                       line = (String)outputList.get(outputList.size()-1);
                   }

                   if (line!=null){
                       int i=0;
                       // StringTokenizer skips leading and repeated spaces, so column alignment
                       // padding does not shift the field numbers.
                       StringTokenizer parser=new StringTokenizer(line," ");
                       // The token count must match exactly, or neither field is taken and the
                       // method returns null.
                       if (parser.countTokens()==maxPos){
                         String nextValue="null";
                         while (parser.hasMoreTokens()){
                             nextValue=parser.nextToken();
                             ++i;
                             // Only Unix takes the file system name from the command output. On
                             // Windows the name comes from the path below.
                             if ((Execute.osIsUnix)&&(i==fileSystemNamePos)) fileSystemName=nextValue;
                             if (i==spacePos) freeSpace=nextValue;
                         }//While
                       }//if tokencount
                       if ((Execute.osIsOldWindows)||(Execute.osIsNewWindows)){
                           //We have to detetmine what file system we are looking at?
                           StringTokenizer parseFsName=new StringTokenizer(theFile.getAbsolutePath(),":");
                           if (parseFsName.countTokens() >= fileSystemNamePos){
                               i=0;
                               String nextValue="null";
                               while (parseFsName.hasMoreTokens()){
                                   nextValue=parseFsName.nextToken();
                                   ++i;
                                   if (i==fileSystemNamePos) fileSystemName=nextValue;
                               }
                           }//if parse expected count match
                       }//if old/new windows
                   }//if we have an un-parsed string
                   // Both the name and the free space must be non-empty, otherwise null is
                   // returned.
                   if ((fileSystemName!=null)&&(fileSystemName.length()>0)&&
                       (freeSpace!=null)&&(freeSpace.length()>0))
                       fileSystem=new FileSystemInfo(fileSystemName,freeSpace);
               }
           }//else can check file systems
       }catch(IOException io){
          // I/O failures are printed, not rethrown, and the method returns null.
          io.printStackTrace();
       }
       return fileSystem;
    } /* end of findFreeSpace() */

    /**
     * This is a wrapper that returns a long integer that corresponds to the free space available
     * at that point in time.
     * @param place a file name on the file system that user wants to detect free space on.
     * @return the amount of free space in bytes, or 1 if there is a problem.
     */
    public final static long getFreeSpace(String place){
        if (s_logger.isDebugEnabled()) s_logger.debug(".getFreeSpace()");
        s_logger.debug(" Using Os space detection");
        //Get the fileSystem report
        FileSystemInfo fs=findFreeSpace(place);
        // A value of 1 means detection failed. A result whose number could not be parsed yields -1
        // from FileSystemInfo instead.
        long freeSpace=1;
        if (fs!=null) freeSpace=fs.getFreeSpace();
        return freeSpace;
    }//end of getFreeSpace()

    /**
     *
     * @param args
     */
    public static void main(String []args){
        try{
            if (args.length <= 0){
                System.out.println("usage: file");
            }else{
                FileSystemInfo fs=findFreeSpace(args[0]);
                String tmpFileName=args[0];
                if (args[0].equals(".")) tmpFileName=currDir;
                if (fs!=null) System.out.println("fileSystemName='"+fs.getName()+"' freeSpace='"+fs.getFreeSpace()+"'");

            }
        }catch(Throwable t){
            t.printStackTrace();
        }
    }//end of main()
}//end of DetectFreeSpace()
