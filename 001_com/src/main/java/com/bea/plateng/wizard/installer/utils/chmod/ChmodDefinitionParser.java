/*
 * Reads a chmod definition XML resource into a ChmodDefinitionIndex. The constructor loads and
 * parses the whole document up front, so getChmodDefinitions only walks the in-memory DOM. The
 * root element supplies the index name and version, each chmod-definition element becomes a
 * ChmodDefinition, and its chmod-group children become ChmodGroups. Each group's rule and chmod
 * children become ChmodRules and ChmodDefs. Failures along the way, including missing required
 * attributes, surface as a ChmodDefinitionException.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides all of the services to read a 
 * chmod definition xml file and convert it into 
 * ChmodDefinitions and all of their children.
 */
public class ChmodDefinitionParser 
{
   // xml related tag identifiers
   public static final String ROOT_TAG = "product-chmod-definition";
   public static final String CHMOD_DEFINITION_TAG = "chmod-definition";
   public static final String CHMOD_GROUP_TAG = "chmod-group";
   public static final String CHMOD_TAG = "chmod";
   public static final String RULE_TAG = "rule";
   
   // xml related attribute identifiers
   public static final String VERSION_KEY = "version";
   public static final String NAME_KEY = "name";
   public static final String FILE_KEY = "file";
   public static final String MODE_KEY = "mode";
   public static final String RECURSE_KEY = "recurse";
   public static final String EVAL_KEY = "evaluation";
   public static final String VALUE_KEY = "value";
   public static final String WILDCARD_KEY = "wildcard";
   
   /**
    * The parsed DOM is kept in doc from construction onward. All later methods read it and never
    * reparse the file.
    */
   private DocumentBuilder parser = null;
   private Document doc = null;  
   private String _xmlFileName = null;
   
   public ChmodDefinitionParser(String xmlFileName) throws ChmodDefinitionException
   {
      // A null name is a programming error and throws IllegalArgumentException directly, unlike
      // parse failures, which are wrapped.
      if (xmlFileName == null)
      {
         throw new IllegalArgumentException("A chmod definition filename must be provided!");
      }
      
      _xmlFileName = xmlFileName;
      
      try
      {
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         // do not resolve external entities
         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         // External general and parameter entities are switched off before the builder is created,
         // so the parser does not include external entities.
         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         
         parser = dbf.newDocumentBuilder();
         
         // The name is resolved as a classpath resource relative to this class's package unless it
         // starts with a slash. A missing resource gives a null stream, which makes parse throw,
         // and the error is reported as a ChmodDefinitionException.
         InputStream is = ChmodDefinitionParser.class.getResourceAsStream(xmlFileName);
         
         doc = parser.parse(is);
      }
      catch (Exception x)
      {
         throw new ChmodDefinitionException("Unable to create xml parser", x); 
      }
   }
   
   public ChmodDefinitionIndex getChmodDefinitions() throws ChmodDefinitionException
   {
      try
      {
         // retrieve the product-chmod-definition node
         NodeList nlist = doc.getElementsByTagName(ROOT_TAG);
         // Only the first root element is read. If none exists, node is null and the resulting
         // NullPointerException is wrapped like any other parse failure. The same happens when the
         // name or version attribute is missing.
         Node node = nlist.item(0);
         
         // get attributes
         NamedNodeMap attributes = node.getAttributes();
         Node nameNode = attributes.getNamedItem("name");
         Node versionNode = attributes.getNamedItem("version");
         
         // create the index
         String name = nameNode.getNodeValue();
         String version = versionNode.getNodeValue();
         
         // Definitions are added in document order, so a later lookup by name on the index returns
         // the first definition with that name.
         ChmodDefinitionIndex definitions = new ChmodDefinitionIndex(name, version);
         // getElementsByTagName matches at any depth in document order, so chmod-definition
         // elements nested anywhere in the file are all picked up.
         nlist = doc.getElementsByTagName(CHMOD_DEFINITION_TAG);
         // get # of elements
         int length = nlist.getLength();
         // for every chmod-definition, create and add
         for (int x=0; x<length; x++)
         {
            // create it
            node = nlist.item(x);
            
            // get attributes
            attributes = node.getAttributes();
            nameNode = attributes.getNamedItem("name");
            name = nameNode.getNodeValue();
            
            // attempt creation
            ChmodDefinition cd = new ChmodDefinition(name);
            // assign groups
            cd.setGroups(extractGroups(node));
            // add it
            definitions.add(cd);
         }
         
         // return the index
         return definitions;
      }
      catch (Exception x)
      {
         throw new ChmodDefinitionException("Unable to parse " + CHMOD_DEFINITION_TAG +
                                            " from xml file: " + _xmlFileName, x);
      }
   }
   
