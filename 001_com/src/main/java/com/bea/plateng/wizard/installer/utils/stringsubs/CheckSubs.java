package com.bea.plateng.wizard.installer.utils.stringsubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Utility class to read a checkinstall property file and return it's content in
 * an object format instead of a preformatted report.
 */

public class CheckSubs
{
  /**
   * Getters load the file on first use. props is never cleared, so each load adds the file's keys
   * to whatever is already held.
   */
  private File propsfile;
  private boolean propsloaded;
  private Properties props;
  private boolean groupsloaded;
  private String[] groups;

  /**
   * Files, Vars, Before and After end with a dot and get a group or var name appended; for example
   * Files + "web" reads installer.string.replace.files.web. Groups is a single key holding a comma
   * list.
   */
  private final String Groups = "installer.string.replace.groups";
  private final String Files = "installer.string.replace.files.";
  private final String Vars = "installer.string.replace.change.pairs.";
  private final String Before = "installer.string.replace.change.details.before.";
  private final String After = "installer.string.replace.change.details.after.";

  /**
   * Contructor
   * @param propsfile the path and name of the properties file to
   * operate on
   */
  public CheckSubs(String propsfile)
  {
    this.propsfile = new File(propsfile);
    props = new Properties();
    propsloaded = false;
  }

  /**
   * Constructor
   * @param propsfile the File to operate on
   */
  public CheckSubs(File propsfile)
  {
    this.propsfile = propsfile;
    props = new Properties();
    propsloaded = false;
  }

  /**
   * set the properties file and unload the current properties
   * (Forces a reload at next operation)
   */
  public void setPropsfile(String propsfile)
  {
    this.propsfile = new File(propsfile);
    propsloaded = false;
  }

  /**
   * reload the properties
   * @return true -- properties loaded, false -- failed to load properties
   */
  public boolean reloadprops()
  {
    propsloaded = false;
    return loadprops();
  }

  /**
   * Check to see if the properties of the File are loaded
   * @return true -- properties are loaded, false -- properties aren't loaded
   */
  public boolean loaded()
  {
    return propsloaded;
  }

  /**
   * unload properties
   */
  public void unload()
  {
    // This only clears the flag. The held properties stay and the next load merges over them.
    propsloaded = false;
  }

  /**
   * load all of the properties from the file and populate the props object
   * @return true -- properties are loaded, false -- failed to load properties
   */
  public boolean loadprops()
  {
    if(!propsloaded)
    {
      try
      {
        // A missing file returns false and leaves propsloaded false, so the next getter tries
        // again.
        if(!propsfile.exists())
        {
          System.out.println("Property file: " + propsfile + " does not exist!");
          return false;
        }

        FileInputStream fis = new FileInputStream(propsfile);
        try
        {
          props.load(fis);
        }
        finally
        {
          fis.close();
        }
        propsloaded = true;
        return true;
      }
      catch(IOException ioe)
      {
        System.out.println("Error loading properties from " + propsfile);
        ioe.printStackTrace();
        propsloaded = false;
        return false;
      }
    }
    else
      return true;
  }

  /**
   * Check to see if a group is active in your String Subs
   * @param group the group to search for
   * @return true -- group is active, false -- group is not active
   */
  public boolean isActive(String group)
  {
    if(!propsloaded)
      if(!loadprops())
        return false;

    // Matching is exact and case-sensitive against the trimmed, non-empty entries of the list.
    String g = props.getProperty(Groups);
    // no active groups
    if(g == null)
    {
      return false;
    }
    StringTokenizer toke = new StringTokenizer(g,",");

    String [] grps = convertToArray(toke);
    for(int x=0;x<grps.length;x++)
    {
      if(grps[x].equals(group))
        return true;
    }

    return false;
  }

  /**
   * return all of the groups that are active in the properties
   * @return a String[] of all of the active groups -- null if there is an error
   */
  public String[] getActiveGroups()
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    String g = props.getProperty(Groups);
    // no active groups
    if(g == null)
    {
      return null;
    }

    StringTokenizer toke = new StringTokenizer(g,",");

