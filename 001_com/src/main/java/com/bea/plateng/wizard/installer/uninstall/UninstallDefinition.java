package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UninstallDefinition.
 * This class takes care of keeping the list of all groups of uninstall information.
 *
 * Related classes:
 * <ul>
 * <li>UninstallFileDef</li>
 * <li>UninstallDirectoryDef</li>
 * <li>WinRegistryEntry</li>
 * <li>ShortcutDef</li>
 * <li>TaskDef</li>
 * </ul>
 *
 * Related Groups:
 * <ul>
 * <li>UninstallFileGroup</li>
 * <li>WinRegistryGroup</li>
 * <li>ShortcutGroup</li>
 * <li>TaskGroup</li>
 * </ul>
 */
public class UninstallDefinition {

  // logger
  private Log _log = LogFactory.getLog(UninstallDefinition.class);

  private String _name = null;     // name of product
  /**
   * This default stays in place when a constructor receives a null version.
   */
  private String _version = "0.0.0.0";  // version string
  private String _dir = null;      // home directory for product
  private String _beahome = null;  // home directory for all BEA installs

  private ArrayList _winregs = new ArrayList();   // Holds WinRegistryGroup objects
  private ArrayList _shortcuts = new ArrayList(); // Holds ShortcutGroup objects
  private ArrayList _tasks = new ArrayList();     // Holds TaskGroup objects
  private ArrayList _files = new ArrayList();     // Holds UninstallFileGroup objects

  private String _displayName = null;
  private String _title = null;
  private String _javahome = null;

  // installation attributes
  public static final int ATTRIBUTE_COUNT = 10;
  /**
   * Slots 0..9 are written out as attributes InstAttr0..InstAttr9. Unset slots stay null and are
   * left out of the XML.
   */
  private String[] _attrs = new String[ATTRIBUTE_COUNT];

  /**
   * Constructor.
   * @param name Product name.
   * @param version the version of install
   */
  public UninstallDefinition(String name, String version) {
    this._name = name;
    if (version != null)
      this._version = version;
  }

  /**
   * Constructor.
   * @param name Product name.
   * @param version the version of install
   */
  public UninstallDefinition(String name, Version version) {
    this._name = name;
    if (version != null)
      this._version = version.toString();
  }

  /**
   * Create a new UninstallDefinition object.
   * @param name Product name.
   * @param version the version of install
   * @param dir Product install directory.
   */
  public UninstallDefinition(String name, String version, String dir, String beahomedir) {
    this._name = name;
    if (version != null)
      this._version = version;
    this._dir = dir;
    this._beahome = beahomedir;
  }

  /**
   * Create a new UninstallDefinition object.
   * @param name Short product name(no spaces etc.).
   * @param version the version of install
   * @param dir Product install directory.
   */
  public UninstallDefinition(String name, Version version, String dir, String beahomedir) {
    this._name = name;
    // This constructor needs a non-null version, because toString() is called on it directly.
    this._version = version.toString();
    this._dir = dir;
    this._beahome = beahomedir;
  }

  /**
   * Set the short name for the installation.
   * @param name Name of the product.
   */
  public void setName(String name) { this._name = name; }

  /**
   * Return the short name of the installation.
   * @returns the name of the product.
   */
  public String getName() { return this._name; }

  /**
   * Set the display name of the product.
   * @param name Display name of product.
   */
  public void setDisplayName(String name) { this._displayName = name; }

  /**
   * Set the title for the product.
   * @param name Title of the product.
   */
  public void setTitle(String name) { this._title = name; }

  /**
   * Set the installation attribute.
   * @param i Index of install attribute.
   * @param name Value of the install attribute(index i).
   */
  public void setInstAttr(int i, String name) {
    // Indexes outside 0..9, negative ones included, are dropped silently. The attribute count is
    // fixed at 10.
    try {
      _attrs[i] = name;
    } catch (ArrayIndexOutOfBoundsException e) {
      //ignore
    }
  }

  /**
   * Return the display name of the installation.
   */
  public String getDisplayName() { return this._displayName; }

