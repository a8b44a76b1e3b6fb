/*
 * Passes a patch detail whose severity matches any entry of a severity array; by default the array
 * holds every Severity value, so every detail passes.
 */
package com.bea.plateng.patch.dao.cat;

public class PatchDetailSeverityFilter implements PatchDetailFilter
{
    private Severity[] _severity = Severity.values();
    public PatchDetailSeverityFilter() {}

    public PatchDetailSeverityFilter(Severity[] severity)
    {
        this._severity = severity;
    }

    public boolean filter(PatchDetail pd)
    {
        // An empty array lets nothing pass.
        for(Severity s : this._severity)
        {
            if(pd.getSeverity() == s)
                return true;
        }
        return false;
    }
}
