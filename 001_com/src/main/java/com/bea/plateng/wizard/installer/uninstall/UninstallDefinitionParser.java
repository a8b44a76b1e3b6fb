/*
 * Reads an uninstall definition XML document into an UninstallDefinition holding file, registry,
 * shortcut and task groups. The document comes either from a classpath resource or from a file.
 * Each constructor parses the whole document once into the shared doc field, and every later call
 * reads that DOM rather than the source. extractDefinition is the usual entry point: it calls
 * setUninstallDefinition for the root attributes, then the four private group extractors. Each
 * extractor scans the entire document for its group tag, builds one group object per element and
 * fills it from that element's direct children. Parse and lookup failures surface as an
 * UninstallDefinitionException that names the source.
 */
package com.bea.plateng.wizard.installer.uninstall;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;


/**
 *  The UninstallDefinitionParser assists in the creation of uninstall definition files
 *  in the form of XML document.
 *
 */
public class UninstallDefinitionParser 
{
	/**
	 * Element names of the definition document. The group tags are searched document-wide by the
	 * extractors, while the entry tags are matched only among a group's direct children.
	 */
	public static final String ROOT_TAG="uninstall-definition";			// root elem
	public static final String FILE_GROUP_TAG="file-group";				// groups FileDefs
	public static final String WINREGISTRY_GROUP_TAG="winregistry-group";	// groups WinRegistryEntry
	public static final String SHORTCUT_GROUP_TAG="shortcut-group";		// groups ShortcutDefs
	public static final String TASK_GROUP_TAG="task-group";				// groups TaskDefs
	public static final String FILE_TAG="file";
	public static final String DIRECTORY_TAG="directory";
	public static final String WINREGISTRY_ENTRY_TAG="winregistry-entry";
	public static final String SHORTCUT_TAG="shortcut";
	public static final String TASK_TAG="task";

	/**
	 * Attribute names read from those elements. INSTATTR_KEY is only a prefix: the root reader
	 * appends a digit 0 to 9, so the attributes actually read are InstAttr0 through InstAttr9.
	 */
	public static final String VERSION_KEY="version";
	public static final String MAINTLEVEL_KEY="maintlevel";
	public static final String NAME_KEY="name";
	public static final String COMPONENT_KEY="component";
	public static final String DEST_KEY="dest";
	public static final String SIZE_KEY="size";
	public static final String KEY_KEY="key";
	public static final String ACTION_KEY="action";
	public static final String LOCATION_KEY="location";
	public static final String CLAZZ_KEY="clazz";
	public static final String METHOD_KEY="method";
	public static final String ARGS_KEY="args";
	public static final String DIR_KEY="dir";
	public static final String BEAHOME_KEY="beahome";
	public static final String TYPE_KEY="type";
	public static final String DISPLAY_KEY="display";
	public static final String JAVAHOME_KEY="javahome";
	public static final String TITLE_KEY="title";
	public static final String INSTATTR_KEY="InstAttr";
	public static final String WARNING_KEY="warning";

	/**
	 * Set once by the constructor and then read by every extractor; no method here reparses or
	 * replaces the document.
	 */
	private DocumentBuilder parser=null;
	private Document doc=null;

	/**
	 * Used only in exception messages. It holds the resource path as given, or just the last name
	 * component when the File constructor is used.
	 */
	private String _xmlFileName=null;

	/**
	 * Basic constructor
	 *
	 */
        public UninstallDefinitionParser(String xmlFileName) throws UninstallDefinitionException
        {	
		// A null name is rejected before the try block, so it reaches the caller as
		// IllegalArgumentException and is not wrapped.
		if ( xmlFileName == null )
			throw new java.lang.IllegalArgumentException("A file definition filename must be provided!");

		_xmlFileName = xmlFileName; 
		
		try {
			// Both external-entity features are switched off before the builder is created. A
			// factory that does not support a feature throws here, and the constructor then fails
			// through the catch below.
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			// Create a new instance of a DocumentBuilder
			parser=factory.newDocumentBuilder();

			// Resolved through Class.getResourceAsStream, so a path without a leading slash is
			// looked up relative to this class's package. A name that matches no resource yields
			// null; wrapping null in the reader throws, which ends in the same
			// UninstallDefinitionException as a parse error.
			InputStream is = UninstallDefinitionParser.class.getResourceAsStream( xmlFileName);
			// make sure we use UTF-8
			doc=parser.parse(new InputSource(new InputStreamReader(is, "UTF-8")));
		
		} catch ( Exception x ) {
			// Every failure inside the try, including malformed XML, is reported with this one
			// message, and the original exception is kept as the cause.
			throw new UninstallDefinitionException( "Unable to create xml parser", x );
		}	
        }