  /**
   * Return the title of the installation.
   */
  public String getTitle() { return this._title; }

  /**
   * Return the install attribute.
   * @returns the install attribute(index i).
   */
  public String getInstAttr(int i) {
    try {
      // Out-of-range indexes read as null, the same as an attribute that was never set.
      return _attrs[i];
    } catch (ArrayIndexOutOfBoundsException e) {
      return null;
    }
  }

  /**
   * Set the javahome of the installation.
   * @param name Value of the javahome.
   */
  public void setJavahome(String name) { this._javahome = name; }

  /**
   * Return the javahome of the installation.
   */
  public String getJavahome() { return this._javahome; }

  /**
   * Set the version of the installation.
   * @param version Version string.
   */
  public void setVersion(String version) { this._version = version; }

  /**
   * Return the version of the installation.
   */
  public String getVersion() { return this._version; }

  /**
   * Set the installation home directory.
   * @param dir Installation home directory.
   */
  public void setDir(String dir) { this._dir = dir; }

  /**
   * Get the installation home directory.
   * @returns the installation home directory.
   */
  public String getDir() { return this._dir; }

  /**
   * Set the installation beahome directory.
   * @param beahome Root bea home directory.
   */
  public void setBeahome(String beahome) { this._beahome = beahome; }

  /**
   * Return the beahome directory.
   * @returns the bea home directory.
   */
  public String getBeahome() { return this._beahome; }

  /**
   * Add a file group object.
   * @param group Instance of a UninstallFileGroup.
   */
  public void addFileGroup(UninstallFileGroup group) {
    this._files.add(group);
  }

  /**
   * Set the list of file groups. This will override any existing groups.
   * @param groups ArrayList containing UninstallFileGroup objects.
   */
  public void setFileGroups(ArrayList groups) {
    // The list passed in is stored as is, not copied. Later adds here change the caller's list,
    // and it must not be null, since lookups call isEmpty on it.
    this._files = groups;
  }

  /**
   * Return a list of file groups contained in this uninstall definition.
   * @returns a List containing UninstallFileGroup objects.
   */
  public List getFileGroups() {
    // This returns the live internal list, so changes through it change this definition.
    return this._files;
  }

  /**
   * Return a file group that matches the feature name and component passed.
   * @returns A UninstallFileGroup object or <code>null</code>.
   */
  public UninstallFileGroup getFileGroup(String feature, String component) {
    UninstallFileGroup ufg = null;
    if (!this._files.isEmpty()) {
      Iterator it = this._files.iterator();
      while (it.hasNext()) {
        ufg = (UninstallFileGroup)it.next();
        // Both feature and component must match exactly, including case. A null feature or
        // component never matches, and the first matching group is returned.
        if (ufg.getName().equals(feature) &&
            ufg.getComponent().equals(component)) {
          return ufg;
        }
      }
    }
    return null;
  }

  /**
   * Remove a file group based on the feature name and component.
   * @param feature feature name to match.
   * @param component to match
   */
  public void removeFileGroup(String feature, String component) {
    UninstallFileGroup ufg = getFileGroup(feature, component);
    if (ufg != null) {
      // The group came from this list, so indexOf finds it. Only the first equal element is
      // removed.
      this._files.remove(this._files.indexOf(ufg));
    }
  }

  /**
   * Check to determine if any file groups exist.
   * @returns <code>true</code> if file groups exist, <code>false</code> otherwise.
   */
  public boolean hasFileGroups() {
    return !this._files.isEmpty();
  }

  /**
   * Return the number of file groups.
   */
  public int getFileGroupCount() {
    return this._files.size();
  }

  /**
   * Add a WinRegistryGroup object.
   * @param group Instance of a WinRegistryGroup.
   */
  public void addWinRegistryGroup(WinRegistryGroup group) {
    this._winregs.add(group);
  }

  /**
   * Set the list of WinRegistry groups. This will override any existing groups.
   * @param groups ArrayList containing WinRegistryGroup objects.
   */
  public void setWinRegistryGroups(ArrayList groups) {
    // The list passed in is stored as is, not copied, and must not be null.
    this._winregs = groups;
  }

