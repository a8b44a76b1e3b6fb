/*
 * Runs one operating-system command per exec call and collects its results as lines of text. A
 * caller can fill the input list before exec to feed the command's standard input. exec then
 * gathers standard output and standard error into the output and error lists of the same instance,
 * which the caller reads afterwards. The static flags sort the JVM's os.name into old Windows, new
 * Windows or Unix families, for callers that build commands for a given platform.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to issue commands to the operating
 * system.
 *
 */
public class Execute {
    private static final String osName=(System.getProperty("os.name")).toLowerCase();
    public static final String newLineSep = (System.getProperty("line.separator"));
    public static final String winOsName="windows";
    /**
     * These are matched as prefixes of the lower-cased name, e.g. "windows 2000" matches "windows
     * 2" and "windows xp" matches "windows x".
     */
    public static final String win2000OsName="windows 2";
    public static final String winXpOsName="windows x";
    public static final String win95OsName="windows 95";
    public static final String win98OsName="windows 98";
    public static final String winNtOsName="windows nt";
    public static final String unixOsName="unix";
    public static final String sunOsOsName="sunos";
    public static final String hpUxOsName="hp-ux";
    public static final String linuxOsName="linux";
    public static final String osf1OsName="osf1";
    public static final String aixOsName="aix";
    /**
     * At most one of the three flags is true, since no name can start with prefixes from two
     * groups; a name matching none of them leaves all three false.
     */
    public static final boolean osIsOldWindows=( (osName.startsWith(win95OsName)) ||
                                                 (osName.startsWith(win98OsName)) ||
                                                 (osName.startsWith(winNtOsName))
                                               );
    public static final boolean osIsNewWindows= (  (osName.startsWith(winXpOsName)) ||
                                                   (osName.startsWith(win2000OsName))
                                               );
    public static final boolean osIsUnix=(  (osName.startsWith(unixOsName)) ||
                                            (osName.startsWith(sunOsOsName)) ||
                                            (osName.startsWith(hpUxOsName)) ||
                                            (osName.startsWith(linuxOsName)) ||
                                            (osName.startsWith(aixOsName)) ||
                                            (osName.startsWith(osf1OsName))
                                         );
    private Log _log=LogFactory.getLog(Execute.class);
    /**
     * The lists are created once per instance and never cleared, so a second exec on the same
     * object appends to the lines of the first.
     */
    private List outputList  = new LinkedList();
    private List inputList   = new LinkedList();
    private List errorList   = new LinkedList();


    public final List getOutputList() { return outputList; }
    public final List getInputList() { return inputList; }
    public final List getErrorList() { return errorList;}

    /**
     * Reads lines in the platform default charset until end of stream. An IOException stops the
     * reading but keeps the lines already added.
     */
    private void populateInputList(final InputStream iStream,final List inputList){

        BufferedReader in = new BufferedReader(new InputStreamReader(iStream));
        String str=null;
        //Read every line of the stream into the list
        try{
            while((str = in.readLine()) != null){
                inputList.add(str);
            }
        }catch(IOException io){
            io.printStackTrace();
        }
        in=null;
    }

    public boolean exec(final String command){
       return exec(command,null);
    }

    /**
     * As exec(String), run in the given directory (null: the current one).
     */
    public boolean exec(final String command,final File runDir){
       boolean rc=false;
       if (_log.isDebugEnabled()) _log.debug(getClass()+".exec() cmd="+command);
       Process aProc=null;
       try{
            // Runtime.exec(String, ...) splits the command at whitespace with no quoting, so an
            // argument containing a space becomes two. A null runDir means the JVM's current
            // directory, and the null environment means the child inherits this process's
            // environment.
            aProc=Runtime.getRuntime().exec(command,null,runDir);
            byte [] theBytes;
            // Each input line is written followed by newLineSep, so the child reads it as a whole
            // line.
            if (!inputList.isEmpty()){
                if (_log.isDebugEnabled()) _log.debug(getClass()+"exec() THE INPUT IS:");
                Iterator iter=inputList.iterator();
                BufferedOutputStream out=new BufferedOutputStream(aProc.getOutputStream());
                theBytes=null;
                while (iter.hasNext()){
                    String line=(String)iter.next();
                    _log.debug(line);
                    theBytes=line.getBytes();
                    out.write(theBytes,0,theBytes.length);
                    theBytes=newLineSep.getBytes();
                    out.write(theBytes,0,theBytes.length);
                }
                out.flush();
                out=null;
            }//if we have input
            // stdin is closed, so a child that reads it gets end of input.
            aProc.getOutputStream().close();

            // populate the lists; stderr is read on its own thread, so neither pipe fills up.
            final Process proc=aProc;
            // stderr is read on its own thread while this thread reads stdout, so neither pipe
            // fills up and blocks the child.
            Thread errThread=new Thread(){
                public void run(){ populateInputList(proc.getErrorStream(),getErrorList()); }
            };
            errThread.start();
            populateInputList(aProc.getInputStream(),getOutputList());
            // join comes before waitFor, so every stderr line is in the error list by the time
            // exec returns.
            errThread.join();
            aProc.waitFor();
            // rc is true only for exit code 0; both lists are filled whatever the exit code is.
            if (aProc.exitValue()==0){
                rc=true;
                if (_log.isDebugEnabled()) _log.debug(getClass()+".exec() COMMAND WAS SUCCESSFUL");
            }else{
                _log.debug(getClass()+".exec() COMMAND: '"+command+"' FAILED With exitcode="+aProc.exitValue());
            }

         }catch(IOException io){
            io.printStackTrace();
         }catch(InterruptedException it){
            it.printStackTrace();
            // An InterruptedException can only come from join or waitFor, after the process has
            // started, so aProc is set here. Setting the interrupt flag again lets the caller see
            // the interrupt.
            aProc.destroy();
            Thread.currentThread().interrupt();
         }finally{
            // The pipes are closed on every path to release their handles; close errors are
            // ignored.
            if (aProc!=null){
                try{ aProc.getOutputStream().close(); }catch(IOException e){}
                try{ aProc.getInputStream().close(); }catch(IOException e){}
                try{ aProc.getErrorStream().close(); }catch(IOException e){}
            }
            aProc=null;
         }
      return rc;
    }

    /**
     * Runs the first argument as one command line and prints any output lines, followed by any
     * error lines.
     */
    public static void main(String []args){
        try{
            if (args.length <= 0){
                System.out.println("usage: file");
            }else{
                Execute lsCommand=new Execute();
                lsCommand.exec(args[0]);
                List outputList=lsCommand.getOutputList();
                List errorList=lsCommand.getErrorList();
                if (!outputList.isEmpty()){
                    System.out.println("THE OUTPUT IS:");
                    Iterator iter=outputList.iterator();
                    while (iter.hasNext()){
                        String line=(String)iter.next();
                        System.out.println(line);
                    }
                }

                if (!errorList.isEmpty()){
                    System.out.println("FOUND ERRORS:");
                    Iterator iter=errorList.iterator();
                    while (iter.hasNext()){
                        String line=(String)iter.next();
                        System.out.println(line);
                    }
                }
            }
        }catch(Throwable t){
            t.printStackTrace();
        }
    }//end of main()
}//end of Execute.java
