/*
 * Holds install details for an alias, product or JVM. Every field starts null and is set only
 * through its setter, which does no checks.
 */
package com.bea.cie.gpr.model.dao.reg;

import java.util.Calendar;

/**
 * Where and when an alias, product or JVM was installed.
 */
public class InstallInfo
{
    private String _installDir;
    private String _programGroup;
    private String _startMenu;
    private String _previousRelease;
    private Calendar _installDate;

    public String getInstallDir()
    {
        return _installDir;
    }

    public void setInstallDir(String dir)
    {
        // The directory may be relative; Target.resolve takes a relative one from the home and
        // treats null or empty as no directory.
        _installDir = dir;
    }

    public String getProgramGroup()
    {
        return _programGroup;
    }

    public void setProgramGroup(String programGroup)
    {
        _programGroup = programGroup;
    }

    public String getStartMenu()
    {
        return _startMenu;
    }

    public void setStartMenu(String startMenu)
    {
        _startMenu = startMenu;
    }

    /**
     * @return the version this one was installed over, or null
     */
    public String getPreviousRelease()
    {
        return _previousRelease;
    }

    public void setPreviousRelease(String release)
    {
        _previousRelease = release;
    }

    public Calendar getInstallDate()
    {
        return _installDate;
    }

    public void setInstallDate(Calendar date)
    {
        // The Calendar is kept by reference, so later changes to it by the caller show up here.
        _installDate = date;
    }
}
