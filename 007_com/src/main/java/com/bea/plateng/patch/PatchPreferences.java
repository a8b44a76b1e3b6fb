/*
 * Persists the patch tool's user settings (auto-login, download directory, HTTP proxy, target
 * installation, display flags and default manifest attributes) in a java.util.prefs node, through
 * a lazily created singleton. Each preference key is read from a resource bundle at class load,
 * and the node name comes from the patch system directory so each installation keeps separate
 * settings. Getters supply a default when a key is absent; setters reject null or out-of-range
 * values and write straight to the node, and flush pushes pending changes to the backing store.
 * The auto-login user and password pass through StringUtil encode and decode on the way in and
 * out.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PatchPreferences
{
    private static Log _log = LogFactory.getLog(PatchPreferences.class);
    
    /**
     * Keys come from the resource bundle, so changing a bundle entry moves where a setting is
     * stored and leaves any value under the old key unread.
     */
    private static final String AUTO_LOGIN = 
        ResourceBundleManager.getString("PatchPreference.auto.login");
    private static final String AUTO_LOGIN_ID = 
        ResourceBundleManager.getString("PatchPreference.auto.login.username");
    private static final String AUTO_LOGIN_PASSWORD = 
        ResourceBundleManager.getString("PatchPreference.auto.login.password");
    private static final String DOWNLOAD_DIRECTORY = 
        ResourceBundleManager.getString("PatchPreference.download.directory");
    private static final String HTTP_PROXY = 
        ResourceBundleManager.getString("PatchPreference.http.proxy");
    private static final String HTTP_PROXY_HOST = 
        ResourceBundleManager.getString("PatchPreference.http.proxy.host");
    private static final String HTTP_PROXY_PORT = 
        ResourceBundleManager.getString("PatchPreference.http.proxy.port");
    private static final String HTTP_PROXY_AUTHENTICATION = 
        ResourceBundleManager.getString("PatchPreference.http.proxy.authentication");
    private static final String HTTP_PROXY_AUTHENTICATION_USERNAME = 
        ResourceBundleManager.getString("PatchPreference.http.proxy.authentication.username");
    private static final String HTTP_PROXY_AUTHENTICATION_PASSWORD = 
        ResourceBundleManager.getString("PatchPreference.http.proxy.authentication.password");
    private static final String TARGET_INSTALLATION = 
        ResourceBundleManager.getString("PatchPreference.target.installation");
    private static final String DISPLAY_ALL_PATCHES = 
        ResourceBundleManager.getString("PatchPreference.display.all.patches");
    private static final String DISPLAY_SUPPORT_DIALOG = 
        ResourceBundleManager.getString("PatchPreference.display.support.dialog");
    
    /**
     * Unlike the other keys, this one is checked for null before use, so the manifest attribute
     * methods do nothing when it is null.
     */
    private static final String DEFAULT_MANIFEST_ATTRIBUTES =
        ResourceBundleManager.getString("PatchPreference.default.manifest.attributes");

    /**
     * Created on the first getInstance call.
     */
    private static PatchPreferences s_instance = null;

    private Preferences _prefs = null;
    
    // Singleton; the preferences node is keyed by the patch system directory.
    private PatchPreferences()
    {
        // Backslashes become slashes and slashes become '?', so a directory such as C:\bea\patch
        // yields the single node name C:?bea?patch rather than a chain of nested nodes;
        // PatchSystem._patchSystemDir must be set before the first getInstance call.
        _prefs = Preferences.userNodeForPackage(this.getClass()).node(
            PatchSystem._patchSystemDir.getAbsolutePath().
                replace('\\', '/').replace("/", "?"));            
    }
    
    public static PatchPreferences getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new PatchPreferences();
        }
        return s_instance;
    }
    
    public boolean isAutoLogin()
    {
        return _prefs.getBoolean(AUTO_LOGIN, false);
    }
    
    public void setAutoLogin(boolean autoLogin)
    {
        _prefs.putBoolean(AUTO_LOGIN, autoLogin);
    }
    
    public String getAutoLoginUser()
    {
        try
        {
            // The stored value is encoded; if decoding throws, the error is logged at debug level
            // and an empty string is returned instead.
            return StringUtil.decode(_prefs.get(AUTO_LOGIN_ID, ""));
        }
        catch (Exception e)
        {
            _log.debug("Error decoding auto login user.", e);
        }
        
        return "";
    }
    
    public void setAutoLoginUser(String id)
    {
        // A null id is rejected rather than stored, while an encoding failure is only logged and
        // leaves the previous value in place.
        if (id == null)
        {
            throw new IllegalArgumentException("Support Id must be non-null!");
        }
        
        try
        {
            String i = StringUtil.encode(id);
            // A null result from encode is stored as an empty string, because Preferences.put
            // rejects a null value.
            _prefs.put(AUTO_LOGIN_ID, i == null ? "" : i);
        }
        catch (Exception e)
        {
            _log.debug("Error encoding auto login user.", e);
        }
    }
    
    public String getAutoLoginPassword()
    {
        try
        {
            return StringUtil.decode(_prefs.get(AUTO_LOGIN_PASSWORD, ""));
        }
        catch (Exception e)
        {
            _log.debug("Error decoding auto login password.", e);
        }
        
        return "";
    }
    
    public void setAutoLoginPassword(String password)
    {
        if (password == null)
        {
            throw new IllegalArgumentException("Support password must be non-null!");
        }

        // Same rules as the user name: null input throws, a null encoding is stored as empty, and
        // an encoding failure keeps the old value.
        try
        {
            String p = StringUtil.encode(password);
            _prefs.put(AUTO_LOGIN_PASSWORD, p == null ? "" : p);
        }
        catch (Exception e)
        {
            _log.debug("Error encoding auto login user.", e);
        }
    }    
    
    public void setTargetInstallation(String targetInstall)
    {
        if (targetInstall == null)
        {
            throw new IllegalArgumentException("Target Installation must be non-null!");
        }
        _prefs.put(TARGET_INSTALLATION, targetInstall);
    }
    
    public String getTargetInstallation()
    {
        return _prefs.get(TARGET_INSTALLATION, "");
    }
    
    public String getDownloadDirectory()
    {
        // When unset, the default is cache_dir under the patch system directory, so a system
        // directory of /opt/patch gives /opt/patch/cache_dir.
        return _prefs.get(
                DOWNLOAD_DIRECTORY, 
                new File(PatchSystem._patchSystemDir, "cache_dir").getAbsolutePath());
    }
    
    public void setDownloadDirectory(String path)
    {
        if (path == null)
        {
            throw new IllegalArgumentException("Download directory must be non-null!");
        }

        _prefs.put(DOWNLOAD_DIRECTORY, path);
    }
    
    public boolean isHTTPProxy()
    {
        return _prefs.getBoolean(HTTP_PROXY, false);
    }
    
    public void setHTTPProxy(boolean enabled)
    {
        _prefs.putBoolean(HTTP_PROXY, enabled);
    }
    
    public String getHTTPProxyHost()
    {
        return _prefs.get(HTTP_PROXY_HOST, "");
    }
    
    public void setHTTPProxyHost(String host)
    {
        if (host == null)
        {
            throw new IllegalArgumentException("HTTP proxy host must be non-null!");
        }

        _prefs.put(HTTP_PROXY_HOST, host);
    }
    
    public int getHTTPProxyPort()
    {
        // Preferences.getInt also falls back to 80 when the stored value is not a valid integer.
        return _prefs.getInt(HTTP_PROXY_PORT, 80);
    }
    
    public void setHTTPProxyPort(int port)
    {
        // Only port numbers 1 to 65535 are stored; 0 or 70000 throws before anything is written.
        if (port < 1 || port > 65535)
        {
            throw new IllegalArgumentException("HTTP proxy port must be between 1 and 65535!");
        }
        
        _prefs.putInt(HTTP_PROXY_PORT, port);
    }
    
    public boolean isHTTPProxyAuthentication()
    {
        return _prefs.getBoolean(HTTP_PROXY_AUTHENTICATION, false);
    }
    
    public void setHTTPProxyAuthentication(boolean auth)
    {
        _prefs.putBoolean(HTTP_PROXY_AUTHENTICATION, auth);
    }
    
    public String getHTTPProxyUsername()
    {
        return _prefs.get(HTTP_PROXY_AUTHENTICATION_USERNAME, "");
    }
    
    public void setHTTPProxyUsername(String username)
    {
        if (username == null)
        {
            throw new IllegalArgumentException("HTTP proxy username must be non-null!");
        }
        
        _prefs.put(HTTP_PROXY_AUTHENTICATION_USERNAME, username);
    }

    public String getHTTPProxyPassword()
    {
        return _prefs.get(HTTP_PROXY_AUTHENTICATION_PASSWORD, "");
    }
    
    public void setHTTPProxyPassword(String password)
    {
        if (password == null)
        {
            throw new IllegalArgumentException("HTTP proxy password must be non-null!");
        }

        // Proxy credentials are stored as given, without the StringUtil encoding applied to the
        // auto-login values.
        _prefs.put(HTTP_PROXY_AUTHENTICATION_PASSWORD, password);
    }
    
    /**
     * Both display flags default to true when no value is stored.
     */
    public boolean getDisplayAllPatches()
    {
        return _prefs.getBoolean(DISPLAY_ALL_PATCHES, true);
    }
    
    public void setDisplayAllPatches(boolean display)
    {
        _prefs.putBoolean(DISPLAY_ALL_PATCHES, display);
    }
    
    public boolean getShowSupportNoticeDialog()
    {
        return _prefs.getBoolean(DISPLAY_SUPPORT_DIALOG, true);
    }
    
    public void setShowSupportNoticeDialog(boolean show)
    {
        _prefs.putBoolean(DISPLAY_SUPPORT_DIALOG, show);
    }


    /**
     * Returns the stored default manifest attributes, or null when none
     * are stored or the preference key is not defined.
     *
     * @return The default manifest attributes
     */
    public String getDefaultManifestAttributes() 
    {
        return null ==  DEFAULT_MANIFEST_ATTRIBUTES ? null :
            _prefs.get(DEFAULT_MANIFEST_ATTRIBUTES, null);
    }

    /**
     * Stores default manifest key-value pairs to the user's preferences,
     * or removes them when the given value is null.
     *
     * @param attrs Key-value pairs to be added as manifest attributes.
     */
    public void setDefaultManifestAttributes( String attrs )
    {
        if ( null != DEFAULT_MANIFEST_ATTRIBUTES )
        {
            if ( null == attrs )
            {
                // The key is removed rather than put with null, since Preferences.put rejects
                // null; a later getDefaultManifestAttributes then returns null.
                _prefs.remove( DEFAULT_MANIFEST_ATTRIBUTES );
            }
            else
            {
                _prefs.put(DEFAULT_MANIFEST_ATTRIBUTES,attrs);
            }
        }
    }

    public void flush()
    {
        try
        {
            // The puts above may reach the backing store only later; flush forces them out, and a
            // failure is logged rather than thrown.
            _prefs.flush();
        }
        catch (BackingStoreException e)
        {
            _log.error("Unable to flush preferences", e);
        }
    }
}
