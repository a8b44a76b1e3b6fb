package com.bea.cie.gpr.model.dao.gpr;

import java.util.ArrayList;
import java.util.List;

/**
 * What a component requires (<code>req-group</code>): every dependency, every nested
 * <code>and</code> group, and one dependency out of each nested <code>or</code> group.
 * The lists returned are copies.
 */
public class ReqGroup
{
    private List _dependencies = new ArrayList();
    private List _ands = new ArrayList();
    private List _ors = new ArrayList();

    public List getDependencies()
    {
        return new ArrayList(_dependencies);
    }

    public List getAnds()
    {
        return new ArrayList(_ands);
    }

    public List getOrs()
    {
        return new ArrayList(_ors);
    }

    public void addDependency(Dependency dep)
    {
        _dependencies.add(dep);
    }

    public void addAnd(ReqGroup group)
    {
        _ands.add(group);
    }

    public void addOr(ReqGroup group)
    {
        _ors.add(group);
    }

    /**
     * @return the dependencies that all must hold: its own and those of the and groups
     */
    public List getRequired()
    {
        List result = new ArrayList(_dependencies);
        for (int i = 0; i < _ands.size(); i++)
            result.addAll(((ReqGroup)_ands.get(i)).getRequired());
        return result;
    }

    public boolean isEmpty()
    {
        return _dependencies.isEmpty() && _ands.isEmpty() && _ors.isEmpty();
    }
}
