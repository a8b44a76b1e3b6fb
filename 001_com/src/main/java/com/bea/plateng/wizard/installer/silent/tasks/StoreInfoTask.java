package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** A ControllerTask used to store the byte code of utils/SysPropInfo.class, read from the weblogic.jar
 * (or the configured jar), in the registry.
 */
public class StoreInfoTask extends AbstractSilentTask implements StoreInfoTaskProperties {
    private Log _log = LogFactory.getLog(StoreInfoTask.class);
    /**
     * Registry key under which the raw bytes of JAR_ENTRY are stored.
     */
    public static String ISV_INFO_KEY = "StoreInfoTask.isv.info.byte.array";
    public static String JAR_ENTRY = "utils/SysPropInfo.class";
    /**
     * Relative to an install dir; on Unix this is "/server/lib/weblogic.jar".
     */
    public static String DEFAULT_CLASSPATH = File.separator+"server"+File.separator+"lib"+File.separator+"weblogic.jar";

    private File _jar = null;
    private String _classpath;

    /** On startup, get the file with core alias or classpath and fail if no path can be determined or the
     * file doesn't exist
     */
    @Override
    public boolean doBefore(IControllerProxy c) {
        super.doBefore(c) ;

        //-- determine the classpath either by the key or the default
        if (_classpath==null) {
            // A path from setClasspath takes precedence. Otherwise the alias is upper-cased into a
            // variable, e.g. "wls" gives "$WLS_INSTALL_DIR$" + DEFAULT_CLASSPATH.
            String coreProduct = (String) _iProxy.retrieveObject(_namespace, "product.weblogic.server.alias");
            if (coreProduct==null){
                _log.fatal("Jar path for weblogic.jar not defined");
                return false;
            }
            _classpath = "$"+coreProduct.toUpperCase()+"_INSTALL_DIR$"+DEFAULT_CLASSPATH;
        }

        //-- get the file and return
        _jar = new File(_iProxy.substitute(_namespace, _classpath));

        // doBefore returns false when the substituted path does not exist.
        return _jar.exists();
    }

    /** executes */
    public int execute() {
        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;
        JarFile jar = null;
        try {
            jar = new JarFile(_jar);
            JarEntry je = jar.getJarEntry(JAR_ENTRY);
            // A jar without the entry stores nothing, and the task still advances.
            if (je!=null) {
                in = new BufferedInputStream(jar.getInputStream(je));
                out = new ByteArrayOutputStream();

                int c;

                // Byte-at-a-time copy; the buffered stream keeps each read cheap.
                while ((c = in.read())!=-1) {
                    out.write(c);
                }
                out.flush();

                byte[] byteArray = out.toByteArray();
                _iProxy.storeObject(_namespace, ISV_INFO_KEY, byteArray);
            }
        }
        catch (Exception e) {
            // Any exception is only logged; execute still sets _okNext and advances.
            _log.error(e, e);
        }
        finally {
            if (in!=null) try { in.close(); } catch (IOException iox) {}
            if (out!=null) try { out.close(); } catch (IOException iox) {}
            if (jar!=null) try { jar.close(); } catch (IOException iox) {}
        }

        _okNext=true;
        return goNext();
    }

    /** sets the location of the weblogic.jar or otherwise, the jar containing the SysPropInfo class */
    public void setClasspath(String path) {
        _classpath = path;
    }
}
