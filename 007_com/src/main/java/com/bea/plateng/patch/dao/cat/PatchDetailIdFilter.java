/*
 * Passes a patch detail only when its id is contained in the id set given to the constructor.
 */
package com.bea.plateng.patch.dao.cat;

import java.util.Set;

public class PatchDetailIdFilter implements PatchDetailFilter
{
    private Set<String> _ids = null;
    public PatchDetailIdFilter() {}

    public PatchDetailIdFilter(Set<String> ids)
    {
        this._ids = ids;
    }
    
    public boolean filter(PatchDetail pd)
    {
        // Matching uses the set's own contains, so its equality rules decide.
        return this._ids.contains(pd.getId());
    }

    public Set<String> getIds()
    {
        return _ids;
    }
}
