package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Loads a class from a class path and calls one of its methods in this JVM.
 * <ul>
 * <li>classpath: entries separated by File.pathSeparator (or ';').</li>
 * <li>args: blank separated; the method is called with them as a String[] when it takes one,
 * else with no argument.</li>
 * <li>props: blank separated <code>name=value</code> (or <code>-Dname=value</code>) pairs set
 * as system properties before the call.</li>
 * <li>static: the method is called on the class; otherwise on an instance made with the
 * no-argument constructor.</li>
 * <li>internal: the class path is searched after the classes of this program (the loader of
 * this class is the parent); otherwise the class is loaded apart from them.</li>
 * </ul>
 */
public class ClassLoad
{
	private final static Log s_logger = LogFactory.getLog(ClassLoad.class);

	private String _class = null;
	private String _method = null;
	private String _classpath = null;
	private String _args = null;
	private String _props = null;
	private boolean _static = true;
	private boolean _internal = false;

	public ClassLoad(String clazz, String method, String classpath, String args, String props)
	{
		_class = clazz;
		_method = (method == null || method.length() == 0) ? "main" : method;
		_classpath = classpath;
		_args = args;
		_props = props;
	}

	public void setStatic(boolean ztatic)
	{
		_static = ztatic;
	}

	public void setInternal(boolean internal)
	{
		_internal = internal;
	}

	/**
	 * Loads the class and calls the method. Failures are logged.
	 * @return true when the method ran without throwing
	 */
	public boolean load()
	{
		try
		{
			setProperties();
			ClassLoader parent = _internal ? ClassLoad.class.getClassLoader()
										   : ClassLoader.getSystemClassLoader().getParent();
			ClassLoader loader = new URLClassLoader(getURLs(), parent);
			Class clazz = Class.forName(_class, true, loader);
			String[] args = split(_args);
			Method method = null;
			Object[] params = null;
			try
			{
				method = clazz.getMethod(_method, new Class[] {String[].class});
				params = new Object[] {args};
			}
			catch (NoSuchMethodException nsme)
			{
				method = clazz.getMethod(_method, new Class[0]);
				params = new Object[0];
			}
			Object target = null;
			if (!_static && !Modifier.isStatic(method.getModifiers()))
				target = clazz.newInstance();
			if (s_logger.isDebugEnabled())
				s_logger.debug("Calling " + _class + "." + _method + " from " + _classpath);
			ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(loader);
			try
			{
				method.invoke(target, params);
			}
			finally
			{
				Thread.currentThread().setContextClassLoader(oldLoader);
			}
			return true;
		}
		catch (InvocationTargetException ite)
		{
			s_logger.error("Error in " + _class + "." + _method, ite.getTargetException());
		}
		catch (Exception e)
		{
			s_logger.error("Unable to call " + _class + "." + _method, e);
		}
		return false;
	}

	private URL[] getURLs()
		throws java.net.MalformedURLException
	{
		ArrayList urls = new ArrayList();
		if (_classpath != null)
		{
			StringTokenizer st = new StringTokenizer(_classpath, File.pathSeparator + ";");
			while (st.hasMoreTokens())
				urls.add(new File(st.nextToken().trim()).toURI().toURL());
		}
		return (URL[])urls.toArray(new URL[urls.size()]);
	}

	private void setProperties()
	{
		String[] props = split(_props);
		for (int i = 0; i < props.length; i++)
		{
			String p = props[i].startsWith("-D") ? props[i].substring(2) : props[i];
			int index = p.indexOf('=');
			if (index > 0)
				System.setProperty(p.substring(0, index), p.substring(index + 1));
			else if (p.length() > 0)
				System.setProperty(p, "");
		}
	}

	private static String[] split(String s)
	{
		ArrayList list = new ArrayList();
		if (s != null)
		{
			StringTokenizer st = new StringTokenizer(s);
			while (st.hasMoreTokens())
				list.add(st.nextToken());
		}
		return (String[])list.toArray(new String[list.size()]);
	}
}
