/*
 * Wraps a data handler as a patch-set record that extends the single-patch fields of PatchDetail
 * with a list of patch sequences. populate copies a plain PatchDetail's fields into this object's
 * handler, one setter at a time. The sequences are stored in the handler as a complex value made
 * of each sequence's own handler, and they are read back as a map through PatchCatalogHelper.
 * isPatchSet answers true, so callers can tell a set from a single patch.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;

import java.util.Map;

public class ComboPatchDetail extends PatchDetail {
  /**
   * Package-private, so instances are created only by code in this package.
   */
  ComboPatchDetail(IDataHandler dataHandler) {
    super(dataHandler);
  }

  /**
   * Copies field by field through the getters, so the source must have external set, since
   * getExternal unboxes a Boolean, and a severity naming a Severity constant, since getSeverity
   * goes through valueOf. Severity is turned back into its name because setSeverity takes a
   * string.
   */
  void populate(PatchDetail pd) {
    this.setId(pd.getId());
    this.setArchiveName(pd.getArchiveName());
    this.setCreateDateTime(pd.getCreateDateTime());
    this.setCreator(pd.getCreator());
    this.setDescription(pd.getDescription());
    this.setRestart(pd.getRestart());
    this.setExternal(pd.getExternal());
    this.setPublisher(pd.getPublisher());
    this.setPublishDateTime(pd.getPublishDateTime());
    this.setChecksum(pd.getChecksum());
    this.setScope(pd.getScope());
    this.setSeverity(pd.getSeverity().name());
    this.setCategory(pd.getCategory());
    this.setBugId(pd.getBugId());
    this.setCr(pd.getCr());
    this.setPrivateCode(pd.getPrivateCode());
    this.setInvalidator(pd.getInvalidator());
    this.setInvalidateDateTime(pd.getInvalidateDateTime());
    this.setPlatform(pd.getPlatform());
    this.setSize(pd.getSize());    
    this.setAruId(pd.getAruId());
    this.setAruStatus(pd.getAruStatus());
  }
  
  public Map<String, PatchSequence> getPatchSequences() {
    return PatchCatalogHelper.getPatchSequences(this);
  }
  
  public PatchSequence[] getPatchSequenceArray() {
   Map<String, PatchSequence> seq = this.getPatchSequences();
   // The array is sized to the map and filled in the order the map iterates its values.
   return seq.values().toArray(new PatchSequence[seq.size()]);
  }
  
  /**
   * Stores each element's data handler rather than the wrapper itself, under the key
   * "patchSequence"; a null element throws before anything is written.
   */
  public void setPatchSequence(PatchSequence[] patchSequence) {
    IDataHandler[] handlers = new IDataHandler[patchSequence.length];
    for (int x = 0; x < patchSequence.length; x++) {
      handlers[x] = patchSequence[x].getDataHandler();
    }
    _dataHandler.setComplexValue(
        ComboPatchDetailEnum.patchSequence.name(), handlers);
  }
  
  @Override
  public boolean isPatchSet() {
    return true;
  }

  /**
   * The constant names serve as handler keys; patchSequence is the one this class writes under.
   */
  public static enum ComboPatchDetailEnum {
    id, createDateTime, creator, archiveName, description, checksum, external, publisher, publishDateTime, restart, scope, cr, component, category, severity, patchSequence, invalidator, invalidateDateTime, bugId
  }
}