	/**
	 * Basic constructor
	 *
	 */
        public UninstallDefinitionParser(File xmlFileName) throws UninstallDefinitionException
        {	
		if ( xmlFileName == null )
			throw new java.lang.IllegalArgumentException("A file definition filename must be provided!");

		// Only the final path component is kept, so messages show a plain file name rather than
		// the full path.
		_xmlFileName = xmlFileName.getName();
		
		try {
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			// Create a new instance of a DocumentBuilder
			parser=factory.newDocumentBuilder();

			// Read from the file system. The finally block closes the stream whether parsing
			// succeeds or fails.
			InputStream is = new FileInputStream(xmlFileName);
			try {
				// make sure we use UTF-8
				doc=parser.parse(new InputSource(new InputStreamReader(is, "UTF-8")));
			} finally {
				is.close();
			}
		
		} catch ( Exception x ) {
			// Open and parse failures, such as a missing file, are wrapped the same way as in the
			// resource constructor.
			throw new UninstallDefinitionException( "Unable to create xml parser", x );
		}	
        }

	
	/**
	 * From the root part of the xml definition file.
	 *
	 *   DTD
	 *   ====================================================== 
	 *  <!ELEMENT uninstall-definition (file-group*, winregistry-group*, shortcut-group*, task-group*) >
	 *  <!ATTLIST uninstall-definition name CDATA #REQUIRED >
	 *  <!ATTLIST uninstall-definition version CDATA #REQUIRED >
	 *  <!ATTLIST uninstall-definition dir CDATA #REQUIRED >
	 *  <!ATTLIST uninstall-definition beahome CDATA #REQUIRED >
	 *  <!ATTLIST uninstall-definition display CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition javahome CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition title CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr0 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr1 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr2 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr3 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr4 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr5 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr6 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr7 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr8 CDATA #IMPLIED >
         *  <!ATTLIST uninstall-definition InstAttr9 CDATA #IMPLIED >
	 *   
	 *   ====================================================== 
	 */
	public UninstallDefinition setUninstallDefinition() throws UninstallDefinitionException
	{
		// Locals start as null so that optional attributes that are absent stay null and are
		// skipped when the result is filled in.
		String name = null;
		String version = null;
		String dir = null;
		String beahome = null;
		String display = null;
		String javahome = null;
		String title = null;
		// Slot i will hold the value of InstAttr followed by the digit i; for example, slot 3
		// holds InstAttr3.
		String[] attr = new String[10];
		int i;
		for (i=0; i<10; i++)
			attr[i] = null;

		try {
			// The search covers the whole tree, but only the first match in document order is used
			// below.
			NodeList nlist = doc.getElementsByTagName( ROOT_TAG );

			// If no uninstall-definition element exists, item(0) is null and the next call throws.
			// The same happens for each required attribute (name, version, dir, beahome) that is
			// absent, because getNamedItem returns null. The catch below turns these failures into
			// UninstallDefinitionException.
			Node node=nlist.item(0);
			NamedNodeMap attributes = node.getAttributes();
			node = attributes.getNamedItem(NAME_KEY);
			name = node.getNodeValue(); 

			node = attributes.getNamedItem(VERSION_KEY);
			version = node.getNodeValue();
			if (version.length() < 4) {
				version = version + ".0.0";
			}

			node = attributes.getNamedItem(DIR_KEY);
			dir = node.getNodeValue();

			node = attributes.getNamedItem(BEAHOME_KEY);
			beahome = node.getNodeValue();

			// display, title and javahome are optional; each is read only when the attribute
			// exists.
			node = attributes.getNamedItem(DISPLAY_KEY);
			if (node != null) {
				display = node.getNodeValue();
			}

			node = attributes.getNamedItem(TITLE_KEY);
			if (node != null) {
				title = node.getNodeValue();
			}

			node = attributes.getNamedItem(JAVAHOME_KEY);
			if (node != null) {
				javahome = node.getNodeValue();
			}

			// Names are built by appending the index, so i from 0 to 9 looks up InstAttr0 through
			// InstAttr9. Gaps are allowed and leave null slots.
			for (i=0; i<10; i++) {
			     node = attributes.getNamedItem(INSTATTR_KEY + i);
			     if (node != null) {
			         attr[i] = node.getNodeValue();
 			     }
			}

			
		} catch ( Exception x ) {
			// Covers the null dereferences caused by a missing root element or a missing required
			// attribute.
			throw new UninstallDefinitionException( "Unable to parse application-definition from xml file: " + _xmlFileName, x );
		}

                // Built outside the try, after every attribute has been read. Setters are called
                // only for optional values that were actually found, so an absent value is never
                // passed on as null.
                UninstallDefinition result = new UninstallDefinition(name, version, dir , beahome);
		if (display != null)
			result.setDisplayName(display);
		if (title != null)
		  result.setTitle(title);
		if (javahome != null)
			result.setJavahome(javahome);
		// The index is passed through unchanged, so InstAttr7 lands in slot 7 of the definition.
		for (i=0; i<10; i++) {
		  if (attr[i] != null)
			result.setInstAttr(i, attr[i]);
		}

		return result;

	}

