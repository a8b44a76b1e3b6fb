/*
 * Reports disk space for the download archive cache directory as a Directory, both the space
 * needed and the space already taken. getInstance keeps one shared instance, and the directory,
 * the download switch and the key naming the download list are read from the proxy when it is
 * first created. getRequiredSpaceMB sums the expected sizes of the listed DownloadFile objects.
 * getAllocatedSpaceMB sums their local byte counts and books them as temporary or permanent
 * according to the common.download.remove setting.
 */
package com.bea.plateng.wizard.installer.diskspace;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.diskspace.Directory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

public class DownloadArchiveDir extends Directory implements DirectoryConstants {
    private static DownloadArchiveDir _cache = null;
    
    private IControllerProxy _proxy;
    private String _namespace;
    private File _dir;
    private boolean _required;  // is space needed for download archives
    private static final int REQUIRED = 1;
    private static final int PERM_ALLOCATED = 2;
    private static final int TEMP_ALLOCATED = 3;
    
    private static Properties _props = new Properties();
    private static final String DIR_KEY_VALUE = "diskspace.archive.dir";
    private static final String SPACE_KEY_VALUE = "diskspace.required.space.for.archive";
    private static final String DESCRIPTION_VALUE = "download archive";
    private String _key;
    
    static {
        _props.put(DirectoryConstants.DIR_KEY, DIR_KEY_VALUE);
        _props.put(DirectoryConstants.SPACE_KEY, SPACE_KEY_VALUE);
        _props.put("diskspace.dir.description", DESCRIPTION_VALUE);
    }
    
    public static DownloadArchiveDir getInstance(IControllerProxy proxy,
        String namespace, String download_key)
    {
        // Cache and return a single instance of this class
        DownloadArchiveDir rst = _cache;
        // Later calls return the first instance and ignore their arguments, so a different proxy,
        // namespace or key has no effect.
        if ( rst == null )
        {
          _cache = rst = new DownloadArchiveDir(proxy, namespace, download_key);
        }
        return rst;
    }
    
    private DownloadArchiveDir(IControllerProxy proxy, String namespace,
        String download_key)
    {
        _proxy = proxy;
        _namespace = namespace;
        // A missing common.download.cache.directory value makes new File throw
        // NullPointerException.
        _dir = new File((String)proxy.retrieveObject(namespace, 
           "common.download.cache.directory"));
        String download = (String) proxy.retrieveObject
            (namespace, "installer.download");
        // Download space counts only when installer.download is exactly "true", case sensitive.
        if (download!=null && download.equals("true"))           
            _required = true;       
        else       
            _required = false;          
        // The key is not resolved here; getDiskSpaceMB runs it through substitute on every query.
        _key = download_key;
    }

    public boolean isRequired() {
        return _required;
    }
    
    public File getPath() {
        return _dir;
    }
        
    public long getRequiredSpaceMB() {        
        return getDiskSpaceMB(REQUIRED);        
    }
    
    public long getAllocatedSpaceMB(boolean temp) {
        return getDiskSpaceMB(temp ? TEMP_ALLOCATED : PERM_ALLOCATED);       
    }
    
    private long getDiskSpaceMB (int cond){
        if (!isRequired()) return 0;
        ArrayList list = (ArrayList) _proxy.retrieveObject(_namespace, 
            _proxy.substitute(_namespace, _key));
        if (list == null) return 0;
        // Files that will be removed count as temporary space and all others as permanent, so each
        // allocated query returns 0 for the other case. Example: remove "true" with temp false
        // gives 0.
        boolean willBeRemoved = willDownloadedFilesBeRemoved();
        if (willBeRemoved && cond == PERM_ALLOCATED) return 0;
        if(!willBeRemoved && cond == TEMP_ALLOCATED) return 0;
        DownloadFile dlf = null;
        long result = 0;
        for (int i = 0; i < list.size(); i++){
            dlf = (DownloadFile) list.get(i);
            // Required space uses each file's expected size; allocated space uses the bytes
            // already on local disk.
            if (cond == REQUIRED) 
                result += dlf.getExpectedFileSize();
            else
                result += dlf.getLocalByteCount();
        }
        return adjustDiskSpaceMB(convertToMB(result));
    }
    
    private boolean willDownloadedFilesBeRemoved(){
        // Boolean.valueOf is true only for "true", ignoring case; a missing value gives false.
        return Boolean.valueOf((String) _proxy.retrieveObject(_namespace, 
            "common.download.remove"));           
    }

    public String getProperty(String key) {
        return _props.getProperty(key);
    }
}
