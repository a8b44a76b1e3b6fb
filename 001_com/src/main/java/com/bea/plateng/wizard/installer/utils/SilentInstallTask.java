/*
 * Ant task that runs an installer ending in .exe, .EXE, .bin or .jar in silent mode. execute
 * checks the attributes and, when BEAHome and installDir are given instead of silentXML, writes
 * silent.xml into the working directory. It then builds the argument string with optional log
 * options and passes it to doExecute. doExecute runs native installers through ExecTask, after a
 * chmod 700 for .bin, and jars through a forked Java task. If silent.xml was generated, it is
 * deleted after the run.
 */
package com.bea.plateng.wizard.installer.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Chmod;
import org.apache.tools.ant.taskdefs.ExecTask;
import org.apache.tools.ant.taskdefs.Java;

/**
 * This task is using for invoking the installer in silent mode.
 * <p>
 * <tt><pre>
 *  -mode=silent (required)
 *  -silent_xml=&lt;full-path-name of silent.xml&gt; 
 *  
 *  Or
 *    
 *  -BEAHome=&lt;BEAHome&gt; and
 *  -installDir=&lt;installDir&gt;,
 *  
 *  a silent.xml will be generated automatically.
 *  
 *  -log=&lt;full-path-name of log file&gt;
 *  -log_priority=&lt;priority for message to write to log file&gt;
 * </pre></tt>
 */

public class SilentInstallTask extends Task
{   
    /**
     * The file extension decides how the installer is launched.
     */
    String  _installer;
    /**
     * Either set by the user or replaced in execute with the name of the generated file.
     */
    String  _silentXML;
    String  _BEAHome;
    String  _installDir;
    String  _log;
    String  _logPriority;
    /**
     * Passed on to the exec or Java task; it stays false unless set, so installer failures do not
     * fail the build by default.
     */
    boolean _failOnError;
    /**
     * Set only by createSilentXMLFile; tells doExecute to delete the generated file afterwards.
     */
    boolean _silentXMLGenerated;

    public void setInstaller(String installer)
    {
        _installer = installer;
    }
    
    public void setSilentXML(String silentXML)
    {
        _silentXML = silentXML;
    }
    
    public void setBEAHome(String BEAHome)
    {
        _BEAHome = BEAHome;
    }
    
    public void setInstallDir(String installDir)
    {
        _installDir = installDir;
    }
   
    public void setLog(String log)
    {
        _log = log;
    }
     
    public void setLogPriority(String logPriority)
    {
        _logPriority = logPriority;
    }
    
    public void setFailonerror(boolean failOnError)
    {
        _failOnError = failOnError;
    }
    
    /**
     * A relative name, so the file is written and later deleted in the JVM's current working
     * directory.
     */
    final String DEFAULT_SILENT_XML_FILE = "silent.xml";
    
    /*
     * @see Task#execute
    */
    public void execute()
        throws BuildException
    {   
        // Every validation error and any failure while running is wrapped in a BuildException.
        try
        {   
            if (_installer == null) {
                throw new IllegalArgumentException("attribute \"installer\" must be specified");
            }
            
             // silentXML and the BEAHome/installDir pair exclude each other; silentXML plus only
             // BEAHome is rejected here.
             if (_silentXML != null && (_BEAHome != null || _installDir != null)) {
                throw new IllegalArgumentException("Specify either attribute \"silentXML\" or \"BEAHome\" and \"installDir\", not both");
            }
            if (_silentXML == null && _BEAHome == null && _installDir == null) {
                throw new IllegalArgumentException("Either attribute \"silentXML\" or \"BEAHome\" and \"installDir\" must be specified");
            }    
            // With no silentXML at this point, at least one of BEAHome and installDir was given,
            // and both are needed to generate the file.
            if (_silentXML == null) {
                if (_BEAHome == null || _installDir == null) {
                    throw new IllegalArgumentException("Both \"BEAHome\" and \"installDir\" must be specified");
                }
                _silentXML = createSilentXMLFile(_BEAHome, _installDir);
            }
             // Upper case is accepted only for .EXE; a name like setup.Bin is rejected.
             if ((_installer.endsWith(".exe") || _installer.endsWith(".EXE")) ||
                 (_installer.endsWith(".bin")) ||
                 (_installer.endsWith(".jar"))) {
            } else {
                throw new IllegalArgumentException (_installer + " is not a valid installer");
            }
            
            // create and append cmd args string.
            String arg = new String("-mode=silent -silent_xml=\"" + _silentXML + "\"");
            // With the two paths quoted, setLine keeps paths that contain spaces as single
            // arguments.
            arg = addLogOptions(arg);
            doExecute(arg);
        } catch (Exception e) {
            throw new BuildException(e);
        }
    }
    