  /**
   * Return a list of win registry groups contained in this uninstall definition.
   * @returns a List containing WinRegistryGroup objects.
   */
  public List getWinRegistryGroups() {
    return this._winregs;
  }

  /**
   * Return a win registry group that matches the feature name and component passed.
   * @returns A WinRegistryGroup object or <code>null</code>.
   */
  public WinRegistryGroup getWinRegistryGroup(String feature, String component) {
    WinRegistryGroup wrg = null;
    if (!this._winregs.isEmpty()) {
      Iterator it = this._winregs.iterator();
      while (it.hasNext()) {
        wrg = (WinRegistryGroup)it.next();
        if (wrg.getName().equals(feature) &&
            wrg.getComponent().equals(component)) {
          return wrg;
        }
      }
    }
    return null;
  }

  /**
   * Remove a win registry group based on the feature name and component.
   * @param feature feature name to match.
   * @param component to match
   */
  public void removeWinRegistryGroup(String feature, String component) {
    WinRegistryGroup wrg = getWinRegistryGroup(feature, component);
    if (wrg != null) {
      // The group came from this list, so indexOf finds it. Only the first equal element is
      // removed.
      this._winregs.remove(this._winregs.indexOf(wrg));
    }
  }

  /**
   * Check to determine if any win registry groups exist.
   * @returns <code>true</code> if winregistry groups exist, <code>false</code> otherwise.
   */
  public boolean hasWinRegistryGroup() {
    return !this._winregs.isEmpty();
  }

  /**
   * Return the number of win registry groups.
   */
  public int getWinRegistryGroupCount() {
    return this._winregs.size();
  }

  /**
   * Add a ShortcutGroup object.
   * @param group Instance of a ShortcutGroup.
   */
  public void addShortcutGroup(ShortcutGroup group) {
    this._shortcuts.add(group);
  }

  /**
   * Set the list of Shortcut groups. This will override any existing groups.
   * @param groups ArrayList containing ShortcutGroup objects.
   */
  public void setShortcutGroups(ArrayList groups) {
    // The list passed in is stored as is, not copied, and must not be null.
    this._shortcuts = groups;
  }

  /**
   * Return a list of shortcut groups contained in this uninstall definition.
   * @returns a List containing ShortcutGroup objects.
   */
  public List getShortcutGroups() {
    return this._shortcuts;
  }

  /**
   * Return a shortcut group that matches the feature name and component passed.
   * @returns A ShortcutGroup object or <code>null</code>.
   */
  public ShortcutGroup getShortcutGroup(String feature, String component) {
    ShortcutGroup sg = null;
    if (!this._shortcuts.isEmpty()) {
      Iterator it = this._shortcuts.iterator();
      while (it.hasNext()) {
        sg = (ShortcutGroup)it.next();
        if (sg.getName().equals(feature) &&
            sg.getComponent().equals(component)) {
          return sg;
        }
      }
    }
    return null;
  }

  /**
   * Return a ShortcutDef based on the destination.
   * @return a ShortcutDef or null if not found.
   */
  public ShortcutDef getShortcutDef(String dest) {
    if (!_shortcuts.isEmpty()) {
      Iterator it = _shortcuts.iterator();
      while (it.hasNext()) {
        ShortcutGroup sg = (ShortcutGroup)it.next();
        ShortcutDef sd = null;
        // The first group holding a def for this destination wins, whatever its feature or
        // component.
        if ((sd = sg.hasDef(dest)) != null) {
          return sd;
        }
      }
    }
    return null;
  }

  /**
   * Remove a shortcut group based on the feature name and component.
   * @param feature feature name to match.
   * @param component to match
   */
  public void removeShortcutGroup(String feature, String component) {
    ShortcutGroup sg = getShortcutGroup(feature, component);
    if (sg != null) {
      // The group came from this list, so indexOf finds it. Only the first equal element is
      // removed.
      this._shortcuts.remove(this._shortcuts.indexOf(sg));
    }
  }

  /**
   * Check to determine if any shortcut groups exist.
   * @returns <code>true</code> if shortcut groups exist, <code>false</code> otherwise.
   */
  public boolean hasShortcutGroup() {
    return !this._shortcuts.isEmpty();
  }

