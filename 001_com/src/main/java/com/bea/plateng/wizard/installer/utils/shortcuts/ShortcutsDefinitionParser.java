/*
 * Turns an XML resource into a ShortcutDefinitionIndex. The constructor parses the whole resource
 * into a DOM once. getShortcutsDefinitions then walks that DOM: the first
 * product-shortcuts-definition element gives the index name and version, and each
 * shortcuts-definition element becomes a ShortcutsDefinition. Inside a definition, extractGroups
 * builds its direct shortcut-group children. makeGroup gives each group its direct rule and
 * shortcut children, and each shortcut gets its own direct rules through makeVarRule. Failures at
 * any level are wrapped in ShortcutDefinitionException, which names the resource.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShortcutsDefinitionParser {

    public static final String ROOT_TAG = "product-shortcuts-definition";
    public static final String SHORTCUT_DEFINITION_TAG = "shortcuts-definition";

    public static final String SHORTCUT_GROUP_TAG = "shortcut-group";
    public static final String SHORTCUT_TAG = "shortcut";
    public static final String RULE_TAG = "rule";

    // common attributes
    public static final String VERSION_KEY = "version";
    public static final String NAME_KEY = "name";

    // shortcut attributes
    public static final String LINK_KEY = "link";
    public static final String PROGRAM_KEY = "program";
    public static final String ARGS_KEY = "args";
    public static final String WORKING_DIR_KEY = "workingDir";
    public static final String UNINSTALL_KEY = "uninstall";
    public static final String DIR_KEY = "dir";
    public static final String ICON_KEY = "icon";

    // rule and shortcut attributes
    public static final String TYPE_KEY = "type";
    public static final String EVAL_KEY = "evaluation";
    public static final String VALUE_KEY = "value";
    public static final String TOUCH_KEY = "touch";

    /** the xml parser */
    private DocumentBuilder parser = null;
    /** the xml dom (document) */
	private Document doc = null;

	private String _xmlFileName = null;

    /**
	 * Parses the given shortcut definition resource.
	 * @param xmlFileName resource name, relative to this class
	 * @throws ShortcutDefinitionException unable to create the parser or parse the resource
	 * @throws IllegalArgumentException no filename given
	 */
	public ShortcutsDefinitionParser(String xmlFileName) throws ShortcutDefinitionException {
	    // This check sits outside the try, so a null name surfaces as IllegalArgumentException
	    // rather than being wrapped.
	    if (xmlFileName == null) {
	        throw new IllegalArgumentException("A shortcut definition filename must be provided!");
	    }
	    // Kept only so that later error messages can name the resource.
	    this._xmlFileName = xmlFileName;
		try {
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    // keep external entities and DTDs from being resolved
		    disableFeature(dbf, "http://xml.org/sax/features/external-general-entities");
		    disableFeature(dbf, "http://xml.org/sax/features/external-parameter-entities");
		    disableFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
		    parser = dbf.newDocumentBuilder();
		    // The name is resolved relative to this class's package unless it starts with '/'. A
		    // missing resource returns null, so parse fails and the catch below wraps that
		    // failure.
		    InputStream is = ShortcutsDefinitionParser.class.getResourceAsStream(xmlFileName);
			doc = parser.parse(is);
		} catch (Exception x) {
			// Factory setup, I/O and malformed-XML failures all end here with the same "create
			// parser" message.
			throw new ShortcutDefinitionException("Unable to create xml parser", x);
		}
	}

	/**
	 * Each feature is tried on its own. A parser that does not recognise one throws
	 * ParserConfigurationException, which is ignored so that the remaining features are still
	 * applied.
	 */
	private static void disableFeature(DocumentBuilderFactory dbf, String feature) {
	    try {
	        dbf.setFeature(feature, false);
	    } catch (ParserConfigurationException e) {
	        // feature not supported by this parser
	    }
	}

	/**
	 * Builds a new ShortcutDefinitionIndex loading from the xml file passed
	 * in the constructor.
	 *
	 * @return the loaded ShortcutDefinitionIndex
	 * @throws ShortcutDefinitionException error processing the xml file
	 *
	 */
	public ShortcutDefinitionIndex getShortcutsDefinitions() throws ShortcutDefinitionException {
		try {
		    // Only the first matching element is used. If there is none, item(0) returns null, and
		    // the NullPointerException is wrapped by the catch below; a missing name or version
		    // attribute fails the same way.
		    NodeList nlist = doc.getElementsByTagName(ROOT_TAG);
		    Node node = nlist.item(0);
		    NamedNodeMap attributes = node.getAttributes();
		    Node nameNode = attributes.getNamedItem(NAME_KEY);
		    Node versionNode = attributes.getNamedItem(VERSION_KEY);

            String name = nameNode.getNodeValue();
		    String version = versionNode.getNodeValue();
		    ShortcutDefinitionIndex definitions = new ShortcutDefinitionIndex(name, version);
		    // Document-wide search, so shortcuts-definition elements at any depth are included, in
		    // document order, not only children of the root.
		    nlist = doc.getElementsByTagName(SHORTCUT_DEFINITION_TAG);
		    ShortcutsDefinition sd;
		    for (int x = 0, length = nlist.getLength(); x < length; x++) {
		        node = nlist.item(x);
		        attributes = node.getAttributes();
		        // A definition without a name attribute fails with a NullPointerException, which
		        // becomes a ShortcutDefinitionException.
		        nameNode = attributes.getNamedItem(NAME_KEY);
		        name = nameNode.getNodeValue();
		        sd = new ShortcutsDefinition(name);
                List groups = extractGroups(node);
                sd.setGroups(groups);

                definitions.add(sd);
		    }

			return definitions;
		} catch (Exception x) {
				throw new ShortcutDefinitionException("Unable to parse file-definition from xml file: "+ this._xmlFileName,x);
		}
	}

	/**
	 * Extracts Groups from xml file
	 * @param parent node whose direct shortcut-group children are extracted
	 * @throws ShortcutDefinitionException
	 */
	private List extractGroups(Node parent) throws ShortcutDefinitionException {
	    List groupList = new ArrayList();
	    try {
            ShortcutGroup sg = null;
	        // This scans every shortcut-group in the document and keeps only those whose parent is
	        // this exact node (identity comparison). Groups belonging to other definitions, or
	        // nested deeper, are skipped.
	        NodeList nlist = doc.getElementsByTagName(SHORTCUT_GROUP_TAG);
	        for (int i = 0; i < nlist.getLength(); i++) {
	            if (nlist.item(i).getParentNode() == parent) {
	                sg = makeGroup(nlist.item(i));
	                groupList.add(sg);
	            }
	        }

	        return groupList;
	    } catch (Exception x) {
	        // This also catches ShortcutDefinitionExceptions from makeGroup, so the specific
	        // message becomes the cause of this one; getShortcutsDefinitions then wraps it once
	        // more.
	        throw new ShortcutDefinitionException("Unable to parse file-definition from xml file: "+ this._xmlFileName,x);
	    }
	}

	private ShortcutGroup makeGroup(Node node) throws Exception {
        NamedNodeMap attributes = node.getAttributes();
        String name = null;

        Node nd = attributes.getNamedItem(NAME_KEY);
        if (nd != null)
            name = nd.getNodeValue();
        else
            throw new ShortcutDefinitionException("shortcut-group \"name\" attribute required.");

        ShortcutGroup sg = new ShortcutGroup(name);
        // getElementsByTagName returns all descendants, including rules inside this group's
        // shortcuts. The parent test keeps only the rules placed directly under the group. Rules
        // are added before shortcuts, each in document order.
        NodeList nlist = ((Element) node).getElementsByTagName(RULE_TAG);
        for (int i = 0; i < nlist.getLength(); i++) {
            if (nlist.item(i).getParentNode() == node)
                sg.addRule(makeVarRule(nlist.item(i)));
        }

        nlist = ((Element) node).getElementsByTagName(SHORTCUT_TAG);
        for (int i = 0; i < nlist.getLength(); i++) {
			if (nlist.item(i).getParentNode() == node) {
			    sg.addShortcut(createShortcutDef(nlist.item(i)));
			}
 		}

        return sg;
	}

	private Shortcut createShortcutDef(Node node) throws Exception {
		// Each optional value stays null unless its attribute is present.
		String link = null, dir = null, program = null, uninstall = null, args = null, icon = null, workingDir = null;
		NamedNodeMap attributes = node.getAttributes();
		Node nd = attributes.getNamedItem(LINK_KEY);
		if (nd != null) {
		    link = nd.getNodeValue();
		}

		nd = attributes.getNamedItem(DIR_KEY);
		if (nd != null) {
		    dir = nd.getNodeValue();
		}

		nd = attributes.getNamedItem(PROGRAM_KEY);
		if (nd != null) {
		    program = nd.getNodeValue();
		}

		// link, dir and program are all required; if any one is absent the whole shortcut is
		// rejected. Optional setters are called only for attributes that are present, so absent
		// ones leave Shortcut's own defaults.
		if (link != null && dir != null && program != null) {
 		    Shortcut sd = new Shortcut(link, dir, program);
  		    nd = attributes.getNamedItem(UNINSTALL_KEY);
		    if (nd != null) {
		        uninstall = nd.getNodeValue();
		    }
  		    if (uninstall != null) {
		        sd.setUninstall(uninstall);
		    }

 		    nd = attributes.getNamedItem(ARGS_KEY);
		    if (nd != null) {
		        args = nd.getNodeValue();
		    }
		    if (args != null) {
		        sd.setArgs(args);
		    }

		    nd = attributes.getNamedItem(ICON_KEY);
		    if (nd != null) {
		        icon = nd.getNodeValue();
		    }
		    if (icon != null) {
		        sd.setIcon(icon);
		    }

 		    // touch is passed straight through, with no intermediate variable.
 		    nd = attributes.getNamedItem(TOUCH_KEY);
		    if (nd != null) {
		        sd.setTouch(nd.getNodeValue());
		    }

 		    nd = attributes.getNamedItem(WORKING_DIR_KEY);
		    if (nd != null) {
		        workingDir = nd.getNodeValue();
		    }
		    if (workingDir != null) {
		        sd.setWorkingDir(workingDir);
		    }

		    // As in makeGroup, only rule elements whose parent is this shortcut are kept.
		    NodeList fnlist = ((Element) node).getElementsByTagName(RULE_TAG);
		    for (int y = 0; y < fnlist.getLength(); y++) {
				if (fnlist.item(y).getParentNode() == node)
				    sd.addRule(makeVarRule(fnlist.item(y)));
			}

		   return sd;
		} else {
		    throw new ShortcutDefinitionException("shortcut required element missing: link, dir, or program!!");
		}
	}

	private ShortcutRule makeVarRule(Node node) throws Exception {
	    String name = null, value = null, eval = null;
        NamedNodeMap attributes = node.getAttributes();

        Node nd = attributes.getNamedItem(NAME_KEY);
        if (nd != null)
            name = nd.getNodeValue();

        nd = attributes.getNamedItem(VALUE_KEY);
        if (nd != null)
            value = nd.getNodeValue();

        nd = attributes.getNamedItem(EVAL_KEY);
        if (nd != null)
            eval = nd.getNodeValue();

        // value may be absent and is then passed as null; only name and evaluation are required.
        // For example, a rule with name and evaluation but no value yields ShortcutRule(name,
        // null, evaluation).
        if (name != null && eval != null) {
            return new ShortcutRule(name, value, eval);
        } else {
            throw new ShortcutDefinitionException("VariableRule requires the \"name\" and \"evaluation\" attribute!");
        }
	}

}
