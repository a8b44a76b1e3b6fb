/*
 * Holds the settings of one launcher task in the shape of the numbered properties format that
 * Launcher reads. An EXEC_TYPE task uses the command, the wait flag and the passEnv flag. A
 * LOAD_TYPE task uses the class, method, classpath, args and props, plus the static and internal
 * flags. toProperties writes the fields back under "taskN" keys, with N taken from setNumber.
 */
package com.bea.plateng.common.launcher;

import java.util.Properties;

/**
 * A helper class used by the launcher to define a task.
 */
public class LauncherTask {

	/**
	 * Launcher compares getType() against these two values to choose between running a command and
	 * loading a class.
	 */
	public final static int EXEC_TYPE = 0;
    public final static int LOAD_TYPE = 1;

    private String _name = null;
    private int _type = EXEC_TYPE;
    private boolean _silent = false;
    /**
     * Stays -1 until setNumber is called. toProperties uses it as the key suffix, so an unnumbered
     * task is written as "task-1".
     */
    private int _number = -1;

    //EXEC_TYPE
    private String _command;

    //LOAD_TYPE
    private String _args;
    private String _clazz;
    private String _classpath;
    private String _method;
    private String _props;

    private boolean _static = false;
    private boolean _internal = false;
    /**
     * Defaults to true and is passed to RuntimeExec as its wait argument for command tasks.
     */
    private boolean _wait = true;
    private boolean _passEnv = false;

    /**
     * Type stays EXEC_TYPE because a null type string is passed on.
     */
    public LauncherTask(String name) {
        this(name, null);
    }

    public LauncherTask(String name, String type) {
        _name = name;
        setType(type);
    }

    /**
     * Only the exact string "classload" sets LOAD_TYPE. Null or any other value leaves the type as
     * it was, so nothing here switches a task back to EXEC_TYPE.
     */
    public void setType(String type) {
        if("classload".equals(type)) //$NON-NLS-1$
            _type = LOAD_TYPE;
    }

    public int getType() {
        return _type;
    }

    public void setSilent(boolean silent) {
        _silent = silent;
    }

    public boolean isSilent() {
        return _silent;
    }

    public void setCommand(String command) {
        _command = command;
    }

    public String getCommand() {
        return _command;
    }

    public void setArgs(String args) {
        _args = args;
    }

    public String getArgs() {
        return _args;
    }

    public void setClazz(String clazz) {
        _clazz = clazz;
    }

    public String getClazz() {
        return _clazz;
    }

    public void setClasspath(String classpath) {
        _classpath = classpath;
    }

    public String getClasspath() {
        return _classpath;
    }

    public void setMethod(String method) {
        _method = method;
    }

    public String getMethod() {
        return _method;
    }

    public void setProps(String props) {
        _props = props;
    }

    public String getProps() {
        return _props;
    }

    public void setNumber(int number) {
        _number = number;
    }

    public int getNumber() {
        return _number;
    }

    public void setStatic(boolean s) {
        _static = s;
    }

    public boolean isStatic() {
        return _static;
    }


    public void setInternal(boolean i) {
        _internal = i;
    }

    public boolean isInternal() {
        return _internal;
    }

    public void setWait(boolean w) {
        _wait = w;
    }
    
    public boolean isWait() {
        return _wait;
    }
    
    /**
     * The name is what LauncherGUI shows as a task's label text.
     */
    public String toString() {
        return _name;
    }

    public void setPassEnv(boolean w) {
        _passEnv = w;
    }

    public boolean isPassEnv() {
        return _passEnv;
    }

    
    /**
     * Writes a key only when its value differs from the default: type only for LOAD_TYPE, flags
     * only when true, wait only when false, and strings only when non-null. For example, task
     * number 2 named "Install" with silent set gives task2=Install and task2.silent=true. The name
     * key is always written, and Properties rejects a null value, so the name must be set first.
     */
    public Properties toProperties() {
        Properties p = new Properties();
        p.setProperty("task"+String.valueOf(_number), _name); //$NON-NLS-1$

        if(_type == LOAD_TYPE) {
            p.setProperty("task"+String.valueOf(_number)+".type", "classload");//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_silent) {
            p.setProperty("task"+String.valueOf(_number)+".silent", "true");//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_command != null) {
            p.setProperty("task"+String.valueOf(_number)+".command", _command);//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_args != null) {
            p.setProperty("task"+String.valueOf(_number)+".args", _args);//$NON-NLS-1$//$NON-NLS-2$
        }
        
        if(_clazz != null) {
            p.setProperty("task"+String.valueOf(_number)+".class", _clazz);//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_classpath != null) {
            p.setProperty("task"+String.valueOf(_number)+".classpath", _classpath);//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_method != null) {
            p.setProperty("task"+String.valueOf(_number)+".method", _method);//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_props != null) {
            p.setProperty("task"+String.valueOf(_number)+".props", _props);//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_static) {
            p.setProperty("task"+String.valueOf(_number)+".static", "true");//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_internal) {
            p.setProperty("task"+String.valueOf(_number)+".internal", "true");//$NON-NLS-1$//$NON-NLS-2$
        }

        if(!_wait) {
            p.setProperty("task"+String.valueOf(_number)+".wait", "false");//$NON-NLS-1$//$NON-NLS-2$
        }

        if(_passEnv) {
            p.setProperty("task"+String.valueOf(_number)+".passEnv", "true");//$NON-NLS-1$//$NON-NLS-2$
        }

        return p;
    }
}
