package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Static helpers that read jar manifests and find the jar a class was loaded from.
 */
public class ManifestInfo
{
	// Default logger that is used to log messages from this class
	protected static final Log s_logger = LogFactory.getLog(com.bea.plateng.common.util.ManifestInfo.class.getName());


/**
 * Gets the value for the given attribute
 * @param jf JarFile of interest.
 * @param attrib Name of the attribute which we are interested in
 */
public static String getAttributeValue(JarFile jf, String attrib)
	throws java.io.IOException
{
	return (getAttributeValue(jf, attrib, null));
}


/**
 * Gets the value for the given attribute
 * @param jf JarFile of interest.
 * @param attrib Name of the attribute which we are interested in
 */
public static String getAttributeValue(JarFile jf, String attrib, String section)
	throws java.io.IOException
{
	// Attributes.Name rejects names that are not valid manifest header names with
	// IllegalArgumentException.
	return (getAttributeValue(jf, new Attributes.Name(attrib), section));
}



/**
 * Gets the value for the given attribute
 * @param jf JarFile of interest.
 * @param attrib Name of the attribute that is being looked for (usually use one of Attributes.Name.* values
 */
public static String getAttributeValue(JarFile jf, Attributes.Name attrib)
	throws java.io.IOException
{
	return (getAttributeValue(jf, attrib, null));
}


/**
 * Gets the value for the given attribute
 * @param jf JarFile of interest.
 * @param attrib Name of the attribute that is being looked for (usually use one of Attributes.Name.* values
 * @param section Section of manifest to look in or null if the main attributes
 */
public static String getAttributeValue(JarFile jf, Attributes.Name attrib, String section)
	throws java.io.IOException
{
	String result = null;

	// Look up the attribute in the manifest
	Manifest manifest = jf.getManifest();
	// Returns null if there is no manifest, the section is absent, or the attribute is absent.
	// Only the first two cases are logged.
	if (manifest != null)
	{
		Attributes a = null;
		if (section != null)
		{
		   	a = manifest.getAttributes(section);
		}
		else
		{
		   	a = manifest.getMainAttributes();
		}
		if (a != null)
		{
			result = a.getValue(attrib);
		}
		else
		{
			s_logger.warn("Unable to find any attributes in " + jf.getName());
		}
	}
	else
	{
		s_logger.warn("Unable to find a manifest in " + jf.getName());
	}
	return (result);
}


/**
 * Gets the name of the jar file that used to load the class.
 */
public static String getRunningJarName(Class theClass)
{
	String result = null;

	// The URL has the form "jar:file:/C:/lib/x.jar!/a/B.class". Windows drops 10 characters
	// ("jar:file:/") to leave "C:/lib/x.jar". Other systems drop 9 to keep the leading "/".
	// Classes not loaded from a jar give null.
	String classJar = theClass.getResource("/" + theClass.getName().replace('.','/') + ".class").toString();
	if (classJar.startsWith("jar:"))
	{
	   String osName = System.getProperty("os.name");
      if (osName.startsWith("Win"))
		{
			// Handle windows systems where there is a leading "/" in the filename which we need to get rid of
			// Make sure to substitute %20 with spaces (if they exist)
			result = replaceAll(classJar.substring(10, classJar.indexOf("!")), "%20", " ");
		}
		else
		{
			// Only %20 is decoded. Other percent escapes stay as they are.
			result = replaceAll(classJar.substring(9, classJar.indexOf("!")), "%20", " ");
		}
	}

	return (result);
}


/**
 * Gets the JarFile of the jar file that used to load the class.
 */
public static JarFile getRunningJar(Class theClass)
	throws java.io.IOException
{
	JarFile result = null;
	String jarFile = getRunningJarName(theClass);
	if(jarFile != null)
	{
		result = new JarFile(jarFile);
	}
	return (result);
}


/**
 * Replaces all instances of 'find' with 'replace' in string 's'
 * @param s original string
 * @param find String to find in 's'
 * @param replace String to replace with in 's'
 */
public static String replaceAll(String s, String find, String replace)
{
    StringBuffer buf = new StringBuffer(s);
    int idx = 0;
    // idx moves past the inserted text, so a replacement that contains find is not scanned again.
    // replaceAll("a%20b%20", "%20", " ") gives "a b ".
    while( (idx=buf.toString().indexOf(find, idx)) > -1)
    {
        buf.replace(idx, idx+find.length(), replace);
        idx += replace.length();
    }
    return buf.toString();
}
}
