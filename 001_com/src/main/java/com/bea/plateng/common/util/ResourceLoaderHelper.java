package com.bea.plateng.common.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Assists in loading resource via DIFFERENT CLASSLOADER
 */
public final class ResourceLoaderHelper
{

    //////////////////////////////////////////////////////////////////////
    //	Defaults to search the classloader of the given class
    //////////////////////////////////////////////////////////////////////

    /**
     * Given a user friendly resource name, get an InputStream to read the
     * resource contained within.
     * <p>
     * <ul>
     * <li>Names that start with a '/' resolve to a resource on the classpath.
     * <li>Names that do not start with a '/' are resolved relative to the package
     * of aClass.
     * <li>If <code>aClass</code> is <code>null</code>, the system class loader is used.
     * </ul>
     *
     * @param aClass The class that is being used to resolve relative resource names
     * @param aName The name of the resource
     *
     * @return The input stream for the resource if sucessful, otherwise null.
     */
    public static InputStream getResourceAsStream(final Class aClass, final String aName)
    {
        // With a null class, a leading '/' is stripped because ClassLoader.getSystemResource
        // expects names without it. Relative names get the package path of aClass prepended.
        final String resolvedName = resolveName( aName, aClass );
        try
        {
            return openStream( getResource(aClass == null, resolvedName,
                new RLHGetResourceCommand(){
                    public URL getResource(){return aClass.getResource(resolvedName);}
                }
            ) );
        }
        catch(IOException aIOException) { return null; }
    }


    /**
     * Given a user friendly resource name, get an InputStream to read the
     * resource contained within.
     * <p>
     * <ul>
     * <li>Names are resolved relative to the root of the classpath.
     * <li>If <code>aClassLoader</code> is <code>null</code>, the system class loader is used.
     * </ul>
     *
     * @param aClassLoader User referenced classloader
     * @param aName The name of the resource
     *
     * @return The input stream for the resource if sucessful, otherwise null.
     */
    public static InputStream getResourceAsStream(final ClassLoader aClassLoader, final String aName )
    {
        try
        {
            return openStream( getResource(aClassLoader == null, aName,
                new RLHGetResourceCommand(){
                    public URL getResource() { return aClassLoader.getResource( aName );}
                }
            ) );
        }
        catch(IOException aIOException) { return null; }
    }

    /**
     * Wrapper method for URL.openStream() that works around a JDK bug with
     * jar entries whose path contains spaces.
     *
     * @param aURL The name of the resource to open. Can be <code>null</code>
     *
     * @return The input stream associated with the URL or <code>null</code> if <code>aURL</code> is null.
     * @exception IOException If an error occurs in calling URL.openStream()
     */
    public static InputStream openStream( URL aURL ) throws IOException
    {
        InputStream result = null;

        if ( null != aURL )
        {
            try
            {
                result = aURL.openStream();
            }
            catch( IOException e )
            {
                // The manual jar open is tried only after the normal open fails. If it yields
                // null, the original IOException is rethrown.
                result = tryToWorkAroundJDKBug( aURL );

                if ( null == result )
                {
                    throw e;
                }
            }
        }
        return result;
    }

    /** Pattern for detecting if desired jar file can be a Unicode path and space character
      * Expected input is file:(?)/<Unicode Path>/filename.jar!/<path within jar>
      */
    private static final Pattern _pattern = Pattern.compile( "file:(.+)!/(.+)" );

    private static URL getResource( boolean getSystemResource, String aResource,
                                    RLHGetResourceCommand RLHCommand )
    {
        if ( getSystemResource )
        {
            return ClassLoader.getSystemResource( aResource );
        }

        return RLHCommand.getResource();
    }