	/**
	 * For extracting mostly all info from through and including the file groups section for an Installtion.
	 */
        public UninstallDefinition extractDefinition() throws UninstallDefinitionException
        {
                UninstallDefinition ud = null;

		try {
			// Root attributes are read first. A failure there is already an
			// UninstallDefinitionException, which the catch below wraps again under the
			// file-definition message.
			ud = setUninstallDefinition();

			NodeList nlist = doc.getElementsByTagName( ROOT_TAG );

			// The extractors ignore which root element is current; each one scans the whole
			// document, so every pass computes the same lists. With a single uninstall-definition
			// element the body runs once.
			for ( int i=0;i<nlist.getLength();i++ ) {
				// An exception from any extractor aborts the whole call, so no partially filled
				// definition is returned.
				ud.setFileGroups( extractFileGroups() );
				ud.setWinRegistryGroups( extractWinRegGroups() );
				ud.setShortcutGroups( extractShortcutGroups() );
				ud.setTaskGroups( extractTaskGroups() ); 
			}

			return ud;

		} catch ( Exception x ) {
			// Wraps both extractor failures and root-attribute failures with the same message.
			throw new UninstallDefinitionException( "Unable to parse file-definition from xml file: " + _xmlFileName, x );
		}
        }

	/**
	 * From the file-group part of the xml version file.
	 *
	 *   DTD
	 *   ====================================================== 
	 *  <!ELEMENT file-group (file*) >
	 *  <!ATTLIST file-group name CDATA #REQUIRED >
	 *  <!ATTLIST file-group component CDATA #IMPLIED >
   *
	 *  <!ELEMENT file  >
	 *  <!ATTLIST file dest CDATA #REQUIRED >
	 *  <!ATTLIST file size CDATA #REQUIRED >
	 *         
	 *   ====================================================== 
	 */
        private ArrayList extractFileGroups() throws UninstallDefinitionException
        {
                // Returns one UninstallFileGroup per file-group element, in document order,
                // including groups that have no entries.
                ArrayList groupList = new ArrayList(); 

		try {
                        UninstallFileGroup fileGroup =null;

			// This is a document-wide search, so file-group elements are found at any depth, not
			// only directly under the root.
			NodeList nlist = doc.getElementsByTagName( FILE_GROUP_TAG );

			NodeList children = null;
			NamedNodeMap attributes = null;
			Node attrNode = null;
			// These holders are declared once and reused across groups and entries. Each is reset
			// to null after use so that a value cannot carry into the next element.
			String name = null;
			String dest = null;
			String size = null;
			String component = null;
                        String warning = null;

			for ( int groupIndex=0; groupIndex<nlist.getLength(); groupIndex++ ) { 

				// access Attributes (if any are specified) 
				attributes =nlist.item( groupIndex ).getAttributes();

				attrNode = attributes.getNamedItem(COMPONENT_KEY);
				if (attrNode != null)
				{
					component = attrNode.getNodeValue();
				} 
				attrNode = attributes.getNamedItem(NAME_KEY);
				if (attrNode != null)
				{
					name = attrNode.getNodeValue();
				} 

                                // Group naming: name plus component gives a two-argument group,
                                // and name alone gives a one-argument group. With no name the
                                // group is called Common, and any component attribute is ignored.
                                if (name != null && component != null) {
                                      fileGroup = new UninstallFileGroup( name , component );
                                } else if (name != null) {
                                      fileGroup = new UninstallFileGroup( name );
                                } else {
                                      fileGroup = new UninstallFileGroup( "Common" );
                                }
				// Reset so that the next group starts with nothing inherited from this one.
				name = null;
				dest = null;
				size = null;
				component = null;

                                children = ( (Element) nlist.item( groupIndex ) ).getElementsByTagName( FILE_TAG );
                                for ( int i=0; i<children.getLength(); i++ ) {
					// getElementsByTagName returns all descendants, so this test keeps only files
					// that are direct children of the current group. A file inside a nested group
					// is counted only for that nested group.
					if ( children.item( i ).getParentNode() == nlist.item( groupIndex ) ) {
						attributes = children.item( i ).getAttributes();

                                                // Cleared for every file so that an earlier file's
                                                // warning is not copied to this one.
                                                warning = null; // optional
			        	        attrNode = attributes.getNamedItem(WARNING_KEY);
						if (attrNode != null) {
							warning = attrNode.getNodeValue();
						}

				        	attrNode = attributes.getNamedItem(DEST_KEY);
						if (attrNode != null)
						{
							dest = attrNode.getNodeValue();
						} 

				        	attrNode = attributes.getNamedItem(SIZE_KEY);
						if (attrNode != null)
						{
							size = attrNode.getNodeValue();
						} 

						// dest and size are both required. The method's own catch rethrows this
						// exception under the generic file-definition message, so the
						// missing-attribute text survives only as the cause.
						if ( size == null || dest == null )
							throw new UninstallDefinitionException( "file element missing dest or size!!.");

                                                // UninstallFileDef converts the separators in dest
                                                // for the running platform through fixSlashes; size
                                                // is kept exactly as the string given.
                                                UninstallFileDef fileDef = new UninstallFileDef( dest, size );
                                                // Cleared right away so that the next file must
                                                // supply its own dest and size.
                                                dest = null;
                                                size = null;
      
                                                // Applied only when present.
                                                // UninstallFileDef.getElement writes the warning
                                                // back only when it equals true.
                                                if (warning != null) {
                                                    fileDef.setWarning(warning);
                                                }

                                                fileGroup.add( fileDef );
					}
                                }

				dest = null;

				// read in  list of directory definitions 
                                children = ( (Element) nlist.item( groupIndex ) ).getElementsByTagName( DIRECTORY_TAG );
                                // Directories are read in a second pass over the same group, so
                                // within a group all files are added before all directories,
                                // regardless of their order in the document. The same direct-child
                                // test applies.
                                for ( int i=0; i<children.getLength(); i++ ) {
					if ( children.item( i ).getParentNode() == nlist.item( groupIndex ) ) {
						attributes = children.item( i ).getAttributes();

				        	attrNode = attributes.getNamedItem(DEST_KEY);
						if (attrNode != null)
						{
							dest = attrNode.getNodeValue();
						} 

                                                warning = null; // optional
			        	        attrNode = attributes.getNamedItem(WARNING_KEY);
						if (attrNode != null) {
							warning = attrNode.getNodeValue();
						}

						// dest is the only required directory attribute.
						if ( dest == null )
							throw new UninstallDefinitionException( "directory element missing dest!!.");

                                                UninstallDirectoryDef dirDef = new UninstallDirectoryDef( dest );
                                                dest = null;
                                                // Called even when no warning attribute was found,
                                                // which sets the definition's warning to null.
                                                dirDef.setWarning( warning );
                                                fileGroup.addDirectoryDef( dirDef );
					}
                                }

				// Added after both passes, so a group with no files or directories still appears
				// in the list.
				groupList.add( fileGroup );
			}

			return groupList;

		} catch ( Exception x ) {
			// Any bad file or directory entry fails the whole method, so no partial group list is
			// returned.
			throw new UninstallDefinitionException( "Unable to parse file-definition from xml file: " + _xmlFileName, x );
		}
        }


