package com.bea.cie.gpr.model.dao.ftr;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature definition file, <code>&lt;features dir&gt;/&lt;feature&gt;_&lt;version&gt;.xml</code>:
 * <pre>
 * &lt;feature-definition id="com.example.core" version="1.0" uninstallable="true" genClassPathJar="false"&gt;
 *   &lt;module file="com.example.core_1.0.jar"/&gt;                 relative to the modules directory
 *   &lt;module file="com.example.tools_1.0" directory="true"/&gt;
 *   &lt;extension id="eclipse" class="com.example.EclipseDiscovery"/&gt;   (optional)
 * &lt;/feature-definition&gt;
 * </pre>
 */
public class FeatureDefinition
{
    private String _id;
    private String _version;
    private boolean _uninstallable = true;
    private boolean _genClassPathJar;
    /** String[]{file, "true"|"false"} per module */
    private List _modules = new ArrayList();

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

    public boolean isUninstallable()
    {
        return _uninstallable;
    }

    public void setUninstallable(boolean b)
    {
        _uninstallable = b;
    }

    /**
     * @return whether a class path jar is made for the feature's modules
     */
    public boolean getGenClassPathJar()
    {
        return _genClassPathJar;
    }

    public void setGenClassPathJar(boolean b)
    {
        _genClassPathJar = b;
    }

    /**
     * @return the live list of String[]{file, "true" for a directory module}
     */
    public List getModuleEntries()
    {
        return _modules;
    }
}
