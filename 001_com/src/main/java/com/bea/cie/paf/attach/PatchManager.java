package com.bea.cie.paf.attach;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.lang.reflect.InvocationTargetException;

/**
 * Applies and removes patches on a product directory through the patch tool
 * (com.bea.plateng.patch.Patch, found by name, as the patch tool ships apart from the installer).
 * Failures are reported by the return value, with the reason in getLastError().
 */
public class PatchManager
{
    private static Log s_log = LogFactory.getLog(PatchManager.class);

    public static final String PATCH_TOOL = "com.bea.plateng.patch.Patch";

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
            call("install", prodDir, patchIds);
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
            call("remove", prodDir, patchIds);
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
     * Calls Patch.getInstance().&lt;method&gt;(prodDir, patchIds), rethrowing what it throws.
     */
    private static void call(String method, String prodDir, String[] patchIds)
        throws Exception
    {
        Class patch = Class.forName(PATCH_TOOL);
        Object tool = patch.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        try
        {
            patch.getMethod(method, new Class[] { String.class, String[].class })
                .invoke(tool, new Object[] { prodDir, patchIds });
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getTargetException();
            throw (t instanceof Exception) ? (Exception)t : e;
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