	/**
	 * From the winregistry-group part of the xml version file.
	 *  
	 *   DTD
	 *   ====================================================== 
	 *   <!ELEMENT winregistry-group (winregistry-entry*) >
	 *   <!ATTLIST winregistry-group name CDATA #REQUIRED >
   	 *   <!ATTLIST winregistry-group component CDATA #IMPLIED >
	 *
	 *   <!ELEMENT winregistry-entry  >
	 *   <!ATTLIST winregistry-entry name CDATA #REQUIRED >
	 *   <!ATTLIST winregistry-entry key CDATA #REQUIRED >
	 *         
	 *   ====================================================== 
	 */
        private ArrayList extractWinRegGroups() throws UninstallDefinitionException
        {
                // Follows the same pattern as extractFileGroups, producing one WinRegistryGroup
                // per winregistry-group element found anywhere in the document.
                ArrayList groupList = new ArrayList(); 

		try {
                        WinRegistryGroup winRegGroup = null;

			NodeList nlist = doc.getElementsByTagName( WINREGISTRY_GROUP_TAG );

			NodeList children = null;
			NamedNodeMap attributes = null;
			Node attrNode = null;
			String name = null;
			String key = null;
			String component = null;

			for ( int groupIndex=0; groupIndex<nlist.getLength(); groupIndex++ ) { 

				// access Attributes (if any are specified) 
				attributes =nlist.item( groupIndex ).getAttributes();

				attrNode = attributes.getNamedItem(COMPONENT_KEY);
				if (attrNode != null)
				{
					component = attrNode.getNodeValue();
				} 
				attrNode = attributes.getNamedItem(NAME_KEY);
				if (attrNode != null)
				{
					name = attrNode.getNodeValue();
				} 

                                // Same naming rule as the file groups: a group without a name is
                                // called Common.
                                if (name != null && component != null) {
                                      winRegGroup = new WinRegistryGroup( name , component );
                                } else if (name != null) {
                                      winRegGroup = new WinRegistryGroup( name );
                                } else {
                                      winRegGroup = new WinRegistryGroup( "Common" );
                                }
				// Cleared so the next group and its entries start empty.
				name = null;
				key = null;
				component = null;

                                children = ( (Element) nlist.item( groupIndex ) ).getElementsByTagName( WINREGISTRY_ENTRY_TAG );
                                for ( int i=0; i<children.getLength(); i++ ) {
					// Only direct children of this group are taken, as in the file groups.
					if ( children.item( i ).getParentNode() == nlist.item( groupIndex ) ) {

						attributes = children.item( i ).getAttributes();

				        	attrNode = attributes.getNamedItem(NAME_KEY);
						if (attrNode != null)
						{
							name = attrNode.getNodeValue();
						} 

				        	attrNode = attributes.getNamedItem(KEY_KEY);
						if (attrNode != null)
						{
							key = attrNode.getNodeValue();
						} 

						// Both name and key are required; a missing one aborts the whole registry
						// extraction.
						if ( name == null || key == null )
							throw new UninstallDefinitionException( "winregistry element missing name or key!!.");

                                                // The constructor takes the key first and the name
                                                // second.
                                                winRegGroup.add( new WinRegistryEntry( key, name ) );
                                                // Reset so the next entry must supply both
                                                // attributes itself.
                                                name = null;
                                                key = null;
					}
                                }

				groupList.add( winRegGroup );
			}

			return groupList;

		} catch ( Exception x ) {
			// Failures, including the missing-attribute exception above, end up as the cause of
			// this exception.
			throw new UninstallDefinitionException( "Unable to parse winregistry-group from xml file: " + _xmlFileName, x );
		}

        }

