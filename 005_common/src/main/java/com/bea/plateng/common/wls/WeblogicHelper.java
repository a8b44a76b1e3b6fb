package com.bea.plateng.common.wls;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class WeblogicHelper
{
    private static final IObjectStore _objstr =
        ObjectStoreManager.getObjectStore();

    /**
     * Returns the BEA home directory.
     */
    public static String getBeaHome()
    {
        // getWeblogicHome may throw IllegalStateException, and that exception is not caught here.
        String wlsHome = getWeblogicHome();
        String beaHome = null;

        //check to see if a platform.properties file exists under $WLSHOME/common/lib
        //if so, we'll use that file to obtain the bea home.  Otherwise we'll use
        //the $WLSHOME/.product.properties file.

        String beaHomePlatProps =wlsHome + File.separatorChar + "common" + File.separatorChar +
                "lib" + File.separatorChar + "platform.properties";
        if (new File(beaHomePlatProps).exists()) {
            beaHome = beaHomePlatProps;
        } else {
            beaHome = wlsHome + File.separatorChar + ".product.properties";
        }

        // Any failure while reading the chosen file, or a missing BEAHOME entry, yields null.
        try
        {
            FileInputStream fis = new FileInputStream(beaHome);
            Properties prop = new Properties();
            prop.load(fis);
            fis.close();
            beaHome = prop.getProperty("BEAHOME");
        }
        catch (Exception e)
        {
            beaHome = null;
        }

        return beaHome;
    }

    /**
     * Returns the WebLogic home directory.
     *
     */
    public static String getWeblogicHome()
    {
        // Lookup order: the wl.home system property, then CONFIGWIZ_HOME from /platform.properties
        // on the class path or from prod.props.file, then the location this class was loaded from.
        String wlsHome = System.getProperty("wl.home");
        if (wlsHome!=null)
            return wlsHome;

        // First look in the resource path.
        Class clazz = WeblogicHelper.class;
        InputStream is = clazz.getResourceAsStream("/platform.properties");

        if (is==null)
        {
            // prod.props.file may name the properties file itself or a directory holding
            // .product.properties. Anything else throws IllegalStateException.
            String propFile = System.getProperty("prod.props.file");
            if ((propFile==null) || !(new File(propFile)).exists())
            {
                throw new IllegalStateException("Product property file not found.");
            }

            if (new File(propFile).isDirectory()) {
                if (!(new File(propFile + File.separator + ".product.properties")).exists()) {
                  throw new IllegalStateException("Product property file not found.");
                }
            }
            try
            {
                if (new File(propFile).isDirectory()) {
                  is = new FileInputStream(propFile + File.separator + ".product.properties");
                } else {
                  is = new FileInputStream(propFile);
                }
            } catch(FileNotFoundException fnfe) {
                throw new IllegalStateException(fnfe.toString());
            }
        }

        if (is!=null)
        {
            Properties prop = new Properties();

            // Load errors are ignored, so an unreadable file falls through to the class-location
            // fallback.
            try { prop.load(is); } catch(Exception e) {}finally{ try { is.close(); } catch(Exception e){} }

            String wlHome = prop.getProperty("CONFIGWIZ_HOME");
            if (wlHome!=null)
                return wlHome;
        }

        // Fall back to the location this class was loaded from.
        String myself = "/" + clazz.getName().replace('.','/') + ".class";
        URL url = clazz.getResource(myself);
        String fname = url.getFile();

        // For example,
        // "file:/opt/wl/common/lib/x.jar!/com/bea/plateng/common/wls/WeblogicHelper.class" becomes
        // "/opt/wl". The stripped directories and the jar name must contain no dots.
        if (fname.indexOf(".jar!/") > -1)
        {
            // strip the jar name and the two directories above it
            fname = fname.split("(/[^/.]*){3}\\.jar!" + myself)[0];
            fname = fname.split("file:")[1];
        }
        else
        {
            // strip the class path and the two directories above it
            fname = fname.split("(/[^/.]*){2}" + myself)[0];
        }

        // In the directory case,
        // "/opt/wl/server/classes/com/bea/plateng/common/wls/WeblogicHelper.class" becomes
        // "/opt/wl". URL escapes such as %20 are left as they are.
        return fname;
    }
}
