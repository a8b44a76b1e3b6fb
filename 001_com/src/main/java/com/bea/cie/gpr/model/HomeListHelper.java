package com.bea.cie.gpr.model;

import com.bea.plateng.gpr.model.BEAHome;

import java.io.File;
import java.util.Collection;

/**
 * The list of known homes, <code>&lt;home parent&gt;/bea/beahomelist</code> (';'-separated paths;
 * the home parent is user.home, or the system drive on Windows). The list is kept by the
 * 002 model's BEAHome; this helper hands on to it.
 */
public class HomeListHelper
{
    private static final HomeListHelper s_helper = new HomeListHelper();

    public static HomeListHelper getHelper()
    {
        return s_helper;
    }

    /**
     * @param rebuild true to read the list again
     * @return the listed homes (File) that exist and hold a registry, or null when none
     */
    public Collection getHomeList(boolean rebuild)
    {
        return BEAHome.getHomeList(rebuild);
    }

    /**
     * @return the directory a new home is offered in
     */
    public String getDefaultHome()
    {
        return BEAHome.getDefaultHome();
    }

    /**
     * @return the directory that holds bea/beahomelist
     */
    public String getHomeParent()
    {
        return BEAHome.getHomeParent();
    }

    public void writeHomeList(File home) throws Exception
    {
        writeHomeList(home, false);
    }

    /**
     * Adds a home to the list (once).
     * @param rebuild true to read the list again before adding
     */
    public void writeHomeList(File home, boolean rebuild) throws Exception
    {
        if (rebuild)
            BEAHome.getHomeList(true);
        BEAHome.writeHomeList(home);
    }

    /**
     * Drops a home from the list (the uninstaller, once nothing is left in the home).
     */
    public void removeHomeList(File home) throws Exception
    {
        BEAHome.removeHomeList(home);
    }
}
