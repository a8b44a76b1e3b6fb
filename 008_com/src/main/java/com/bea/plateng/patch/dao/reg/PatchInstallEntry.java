/*
 * Wraps one data handler node as a patch install entry, reading and writing its id, timestamp and
 * profile list as simple values keyed by the enum constant names. The profile helpers read the
 * current array, build a new one and write it back through setProfiles, so each change replaces
 * the whole stored array.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.ArrayList;
import java.util.Calendar;

public class PatchInstallEntry implements IDataHandlerWrapper {
  private IDataHandler _dataHandler = null;

  PatchInstallEntry(IDataHandler dataHandler) {
    _dataHandler = dataHandler;
  }

  public IDataHandler getDataHandler() {
    return _dataHandler;
  }

  public String getId() {
    return (String) _dataHandler.getSimpleValue(PatchInstallEntryEnum.id
        .name());
  }

  public void setId(String id) {
    _dataHandler.setSimpleValue(PatchInstallEntryEnum.id.name(), id);
  }

  public Calendar getTimestamp() {
    return (Calendar) _dataHandler
        .getSimpleValue(PatchInstallEntryEnum.timestamp.name());
  }

  public void setTimestamp(Calendar timestamp) {
    _dataHandler.setSimpleValue(PatchInstallEntryEnum.timestamp.name(),
        timestamp);
  }

  public String[] getProfiles() {
    return (String[]) _dataHandler
        .getSimpleValue(PatchInstallEntryEnum.profile.name());
  }

  public void setProfiles(String[] profile) {
    _dataHandler.setSimpleValue(PatchInstallEntryEnum.profile.name(), profile);
  }

  public void addProfile(String profile) {
    String[] old = getProfiles();
    String[] profiles = null;
    // With no stored array the result has one element; otherwise, for example, [a, b] plus c gives
    // a length-3 copy [a, b, c]. Duplicates are not checked here.
    if (old == null)
      profiles = new String[] { profile };
    else {
      profiles = new String[old.length + 1];
      System.arraycopy(old, 0, profiles, 0, old.length);
      profiles[old.length] = profile;
    }
    setProfiles(profiles);
  }

  public void removeProfile(String profile) {
    String[] old = getProfiles();
    // A null name or no stored array leaves the entry untouched.
    if (profile == null || old == null)
      return;
    ArrayList<String> profiles = new ArrayList<String>();
    for (String p : old) {
      // Every element equal to the name is dropped, so [a, b, a] minus a gives [b]; calling equals
      // on the argument keeps null elements instead of throwing.
      if (!profile.equals(p)) {
        profiles.add(p);
      }
    }
    setProfiles(profiles.toArray(new String[profiles.size()]));
  }

  enum PatchInstallEntryEnum {
    id, timestamp, profile
  }
}