  /**
   * Return the number of shortcut groups.
   */
  public int getShortcutGroupCount() {
    return this._shortcuts.size();
  }

  /**
   * Add a TaskGroup object.
   * @param group Instance of a TaskGroup.
   */
  public void addTaskGroup(TaskGroup group) {
    this._tasks.add(group);
  }

  /**
   * Set the list of Task groups. This will override any existing groups.
   * @param groups ArrayList containing TaskGroup objects.
   */
  public void setTaskGroups(ArrayList groups) {
    // The list passed in is stored as is, not copied, and must not be null.
    this._tasks = groups;
  }

  /**
   * Return a list of task groups contained in this uninstall definition.
   * @returns a List containing TaskGroup objects.
   */
  public List getTaskGroups() {
    return this._tasks;
  }

  /**
   * Return a task group that matches the feature name and component passed.
   * @returns A TaskGroup object or <code>null</code>.
   */
  public TaskGroup getTaskGroup(String feature, String component) {
    TaskGroup tg = null;
    if (!this._tasks.isEmpty()) {
      Iterator it = this._tasks.iterator();
      while (it.hasNext()) {
        tg = (TaskGroup)it.next();
        if (tg.getName().equals(feature) &&
            tg.getComponent().equals(component)) {
          return tg;
        }
      }
    }
    return null;
  }

  /**
   * Remove a task group based on the feature name and component.
   * @param feature feature name to match.
   * @param component to match
   */
  public void removeTaskGroup(String feature, String component) {
    TaskGroup tg = getTaskGroup(feature, component);
    if (tg != null) {
      // The group came from this list, so indexOf finds it. Only the first equal element is
      // removed.
      this._tasks.remove(this._tasks.indexOf(tg));
    }
  }

  /**
   * Check to determine if any task groups exist.
   * @returns <code>true</code> if task groups exist, <code>false</code> otherwise.
   */
  public boolean hasTaskGroup() {
    return !this._tasks.isEmpty();
  }

  /**
   * Return the number of task groups.
   */
  public int getTaskGroupCount() {
    return this._tasks.size();
  }

  /**
   * Add just a filedef into the Definition. It will be placed into the default group.
   * @param filedef A definition that describes a single file.
   */
  public void addFileDef(UninstallFileDef filedef) {
    // "Common"/"Common" is the default feature and component used by every single-argument add and
    // by the unscoped update.
    addFileDef(filedef, "Common", "Common");
  }

  /**
   * Add just a filedef into the Definition. It will be placed into the group specified.
   * @param filedef A definition that describes a single file.
   * @param name feature name to match.
   * @param component to match
   */
  public void addFileDef(UninstallFileDef filedef, String name, String component) {
    UninstallFileGroup ufg;
    // Get-or-create keeps at most one group per feature and component pair for defs added this
    // way. set*Groups can still bring in duplicates, and only the first of them is ever found.
    if ((ufg = getFileGroup(name, component)) != null) {
      ufg.add(filedef);
    } else {
      ufg = new UninstallFileGroup(name, component);
      ufg.add(filedef);
      this._files.add(ufg);
    }
  }

  /**
   * Add just a directorydef into the Definition. It will be placed into the default group.
   * @param dirdef A definition that describes a single directory.
   */
  public void addDirectoryDef(UninstallDirectoryDef dirdef) {
    addDirectoryDef(dirdef, "Common", "Common");
  }

  /**
   * Add just a directorydef into the Definition. It will be placed into the group specified.
   * @param dirdef A definition that describes a single directory.
   * @param name feature name to match.
   * @param component to match
   */
  public void addDirectoryDef(UninstallDirectoryDef dirdef, String name, String component) {
    UninstallFileGroup ufg;
    // Directory defs share the file group with file defs for the same feature and component.
    if ((ufg = getFileGroup(name, component)) != null) {
      ufg.addDirectoryDef(dirdef);
    } else {
      ufg = new UninstallFileGroup(name, component);
      ufg.addDirectoryDef(dirdef);
      this._files.add(ufg);
    }
  }

