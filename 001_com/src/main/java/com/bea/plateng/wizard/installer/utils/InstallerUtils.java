/*
 * Static helpers for installer panels: local host name lookup, reading one Java-serialized object
 * from a file, and loading and saving install options as a Properties file. Both option methods
 * build the same location, a directory under the home parent resolved through the controller
 * proxy's "public" substitution, so options written by writeInstallOptions are read back by
 * readInstallOptions.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Simple static utility class for installer panels.
 *
 */
public class InstallerUtils {
	private static final Log s_logger = LogFactory.getLog(InstallerUtils.class);

	/**
	 * Returns only the first dot-separated label of the host name, e.g. "alpha.beta.gamma" gives
	 * "alpha"; a name without dots comes back whole.
	 */
	public static String getLocalHostName() throws Throwable {
		StringTokenizer parser = new StringTokenizer(InetAddress.getLocalHost()
				.getHostName(), ".");
		return parser.nextToken();
	}
	
	public static String getLocalHostFullName() throws Throwable {
		return InetAddress.getLocalHost().getHostName();
	}
	
	private static Object deserialize(ObjectInputStream ois) throws Throwable {
      return ois.readObject();
	}
	
	/**
	 * Reads exactly one object and closes both streams; if the ObjectInputStream constructor
	 * fails, ois stays null and only the file stream is closed. All errors propagate to the
	 * caller.
	 */
	public static Object deserialize(String path) throws Throwable {
      FileInputStream fis = new FileInputStream(path);
      ObjectInputStream ois = null;
      try {
        ois = new ObjectInputStream(fis);
        return deserialize(ois);
      } finally {
        if (ois != null) {
          ois.close();
        }
        fis.close();
      }
	}
    
	/**
	 *  Reads install options.
	 */
	public static Properties readInstallOptions(IControllerProxy proxy) {
		Properties props = new Properties();
		// The download cache directory defaults to the JVM temp directory; a value for the same
		// key in the options file replaces it when the file is loaded.
		props.setProperty("common.download.cache.directory",System.getProperty("java.io.tmpdir") );
	
		File f = new File( proxy.substitute( "public",
			HomeListHelper.getHelper().getHomeParent()+File.separator+"bea" ),
			"installoptions.bea"
		);
		// A missing options file is not an error: only the default entry is returned.
		if (!f.exists())
		    return props;
		    
		s_logger.info("Reading: "+f.getAbsolutePath());
		FileInputStream fis=null;
		try
		{
		    fis = new FileInputStream(f);
		    props.load(fis);
		}
		catch (Exception x)
		{
		    // Read failures are logged, not thrown; the caller still gets the default plus
		    // whatever load() had read before failing.
		    s_logger.warn("Unable to read install options!", x);
		}
		finally
		{
		    if(fis!=null)
		    {
		        try { fis.close(); } catch (Exception x) {}
		    }
		}
		
		return props;
	}	
	
	public static void writeInstallOptions(IControllerProxy proxy, Properties props) {
		FileOutputStream fos = null;
		try
		{
            File parent = new File(proxy.substitute("public",
                HomeListHelper.getHelper().getHomeParent()+File.separator+"bea" ));
            File f = new File(parent,  "installoptions.bea" );
            // The directory is created first so the output stream can be opened; any failure is
            // logged and the method returns normally.
            if (!parent.exists())
            {
                parent.mkdirs();
            }
  		    
  		    
            fos = new FileOutputStream(f);
            props.store(fos,  "Oracle Installer Options");
          		    
		}
		catch (Exception x)
		{
			s_logger.error("Unable to write install options!",x);
		}
		finally
		{
			if(fos!=null)
			{
				try {fos.close();} catch(Exception x){}
			}
		}
	}	
}
