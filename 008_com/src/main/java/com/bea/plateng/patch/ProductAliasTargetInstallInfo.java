/*
 * Pairs an alias target with one profile name and reports the patches installed for that pair,
 * fetching them anew on each getInstalledPatches call.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.List;

public class ProductAliasTargetInstallInfo implements IPatchInstallInfo
{
  String _profile;
  ProductAliasTarget _pTarget;

  public ProductAliasTargetInstallInfo(ProductAliasTarget pTarget, String profile)
  {
    _pTarget = pTarget;
    _profile = profile;
  }

  public List<PatchDetail> getInstalledPatches()
  {
    return PatchInstallationHelper.getInstalledPatches(_pTarget, _profile);
  }

  public String getProfile()
  {
    return _profile;
  }
}
