package com.bea.cie.gpr.model.dao.reg;

import com.bea.cie.gpr.model.dao.gpr.JvmType;

import java.util.ArrayList;
import java.util.List;

/**
 * A JVM in a home (<code>java-installation</code>) or offered by product definitions. Its java
 * home is the install directory of its InstallInfo.
 */
public class Jvm
{
    private String _id;
    private String _version;
    private String _javaVersion;
    private String _company;
    private String _description;
    private String _platform;
    private String _arch;
    private JvmType _type;
    private Status _status = Status.notInstalled;
    private InstallInfo _installInfo = new InstallInfo();
    private List _dependentProducts = new ArrayList();
    private List _archives = new ArrayList();

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public String getVersion()
    {
        return _version;
    }

    public void setVersion(String version)
    {
        _version = version;
    }

    /**
     * @return the full java version (JavaVersion), or the version
     */
    public String getJavaVersion()
    {
        return (_javaVersion != null) ? _javaVersion : _version;
    }

    public void setJavaVersion(String version)
    {
        _javaVersion = version;
    }

    public String getCompany()
    {
        return _company;
    }

    public void setCompany(String company)
    {
        _company = company;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    public String getPlatform()
    {
        return _platform;
    }

    public void setPlatform(String platform)
    {
        _platform = platform;
    }

    public String getArch()
    {
        return _arch;
    }

    public void setArch(String arch)
    {
        _arch = arch;
    }

    public JvmType getType()
    {
        return _type;
    }

    public void setType(JvmType type)
    {
        _type = type;
    }

    public Status getStatus()
    {
        return _status;
    }

    public void setStatus(Status status)
    {
        _status = status;
    }

    public InstallInfo getInstallInfo()
    {
        return _installInfo;
    }

    /**
     * @return the live list of String[]{alias name, alias version} that use this JVM
     */
    public List getDependentProducts()
    {
        return _dependentProducts;
    }

    /**
     * @return the live Archive list that installs this JVM
     */
    public List getArchives()
    {
        return _archives;
    }

    public String toString()
    {
        return _id;
    }
}
