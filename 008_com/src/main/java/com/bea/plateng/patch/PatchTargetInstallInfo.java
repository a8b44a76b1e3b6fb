/*
 * Binds a patch target to a profile name. Each call to getInstalledPatches asks
 * PatchInstallationHelper afresh for that pair's installed patches, including patches of dependent
 * products.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.List;

public class PatchTargetInstallInfo
    implements IPatchInstallInfo
{
    String _profile;
    IPatchTarget _pTarget;
    public PatchTargetInstallInfo(IPatchTarget pTarget,
                                   String profile)
    {
        _pTarget = pTarget;
        _profile = profile;
    }

    public List<PatchDetail> getInstalledPatches()
    {
        return PatchInstallationHelper.getInstalledPatchesWithDepProdPatches(_pTarget,_profile);
    }

    public String getProfile()
    {
        return _profile;
    }
}
