/*
 * Finds the free space on the file system that holds a path. It writes a short shell or batch
 * script to a temporary file, runs it through Execute, and reads the free-byte count from the df
 * or dir output. findFreeSpace sets token positions for each OS family, runs the script, then
 * scans the captured lines for one with the expected token count; getFreeSpace and main wrap it.
 * listRoots lists mount points from df output on non-Windows platforms and uses File.listRoots
 * otherwise.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DetectFreeSpace
{
  private static final Log s_logger = LogFactory.getLog(DetectFreeSpace.class);
  protected static final String currDir = System.getProperty("user.dir");
  /**
   * Windows batch script that lists the directory, whose quoted path is appended. The /-c switch
   * drops thousands separators, so the free byte count reads as one plain token.
   */
  private static final String nt = "@echo off" + Execute.newLineSep + "dir /w/-c ";
  /**
   * Shell script that reads the directory from its first positional parameter and echoes and exits
   * with 255 when that is absent or empty. It picks the first executable df among three fixed
   * paths, echoes and exits with 1 when none is found, exports POSIXLY_CORRECT and runs df with -P
   * so the report uses the fixed POSIX column layout.
   */
  private static final String unix = "if [ \"${#}\" -lt 1 ];then" + Execute.newLineSep + " echo 255;" + Execute.newLineSep + " exit 255;" + Execute.newLineSep + "fi" + Execute.newLineSep + "if [ -z \"${1}\" ];" + Execute.newLineSep + "then" + Execute.newLineSep + " echo 255;" + Execute.newLineSep + " exit 255;" + Execute.newLineSep + "fi" + Execute.newLineSep + "dirName=\"${1}\";" + Execute.newLineSep + "if [ -z \"${dirName}\" ];" + Execute.newLineSep + "then" + Execute.newLineSep + " echo 255;" + Execute.newLineSep + " exit 255;" + Execute.newLineSep + "fi" + Execute.newLineSep + "" + Execute.newLineSep + "" + Execute.newLineSep + "solarisDfCommand=\"/usr/xpg4/bin/df\";" + Execute.newLineSep + "" + Execute.newLineSep + "linuxDfCommand=\"/bin/df\"" + Execute.newLineSep + "allOtherDfCommand=\"/usr/bin/df\"" + Execute.newLineSep + "command=\"${allOtherDfCommand}\";" + Execute.newLineSep + "command=\"${solarisDfCommand}\";" + Execute.newLineSep + "" + Execute.newLineSep + "POSIXLY_CORRECT=\"1\";" + Execute.newLineSep + "export POSIXLY_CORRECT;" + Execute.newLineSep + "if [ -x \"${solarisDfCommand}\" ];" + Execute.newLineSep + "then" + Execute.newLineSep + " command=\"${solarisDfCommand}\";" + Execute.newLineSep + "elif [ -x \"${allOtherDfCommand}\" ];" + Execute.newLineSep + "then" + Execute.newLineSep + " command=\"${allOtherDfCommand}\";" + Execute.newLineSep + "elif [ -x \"${linuxDfCommand}\" ];" + Execute.newLineSep + "then" + Execute.newLineSep + " command=\"${linuxDfCommand}\";" + Execute.newLineSep + "else" + Execute.newLineSep + " echo 1;" + Execute.newLineSep + " exit 1;" + Execute.newLineSep + "fi" + Execute.newLineSep + "${command} -P \"${dirName}\" " + Execute.newLineSep;
  
  private DetectFreeSpace() {}
  
  /**
   * Synchronized, so scripts are written and run one at a time. Returns null for a null or empty
   * path, when no ancestor exists, for an unknown OS, when the command writes to its error stream,
   * or when no output line parses. An IOException is printed and whatever was found so far is
   * returned.
   */
  public static final synchronized FileSystemInfo findFreeSpace(String place)
  {
    if (s_logger.isDebugEnabled()) {
      s_logger.debug(".findFreeSpace()");
    }
    String fileSystemName = null;
    String freeSpace = null;
    int spacePos = 1;
    int fileSystemNamePos = 0;
    int mountPtPos = 0;
    int maxPos = 0;
    String mountPt = null;
    File theFile = null;
    File tmpFile = null;
    
    byte[] theBytes = null;
    String realCommand = null;
    s_logger.debug(" Using Os space detection");
    if ((place == null) || (place.length() == 0)) {
      return null;
    }
    FileSystemInfo fileSystem = null;
    try
    {
      // walk up to the nearest existing ancestor
      for (theFile = new File(place); (theFile != null) && (!theFile.exists()); theFile = theFile.getParentFile()) {}
      if ((theFile != null) && (theFile.exists()))
      {
        tmpFile = File.createTempFile("execdf", ".cmd");
        // The script is removed when this call returns.
        // token positions (1-based) in the output line of df / dir
        if (Execute.osIsUnix)
        {
          // df -P prints file system, total blocks, used, available, capacity and mount point, so
          // the available count is token 4 and the mount point is token 6.
          spacePos = 4;
          fileSystemNamePos = 1;
          mountPtPos = 6;
          
          maxPos = 6;
          // The path reaches the script through a prepended set -- line; each single quote becomes
          // a close, escape and reopen sequence so the quoted value stays one argument.
          theBytes = ("set -- '" + theFile.getAbsolutePath().replaceAll("'", "'\\\\''") + "'" + Execute.newLineSep + unix).getBytes();
          // run from the script's folder by its bare name: exec splits a temp path with a space
          realCommand = "sh " + tmpFile.getName();
        }
        else if (Execute.osIsOldWindows)
        {
          fileSystemNamePos = 1;
          spacePos = 1;
          
          maxPos = 3;
          // Percent signs are doubled so the batch interpreter does not read them as variable
          // references, and the path is quoted so spaces survive.
          theBytes = (nt + "\"" + theFile.getAbsolutePath().replaceAll("%", "%%") + "\" " + Execute.newLineSep).getBytes();
          realCommand = tmpFile.getAbsolutePath();
        }
        else if (Execute.osIsNewWindows)
        {
          fileSystemNamePos = 1;
          // The free count is read as the third of five tokens on dir's last line, where the older
          // branch reads it as the first of three.
          spacePos = 3;
          
          maxPos = 5;
          theBytes = (nt + "\"" + theFile.getAbsolutePath().replaceAll("%", "%%") + "\" " + Execute.newLineSep).getBytes();
          realCommand = tmpFile.getAbsolutePath();
        }
        else
        {
          s_logger.error("INSTALLER ERROR:unknown OS");
          return fileSystem;
        }
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));
        try
        {
          out.write(theBytes, 0, theBytes.length);
          out.flush();
        }
        finally
        {
          out.close();
        }
        Execute execCommand = new Execute();
        // Runs in the temp file's directory, which the Unix command needs because it names the
        // script without a path.
        execCommand.exec(realCommand, tmpFile.getParentFile());
        
        List errorList = execCommand.getErrorList();
        // Any stderr output is treated as failure: the lines are logged and no result is built.
        if (!errorList.isEmpty())
        {
          Iterator iter = errorList.iterator();
          while (iter.hasNext())
          {
            String line = (String)iter.next();
            s_logger.error(line);
          }
        }
        else
        {
          List outputList = execCommand.getOutputList();
          if (!outputList.isEmpty())
          {
            int lineNum = 0;
            // line keeps growing until it holds exactly maxPos tokens, so a df record wrapped onto
            // two lines, with a long file system name alone on the first, is joined with a space
            // and parsed as one.
            StringBuffer line = new StringBuffer();
            
            // df output starts after its header line, dir output is read from its last line
            lineNum = Execute.osIsUnix ? 1 : outputList.size() - 1;
            for (; lineNum < outputList.size(); lineNum++)
            {
              if (line.length() > 0) {
                line.append(" ");
              }
              line.append(outputList.get(lineNum));
              String str = line.toString();
              StringTokenizer parser = new StringTokenizer(str, " ");
              if (parser.countTokens() == maxPos)
              {
                String nextValue = null;
                for (int i = 0; parser.hasMoreTokens(); i++)
                {
                  nextValue = parser.nextToken();
                  if ((Execute.osIsUnix) && (i + 1 == fileSystemNamePos)) {
                    fileSystemName = nextValue;
                  }
                  if (i + 1 == spacePos) {
                    freeSpace = nextValue;
                  }
                  if ((Execute.osIsUnix) && (i + 1 == mountPtPos)) {
                    mountPt = nextValue;
                  }
                }
              }
              if ((Execute.osIsOldWindows) || (Execute.osIsNewWindows))
              {
                // dir's output carries no drive name, so it comes from the path: "C:\app\x" gives
                // "C" as the name and "C:\" as the mount point.
                StringTokenizer parseFsName = new StringTokenizer(theFile.getAbsolutePath(), ":");
                if (parseFsName.countTokens() >= fileSystemNamePos)
                {
                  int i = 0;
                  while (parseFsName.hasMoreTokens()) {
                    String nextValue = parseFsName.nextToken();
                    if (++i == fileSystemNamePos)
                    {
                      fileSystemName = nextValue;
                      mountPt = fileSystemName + ":\\";
                    }
                  }
                }
              }
              if ((fileSystemName != null) && (fileSystemName.length() > 0) && (freeSpace != null) && (freeSpace.length() > 0))
              {
                fileSystem = new FileSystemInfo(fileSystemName, freeSpace, mountPt);
                // A match whose name differs from the queried path ends the scan. Otherwise the
                // buffer and fields are cleared and the next line is tried, with the last match
                // kept in fileSystem.
                if (!fileSystemName.equals(theFile.getAbsolutePath())) {
                  break;
                }
                line = new StringBuffer();
                fileSystemName = null;
                freeSpace = null;
                mountPt = null;
              }
            }
          }
        }
      }
      else
      {
        s_logger.error("INSTALLER ERROR:file " + place + " does not exists");
      }
    }
    catch (IOException io)
    {
      io.printStackTrace();
    }
    finally
    {
      if (tmpFile != null) {
        tmpFile.delete();
      }
    }
    return fileSystem;
  }
  
  public static final long getFreeSpace(String place)
  {
    if (s_logger.isDebugEnabled()) {
      s_logger.debug(".getFreeSpace()");
    }
    s_logger.debug(" Using Os space detection");
    FileSystemInfo fs = findFreeSpace(place);
    // When findFreeSpace yields null the result is 1 rather than an error.
    long freeSpace = 1L;
    if (fs != null) {
      freeSpace = fs.getFreeSpace();
    }
    return freeSpace;
  }
  
  public static void main(String[] args)
  {
    try
    {
      String tmpFileName = null;
      if (args.length <= 0)
      {
        System.out.println("usage: file");
      }
      else
      {
        // Prints only when a result was found; nothing is printed on failure.
        FileSystemInfo fs = findFreeSpace(args[0]);
        tmpFileName = args[0];
        if (args[0].equals(".")) {
          tmpFileName = currDir;
        }
        if (fs != null) {
          System.out.println("fileSystemName='" + fs.getName() + "' freeSpace='" + fs.getFreeSpace() + "'");
        }
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * On non-Windows platforms, returns null when df writes to stderr, prints nothing, has no field
   * equal to "/", or has a line too short for the chosen column.
   */
  public static File[] listRoots()
  {
    File[] rootDirs = null;
    if (!Platform.isWin())
    {
      Execute execCommand = new Execute();
      execCommand.exec("df");
      
      List errorList = execCommand.getErrorList();
      if (!errorList.isEmpty()) {
        return null;
      }
      List outputList = execCommand.getOutputList();
      if (outputList.isEmpty()) {
        return null;
      }
      ArrayList rootDirList = new ArrayList();
      Iterator it = outputList.iterator();
      
      // find the column holding the mount point by locating "/"
      String expr = "\\s+";
      // The column index comes from the first line with a field equal to "/": for "/dev/sda1 100
      // 50 50 50% /" it is 5, and field 5 is then read from every line.
      int id = -1;
      while (it.hasNext())
      {
        String line = (String)it.next();
        
        String[] fields = line.split(expr);
        for (int i = 0; i < fields.length; i++) {
          if (fields[i].equals("/"))
          {
            id = i;
            break;
          }
        }
        if (id != -1) {
          break;
        }
      }
      if (id == -1) {
        return null;
      }
      it = outputList.iterator();
      while (it.hasNext())
      {
        String line = (String)it.next();
        String[] fields = line.split(expr);
        try
        {
          // Only values beginning with "/" are kept, which drops the header's column title.
          if (fields[id].startsWith("/")) {
            rootDirList.add(new File(fields[id]));
          }
        }
        catch (ArrayIndexOutOfBoundsException ar)
        {
          return null;
        }
      }
      rootDirs = new File[rootDirList.size()];
      
      System.arraycopy(rootDirList.toArray(), 0, rootDirs, 0, rootDirList.size());
      
      return rootDirs;
    }
    rootDirs = File.listRoots();
    return rootDirs;
  }
}