    String [] grps = convertToArray(toke);
    // An empty or all-blank list such as " , " gives null rather than an empty array.
    if(grps.length > 0)
      return grps;
    else
      return null;
  }

  /**
   * return the property value for the active groups property
   * @return the String of the active groups -- null if there is an error
   */
  public String getActiveGroupsString()
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    // The raw value, untrimmed and unsplit.
    return props.getProperty(Groups);
  }

  // convert a StringTokenizer to a String array
  private String[] convertToArray(StringTokenizer toke)
  {
    // Entries are trimmed and blanks dropped, so " a, ,b " gives [a, b]. The original order is
    // kept.
    ArrayList array = new ArrayList();
    String tmp;

    tmp="";
    while(toke.hasMoreTokens())
    {
      tmp = toke.nextToken().trim();
      if(!tmp.equals(""))
        array.add(tmp);
    }
    array.trimToSize();
    String[] tmparray = new String[array.size()];
    return (String[])array.toArray(tmparray);
  }

  /**
   * get a list of all of the string sub groups in the file
   * @return a String[] of all of the stringsub groups
   */
  public String[] getGroups()
  {
    if(!groupsloaded)
      groups = processFile();

    // An empty or failed scan clears propsloaded, which forces the next getter to reload the file.
    if(groups == null || groups.length <= 0)
    {
      propsloaded = false;
      return null;
    }
    else
      return groups;
  }

  /**
   * print out the relevant errors from file
   * @return true if successful, false if fail
   */
  public boolean validate()
  {
    // Groups come from scanning the raw lines, while verifyGroup reads the properties held in the
    // props field.
    String[] groups;

    System.out.println("Processing properties file: " + propsfile);
    System.out.println("\nChecking for extra characters on the ends of lines");

    // process the file for formatting errors
    groups = processFile();
    if(groups == null || groups.length == 0)
    {
      System.out.println("No String Sub groups found in file, aborting...");
      return false;
    }

    if(!loadprops())
      return false;

    for(int y=0;y<groups.length;y++)
    {
      System.out.println("\n\nChecking group: " + groups[y]);
      verifyGroup(groups[y], props);
    }
    return true;
  }

  /**
   * Check to see if a String Sub variable has both a before and an after value
   * @param var the name of the String Sub variable
   * @return true -- both values exist, false -- one of them is missing
   */
  public boolean varExists(String var)
  {
    String before;
    String after;

    // This reads props as currently held, without loading first, so before any load it gives
    // false.
    before = props.getProperty(Before + var);
    after = props.getProperty(After + var);
    if(before == null || after == null) // one is null, the variable doesn't exist
      return false;
    else
      return true;
  }

  /**
   * Check to see if the String group exists in the file
   * @param group the name of the String Sub block
   * @return true -- the String Sub group name exists, false -- String sub group does not exist
   */
  public boolean groupExists(String group)
  {
    String files;
    String pairs;

    // A group exists only when both its files key and its pairs key are present, without loading
    // first.
    pairs = props.getProperty(Vars + group);
    files = props.getProperty(Files + group);

    if(files == null || pairs == null) // one is null, the group doesn't exist
      return false;
    else
      return true;
  }

  /**
   * check to see if a file exists in a String Sub group
   * @param file the name of the file to search for
   * @param group the name of the String Sub group to search
   * @return true -- the file exists in the String Sub group, false -- the file does not exist in the group provided
   */
  public boolean fileExists(String file, String group)
  {
    String[] files;

    // Comparison is an exact match against the trimmed names. A null list from getFiles gives
    // false.
    files = getFiles(group);

    if(files == null)
      return false;

    for(int x=0;x<files.length;x++)
    {
      if(files[x].equals(file))
        return true;
    }
    return false;
  }

  /**
   * get a list of the files in a specific String Sub group
   * @param grp the name of the String Sub group to get the files from
   * @return String[] of the files in a String Sub group -- null if File/String Sub group has errors
   */
  public String[] getFiles(String grp)
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    String filesprop = props.getProperty(Files + grp);
    if(filesprop == null)
    {
      return null;
    }
    StringTokenizer toke = new StringTokenizer(filesprop, ",");

    // TreeSet drops duplicates and sorts, so "b.txt, a.txt, b.txt" gives [a.txt, b.txt]. An empty
    // result is returned as null.
    TreeSet treeset = new TreeSet();
    String tmpstr = "";
    while(toke.hasMoreTokens())
    {
      tmpstr=toke.nextToken().trim();
      if(!tmpstr.equals(""))
      {
        treeset.add(tmpstr);
      }
    }

    String[] files = new String[treeset.size()];
    Iterator it = treeset.iterator();
    int x=0;
    while (it.hasNext())
    {
      files[x++] = (String)it.next();
    }
    if(files.length > 0)
      return files;
    else
      return null;
  }

  /**
   * get all of the before/after key/pairs in a String Subs group.
   * So you can access them using the
   * BA.getBefore(), BA.getAfter() and BA.getVar() methods
   * @param grp the String Sub group to search for before/after pairs
   * @return an array of BA objects
   */
  public BA[] getSubs(String grp)
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    String varprop = props.getProperty(Vars + grp);
    if(varprop == null)
    {
      return null;
    }
    StringTokenizer toke = new StringTokenizer(varprop, ",");

    // Sized by the token count and filled for every token, so whitespace-only entries are kept
    // with an empty var name. A missing before or after becomes "", never null.
    BA ba[] = new BA[toke.countTokens()];
    String var="",before="",after="";

    int x=0;
    while(toke.hasMoreTokens())
    {
      var = toke.nextToken().trim();
      before = props.getProperty(Before + var);
      after = props.getProperty(After + var);
      if(before == null)
        before = "";
      if(after == null)
        after = "";
      ba[x++] = new BA(var,before,after);
    }

    return ba;
  }

  /**
   * get all of the String Sub variables in a String Sub group
   * @param grp the name of the String Sub group to search for the variables
   * @return a Vector of all of the variables in the String sub group
   */
  public Vector getSubVars(String grp)
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    String varprop = props.getProperty(Vars + grp);
    if(varprop == null)
    {
      // A missing pairs key gives an empty Vector. Null comes only from a failed load.
      return new Vector();
    }
    StringTokenizer toke = new StringTokenizer(varprop, ",");
    // The names come back trimmed, deduplicated and sorted.
    TreeSet treeset = new TreeSet();
    String tmpstr = "";
    while(toke.hasMoreTokens())
    {
      tmpstr=toke.nextToken().trim();
      if(!tmpstr.equals(""))
      {
        treeset.add(tmpstr);
      }
    }

    Vector retvec = new Vector(treeset.size());
    Iterator it = treeset.iterator();
    while (it.hasNext())
    {
      retvec.add(it.next());
    }
    return retvec;
  }

  /**
   * determine whether a property is used in any of the String Sub groups
   * @param var the String Sub property to search for
   * @return true -- the property is used, false -- the property is not used or doesn't exist
   */
  public boolean varInUse(String var)
  {
    if(!propsloaded)
      if(!loadprops())
        return false;

    String[] grps;
    String varprop;
    StringTokenizer toke;

    grps = getGroups();
    if(grps == null)
      return false;
    for(int x=0;x<grps.length;x++)
    {
      // Tokens are compared untrimmed, so an entry " x" does not match "x". The groups come from
      // the file scan in getGroups.
      varprop = props.getProperty(Vars + grps[x]);
      if(varprop == null)
        continue;
      toke = new StringTokenizer(varprop, ",");
      while(toke.hasMoreTokens())
      {
        if(toke.nextToken().equals(var))
          return true;
      }
    }
    return false;
  }


  /**
   * Get the entire list of before/after pairs that have both values
   * @return an array of BA objects
   */
  public BA[] getAllSubs()
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    // Properties key order is unspecified, so the result order can vary between runs.
    Enumeration enumeration = props.keys();
    ArrayList al = new ArrayList();
    String key="",var="",before="",after="";

    while(enumeration.hasMoreElements())
    {
      key = (String)enumeration.nextElement();
      // Because the key starts with Before, indexOf is 0 and var is the remainder;
      // ...details.before.home gives home.
      if(key.startsWith(Before))
      {
        // get the var name
        var = key.substring(key.indexOf(Before)+Before.length(),key.length());
        // The before value is trimmed, the after value is kept as is. A var without an after key
        // is left out.
        before = props.getProperty(key).trim();
        after = props.getProperty(After + var);
        if(after != null) // we only want to add it if it's a valid String Sub variable
        {
          BA tmpBA = new BA(var, before, after);
          al.add(tmpBA);
        }
      }
    }
    BA[] tmpba = new BA[al.size()];
    return (BA[])al.toArray(tmpba);
  }

  /**
   * Get the before values of all String Sub variables that have an after value
   * @return a String[] of the before values
   */
  public String[] getAllTags()
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    Enumeration enumeration = props.keys();
    ArrayList al = new ArrayList();
    String key="",var="",before="",after="";

    while(enumeration.hasMoreElements())
    {
      key = (String)enumeration.nextElement();
      // A var is listed only when it also has an after value. Two vars with the same before text
      // both appear.
      if(key.startsWith(Before))
      {
        // get the var name
        var = key.substring(key.indexOf(Before)+Before.length(),key.length());
        before = props.getProperty(key).trim();
        if(props.getProperty(After + var) != null) // only add it to the list if it's a valid String Sub
          al.add(before);
      }
    }
    String[] tmpstr = new String[al.size()];
    return (String[])al.toArray(tmpstr);
  }

  /**
   * Get a list of the vars used in String Subs
   * @return a Vector of all of the String Sub variables
   */
  public Vector getAllSubVars()
  {
    if(!propsloaded)
      if(!loadprops())
        return null;

    Enumeration enumeration = props.keys();
    Vector v = new Vector();
    // The var names come back deduplicated and sorted.
    TreeSet treeset = new TreeSet();
    String key="",var="",before="",after="";

    while(enumeration.hasMoreElements())
    {
      key = (String)enumeration.nextElement();
      if(key.startsWith(Before))
      {
        // get the var name
        var = key.substring(key.indexOf(Before)+Before.length(),key.length());
        before = props.getProperty(key).trim();
        after = props.getProperty(After + var);
        if(after != null) // we only want the ones that have an after value
        {
          treeset.add(var);
        }
      }
    }
    Iterator it = treeset.iterator();
    while (it.hasNext())
    {
      v.add(it.next());
    }

    return v;
  }

  /**
   * go through all of the lines in the property file to determine if it
   * has extra characters on the ends of lines.
   * @return String[] of the String Sub groups for this file -- null if there's an error processing the file
   */
  public String[] processFile()
  {
    try
    {
      // Raw lines are read without Properties parsing, so comment and continuation lines are
      // scanned too.
      BufferedReader br = new BufferedReader(new FileReader(propsfile));
      String input;
      ArrayList grps = new ArrayList();

      int line = 1;
      try
      {
        while((input = br.readLine()) != null)
        {
          // The group name is the text between "files." and the first "=";
          // "installer.string.replace.files.web=a.txt" gives "web".
          if(input.indexOf("installer.string.replace.files") != -1
             && input.indexOf("=") >= input.indexOf("files.")+6)
          {
            grps.add(input.substring(input.indexOf("files.")+6, input.indexOf("=")));
          }
          // Only the first backslash is checked. If it is the last character (a line continuation)
          // the line passes; otherwise it is reported from that backslash to the end, with a 1-based
          // line number.
          if(input.indexOf("\\")!=-1 && input.indexOf("\\") != input.length()-1)
          {
            System.out.println("Found \"" + input.substring(input.indexOf("\\"),input.length()) + "\"\tOn the end of line " + line);
          }
          line++;
        }
      }
      finally
      {
        br.close();
      }
      String[] tmparray = new String[grps.size()];
      return (String[])grps.toArray(tmparray);
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
      // A read failure also clears propsloaded.
      propsloaded = false;
      return null;
    }
  }

  /**
   * iterate through a String sub property and verify that the before
   * string value is not blank and that there is an associated after value.
   * @param group the name of the String Sub group to verify
   * @param props the properties to read the group from
   */
  public void verifyGroup(String group, Properties props)
  {
    String tmpStr;
    String before;
    String after;
    String value = props.getProperty(Vars + group);
    if(value == null)
    {
      System.out.println("Missing change pairs for the group " + group + "!");
      return;
    }

    // Tokens are used untrimmed here. A blank before value is reported; an empty after value is
    // accepted, and only a missing one is reported.
    StringTokenizer toke = new StringTokenizer(value,",");

    while(toke.hasMoreTokens())
    {
      tmpStr = toke.nextToken();

      before = props.getProperty(Before + tmpStr);
      after = props.getProperty(After + tmpStr);
      if(before == null || before.equals(""))
        System.out.println("Before variable: " + tmpStr + " -- in group " + group + " is missing or blank!");

      if(after == null)
        System.out.println("Missing after variable for " + tmpStr + " in the group " + group + "!");
    }
  }
}