	/**
	 * From the shortcut-group part of the xml version file.
	 *  
	 *  
	 *   DTD
	 *   ====================================================== 
	 *   <!ELEMENT shortcut-group (shortcut*) >
	 *   <!ATTLIST shortcut-group name CDATA #REQUIRED >
	 *   <!ATTLIST shortcut-group component CDATA #IMPLIED >
	 *
	 *   <!ELEMENT shortcut  >
	 *   <!ATTLIST shortcut location CDATA #REQUIRED >
	 *         
	 *   ====================================================== 
	 */
        private ArrayList extractShortcutGroups() throws UninstallDefinitionException
        {
                // Produces one ShortcutGroup per shortcut-group element, named by the same rule as
                // the other group types.
                ArrayList groupList = new ArrayList(); 

		try {
                        ShortcutGroup shortcutGroup = null;

			NodeList nlist = doc.getElementsByTagName( SHORTCUT_GROUP_TAG );

			NodeList children = null;
			NamedNodeMap attributes = null;
			Node attrNode = null;
			String name = null;
			String location = null;
			String component = null;

			for ( int groupIndex=0; groupIndex<nlist.getLength(); groupIndex++ ) { 

				// access Attributes (if any are specified) 
				attributes =nlist.item( groupIndex ).getAttributes();

				attrNode = attributes.getNamedItem(COMPONENT_KEY);
				if (attrNode != null)
				{
					component = attrNode.getNodeValue();
				} 
				attrNode = attributes.getNamedItem(NAME_KEY);
				if (attrNode != null)
				{
					name = attrNode.getNodeValue();
				} 

                                if (name != null && component != null) {
                                      shortcutGroup = new ShortcutGroup( name , component );
                                } else if (name != null) {
                                      shortcutGroup = new ShortcutGroup( name );
                                } else {
                                      shortcutGroup = new ShortcutGroup( "Common" );
                                }
				location = null;
				component = null;

                                children = ( (Element) nlist.item( groupIndex ) ).getElementsByTagName( SHORTCUT_TAG );
                                for ( int i=0; i<children.getLength(); i++ ) {
					// Only shortcut elements that are direct children of this group are used.
					if ( children.item( i ).getParentNode() == nlist.item( groupIndex ) ) {

						attributes = children.item( i ).getAttributes();

				        	attrNode = attributes.getNamedItem(LOCATION_KEY);
						if (attrNode != null)
						{
							location = attrNode.getNodeValue();
						} 

						// location is the only attribute read from a shortcut; without it the
						// whole extraction fails.
						if ( location == null )
							throw new UninstallDefinitionException( "shortcut element missing location!!.");

                                                shortcutGroup.add( new ShortcutDef( location ) );
                                                // Cleared so the next shortcut cannot reuse this
                                                // location.
                                                location = null;
					}
                                }

				groupList.add( shortcutGroup );
			}

			return groupList;

		} catch ( Exception x ) {
			throw new UninstallDefinitionException( "Unable to parse shortcut-group from xml file: " + _xmlFileName, x );
		}

        }

