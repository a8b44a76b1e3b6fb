package com.bea.plateng.wizard.installer.common.parsers;

import java.util.Hashtable;

//the class retain all parsed info for one domain template (um..as a jar, single jar)
// constain jar name, base-template name, all group and all elements value
public class TemplateInfo {

  //singiture parse info
  private String templateName;
  /**
   * TemplateParser stores the alias upper-cased.
   */
  private String alias;
  private String baseJarName;

  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }
  public String getTemplateName() {
    return templateName;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }
  public String getAlias() {
    return alias;
  }

  public void setBaseJarName (String baseJarName) {
  	this.baseJarName = baseJarName;
  }
  public String getBaseJarName() {
  	return baseJarName;
  }


  //other parameters store when parsed
  private String other_thisJarFullName;
  /**
   * These values do not come from the XML. TemplateParserHelper sets only the jar name, and the
   * other two are left to callers.
   */
  private String other_templateDir;
  private String other_installDir;

  public void setOther_thisJarFullName(String other_thisJarFullName) {
    this.other_thisJarFullName = other_thisJarFullName;
  }
  public String getOther_thisJarFullName (){ 
  	return other_thisJarFullName; 
  }

  public void setOther_templateDir (String other_templateDir) { this.other_templateDir = other_templateDir; }
  public String getOther_templateDir (){ return other_templateDir; }

  public void setOther_installDir(String other_installDir) {
    this.other_installDir = other_installDir;
  }
  public String getOther_installDir (){ return other_installDir; }


  //groupSet,   key---groupName,
  //we group all information following <data-group>
  private Hashtable groupSet= new Hashtable();

  public Hashtable getGroupSet() { return groupSet; }
  /**
   * Returns null for an unknown group name.
   */
  public TemplateGroupModel getGroup(String gname) {
    return (TemplateGroupModel)groupSet.get(gname);
  }
  public void addGroup(TemplateGroupModel gm) {
    groupSet.put(gm.getGroupName(), gm);
  }
}