    private static InputStream tryToWorkAroundJDKBug( URL aURL )
    {
        if ( ! "jar".equals( aURL.getProtocol() ) )
        {
            return null;
        }

        try
        {
            // URL.getPath() returns the translated non-Unicode lexical
            // representation of the URL for unknown URL types
            // URLDecoder.decode() converts from application/x-www-form-urlencoded
            // See JDK information for more details
            Matcher m = _pattern.matcher( URLDecoder.decode( aURL.getPath(), "UTF-8" ) );

            // Group 1 is the jar file path and group 2 is the entry inside it. For example,
            // "file:/opt/a b/lib.jar!/res/x y.xml" gives "/opt/a b/lib.jar" and "res/x y.xml". The
            // greedy group 1 runs up to the last "!/".
            if ( ! m.matches() )//make sure is a jar
            {
                return null;
            }

            // Only entries whose path inside the jar contains a space are opened manually. A space
            // only in the jar file path is left to the normal failure.
            if ( m.group( 2 ).indexOf( ' ' ) == -1 )// entry path within the jar has no space in it
            {
                return null;//nothing we can do about it
            }
            // Need to manually handle jars with space in the file path because it appears
            // that file names with spaces cause trouble even after constructing URI
            // through File.toURI().toURL()
            // Note: File.toURI().toURL() encodes space character as %20, which in this case
            //       does not get translated back to space properly.

            JarFile jf = new JarFile( m.group( 1 ) );

            JarEntry je = jf.getJarEntry( m.group( 2 ) );

            if ( null == je )
            {
                // The JarFile is closed here because no stream takes ownership of it.
                jf.close();
                return null;
            }

            // The returned stream owns the JarFile, and closing the stream closes the jar too.
            try
            {
                return new RLHFilterInputStream( jf.getInputStream( je ), jf );
            }
            catch( IOException e )
            {
                jf.close();
                throw e;
            }
        }
        catch( UnsupportedEncodingException e )
        {
            // Failures map to null so that openStream rethrows the original exception.
            return null;
        }
        catch( IOException e )
        {
            return null;
        }
    }

    private static String resolveName(String aName, Class aClass)
    {
        if (aName == null)
        {
            return aName;
        }

        if (!aName.startsWith("/"))
        {
            if (aClass != null)
            {
                // Array classes resolve relative names against their element type's package.
                while (aClass.isArray())
                {
                    aClass = aClass.getComponentType();
                }

                String baseName = aClass.getName();

                int index = baseName.lastIndexOf('.');

                // A class in the default package adds no directory prefix.
                if (index != -1)
                {
                    aName = "/" + baseName.substring(0, index).replace('.', '/') + "/" + aName;
                }
            }
        }
        else if (aClass == null)
        {
            // system resources are looked up without the leading '/'
            aName = aName.substring(1);
        }

        return aName;
    }

    private static final class RLHFilterInputStream extends FilterInputStream
    {
        private RLHFilterInputStream(InputStream is, JarFile aJarFile) { super(is); _jarFile = aJarFile; _closed = false; }

        /**
         * The entry stream is closed before the JarFile it was read from.
         */
        public void close() throws IOException { if (_closed) { return; } super.close(); _jarFile.close(); }

        protected void finalize() throws Throwable {close();super.finalize();}

        private final JarFile _jarFile;

        private boolean _closed;
    }

    private interface RLHGetResourceCommand
    {
        URL getResource();
    }


    public static void main(String[] args) throws IOException, ClassNotFoundException {
        URL[] urls = new URL[1];
        urls[0] = new URL("file:///D:/downloads/test.jar");
        URLClassLoader cl = new URLClassLoader(urls,ClassLoader.getSystemClassLoader());

        String res = "resources/bids/a b.xml";

        debugPrint(getResourceAsStream(cl, res));

        Class clazz = cl.loadClass("Test");
        debugPrint(getResourceAsStream(clazz, res));
    }

    private static void debugPrint(InputStream is) throws IOException
    {
        if(is == null)
        {
            System.out.println("failed!!");
            return;
        }
        int i = 0;
        while((i=is.read()) != -1)
        {
            System.out.print((char)i);
        }
        is.close();
        System.out.println("\n");
    }
}
