package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.reg.InstallInfo;
import com.bea.cie.gpr.model.dao.reg.Installable;

import java.io.File;
import java.util.List;

/**
 * Base of HomeTarget and ProductTarget: an installable thing of a home and where it goes.
 */
public abstract class Target
{
    protected RegistryHandler _handler;

    protected Target(RegistryHandler handler)
    {
        _handler = handler;
    }

    public RegistryHandler getRegistryHandler()
    {
        return _handler;
    }

    /**
     * @return the product alias or product this target stands for
     */
    public abstract Installable getTarget();

    /**
     * @return the product targets this target holds
     */
    public abstract List getProductTargets();

    /**
     * @return the directory of the target, absolute; null when none is known
     */
    public abstract File getProductInstallDir();

    /**
     * @return the directory an install info names, relative ones taken from the home
     */
    protected File resolve(InstallInfo info)
    {
        if (info == null || info.getInstallDir() == null || info.getInstallDir().length() == 0)
            return null;
        File f = new File(info.getInstallDir());
        return f.isAbsolute() ? f : new File(_handler.getHome(), info.getInstallDir());
    }
}
