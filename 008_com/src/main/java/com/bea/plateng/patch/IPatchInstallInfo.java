/*
 * Exposes the installed patch details and a profile name as a string.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.List;

public interface IPatchInstallInfo {
  List<PatchDetail> getInstalledPatches();

  String getProfile();
}
