package com.bea.cie.paf.attach;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.Patch;

/**
 * Applies and removes patches on a product directory through the patch tool
 * (com.bea.plateng.patch.Patch). Failures are reported by the return value, with the reason in
 * getLastError().
 */
public class PatchManager
{
    private static Log s_log = LogFactory.getLog(PatchManager.class);

    private String _lastError;

    PatchManager()
    {
    }

    /**
     * @return true when every patch was installed on the product directory
     */
    public boolean install(String prodDir, String[] patchIds)
    {
        _lastError = null;
        try
        {
            Patch.getInstance().install(prodDir, patchIds);
            return true;
        }
        catch (Exception e)
        {
            _lastError = e.getMessage();
            s_log.debug("Patch install failed", e);
            return false;
        }
    }

    /**
     * @return true when every patch was removed from the product directory
     */
    public boolean uninstall(String prodDir, String[] patchIds)
    {
        _lastError = null;
        try
        {
            Patch.getInstance().remove(prodDir, patchIds);
            return true;
        }
        catch (Exception e)
        {
            _lastError = e.getMessage();
            s_log.debug("Patch removal failed", e);
            return false;
        }
    }

    /**
     * The reason the last install or uninstall failed, or null.
     */
    public String getLastError()
    {
        return _lastError;
    }
}
