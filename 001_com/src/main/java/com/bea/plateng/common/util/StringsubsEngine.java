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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/** This class implements the stringsubs engine. 
  * A configuration file provides the instructions 
  * to the engine, which in turn does the actual search and replace.  
  * The configuration file must be XML conforming to the
  * stringsubs schema.
  *
  * Typically there is a single configuration file
  * and a single schema file.  In this common case, use the version of the 
  * constructor that takes only a configuration file name.
  * 
  * The StringsubsEngine uses an IObjectStore to perform string substitution 
  * on the before and after strings in <change-pair> elements.  The object
  * store is either passed in to the constructor or obtained from
  * ObjectStoreManager based on the namespace passed in to the constructor.
  **/
public class StringsubsEngine { 
        private static final Log _log = LogFactory.getLog(StringsubsEngine.class);
        public static final String DEFAULT_SCHEMA = "stringsubs.xsd";
        private static final String ASTERISK      = "*";
        private static final String COMMA         = ",";

        private String _namespace       = null;
        private String _configFile      = null;
        private String _schemaFile      = null;
        private IObjectStore _ostore    = null;
        private InputStream _schemaInputStream  = null;
        private InputStream _configInputStream  = null;
        /**
         * Non-null only after a successful validation; the list fields are built lazily from it.
         */
        private Document _root          = null;
        private List _componentList     = null; 
        private List _groupList         = null;
        private List _changePairList    = null;
        private HashMap _changePairsMap = null;
        private List _fileNameList      = null;

        /**
         * internal utility method to find the stringsubs schema
         * @param resourceName the name of a resource
         * @return an InputStream for the resource
         **/
        private InputStream getSchemaInputStream(String resourceName) {
            // Looked up through this class's loader. A missing schema is logged and returned as
            // null, and every constructor turns that null into an exception.
            InputStream is = StringsubsEngine.class.getClassLoader().getResourceAsStream(resourceName);
            if (is == null)
                _log.error("Cannot load stringsubs schema " + resourceName);
            return is;
        }

        /**
         * Exception type thrown by StringsubsEngine
         **/
        public static class StringsubsEngineException extends Exception {
           public StringsubsEngineException ( ) { }
           public StringsubsEngineException( String message ) { super( message ); }
           public StringsubsEngineException( String message, Throwable cause ) { super (message, cause); }
           public StringsubsEngineException ( Throwable cause ) { super ( cause ); }
        }

 
        /**
         * Constructor for StringsubsEngine
         * @param objectStore an instance of IObjectStore to use for substitution 
         * @param inputStream an input stream that provides the stringsubs XML
         * @exception StringsubsEngineException if objectStore is null or if inputStream is null
         */
        public StringsubsEngine(IObjectStore objectStore, InputStream inputStream)
            throws StringsubsEngineException {
                if (objectStore == null) {
                    throw new StringsubsEngineException("ObjectStore is null");
                }
                if (inputStream == null) {
                    throw new StringsubsEngineException("InputStream is null");
                }
                
                  this._configFile      = null; 
                 this._schemaFile      = DEFAULT_SCHEMA;
                 this._namespace        = objectStore.getNamespace();
                 this._ostore           = objectStore;
                 // From here on, isValid closes this stream after the first parse.
                 this._configInputStream = inputStream;
                 // The public constructors always read the schema from the class path.
                 this._schemaInputStream = getSchemaInputStream(DEFAULT_SCHEMA);
                 if (this._schemaInputStream == null)
                     throw new StringsubsEngineException("Cannot load stringsubs schema " + DEFAULT_SCHEMA);
        }
 
        /**
         * Constructor for StringsubsEngine
         * @param namespace namespace associated with the instance if available; else null
         * @param configURL a URL that provides the stringsubs XML configuration file
         * @exception StringsubsEngineException
         */
        public StringsubsEngine(String namespace, URL configURL)
            throws StringsubsEngineException {
                this._configFile      = configURL.toExternalForm(); 
                this._schemaFile      = DEFAULT_SCHEMA;
                this._namespace       = namespace; // assume ok even if null
                // Without a namespace there is no object store, so names and change-pair values
                // are used literally.
                if (_namespace != null)
                    _ostore            = ObjectStoreManager.getObjectStore(_namespace);
                try {
                    URLConnection conn = configURL.openConnection();
                    // Caching is off so an edited configuration is read fresh.
                    conn.setUseCaches(false);
                    _configInputStream = conn.getInputStream();
                }
                catch (IOException ioe) {
                    _log.debug("Cannot open input stream for " + _configFile);
                    throw new StringsubsEngineException(ioe.getMessage());
                }

                _schemaInputStream = getSchemaInputStream(DEFAULT_SCHEMA);
                if (_schemaInputStream == null)
                    throw new StringsubsEngineException("Cannot load stringsubs schema " + DEFAULT_SCHEMA);
                    
        }


        /**
         * Constructor for StringsubsEngine
         * @param namespace namespace associated with the instance if available; else null
         * @param configFile the configuration file name, looked up as a resource
         * first and then as a file
         * @exception StringsubsEngineException
         */
        public StringsubsEngine(String namespace, String configFile)
            throws StringsubsEngineException {
                this._configFile = configFile; 
                this._schemaFile = DEFAULT_SCHEMA;
                this._namespace  = namespace; // assume ok even if null
                if (namespace != null)
                    _ostore = ObjectStoreManager.getObjectStore(namespace);
                try {
                    // The class path is tried before the file system, so a name found in both
                    // resolves to the resource.
                    _configInputStream = StringsubsEngine.class.getClassLoader().getResourceAsStream(configFile);
                    if (_configInputStream == null) {
                        _log.debug("getResourceAsStream(" + configFile + ") failed, trying as file");
                        _configInputStream = new FileInputStream(configFile);
                    }
                }
                catch (FileNotFoundException fnfe) {
                    _log.debug("Cannot find stringsubs configuration file " + configFile);
                    throw new StringsubsEngineException(fnfe.getMessage());
                }
                catch (Exception e) {
                    _log.debug("Problem with configuration file " + configFile + ": " + e.toString());
                    throw new StringsubsEngineException(e.getMessage());
                }

                 _schemaInputStream = getSchemaInputStream(DEFAULT_SCHEMA);
                 if (_schemaInputStream == null)
                     throw new StringsubsEngineException("Cannot load stringsubs schema " + DEFAULT_SCHEMA);
        }

