/*
 * Validates an XML configuration against a schema, then for each requested component follows its
 * group references. For each group it builds a map from before strings to after strings out of the
 * referenced change pairs, and passes every file matched by the group's file entries, with that
 * map, to StringSubstituionUtility.globalStrSubst. Constructors only open the schema and
 * configuration streams; isValid parses them once and caches the document in _root, and buildLists
 * and buildChangePairsMap later split that document into lists and an id-keyed pair map. When a
 * namespace is given, change-pair values and file-entry names first pass through the object
 * store's substitute method. execute resets the list of processed files and returns false if
 * validation fails or any component, group or file step reports an error.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class StringsubsEngine {

    private static final Log _log = LogFactory.getLog(com.bea.plateng.common.util.StringsubsEngine.class);
    /**
     * Class path resource name of the schema; the two public constructors load only this name and
     * never try it as a file.
     */
    public static final String DEFAULT_SCHEMA = "stringsubs.xsd";
    private String _namespace = null;
    private String _configFile = null;
    private String _schemaFile = null;
    /**
     * Stays null when the namespace is null, and every substitute call is guarded by a null check,
     * so null turns object store substitution off.
     */
    private IObjectStore _ostore = null;
    /**
     * Both streams are opened by the constructors and only read by the single parse in isValid.
     */
    private InputStream _schemaInputStream = null;
    private InputStream _configInputStream = null;
    /**
     * Non-null only after a successful validating parse; isValid and buildLists use it as a cache
     * so the streams are parsed at most once successfully.
     */
    private Document _root = null;
    /**
     * These three lists stay null until buildLists finds the <stringsubs-definition> element, and
     * are then created together.
     */
    private List _componentList = null;
    private List _groupList = null;
    private List _changePairList = null;
    /**
     * Keyed by change-pair id, each value holding the before and after strings after object store
     * substitution; null until first needed.
     */
    private HashMap _changePairsMap = null;
    /**
     * Replaced by a fresh list at the start of every execute call, so it is null before the first
     * call.
     */
    private List _fileNameList = null;

    private InputStream getSchemaInputStream(String schema)
    {
        // Resolved by the class loader from the class path root; a missing resource gives null
        // rather than an exception, which the callers check.
        InputStream is = com.bea.plateng.common.util.StringsubsEngine.class.getClassLoader().getResourceAsStream(schema);
        if (is == null)
           _log.error("Cannot load stringsubs schema " + schema);
        return is;
    }

    /**
     * Constructor, taking a namespace to use for object store substitutions,
     * and config file.  Note that the namespace can be null, in which case
     * object store substitution is not done
     *
     * @param namespace   object store namespace, e.g.
     * "com.bea.plateng.b2b.framework.AgentHome". May be null, in which case
     * object store substitution is not done.
     * @param configURL   the URL of the config file that conforms to the
     * stringsubs.xsd schema, e.g.
     * "file:C:/wlng/bea/wlng20/plateng/b2b/lib/b2bCommon.jar!/com/bea/plateng/b2b/lib/b2bcxml_stringsubs.xml"
     */
    public StringsubsEngine(String namespace, URL configURL) {

         // The external form is kept only for log messages; the URL itself is opened below.
         _configFile = configURL.toExternalForm();
        _schemaFile = DEFAULT_SCHEMA;
        _namespace = namespace;
        if (namespace != null)
            _ostore = ObjectStoreManager.getObjectStore(namespace);
        
        // A schema missing from the class path fails construction at once instead of surfacing
        // later in isValid.
        _schemaInputStream = getSchemaInputStream(DEFAULT_SCHEMA);
        if (_schemaInputStream==null)
           throw new IllegalArgumentException("Cannot load stringsubs schema " + DEFAULT_SCHEMA);
        
        try
        {
           // The stream is opened eagerly but not read until isValid parses it.
           _configInputStream = configURL.openStream();
        }
        catch(IOException ioe)
        {
           _log.debug("Cannot open input stream for " + _configFile);
           // The checked IOException is rethrown as an unchecked IllegalArgumentException carrying
           // only its message.
           throw new IllegalArgumentException( ioe.getMessage() );
        }

    }

    /**
     * Constructor, taking a namespace to use for object store substitutions,
     * and config file.  Note that the namespace can be null, in which case
     * object store substitution is not done
     * The schema DEFAULT_SCHEMA is loaded as a class path resource.
     *
     * @param namespace object store namespace, e.g.
     *                  "com.bea.plateng.b2b.framework.AgentHome".
     *                  May be null, in which case object store substitution is not done.
     * @param configFile class path resource or file name of the config file
     *                  that conforms to the stringsubs.xsd schema, e.g.
     *                  "/wlng/bea/wlng20/plateng/b2b/lib/b2bcxml_stringsubs.xml"
     *
     */
    public StringsubsEngine(String namespace, String configFile) {

        _configFile = configFile;
        _schemaFile = DEFAULT_SCHEMA;
        _namespace = namespace;
        if (namespace != null)
            _ostore = ObjectStoreManager.getObjectStore(namespace);
        
        _schemaInputStream = getSchemaInputStream(DEFAULT_SCHEMA);
        if (_schemaInputStream==null)
           throw new IllegalArgumentException("Cannot load stringsubs schema " + DEFAULT_SCHEMA);

        try
        {
            // The class path is tried first and the file system second, so a resource with the
            // same relative name hides a file of that name.
            _configInputStream = com.bea.plateng.common.util.StringsubsEngine.class.getClassLoader().getResourceAsStream(configFile);
            if ( _configInputStream == null )
            {
               _log.debug("getResourceAsStream(" + configFile + ") failed, trying as file");
               _configInputStream = new FileInputStream(configFile);
            }
        }
        catch (FileNotFoundException fnfe)
        {
            _log.error("Cannot find stringsubs configuration file " + configFile);
            throw new IllegalArgumentException( fnfe.getMessage() );
        }
        catch (Exception e)
        {
            // Any other failure while opening, such as a SecurityException from FileInputStream,
            // is also reported as IllegalArgumentException.
            _log.error("Problem with configuration file " + configFile + ": " + e.toString());
            throw new IllegalArgumentException( e.getMessage() );
        }

    }

    /**
     * Constructor, taking a namespace to use for object store substitutions,
     * schema and config files.  Note that the namespace can be null, in which
     * case object store substitution is not done
     *
     * @param namespace object store namespace, e.g.
     *                  "com.bea.plateng.b2b.framework.AgentHome".
     *                  May be null, in which case object store substitution is not done.
     * @param schemaFile class path resource or file name of the schema file, e.g.
     *                  "/wlng/bea/wlng20/plateng/b2b/lib/stringsubs.xsd"
     * @param configFile class path resource or file name of the config file
     *                  that conforms to the stringsubs.xsd schema, e.g.
     *                  "/wlng/bea/wlng20/plateng/b2b/lib/b2bcxml_stringsubs.xml"
     */
    private StringsubsEngine(String namespace, String schemaFile, String configFile) {

        // Used by main; unlike the public constructors it lets the schema come from the file
        // system when it is not found on the class path.
        _configFile = configFile;
        _schemaFile = schemaFile;
        _namespace = namespace;
        if (namespace != null)
            _ostore = ObjectStoreManager.getObjectStore(namespace);
        try
        {
            _schemaInputStream = getSchemaInputStream(schemaFile);
            if (_schemaInputStream == null)
               _schemaInputStream = new FileInputStream(schemaFile);
        }
        catch (FileNotFoundException fnfe)
        {
            _log.error("Cannot find stringsubs schema file " + schemaFile);
            throw new IllegalArgumentException( fnfe.getMessage() );
        }
        catch (Exception e)
        {
            _log.error("Problem with stringsubs schema file " + schemaFile + ": " + e.toString());
            throw new IllegalArgumentException( e.getMessage() );
        }

        try
        {
            _configInputStream = com.bea.plateng.common.util.StringsubsEngine.class.getClassLoader().getResourceAsStream(configFile);
            if ( _configInputStream == null )
               _configInputStream = new FileInputStream(configFile);
        }
        catch (FileNotFoundException fnfe)
        {
            _log.error("Cannot find stringsubs configuration file " + configFile);
            throw new IllegalArgumentException( fnfe.getMessage() );
        }
        catch (Exception e)
        {
            _log.error("Problem with stringsubs configuration file " +
                configFile + ": " + e.toString());
            throw new IllegalArgumentException( e.getMessage() );
        }

    }

    /**
     * For each of the given list of components, for each of the group
     * references in the component, do stringsubs
     *
     * @param components comma-separated list of component IDs, e.g.
     * "deployervalidator, controller"
     */
    public boolean execute(String components) {

        _log.debug("Entering StringsubsEngine.execute(" + components + ")");
        // A new list per call means getFileNameList reflects only the files handled by this run.
        _fileNameList = new ArrayList();
        boolean ret = true;

        // Validation happens here if it has not already; a false result skips all work and is
        // reported as failure.
        if ( !isValid() )
        {
            _log.debug("Invalid stringsubs configuration file: " +
                _configFile + ", stringsubs execution skipped");
            return false;
        }

        // With no component list, executeComponent(null) processes the first <component> in
        // document order.
        if ( components == null || components.length() == 0 )
        {
            ret = executeComponent(null);
        }
        else
        {
            // Tokens are trimmed and handled in order, and a failing component does not stop later
            // ones; e.g. "a, ,b" yields "a", "" and "b", and the blank token selects the first
            // component.
            StringTokenizer st = new StringTokenizer(components, ",");
            while ( st.hasMoreTokens() )
            {
                if ( !executeComponent(st.nextToken().trim()) )
                {
                    ret = false;
                }
            }
        }

        return ret;

    }

    /**
     * Returns the list of files that have been
     * edited during the current "execute" method invocation
     *
     */
    public List getFileNameList()
    {
       // Returns the engine's own list object, not a copy, and null if execute has not run yet.
       return _fileNameList;
    }

    /**
     * For each of the group references in the indicated component,
     * do stringsubs
     *
     * @param componentId component ID, may be null
     */
    private boolean executeComponent(String componentId) {

        // May trigger buildLists, which in turn may run isValid.
        List componentList = getComponentList();
        Node component = null;

        if ( (componentId == null) || (componentId.length()==0) )
        {
            // An empty or null id falls back to the first component in document order.
            component = (Node)componentList.get(0);
        }
        else
        {
            component = findById(componentList, componentId);
        }

        if ( component != null )
        {
            return doComponent(component, componentId);
        }
        else
        {
            // An unknown component id only logs a warning and counts as success, so it does not
            // change the result of execute.
            _log.warn("No <component> element found, id="+componentId);
            return true;
        }

    }

    /**
     * For each of the group references in the given <component> node,
     * do stringsubs
     *
     * @param component <component> Node
     * @param componentId component ID
     */
    private boolean doComponent(Node component, String componentId) {

        boolean ret = true;

        if (component == null)
        {
            _log.error("doComponent called with null component");
            return false;
        }

        // Only element children are inspected below, so whitespace text and XML comments between
        // <group-ref> elements are skipped.
        NodeList childList = component.getChildNodes();

        if ( childList == null )
        {
            _log.error("No child nodes of <component id=\"" + componentId + "\">");
            return false;
        }

        int len = childList.getLength();
        for ( int i=0; i<len; i++ )
        {
            Node n = childList.item(i);
            if ( n.getNodeType() == Node.ELEMENT_NODE )
            {
                String name = n.getNodeName();
                // Each <group-ref> is processed in document order; a group that fails does not
                // stop the following ones.
                if ( (name!=null) && name.equals("group-ref") )
                {
                    String groupId = getAttribute(n, "name");
                    if ( groupId == null || groupId.length()==0 )
                    {
                        _log.error("<group-ref> node has null or 0-length name attribute");
                        ret = false;
                    }
                    else
                    {
                        if ( !doGroup(groupId) )
                            ret = false;
                    }

                }
                else
                {
                    // Any other element name marks the component as failed, but the loop still
                    // goes on with the remaining children.
                    _log.error("Unexpected child node of <component id=\"" + componentId + "\">");
                    ret = false;
                }
            }
        }

        return ret;

    }

    /**
     * Do stringsubs for the group with the given ID
     *
     * @param groupId group ID
     */
    private boolean doGroup(String groupId) {

        if ( groupId == null || groupId.length() == 0 )
        {
            _log.error("doGroup called with null or 0-length groupId");
            return false;
        }
        List groupList = getGroupList();
        // Returns the first <group> whose id attribute equals groupId, or null when none matches.
        Node group = findById(groupList, groupId);
        if ( group != null )
        {
            return doGroup(group, groupId);
        }
        else
        {
            _log.error("<group id=\"" + groupId + "\"> is referenced but not defined");
            return false;
        }

    }

    /**
     * Do stringsubs for the group represented by the given <group> node
     *
     * @param group <group> node
     * @param groupId group ID
     */
    private boolean doGroup(Node group, String groupId) {

        boolean ret = true;

        if ( group == null || groupId == null || groupId.length() == 0 )
        {
           _log.error("doGroup called with null group, null groupId, or 0-length groupId");
           return false;
        }

        // the group's mode attribute, if given, applies to change-pair-refs
        // that have no mode attribute of their own
        String mode = getAttribute(group, "mode");
        // An empty mode attribute is treated the same as an absent one.
        if ( mode != null && mode.length()==0 )
           mode = null;

        String name = null;
        // The pair map is built once per engine and shared by all groups; a null map means the
        // configuration could not be split into lists.
        HashMap changePairsMap = getChangePairsMap();

        // With no change pairs at all the group is counted as a success and no file is touched.
        if ( changePairsMap == null || changePairsMap.isEmpty() )
        {
            _log.warn("No <change-pair> elements defined, stringsubs execution skipped");
            return true;
        }

        NodeList children = group.getChildNodes();
        Node n = null;
        if ( children == null )
        {
            _log.error("Empty <group id=\"" + groupId + "\"> element");
            return false;
        }

        int len = children.getLength();
        // The name and mode lists are parallel: index i of each comes from the same
        // <change-pair-ref>, so they must always grow together.
        List fileEntryNameList = new ArrayList();
        List changePairRefNameList = new ArrayList();
        List changePairRefModeList = new ArrayList();
        for ( int i=0; i<len; i++ )
        {
            n = children.item(i);
            if ( n.getNodeType() == Node.ELEMENT_NODE )
            {
                name = n.getNodeName();
                if ( name != null )
                {
                    if ( name.equals("file-entry") )
                    {
                        buildFileEntryNameList(n, fileEntryNameList);
                    }
                    else if ( name.equals("change-pair-ref") )
                    {
                        buildChangePairRefLists(n, changePairRefNameList, changePairRefModeList);
                    }
                }
            }
        }

        _log.debug("Creating HashMap for group " + groupId);
        int size = changePairRefNameList.size();
        // Keys are before strings, so if two referenced pairs share a before string the later
        // reference's after string wins.
        HashMap map = new HashMap(size);
        String mode2 = null;
        BeforeAfterPair pair = null;
        for ( int i=0; i<size; i++ )
        {
            name = (String)changePairRefNameList.get(i);
            mode2 = (String)changePairRefModeList.get(i);
            // A mode on the reference overrides the group's mode; if both are absent the after
            // string is used as is.
            if ( mode2 == null )
               mode2 = mode;
            // Reads the field directly; it is the same map returned by getChangePairsMap above.
            pair = (BeforeAfterPair)_changePairsMap.get(name);
            if ( pair != null )
            {
                String beforeString = pair.getBefore();
                String afterString = pair.getAfter();
                if ( mode2 != null && mode2.length()!=0  )
                {
                    // Only the after string is rewritten; e.g. "C:\a\b" becomes "C:/a/b".
                    if ( mode2.equals("forward") )
                    {
                        afterString = switchSlashes(afterString);
                    }
                    else if ( mode2.equals("double") )
                    {
                        // Backslashes are doubled before colons are escaped; e.g. "C:\a" becomes
                        // "C:\\a" and then "C\:\\a". The reverse order would double the backslash
                        // added before the colon, giving "C\\:\\a".
                        afterString = addSlashes(afterString);
                        afterString = escapeColons(afterString);
                    }
                    else
                    {
                        // An unrecognized mode leaves the after string unchanged and is only
                        // warned about, not counted as failure.
                        _log.warn("Unrecognized mode=\"" + mode2 + "\"");
                    }
                }
                _log.debug("Considering <change-pair name=\"" + name +
                    "\" before=\"" + beforeString + "\" after=\"" +
                    afterString + "\">");
                map.put(beforeString, afterString);
            }
            else
            {
                _log.error("<change-pair id=\"" + name + "\"> is referenced by <group id=\"" +
                    groupId + "\"> but not defined");
                ret = false;
            }
        }

        // Any undefined pair reference stops the group before any file is processed, so files are
        // never handled with a partial map.
        if ( !ret )
        {
            _log.warn("Found error in <group id=\"" + groupId + "\"> so skipping stringsubs for this group");
            return ret;
        }

        _log.debug("Substituting files for group " + groupId);

            Iterator iter = fileEntryNameList.iterator();
            while ( iter.hasNext() )
            {
                name = (String)iter.next();
                _log.debug("Considering <file-entry name=\"" + name + "\">");

                // Each file-entry name is expanded by FileLister, which accepts wildcards; an
                // entry matching nothing is skipped without error.
                FileLister fl = FileLister.getInstance();
                Vector vfiles = fl.getAllFilesAllowWildCards(name);
                if (vfiles==null || vfiles.isEmpty())
                {
                   _log.debug("No files found matching " + name);
                   continue;
                }

                Enumeration e = vfiles.elements();
                String filepath = null;
                while (e.hasMoreElements())
                {
                   filepath = ((File)e.nextElement()).getAbsolutePath();
                   _log.debug("Substituting file " + filepath);

                   // Only regular files are passed on; directories among the matches are skipped
                   // silently.
                   File tmpfile = new File(filepath);
                   if ( tmpfile.isFile() )
                   {
                     try
                     {
                         // The file is recorded only if this call returns without throwing.
                         StringSubstituionUtility.globalStrSubst(filepath, map, null);
                         // record the edited file, see getFileNameList()
                         _fileNameList.add(filepath);
                     }
                     catch ( Throwable thr )
                     {
                         // A failure on one file is logged and marks the group as failed, but the
                         // remaining files are still processed.
                         _log.error(thr,thr);
                         ret = false;
                     }
                   }
                }

            }

        return ret;

    }

    private void buildChangePairsMap() {

       // If the configuration is invalid the lists stay null, the map stays null, and doGroup then
       // treats the group as having no pairs.
       if ( _changePairList==null ) {
          buildLists();
          if ( _changePairList==null ) {
             return;
          }
       }

       _changePairsMap = new HashMap(_changePairList.size());
       Iterator iter = _changePairList.iterator();
       while ( iter.hasNext() )
       {
         Node n = (Node)iter.next();
         NamedNodeMap nnm = n.getAttributes();
         Node idNode = nnm.getNamedItem("id");
         Node beforeNode = nnm.getNamedItem("before");
         Node afterNode = nnm.getNamedItem("after");
         // A pair missing id, before or after is logged and left out; a later reference to its id
         // then fails in doGroup as undefined.
         if ( (idNode == null) || (beforeNode == null) || (afterNode == null) )
         {
            _log.error("<change-pair> idNode==null || beforeNode==null || afterNode==null");
         }
         else
         {
            String beforeValue = beforeNode.getNodeValue();
            String afterValue = afterNode.getNodeValue();
            // Object store substitution happens once here, so the substituted values stay fixed
            // for the life of the engine.
            if ( _ostore!=null )
            {
                beforeValue = _ostore.substitute(beforeValue);
                afterValue = _ostore.substitute(afterValue);
            }
            // A duplicate id replaces the earlier pair in the map.
            _changePairsMap.put( idNode.getNodeValue(), new BeforeAfterPair(beforeValue,afterValue) );
         }
       }

    }

    private void buildFileEntryNameList(Node fileEntry, List fileEntryNameList) {
       String name = getAttribute(fileEntry, "name");
       if ( _ostore!=null )
       {
          // Substitution runs before splitting, so a substituted value that contains commas yields
          // several file entries.
          name = _ostore.substitute(name);
       }
       // the name attribute may hold a comma-separated list of file names
       StringTokenizer st = new StringTokenizer(name, ",");
       while(st.hasMoreTokens())
          fileEntryNameList.add(st.nextToken().trim());
    }

    private void buildChangePairRefLists(Node changePairRef, List changePairRefNameList, List changePairRefModeList) {
       String name = getAttribute(changePairRef, "name");
       String mode = getAttribute(changePairRef, "mode");
       // Both values are appended even when null, keeping the name and mode lists aligned by
       // index.
       changePairRefNameList.add(name);
       changePairRefModeList.add(mode);
    }

    public boolean isValid()
    {
        _log.debug("Entering isValid, xsd=" + _schemaFile + " xml=" + _configFile);
        // Once a parse has succeeded, later calls return true without reading the streams again.
        if ( _root != null )
        {
            return true;
        }
        if ((_schemaInputStream==null) || (_configInputStream==null))
           return false;

        Document doc = null;
        
        try {
            
          // The parser is namespace aware and validating, with XML Schema set as the schema
          // language and the schema stream supplied as the schema source.
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setNamespaceAware( true );
          factory.setValidating( true );
          try {
              // do not resolve external entities in the configuration file
              factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
              factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
          } catch (ParserConfigurationException pce) {
              // parser does not support these features; keep its defaults
          }
          factory.setAttribute( "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                "http://www.w3.org/2001/XMLSchema" );
          factory.setAttribute( "http://java.sun.com/xml/jaxp/properties/schemaSource",
          _schemaInputStream );
          DocumentBuilder builder = factory.newDocumentBuilder();
          // The handler records errors instead of throwing, so the parse runs to the end and the
          // outcome is checked afterwards.
          MyHandler handler = new MyHandler();
          builder.setErrorHandler(handler);
          doc = builder.parse( _configInputStream );

          // Any error or fatal error reported to the handler makes validation fail and leaves
          // _root null; warnings are ignored.
          if (handler.validationError) {

                _log.error("Invalid stringsubs configuration file " + _configFile);
                _log.error("Error is "+ handler.validationError +" " + handler.saxParseException.getMessage() );

                return false;

            } else {
                _log.debug("Valid stringsubs configuration file " + _configFile);
                // The document is kept only when no validation error was reported.
                _root = doc;
            }

        } catch (IOException ioe) {
            _log.error("IOException "+ioe.getMessage());
            return false;
        } catch (SAXException e) {
            _log.error("SAXException"+e.getMessage());
            return false;
        } catch (ParserConfigurationException e) {
            _log.error("ParserConfigurationException"+e.getMessage());
            return false;
        }

        return true;

    }

    /**
     * Returns null when the node, its attribute map or the attribute is absent, and an empty
     * string when the attribute is present but empty, so callers check both cases.
     */
    private String getAttribute(Node n, String attr)
    {
        if ( n==null )
            return null;
        NamedNodeMap nmp = n.getAttributes();
        if ( nmp==null )
        {
            return null;
        }
        Node attrNode = nmp.getNamedItem(attr);
        if ( attrNode==null )
        {
            return null;
        }
        return attrNode.getNodeValue();
    }

    private List getComponentList()
    {
        // Whichever of the three getters runs first builds all three lists in one pass.
        if ( _componentList==null )
        {
            buildLists();
        }
        return _componentList;
    }

    private List getGroupList()
    {
        if ( _groupList==null )
        {
            buildLists();
        }
        return _groupList;
    }

    private List getChangePairList()
    {
        if ( _changePairList==null )
        {
            buildLists();
        }
        return _changePairList;
    }

    private void buildLists()
    {
        Node n;
        String name;

        // Validates first if no document is cached; on failure all lists stay null.
        if ( _root == null && !isValid() )
        {
            return;
        }

        NodeList childList = _root.getChildNodes();
        if ( childList == null )
        {
            _log.error("Empty root node");
            return;
        }

        int len;

        Node stringsubsDefinitionNode = null;
        len = childList.getLength();
        // The loop stops at the first element child of the document; if it is not
        // <stringsubs-definition>, the lists are not built.
        for ( int i=0; i<len; i++ )
        {
            n = childList.item(i);
            if ( n!=null && n.getNodeType() == Node.ELEMENT_NODE )
            {
                name = n.getNodeName();
                if ( (name!=null) && name.equals("stringsubs-definition") )
                {
                    stringsubsDefinitionNode = n;
                    break;
                }
                else
                {
                    _log.error("Unexpected child node of root");
                    return;
                }
            }
        }

        if ( stringsubsDefinitionNode==null )
        {
            _log.error("No <stringsubs-definition> element");
            return;
        }

        // The lists are created only once a <stringsubs-definition> element exists, so null lists
        // mean an invalid or malformed configuration.
        _componentList = new ArrayList();
        _groupList = new ArrayList();
        _changePairList = new ArrayList();
        childList = stringsubsDefinitionNode.getChildNodes();
        len = childList.getLength();
        for ( int i=0; i<len; i++ )
        {
            n = childList.item(i);
            if ( n!=null && n.getNodeType() == Node.ELEMENT_NODE )
            {
                name = n.getNodeName();
                if ( name!=null )
                {
                    // Other element names under <stringsubs-definition> are ignored.
                    if ( name.equals("component") )
                    {
                        _componentList.add(n);
                    }
                    else if ( name.equals("group") )
                    {
                        _groupList.add(n);
                    }
                    else if ( name.equals("change-pair") )
                    {
                        _changePairList.add(n);
                    }
                }
            }
        }

    }

    private HashMap getChangePairsMap()
    {
        if ( _changePairsMap==null )
        {
            buildChangePairsMap();
        }
        return _changePairsMap;
    }

    private Node findById(List list, String id)
    {
        // Linear scan in document order; the first node whose id matches is returned, and null
        // when none does.
        Iterator iter = list.iterator();
        while ( iter.hasNext() )
        {
            Node n = (Node)iter.next();
            NamedNodeMap nnm = n.getAttributes();
            Node idNode = nnm.getNamedItem("id");
            if ( id.equals(idNode.getNodeValue()) )
                return n;
        }
        return null;
    }

    private static String switchSlashes(String str)
    {
       // Replaces one backslash per recursive call; e.g. "a\b\c" becomes "a/" plus the result for
       // "b\c", giving "a/b/c".
       int index = str.indexOf("\\");
       if ( index==-1 ) {
          return str;
       }
       else {
           String tmp = str.substring(0,index) + "/";
           tmp += switchSlashes( str.substring(index+1,str.length()) );
           return tmp;
       }
    }

    private static String addSlashes(String str)
    {
       // Each single backslash becomes two; recursion continues only on the text after the match,
       // so inserted backslashes are not doubled again, e.g. "a\b" becomes "a\\b".
       int index = str.indexOf("\\");
       if ( index==-1 ) {
          return str;
       }
       else {
           String tmp = str.substring(0,index) + "\\\\";
           tmp += addSlashes( str.substring(index+1,str.length()) );
           return tmp;
       }
    }


    private static String escapeColons(String str)
    {
       // Puts a backslash before every colon; e.g. "C:x" becomes "C\:x".
       int index = str.indexOf(":");
       if ( index==-1 ) {
          return str;
       }
       else {
           String tmp = str.substring(0,index) + "\\:";
           tmp += escapeColons( str.substring(index+1,str.length()) );
           return tmp;
       }
    }

    public static void main(String args[])
    {

        // Optional arguments in order: schema file, configuration file, comma-separated component
        // list.
        String schemaFile = DEFAULT_SCHEMA;
        String configFile = "stringsubs.xml";
        String components = "controller_wizard";

        if ( args.length > 0 )
            schemaFile = args[0];
        if ( args.length > 1 )
            configFile = args[1];
        if ( args.length > 2 )
            components = args[2];

        // Debug logging goes to standard output; failure to add that destination is ignored.
        _log.setLevel("DEBUG");
        try {
        _log.addDestination(Destination.createSystemOutDestination());
        } catch (Exception e) {}

        StringsubsEngine engine = null;
        // An empty schema argument selects the public constructor, which loads DEFAULT_SCHEMA from
        // the class path; any other value may also name a file. The namespace is null, so no
        // object store substitution takes place.
        if ( schemaFile.length()==0 )
        {
            engine = new StringsubsEngine(null, configFile);
        }
        else
        {
            engine = new StringsubsEngine(null, schemaFile, configFile);
        }

        // Validation result is cached, so the isValid call inside execute does not parse again.
        if ( !engine.isValid() )
        {
            System.out.println("Invalid ... exiting now");
            System.exit(1);
        }

        boolean ret = engine.execute(components);

        if ( !ret )
            System.out.println("***FAILED***");
        else
            System.out.println("***PASSED***");

    }

    /**
     * Holds one change pair's before and after strings, already passed through the object store
     * when one is set.
     */
    private class BeforeAfterPair {
        String _before;
        String _after;
        BeforeAfterPair(String before, String after) {
            _before = before;
            _after = after;
        }
        public String getBefore() {
            return _before;
        }
        public String getAfter() {
            return _after;
        }
        public void setBefore(String before) {
            _before = before;
        }
        public void setAfter(String after) {
            _after = after;
        }
    }

    /**
     * Collects parser errors for isValid: validationError becomes true after any error or fatal
     * error, saxParseException holds the most recent one, and warnings change nothing.
     */
    private class MyHandler extends DefaultHandler {

        public boolean validationError = false;
        public SAXParseException saxParseException = null;
        
        public void error(SAXParseException exception) throws SAXException {
            validationError = true;
            saxParseException = exception;
        }
        public void fatalError(SAXParseException exception) throws SAXException {
            validationError = true;
            saxParseException = exception;
        }
        public void warning(SAXParseException exception) throws SAXException {
        }
    }

}
