/*
 * Holds the single process-wide login state for the patch services. login builds credentials,
 * assigns a role from the authentication type and asks a consumer services instance to
 * authenticate them; it keeps the returned credentials only when the derived result is success.
 * cancel sets a flag that login checks after the remote call, and a cancel leads to logout instead
 * of keeping the session. The query methods derive logged-in status and permissions from the
 * stored credentials and the service-pack download flag.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

/**
 * Singleton implementation.
 */
public class PatchLoginManager
{
    /**
     * Null whenever no user is logged in; isLoggedIn and the permission checks test this.
     */
    private CredentialsBean _credentials = null;
    /**
     * Set by cancel and reset at the start of each login; login reads it after the remote call to
     * decide whether to keep the session.
     */
    private boolean _canceled = false;
    /**
     * True only after a successful login whose credentials are not flagged as an unsupported id;
     * cleared on failure and on logout.
     */
    private boolean _spDownload = false;
    private Log _log = LogFactory.getLog(PatchLoginManager.class);
    
    private static final PatchLoginManager s_instance = new PatchLoginManager();
    
    public final static PatchLoginManager getInstance()
    {
        return s_instance;
    }
    
    private PatchLoginManager()
    {
    } 
    
    public VerifyCredentialsEnum login(String id, String password,
            AuthenticationTypeEnum authType)
    {
        _log.debug("Attempted login wih u=" + id + " as " + authType.toString());
                
        // Prior state is cleared first so a failed or rejected attempt never leaves the earlier
        // credentials in place.
        _credentials = null;
        _canceled = false;

        VerifyCredentialsEnum result = VerifyCredentialsEnum.fail;
        
        _credentials = new CredentialsBean(id, password);
        
        try
        {
            // Producer maps to role 2 and consumer to role 1; any other type returns fail at once
            // without contacting the service.
            switch (authType)
            {
            case producer:
                _credentials.setRole(2);
                break;
            case consumer:
                _credentials.setRole(1);
                break;
            default:
                return result;
            }

            // The services instance is chosen by the role number just set.
            PatchConsumerServices ps = 
                (PatchConsumerServices) PatchServicesFactory.create(_credentials.getRole());

            // The service returns the credentials to keep, replacing the locally built ones.
            _credentials = ps.login(_credentials);
        }
        catch (PatchServicesException psx)
        {
            // Report the failure unless the user canceled the login.
            //
            if (!_canceled)
            {
                _log.error(psx, psx);
            }
            else 
            {
                _log.warn("Login Canceled.");
            }

            _credentials = null;
        }
        
        if (_credentials != null)
        {
            // The outcome comes from the returned credentials, not merely from the call finishing
            // without an exception.
            result = PatchHelper.getLoginResultsEnum(_credentials);
        }
        
        // A cancel wins over any result: the session is logged out even if authentication
        // succeeded, yet the result is still returned unchanged.
        if (_canceled)
        {
            logout();
        }
        else if (result != VerifyCredentialsEnum.success)
        {
            _credentials = null;
            _spDownload = false;
        }
        else
        {
            _spDownload = !_credentials.isUnsupportedId();
        }
        
        return result;
    }
    
    public void logout()
    {
        try
        {
            if (isLoggedIn())
            {
                // Logout always goes through a role 1 consumer services instance, whatever role
                // was used at login.
                PatchConsumerServices ps = (PatchConsumerServices) PatchServicesFactory.create(1);
                ps.logout();
            }
        }
        catch (PatchServicesException psx)
        {
            _log.error("Unable to logout!", psx);
        }
        
        // Local state is cleared even when the remote logout fails.
        _credentials = null;
        _spDownload = false;
    }
    
    public boolean isLoggedIn()
    {
        return _credentials != null;
    }
    
    public String getId()
    {
        if (_credentials != null)
        {
            try
            {
                // Returns the stored user name passed through StringUtil.decode; null when not
                // logged in or when decoding throws.
                return StringUtil.decode(_credentials.getUsername());
            }
            catch (Exception e)
            {
                // An undecodable user name is treated as no id.
            }
        }
        
        return null;
    }
    
    public CredentialsBean getCredentials()
    {
        return _credentials;
    }

    public boolean isAuthorizedForSpDownload()
    {
        return isLoggedIn() && _spDownload;
    }
    
    public boolean isAuthorizedToMakePatchesPublic()
    {
        // isLoggedIn is tested first so _credentials is non-null when dereferenced.
        return isLoggedIn() && _credentials.isPublicAllowed();
    }
    
    public void cancel()
    {
        _canceled = true;
    }
    
    public boolean wasCanceled()
    {
        return _canceled;
    }
}
