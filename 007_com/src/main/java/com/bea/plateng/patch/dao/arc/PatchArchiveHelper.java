/*
 * Reads, filters and rewrites the description lists of a patch descriptor, all held in the
 * descriptor's IDataHandler tree. Each list getter fetches one named complex value as an array of
 * child handlers and wraps each child in a typed description. Each classpath or module setter
 * rebuilds the whole list from three type groups (system, ext, app), swaps in the group it was
 * given, and writes the list back through PatchDescriptor. Other helpers convert description lists
 * to and from plain string maps, load the descriptor from a patch jar and save it to a stream.
 * PatchDescriptor's own list getters call back into this class, so both classes read the same
 * handler.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;

public class PatchArchiveHelper
{
  /**
   * Name of the jar entry that getPatchDescriptor reads the descriptor from.
   */
  public static String PATCH_DESCRIPTOR_XML = "patch-descriptor.xml";
  public static final String SYSTEM_CLASSPATH_CONTROL_JAR = "weblogic_patch.jar";
  public static final String EXT_CLASSPATH_CONTROL_JAR = "weblogic_ext_patch.jar";
  public static String    PATH     = "path";
  public static String    LIBPATH  = "libpath";

  public static PatchDescriptor getPatchDescriptor(File jar)  throws PatchException
  {
     try
     {
       JarFile jarFile = new JarFile(jar);
       try
       {
         // The descriptor must sit in the jar under PATCH_DESCRIPTOR_XML. Only IOException is
         // wrapped in PatchException here. Closing the jar also closes the entry stream.
         return PatchDescriptorFactory.create(jarFile.getInputStream(jarFile.getEntry(PATCH_DESCRIPTOR_XML)));
       }
       finally
       {
         jarFile.close();
       }
     }
     catch (IOException e)
     {
       // Any IOException is rethrown as PatchException. This includes failures opening the jar,
       // reading the entry, and the close in the finally block.
       throw new PatchException(e);
     }

  }

  /**
   * Serialises the descriptor's whole handler tree to the given stream. This method does not close
   * the stream itself.
   */
  public static void savePatchDescriptor(PatchDescriptor descriptor, OutputStream os) throws PatchException
  {
    try
    {
      descriptor.getDataHandler().save(os);
    }
    catch (DataHandlerException e)
    {
      throw new PatchException(e);
    }
  }


  /**
   * An empty replacementFileDesc array gives an empty list. The list is a new ArrayList built on
   * each call, so changing which items it holds does not change the descriptor.
   */
  public static List<FileDescription> getReplacementFileDescriptions(PatchDescriptor descriptor)
  {
    List<FileDescription> descs = new ArrayList<FileDescription>();

    IDataHandler handler = descriptor.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(PatchDescriptor.PatchDescriptorEnum.replacementFileDesc.name());
    for (IDataHandler descHandler : descHandlers )
      descs.add(new FileDescription(descHandler));

    return descs;
  }

  /**
   * Writes the same module value into every module description returned by getModuleDescriptions.
   * When the descriptor has no module descriptions, nothing is written.
   */
  public static void setModule(PatchDescriptor descriptor, String module)
  {
    List<ModuleDescription> list = descriptor.getModuleDescriptions();
    for (ModuleDescription md : list)
      md.getDataHandler().setSimpleValue(ModuleDescription.ModuleDescriptionEnum.module.name(), module);

  }

  /**
   * Each pass overwrites module, so the result comes from the last description in handler order.
   * Descriptions holding "a" then "b" give "b". With no descriptions the result is null.
   */
  public static String getModule(PatchDescriptor descriptor)
  {
    String module = null;
    List<ModuleDescription> list = descriptor.getModuleDescriptions();
    for (ModuleDescription md : list)
      module = (String)md.getDataHandler().getSimpleValue(ModuleDescription.ModuleDescriptionEnum.module.name());

    return module;
  }
  public static List<FileDescription> getNativeFileDescriptions(PatchDescriptor descriptor)
  {
    List<FileDescription> descs = new ArrayList<FileDescription>();
    IDataHandler handler = descriptor.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(PatchDescriptor.PatchDescriptorEnum.nativeFileDesc.name());
    for (IDataHandler descHandler : descHandlers )
      descs.add(new FileDescription(descHandler));

    return descs;
  }


  public static List<SharedArchiveDescription> getSharedArchiveDescriptions(PatchDescriptor descriptor)
  {
    List<SharedArchiveDescription> descs = new ArrayList<SharedArchiveDescription>();
    IDataHandler handler = descriptor.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(PatchDescriptor.PatchDescriptorEnum.sharedArchiveDesc.name());
    for (IDataHandler descHandler : descHandlers )
      descs.add(new SharedArchiveDescription(descHandler));
    return descs;
  }

  public static List<ClasspathDescription> getClasspathDescriptions(PatchDescriptor descriptor)
  {
    List<ClasspathDescription> descs = new ArrayList<ClasspathDescription>();
    IDataHandler handler = descriptor.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(PatchDescriptor.PatchDescriptorEnum.classpathDesc.name());

    for (IDataHandler descHandler : descHandlers )
      descs.add(new ClasspathDescription(descHandler));

    return descs;
  }

  public static List<ModuleDescription> getModuleDescriptions(PatchDescriptor descriptor)
  {
    List<ModuleDescription> descs = new ArrayList<ModuleDescription>();
    IDataHandler handler = descriptor.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(PatchDescriptor.PatchDescriptorEnum.moduleDesc.name());

    for (IDataHandler descHandler : descHandlers )
      descs.add(new ModuleDescription(descHandler));

    return descs;
  }

  /**
   * Entries are kept in handler order. The set methods below rebuild the list from this group, the
   * ext group and the app group, so only entries that match one of the three type checks are
   * written back.
   */
  public static List<ClasspathDescription> getSystemClasspathDescriptions(PatchDescriptor descriptor)
  {
    List<ClasspathDescription> descs = getClasspathDescriptions(descriptor);
    List<ClasspathDescription> sysDescs = new ArrayList<ClasspathDescription>();

    for (ClasspathDescription cd : descs)
      if (cd.getType().isSystemType())
        sysDescs.add(cd);

    return sysDescs;
  }

 public static List<ModuleDescription> getModuleSystemClasspathDescriptions(PatchDescriptor descriptor)
 {
   List<ModuleDescription> descs = getModuleDescriptions(descriptor);
   List<ModuleDescription> sysDescs = new ArrayList<ModuleDescription>();

   for (ModuleDescription cd : descs)
     if (cd.getType().isSystemType())
       sysDescs.add(cd);

   return sysDescs;
 }

 /**
  * Replaces only the system group. The ext and app groups are read from the descriptor before the
  * write, so they keep their current entries. A null or empty list removes every system entry. The
  * written order is always system, then ext, then app. For example, a stored list [E1, S1, A1]
  * with sysDescs [S2] becomes [S2, E1, A1].
  */
 public static void setSystemClasspathDescriptions(PatchDescriptor descriptor, List<ClasspathDescription> sysDescs)
 {
    List<ClasspathDescription> allDescs = new ArrayList<ClasspathDescription>();

    if (sysDescs != null && !sysDescs.isEmpty())
      allDescs.addAll(sysDescs);
    allDescs.addAll(getExtClasspathDescriptions(descriptor));
    allDescs.addAll(getAppClasspathDescriptions(descriptor));

    descriptor.setClasspathDescriptions(allDescs.toArray(new ClasspathDescription[allDescs.size()]));
 }

 /**
  * Same rebuild as setSystemClasspathDescriptions, applied to the moduleDesc list. The given
  * system group goes first, followed by the current ext group, then the current app group.
  */
 public static void setModuleSystemClasspathDescriptions(PatchDescriptor descriptor, List<ModuleDescription> sysDescs)
 {
    List<ModuleDescription> allDescs = new ArrayList<ModuleDescription>();

   if (sysDescs != null && !sysDescs.isEmpty())
     allDescs.addAll(sysDescs);
   allDescs.addAll(getModuleExtClasspathDescriptions(descriptor));
   allDescs.addAll(getModuleAppClasspathDescriptions(descriptor));

   descriptor.setModuleDescriptions(allDescs.toArray(new ModuleDescription[allDescs.size()]));
 }
 /**
  * Filters on isExtType in stored order. It is read again on each call, so it reflects the last
  * set call.
  */
 public static List<ClasspathDescription> getExtClasspathDescriptions(PatchDescriptor descriptor)
 {
   List<ClasspathDescription> descs = getClasspathDescriptions(descriptor);
   List<ClasspathDescription> extDescs = new ArrayList<ClasspathDescription>();

   for (ClasspathDescription cd : descs)
     if (cd.getType().isExtType())
       extDescs.add(cd);

   return extDescs;
 }

 public static List<ModuleDescription> getModuleExtClasspathDescriptions(PatchDescriptor descriptor)
 {
   List<ModuleDescription> descs = getModuleDescriptions(descriptor);
   List<ModuleDescription> extDescs = new ArrayList<ModuleDescription>();

   for (ModuleDescription cd : descs)
     if (cd.getType().isExtType())
       extDescs.add(cd);

   return extDescs;
 }
 /**
  * Replaces only the ext group. The current system and app groups are kept around it, and the
  * order stays system, then ext, then app. Null or empty removes all ext entries.
  */
 public static void setExtClasspathDescriptions(PatchDescriptor descriptor, List<ClasspathDescription> extDescs)
 {
    List<ClasspathDescription> allDescs = new ArrayList<ClasspathDescription>();

    allDescs.addAll(getSystemClasspathDescriptions(descriptor));
    if (extDescs != null && !extDescs.isEmpty())
      allDescs.addAll(extDescs);
    allDescs.addAll(getAppClasspathDescriptions(descriptor));

    descriptor.setClasspathDescriptions(allDescs.toArray(new ClasspathDescription[allDescs.size()]));
 }

 /**
  * Module counterpart of setExtClasspathDescriptions, writing through setModuleDescriptions.
  */
 public static void setModuleExtClasspathDescriptions(PatchDescriptor descriptor, List<ModuleDescription> extDescs)
 {
    List<ModuleDescription> allDescs = new ArrayList<ModuleDescription>();

    allDescs.addAll(getModuleSystemClasspathDescriptions(descriptor));
    if (extDescs != null && !extDescs.isEmpty())
      allDescs.addAll(extDescs);
    allDescs.addAll(getModuleAppClasspathDescriptions(descriptor));

    descriptor.setModuleDescriptions(allDescs.toArray(new ModuleDescription[allDescs.size()]));
 }
 /**
  * Filters on isAppType. This is the last group in every list the setters write.
  */
 public static List<ClasspathDescription> getAppClasspathDescriptions(PatchDescriptor descriptor)
 {
   List<ClasspathDescription> descs =  getClasspathDescriptions(descriptor);
   List<ClasspathDescription> appDescs = new ArrayList<ClasspathDescription>();

   for (ClasspathDescription cd : descs)
     if (cd.getType().isAppType())
       appDescs.add(cd);

   return appDescs;
 }

  public static List<ModuleDescription> getModuleAppClasspathDescriptions(PatchDescriptor descriptor)
  {
    List<ModuleDescription> descs =  getModuleDescriptions(descriptor);
    List<ModuleDescription> appDescs = new ArrayList<ModuleDescription>();

    for (ModuleDescription cd : descs)
      if (cd.getType().isAppType())
        appDescs.add(cd);

    return appDescs;
  }
 /**
  * Replaces only the app group, keeping the current system and ext groups ahead of it. Null or
  * empty clears the app entries.
  */
 public static void setAppClasspathDescriptions( PatchDescriptor descriptor, List<ClasspathDescription> appDescs)
 {
   List<ClasspathDescription> allDescs = new ArrayList<ClasspathDescription>();
   allDescs.addAll(getSystemClasspathDescriptions(descriptor));
   allDescs.addAll(getExtClasspathDescriptions(descriptor));

   if (appDescs != null && !appDescs.isEmpty())
     allDescs.addAll(appDescs);

   descriptor.setClasspathDescriptions(allDescs.toArray(new ClasspathDescription[allDescs.size()]));
 }

 /**
  * Module counterpart of setAppClasspathDescriptions.
  */
 public static void setModuleAppClasspathDescriptions( PatchDescriptor descriptor, List<ModuleDescription> appDescs)
 {
   List<ModuleDescription> allDescs = new ArrayList<ModuleDescription>();
   allDescs.addAll(getModuleSystemClasspathDescriptions(descriptor));
   allDescs.addAll(getModuleExtClasspathDescriptions(descriptor));

   if (appDescs != null && !appDescs.isEmpty())
     allDescs.addAll(appDescs);

   descriptor.setModuleDescriptions(allDescs.toArray(new ModuleDescription[allDescs.size()]));
 }

  /**
   * Reads the rule complex value of any ruled description and wraps each child handler in a Rule,
   * keeping handler order.
   */
  public static List<Rule> getRules(RuledDescription file)
  {
     List<Rule> rules = new ArrayList<Rule>();

     IDataHandler handler = file.getDataHandler();
     IDataHandler [] ruleHandlers = handler.getComplexValue(RuledDescription.RuledDescriptionEnum.rule.name());
     for (IDataHandler ruleHandler : ruleHandlers )
     {
       rules.add(new Rule(ruleHandler));
     }

    return rules;
  }

  /**
   * Returns a map keyed by patch id, whose iteration order is ascending by sequence number.
   * Nothing is written back to the descriptor.
   */
  public static Map<String, PatchSequence> getPatchSequences(PatchDescriptor descriptor)
  {
    Map<String, PatchSequence> patchSequenceMap = new LinkedHashMap<String, PatchSequence>();
    IDataHandler[] patchSequenceDataHandlers = descriptor.getDataHandler().getComplexValue(PatchDescriptor.PatchDescriptorEnum.patchSequence.name());
    // ordered by sequence number; entries with an equal sequence are treated as duplicates
    TreeSet<PatchSequence> treeset = new TreeSet<PatchSequence>(new Comparator<PatchSequence>()
    {
      // Returning 0 for equal sequences is what makes the TreeSet treat those entries as
      // duplicates.
      public int compare(PatchSequence o, PatchSequence o1)
      {
        if (o.getSequence() == o1.getSequence())
        {
          return 0;
        }
        return o.getSequence() < o1.getSequence() ? -1 : 1;
      }
    });
    // TreeSet.add refuses an element that compares equal to one already present. So for stored
    // sequences 3, 1, 3, the set keeps 1 and the first 3, and the second 3 is dropped.
    for (IDataHandler patchSequenceDH : patchSequenceDataHandlers)
      treeset.add(new PatchSequence(patchSequenceDH));
    // Filling the LinkedHashMap in set order keeps the ascending sequence order. If two kept
    // entries share a patch id, the later, higher sequence replaces the value but keeps the
    // earlier position.
    for (PatchSequence patchSequence : treeset)
      patchSequenceMap.put(patchSequence.getPatchId(), patchSequence);
    return patchSequenceMap;
  }

  /**
   * Maps control jar name to content jar names. A duplicate control jar name keeps the last
   * description's contents. A null or empty list gives an empty map.
   */
  public static Map<String, String[]> getClasspathDescriptionMap(List<ClasspathDescription> cps)
  {
    HashMap<String, String[]> map = new HashMap<String, String[]>();
    if (cps != null && !cps.isEmpty())
    {
      for (ClasspathDescription cp : cps)
      {
        map.put(cp.getControlJarName(), cp.getContentJarName());
      }
    }
    return map;
  }

  /**
   * Module counterpart of getClasspathDescriptionMap, with the same last-wins rule for duplicate
   * control jar names.
   */
  public static Map<String, String[]> getModuleDescriptionMap(List<ModuleDescription> cps)
  {
    HashMap<String, String[]> map = new HashMap<String, String[]>();
    if (cps != null && !cps.isEmpty())
    {
      for (ModuleDescription cp : cps)
      {
        map.put(cp.getControlJarName(), cp.getContentJarName());
      }
    }
    return map;
  }

  /**
   * Builds one new description per key, in the map's own key iteration order. Keys whose content
   * array is null or empty are skipped. So a round trip through getClasspathDescriptionMap drops
   * such entries and merges duplicate control jars. The given type is used both to create the
   * description and to set it explicitly.
   */
  public static List<ClasspathDescription> getClasspathDescriptionList(Map<String, String[]> map, Type type)
  {
    ArrayList<ClasspathDescription> cpsList = new ArrayList<ClasspathDescription>();
    if (map != null && !map.isEmpty())
    {
      for (String controlJar : map.keySet())
      {
        String[] contentJars = map.get(controlJar);
        if (contentJars != null && contentJars.length > 0)
        {
          ClasspathDescription cps = PatchDescriptorFactory.createClasspathDescription(type);
          cps.setControlJarName(controlJar);
          cps.setContentJarName(contentJars);
          cps.setType(type);
          cpsList.add(cps);
        }
      }
    }
    return cpsList;
  }

  /**
   * Module counterpart of getClasspathDescriptionList, with the same skipping of null or empty
   * content arrays.
   */
  public static List<ModuleDescription> getModuleDescriptionList(Map<String, String[]> map, Type type)
  {
    ArrayList<ModuleDescription> cpsList = new ArrayList<ModuleDescription>();
    if (map != null && !map.isEmpty())
    {
      for (String controlJar : map.keySet())
      {
        String[] contentJars = map.get(controlJar);
        if (contentJars != null && contentJars.length > 0)
        {
          ModuleDescription cps = PatchDescriptorFactory.createModuleDescription(type);
          cps.setControlJarName(controlJar);
          cps.setContentJarName(contentJars);
          cps.setType(type);
          cpsList.add(cps);
        }
      }
    }
    return cpsList;
  }

  /**
   * Maps src to dest. A repeated src keeps the last dest.
   */
  public static Map<String, String> getFileDescriptionMap(List<FileDescription> files)
  {
    HashMap<String, String> map = new HashMap<String, String>();
    if (files != null && !files.isEmpty())
    {
      for (FileDescription f : files)
      {
        map.put(f.getSrc(), f.getDest());
      }
    }
    return map;
  }

  /**
   * Maps dest to src, so a repeated dest keeps the last src.
   */
  public static Map<String, String> getReverseFileDescriptionMap(List<FileDescription> files)
  {
    HashMap<String, String> map = new HashMap<String, String>();
    if (files != null && !files.isEmpty())
    {
      for (FileDescription f : files)
      {
        map.put(f.getDest(), f.getSrc());
      }
    }
    return map;
  }

  /**
   * The array is sized to the map, and x fills it in key iteration order. A null or empty map
   * yields a zero-length array, never null, so the result can go straight to the descriptor's set
   * methods.
   */
  public static FileDescription[] getFileDescriptionArray(Map<String, String> map)
  {
    FileDescription[] files = null;
    if (map != null && !map.isEmpty())
    {
      files = new FileDescription[map.size()];
      int x = 0;
      for (String src : map.keySet())
      {
        files[x] = PatchDescriptorFactory.createFileDescription();
        files[x].setSrc(src);
        files[x].setDest(map.get(src));
        x++;
      }
    }
    return files != null ? files : new FileDescription[0];
  }

  /**
   * Inverse of getFileDescriptionArray for maps keyed by dest, such as those from
   * getReverseFileDescriptionMap. Each key becomes dest and its value becomes src.
   */
  public static FileDescription[] getReverseFileDescriptionArray(Map<String, String> map)
  {
    FileDescription[] files = null;
    if (map != null && !map.isEmpty())
    {
      files = new FileDescription[map.size()];
      int x = 0;
      for (String dest : map.keySet())
      {
        files[x] = PatchDescriptorFactory.createFileDescription();
        files[x].setSrc(map.get(dest));
        files[x].setDest(dest);
        x++;
      }
    }
    return files != null ? files : new FileDescription[0];
  }

  /**
   * The result wraps the handler returned by copy(), not the original handler.
   */
  public static ClasspathDescription copyClasspathDescription(ClasspathDescription desc)
  {
    return new ClasspathDescription(desc.getDataHandler().copy());
  }
  
  /**
   * Keyed by each value's name, in first-seen order. A repeated name keeps the last UniqueValue
   * but stays in its first position.
   */
  public static Map<String, UniqueValue> getUniqueValues(SharedArchiveDescription sharedArchiveDescription)
  {
    Map<String, UniqueValue> values = new LinkedHashMap<String, UniqueValue>();

    IDataHandler handler = sharedArchiveDescription.getDataHandler();
    IDataHandler [] descHandlers = handler.getComplexValue(SharedArchiveDescription.SharedArchiveEnum.uniqueManifestValue.name());

    for (IDataHandler descHandler : descHandlers )
    {
      UniqueValue uv = new UniqueValue(descHandler);
      values.put(uv.getName(), uv);
    }
    return values;
  }

  /**
   * Converts each string with UniqueValueAction.valueOf, in array order. A null array throws
   * before anything is added.
   */
  public static List<UniqueValueAction> getUniqueActions(String[] actionStrings)
  {
   List<UniqueValueAction> actions = new ArrayList<UniqueValueAction> ();
    for (String s : actionStrings)
     actions.add(UniqueValueAction.valueOf(s));
    return actions;
  }

  /**
   * Like copyClasspathDescription, wraps the copied handler, here for the whole descriptor tree.
   */
  public static PatchDescriptor copyPatchDescriptor(PatchDescriptor desc)
  {
    return new PatchDescriptor(desc.getDataHandler().copy());
  }
}
