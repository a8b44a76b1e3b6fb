package com.bea.plateng.common.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

/**
 * This class is responsible for validating the condition of a JDBC connection
 * or Driver.
 */
public class JDBCConnectionTester {

    /**
     * Cache of driver instances keyed by makeKey(path, name). It holds at most 20 entries; see
     * saveBufferedDriver.
     */
    static java.util.HashMap buffer = new java.util.HashMap();

    /**
     * Test the JDBC connection.
     * return null if success otherwise a problem description.
     */
    public static String testConnection(File driverPath, String driverName,
        String dbURL, String login, String pass) {

        // check whether the driver was previously stored.
        Driver driver = getBufferedDriver(driverPath, driverName);

        // Need to load the Jdbc driver since wasn't located
        if (driver == null) {

            boolean newClassLoader = true;
            URL[] urls = null;
            java.lang.Class clazz = null;

            // A null driverPath loads the driver through this class's own loader. Any other path
            // gets a fresh URLClassLoader on every cache miss.
            if (driverPath == null) {
                // driver is in the classpath, no new classLoader is needed.
                newClassLoader = false;
            }

            // If a JDBC class path was specified, create the class loader.
            if (newClassLoader) {

                try {
                    URL url = driverPath.toURL();
                    urls = new URL[1];
                    urls[0] = url;
                }
                // This exception should never happen since Files
                // already check their syntax.
                catch (java.net.MalformedURLException e) {
                    return("Can't convert JDBC Driver Path to a URL." +
                        e.getMessage());
                }

                // Just load JDBC driver when needed
                URLClassLoader classLoader = new URLClassLoader(urls,
                    ClassLoader.getSystemClassLoader().getParent());

                // The loader's parent is the platform (extension) loader, which holds java.sql
                // but not the application classpath, so the driver and everything it needs must be
                // inside driverPath. Passing true runs the driver's static initializer.
                try {
                    clazz = Class.forName(driverName, true, classLoader);
                } catch (java.lang.ClassNotFoundException e) {
                    try {
                        classLoader.close();
                    } catch (java.io.IOException ioe) {
                        // ignore, the load failure is what gets reported
                    }
                    return("Can't load JDBC Driver:" + driverName);
                }

            } else {

                // Just lets find the driver class using stf classpath

                try {
                    clazz = Class.forName(driverName);
                } catch (java.lang.ClassNotFoundException e) {
                    return("Can't load JDBC Driver:" + driverName);
                }
            }

            // At this point we already have a chance to locate/instanciate
            // a driver now let's try to save it in a sharedMap
            try {
                // A class that is not a java.sql.Driver ends in the ClassCastException branch
                // below.
                driver = (Driver) clazz.newInstance();

            } catch (IllegalAccessException iae) {
                return("Can't Access JDBC Driver class:" + driverName);

            } catch (InstantiationException ie) {
                return("Can't Instantiate JDBC Driver object:" + driverName);

            } catch (ClassCastException e) {
                return("Can't cast JDBC Driver object:" + driverName);

            }

            // The cached instance keeps its class loader alive, so later calls with the same path
            // and name skip loading.
            saveBufferedDriver(driverPath, driverName, driver);
        }

        // Let's finally use the JDBC driver in order to validate the
        // JDBC connection 
        try {

            // Properties rejects null values, so login and pass must not be null.
            Properties props = new Properties();

            props.put("user", login);
            props.put("password", pass);

            // The driver is called directly, not through DriverManager. Per JDBC, connect returns
            // null when the URL is not one this driver accepts.
            Connection conn = driver.connect(dbURL, props);

            if (conn == null) {
                return("Can't validate JDBC connection");
            }

            // Exercises the open connection; any SQLException here becomes the returned message.
            try {
                conn.getMetaData();
            } finally {
                conn.close();
            }

        } catch (java.sql.SQLException e) {
            return (
                "Can't validate JDBC Connection: " + e.getMessage());
        }

        // null means success; every failure path returns a message string instead.
        return (null);
    }

    private static void saveBufferedDriver(
        File driverPath,
        String driverName,
        Driver driver) {

        // Once 20 drivers are cached, new ones are still used but not stored, so they are reloaded
        // on each call.
        if (buffer.size() < 20) {
            buffer.put(makeKey(driverPath, driverName), driver);
        }
    }

    private static Driver getBufferedDriver(
        File driverPath,
        String driverName) {

        String key = makeKey(driverPath, driverName);

        try {
            // A value that is not a Driver is treated as a cache miss.
            return (Driver) buffer.get(key);
        }
        catch (ClassCastException ce) {
            return null;
        }
    }

    private static String makeKey(File driverPath, String driverName) {

        // Example: path "lib/d.jar" and name "a.B" give "DRIVER:[lib/d.jar]Name:[a.B]". A null
        // path gives "DRIVER:[null]Name:[a.B]", so classpath and path loads are cached apart.
        return (
            "DRIVER:["
                + (driverPath == null ? null : driverPath.getPath())
                + "]"
                + "Name:["
                + driverName
                + "]");
    }


    // This main method is only used to test this metod
    public static void main(String[] args) {
        if(args.length != 5) { 
            System.out.println(
                "Usage: DriverLocation DriverName DriverURL User Pass");
            return;
        }
        // new File never yields null, so this test always loads through a separate URLClassLoader.
        System.out.println(
            testConnection(
                new File(args[0]), 
                args[1], 
                args[2],
                args[3],
                args[4]));
    }
}