   // extract chmod groups
   private List extractGroups(Node parent) throws ChmodDefinitionException
   {
      List groupList= new ArrayList();
      try
      {
         // declare ChmodGroup
         ChmodGroup cg = null;
         // Searches the whole document for chmod-group elements and keeps only those whose direct
         // parent is this definition node, which leaves out groups belonging to other definitions.
         NodeList nlist = doc.getElementsByTagName(CHMOD_GROUP_TAG);
         
         for (int i=0; i<nlist.getLength(); i++)
         {
            // check parent
            if (nlist.item(i).getParentNode() == parent)
            {
               // read chmod group
               cg = makeGroup(nlist.item(i));
               // add it
               groupList.add(cg);
            }
         }
         // return list
         return groupList;
      }
      catch (Exception x)
      {
         throw new ChmodDefinitionException("Unable to parse " + CHMOD_DEFINITION_TAG +
                                            " from xml file: " + _xmlFileName, x);
      }
   }
   
   private ChmodGroup makeGroup(Node node) throws Exception
   {
      NamedNodeMap attributes = node.getAttributes();
      
      String name = null;
      // Get attributes
      Node nd = attributes.getNamedItem("name");
      // A group is looked up later by component name, so the name attribute is required and its
      // absence throws.
      if (nd != null)
      {
         name = nd.getNodeValue(); 
      }
      else 
      {
         throw new ChmodDefinitionException("shortcut-group \"name\" attribute required.");
      }
      // create it
      ChmodGroup cg = new ChmodGroup(name);
      // VariableRules
      NodeList nlist = ((Element)node).getElementsByTagName(RULE_TAG);
      
      // The direct-parent check keeps rules that sit inside a nested chmod element out of the
      // group. Those rules belong to that ChmodDef and are read in createChmodDef.
      for (int i=0; i<nlist.getLength(); i++)
      {
         // validate parent
         if (nlist.item(i).getParentNode() == node)
         {
            // transform into rule
            cg.addRule(makeVarRule(nlist.item(i)));
         }
      }
      
      // Now, check for ChmodDefs
      // Find all of this group's chmod defs
      nlist = ((Element)node).getElementsByTagName(CHMOD_TAG);
      
      // Chmod entries are read the same way, taking only direct children, so each ChmodDef appears
      // under exactly one group.
      for (int i=0; i<nlist.getLength(); i++)
      {
         // validate parent
         if (nlist.item(i).getParentNode() == node)
         {
            cg.addChmod(createChmodDef(nlist.item(i)));
         }
      }
      
      // return the group
      return cg;
   }
   
   private ChmodDef createChmodDef(Node node) throws Exception
   {
      // init local vars
      String file = null;
      String mode = null;
      String recurse = null;
      String wildcard = null;
      
      NamedNodeMap attributes = node.getAttributes();
      
      // get values
      Node nd = attributes.getNamedItem(FILE_KEY);
      if (nd != null)
      {
         file = nd.getNodeValue();
      }
      
      nd = attributes.getNamedItem(MODE_KEY);
      if (nd != null)
      {
         mode = nd.getNodeValue();
      }
      
      // File and mode are required. Recurse and wildcard are optional and are set only when
      // present, which leaves recurse false and wildcard null otherwise.
      if (file == null || mode == null)
      {
         throw new ChmodDefinitionException("chmod required element missing: file or mode!!");
      }
      
      // create def
      ChmodDef cd = new ChmodDef(file, mode);
      
      // recurse
      nd = attributes.getNamedItem(RECURSE_KEY);
      if (nd != null)
      {
         recurse = nd.getNodeValue();
      }
      
      if (recurse != null)
      {
         cd.setRecurse(recurse);
      }
      
      // wildcard
      nd = attributes.getNamedItem(WILDCARD_KEY);
      if (nd != null)
      {
         wildcard = nd.getNodeValue();
      }
      
      if (wildcard != null)
      {
         cd.setWildcard(wildcard);
      }
      
      // VariableRules
      NodeList ruleList = ((Element)node).getElementsByTagName(RULE_TAG);
      // loop through
      for (int y=0; y<ruleList.getLength(); y++)
      {
         // validate parent
         if (ruleList.item(y).getParentNode() == node)
         {
            // Only rules directly under this chmod element attach to it, in document order.
            cd.addRule(makeVarRule(ruleList.item(y)));
         }
      }
            
      return cd;
   }
   
   // create a var rule
   private ChmodRule makeVarRule(Node node) throws Exception 
   {
      String name = null;
      String value = null;
      String eval = null;
      
      NamedNodeMap attributes = node.getAttributes();
      
      Node nd = attributes.getNamedItem(NAME_KEY);
      if (nd != null)
      {
         name = nd.getNodeValue();
      }
      
      nd = attributes.getNamedItem(VALUE_KEY);
      if (nd != null)
      {
         value = nd.getNodeValue();
      }
      
      nd = attributes.getNamedItem(EVAL_KEY);
      if (nd != null)
      {
         eval = nd.getNodeValue();
      }
      
      // Name and evaluation are required, but value may be absent and is then passed to ChmodRule
      // as null.
      if (name != null && eval != null)
      {
         return new ChmodRule(name, value, eval);
      }
      else 
      {
         throw new ChmodDefinitionException("VariableRule requires the \"name\" and \"evaluation\" attribute!");
      }
   }
}
