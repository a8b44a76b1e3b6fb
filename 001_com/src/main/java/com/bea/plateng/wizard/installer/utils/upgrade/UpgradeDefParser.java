/*
 * Parses an upgrade-definition XML document into an UpgradeDefinition. Each constructor builds a
 * DOM parser with external general and parameter entities turned off and parses the whole document
 * at once, from a classpath resource or from a named jar entry. Any failure during that step is
 * wrapped in UpgradeDefException. getUpgradeDefinition then reads the name and version of the
 * first upgrade element and turns every file element into a FileDef. Rule elements that are direct
 * children of a file become UpgradeRule objects through makeVarRule.
 */
package com.bea.plateng.wizard.installer.utils.upgrade;

import com.bea.plateng.common.util.ResourceLoaderHelper;

import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * UpgradeDefParser.java
 *
 */
public class UpgradeDefParser {

    /**
     * Element names looked up in the document.
     */
    public static final String ROOT_TAG = "upgrade";
    public static final String FILE_TAG = "file";
    public static final String RULE_TAG = "rule";

	/**
	 * Attribute names for the upgrade and file elements. UpgradeRule.getElement also uses NAME_KEY
	 * when it writes a rule back out.
	 */
	public static final String VERSION_KEY = "version";
    public static final String NAME_KEY = "name";
    public static final String COMP_KEY = "component";
    public static final String SUB_KEY = "sub-component";
    public static final String BACKUP_KEY = "backup";
    public static final String REMOVE_AFTER_BACKUP_KEY = "remove-after-backup";
    public static final String REMOVE_BEFORE_RESTORE_KEY = "remove-before-restore";
    public static final String MODE_KEY = "mode";
    public static final String CHMOD_KEY = "chmod";

    /**
     * Attributes read only from rule elements and written back by UpgradeRule.getElement.
     */
    public static final String EVAL_KEY = "evaluation";
    public static final String VALUE_KEY = "value";
	
    private DocumentBuilder parser;
    /**
     * Set by the constructor, which throws if parsing fails, so any instance that exists holds a
     * parsed document for getUpgradeDefinition.
     */
    private Document doc;

	/**
	 * Kept only for the error message in getUpgradeDefinition.
	 */
	private String _xmlFileName = null;

