/*
 * Acts as the handler behind a dynamic proxy of a task. Each call is logged at debug level with
 * its arguments, forwarded to the wrapped task, and its result is logged before being returned.
 */
package com.bea.plateng.wizard.tasks;

import com.bea.plateng.common.util.logging.LogFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Logs the parameters and return value of every call made to the wrapped task.
 */
public class ExtendedLoggingTaskInvocationHandler implements InvocationHandler {

	private ITask _task = null;

	public ExtendedLoggingTaskInvocationHandler(ITask task) {
		super();
		_task = task;
		LogFactory.getLog(ITask.class).debug("Task <" + _task.getName() + "> instantiated.");

	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		StringBuffer sb = new StringBuffer();

		if(args != null)
		{
			// args is null for a method with no parameters; otherwise the first argument goes in
			// without a comma, so (a, b) logs as "a,b".
			sb.append(args[0]);
			for(int i = 1; i<args.length; i++) {
				sb.append(",").append(args[i]);
			}
		}
		LogFactory.getLog(ITask.class).debug("Task <" + _task.getName() + "> " + method.getName() + " parameters (" + sb.toString() + ")");

		Object returnValue;
		try {
			returnValue = method.invoke(this._task,args);
		} catch (InvocationTargetException e) {
			// Rethrowing the cause makes the proxy throw what the task itself threw, not the
			// reflection wrapper.
			throw e.getCause();
		}

		LogFactory.getLog(ITask.class).debug("Task <" + _task.getName() + "> " + method.getName() + " returned (" + returnValue + ")");

		return returnValue;
	}

}
