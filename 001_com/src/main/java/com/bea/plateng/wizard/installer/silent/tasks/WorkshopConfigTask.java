/*
 * Runs a WorkshopConfigTaskHelper for this task's namespace. A non-null message from initialize is
 * logged as fatal and ends the wizard through goExit. Otherwise any pending actions run and the
 * task advances.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.helpers.WorkshopConfigTaskHelper;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class WorkshopConfigTask extends AbstractSilentTask implements WorkshopConfigTaskProperties
{
  public WorkshopConfigTask() 
  {	  
  }
  
  public int execute()
  {
    WorkshopConfigTaskHelper helper = new WorkshopConfigTaskHelper(_iProxy, _namespace);
    String err = helper.initialize();
    if(err!=null) 
    {
      LogFactory.getLog(this.getClass()).fatal(err);
      return goExit(err);
    }
    
    if(helper.hasActions())
      helper.execute();

    return goNext(true);
  }
}
