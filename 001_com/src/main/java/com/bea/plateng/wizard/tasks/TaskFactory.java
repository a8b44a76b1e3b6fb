package com.bea.plateng.wizard.tasks;

import java.lang.reflect.Proxy;

/**
 * Creates task instances from task definitions.
 */
public class TaskFactory {

    /**
     * Loads and instantiates the task class of the definition and applies its settings.
     * If the system property <code>task.extended.logging</code> is true, a logging
     * proxy of the task is returned instead.
     */
    public static ITask createTask(ClassLoader loader,
            TaskDefinition taskdef) throws InvalidTaskException
    {
        Class clazz = null;
        ITask task = null;

        // attempt to locate Task class
        try
        {
            // The class is resolved through the given loader. A lookup failure is reported with
            // the task's name and class.
            clazz = loader.loadClass( taskdef.getClassName() );
        }
        catch ( ClassNotFoundException cnfx ) {
            throw new InvalidTaskException(taskdef.getName(), taskdef.getClassName(), "Unable to locate task class!", cnfx);
        }

        // attempt to instantiate instance of it
        try
        {
            // Requires an accessible no-argument constructor. A class that is not an ITask fails
            // this cast with ClassCastException, which is not wrapped.
            task = (ITask)clazz.newInstance();
        }
        catch ( IllegalAccessException iax ) {
            throw new InvalidTaskException(taskdef.getName(), taskdef.getClassName(), "Unable to access task class!", iax);
        }
        catch ( InstantiationException ix ) {
            throw new InvalidTaskException(taskdef.getName(), taskdef.getClassName(), "Unable to instantiate task class!", ix);
        }

        // set name
        task.setName( taskdef.getName() );

        // set the form bean class name
        task.setFormBeanClassName( taskdef.getFormBeanClassName() );

        // set hasUI flag
        task.setHasUI( taskdef.hasUI() );

        // set namespace
        task.setNamespace( taskdef.getNamespace() );

        // set the reuse flag
        task.setReusable( taskdef.isReusable() );

        // decorable case
        if (Boolean.getBoolean(TaskHelper.EXTENDED_LOGGING))
        {
            // The proxy implements every interface of the class and its superclasses, so callers
            // can cast it to any of them. Boolean.getBoolean is true only when the system property
            // equals "true", ignoring case.
            ITask taskProxy = (ITask)Proxy.newProxyInstance(loader,TaskHelper.getAllInterfaces(clazz),new ExtendedLoggingTaskInvocationHandler(task));
            // The task keeps a reference to its proxy as its self reference.
            task.setSelf(taskProxy);
            return taskProxy;
        }


        // return new task instance
        return task;
    }




}