        /**
         * Constructor for StringsubsEngine
         *  @param namespace namespace associated with the instance if available; else null
         *  @param schemaFile the name (full path if necessary) of stringsubs.xsd
         *  @param configFile the name (full path if necessary) of the configuration file
         * @exception StringsubsEngineException
         */
        private StringsubsEngine(String namespace, String schemaFile, String configFile)
            throws StringsubsEngineException {
                this._configFile = configFile;
                this._schemaFile = schemaFile;
                this._namespace  = namespace; // assume ok even if null
                if (namespace != null)
                    _ostore  = ObjectStoreManager.getObjectStore(namespace);
                try {
                    // This constructor also tries the schema on the class path first, then as a
                    // file.
                    _schemaInputStream = getSchemaInputStream(schemaFile);
                    if (_schemaInputStream == null)
                        _schemaInputStream = new FileInputStream(schemaFile);
                }
                catch (FileNotFoundException fnfe) {
                    _log.error("Cannot find stringsubs schema file " + schemaFile);
                    throw new StringsubsEngineException(fnfe.getMessage());
                }
                catch (Exception e) {
                    _log.error("Problem with stringsubs schema file " + schemaFile + ": " + e.toString());
                    throw new StringsubsEngineException(e.getMessage());
                }
                try {
                    _configInputStream = StringsubsEngine.class.getClassLoader().getResourceAsStream(configFile);
                    if (_configInputStream == null)
                        _configInputStream = new FileInputStream(configFile);
                }
                catch (FileNotFoundException fnfe) {
                    _log.error("Cannot find stringsubs configuration file " + configFile);
                    throw new StringsubsEngineException(fnfe.getMessage());
                }
                catch (Exception e) {
                    _log.error("Problem with stringsubs configuration file " + configFile + ": " + e.toString());
                    throw new StringsubsEngineException(e.getMessage());
                }
        }



        /**
         * Top level method to do string substitutions
         * @param components a string containing a comma-separated list of
         * <component> elements
         * @return true if no problems encountered, false otherwise.
         **/
        public boolean execute(String components) {
            _log.debug("Entering StringsubsEngine.execute(" + components + ")");
            // The modified-file list is replaced before validation, so getFileNameList reports
            // only the latest call, and an empty list when the configuration is invalid.
            _fileNameList = new ArrayList<String>();
            boolean ret = true;
            if (!isValid()) {
                _log.debug("Invalid stringsubs configuration file: " + 
                    ((_configFile != null) ? _configFile : " ") +
                    ", stringsubs execution skipped");
                return false;
            }
            if (components == null || components.length() == 0) {
                ret = executeComponent(null);
            }
            else {
                // StringTokenizer drops empty tokens between adjacent commas, but a blank token
                // such as " " trims to empty and runs the first component. Every listed component
                // runs, even after one fails.
                StringTokenizer st = new StringTokenizer(components,COMMA);
                while (st.hasMoreTokens()) {
                    String componentId = st.nextToken().trim();
                    if (!executeComponent(componentId)) {
                        ret = false;
                    }
                }
            }
            return ret;
        }

        /**
         * returns a list of the modified files in absolute path
         **/
        public List getFileNameList() {
            return _fileNameList;
        }


        /**
         * executes the processing in a <component> element
         **/
        private boolean executeComponent(String componentId) {
            List componentList = getComponentList();
            Node component = null;
            // With no id, only the first component in document order runs.
            if (componentId == null || componentId.length() == 0) {
                // might not want to do the following; what if more 
                // than one?
                if (!componentList.isEmpty())
                    component = (Node)(componentList.get(0));
            }
            else {
                component = findById(componentList, componentId);
            }
            
            if (component == null) {
                // not an error if the <component> is not defined in the XML;
                // some components may not be implemented in certain versions
                _log.warn("No <component> element found, id=" + componentId);
                return true;
            }
            return doComponent(component, componentId);
        }

