package com.bea.plateng.wizard;

import com.bea.plateng.common.util.ResourceLoaderHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * TaskClassLoader extends the URLClassLoader in
 * order to provide a mechanism by which class and
 * resource files within other extension jar files
 * are accessible to tasks loaded by the WizardController.
 */
public class TaskClassLoader extends URLClassLoader
{
	private static final Log logger = LogFactory.getLog(TaskClassLoader.class);
	/**
	 * A single loader is shared by every caller. URLs from all calls accumulate on it.
	 */
	private static TaskClassLoader loader = null;

	private TaskClassLoader(URL[] urls)
	{
		super(urls);
	}

	/**
	 * Add a jar file to the classpath
	 */
	public void addAnotherURL(URL url)
	{
		LogFactory.getLog(TaskClassLoader.class).debug("Adding " + url.toString() + " to classpath.");
		addURL(url);
	}

	/**
	 * Return the InputStream of the specified
	 * resouce within the current classpath.
	 */
	public InputStream getResouceAsStream(String aName)
	{
		return ResourceLoaderHelper.getResourceAsStream(this,aName);
	}


	public static TaskClassLoader getInstance(URL[] urls)
	{
		// Check to see if we have a singleton yet.
		if(loader == null)
		{
			try
			{
				// The loader is created on the first call only. Later calls add their URLs to the
				// same instance instead of making a new one.
				URL dummyUrls[] = new URL[1];
				dummyUrls[0] = new URL("file:/yyz.jar");
				loader = new TaskClassLoader(dummyUrls);
			}
			catch(MalformedURLException x)
			{
				logger.debug("Construction url error: " + x);
			}
		}

		// We have a loader.  Do we need to add URLs?
		if((urls != null) && (urls.length > 0))
		{
			for(int i = 0; i < urls.length; i++)
			{
				loader.addAnotherURL(urls[i]);
			}
		}
		return loader;
	}

	public static TaskClassLoader getInstance()
	{
		// Returns the existing loader, or creates one without adding any URLs.
		if(loader != null)
			return loader;
		else
			return getInstance(null);
	}
}
