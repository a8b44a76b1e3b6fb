package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class executes a given command and doesn't return until the command has
 * finished. The output, error, and the success of the command can be retrieved
 * by the respective methods. The output and error
 * are returned as Lists whose elements are Strings of a line. A input list (one
 * String per line) maybe set for the exec method.
 */
public class Execute
{
  /**
   * lower case osName to make cmp easier
   */
  private final static String osName = System.getProperty("os.name").toLowerCase();

  /**
   * The logger for this class.
   */
  private static final Log s_logger = LogFactory.getLog(Execute.class);

  /**
   * The newline separator for this os
   */
  public static final String newLineSep = System.getProperty("line.separator");

  /**
   * OS name definitions
   */
  public static final String winOsName = "windows";
  /**
   * These are matched with startsWith against the lower-cased os.name, so " 2" matches any name
   * beginning "windows 2" and " x" any beginning "windows x".
   */
  public static final String win2000OsName = winOsName + " 2";
  public static final String winXpOsName = winOsName + " x";
  public static final String win95OsName = winOsName + " 95";
  public static final String win98OsName = winOsName + " 98";
  public static final String winNtOsName = winOsName + " nt";
  public static final String unixOsName = "unix";
  public static final String sunOsOsName = "sunos";
  public static final String hpUxOsName = "hp-ux";
  public static final String linuxOsName = "linux";
  public static final String osf1OsName = "osf1";
  public static final String aixOsName = "aix";

  /**
   * osIsOldWindows - determine if os is not running one of those windows flavors we call "modern"
   */
  public static final boolean osIsOldWindows = (osName.startsWith(win95OsName)
      || osName.startsWith(win98OsName) || osName.startsWith(winNtOsName));

  /**
   * osIsNewWindows - determine if os is running one of those windows flavors we call "modern"
   */
  public static final boolean osIsNewWindows = (osName.startsWith(winXpOsName)
      || osName.startsWith(win2000OsName));

  /**
   * osIsUnix - determine if os is unix
   */
  public static final boolean osIsUnix = 
    (osName.startsWith(unixOsName) || osName.startsWith(sunOsOsName)
      || osName.startsWith(hpUxOsName) || osName.startsWith(linuxOsName)
      || osName.startsWith(aixOsName) || osName.startsWith(osf1OsName));


  //////////////////// end of statics ////////////////////

  /**
   * The list from output stream.
   */
  private List outputList = new LinkedList();

  /**
   * The list of input, i.e. what you would normally type in the subsequent
   * windows.
   */
  private List inputList = new LinkedList();

  /**
   * The list from error stream.
   */
  private List errorList = new LinkedList();

  /**
   * Default constructor.
   */
  public Execute()
  {
  }

  /**
   * Get the list of lines of output.
   * @return List of output lines (Strings)
   */
  public final List getOutputList()
  {
    // This is the live list, never cleared, so lines from repeated exec calls on one instance pile
    // up in it.
    return (this.outputList);
  }

  /**
   * Get the list of lines of input.
   * @return List of input lines (Strings)
   */
  public final List getInputList()
  {
    // This is the live list. Lines added here are written to the process on every later exec call,
    // because the list is never cleared.
    return (this.inputList);
  }

  /**
   * Get the list of lines of error output.
   * @return List of error lines (Strings)
   */
  public final List getErrorList()
  {
    return (this.errorList);
  }

  /**
   * Reads all lines of the given stream into the given list.
   * @param inputStream stream of bytes to read
   * @param inputList List that receives one String per line read
   */
  private void populateInputList(InputStream inputStream, List inputList)
  {
    // Bytes are decoded with the platform default charset.
    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
    String str = null;
    try
    {
      // readLine blocks until the process writes a line or closes the stream.
      while ((str = in.readLine()) != null)
      {
        inputList.add(str);
      }
    }
    catch (IOException io)
    { // this would be pretty unlikely but we have to handle it
      // Lines read before the failure stay in the list, and the exception is not passed on.
      io.printStackTrace();
    }
    // clean up
    in = null;
  }

  /**
   * Execute command in default directory.
   * @param command The command (and arguments, if any) to execute.
   * @return true if exit value is 0, false if > 0.
   * @see Runtime#exec(String)
   */
  public boolean exec(String command)
  {
    // A null environment and a null directory make the child inherit the current process's
    // environment and working directory.
    return exec(command, null, null);
  }

  /**
   * Execute command with the given environment setting.
   * @param command The command (and arguments, if any) to execute.
   * @param env The settings with which the environment will contain.
   * @return true if exit value is 0, false if > 0.
   * @see Runtime#exec(String, String[])
   */
  public boolean exec(String command, String[] env)
  {
    // Run in the default directory.
    return exec(command, env, null);
  }

  /**
   * Execute command in given directory (without the environment setting).
   * @param command The command (and arguments, if any) to execute.
   * @param runDir The directory to run the command in.
   * @return true if exit value is 0, false if > 0.
   * @see Runtime#exec(String,String[],File)
   */
  public boolean exec(String command, File runDir)
  {
    return exec(command, null, runDir);
  }

