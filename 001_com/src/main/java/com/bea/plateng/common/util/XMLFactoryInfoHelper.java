/*
 * Looks up an XML factory class name in a product properties file named by the prod.props.file
 * system property. It first checks that the caller's JVM vendor and version match the ones
 * recorded in that file. The file is read on the first call to getFactoryClassName and cached in a
 * static field for later calls. The main method runs this lookup for the current JVM and the SAX
 * parser factory key.
 */
package com.bea.plateng.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Helper class that looks up the factory classes for different XML tasks
 * in the product property file, for the JVM vendor/version recorded there.
 *
 */
public class XMLFactoryInfoHelper {
    // cached properties
    private static Properties _props;

    public static String getFactoryClassName(String JVMVendor, String JVMVersion, String factoryType)
            throws IOException, IllegalArgumentException {
        // cache the factory information properties
        if (_props == null) {
            // If reading throws, _props stays null, so the next call reads the file again.
            _props = readXMLFactoryInfo();
        }

        String vendor = _props.getProperty("java.vm.vendor");
        String version = _props.getProperty("java.vm.version");

        if (vendor == null || version == null) {
            throw new IOException("JVM vendor or version for installer not found");
        }

        // Vendor and version are compared ignoring case, and a mismatch throws
        // IllegalArgumentException. If the file lacks either key, IOException is thrown just
        // above.
        if (!vendor.equalsIgnoreCase(JVMVendor)) {
                    throw new IllegalArgumentException("XML factory info is available only for JVM from " + vendor + " that was installed with the kit.");
                }
        if (!version.equalsIgnoreCase(JVMVersion)) {
                    throw new IllegalArgumentException("XML factory info is available only for JVM " + version + " from " + vendor + " that was installed with the kit.");
                }

        String factoryName = _props.getProperty(factoryType);

        if (factoryName == null) {
            throw new IllegalArgumentException("No XML factory info is available for " + factoryType);
        }

        return factoryName;
    }

    private static Properties readXMLFactoryInfo() throws IOException {
        String propFile = System.getProperty("prod.props.file");

        // A missing path, or a directory without .product.properties inside it, throws
        // IllegalStateException rather than the declared IOException.
        if ((propFile == null) || !((new File(propFile)).exists()))
            throw new IllegalStateException("Product property file not found.");
        else if ((new File(propFile)).isDirectory() && !(new File(propFile + File.separator + ".product.properties")).exists())
            throw new IllegalStateException("Product property file not found.");

        // a directory means the .product.properties file inside it
        InputStream is = null;
        if ((new File(propFile)).isDirectory()) {
            is = new FileInputStream(propFile + File.separator + ".product.properties");
        } else {
            is = new FileInputStream(propFile);
        }

        if (is == null) {
            throw new IOException("Unable to load .product.properties from classpath.");
        }

        Properties props = new Properties();

        try {
            props.load(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return props;
    }

    public static void main(String[] args) {
        String vendor = System.getProperty("java.vm.vendor");
        String version = System.getProperty("java.vm.version");
        System.out.println("vendor: " + vendor);
        System.out.println("version: " + version);

        String className = null;

        try {
            // Any exception is printed and className stays null, so the last line then prints
            // 'Factory Class: null'.
            className = getFactoryClassName(vendor, version, "javax.xml.parsers.SAXParserFactory");
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Factory Class: " + className);
    }
}
