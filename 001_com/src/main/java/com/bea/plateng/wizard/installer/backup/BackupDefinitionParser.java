/*
 * Reads a backup-definition XML document into a BackupDefinition tree of groups, file and
 * directory entries, and rules. Either constructor parses the whole document at once, with
 * external entities turned off, and keeps the DOM for getBackupDefinition to walk. The root
 * element gives the required name and version, optional Java attributes and its own direct child
 * rules. Each backup-group element becomes a BackupGroup holding only its direct child rules,
 * files and directories, and each of those holds only its own direct child rules. Missing required
 * attributes and DOM errors all surface as BackupDefinitionException.
 */
package com.bea.plateng.wizard.installer.backup;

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

public class BackupDefinitionParser {
    /**
     * The BackupGroup, BackupFileDef and BackupDirectoryDef writers reuse these names, so an
     * element they write can be read back by this parser.
     */
    public static final String ROOT_TAG = "backup-definition";
    public static final String BACKUP_GROUP_TAG = "backup-group";
    public static final String FILE_TAG = "file";
    public static final String RULE_TAG = "rule";
    public static final String DIRECTORY_TAG = "directory";
    public static final String VERSION_KEY = "version";
    public static final String NAME_KEY = "name";
    public static final String COMPONENT_KEY = "component";
    public static final String EVAL_KEY = "evaluation";
    public static final String VALUE_KEY = "value";
    public static final String DEST_KEY = "dest";
    public static final String TYPE_KEY = "type";
    public static final String JARENTRY_KEY = "jarentry";
    public static final String SIZE_KEY = "size";
    public static final String NEW_KEY = "new";
    public static final String JAVAHOME_KEY = "javahome";
    public static final String JAVAVENDOR_KEY = "javavendor";
    public static final String JAVAVERSION_KEY = "javaversion";

    /**
     * Set by a constructor and reused for every getBackupDefinition call; after parsing, doc is
     * only read.
     */
    private DocumentBuilder parser = null;
    private Document doc = null;
    /**
     * Used only in error messages; the stream constructor stores a fixed label instead of a name.
     */
    private String _xmlFileName = null;

    /**
     * The name is looked up with Class.getResourceAsStream, so a name without a leading slash
     * resolves inside this class's package. A null name throws IllegalArgumentException unwrapped.
     * A resource that isn't found yields a null stream, which DocumentBuilder.parse rejects, and
     * that error is wrapped.
     */
    public BackupDefinitionParser(String xmlFileName) throws BackupDefinitionException {
       if (xmlFileName == null) {
          throw new IllegalArgumentException("A file definition filename must be provided!");
       }
       _xmlFileName = xmlFileName;
       try {
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          // Features must be set on the factory before newDocumentBuilder, because a builder takes
          // the factory's settings when it is created.
          disableExternalEntities(dbf);
          parser = dbf.newDocumentBuilder();
          InputStream is = BackupDefinitionParser.class.getResourceAsStream(xmlFileName);
          doc = parser.parse(is);

       } catch (Exception e) {
          throw new BackupDefinitionException("Unable to create xml parser", e);
       }
    }

    /**
     * The whole stream is parsed here, and a null stream makes parse throw, wrapped as
     * BackupDefinitionException. Unlike the file-name constructor, a null argument is not checked
     * up front.
     */
    public BackupDefinitionParser(InputStream is) throws BackupDefinitionException {
       try {
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          disableExternalEntities(dbf);
          parser = dbf.newDocumentBuilder();
          doc = parser.parse(is);

       } catch (Exception e) {
          throw new BackupDefinitionException("Unable to create xml parser", e);
       }
       // Reached only after a successful parse.
       _xmlFileName = "InputStream provided";
    }