        /**
         * does the processing for a Component node
         * A component node can contain one or more <group-ref> nodes.
         * @param component the Component Node
         * @return true if no problems encountered, false otherwise
         **/
        private boolean doComponent(Node component, String componentId) {
            boolean ret = true;
            if (component == null) {
                _log.error("doComponent called with null component");
                return false;
            }
            NodeList childList = component.getChildNodes();
            if (childList == null) {
                _log.error("No child nodes of <component id=" + '"' + 
                    componentId + '"' + ">");
                return false;
            }
            int len = childList.getLength();
            for (int i = 0; i < len; i++) {
                Node n = childList.item(i);               
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                     // group-ref name="a,b,c"
                     String name = n.getNodeName();
                     // Any element other than group-ref marks the component failed, but the
                     // remaining group-refs still run.
                     if (name == null || !name.equals("group-ref")) {
                         _log.error("Unexpected child node of <component id=" + '"' +
                             componentId + '"' + ">");
                         ret = false;
                         continue;
                     }
                     // The whole attribute is used as one id; it is not split on commas.
                     String groupId = getAttribute(n, "name");
                     if (groupId == null || groupId.length() == 0) {
                         _log.error("<group-ref> node has null or 0-length " +
                             "name attribute");
                         ret = false;
                     }
                     else {
                         if (!doGroup(groupId)) {
                             ret = false;
                         }
                     }
                }
            }
            return ret;
        }

        /**
         * finds the <group> node with the given groupId and calls doGroup() with
         * that node
         * @param groupId the id of the group
         * @return true if no problems encountered during processing of this group;
         * false otherwise
         **/
        private boolean doGroup(String groupId) {
            if (groupId == null || groupId.length() == 0) {
                _log.error("doGroup called with null or 0-length groupId");
                return false;
            }

            List groupList = getGroupList();
            Node group = findById(groupList, groupId);
            if (group != null) {
                return doGroup(group, groupId);
            }

            _log.error("<group id=" + '"' + groupId + '"' +
                "> is referenced but not defined");
            return false;
        }

        /** 
         * does the processing for a <group> node
         * a <group> node can contain one or more <change-pair-ref> nodes and 
         *  one or more <file-entry> nodes and/or one or more <archive> nodes.
         * @param group Node representing the <group> element
         * @param groupId String name of the group
         * @return true if no errors found during processing of this group, false otherwise
         **/
        private boolean doGroup(Node group, String groupId) {
            
            boolean ret = true;
            if (group == null || groupId == null || groupId.length() == 0) {
                _log.error("doGroup called with null group, null groupId, or 0-length groupId");
                return false;
            }

            String mode = getAttribute(group, "mode");
            if (mode == null || mode.length() == 0) {
                mode = null;
            }

            HashMap changePairsMap = getChangePairsMap();
            // Also reached when the configuration could not be parsed, because the map is then
            // null. The group is reported as a success without touching any file.
            if (changePairsMap == null || changePairsMap.isEmpty()) {
                // might want to refactor this so we can do an
                // isValid() check before calling any start-up methods
                _log.warn("No <change-pair> elements defined, " +
                    "stringsubs execution skipped");
                return true;  // not an error per se; defer to user
            }

            NodeList children = group.getChildNodes();
            if (children == null) {
                _log.error("Empty <group id=" + '"' + groupId + '"' + "> element");
                return false;
            }

            // This first pass collects every change-pair-ref before any file is touched. A group
            // with an undefined reference is therefore skipped entirely rather than partly
            // applied.
            List changePairRefNameList = new ArrayList();
            // The two lists stay parallel because buildChangePairRefLists always adds one entry to
            // each, with null for a missing attribute.
            List changePairRefModeList = new ArrayList();
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String name = n.getNodeName();
                    if (name == null) {
                        continue;
                    }
                    if (name.equals("change-pair-ref")) {
                        buildChangePairRefLists(n, changePairRefNameList,
                            changePairRefModeList);
                    }
                }
            }

            _log.debug("Creating HashMap for group " + groupId);
            int size = changePairRefNameList.size();
            // A LinkedHashMap keeps before strings in change-pair-ref order, and that order is
            // handed to the substitution utility. A later reference with the same before string
            // replaces the after value but keeps the first position.
            LinkedHashMap map = new LinkedHashMap(size);
            for (int i = 0; i < size; i++) {
                String name = (String)(changePairRefNameList.get(i));
                String localMode = (String)(changePairRefModeList.get(i));
                // A mode on the reference overrides the group mode. An empty reference mode is not
                // null, so it suppresses the group mode and no rewriting is applied.
                if (localMode == null) {
                    localMode = mode;
                }
                // Ids match case-sensitively. A reference with no name attribute has a null name
                // and is reported as undefined.
                BeforeAfterPair pair = (BeforeAfterPair)_changePairsMap.get(name);
                    if (pair == null) {
                    _log.error("<change-pair id=" + '"' + name + '"' + ">" +
                        " is referenced by <group id=" + '"' + groupId + '"' + ">" +
                        " but not defined");
                    ret = false;
                }
                else {
                    String beforeString = pair.getBefore();
                    String afterString  = pair.getAfter();
                    // Modes rewrite only the after string; the before string is matched as given.
                    // In forward mode, "C:\a\b" becomes "C:/a/b".
                    if (localMode != null && localMode.length() != 0) {
                        if      (localMode.equals("forward")) {
                            afterString = switchSlashes(afterString);
                        }
                        else if (localMode.equals("double")) {
                            // Backslashes are doubled before colons are escaped; otherwise the
                            // backslash added before each colon would be doubled too. "C:\a"
                            // becomes "C:\\a" and then "C\:\\a".
                            afterString = addSlashes(afterString);
                            afterString = escapeColons(afterString);
                        }
                        else if (localMode.equals("policy")) {
                            // arrange for the policy file to contain
                            // "${/}" for path separators so this works
                            // on UNIX as well as NT
                            afterString = bracketSlashes(afterString);
                        } 
                        else {
                            // An unknown mode only logs a warning, and the after string is used
                            // unchanged.
                            _log.warn("Unrecognized mode=" + '"' + localMode +
                                '"');
                        }
                    }
                    
                    _log.debug("Considering <change-pair name=" + '"' + name +
                        '"' + " before=" + '"' + beforeString + '"' + " after=" +
                        '"' + afterString + '"' + ">");
                    map.put(beforeString,afterString);
                }
            }

            if (!ret) {
                _log.warn("Found error in <group id=" + '"' + groupId + '"' +
                    "> so skipping stringsubs for this group");
                return ret;
            }

            _log.debug("Substituting files for group " + groupId);

            // This second pass walks the same children. file-entry and archive elements run in
            // document order, and one failure does not stop the rest.
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String name = n.getNodeName();
                    if (name == null) {
                        continue;
                    }
                    if (name.equals("file-entry")) {
                        if (!doFileEntry(n, map)) {
                            ret = false;
                        }
                    }
                    else if (name.equals("archive")) {
                        if (!doArchive(n, map)) {
                            ret = false;
                        }
                    }
                }
            }
            return ret;
        }
 
        /**
         * does the processing for a <file-entry> node
         * @param fileEntry the Node representing the <file-entry>
         * @param map the mapping from before variable names to after variable names
         * @return true if no errors found during processing of this <file-entry>, 
         * false otherwise
         **/
        private boolean doFileEntry(Node fileEntry,LinkedHashMap map) {
            
            boolean ret = true;

            String name = getAttribute(fileEntry, "name");
            if (_ostore != null) {
                // The name is substituted first, so a substituted value may itself contain commas
                // and yield several entries.
                name = _ostore.substitute(name);
            }
            // should really be doing some validation on the name here

            StringTokenizer st = new StringTokenizer(name,COMMA);
            while (st.hasMoreTokens()) {
                String filename = st.nextToken().trim();
                Vector vfiles = null;
                _log.debug("Considering <file-entry name=" + '"' + filename +
                    '"' + ">");

                // check regex first
                String isRegex = getAttribute(fileEntry, "regex");
                // Only "true" or "yes", in any case, turns on regex matching. The pattern applies
                // to the last path element only; the directory part is taken literally. For
                // example, "/opt/conf/.*\.xml" lists /opt/conf and keeps names matching ".*\.xml".
                // An absent directory skips the entry silently.
                if (isRegex!=null && (isRegex.equalsIgnoreCase("true") || isRegex.equalsIgnoreCase("yes"))) {
                    // use regular expression for this filename
                    File f = new File(filename);
                    File parentDir = f.getParentFile();
                    String regex = f.getName();
                    String fileList[] = null;
                    if(parentDir==null || !parentDir.exists()) {
                       // do nothing; skip this filename
                       continue;
                    } else {
                       fileList = parentDir.list();
                       vfiles = new Vector();
                       Pattern pattern = Pattern.compile(regex);
                       for(int i=0;i<fileList.length;i++) {
                           // matches() needs the whole file name to match, so "app" does not match
                           // "app.xml".
                           Matcher matcher = pattern.matcher(fileList[i]);
                           // Check if name matched
                           if(matcher.matches()) {
                               File aFile = new File(parentDir,fileList[i]);
                               // Files that cannot be both read and written are skipped with a
                               // debug message, not counted as failures.
                               if (aFile.exists() && aFile.canRead() && aFile.canWrite()) {
                                        vfiles.add(aFile);
                               } else {
                               	   _log.debug("File "+aFile.getAbsolutePath()+" is skipped from string subs because it does not exist or has no write-permission.");
                               }
                           }
                       }
                    }

                } else {
                  // just use FileLister directly; allow for wild card;
                  FileLister fl = FileLister.getInstance();
                  vfiles = fl.getAllFilesAllowWildCards(filename);
                }
                
                // Finding no matching files is not an error.
                if (vfiles == null || vfiles.isEmpty()) {
                    _log.debug("No files found matching " + filename);
                }
                else {
                    Enumeration e = vfiles.elements();
                    while (e.hasMoreElements()) {
                        File file = (File)(e.nextElement());
                        String filepath = file.getAbsolutePath();
                        File tmpfile = new File (filepath);
                        // Directories that match are skipped.
                        if (!tmpfile.isFile()) {
                            _log.debug("Skipping " + filepath + " because it's not a file");
                            continue;
                        }
                        _log.debug("Substituting file " + filepath);
                        try {
                            // Only files the utility reports as changed are added to the modified
                            // list.
                            boolean substituted = StringSubstituionUtility.globalStrSubst(filepath, map, null);
                            if ( substituted )
                                _fileNameList.add(filepath);
                        }
                        catch (Throwable thr) { // catch Errors too!
                            // Catching Throwable, Errors included, lets one bad file fail this
                            // entry while the remaining files are still processed.
                            _log.error(thr,thr);
                            ret = false;
                        }
                    }
                }
            }
                
            return ret;
        }


        /**
         * does the processing for an <archive> node
         * @param archive the Node representing the <archive>
         * @param map the mapping from before variable names to after variable names
         * @return true if no errors found during processing of this <archive>, 
         * false otherwise
         **/
        private boolean doArchive(Node archive, LinkedHashMap map) {
           
            ArrayList memberList = new ArrayList();
            if (buildMemberList(archive, memberList)) {
                if (_log.isDebugEnabled()) {
                    printMemberList(memberList, null);
                }
            }
            else {
                _log.error("Cannot build archive member list");
                return false;
            }

            return doArchive(memberList, map, false, null);
        }
        
        /**
         * actual processing done for <archive> nodes.  Arranged as a separate
         * method to allow nested archives
         * @param memberList:  an array containing the members of the archive
         *   memberList[0] is the name of the parent archive
         *   other elements are actual children, Strings.
         *   Nested archives are Arrays with the same structure as memberList
         * @param map HashMap containing key-value variable pairs
         * @param isInner boolean indicating whether or not this is a nested or
         *        outermost processing
         * @param archivePath representation of file system directory structure
         *   for archive
         * @return true in success, false if a problem was encountered.
         **/
        private boolean doArchive(ArrayList memberList, LinkedHashMap map, boolean isInner,
            String archivePath) {
            String archiveName = (String)(memberList.get(0));
            // A null name means the name attribute was missing, or getArchiveOrMemberName rejected
            // it for a wildcard or comma. This counts as nothing to do, not as an error.
            if (archiveName == null) {
                return true; // nothing to do
            }
            _log.debug("Considering < archive name=" + '"' + archiveName + '"' + ">");
            File archiveFile = null;
            // An inner archive is read from the copy its parent just extracted to archivePath. Its
            // own name is only its entry name inside the parent.
            if (isInner) {
                archiveFile = new File(archivePath);
            }
            else {
                archiveFile = new File(archiveName);
            }
            if (archiveFile == null) {
                return true;  // nothing to do
            }
            
            archivePath = archiveFile.getAbsolutePath();

            if(archiveFile.exists() && archiveFile.isFile()) {
                try {
                    if (!doJarFileStringSubstitution(archiveFile, memberList, map,
                        isInner)) {
                        return false;
                    }
                }
                catch (IOException ioe) {
                    _log.error("jar file string substitution failed: " + ioe.getMessage());
                    return false;
                }
                // Only the outermost archive is reported as modified, and it is reported after
                // every successful pass, whether or not any member text changed. Inner archives
                // reach disk only through the parent's update.
                if (!isInner)
                    _fileNameList.add(archivePath);
                    
            } else {
                // A missing archive is not an error, so a configuration may name archives that a
                // given installation lacks.
                _log.debug("Skipping archive " + archivePath + " - doesn't exist or not a file");
                return true;
            }
            return true;
        }

        /**
         * does the work of extracting the archive into the extract directory and
         * performing the string substitution on the members
         * @param jarFile the jar file to be worked on.
         * @param memberList the list of member to perform the work on
         * @param map the hashmap contains the before and after value
         * @param isInner tells whether this is an inner jar
         * @return true in success, false if a problem was encountered.
         **/
        private boolean doJarFileStringSubstitution(File jarFile, ArrayList memberList, LinkedHashMap map,
            boolean isInner) throws IOException {
            boolean ret = true;
            File extractDir = setupExtractDir();
            if ( extractDir == null ) {
                return false;
            }
            String extractPath = extractDir.getAbsolutePath();
            JarHelper jh       = null;
            Object obj         = null;
            String member      = null;
            ArrayList sublist  = null;
            try {
                // First pass: each listed member is extracted under a fresh temporary directory
                // and substituted there; the jar itself is only read.
                jh = new JarHelper(jarFile, 0);
                // Slot 0 holds the archive name, so members start at index 1. A null entry, left
                // by a rejected member name, matches neither type and is skipped.
                for (int i = 1; i < memberList.size(); i++) {
                    obj = memberList.get(i);
                    if (obj instanceof ArrayList) {
                        sublist = (ArrayList)obj;
                        member = (String)(sublist.get(0));
                    }
                    else if (obj instanceof String) {
                        member = (String)obj;
                    }
                    else {
                        continue;
                    }
                    _log.debug("Processing member " + member + " from jar file " +
                        jh.getJar().getName());
                    // Members missing from the jar are skipped without counting as a failure.
                    JarEntry je = jh.getJarEntry(member);
                    if (je == null) {
                        _log.debug("Jar entry " + member + " is not in jar file " +
                            jh.getJar().getName() + " ... skipping");
                        continue;
                    }
                    // Member names are appended as they stand, so the entry "META-INF/x.xml" maps
                    // to the path <extractPath>/META-INF/x.xml.
                    String memberPath = new StringBuffer().append(extractPath).
                        append(File.separator).append(member).toString();
                    _log.debug("Extracting member=" + member + " to " + memberPath);
                    try {
                        jh.extract(je,memberPath);
                    }
                    catch (Exception e) {
                        _log.error(e,e);
                        ret = false;
                        continue;
                    }
                    // A nested archive is processed in place on its extracted copy before the
                    // write-back pass, so the outer jar receives the inner jar with its
                    // substitutions already done.
                    if (obj instanceof ArrayList)
                        doArchive(sublist, map, true, memberPath);
                    else {
                        _log.debug("Substituting member " + memberPath + 
                            " from jar file " + jh.getJar().getName());
                        try {
                            StringSubstituionUtility.globalStrSubst(memberPath, map, null);
                        }
                        catch (Throwable thr) { // catch Errors too !!!!!
                            _log.error(thr,thr);
                            ret = false;
                        }
                    }
                }
            }
            finally {
                if (jh != null)
                    jh.close();
            }

            // Any failed extraction or substitution stops the work before the write-back pass. The
            // jar is left untouched and the extracted copies are deleted.
            if (jh == null || !ret) {
                removeExtractDir(extractDir);
                return false;
            }

            // This write-back pass is reached only when every listed member was extracted and
            // substituted, so the jar is either updated from all extracted copies or left as it
            // was. A fresh JarHelper, opened with a different mode, writes the entries back.
            try {
                jh = new JarHelper(jarFile, 2);
                for (int i = 1; i < memberList.size(); i++) {
                   obj = memberList.get(i);
                    if (obj instanceof ArrayList) {
                        sublist = (ArrayList)obj;
                        member = (String)(sublist.get(0));
                    }
                    else if (obj instanceof String) {
                        member = (String)obj;
                    }
                    else {
                        continue;
                    }
                    // Uses the same lookup as the first pass, so only members that exist in the
                    // jar are written back from their extracted copies.
                    JarEntry je = jh.getJarEntry(member);
                    if (je != null) {
                        String memberPath = new StringBuffer().append(extractPath).
                            append(File.separator).append(member).toString();
                        _log.debug("Updating member " + memberPath + " in jar file " +
                            jh.getJar().getName());
                        jh.update(je,new File(memberPath));
                    }
                }                      
            }
            finally {
                if (jh != null)
                    jh.close();
            }
            removeExtractDir(extractDir);
            return ret;
        }

        /**
         * this method get the node's name attribute and does the variable substitution.
         * @param n the Node
         * @return the name in string, or null if it contains wild cards or commas
         **/
        private String getArchiveOrMemberName(Node n) {
            String name = getAttribute(n,"name");
            if (name == null)
              return name;
            if (_ostore != null) {
                name = _ostore.substitute(name);
            }
            _log.debug("Validating archive or member-entry name " + name);
            // These checks run after object-store substitution, so a wildcard or comma introduced
            // by a substituted value also rejects the name.
            int index = name.indexOf(ASTERISK);
            if (index >= 0) {
                _log.warn("Wild cards not allowed in archive or member-entry names; skipping " + name);
                return null;
            }
            index = name.indexOf(COMMA);
            if (index >= 0) {
                _log.warn("Commas not allowed in archive or member-entry names; skipping " + name);
                return null;
            }
            return name;
        }

        /**
         * this method sets up the temp extraction directory.
         * @return the File object
         **/
        private static File setupExtractDir() {
           String extractBase = System.getProperty("user.dir");
           _log.debug("extractBase=" + extractBase);
           String extractPath = null;
           File extractDir = null;
           try {
               File extractBaseFile = new File(extractBase);
               extractBaseFile.mkdirs();
               // createTempFile gives a unique name under user.dir, such as ext<digits>.tmp. The
               // placeholder file is then deleted and a directory of the same name is created, so
               // separate runs do not share an extraction directory.
               extractDir = File.createTempFile("ext",null,extractBaseFile);
               extractDir.delete();
               extractDir.mkdirs();
               extractPath = extractDir.getAbsolutePath();

           }
           catch (Exception e) {
               _log.error("Cannot set up jar file extraction directory: " + e.getMessage());
               return null;
           }
           _log.debug("Extract directory is " + extractPath);
           return extractDir;
        }
        
        /**
         * this method recursively removes the temp directories
         * @param extractDir the file or directory to remove
         **/
        private static void removeExtractDir(File extractDir) {
            if (extractDir == null) {
                return;
            }
            // Children go first because File.delete does not remove a non-empty directory.
            if (extractDir.isDirectory()) {
                File[] files = extractDir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    removeExtractDir(files[i]);
                }
            }
            extractDir.delete();
        }

       /**
         * builds a list of the members of an archive
         * @param archive the archive Node in the schema
         * @param memberList the list to add the archive name and members to
         * @return true if the list was built, false otherwise
         **/
        private boolean buildMemberList(Node archive, ArrayList memberList) {
            String archiveName = getArchiveOrMemberName(archive);
            // The archive name always goes in slot 0, even when null, because doArchive reads it
            // from there.
            memberList.add(archiveName);
            NodeList children = archive.getChildNodes();
            if (children == null) {
                _log.debug("Empty < archive name=" + '"' + archiveName + '"' + "> element");
                return false;
            }
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = n.getNodeName();
                    if (nodeName == null) {
                        return false;
                    }
                    if (nodeName.equals("archive")) {
                        ArrayList sublist = new ArrayList();
                        // A nested archive becomes a sublist of the same shape. For example,
                        // outer.ear holding a.xml and web.war, which holds b.xml, gives
                        // [outer.ear, a.xml, [web.war, b.xml]].
                        if (!buildMemberList(n,sublist)) {
                            return false;
                        }
                        memberList.add(sublist);
                    }
                    else if (nodeName.equals("member-entry")) {
                        String nameAttr = getArchiveOrMemberName(n);
                        // A rejected member name is stored as null and skipped later.
                        memberList.add(nameAttr);
                    }
                    else {
                        // Any other element child, or one without a name, fails the whole archive;
                        // text and comment nodes are ignored.
                        return false;
                    }
                }
            }
            return true;
        }
    
        /**
         * prints the structure of an archive for debugging
         * @param memberList;
         *   memberList[0] is the name of the parent archive
         *   other elements are actual children, Strings.
         *   Nested archives are Arrays with the same structure as memberList
         * @param buf a StringBuffer containing the accumulating archive info
         **/
        private void printMemberList(ArrayList memberList, StringBuffer buf) {
            // The top-level call passes a null buffer. It allocates one, fills it recursively and
            // logs once. The example above prints "outer.ear[a.xml,web.war[b.xml]]".
            if (buf == null) {
                buf = new StringBuffer();
                printMemberList(memberList, buf);
                _log.debug("MemberList=" + buf.toString());
                return;
            }
            String s = (String)(memberList.get(0));
            buf.append(s);
            buf.append("[");
            for (int i = 1; i < memberList.size(); i++) {
                if (i > 1) buf.append(",");
                Object obj = memberList.get(i);
                if (obj instanceof String) {
                    buf.append((String)obj);
                }
                else if (obj instanceof ArrayList) {
                    printMemberList((ArrayList)obj, buf);
                }
            }
            buf.append("]");
        }
    
        /**
         * builds HashMap representing <change-pair> elements
         **/
        private void buildChangePairsMap() { 
            // If the lists cannot be built, the map stays null and the next call tries again.
            if (_changePairList == null) {
                buildLists();
                if (_changePairList == null) {
                    return;
                }
            }
            _changePairsMap = new HashMap(_changePairList.size());
            Iterator iter = _changePairList.iterator();
            while (iter.hasNext()) {
                Node n = (Node)(iter.next());
                NamedNodeMap nnm = n.getAttributes();
                Node idNode = nnm.getNamedItem("id");
                Node beforeNode = nnm.getNamedItem("before");
                Node afterNode = nnm.getNamedItem("after");
                // An incomplete change-pair is logged and dropped, and references to it then fail
                // as undefined.
                if (idNode == null || beforeNode == null ||
                    afterNode == null) {
                    _log.error("<change-pair> idNode==null || " +
                        "beforeNode==null || afterNode==null");
                    continue;
                }
                String beforeValue = beforeNode.getNodeValue();
                String afterValue  = afterNode.getNodeValue();
                if (_ostore != null) {
                    // Both sides are substituted once here, so a group's mode later works on the
                    // substituted after value.
                    beforeValue = _ostore.substitute(beforeValue);
                    afterValue = _ostore.substitute(afterValue);
                }
                // With duplicate ids, the later element replaces the earlier one.
                _changePairsMap.put(idNode.getNodeValue(),
                 new BeforeAfterPair(beforeValue, afterValue));
            }
        }              

        /**
         * builds list of values corresponding to <file-entry>
         * name attributes
         * @param fileEntry Node representing a <file-entry> element
         * @param fileEntryNameList list to add attribute values to
         **/
        private void buildFileEntryNameList(Node fileEntry, List fileEntryNameList) {
            String name = getAttribute(fileEntry, "name");
            if (_ostore != null) {
                name = _ostore.substitute(name);
            }
            // should really be doing some validation on the name here
            StringTokenizer st = new StringTokenizer(name, COMMA);
            while (st.hasMoreTokens()) {
                fileEntryNameList.add(st.nextToken().trim());
            }
        }

        /**
         * builds lists of values corresponding to <change-pair-ref>
         * name attributes and corresponding mode attributes
         * @param changePairRef Node representing a <change-pair-ref> element
         * @param changePairRefNameList list to add names to
         * @param changePairRefModeList list to add corresponding modes to
         **/
        private void buildChangePairRefLists(Node changePairRef, List changePairRefNameList,
            List changePairRefModeList) {
            String name = getAttribute(changePairRef, "name");
            String mode = getAttribute(changePairRef, "mode");
            changePairRefNameList.add(name);
            changePairRefModeList.add(mode);
        }
     
        /**
         * does validation of configuration XML file against stringsubs schema
         * @return true if configuration file is valid, false otherwise
         **/
        public boolean isValid() {
            _log.debug("Entering isValid, xsd=" + _schemaFile + " xml=" +
                ((_configFile != null) ? _configFile : " "));

            // A successfully parsed and validated document is cached here, so later calls return
            // true at once without touching the streams, which are closed by then.
            if (_root != null)
                return true;

            if (_schemaInputStream != null && _configInputStream != null) {
            try {
                DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.setValidating(true);
                try {
                    // Turning off external general and parameter entities keeps the parser from
                    // reading other resources named in the configuration. A parser that rejects
                    // these feature names keeps its own defaults instead of failing.
                    factory.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (ParserConfigurationException pce) {
                    // parser does not support these features; keep its defaults
                }
                factory.setAttribute(
                    "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                    "http://www.w3.org/2001/XMLSchema");
                // The schema is supplied as the open stream, so it is consumed by this single
                // parse.
                factory.setAttribute(
                    "http://java.sun.com/xml/jaxp/properties/schemaSource", 
                    _schemaInputStream);

                DocumentBuilder builder = factory.newDocumentBuilder();
                MyHandler handler = new MyHandler();
                builder.setErrorHandler(handler);
                Document doc    = builder.parse(_configInputStream);

                // Schema violations go to the handler rather than being thrown, so the flag must
                // be checked even when parse returns normally. Only the last recorded error is
                // logged.
                if (handler.validationError){
                    _log.error("Invalid stringsubs configuration file " + 
                       ((_configFile != null) ? _configFile : " "));
                       _log.error("Error is " + 
                       handler.validationError +
                       " " + 
                       handler.saxParseException.getMessage());
                    return false;
                }
                _log.debug("Valid stringsubs configuration file " +
                    ((_configFile != null) ? _configFile : " "));
                _root = doc;
                return true; 
            }
            catch (IOException ioe) {
                _log.error("IOException " + ioe.getMessage());
                return false;
            }
            catch (SAXException e) {
                _log.error("SAXException " + e.getMessage());
                return false;
            }
            catch (ParserConfigurationException e) {
                _log.error("ParserConfigurationException " + e.getMessage());
                return false;
            }
            finally {
                // Both streams are closed and set to null whatever the outcome, so validation runs
                // only once. After a failed parse, every later call finds a null stream and
                // returns false without logging a parse error. This also closes a stream the
                // caller handed to the InputStream constructor.
                if (_configInputStream != null) {
                    try {
                        _configInputStream.close();
                        _configInputStream = null;
                    } catch (IOException ioea) {}
                }
                if (_schemaInputStream != null) {
                    try {
                        _schemaInputStream.close();
                        _schemaInputStream = null;
                    } catch (IOException ioea) {}
                }
                
            }
            }
            return false;
        }

        /**
         * gets the value of an attribute for the given node; returns null
         * if attribute is not set
         **/
        private String getAttribute(Node n, String attr) {
            if (n == null) {
                return null;
            }
            NamedNodeMap nmp = n.getAttributes();
            if (nmp == null) {
                return null;
            }
            Node attrNode = nmp.getNamedItem(attr);
            if (attrNode == null) {
                return null;
            }
            return attrNode.getNodeValue();
        }

        /**
         * return the list, populating it if needs be
         * @return the component list
         **/
        private List getComponentList() {
            if (_componentList == null) {
                buildLists();
            }
            return _componentList;
        }

        /**
         * return the list, populating it if needs be
         * @return the group list
         **/
        private List getGroupList() {
            if (_groupList == null) {
                buildLists();
            }
            return _groupList;
        }

        /**
         * return the list, populating it if needs be
         * @return change-pair list
         **/
        private List getChangePairList() {
            if (_changePairList == null) {
                buildLists();
            }
            return _changePairList;
        }

        /**
         * builds Component, Group, and ChangePair list
         **/
        private void buildLists() {
            if (_root == null) {
               // isValid parses the document on first use; if it fails, the lists stay null.
               if (!isValid()) { // force building of DOM tree
                  return;
               }
            }
  
            NodeList childList = ((Node)_root).getChildNodes();
            if (childList == null) {
                _log.error("Empty root node");
                return;
            }
            Node stringsubsDefinitionNode = null;
            int  len = childList.getLength();
            // Only the first element child of the document is examined, and it must be
            // stringsubs-definition.
            for (int i = 0; i < len; i++) {
                Node n = childList.item(i);
                if (n == null) continue;
                if (n.getNodeType() == Node.ELEMENT_NODE) { // should be tested in the schema not here
                    String name = n.getNodeName();
                    if (name == null || !name.equals("stringsubs-definition")) {
                        _log.error("Unexpected child node of root");
                        return;
                    }
                    stringsubsDefinitionNode = n;
                    break;
                }
            }
            if (stringsubsDefinitionNode == null) {
                _log.error("No <stringsubs-definition> element");
                return;
            }     

            // The lists are allocated only after the definition element is found, so a null list
            // means building failed.
            _componentList = new ArrayList();
            _groupList     = new ArrayList();
            _changePairList = new ArrayList();
            childList = stringsubsDefinitionNode.getChildNodes();
            len = childList.getLength();
            for (int i = 0; i < len; i++) {
                Node n = childList.item(i);
                if (n == null) continue;
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String name = n.getNodeName();
                    if (name == null) {
                        continue;
                    }
                    // Only direct children are collected, in document order, and unknown names are
                    // ignored. That order decides which component runs when no id is given.
                    if (name.equals("component")) {
                        _componentList.add(n);
                    }
                    else if (name.equals("group")) {
                        _groupList.add(n);
                    }
                    else if (name.equals("change-pair")) {
                        _changePairList.add(n);
                    }
                }
            }
        }
    
        /**
         * gets the map containing BeforeAfterPairs
         **/
        private HashMap getChangePairsMap() {
            if (_changePairsMap == null) {
                buildChangePairsMap();
            }
            return _changePairsMap;
        }
       
        /**
         * finds the Node with the specified id
         * @param list list of Nodes with id attributes
         * @param id the value to look for in searching the id attributes of the
         * Nodes in list
         * @return the matching Node if found, null otherwise
         **/
        private Node findById(List list, String id) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Node n = (Node)(iter.next());
                NamedNodeMap nnm = n.getAttributes();
                Node idNode = nnm.getNamedItem("id");
                // The comparison is exact and case-sensitive, and the first match in document
                // order wins.
                if (id.equals(idNode.getNodeValue())) {
                    return n;
                }
            }
            return null;
        }

        /**
         * this method is to convert backslash to forward slash
         **/
        private static String switchSlashes(String str) {
            // Recurses once per backslash, so "a\b\c" becomes "a/b/c".
            int index = str.indexOf("\\");
            if(index==-1)
                return str;
            String tmp = str.substring(0,index)+"/";
            tmp = tmp+switchSlashes(str.substring(index+1,str.length()));
            return tmp;
        }

        /**
         * this method is to add another backslash
         **/
        private static String addSlashes(String str) {
            // Each backslash is doubled: "a\b" becomes "a\\b".
            int index = str.indexOf("\\");
            if(index==-1)
                return str;
            String tmp = str.substring(0,index)+"\\\\";
            tmp = tmp+addSlashes(str.substring(index+1,str.length()));
            return tmp;
        }

        /**
         * this method is to escape the colons with a backslash
         **/
        private static String escapeColons(String str) {
            // Each colon gets a backslash in front: "C:" becomes "C\:".
            int index = str.indexOf(":");
            if(index==-1)
                return str;
            String tmp = str.substring(0,index)+"\\:";
            tmp = tmp+escapeColons(str.substring(index+1,str.length()));
            return tmp;
        }


        /**
         * change the file separator to ${/}
         **/
        private static String bracketSlashes(String str) {
            // Uses the platform separator, so it replaces "/" on UNIX and "\" on Windows.
            int index = str.indexOf(File.separator);
            if(index==-1)
                return str;
            String tmp = str.substring(0,index)+"${/}";
            tmp = tmp+bracketSlashes(str.substring(index+1,str.length()));
            return tmp;
        }


        /**
          *  returns Properties for output.  This allows callers to take 
          *  advantage of the before/after pairs defined in the XML.
          */
        public Properties getOutputProps() {
            // Keys are before values after object-store substitution, and modes are not applied.
            // If two pairs share a before string, which after value wins depends on HashMap
            // iteration order.
            Properties p = new Properties();
            HashMap map = getChangePairsMap();
            if (map != null) { 
                Collection v = map.values();
                for (Iterator i = v.iterator(); i.hasNext();) {
                    BeforeAfterPair b =
                     (BeforeAfterPair) i.next();
                    p.put(b.getBefore(), b.getAfter());
                }
            } else { 
                _log.warn("getOutputProps: ChangePairsMap is null!");
            }
            return p;
        }


        /**
         * class to store before-after pairs
         **/
        private class BeforeAfterPair {
            String _before;
            String _after;
            BeforeAfterPair(String before, String after) {
                 _before = before;
                 _after  = after;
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
         * error handler class to trap validation errors
         **/
        private class MyHandler extends DefaultHandler {
            public boolean validationError        = false;
            public SAXParseException saxParseException = null;
    
            public void error ( SAXParseException exception ) throws SAXException {
                validationError = true;
                saxParseException = exception;
            }
    
            /**
             * Fatal errors are recorded like errors; each one overwrites the previously stored
             * exception.
             */
            public void fatalError ( SAXParseException exception ) throws SAXException {
                validationError = true;
                saxParseException = exception;
            }
    
            /**
             * Warnings are ignored and never make the configuration invalid.
             */
            public void warning ( SAXParseException exception ) throws SAXException {
            }
        }

    /**
     * test main program
     * arguments are schemaFile, configFile and comma-separated components;
     * they are optional; if not specified use "stringsubs.xsd", "stringsubs.xml",
     * "controller_wizard". An empty schemaFile uses the schema from the class path.
     **/
    public static void main(String[] args) {
        String schemaFile = DEFAULT_SCHEMA;
        String configFile = "stringsubs.xml";
        String components = "controller_wizard";
        if (args.length > 0)
            schemaFile = args[0];
        if (args.length > 1)
            configFile = args[1];
        if (args.length > 2)
            components = args[2];
        _log.setLevel("DEBUG");
        try {
            _log.addDestination(Destination.createSystemOutDestination());
        }
        catch (Exception e) {
            // ignore
        }
        StringsubsEngine engine = null;
        try {
            // An empty schema argument selects the public constructor, which reads the schema from
            // the class path.
            if (schemaFile.length() == 0) { // schema is included in jar
                engine = new StringsubsEngine(null, configFile);
            } else {
                engine = new StringsubsEngine(null, schemaFile, configFile);
            }
        }
        catch (StringsubsEngineException sse) {
            System.out.println("Invalid configFile " + configFile + "(" + sse.getMessage() + ")");
            System.exit(1);
        }
        // Validates before running, so an invalid configuration exits with status 1.
        if(!engine.isValid()) {
            System.out.println("Invalid ... exiting now");
            System.exit(1);
        }
        boolean ret = engine.execute(components);
        if (ret == false)
           System.out.println("***FAILED***");
        else
           System.out.println("***PASSED***");
    }
}
