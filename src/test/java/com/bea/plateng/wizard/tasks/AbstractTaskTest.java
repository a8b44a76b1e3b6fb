package com.bea.plateng.wizard.tasks;

import static org.junit.Assert.assertFalse;

import com.bea.plateng.wizard.IControllerProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** Suspension of a task: goNext waits while the task is suspended and goes on once it is resumed. */
public class AbstractTaskTest
{
  /** resume() comes after goNext has seen the task suspended but before it waits on the lock. */
  @Test(timeout = 20000)
  public void resumeBeforeTheWaitStartsLetsGoNextGoOn() throws Exception
  {
    final AbstractTask task = new AbstractTask()
    {
      public int execute() { return GO_SAME_TASK; }
    };
    task.doBefore((IControllerProxy)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { IControllerProxy.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args) { return null; }
      }));
    task.suspend();
    Thread next = new Thread()
    {
      public void run() { task.goNext(); }
    };
    synchronized (AbstractTask.s_suspensionLock)
    {
      next.start();
      while (next.getState() != Thread.State.BLOCKED)
        Thread.sleep(10);
      task.resume();
    }
    next.join(5000);
    assertFalse("goNext still waits", next.isAlive());
  }
}