  /**
   * Add just a winregistry into the Definition. It will be placed into the default group.
   * @param winregentry A definition that describes a single win registry entry.
   */
  public void addWinRegistryEntry(WinRegistryEntry winregentry) {
    addWinRegistryEntry(winregentry, "Common", "Common");
  }

  /**
   * Add just a winregistry into the Definition. It will be placed into the group specified.
   * @param winregentry A definition that describes a single win registry entry.
   * @param name feature name to match.
   * @param component to match
   */
  public void addWinRegistryEntry(WinRegistryEntry winregentry, String name, String component) {
    WinRegistryGroup wrg;
    // Get-or-create keeps one registry group per feature and component pair.
    if ((wrg = getWinRegistryGroup(name, component)) != null) {
      wrg.add(winregentry);
    } else {
      wrg = new WinRegistryGroup(name, component);
      wrg.add(winregentry);
      this._winregs.add(wrg);
    }
  }

  /**
   * Add just a shortcutDef into the Definition. It will be placed into the default group.
   * @param sdef A definition that describes a shortcut.
   */
  public void addShortcutDef(ShortcutDef sdef) {
    addShortcutDef(sdef, "Common", "Common");
  }

  /**
   * Add just a shortcutDef into the Definition. It will be placed into the group specified.
   * @param sdef A definition that describes a shortcut.
   * @param name feature name to match.
   * @param component to match
   */
  public void addShortcutDef(ShortcutDef sdef, String name, String component) {
    ShortcutGroup sg;
    // Get-or-create keeps one shortcut group per feature and component pair.
    if ((sg = getShortcutGroup(name, component)) != null) {
      sg.add(sdef);
    } else {
      sg = new ShortcutGroup(name, component);
      sg.add(sdef);
      this._shortcuts.add(sg);
    }
  }

  /**
   * Add just a TaskDef into the Definition. It will be placed into the default group.
   * @param task A definition that describes a task.
   */
  public void addTaskDef(TaskDef task) {
    addTaskDef(task, "Common", "Common");
  }

  /**
   * Add just a TaskDef into the Definition. It will be placed into the group specified.
   * @param task A definition that describes a task.
   * @param name feature name to match.
   * @param component to match
   */
  public void addTaskDef(TaskDef task, String name, String component) {
    TaskGroup tg;
    // Get-or-create keeps one task group per feature and component pair.
    if ((tg = getTaskGroup(name, component)) != null) {
      tg.add(task);
    } else {
      tg = new TaskGroup(name, component);
      tg.add(task);
      this._tasks.add(tg);
    }
  }

  /**
   * Update an already existing entry in this Definition. Given a path to a filename,
   * the file size will be updated. If none exists, then one will be added. This file
   * addition will be to the default filegroup of Common and Common respectively.
   * @param path A canonical path pointing to a file.
   */
  public void update(String path) {
    // The cast selects the (path, feature, component) overload, because a bare null would also fit
    // the Collection overload. With a null feature, every group is searched, and a new entry goes
    // to Common/Common.
    update(path, null, (String)null);
  }

  /**
   * Update an already existing entry in this Definition. Given a path to a filename,
   * the file size will be updated. If none exists and the file exists, then one will
   * be added to the group specified.
   * @param path A canonical path pointing to a file.
   * @param feature feature name to match.
   * @param component to match
   */
  public void update(String path, String feature, String component) {
    update(path, feature, component, true);
  }

  /**
   * Update a collection of entries in this UninstallDefinition.
   * @param feature - feature name to update
   * @param component - component name to update
   * @param paths - collection containing all paths of entries to update
   */
  public void update(String feature, String component, Collection paths) {
    // Each path is classified on disk. Existing files are updated and flagged for uninstall, and
    // existing directories are added as directory defs flagged true without recursing. Paths that
    // exist as neither are skipped.
    Iterator it = paths.iterator();
    String path = null;
    File entry = null;
    while (it.hasNext()) {
      path = (String)it.next();
      entry = new File(path);
      if (entry.isFile()) {
        update(path, feature, component, true);
      } else if (entry.isDirectory()) {
        addDirectoryDef(new UninstallDirectoryDef(path, true), feature, component);
      }
    }
  }