  /**
   * Execute command with the given environment setting in given directory.
   * @param command The command (and arguments, if any) to execute.
   * @param env The settings with which the environment will contain.
   * @param runDir The directory to run the command in.
   * @return true if exit value is 0, false if > 0.
   * @see Runtime#exec(String,String[],File)
   */
  public boolean exec(String command, String[] env, File runDir)
  {
    // The return code of the process.
    boolean rc = false;
    if (s_logger.isDebugEnabled()) s_logger.debug(getClass() + ".exec() cmd=" + command);

    Process aProc = null;
    try
    {
      // Runtime.exec(String, ...) splits the command on whitespace, so quotes do not keep an
      // argument with spaces together.
      aProc = Runtime.getRuntime().exec(command, env, runDir);
      // If the inputList has something in it, let's pump it to the
      // process's output stream (which is the process's input).
      if (!this.inputList.isEmpty())
      {
        if (s_logger.isDebugEnabled()) s_logger.debug(getClass() + "exec() THE INPUT IS:");
        Iterator iter = this.inputList.iterator();
        BufferedOutputStream out = new BufferedOutputStream(
            aProc.getOutputStream());
        byte[] theBytes = null;
        while (iter.hasNext())
        {
          String line = (String) iter.next();
          s_logger.debug(line);
          // Each line is encoded with the platform default charset and followed by the platform
          // line separator, for example "\r\n" on Windows.
          theBytes = line.getBytes();
          out.write(theBytes, 0, theBytes.length);
          theBytes = newLineSep.getBytes();
          out.write(theBytes, 0, theBytes.length);
        }
        out.close();
        out = null;
      }
      // stdin is closed in every case, so a child that reads it gets end of input.
      aProc.getOutputStream().close();

      // Populate any errors from the process's error stream.
      final Process proc = aProc;
      Thread errThread = new Thread()
      {
        public void run()
        {
          populateInputList(proc.getErrorStream(), errorList);
        }
      };
      errThread.start();
      // Populate the output from the process's output stream.
      populateInputList(aProc.getInputStream(), this.outputList);
      errThread.join();
      // Both streams have already been read to end of stream, stdout and stderr concurrently.
      aProc.waitFor(); // BLOCK
      // Check the error code of the process
      if (aProc.exitValue() == 0)
      {
        // Only exit value 0 counts as success. Any other value, including a negative one, leaves
        // rc false.
        rc = true;
        if (s_logger.isDebugEnabled()) s_logger.debug(getClass() +
                              ".exec() COMMAND WAS SUCCESSFUL");
      }
      else
      {
        s_logger.debug(getClass() +
                              ".exec() COMMAND: '" + command +
                              "' FAILED With exitcode=" + aProc.exitValue());
      }
    }
    catch (FileNotFoundException notf)
    {
      // The program could not be found.
      notf.printStackTrace();
      // FileNotFoundException is a subclass of IOException, so this clause must stay ahead of the
      // next one. Unlike that clause, it adds nothing to errorList.
      rc = false;
    }
    catch (IOException io)
    {
      rc = false;
      // getMessage may be null, in which case a null element is added.
      this.errorList.add(io.getMessage());
      io.printStackTrace();
    }
    catch (InterruptedException it)
    {
      rc = false;
      // waitFor or join throws this. Its message, which may be null, is recorded but no stack
      // trace is printed.
      aProc.destroy();
      this.errorList.add(it.getMessage());
      Thread.currentThread().interrupt();
    }
    finally
    {
      if (aProc != null)
      {
        try { aProc.getOutputStream().close(); } catch (IOException e) { }
        try { aProc.getInputStream().close(); } catch (IOException e) { }
        try { aProc.getErrorStream().close(); } catch (IOException e) { }
      }
      aProc = null;
    }
    return (rc);
  }

  /**
   * For testing purposes only.
   * @param args The command (and arguments, if any) to execute.
   */
  public static void main(String[] args)
  {
    try {
      if (args.length <= 0)
      {
        System.out.println("usage: file");
      }
      else
      {
        Execute lsCommand = new Execute();
        // Only args[0] is used, so a command with arguments must come as one quoted argument,
        // which exec then splits on whitespace.
        lsCommand.exec(args[0]);
        List outputList = lsCommand.getOutputList();
        List errorList = lsCommand.getErrorList();
        String line = null;
        Iterator iter = null;
        if (!outputList.isEmpty())
        {
          System.out.println("THE OUTPUT IS:");
          for (iter = outputList.iterator(); iter.hasNext();)
          {
            line = (String) iter.next();
            System.out.println(line);
          }
        }
        if (!errorList.isEmpty())
        {
          System.out.println("FOUND ERRORS:");
          for (iter = errorList.iterator(); iter.hasNext();)
          {
            line = (String) iter.next();
            System.out.println(line);
          }
        }
        line = null;
        iter = null;
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
}
