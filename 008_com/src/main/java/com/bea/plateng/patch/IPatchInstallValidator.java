/*
 * Judges a list of patches to install against a target and the installed patches grouped under
 * string keys, returning a boolean.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IPatchInstallValidator {
  boolean validate(IPatchTarget target, List<PatchDetail> beingInstalled,
          Map<String, Collection<PatchDetail>> alreadyInstalled);
}
