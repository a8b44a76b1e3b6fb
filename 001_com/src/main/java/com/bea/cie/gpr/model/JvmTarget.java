package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.reg.Jvm;

import java.io.File;
import java.util.List;

/**
 * A JVM to install into, or already in, a home.
 */
public class JvmTarget implements SelectableJvm
{
    private Jvm _jvm;
    private String _platform;
    private String _arch;
    private File _home;
    private boolean _installed;
    private boolean _selected;

    public JvmTarget(Jvm jvm, String platform, String arch, File home, boolean installed)
    {
        _jvm = jvm;
        _platform = platform;
        _arch = arch;
        _home = home;
        _installed = installed;
    }

    public Jvm getJvm()
    {
        return _jvm;
    }

    public String getId()
    {
        return _jvm.getId();
    }

    public String getName()
    {
        return _jvm.getId();
    }

    public String getDesc()
    {
        return (_jvm.getDescription() != null) ? _jvm.getDescription() : toString();
    }

    public String getPlatform()
    {
        return _platform;
    }

    public String getArch()
    {
        return _arch;
    }

    /**
     * @return the java home: the JVM's install directory, else &lt;home&gt;/&lt;id&gt;
     */
    public String getJavaHome()
    {
        String dir = _jvm.getInstallInfo().getInstallDir();
        if (dir == null || dir.length() == 0)
            return new File(_home, _jvm.getId()).getPath();
        File f = new File(dir);
        return f.isAbsolute() ? dir : new File(_home, dir).getPath();
    }

    public File getProductInstallDir()
    {
        return new File(getJavaHome());
    }

    /**
     * @return the Archive list that installs the JVM
     */
    public List getArchives()
    {
        return _jvm.getArchives();
    }

    /**
     * @return the size of its archives; 0 when installed already
     */
    public long getSize()
    {
        if (isInstalled())
            return 0;
        long size = 0;
        for (int i = 0; i < _jvm.getArchives().size(); i++)
            size += ((Archive)_jvm.getArchives().get(i)).getSize();
        return size;
    }

    /**
     * @return true for a JVM already in the home or one the install has marked installed
     */
    public boolean isInstalled()
    {
        return _installed || (_jvm.getStatus() != null && _jvm.getStatus().isInstalled());
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setSelected(boolean selected)
    {
        _selected = selected;
    }

    /**
     * @return false for a JVM already in the home
     */
    public boolean canDeselect()
    {
        return !isInstalled();
    }

    public String toString()
    {
        String v = _jvm.getJavaVersion();
        String c = _jvm.getCompany();
        return _jvm.getId() + ((c != null) ? " " + c : "") + ((v != null) ? " " + v : "");
    }
}
