package com.bea.plateng.wizard.installer.utils.stringsubs;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.utils.IUFile;
import com.bea.plateng.wizard.installer.utils.IUInputData;
import com.bea.plateng.wizard.installer.utils.InstallUtility;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringSubst
{
  private static final String DOUBLEQUOTE  = "\"";
  private static final String VALUESEPARATOR = ":";

  private static final String Prefix = "installer.string.replace";
  private static final String Groups = "installer.string.replace.groups";
  private static final String Files = "installer.string.replace.files";
  private static final String Change = "installer.string.replace.change";
  private static final String ChangePairs = "installer.string.replace.change.pairs";
  private static final String ChangeDetails = "installer.string.replace.change.details";
  private static final String ChangeBefore = "installer.string.replace.change.details.before";
  private static final String ChangeAfter =  "installer.string.replace.change.details.after";

  private static final String Comma = ",";

  private static boolean _windows = false;

  private static final Log s_logger = LogFactory.getLog(StringSubst.class);

  /**
   * call the stringsubs method using the object store and file provided
   *
   * @param bundleName the full path and name to the resource bundle you want loaded
   * @param namespace the name of the object store you want to use for the string variables
   * @param locale the Locale to be applied
   */
  public static void stringsub(String bundleName, String namespace, Locale locale)
  {
    stringsub(bundleName, ObjectStoreManager.getObjectStore(namespace), locale);
  }

  /**
   * load the resource bundle file and call the stringsubs method with the
   * object store provided
   *
   * @param bundleName the full path and name to the resource bundle you want loaded
   * @param objstr the object store you want to use for the string variables
   * @param locale the Locale to be applied
   */
  public static void stringsub(String bundleName, IObjectStore objstr, Locale locale)
  {
    ResourceBundle bundle =  StringSubst.loadBundle(bundleName);
    if(bundle == null)
    {
      s_logger.warn("loadBundle of " + bundleName + " returned null");
      return;
    }
    StringSubst.stringsub(bundle, objstr, locale);
  }

  /**
   * Run the string subs based on the bundle and object store provided
   *
   * @param bundle the ResourceBundle that contains all the string subsitution pairs
   * @param objstr the object store that contains all the variables that you're looking for
   * @param locale the Locale to be applied
   */
  public static void stringsub(ResourceBundle bundle, IObjectStore objstr, Locale locale)
  {
    String groups = null;
    StringTokenizer groupTokens = null;
    String groupItem = null;
    String changePair = null;
    StringTokenizer pairTokens = null;
    String pairItem = null;

    String changeBefore = null;
    String changeAfter = null;
    String changeBeforeVal = null;
    String changeAfterVal = null;

    IUInputData[] uiInputData = null;
    List        chgList = null;
    IUInputData chgData = null;

    if(System.getProperty("os.name").startsWith("Win")) // global var for windows OS
    {
      _windows = true;
    }

    if(bundle == null)
    {
      s_logger.warn("string sub bundle was null.");
      return;
    }

    try
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("GettingString: " + Groups);
      // A missing groups key is logged and nothing is replaced. An empty value means there is
      // nothing to replace.
      groups = bundle.getString(Groups);
      if(groups == null || groups.equals("")) // nothing to replace!
        return;
      else
        groupTokens  = new StringTokenizer( groups, Comma );
    }
    catch(MissingResourceException m)
    {
      s_logger.error("String: " + Groups + " not found!", m);
      return;
    }

    try
    {
      if(s_logger.isDebugEnabled())
        s_logger.debug("***************************************************************");
      if(s_logger.isDebugEnabled())
        s_logger.debug("******************RUNNING STRING SUBS**************************");
      if(s_logger.isDebugEnabled())
        s_logger.debug("***************************************************************");

      // iterate through the groups
      while(groupTokens.hasMoreTokens())
      {
        // Group names pass through objstr first, so the groups list may hold variables.
        groupItem = objstr.substitute(groupTokens.nextToken().trim());
        if (s_logger.isDebugEnabled())
          s_logger.debug("Processing group: " + groupItem);
        // key listing the before/after pairs of this group
        changePair = ChangePairs + "." + groupItem;

        // A missing pairs key, or a missing files key later on, throws MissingResourceException.
        // The outer handler catches it, which skips this group and every later one.
        pairTokens  = new StringTokenizer( bundle.getString( changePair ), Comma );
        // collect the changes for this group
        chgList  = new LinkedList();
        while(pairTokens.hasMoreTokens())
        {
          pairItem = (pairTokens.nextToken()).trim();
          if(s_logger.isDebugEnabled())
            s_logger.debug("Found B/A pair: " + pairItem);
          // get values for this particular change.before/change.after
          changeBefore = ChangeBefore + "." + pairItem;
          changeAfter = ChangeAfter + "." + pairItem;
          // run it through the objstr to resolve variables
          changeBeforeVal = objstr.substitute(bundle.getString( changeBefore ));
          if(s_logger.isDebugEnabled())
            s_logger.debug("Before val=: " +  changeBeforeVal);
          // The after value is still raw here. The condition is parsed before substitution, so
          // resolved values that contain "?" or ":" are not read as syntax.
          changeAfterVal = bundle.getString(changeAfter);
          if(s_logger.isDebugEnabled())
            s_logger.debug("After val=: " +  changeAfterVal);
          changeAfterVal = parseChangeAfterString(changeAfterVal, objstr);
          changeAfterVal = objstr.substitute(changeAfterVal);

          // if this is a forward slash changeAfterVal, make sure that it's switched appropriately
          if(changeAfter.endsWith("_forward")
              || groupItem.compareToIgnoreCase("needforwardslashes") == 0)
          {
            // The test is on the key suffix, not the value. A group named needforwardslashes, in
            // any case, converts every after value; C:\a\b becomes C:/a/b.
            changeAfterVal = switchSlashes(changeAfterVal);
          }

          // double up the backslashes and escape the colons
          if(changeAfter.endsWith("_doubleslash"))
          {
            // Backslashes are doubled before colons are escaped; otherwise the backslash put in
            // front of each colon would be doubled too. C:\x becomes C:\\x, then C\:\\x.
            changeAfterVal = addSlashes(changeAfterVal);
            changeAfterVal = escapeColons(changeAfterVal);
          }

          if(changeAfter.endsWith("_policy"))
            changeAfterVal = bracketSlashes(changeAfterVal);

          // skip pairs whose before value is empty
          if(changeBeforeVal != null && changeBeforeVal.length() > 0)
          {
            // The check runs after all processing, so a before that resolves to empty makes no
            // change.
            chgData = new IUInputData();
            chgData.setOrigString(changeBeforeVal);
            chgData.setNewString(changeAfterVal);
            chgList.add(chgData);
          }
        } // end change pair loop
        // A group with no usable pairs never reads its files key.
        if(chgList.size() > 0)
        {
          // create array into which to populate entries from list
          uiInputData = new IUInputData[chgList.size()];
          // One array serves every file in the group, applied in pair order.
          int i = 0;
          //populate array from list
          Iterator anIter = chgList.iterator();
          while(anIter.hasNext())
          {
            uiInputData[i] = (IUInputData)anIter.next();
            i++;
          }

          // get the files for this group and iterate through them performing the
          // string substitution

          StringTokenizer fileTokens = new StringTokenizer(bundle.getString( Files + "." + groupItem), Comma);
          StringTokenizer nestedFileTokens = null;
          String fileItem = null;
          File tmpfile = null;
          String filepath = null;

          while(fileTokens.hasMoreTokens())
          {
            // the substituted entry may hold additional files, comma delimited
            nestedFileTokens = new StringTokenizer(objstr.substitute(fileTokens.nextToken().trim()), Comma);
            while(nestedFileTokens.hasMoreTokens())
            {
              // Entries come from the substituted value, so one variable may expand to several
              // comma-separated files. These nested entries are not trimmed.
              fileItem = nestedFileTokens.nextToken();
              IUFile iufile = new IUFile();

              // resolve any wild cards in the file entry
              Vector vfiles = iufile.getAllFilesAllowWildCards(fileItem);
              Enumeration e = vfiles.elements();
              while(e.hasMoreElements())
              {
                filepath = ((File)e.nextElement()).getAbsolutePath();
                if(s_logger.isDebugEnabled())
                  s_logger.debug("Substituting file: " + filepath);
                tmpfile = new File(filepath);
                // Directories matched by a wildcard are skipped.
                if(tmpfile.isFile())
                {
                  try
                  {
                    InstallUtility.globalStrSubst(filepath, uiInputData, locale);
                  }
                  catch(Throwable thr)
                  {
                    // A failure on one file is logged and the loop goes on. The def update below
                    // still runs, keyed by the unresolved entry rather than the path.
                    s_logger.error(thr,thr);
                  }
                  // save the def out
                  InstallInfoManager.updateFileDef(fileItem, false);
                }
              }
            }
          }
        }
      } // big while loop

    }
    catch(MissingResourceException m)
    {
      s_logger.error(m, m);
    }
    catch(Throwable thr)
    {
      s_logger.error(thr, thr);
    }
  }

  /**
   * replace all backslashes with forward slashes
     * @param text the text to convert
     * @return the text with forward slashes
     */
  private static String switchSlashes(String text)
  {
    // Recurses once per backslash: a\b\c gives a/b/c.
    int index = text.indexOf("\\");

    if(index == -1)
      return text;

    String tmpstr = text.substring(0,index) + "/";
    tmpstr += switchSlashes(text.substring(index+1, text.length()));
    return tmpstr;
  }

  /**
   * Each File.separator becomes ${/}, so /opt/x gives ${/}opt${/}x. It steps past one character
   * per match, which fits the single-character separator.
   */
  private static String bracketSlashes(String text)
  {
    int index = text.indexOf(File.separator);

    if(index == -1)
      return text;

    String tmpstr = text.substring(0,index) + "${/}";
    tmpstr += bracketSlashes(text.substring(index+1, text.length()));
    return tmpstr;
  }

  /**
   * Each backslash is doubled: a\b gives a\\b.
   */
  private static String addSlashes(String text)
  {
    int index = text.indexOf("\\");

    if(index == -1)
      return text;

    String tmpstr = text.substring(0,index) + "\\\\";
    tmpstr += addSlashes(text.substring(index+1, text.length()));
    return tmpstr;
  }

  /**
   * Each colon gets a backslash: a:b gives a\:b.
   */
  private static String escapeColons(String text)
  {
    int index = text.indexOf(":");

    if(index == -1)
      return text;

    String tmpstr = text.substring(0,index) + "\\:";
    tmpstr += escapeColons(text.substring(index+1, text.length()));
    return tmpstr;
  }

  /**
   * This method will parse the change.after string and replace it with the correct
   * value.  The formal method to check for true and false states.
   *
   * format is: Perform String Sub: <constant:value>? <value>:<value>
   *
   * @param changeAfter the change.after value to parse
   * @param objstr the object store used to resolve the condition and values
   * @return the value chosen by the condition, or changeAfter if there is no condition
   */
  private static String parseChangeAfterString(String changeAfter, IObjectStore objstr)
  {
    // default return value will be changeAfter
    String retval = changeAfter;

    // checks to see if there is anything we need to parse
    StringTokenizer tokens = new StringTokenizer(changeAfter, "?");

    // Example: flag?yes:no gives yes when flag substitutes to true, otherwise no. Unquoted, the
    // first colon splits, so a:b:c gives true a and false b:c. Text after a second "?" is dropped.
    if(changeAfter.indexOf("?") >= 0)
    {
      // part one is our conditional, part two is or values
      String condition = tokens.nextToken();
      String values = tokens.nextToken().trim();

      String valueForTrue = "";
      String valueForFalse = "";

      // values will be in format of <cons>:<cons> or "<constant may have spaces>":"constan may have spaces" if value contains spaces
      // check if first char is a DOUBLEQUOTE -- parse quoted string
      int nextindex=0;
      if(values.startsWith(DOUBLEQUOTE))
      {
        // Quoted form: the true value is the text between the first two quotes, and the split uses
        // the first colon after the closing quote.
        nextindex = values.indexOf(DOUBLEQUOTE,nextindex+1);
        valueForTrue = values.substring(1, nextindex);
        nextindex = values.indexOf(VALUESEPARATOR, nextindex+1)+1;
      }
      else
      {
        nextindex = values.indexOf(VALUESEPARATOR);
        valueForTrue = values.substring(0, nextindex);
        nextindex += +1;
      }
      valueForFalse = values.substring(nextindex); // get the rest of the values
      if(values.startsWith(DOUBLEQUOTE) && valueForFalse.length() > 1
          && valueForFalse.startsWith(DOUBLEQUOTE) && valueForFalse.endsWith(DOUBLEQUOTE))
        valueForFalse = valueForFalse.substring(1, valueForFalse.length() - 1);

      // we need to perform some stringsubs to resolve some constants first
      valueForTrue = objstr.substitute(valueForTrue);
      valueForFalse = objstr.substitute(valueForFalse);
      condition = objstr.substitute(condition);

      // Any other condition text picks the false value. The condition is not trimmed here, and the
      // comparison ignores case.
      if(condition.toLowerCase().equals("true"))
        retval = valueForTrue;
      else
        retval = valueForFalse;
    }
    return retval;
  }

  private static ResourceBundle loadBundle(String path)
  {
    ResourceBundle bundle = null;
    try
    {
      // A missing bundle gives null; the caller logs it and stops.
      bundle = ResourceBundle.getBundle(path);
    }
    catch(MissingResourceException mre)
    {
      s_logger.warn("Unable to load stringsubs bundle: " + path + " due to " + mre.getMessage());
    }

    return bundle;
  }
}
