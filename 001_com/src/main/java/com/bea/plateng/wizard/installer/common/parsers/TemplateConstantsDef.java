/*
 * Holds the names that TemplateParser and TemplateParserHelper share by implementing this
 * interface. These cover the layout of a template jar, the tags and attributes of template.xml,
 * and variable names. The parser reads display-name, alias and base-jar-name from identification
 * elements. It then takes the data-value entries inside input-fields and inside each named
 * data-group's data-element.
 */
package com.bea.plateng.wizard.installer.common.parsers;

public interface TemplateConstantsDef{
  // template xml file's TAG names
  public static final String xmlJarDomainDirName = "domain";
  public static final String xmlJarXMLDirName = "META-INF";
  public static final String xmlJarXMLFileName = "template.xml";
  
  /**
   * This is not an XML tag. It is the key under which the parser stores the group built from the
   * data-value children placed directly under input-fields. getSingleGroupValue reads element 0 of
   * that group.
   */
  public static final String xmlSingleGroupName = "xmlSingleGroupName";

  /**
   * The parser takes only the first input-fields element, so a second one is ignored.
   */
  public static final String tagIdentification="identification";
  public static final String tagInputFields="input-fields";
  public static final String tagDataGroup="data-group";
  public static final String tagDataElement="data-element";
  public static final String tagDataValue="data-value";

  /**
   * The alias value is upper-cased when it is stored, and base-jar-name is kept as written.
   */
  public static final String attrBaseJar="base-jar-name";
  public static final String attrDispalyName="display-name";
  public static final String attrAlias="alias";
  /**
   * A data-value's name becomes the property key and its value the property value. A data-group's
   * name becomes its group key.
   */
  public static final String attrName="name";
  public static final String attrValue="value";

    public static final String varDomainName = "domainName";
    public static final String varManagedServers = "managedServers";
    public static final String varClusterServers = "clusterServers";
    public static final String varInstallDirectory = "installDirectory";
	
	public static final String varThisServerName = "thisServerName";
	public static final String varThisServerListenPort="thisServerListenPort";
	public static final String varThisServerSSLListenPort="thisServerSSLListenPort";

    public static final String varThisServerPassword = "thisServerPassword";
    public static final String varAdminListenPort = "adminServerListenPort";

    
    public static final String varManagedServerRegName = "managedServerRegName";
    public static final String varManagedServerHostIP = "managedServerHostIP";
	public static final String varManagedServerListenPort="managedServerListenPort";
	public static final String varManagedServerSSLListenPort="managedServerSSLListenPort";
	
    public static final String varClusterServerRegName = "clusterServerRegName";
    public static final String varClusterServerHostIP = "clusterServerHostIP";
	public static final String varClusterServerListenPort="clusterServerListenPort";
	public static final String varClusterServerSSLListenPort="clusterServerSSLListenPort";
	
	public static final String varClusterName="clusterName";
	public static final String varClusterPort="clusterPort";
	public static final String varClusterMCAddr="clusterMCAddr";
}
