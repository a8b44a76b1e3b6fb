/*
 * Reports disk space for the temporary directory as a Directory and keeps one shared instance. On
 * the generic platform the directory is the self-extraction temp directory stored in the proxy; on
 * any other platform it is the process's working directory. The space needed is the measured size
 * of that directory, and it counts as allocated only when temporary space is asked for.
 */
package com.bea.plateng.wizard.installer.diskspace;

import com.bea.plateng.common.util.diskspace.Directory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.util.Properties;

public class TempDir extends Directory implements DirectoryConstants {

	private static TempDir _cache = null;
    
    private IControllerProxy _proxy;
    private String _namespace;
    private File _dir;
    private long _required = -1;
    private boolean _isRequired;
    
    private static Properties _props = new Properties();
    
    private static final String DIR_KEY_VALUE = "diskspace.temp.dir";
    
    private static final String SPACE_KEY_VALUE = "diskspace.required.space.for.temp.dir";
    
    private static final String DESCRIPTION_VALUE = "temp dir";
    
    static {
        _props.put(DIR_KEY, DIR_KEY_VALUE);
        _props.put(SPACE_KEY, SPACE_KEY_VALUE);
        _props.put("diskspace.dir.description", DESCRIPTION_VALUE);
    }

    public static TempDir getInstance(IControllerProxy proxy,
        String namespace)
    {
        // Cache and return a single instance of this class
        TempDir rst = _cache;
        // The first proxy and namespace win; later arguments are ignored.
        if (rst == null) {
            rst = new TempDir(proxy, namespace);
            _cache = rst;
        }
        return rst;
    }

    private TempDir(IControllerProxy proxy, String namespace)
    {
        _proxy = proxy;
        _namespace = namespace;
        String platform = (String)
            proxy.retrieveObject(namespace, "installer.platform");
        // Only the exact value "generic" selects the stored self-extraction directory; a missing
        // stored path makes new File throw NullPointerException.
        if ((platform != null) && (platform.equals("generic"))) {
            _dir = new File((String) 
                proxy.retrieveObject(namespace, "SelfExtractionTask.temp.directory"));
        }
        else {
            _dir = new File(System.getProperty("user.dir"));
        }
        _isRequired = true;
    }
    
    public boolean isRequired()
    {
        return _isRequired;
    }
    
    public File getPath()
    {
        return _dir;
    }
    
    // The computed size is cached after the first call.
    public long getRequiredSpaceMB()
    {
        // -1 marks the value as not yet computed.
        if (_required != -1)
            return _required;
        // _required holds bytes first, then megabytes, then the adjusted figure; changes to the
        // directory's contents after the first call are not seen.
        _required = countDiskSpaceByte(_dir);
        _required = convertToMB(_required);
        _required = adjustDiskSpaceMB(_required);
        return _required;
    }
    
    public long getAllocatedSpaceMB(boolean temp)
    {
        // The same figure is reported as temporary allocation, and none as permanent.
        if (temp)
            return getRequiredSpaceMB();
        else
            return 0;
    }
    
    public String getProperty(String key) {
        return _props.getProperty(key);
    }

}