    /**
     * Append the log and log_priority options.
     */    
   private String addLogOptions(String arg)
   {
        // log_priority is added only together with log; a priority given without a log file is
        // ignored.
        if (_log != null) {
            arg = arg + " -log=\"" + _log + "\"";
            if (_logPriority != null) {
                arg = arg + " -log_priority=" + _logPriority;
            }    
        }    
        return arg;
   }
     
   private void doExecute(String arg)
   {  
        // Jars go to the Java task and are forked, so the installer runs in its own JVM rather
        // than inside Ant's.
        if (_installer.endsWith(".jar") == false) {
            // for .bin and .exe file
            if (_installer.endsWith(".bin") == true) {
                 // Set the .bin file's attribute so running the .bin file works on Unix platform.
                 Chmod chmod = new Chmod();
                 chmod.setTaskName("chmod");
                 chmod.setLocation(getLocation());
                 chmod.setProject(getProject());
                 chmod.setOwningTarget(getOwningTarget());
                 chmod.setFile(new File(_installer));
                 // Grants read, write and execute to the owner only.
                 chmod.setPerm("700");
                 chmod.execute();
             }
            // use ExecTask to run the installer, arg is the command line args
             // for the installer
            ExecTask exec = new ExecTask();
            exec.setTaskName("SilentInstall");
            exec.setLocation(getLocation());
            exec.setProject(getProject());
            exec.setOwningTarget(getOwningTarget());
            exec.setExecutable(_installer);
            exec.createArg().setLine(arg);
            exec.setFailonerror(_failOnError);
            exec.execute();
        } else {
            // use JavaTask to run the installer, arg is the command line args
             // for the installer
            Java exec = new Java();
            exec.setTaskName("SilentInstall");
            exec.setLocation(getLocation());
            exec.setProject(getProject());
            exec.setOwningTarget(getOwningTarget());
            exec.setJar(new File(_installer));
            exec.createArg().setLine(arg);
            exec.setFork(true);
            exec.setFailonerror(_failOnError);
            exec.execute();
        }
        // Deletion happens only after the installer has returned, since the installer reads this
        // file during its run.
        if (_silentXMLGenerated) {
            // delete the silent.xml if it is generated.
            new File(DEFAULT_SILENT_XML_FILE).delete();
        }
    }    
    
    /**
     * Writes a small descriptor with BEAHOME and USER_INSTALL_DIR values, each escaped for an
     * attribute, and closes the writer in finally even if a write fails.
     */
    private String createSilentXMLFile(String BEAHome, String installDir)
        throws
            IOException
    {
        BufferedWriter bfw = new BufferedWriter(new FileWriter(DEFAULT_SILENT_XML_FILE));
        try {
        bfw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");bfw.newLine();
        bfw.write("<domain-template-descriptor>");              bfw.newLine();
        bfw.write("  <input-fields>");                          bfw.newLine();
        
        bfw.write("    <data-value name=\"BEAHOME\"          value=\"" + escapeXml(BEAHome) + "\" />");bfw.newLine();
        bfw.write("    <data-value name=\"USER_INSTALL_DIR\" value=\"" + escapeXml(installDir)  + "\" />");bfw.newLine();
        
        bfw.write("  </input-fields>"                         );bfw.newLine();
        bfw.write("</domain-template-descriptor>"             );bfw.newLine();
        
        bfw.flush();
        } finally {
            bfw.close();
        }
        
        // Set only after the file was fully written, so a failed write does not lead to a later
        // delete attempt.
        _silentXMLGenerated = true;
        
        return DEFAULT_SILENT_XML_FILE;
    }    
    
    /**
     * Escape characters that are special inside an XML attribute value.
     */
    private static String escapeXml(String value)
    {
        // Null passes through unchanged, and only the four characters below are replaced; for
        // example a&b"c becomes a&amp;b&quot;c. The apostrophe is left alone because the values
        // are written inside double quotes.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

}