    // keep external entities from being resolved while parsing
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
       // These are the standard SAX feature names for general and parameter external entities.
       try {
          dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
          dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       } catch (ParserConfigurationException e) {
          // the parser does not support these features
       }
    }

    /**
     * Builds the definition in two steps: root attributes and root-level rules are read first,
     * then groups are read after the BackupDefinition object exists. Each call walks the stored
     * DOM again and returns a new object.
     */
    public BackupDefinition getBackupDefinition() throws BackupDefinitionException {
       Node node = null;
       String name = null;
       String version = null;
       String javahome = null;
       String javavendor = null;
       String javaversion = null;

       // backup rules
       ArrayList rules = new ArrayList();

       try {
          // get root element
          NodeList nlist = doc.getElementsByTagName(ROOT_TAG);

          // Only the first backup-definition element is used. If there is none, item(0) is null
          // and the attribute lookup below throws, which the catch reports.
          node = nlist.item(0);
          // Kept so rules can be filtered by parent identity below.
          Node root = node;
          NamedNodeMap nnm = node.getAttributes();

          // get name, version and java attributes
          node = nnm.getNamedItem(NAME_KEY);
          // A missing name attribute makes getNamedItem return null, so getNodeValue throws and
          // the catch reports it. The same holds for version.
          name = node.getNodeValue();

          node = nnm.getNamedItem(VERSION_KEY);
          version = node.getNodeValue();

          node = nnm.getNamedItem(JAVAHOME_KEY);
          if (node != null) {
             javahome = node.getNodeValue();
          }

          node = nnm.getNamedItem(JAVAVENDOR_KEY);
          if (node != null) {
             javavendor = node.getNodeValue();
          }

          node = nnm.getNamedItem(JAVAVERSION_KEY);
          if (node != null) {
             javaversion = node.getNodeValue();
          }

          // get top level rules
          nlist = ((Element) nlist.item(0)).getElementsByTagName(RULE_TAG);
          for (int i = 0; i < nlist.getLength(); i++) {
             // handle only top level backup rules
             if (nlist.item(i).getParentNode() == root) {
                rules.add(makeRule(nlist.item(i)));
             }
          }
       } catch (Exception e) {
          throw new BackupDefinitionException("Unable to parse "
                  + "backup-definition from xml file(name/version): " + _xmlFileName, e);
       }

       if (name != null && version != null) {
          BackupDefinition bd = new BackupDefinition(name, version);
          bd.setJavaHome(javahome);
          bd.setJavaVendor(javavendor);
          bd.setJavaVersion(javaversion);
          try {
             // extractGroups already wraps its own failures, so a group error arrives here wrapped
             // twice.
             bd.setGroups(extractGroups());
             bd.setRules(rules);
          } catch (Exception e) {
             throw new BackupDefinitionException("Unable to parse "
                     + "file-definition from xml file: " + _xmlFileName, e);
          }
          return bd;
       } else {
          throw new BackupDefinitionException(ROOT_TAG + " name and "
                  + "version attributes are required!");
       }
    }

    /**
     * Searches the whole document, so nested backup-group elements are included too, in document
     * order. The first invalid group aborts the whole list.
     */
    private List extractGroups() throws BackupDefinitionException {
       List groupList = new ArrayList();
       try {
          BackupGroup bg = null;
          NodeList nlist = doc.getElementsByTagName(BACKUP_GROUP_TAG);
          for (int i = 0; i < nlist.getLength(); i++) {
             bg = makeGroup(nlist.item(i));
             groupList.add(bg);
          }
       } catch (Exception e) {
          throw new BackupDefinitionException("Unable to parse "
                  + ROOT_TAG + " from xml file: " + _xmlFileName, e);
       }
       return groupList;
    }

    /**
     * name and component are required, and version may stay null. Rules, files and directories are
     * each limited to direct children. A rule inside a file element therefore belongs to that
     * file, not to the group.
     */
    private BackupGroup makeGroup(Node node) throws Exception {
       NamedNodeMap nnm = node.getAttributes();
       String name = null;
       String component = null;
       String version = null;
       Node nd = nnm.getNamedItem(NAME_KEY);
       if (nd != null) {
          name = nd.getNodeValue();
       }

       nd = nnm.getNamedItem(COMPONENT_KEY);
       if (nd != null) {
          component = nd.getNodeValue();
       }

       nd = nnm.getNamedItem(VERSION_KEY);
       if (nd != null) {
          version = nd.getNodeValue();
       }

       if (name != null && component != null) {
          BackupGroup bg = new BackupGroup(name, component, version);

          NodeList nlist = ((Element) node).getElementsByTagName(RULE_TAG);
          for (int i = 0; i < nlist.getLength(); i++) {
             // handle only top level rules
             if (nlist.item(i).getParentNode() == node) {
                bg.addRule(makeRule(nlist.item(i)));
             }
          }
          nlist = ((Element) node).getElementsByTagName(FILE_TAG);
          for (int i = 0; i < nlist.getLength(); i++) {
             // handle only top level defs
             if (nlist.item(i).getParentNode() == node) {
                bg.addDef(createFileDef(nlist.item(i)));
             }
          }
          nlist = ((Element) node).getElementsByTagName(DIRECTORY_TAG);
          for (int i = 0; i < nlist.getLength(); i++) {
             // handle only top level defs
             if (nlist.item(i).getParentNode() == node) {
                bg.addDirectoryDef(createDirectoryDef(nlist.item(i)));
             }
          }


          return bg;
       } else {
          throw new BackupDefinitionException("backup-group \"name\" and "
                  + "\"component\" attribute required.");
       }
    }

    /**
     * dest is required, and jarentry stays null when absent. setSize is called only when a size
     * attribute exists, so an absent size keeps BackupFileDef's default.
     */
    private BackupFileDef createFileDef(Node node) throws Exception {
       String dest = null;
       String size = null;
       String jarentry = null;
       NamedNodeMap nnm = node.getAttributes();
       Node nd = nnm.getNamedItem(DEST_KEY);
       if (nd != null) {
          dest = nd.getNodeValue();
       }
       if (dest == null) {
          throw new BackupDefinitionException("file element missing dest!!.");
       }
       nd = nnm.getNamedItem(JARENTRY_KEY);
       if (nd != null) {
          jarentry = nd.getNodeValue();
       }
       nd = nnm.getNamedItem(SIZE_KEY);
       if (nd != null) {
          size = nd.getNodeValue();
       }
       BackupFileDef bd = new BackupFileDef(dest, jarentry);
       if (size != null) {
          bd.setSize(size);
       }
       NodeList fnlist = ((Element) node).getElementsByTagName(RULE_TAG);
       for (int y = 0; y < fnlist.getLength(); y++) {
          // only associate top level rules
          if (fnlist.item(y).getParentNode() == node) {
             bd.addRule(makeRule(fnlist.item(y)));
          }
       }
       return bd;
    }

    /**
     * dest is required, and the new attribute is passed as null when absent. Only direct child
     * rules are attached.
     */
    private BackupDirectoryDef createDirectoryDef(Node node) throws Exception {
       String dest = null;
       String isnew = null;
       NamedNodeMap nnm = node.getAttributes();
       Node nd = nnm.getNamedItem(DEST_KEY);
       if (nd != null) {
          dest = nd.getNodeValue();
       }
       if (dest == null) {
          throw new BackupDefinitionException("directory element missing dest!!.");
       }
       nd = nnm.getNamedItem(NEW_KEY);
       if (nd != null) {
          isnew = nd.getNodeValue();
       }
       BackupDirectoryDef dd = new BackupDirectoryDef(dest, isnew);
       NodeList fnlist = ((Element) node).getElementsByTagName(RULE_TAG);
       for (int y = 0; y < fnlist.getLength(); y++) {
          // only associate top level rules
          if (fnlist.item(y).getParentNode() == node) {
             dd.addRule(makeRule(fnlist.item(y)));
          }
       }
       return dd;
    }

    /**
     * name and evaluation are required, and a missing value attribute is passed on as null.
     */
    private BackupRule makeRule(Node node) throws Exception {
       String name = null;
       String value = null;
       String eval = null;
       NamedNodeMap nnm = node.getAttributes();
       Node nd = nnm.getNamedItem(NAME_KEY);
       if (nd != null) {
          name = nd.getNodeValue();
       }
       nd = nnm.getNamedItem(VALUE_KEY);
       if (nd != null) {
          value = nd.getNodeValue();
       }
       nd = nnm.getNamedItem(EVAL_KEY);
       if (nd != null) {
          eval = nd.getNodeValue();
       }
       if (name != null && eval != null) {
          return new BackupRule(name, value, eval);
       } else {
          throw new BackupDefinitionException("BackupRule requires the "
                  + "\"name\" and \"evaluation\" attribute!");
       }
    }
}
