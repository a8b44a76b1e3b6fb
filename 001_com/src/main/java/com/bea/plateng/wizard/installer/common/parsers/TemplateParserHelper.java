package com.bea.plateng.wizard.installer.common.parsers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * This class is used to get install info and remind info from
 * the template.xml. It simply does parse.
 *
 * 
 */
public class TemplateParserHelper implements TemplateConstantsDef{
	
  // get a convenient object value: TemplateInfo, since it has only one
  public static String getSingleGroupValue (TemplateInfo templateInfo, String key) {
    // Assumes the single group exists and holds its element at index 0. TemplateParser always
    // builds it that way, but a TemplateInfo assembled elsewhere may throw here.
    TemplateGroupModel gm =  templateInfo.getGroup(xmlSingleGroupName);
    // get the only one element, number is 0
    Vector vglist = gm.getElementList();
    TemplateElementModel vgm = (TemplateElementModel) vglist.get(0);
    return vgm.getValue(key);
  }
  
  // get a convenient object value: TemplateInfo, since it has only one
  public static Properties getSingleGroupAttributes (TemplateInfo templateInfo) {
    TemplateGroupModel gm =  templateInfo.getGroup(xmlSingleGroupName);
    // get the only one element, number is 0
    Vector vglist = gm.getElementList();
    TemplateElementModel vgm = (TemplateElementModel) vglist.get(0);
    // Returns the element's backing Properties, not a copy.
    return vgm.getElements();
  }
  

  public static Vector getVecTemplateInfo (String fullDirName) throws Exception {
    // Matches names ending in "jar" ignoring case, with no prefix and no exclusions. There is no
    // dot in the suffix, so a name like "notajar" also matches.
    Vector jarFiles = getMyFiles(fullDirName,null,"jar",new String[0],true);
    Vector vecTemplateInfo = new Vector();
    TemplateInfo info = null;
    for (int i=0; i< jarFiles.size(); i++) {
      // list() gives bare names, so each one is joined to the directory.
      String fullFile = fullDirName + File.separator+jarFiles.get(i);
      try {
        info = getTemplateInfoFromJar (fullFile);
        // A jar without template.xml yields null and is left out.
        if (info != null) vecTemplateInfo.add(info);
      } catch (Exception e) {
        // Any failure in one jar aborts the whole scan.
        throw new Exception ("Parsing template xml file of "+fullFile+"error !!");
      }
    }
    return vecTemplateInfo;
  }
  
  // retrun a TemplateInfo object from a JAR file name
  public static TemplateInfo getTemplateInfoFromJar (String fullJarFileName) throws Exception {
    Vector vecTemplateInfo = new Vector();
    JarFile jf = new JarFile (fullJarFileName);
    try {
    Enumeration en = jf.entries();
    while (en.hasMoreElements()) {
      JarEntry je = (JarEntry) en.nextElement();
      String jeName = je.getName();
      // The name is compared ignoring case. Only the first matching entry is parsed.
      if(jeName.equalsIgnoreCase ("META-INF/template.xml")) {
        //found the file, get inputStream, parse, return TemplateInfo, ONLY ONE JAR file
        InputStream is = jf.getInputStream(je);
        TemplateParser parseCfg = new TemplateParser(is);
        TemplateInfo retObj = parseCfg.getTemplateInfo();
        retObj.setOther_thisJarFullName(fullJarFileName);
        return retObj;
      }
    } //while
    return null;
    } finally {
      jf.close();
    }
  }
  