  /**
   * Update an already existing entry in this Definition. Given a path to a filename,
   * the file size will be updated. If none exists, then one will be added and flagged
   * as either being uninstalled or not. The addition goes to the group specified, or to
   * the default group of Common and Common when no feature and component are given.
   * @param path A canonical path pointing to a file.
   * @param feature feature name to match.
   * @param component to match
   * @param uninstall Whether or not the file should be uninstalled.
   */
  public void update(String path, String feature, String component, boolean uninstall) {
    // The guard keeps the message from being built unless debug logging is on.
    if (_log.isDebugEnabled()) {
      _log.debug("UninstallerDefinition update: <" +
                 path + "> <" + feature + "> <" + component + "> <" + uninstall + ">");
    }
    File tmpfile = new File(path);
    // A directory is walked recursively, so every child is updated before the directory path
    // itself goes through the matching below. The directory then ends up with its own file entry
    // if it exists.
    if (tmpfile.isDirectory()) {
      File contents[] = tmpfile.listFiles();
      for (int x = 0; contents != null && x < contents.length; x++) {
        update(contents[x].getPath(), feature, component, uninstall);
      }
    }
    // Paths are matched case-insensitively on Windows and exactly elsewhere. The match compares
    // the stored destination string with the given path as written, so two spellings of the same
    // file that differ in more than case do not match.
    boolean windows = System.getProperty("os.name").startsWith("Win");
    // The search is limited to one group only when both feature and component are given. If either
    // is null, all groups are searched, and any new entry lands in the default group.
    if (feature != null && component != null) {
      UninstallFileGroup fg = getFileGroup(feature, component);
      if (fg != null) {
        ArrayList filedefs = (ArrayList)fg.getEntries();
        if (filedefs.size() > 0) {
          Iterator fit = filedefs.iterator();
          UninstallFileDef fd = null;
          while (fit.hasNext()) {
            fd = (UninstallFileDef)fit.next();
            if (windows) {
              if (fd.getDest().equalsIgnoreCase(path)) {
                // A matched entry whose file no longer exists is kept with size "0" rather than
                // removed. Returning here means only the first matching entry is touched, and no
                // new entry is added.
                if (tmpfile.exists()) {
                  fd.setSize(tmpfile.length());
                } else {
                  fd.setSize("0");
                }
                return;
              }
            } else {
              if (fd.getDest().equals(path)) {
                if (tmpfile.exists()) {
                  fd.setSize(tmpfile.length());
                } else {
                  fd.setSize("0");
                }
                return;
              }
            }
          }
        }
      }
      // In the scoped branch, a new entry is created only if the file exists. An unknown, missing
      // path leaves the definition unchanged.
      if (tmpfile.exists()) {
        addFileDef(new UninstallFileDef(tmpfile.getPath(), tmpfile.length(), uninstall), feature, component);
      }
    } else {
      Iterator it = this._files.iterator();
      while (it.hasNext()) {
        UninstallFileGroup fg = (UninstallFileGroup)it.next();
        ArrayList filedefs = (ArrayList)fg.getEntries();
        if (filedefs.size() > 0) {
          Iterator fit = filedefs.iterator();
          UninstallFileDef fd = null;
          while (fit.hasNext()) {
            fd = (UninstallFileDef)fit.next();
            if (windows) {
              if (fd.getDest().equalsIgnoreCase(path)) {
                if (tmpfile.exists()) {
                  fd.setSize(tmpfile.length());
                } else {
                  fd.setSize("0");
                }
                return;
              }
            } else {
              if (fd.getDest().equals(path)) {
                if (tmpfile.exists()) {
                  fd.setSize(tmpfile.length());
                } else {
                  fd.setSize("0");
                }
                return;
              }
            }
          }
        }
      }
      // Unlike the scoped branch, this adds an entry even when the file is missing. File.length()
      // then reports 0.
      addFileDef(new UninstallFileDef(tmpfile.getPath(), tmpfile.length(), uninstall));
    }
  }

