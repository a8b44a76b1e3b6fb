package com.bea.plateng.wizard;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.tasks.ITask;
import com.bea.plateng.wizard.tasks.InvalidTaskException;
import com.bea.plateng.wizard.tasks.TaskDefinition;
import com.bea.plateng.wizard.tasks.TaskFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * TargetWalker handles the dispatching of Task calls within a target.
 * This includes going through the contents of the target including any
 * sub targets as well as storage of the TaskDefinitions per Controller.
 *
 */
public class TargetWalker
{
    /**
     * Property used to turn on extended information. The property value is 'target.extended.logging'.
     */
	public static final String EXTENDED_LOGGING = "target.extended.logging";

	private Target              _target = null;
	private Map                 _taskDefMap = new HashMap();
	private Map                 _reusableTaskMap = new HashMap();
	/**
	 * The index starts at -1 so the first next() lands on entry 0. It then always points at the
	 * entry of the last task handed out.
	 */
	private int                 _idx = -1;
	private ClassLoader         _taskClazzLoader = TargetWalker.class.getClassLoader();
	private IControllerProxy    _proxy = null;


	/**	Constructs the object around a export target
	 *	@param  target the export target
	 *	@param	proxy the controller proxy
	 */
	TargetWalker(Target target, IControllerProxy proxy)	{
		_target = target;
		_proxy = proxy;
	}


	/**	Constructs the object around a export target
	 *	@param  target the export target
	 *  @param  clazzLoader the class loader
	 *	@param	proxy the controller proxy
	 */
	TargetWalker(Target target, ClassLoader clazzLoader, IControllerProxy proxy) {
		_target = target;
		_proxy = proxy;
		_taskClazzLoader = clazzLoader;
	}


	/**	Provides the next task to the caller. This method will
	 *	instantiate and return the next ITask object in the
	 *	target.
	 *	@return Next ITask object contained in the target
	 */
	ITask next()
	{
		ITask task = null;

		// Let's see if we're at the end of the target.
		if((++_idx) >= _target.size())
		{
			_idx = _target.size() - 1;
			return null;
		}
		if(getLog().isDebugEnabled())
		    getLog().debug("Retrieving Next Task");
		TaskEntry entry = _target.getEntry(_idx);
		TaskDefinition td = (TaskDefinition)_taskDefMap.get(entry.getName());

		if(td == null)
		{
		    // A missing definition also returns null, just like the end of the target, but the
		    // index has still moved on.
		    getLog().fatal("There is no task definition for: " + entry.getName());
			return null;
		}

		// Has the task already been instantiated and reusable?
		task = (ITask)_reusableTaskMap.get(entry.getName());
		if(task == null)
		{
			// Let's instantiate the task.
			// This deals with non-reusable tasks which are
			// instantiated after each call.
			task = instantiateTask(td);
		}

		// Cached tasks are configured again each time, so the current entry's attributes overwrite
		// earlier values.
		configureTask(task,entry);

		return task;
	}


	/**	Provides the previous task to the caller. This method will
	 *	instantiate and return the previous ITask object in the
	 *	target.
	 *	@return Previous ITask object contained in the target
	 */
	ITask previous()
	{
		// Get the task entry to determine the level.
		TaskEntry entry = _target.getEntry(_idx);
		// The level of the entry being left is read before the index moves. Both the purge and
		// stop rule 3 compare against it.
		int level = entry.getLevel();

		// At entry 0 the index stays at 0, so entry 0 is returned again.
		if(--_idx < 0)
		{
			_idx = 0;
		}
		if(getLog().isDebugEnabled())
		    getLog().debug("Retrieving Previous Task");
		ITask task = null;
		entry = _target.getEntry(_idx);
		TaskDefinition td = (TaskDefinition)_taskDefMap.get(entry.getName());
		int stopOnPrev = td.getStopOnPrevious();


		// When popping back to a lower level of execution, purge the
		// entries of the level that was left.
		if(level > entry.getLevel())
		{
			// Stepping back out of a deeper level removes every entry after the new index at that
			// level or deeper. An expansion done by the left level then disappears.
			_target.purgeTaskEntries((_idx + 1),level);
		}

		// stopOnPrev: 0 = never stop, 2 = ask the task, 3 = stop when moving to the same level
		if((_idx != 0) && (stopOnPrev == TaskDefinition.STOP_NEVER))
		{
			// The recursion keeps stepping back until an entry stops or index 0 is reached. Index
			// 0 always stops.
			task = previous();
		}
		else
		{
			// Has the task already been instantiated and reusable?
			task = (ITask)_reusableTaskMap.get(entry.getName());
			if(task == null)
			{
				// Let's instantiate the task.
				// This deals with non-reusable tasks which are
				// instantiated after each call.
				task = instantiateTask(td);
			}

			configureTask(task,entry);

			if(stopOnPrev == TaskDefinition.STOP_MAYBE)
			{
				// The task is configured before it is asked. If it answers false, the walk steps
				// back again.
				if(!task.stopOnPrevious(_proxy) && (_idx != 0))
					task = previous();
			}
			else if(stopOnPrev == TaskDefinition.STOP_AUTO)
			{
				if(level > entry.getLevel())
					task = previous();
			}
		}

		return task;
	}