  //get TemplateInfo from template.xml
  public static TemplateInfo getTemplateInfo (String fullTemplateFileName) throws Exception {
    // Unlike the jar variant, this sets no jar name on the result.
    InputStream is = new FileInputStream(fullTemplateFileName);
    try {
      TemplateParser parseCfg = new TemplateParser(is);
      return parseCfg.getTemplateInfo();
    } finally {
      is.close();
    }
  }
  
  
  public static Vector getVecTemplateNames (Vector vecTemplateInfo) throws Exception {
    Vector retVec = new Vector();
    for (int i=0; i< vecTemplateInfo.size(); i++) {
      TemplateInfo info = (TemplateInfo) vecTemplateInfo.get(i);
      retVec.add (info.getTemplateName());
    }
    return retVec;
  }
  public static Vector getVecTemplateAlias (Vector vecTemplateInfo) throws Exception {
    Vector retVec = new Vector();
    for (int i=0; i< vecTemplateInfo.size(); i++) {
      TemplateInfo info = (TemplateInfo) vecTemplateInfo.get(i);
      retVec.add (info.getAlias() );
    }
    return retVec;
  }
  
  // return TemplateInfo by a giving template Name, 
  public static TemplateInfo getSelectedTemplateByName (Vector vecTemplateInfo, String domainTempName) {
    Vector retVec = new Vector();
    for (int i=0; i< vecTemplateInfo.size(); i++) {
      TemplateInfo info = (TemplateInfo) vecTemplateInfo.get(i);
      // The first template with an equal display name wins. A template without display-name makes
      // equals throw.
      if (info.getTemplateName().equals (domainTempName)) {
        return info;
      }
    }
    return null;
  }
  
  /** 
   * Get my files from a giving directory
   * @param fullDirName    
   * @param fileNameBeg can be null,  just do not do comparing , excludeFiles can't be null
   * @param fileNameEnd can be null, just do not do comparing, excludeFiles can't be null
   * @param excludeFiles can't be null
   * @param notCaseSensitive if the string CIS
   */
  public static Vector getMyFiles (String fullDirName, String fileNameBeg, String fileNameEnd, String[] excludeFiles,boolean notCaseSensitive) throws Exception {
    Vector retVec = new Vector();
    File dir = new File (fullDirName);
    // list() returns null when the path is not a readable directory, and the loop below then
    // throws.
    String[] allList = dir.list();
    
        //Setting case-insensitive
    String fileNameBeg2 = null;
    String fileNameEnd2 = null;
    int excludeFilesLength = 0;
    if (excludeFiles == null)
    	excludeFilesLength = 0;
    else
    	excludeFilesLength = excludeFiles.length;
    
    // When notCaseSensitive is set, the caller's excludeFiles array is lower-cased in place.
    if (notCaseSensitive) {
      for (int i=0; i< excludeFiles.length; i++) {
        excludeFiles[i] = excludeFiles[i].toLowerCase();
      }
      if(fileNameBeg != null) fileNameBeg2 = fileNameBeg.toLowerCase();
      if(fileNameEnd != null) fileNameEnd2 = fileNameEnd.toLowerCase();
    } else {
      fileNameBeg2 = fileNameBeg;
      fileNameEnd2 = fileNameEnd;
    }
    
    String thisOne = "";
    boolean excludeThis = false;
    for (int i=0; i< allList.length; i++) {
      String thisOneOri = allList[i];
      // Matching uses the lower-cased name, but the original spelling is what gets returned.
      if (notCaseSensitive) thisOne = thisOneOri.toLowerCase();
      else thisOne = thisOneOri;
      // check if it is in the exclued list
      excludeThis = false;
      for(int j=0;j<excludeFiles.length;j++){
        if(excludeFiles[j].equals(thisOne)){
          excludeThis = true;
          break;
        } else excludeThis = false;
      }
      if (excludeThis) continue;  //have been excluded
      
      // With both bounds null nothing is added, so callers must give at least one. For example,
      // beg "wl" with end ".jar" matches "WLS.JAR" when case-insensitive.
      if (fileNameBeg != null && fileNameEnd != null) {
        if (thisOne.startsWith(fileNameBeg2) && thisOne.endsWith(fileNameEnd2)) {
          retVec.add(thisOneOri);
        }
      } else if (fileNameBeg != null) {
        if (thisOne.startsWith(fileNameBeg2))
          retVec.add(thisOneOri);
      } else if (fileNameEnd != null) {
        if (thisOne.endsWith(fileNameEnd2))
          retVec.add(thisOneOri);
      }
    }
    return retVec;
  }
}
