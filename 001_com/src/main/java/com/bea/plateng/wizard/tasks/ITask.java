package com.bea.plateng.wizard.tasks;

import com.bea.plateng.common.util.IProxyTarget;
import com.bea.plateng.wizard.IControllerProxy;

/**
 * The methods a controller expects any task to implement, so that it can
 * control and communicate with the tasks it executes.
 * <p/>
 * Tasks do their work in the <code>execute()</code> method. The rest of
 * the methods tell the controller extra information about the task.
 * <p/>
 * @see AbstractTask
 */
public interface ITask extends ITaskProperties, IProxyTarget
{

   /**
    * Return codes of the navigation methods. AbstractTask's goNext returns 2, goPrevious returns
    * 1, and goExit returns 0.
    */
   public int GO_NEXT_TASK = 2;

   public int GO_PREV_TASK = 1;

   public int GO_SAME_TASK = 0;
    /**
     * called before the task is executed with the controller proxy.
     * @param proxy
     */
   public boolean doBefore(IControllerProxy proxy);

   /**
    * called after the task is executed.
    */
   public String doAfter();

   /**
    * @return name of the <code>Task</code>
    */
   public String getName();

   /**
    * Sets the Task name that the controller wants to call it by.
    * @param name
    */
   public void setName(String name);

   /**
    * @return id of the <code>Task</code>
    */
   public String getId();

   /**
    * Sets the Task id.
    * @param num
    */
   public void setId(String num);

   /**
    * Sets reusable flag.
    */
   public void setReusable(boolean b);

   /**
    * @return reusable flag.  if true, it means that this <code>Task</code> can be reused.
    */
   public boolean isReusable();

   /**
    * Step back a Task.
    */
   public int goPrevious();

   /**
    * Ask Controller for next Task.
    */
   public int goNext();

   /**
    * Tells the controller to exit.
    */
   public int goExit();

   /**
    * Tells the controller to exit.
    * <p>
    * The <code>errCode</code> is similar to Unix exit codes.
    */
   public int goExit(int errCode);

   /**
    * Tells the controller to exit.
    * <p>
    * The <code>message</code> String gives a sense of why the controller is quitting.
    */
   public int goExit(String message);

   /**
    * Tells the controller to exit.
    * <p>
    * The <code>confirm</code> boolean will be used to confirm the
    * end of the Wizard execution.
    */
   public int goExit(String message, boolean confirm);

   /**
    * Tells the controller to exit.
    * The <code>message</code> String gives a sense of why the controller is quitting.
    * The <code>confirm</code> boolean will be used to confirm the
    * end of the Wizard execution.
    * <p>
    * The <code>errCode</code> is similar to Unix exit codes.
     */
   public int goExit(String message, int errCode, boolean confirm);

   /**
    * tells the controller whether execution should stop when going back
    * to the previous task.
    * @param proxy
    */
  public boolean stopOnPrevious(IControllerProxy proxy);

  /**
   * used by Controller to move to next task.
   * @return boolean
   */
  public boolean okNext();

   /**
    * used by Controller to move to prev task.
    * @return boolean
    */
   public boolean okPrev();


   /**
    * sets the name of the corresponding Struts form bean class used by this
    * task with an HTML form.
    * @param className
    */
   public void setFormBeanClassName( String className );

   /**
    * gets the name of the corresponding Struts form bean class used by this
    * task with an HTML form.
    */
   public String getFormBeanClassName();


   /**
    * suspends, resumes and signals exit of the task.
    */
   public void suspend();
   /**
    * In AbstractTask, this releases threads blocked in goNext, goPrevious or goExit while the task
    * was suspended.
    */
   public void resume();
   /**
    * No-op by default in AbstractTask.
    */
   public void exiting();
   
   /**
    * When false, the task is marked as having no view.
    */
   public void setHasUI(boolean b);
   /**
    * AbstractTask sets the flag from StringUtil.isTrueOrYes, so any other string turns it off.
    */
   public void setHasUI(String b);
   public boolean hasUI();
   /**
    * Executes the <code>Task</code>.
    * @return int indicating execution result status.
    */
   public int execute();
}