  /**
   * Merge another UninstallDefinition into this one. This object will gain all the group
   * information from the UninstallDefinition passed.
   * @param def UninstallDefinition to merge.
   */
  public void merge(UninstallDefinition def) {
    UninstallFileGroup ufg, ufg2;
    if (def.hasFileGroups()) {
      Iterator it = def.getFileGroups().iterator();
      while (it.hasNext()) {
        ufg = (UninstallFileGroup)it.next();
        // Groups are merged by feature and component. A group missing here is added by reference,
        // so both definitions share that group object afterwards, and later changes through either
        // are seen by both.
        if ((ufg2 = getFileGroup(ufg.getName(), ufg.getComponent())) != null) {
          // group exists, then merge defs into this def
          ufg2.merge(ufg);
        } else {
          // does not exist, simply add the new group
          this._files.add(ufg);
        }
      }
    }
    WinRegistryGroup wrg, wrg2;
    if (def.hasWinRegistryGroup()) {
      Iterator it = def.getWinRegistryGroups().iterator();
      while (it.hasNext()) {
        wrg = (WinRegistryGroup)it.next();
        if ((wrg2 = getWinRegistryGroup(wrg.getName(), wrg.getComponent())) != null) {
          // group exists, then merge defs into this def
          wrg2.merge(wrg);
        } else {
          // does not exist, simply add the new group
          this._winregs.add(wrg);
        }
      }
    }
    ShortcutGroup sg, sg2;
    if (def.hasShortcutGroup()) {
      Iterator it = def.getShortcutGroups().iterator();
      while (it.hasNext()) {
        sg = (ShortcutGroup)it.next();
        if ((sg2 = getShortcutGroup(sg.getName(), sg.getComponent())) != null) {
          // group exists, then merge defs into this def
          sg2.merge(sg);
        } else {
          // does not exist, simply add the new group
          this._shortcuts.add(sg);
        }
      }
    }
    TaskGroup tg, tg2;
    if (def.hasTaskGroup()) {
      Iterator it = def.getTaskGroups().iterator();
      while (it.hasNext()) {
        tg = (TaskGroup)it.next();
        if ((tg2 = getTaskGroup(tg.getName(), tg.getComponent())) != null) {
          // group exists, then merge defs into this def
          tg2.merge(tg);
        } else {
          // does not exist, simply add the new group
          this._tasks.add(tg);
        }
      }
    }
  }

  /**
   * Get an XML DOM Element that represents all the information contained in
   * this UninstallDefinition object.
   * @param doc The XML DOM Document object where the Element will be attached.
   * @return an org.w3c.dom.Element pre-filled with all the UninstallDefinition data.
   */
  public Element getElement(Document doc) {
    Element el = doc.createElement("uninstall-definition");
    el.setAttribute("name", this._name);
    el.setAttribute("version", this._version);
    el.setAttribute("dir", this._dir);
    el.setAttribute("beahome", this._beahome);
    if (this._displayName != null)
      el.setAttribute("display", this._displayName);
    if (this._title != null)
      el.setAttribute("title", this._title);
    if (this._javahome != null)
      el.setAttribute("javahome", this._javahome);
    // Only slots that were set become attributes. For example, setting slots 0 and 3 gives
    // InstAttr0 and InstAttr3 only.
    for (int i=0; i < ATTRIBUTE_COUNT; i++) {
      if (_attrs[i] != null) {
        el.setAttribute("InstAttr" + i, _attrs[i]);
      }
    }

    // placing a newline feed to clean up output a little
    el.appendChild(doc.createTextNode("\n"));

    // Place all the file entries now
    Iterator it = this._files.iterator();
    // Child order is fixed: file groups, then registry, shortcut and task groups. Each is followed
    // by a newline text node.
    Element file;
    while (it.hasNext()) {
      file = ((UninstallFileGroup)it.next()).getElement(doc);
      el.appendChild(file);
      el.appendChild(doc.createTextNode("\n"));
    }

    // Place all the winregistry entries now
    it = this._winregs.iterator();
    Element winreg;
    while (it.hasNext()) {
      winreg = ((WinRegistryGroup)it.next()).getElement(doc);
      el.appendChild(winreg);
      el.appendChild(doc.createTextNode("\n"));
    }

    // Place all the shortcut entries now
    it = this._shortcuts.iterator();
    Element shortcut;
    while (it.hasNext()) {
      shortcut = ((ShortcutGroup)it.next()).getElement(doc);
      el.appendChild(shortcut);
      el.appendChild(doc.createTextNode("\n"));
    }

    // Place all the task entries now
    it = this._tasks.iterator();
    Element task;
    while (it.hasNext()) {
      task = ((TaskGroup)it.next()).getElement(doc);
      el.appendChild(task);
      el.appendChild(doc.createTextNode("\n"));
    }
    return el;
  }

