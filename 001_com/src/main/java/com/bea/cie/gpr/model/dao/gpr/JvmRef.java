package com.bea.cie.gpr.model.dao.gpr;

import java.util.ArrayList;
import java.util.List;

/**
 * A JVM a product runs on (<code>jvm-ref</code>), with the platforms it is offered for.
 */
public class JvmRef
{
    private String _id;
    private List _includes = new ArrayList();
    private List _archives = new ArrayList();

    public JvmRef(String id)
    {
        _id = id;
    }

    public String getId()
    {
        return _id;
    }

    /**
     * @return the Include list
     */
    public List getIncludes()
    {
        return _includes;
    }

    /**
     * @return the Archive list that installs the JVM
     */
    public List getArchives()
    {
        return _archives;
    }
}
