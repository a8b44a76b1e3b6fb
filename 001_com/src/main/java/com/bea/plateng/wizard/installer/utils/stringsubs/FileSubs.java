package com.bea.plateng.wizard.installer.utils.stringsubs;

import java.io.File;
import java.util.ArrayList;

/**
 * Ties one file to the substitution names and group names that apply to it. subs never holds
 * duplicates; groups may.
 */
public class FileSubs
{
  private File file;
  private ArrayList subs = new ArrayList();
  private ArrayList groups;

  /**
   * Constructor
   * @param file the file you're wanting subbed
   * @param subs the list of substitutions you're wanting replaced
   */
  public FileSubs(String file, String[] subs)
  {
    setFile(file);
    addSubs(subs);
    groups = new ArrayList();
  }

  /**
   * Constructor
   * @param file the file you're wanting subbed
   * @param sub the stringsub you're wanting replaced
   */
  public FileSubs(String file, String sub)
  {
    setFile(file);
    addSub(sub);
    groups = new ArrayList();
  }

/**
 * Constructor
 * @param file the file you're wanting subbed
 * @param sub the stringsub you're wanting replaced
 */
  public FileSubs(File file, String sub)
  {
    setFile(file);
    addSub(sub);
    groups = new ArrayList();
  }

  /**
   * Constructor
   * @param file the file you're wanting subbed
   * @param subs the list of substitutions you're wanting replaced
   */
  public FileSubs(File file, String[] subs)
  {
    setFile(file);
    addSubs(subs);
    groups = new ArrayList();
  }

  public File getFile()
  {
    return file;
  }

  public String getPath()
  {
    return file.getPath();
  }

  public String[] getSubs()
  {
    // Empty gives null, not an empty array.
    if(subs.size() == 0)
    {
      return null;
    }
    String[] tmpstr = new String[subs.size()];
    return (String[])subs.toArray(tmpstr);
  }

  public int getSubsCount()
  {
    return subs.size();
  }

  /**
   * Adds a String variable to the list
   * @param sub the string variable to add
   */
  public void addSub(String sub)
  {
    // Duplicates are detected with equals; an existing entry is left where it is.
    if(!subs.contains(sub))
      subs.add(sub);
  }

  /**
   * set the path and file name of the file to perform the string subs on
   * @param file the path and file name of the file you're wanting check
   */
  public void setFile(String file)
  {
    this.file = new File(file);
  }

  /**
   * set the file you're wanting to operate upon
   * @param file the file you're wanting to operate upon
   */
  public void setFile(File file)
  {
    this.file = file;
  }

  /**
   * Add a group to the file
   * @param group the name of the group you want added
   */
  public void addGroup(String group)
  {
    groups.add(group);
  }

  /**
   * Add all of the groups in the String[] to this file
   * @param groups the names of the groups to set
   */
  public void setGroups(String[] groups)
  {
    // set the size of the list first
    this.groups = new ArrayList(groups.length);
    // This replaces all earlier groups, including ones added with addGroup.
    for(int x=0;x<groups.length;x++)
      this.groups.add(groups[x]);
  }

  /**
   * Remove a group from the collection
   * @param group the name of the group to remove
   */
  public void removeGroup(String group)
  {
    // Only the first match is removed. An absent group gives indexOf -1, and remove(-1) throws
    // IndexOutOfBoundsException.
    groups.remove(groups.indexOf(group));
  }

  /**
   * Get the list of groups for this file
   * @return the list of String Sub groups -- null if there are none
   */
  public String[] getGroups()
  {
    // Empty gives null, not an empty array.
    if(groups.size() == 0)
      return null;
    else
    {
      String[] tmpstr = new String[groups.size()];
      return (String[])groups.toArray(tmpstr);
    }
  }

  /**
   * Does this file operate on a specific group?
   * @param group the group you want to check against
   * @return true if the group exists, false if it does not
   */
  public boolean hasGroup(String group)
  {
    return groups.contains(group);
  }

  /**
   * adds all of the substitutions in the String[] to the file collection
   * @param subs the list of strings you're wanting added
   */
  public void addSubs(String[] subs)
  {
    for(int x=0;x<subs.length;x++)
      if(!this.subs.contains(subs[x]))
        this.subs.add(subs[x]);
  }
}