	/**	Instantiates a task.
	 */
	ITask instantiateTask(TaskDefinition taskdef)
	{
		ITask task = null;
		try
		{
			// Only reusable tasks are cached. A non-reusable task gets a new instance on every
			// visit. An InvalidTaskException is logged and passed on to the controller as the
			// wizard's fatal error.
			task = TaskFactory.createTask(_taskClazzLoader,taskdef);

			if(taskdef.isReusable())
			{
				// The task is reusable store it here and reuse it within this target.
				_reusableTaskMap.put(taskdef.getName(),task);
			}
		}
		catch(InvalidTaskException itx)
		{
		    getLog().error("An invalid task was encountered",itx);
		    throw new IllegalStateException(itx.getMessage(),itx);
		}

		return task;
	}


	/**	Adds a subtask to this controlling target.
	 *	@param	taskListName the id of the tasklist within this target.
	 */
	void expandTarget(String taskListName)
	{
		TaskEntry entry = _target.getEntry(_idx);
		// The entries are inserted right after the current entry, so they run on the following
		// next() calls.
		_target.addTaskEntries(_idx + 1,entry.getTaskEntryList(taskListName));
	}


	void expandTarget(Target target)
	{
		TaskEntry entry = _target.getEntry(_idx);
		// The entries from the other target are the same objects, so adjusting their level by the
		// current entry's level changes them in that target too.
		_target.addTaskEntries(_idx + 1,target.getTaskEntryList(),entry.getLevel());
	}


	/**	Breaks out of executing the loop and resets the
	 *	current position pointer to the beginning of the
	 *	loop.
	 *	@return the current index of the loop start or -1,
	 *	if the start of the loop was not found.
	 */
	int breakLoop()
	{
		// The loop start is the nearest earlier entry whose id equals the current entry's refId.
		int loopIdx = findPreviousTask(_target.getEntry(_idx).getRefId());
		if(loopIdx > -1)
		{
			// We found the loop start.
			TaskEntry entry = _target.getEntry(loopIdx);

			// Purge the deeper entries following the loop start.
			_target.purgeTaskEntries(loopIdx + 1,entry.getLevel() + 1);

			// Reset the index.
			_idx = loopIdx;
		}
		return loopIdx;
	}


	void continueLoop()
	{
		// breakLoop leaves the index on the loop start, so next() goes past it. Stepping back one
		// makes next() return the loop start again.
		if(breakLoop() != -1)
			_idx --;
	}


	/**	Locates the previous task based on a reference entry id.
	 *	@param	refId the reference id for the task
	 *	@return -1 when we're unable to find the task else the index of the task.
	 */
	int findPreviousTask(String refId)
	{
		int prevIdx = -1;
		TaskEntry entry = null;

		// Iterate back to the start of the target.
		for(int i = _idx; i >= 0; i--)
		{
			entry = _target.getEntry(i);
			if(entry.getId().equals(refId))
			{
				prevIdx = i;
				break;
			}
		}
		return prevIdx;
	}


	void configureTask(ITask task,TaskEntry entry)
	{
		// Each entry attribute is passed to the task's matching
		// set<Attribute>(String) method.
		StringBuffer sb = new StringBuffer("set");
		Class clazz = task.getClass();
		Method meth = null;

		if(getLog().isDebugEnabled())
		    getLog().debug("Configuring task: " + task.getName() + " --> " + clazz.getName());

		task.setId(entry.getId());

		String key = null;
		for(Iterator it = entry.getAttributeMap().keySet().iterator();it.hasNext();)
		{
			// The buffer is cut back to "set" on each pass, so key "name" gives "setName".
			// Character 3 is the key's first letter, so keys must not be empty.
			sb.setLength(3);
			key = (String)it.next();
			sb.append(key);
			sb.setCharAt(3,Character.toUpperCase(sb.charAt(3)));
			try
			{
				// Only public methods that take one String are matched. A missing setter is logged
				// and the other attributes are still applied.
				meth = clazz.getMethod(sb.toString(),new Class[]{String.class});
				// Extended logging needs both debug level and the system property set to "true".
				if(getLog().isDebugEnabled() && Boolean.getBoolean(EXTENDED_LOGGING))
				    getLog().debug("Invoking method: " + meth.toString());
				meth.invoke(task,new Object[]{entry.getAttribute(key)});
			}
			catch(NoSuchMethodException nsmx)
			{
			    getLog().error("Unable to locate method: " + sb.toString(),nsmx);
			}
			catch(Exception x)
			{
				getLog().error("Unable to invoke method!",x);
			}
		}
	}


	void addTaskDefinitions(Map taskDefMap)
	{
		_taskDefMap.putAll(taskDefMap);

		// If any of our tasks need to be stored, remove them from the reusableMap,
		// as they may be changed now.
		Set reuseKeys = _reusableTaskMap.keySet();
		if(reuseKeys != null)
		{
			// removeAll on the key set view also removes the cached tasks. A redefined task is
			// then instantiated again from its new definition.
			reuseKeys.removeAll(taskDefMap.keySet());
		}
	}

	
    private Log logger = LogFactory.getLog(TargetWalker.class);
    
    private Log getLog() {
        return logger;
    }
}
