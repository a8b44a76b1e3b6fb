/*
 * Records a launcher task definition in a properties file. Configuration arrives through string
 * setters, and doBefore requires a task name and a file. execute substitutes wizard variables into
 * every value and builds a LauncherTask from them. When appending, it loads the existing file,
 * picks a free task number if none was given, merges the task's properties in and writes the whole
 * file back. A read or write failure exits through goExit with the exception message instead of
 * moving on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.launcher.LauncherTask;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PostInstallTask extends AbstractSilentTask 
   implements PostInstallTaskProperties
{
   private Log _log = LogFactory.getLog(PostInstallTask.class);
   
   // settable properties
   private File _taskFile = null;
   /**
    * Path of the properties file, still holding wizard variables; execute substitutes it and turns
    * it into _taskFile.
    */
   private String _file = null;
   /**
    * True by default, so the entries already in the file are kept and the new task is added to
    * them.
    */
   private boolean _append = true;
   private String _taskName = null;
   private String _type = null;
   private String _silent = "false";
   private String _command = null;
   private String _args = null;
   private String _class = null;
   private String _classpath = null;
   private String _method = null;
   private String _props = null;
   private String _static = "false";
   private String _internal = "false";
   /**
    * Kept as text so it can hold a variable; it is parsed to an int only after substitution.
    */
   private String _number = null;
   private String _wait = null;
   
   /**
    * passEnv will store the substituted environment variables as a separate
    *         process property.
    */
   private boolean _passEnv = false;
   
   public void setPassEnv(String passEnv)
   {
      if (passEnv.equalsIgnoreCase("true"))
         _passEnv = true;
      else
         _passEnv = false;
   }
   
   public void setTaskName(String name)
   {
      _taskName = name;
   }
   public void setFile(String file)
   {
      _file = file;
   }
   public void setAppend(String append)
   {
       // Any value except a case-insensitive "false", null included, keeps appending on.
       _append = !"false".equalsIgnoreCase(append);
   }
   public void setType(String type)
   {
      _type = type;
   }
   public void setSilent(String silent)
   {
      _silent = silent;
   }
   public void setCommand(String command)
   {
      _command = command;
   }
   public void setArgs(String args)
   {
      _args = args;
   }
   public void setClazz(String clazz)
   {
      _class = clazz;
   }
   public void setClasspath(String classpath)
   {
      _classpath = classpath;
   }
   public void setMethod(String method)
   {
      _method = method;
   }
   public void setProps(String props)
   {
      _props = props;
   }
   public void setStatic(String static1)
   {
      _static = static1;
   }
   public void setInternal(String internal)
   {
      _internal = internal;
   }
   public void setNumber(String number)
   {
      _number = number;
   }
   
   public PostInstallTask()
   {
   }
   
   @Override
   public boolean doBefore(IControllerProxy cP)
   {
      super.doBefore(cP);
      // The result depends only on these two checks, so execute never has to substitute a missing
      // name or file.
      if (_taskName == null)
      {
         _log.error("Name Required!");
         return false;
      }
      if (_file == null)
      {
         _log.error("File Required!");
         return false;
      }
      return true;
   }
   
   public int execute()
   {
      _taskFile = new File(_iProxy.substitute(_namespace, _file));
      LauncherTask task = new LauncherTask(_iProxy.substitute(_namespace, _taskName),
                                          _iProxy.substitute(_namespace, _type));
      if (_command != null)
         task.setCommand(_iProxy.substitute(_namespace, _command));
      if (_class != null)
         task.setClazz(_iProxy.substitute(_namespace, _class));
      if (_method != null)
         task.setMethod(_iProxy.substitute(_namespace, _method));
      if (_classpath != null)
         task.setClasspath(_iProxy.substitute(_namespace, _classpath));
      if (_args != null)
         task.setArgs(_iProxy.substitute(_namespace, _args));
      if (_props != null)
         task.setProps(_iProxy.substitute(_namespace, _props));
      // Silent and internal are turned on only by "true", and wait is turned off only by "false";
      // other values leave the launcher task's own settings as they are.
      if ("true".equalsIgnoreCase(_iProxy.substitute(_namespace, _silent)))
         task.setSilent(true);
      if ("true".equalsIgnoreCase(_iProxy.substitute(_namespace, _internal)))
         task.setInternal(true);
      if ("false".equalsIgnoreCase(_iProxy.substitute(_namespace, _wait)))
         task.setWait(false);
      task.setPassEnv(_passEnv);
         
      try
      {
         // A number that does not parse is logged and ignored, so the launcher task keeps its
         // number and the free-slot search below may pick one.
         if (_number != null)
         {
            task.setNumber(Integer.parseInt(_iProxy.substitute(_namespace, _number)));
         }
      }
      catch (NumberFormatException nfe)
      {
         _log.debug(nfe, nfe);
      }
      
      Properties p = new Properties();
      // Without append, or when the file is absent, p starts empty, so the file written below
      // holds only this task.
      if (_taskFile.exists() && _append) 
      {
         FileInputStream fis = null;
         try
         {
            fis = new FileInputStream(_taskFile);
            p.load(fis);
         }
         catch (IOException ioe)
         {
            _log.debug(ioe, ioe);
            // The existing file could not be read, so it is left untouched rather than overwritten,
            // and the task fails.
            return goExit(ioe.getMessage(), -1, false);
         }
         finally
         {
            if (fis != null)
            {
               try { fis.close(); } catch (IOException ioe) {}
            }
         }
      }
      // The search takes the first x whose taskx key is missing: with task1 and task2 present x
      // becomes 3, but with only task2 present it becomes 1.
      if (task.getNumber() == -1)
      {
         int x = 1;
         while (p.getProperty("task" + x) != null)
         {
            x++;
         }
         task.setNumber(x);
      }
      
      p.putAll(task.toProperties());
      
      FileOutputStream fos = null;
      try 
      {
         // Opening the stream truncates the file, which is why its content was loaded into p
         // first; keys shared with the new task already hold the new values.
         fos = new FileOutputStream(_taskFile);
         p.store(fos, null);
         fos.flush();
      }
      catch (IOException ioe)
      {
         // A write failure ends the install with its error: the launcher task is not recorded.
         _log.debug(ioe, ioe);
         return goExit(ioe.getMessage(), -1, false);
      }
      finally 
      {
         if (fos != null)
         {
            try { fos.close(); } catch (IOException ioe) {}
         }
      }
      _okNext = true;
      return goNext();
   }
}