  /**
   * Return a String representation of all the information contained in
   * this UninstallDefinition. This string should NOT be used for storage or
   * marked as persistent data.
   * @returns String The string representing this UninstallDefinition.
   */
  public String toString() {
    // This short form leaves out title, javahome and all groups. toDebugString includes them.
    StringBuffer sb = new StringBuffer();
    sb.append("[UninstallDefinition-begin]\t");
    sb.append("name='" + this._name + "' \t");
    sb.append("version='" + this._version + "' \t");
    sb.append("dir='" + this._dir + "' \t");
    sb.append("beahome='" + this._beahome + "' \t");
    if (this._displayName != null) {
      sb.append("display='" + this._displayName + "' \t");
    }
    for (int i=0; i < ATTRIBUTE_COUNT; i++) {
      if (_attrs[i] != null) {
        sb.append("InstAttr"+i+"='"+_attrs[i]+"' \t");
      }
    }
    sb.append("[UninstallDefinition-end]");
    return sb.toString();
  }

  /**
   * Return a String representation of all the information contained in
   * this UninstallDefinition. This string should NOT be used for storage or
   * marked as persistent data. Used solely for debugging.
   * @returns String The string representing this UninstallDefinition.
   */
  public String toDebugString() {
    // Used as an approximate capacity of the length of a defintiion.
    StringBuffer sb = new StringBuffer(700);
    sb.append("[UninstallDefinition-begin]\t");
    sb.append("name='" + this._name + "' \t");
    sb.append("version='" + this._version + "' \t");
    sb.append("dir='" + this._dir + "' \t");
    sb.append("beahome='" + this._beahome + "' \t");
    // Unlike toString, unset display, title and javahome print as 'null' here.
    sb.append("display='" + this._displayName + "' \t");
    sb.append("title='" + this._title + "' \t");
    sb.append("javahome='" + this._javahome + "' \t");
    for (int i=0; i < ATTRIBUTE_COUNT; i++) {
      if (_attrs[i] != null) {
        sb.append("InstAttr"+i+"='"+_attrs[i]+"' \t");
      }
    }
    if (this.hasFileGroups()) {
      sb.append("\n**file-groups**=\n");
      Iterator it = this._files.iterator();
      while (it.hasNext()) {
        sb.append("\t\t" + ((UninstallFileGroup)it.next()).toString() + "\n");
      }
    }
    if (this.hasWinRegistryGroup()) {
      sb.append("\n**winregistry-groups**=\n");
      Iterator it = this._winregs.iterator();
      while (it.hasNext()) {
        sb.append("\t\t" + ((WinRegistryGroup)it.next()).toString() + "\n");
      }
    }
    if (this.hasShortcutGroup()) {
      sb.append("\n**shortcut-groups**=\n");
      Iterator it = this._shortcuts.iterator();
      while (it.hasNext()) {
        sb.append("\t\t" + ((ShortcutGroup)it.next()).toString() + "\n");
      }
    }
    if (this.hasTaskGroup()) {
      sb.append("\n**task-groups**=\n");
      Iterator it = this._tasks.iterator();
      while (it.hasNext()) {
        sb.append("\t\t" + ((TaskGroup)it.next()).toString() + "\n");
      }
    }
    sb.append("[UninstallDefinition-end]");
    return sb.toString();
  }
}
