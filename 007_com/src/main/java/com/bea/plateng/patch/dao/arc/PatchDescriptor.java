/*
 * Wraps one IDataHandler as a patch descriptor. The id and timestamp are simple values read and
 * written directly under enum-name keys. Each list getter delegates to PatchArchiveHelper, which
 * reads this same handler. Each list setter takes an array, collects every element's handler and
 * replaces that whole complex value at once, so there is no add or remove for a single item. The
 * has checks and the array getters are built on the list getters.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PatchDescriptor implements IDataHandlerWrapper
{

  private IDataHandler _dataHandler = null;

  /**
   * name() of each constant is the key used in the handler, so renaming a constant changes which
   * value is read or written.
   */
  enum PatchDescriptorEnum
  {
    id,
    timestamp,
    classpathDesc,
    moduleDesc,
    nativeFileDesc,
    replacementFileDesc,
    patchSequence,
    sharedArchiveDesc
  }

  /**
   * Package-private. Stores the given handler as is, so every accessor reads and writes that
   * handler.
   */
  PatchDescriptor(IDataHandler dh)
  {
    _dataHandler = dh;
  }

  public IDataHandler getDataHandler()
  {
    return _dataHandler;
  }

  public String getId()
  {
    return (String) _dataHandler.getSimpleValue(PatchDescriptorEnum.id.name());
  }

  public void setId(String id)
  {
    _dataHandler.setSimpleValue(PatchDescriptorEnum.id.name(), id);
  }

  /**
   * The stored timestamp value is cast to Calendar. A value of any other type fails with
   * ClassCastException.
   */
  public Calendar getTimeStamp()
  {
    return (Calendar) _dataHandler.getSimpleValue(PatchDescriptorEnum.timestamp.name());
  }

  public void setTimeStamp(Calendar timestamp)
  {
    _dataHandler.setSimpleValue(PatchDescriptorEnum.timestamp.name(), timestamp);
  }



  
  public List<FileDescription> getReplacementFileDescriptions()
  {
    return PatchArchiveHelper.getReplacementFileDescriptions(this);
  }
  
  public FileDescription [] getReplacementFileDescriptionsArray()
  {
    List<FileDescription> list = getReplacementFileDescriptions();
    return list.toArray(new FileDescription[list.size()]);
  }

  /**
   * Replaces the whole replacementFileDesc list in element order. An empty array clears it, and a
   * null array throws at .length.
   */
  public void setReplacementFileDescriptions(FileDescription[] replacementFileDesc)
  {
    IDataHandler [] handlers = new IDataHandler[replacementFileDesc.length];
    for (int x = 0; x < replacementFileDesc.length; x++)
        handlers[x] = replacementFileDesc[x].getDataHandler();
      _dataHandler.setComplexValue(PatchDescriptorEnum.replacementFileDesc.name(), handlers);
   }

  public List<FileDescription> getNativeFileDescriptions()
  {
    return PatchArchiveHelper.getNativeFileDescriptions(this);
  }

  public FileDescription [] getNativeFileDescriptionsArray()
  {
    List<FileDescription> list = getNativeFileDescriptions();
    return list.toArray(new FileDescription[list.size()]);
  }
  /**
   * Same whole-list replacement as setReplacementFileDescriptions, for the nativeFileDesc key.
   */
  public void setNativeFileDescriptions(FileDescription[] nativeFileDesc)
  {
    IDataHandler [] handlers = new IDataHandler[nativeFileDesc.length];
    for (int x = 0; x < nativeFileDesc.length; x++)
        handlers[x] = nativeFileDesc[x].getDataHandler();
    _dataHandler.setComplexValue(PatchDescriptorEnum.nativeFileDesc.name(), handlers);
  }


  public List<SharedArchiveDescription> getSharedArchiveDescriptions()
  {
    return PatchArchiveHelper.getSharedArchiveDescriptions(this);
  }

  public SharedArchiveDescription [] getSharedArchiveDescriptionsArray()
  {
    List<SharedArchiveDescription> list = getSharedArchiveDescriptions();
    return list.toArray(new SharedArchiveDescription[list.size()]);
  }
  /**
   * Same whole-list replacement, for the sharedArchiveDesc key.
   */
  public void setSharedArchiveDescriptions(SharedArchiveDescription[] sharedArchiveDesc)
  {
    IDataHandler [] handlers = new IDataHandler[sharedArchiveDesc.length];
    for (int x = 0; x < sharedArchiveDesc.length; x++)
        handlers[x] = sharedArchiveDesc[x].getDataHandler();
    _dataHandler.setComplexValue(PatchDescriptorEnum.sharedArchiveDesc.name(), handlers);
  }
  
  public boolean hasSharedArchiveDesription()
  {
    List<SharedArchiveDescription> desc = getSharedArchiveDescriptions();
    return  desc != null && !desc.isEmpty();
  }

  /**
   * True when either the replacement list or the native file list has at least one entry.
   */
  public boolean hasFileDesription()
  {
    List<FileDescription> desc = getReplacementFileDescriptions();
    if (desc != null && !desc.isEmpty())
      return true;
    desc = getNativeFileDescriptions();
    return desc != null && !desc.isEmpty();
  }


  public List<ClasspathDescription> getClasspathDescriptions()
  {
    return PatchArchiveHelper.getClasspathDescriptions(this);
  }


  /**
   * PatchArchiveHelper's group setters call this with the rebuilt list ordered system, ext, app. A
   * direct call writes the array in whatever order it is given.
   */
  public void setClasspathDescriptions(ClasspathDescription[] classpathDesc)
  {
    IDataHandler [] handlers = new IDataHandler[classpathDesc.length];
    for (int x = 0; x < classpathDesc.length; x++)
        handlers[x] = classpathDesc[x].getDataHandler();
    _dataHandler.setComplexValue(PatchDescriptorEnum.classpathDesc.name(), handlers);
  }

   public boolean hasClasspathDescription()
  {
    return !getClasspathDescriptions().isEmpty();
  }

  public List<ModuleDescription> getModuleDescriptions()
  {
    return PatchArchiveHelper.getModuleDescriptions(this);
  }


  /**
   * Module counterpart of setClasspathDescriptions, replacing the whole moduleDesc list.
   */
  public void setModuleDescriptions(ModuleDescription[] moduleDesc)
  {
    IDataHandler [] handlers = new IDataHandler[moduleDesc.length];
    for (int x = 0; x < moduleDesc.length; x++)
        handlers[x] = moduleDesc[x].getDataHandler();
    _dataHandler.setComplexValue(PatchDescriptorEnum.moduleDesc.name(), handlers);
  }

   public boolean hasModuleDescription()
  {
    return !getModuleDescriptions().isEmpty();
  }

  public Map<String, PatchSequence> getPatchSequences()
  {
    return PatchArchiveHelper.getPatchSequences(this);
  }

  /**
   * Values come out in ascending sequence order, with equal-sequence entries already dropped by
   * PatchArchiveHelper.getPatchSequences.
   */
  public PatchSequence[] getPatchSequenceArray()
  {
    Map<String, PatchSequence> seq = getPatchSequences();
    return seq.values().toArray(new PatchSequence[seq.size()]);
  }

  /**
   * Stores the array in the given order, with no sorting or de-duplication. Ordering and duplicate
   * removal happen only when the sequences are read.
   */
  public void setPatchSequence(PatchSequence [] patchSequence)
  {
    IDataHandler [] handlers = new IDataHandler[patchSequence.length];
    for (int x = 0; x < patchSequence.length; x++)
      handlers[x] = patchSequence[x].getDataHandler();
    _dataHandler.setComplexValue(PatchDescriptorEnum.patchSequence.name(), handlers);
  }

  /**
   * Counts the raw stored patchSequence entries, before any duplicate removal, so one entry is
   * enough to return true.
   */
  public boolean isPatchSet()
  {
    return (this.getDataHandler().getComplexValue(PatchDescriptorEnum.patchSequence.name()).length > 0);
  }

  /**
   * Delegates to the handler's underlying object.
   */
  @Override
  public String toString() { return _dataHandler.getObject().toString(); }

}