    public UpgradeDefParser(String xmlFileName) throws UpgradeDefException {
        parser = null;
        doc = null;

		// This check is outside the try, so a null name surfaces as IllegalArgumentException and
		// is not wrapped in UpgradeDefException.
		if(xmlFileName == null)
		{
			throw new IllegalArgumentException("A upgrade definition filename must be provided!");			
		} 

		_xmlFileName = xmlFileName;
        try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// With these two features off, entity declarations in the document cannot pull in
			// content from outside files or URLs.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = dbf.newDocumentBuilder();

			// If no stream is found, parse receives null and throws IllegalArgumentException,
			// which the catch below wraps.
			InputStream is = ResourceLoaderHelper.getResourceAsStream(
										UpgradeDefParser.class, xmlFileName);
			try {
				doc = parser.parse( is );
			} finally {
				if (is != null) is.close();
			}

        } catch(Exception x) {
            throw new UpgradeDefException("Unable to create xml parser",x);
        }
    }

    public UpgradeDefParser(JarFile jar, String xmlFileName) throws UpgradeDefException
	{
        // Both argument checks are outside the try and throw directly. A missing entry, by
        // contrast, throws inside the try and ends up wrapped in UpgradeDefException.
        if(xmlFileName == null)
		{
			throw new IllegalArgumentException("A upgrade definition filename must be provided!");
		} 
        if(jar == null)
        {
            throw new IllegalArgumentException("A jar file contains upgrade definition must be provided!");
        }

        _xmlFileName = xmlFileName;
        try {
            JarEntry je = jar.getJarEntry(xmlFileName);
            if (je != null)
            {
            	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			parser = dbf.newDocumentBuilder();
			
    			InputStream is = jar.getInputStream(je);
    			try {
    				doc = parser.parse(is);
    			} finally {
    				// Closed in finally, so the jar entry stream is released even when parsing
    				// throws.
    				is.close();
    			}
		    }
            else
            {
                throw new IllegalArgumentException("Can't find JarEntry "+xmlFileName+" in the Jar file provided!");
            }
				
        }
        catch(Exception x)
        {
            throw new UpgradeDefException("Unable to create xml parser",x);
        }
    }


    public UpgradeDefinition getUpgradeDefinition() throws UpgradeDefException {

        try {
            // Only the first upgrade element is read. If there is none, or it lacks name or
            // version, a NullPointerException follows and is rethrown as UpgradeDefException.
            NodeList nlist = doc.getElementsByTagName(ROOT_TAG);

            // Get the root node
            Node node = nlist.item(0);
            NamedNodeMap attributes = node.getAttributes();

            Node nameNode = attributes.getNamedItem(NAME_KEY);
            Node versionNode = attributes.getNamedItem(VERSION_KEY);
            String name = nameNode.getNodeValue();
			String version = versionNode.getNodeValue();

            UpgradeDefinition definitions = new UpgradeDefinition(name, version);

            // getElementsByTagName searches the whole document, so file elements are collected at
            // any depth and in document order, not only those directly under the root.
            nlist = doc.getElementsByTagName(FILE_TAG);
            int length = nlist.getLength();
            
			for (int x = 0; x < length; x++)
			{
				node = nlist.item(x);
                attributes = node.getAttributes();
			               
				// file name
				nameNode = attributes.getNamedItem(NAME_KEY);
				name = nameNode.getNodeValue();
			
				FileDef fd = new FileDef(name);
			
				// component specifier
				nameNode = attributes.getNamedItem(COMP_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setComp(name);
				}
	
				// subcomponent specifier
				nameNode = attributes.getNamedItem(SUB_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setSubComp(name);
				}
	
				// file backup ability
				nameNode = attributes.getNamedItem(BACKUP_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setBackup(name);
				}
				
				// Remove after backup
				nameNode = attributes.getNamedItem(REMOVE_AFTER_BACKUP_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setRemoveAfterBackup(name);
				}

				// Removal before restore
				nameNode = attributes.getNamedItem(REMOVE_BEFORE_RESTORE_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setRemoveBeforeRestore(name);
				}

				// chmod
				nameNode = attributes.getNamedItem(CHMOD_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setChmod(name);
				}

				// mode
				nameNode = attributes.getNamedItem(MODE_KEY);
				if(nameNode != null)
				{
					name = nameNode.getNodeValue();
					fd.setMode(name);
				}

				// add variable rules that are direct children of this file node
				NodeList rnlist = ((Element)node).getElementsByTagName(RULE_TAG);
				for(int y=0;y< rnlist.getLength();y++)
				{
					if(rnlist.item(y).getParentNode() == node)
					{
						fd.addRule(makeVarRule(rnlist.item(y)));
					}
				}

				definitions.add(fd);
            }

            return definitions;

        } catch(Exception x) {
            // Also catches the UpgradeDefException from makeVarRule, which becomes the root cause
            // of this new one.
            throw new UpgradeDefException("Unable to parse upgrade-definition from xml file: "+_xmlFileName,x);
        }
    }


    /**
     * Builds an UpgradeRule from a rule element's name, value and evaluation attributes. name and
     * evaluation are required; value is optional and stays null when absent.
     */
    private UpgradeRule makeVarRule(Node node) throws Exception
   	{
   		String name = null;
   		String value = null;
   		String eval = null;


   		NamedNodeMap attributes = node.getAttributes();

   		// name
   		Node nd = attributes.getNamedItem(NAME_KEY);
   		if(nd != null)
   		{
   			name = nd.getNodeValue();
   		}

   		// value
   		nd = attributes.getNamedItem(VALUE_KEY);
   		if(nd != null)
   		{
   			value = nd.getNodeValue();
   		}

   		// evaluation
   		nd = attributes.getNamedItem(EVAL_KEY);
   		if(nd != null)
   		{
   			eval = nd.getNodeValue();
   		}

   		// A rule with name and evaluation but no value passes and carries a null value. One that
   		// lacks evaluation throws, which fails the whole definition.
   		if(name != null && eval != null)
   		{
   			return new UpgradeRule(name,value,eval);
   		}
   		else
   		{
   			throw new UpgradeDefException("VariableRule requires the \"name\" and \"evaluation\" attribute!");
   		}
   	}


}