	/**
	 * From the task-group part of the xml version file.
	 *  
	 *   DTD
	 *   ====================================================== 
	 *   <!ELEMENT task-group (task*) >
	 *   <!ATTLIST task-group name CDATA #REQUIRED >
	 *   <!ATTLIST task-group component CDATA #IMPLIED >
         *
	 *   <!ELEMENT task  >
	 *   <!ATTLIST task name CDATA #REQUIRED >
	 *   <!ATTLIST task type CDATA #REQUIRED >
	 *   <!ATTLIST task clazz CDATA #IMPLIED >
	 *   <!ATTLIST task method CDATA #IMPLIED >
	 *   <!ATTLIST task args CDATA #IMPLIED >
	 *         
	 *   ====================================================== 
	 */
        private ArrayList extractTaskGroups() throws UninstallDefinitionException
        {
                // Produces one TaskGroup per task-group element, and each direct task child
                // becomes a TaskDef.
                ArrayList groupList = new ArrayList(); 

		try {
                        TaskGroup taskGroup = null;
                        TaskDef taskDef=null;

			NodeList nlist = doc.getElementsByTagName( TASK_GROUP_TAG );

			NodeList children = null;
			NamedNodeMap attributes = null;
			Node attrNode = null;
			String name = null;
			String clazz = null;	
			String method = null;	
			String args = null;
			String type=null;
			String component = null;

			for ( int groupIndex=0; groupIndex<nlist.getLength(); groupIndex++ ) { 

				// access Attributes (if any are specified) 
				attributes =nlist.item( groupIndex ).getAttributes();

				attrNode = attributes.getNamedItem(COMPONENT_KEY);
				if (attrNode != null)
				{
					component = attrNode.getNodeValue();
				} 
				attrNode = attributes.getNamedItem(NAME_KEY);
				if (attrNode != null)
				{
					name = attrNode.getNodeValue();
				} 

                                // Same naming rule as the other groups, with Common used when no
                                // name is given.
                                if (name != null && component != null) {
                                      taskGroup = new TaskGroup( name , component );
                                } else if (name != null) {
                                      taskGroup = new TaskGroup( name );
                                } else {
                                      taskGroup = new TaskGroup( "Common" );
                                }
				// All task fields are cleared before this group's children are read.
				name = null;
				clazz = null;	
				method = null;	
				args = null;
				type=null;
				component = null;

                                children = ( (Element) nlist.item( groupIndex ) ).getElementsByTagName( TASK_TAG );
                                for ( int i=0; i<children.getLength(); i++ ) {
					if ( children.item( i ).getParentNode() == nlist.item( groupIndex ) ) {

						attributes = children.item( i ).getAttributes();

				        	attrNode = attributes.getNamedItem(NAME_KEY);
						if (attrNode != null)
						{
							name = attrNode.getNodeValue();
						} 

				        	attrNode = attributes.getNamedItem(TYPE_KEY);
						if (attrNode != null)
						{
							type= attrNode.getNodeValue();
						} 

						// name and type are required and go to the constructor. clazz, method and
						// args are optional.
						if ( name == null || type == null )
							throw new UninstallDefinitionException( "task element missing name or type!!.");

						// Created before the optional attributes are read so that each one can be
						// applied as it is found.
						taskDef = new TaskDef(name, type);

				        	attrNode = attributes.getNamedItem(CLAZZ_KEY);
						if (attrNode != null)
						{
							clazz = attrNode.getNodeValue();
						}
                                                // Set only when a value is present, so the TaskDef
                                                // keeps its own default otherwise.
                                                if (clazz != null) {
                                                        taskDef.setClazz( clazz );
                                                }

				        	attrNode = attributes.getNamedItem(METHOD_KEY);
						if (attrNode != null)
						{
							method = attrNode.getNodeValue();
						} 
                                                if (method != null) {
                                                   taskDef.setMethod( method );
                                                }

				        	attrNode = attributes.getNamedItem(ARGS_KEY);
						if (attrNode != null)
						{
							args = attrNode.getNodeValue();
						} 
                                                if (args != null) {
                                                   taskDef.setArgs( args );
                                                }

                                                taskGroup.add( taskDef );
                                                // Reset after each task. Each optional setter runs
                                                // whenever its variable is non-null, so without this
                                                // a clazz, method or args from one task would be
                                                // applied to the next task that lacks it.
                                                name = null;
                                                type = null;
                                                clazz = null;
                                                method = null;
                                                args = null;
					}
                                }

				// Added even when the group has no tasks.
				groupList.add( taskGroup );

			}

			return groupList;

		} catch ( Exception x ) {
			// Failures from a missing task name or type are kept here as the cause.
			throw new UninstallDefinitionException( "Unable to parse task-group from xml file: " + _xmlFileName, x );
		}

        }

}
