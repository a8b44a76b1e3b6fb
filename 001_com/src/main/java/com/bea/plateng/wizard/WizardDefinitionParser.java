/*
 * Parses a wizard definition XML file into task definitions and targets. The constructor loads the
 * file as a class loader resource or plain file, checks the root element and reads every
 * task-definition element into a name-keyed map. Targets are built on demand by extractTarget,
 * which walks task, branch and include elements recursively. Each include opens another parser
 * with the same class loader, extracts its target and merges that file's task definitions into
 * this map, so getTaskDefinitionMap covers included files only after the targets that include them
 * have been extracted.
 */
package com.bea.plateng.wizard;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.tasks.TaskDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a wizard definition (WCF) file:
 * <pre>
 * &lt;wizard-definition name="..." version="1.0.0.0" default="main" namespace="public"&gt;
 *   &lt;task-definition name="..." class="..." reusable="false" stopOnPrevious="0..3|never|always|maybe|auto"
 *                    formBeanClass="..." hasUI="true" dynamicResults="false" namespace="..."&gt;
 *     &lt;property name="..." required="false" default="..."/&gt;
 *     &lt;result name="..."/&gt;
 *   &lt;/task-definition&gt;
 *   &lt;target name="main"&gt;
 *     &lt;task name="..." attr="value" id="..." refid="..."&gt;
 *       &lt;branch result="..."&gt; task and include elements &lt;/branch&gt;
 *     &lt;/task&gt;
 *     &lt;include filename="other_wcf.xml"&gt;targetName&lt;/include&gt;
 *   &lt;/target&gt;
 * &lt;/wizard-definition&gt;
 * </pre>
 * Task definitions may also be grouped in a <code>task-definitions</code> element. Files are
 * looked up as class loader resources first, then as plain files. Every I/O or XML problem is
 * reported as a <code>WizardDefinitionException</code>.
 */
public class WizardDefinitionParser
{
    /**
     * Property used to turn on extended information. The property value is 'wcf.extended.logging'.
     */
    public static final String EXTENDED_LOGGING = "wcf.extended.logging";

    /**
     * The index of each word is the value toStopOnPrevious returns for it: never 0, always 1,
     * maybe 2, auto 3, so the order must not change.
     */
    private static final String[] STOP_WORDS = { "never", "always", "maybe", "auto" };

    /**
     * The name as given, used in messages, as the XML system ID and as the base for resolving
     * relative includes.
     */
    private String _fileName = null;
    /**
     * Finds this file and its includes as resources and tells resolve whether an include name
     * exists on the class path; every included parser gets the same loader.
     */
    private ClassLoader _loader = null;
    /**
     * Set once by the constructor; every extract method reads from it.
     */
    private Element _root = null;
    /**
     * Task definitions of this file and of every included file read so far.
     */
    private Map _taskDefMap = new HashMap();

    public WizardDefinitionParser(String fileName) throws WizardDefinitionException
    {
        // Without a loader, files are looked up through the loader that loaded this class.
        this(fileName, WizardDefinitionParser.class.getClassLoader());
    }

    public WizardDefinitionParser(String fileName, TaskClassLoader loader) throws WizardDefinitionException
    {
        // The cast selects the private ClassLoader constructor; without it this call would resolve
        // to this same constructor.
        this(fileName, (ClassLoader)loader);
    }

    private WizardDefinitionParser(String fileName, ClassLoader loader) throws WizardDefinitionException
    {
        _fileName = fileName;
        _loader = loader;
        _root = parse(fileName);
        if (!"wizard-definition".equals(_root.getTagName()))
        {
            throw new WizardDefinitionException("<" + fileName + "> is no wizard definition: root element <"
                + _root.getTagName() + ">");
        }
        // Task definitions are read only after the root element has been checked, so a file with
        // another root never fills the map.
        readTaskDefinitions();
    }

    public String extractApplicationName() throws WizardDefinitionException
    {
        // DOM getAttribute returns an empty string, not null, when the attribute is missing.
        return _root.getAttribute("name");
    }

    public Version extractApplicationVersion() throws WizardDefinitionException
    {
        try
        {
            // A missing version attribute passes an empty string to Version; an
            // IllegalArgumentException from Version becomes a WizardDefinitionException.
            return new Version(_root.getAttribute("version"));
        } catch (IllegalArgumentException iax)
        {
            throw new WizardDefinitionException("Invalid version in <" + _fileName + ">", iax);
        }
    }

    public String extractApplicationNamespace() throws WizardDefinitionException
    {
        String ns = _root.getAttribute("namespace");
        // An absent or empty namespace attribute gives "public", the same name as
        // ControllerProxy.PUBLIC_NAMESPACE.
        return ns.length() == 0 ? "public" : ns;
    }

    /**
     * @return the names of all targets of this file, in document order.
     */
    public Collection extractTargetNames() throws WizardDefinitionException
    {
        ArrayList names = new ArrayList();
        // Only direct children of the root are scanned, so targets nested deeper are not listed.
        NodeList nl = _root.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            if (isElement(nl.item(i), "target"))
                names.add(((Element)nl.item(i)).getAttribute("name"));
        }
        return names;
    }

    /**
     * Builds the named target with its includes resolved. An empty or null name gives the
     * target named by the root's <code>default</code> attribute.
     */
    public Target extractTarget(String name) throws WizardDefinitionException
    {
        if (name == null || name.length() == 0)
            name = _root.getAttribute("default");
        Element targetElement = null;
        NodeList nl = _root.getChildNodes();
        // The loop stops at the first match, so of two targets with the same name the first in
        // document order wins.
        for (int i = 0; i < nl.getLength() && targetElement == null; i++)
        {
            if (isElement(nl.item(i), "target") && name.equals(((Element)nl.item(i)).getAttribute("name")))
                targetElement = (Element)nl.item(i);
        }
        if (targetElement == null)
            throw new WizardDefinitionException("Target <" + name + "> not found in <" + _fileName + ">");

        Target target = new Target(name);
        target.addTaskEntries(readEntries(targetElement));
        // The full target dump needs both debug logging and the system property
        // wcf.extended.logging set to true.
        if (getLog().isDebugEnabled() && Boolean.getBoolean(EXTENDED_LOGGING))
            getLog().debug("Parsed target from <" + _fileName + ">: " + target);
        return target;
    }

    /**
     * @return map of task definition name to <code>TaskDefinition</code>.
     */
    public Map getTaskDefinitionMap() throws WizardDefinitionException
    {
        // Returns the parser's own map, not a copy; it grows as extractTarget merges included
        // files.
        return _taskDefMap;
    }

    /**
     * Reads the task and include children of a target or branch element into a list of
     * <code>TaskEntry</code> objects.
     */
    private ArrayList readEntries(Element parent) throws WizardDefinitionException
    {
        ArrayList entries = new ArrayList();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node node = nl.item(i);
            // Text and comment nodes fall through all branches and are ignored; only unknown
            // elements are rejected.
            if (isElement(node, "task"))
            {
                entries.add(readTaskEntry((Element)node));
            }
            else if (isElement(node, "include"))
            {
                Element inc = (Element)node;
                String file = inc.getAttribute("filename");
                // The target name is the trimmed element text, e.g. "<include filename="a.xml">
                // setup </include>" gives "setup"; empty text selects the included file's default
                // target.
                String targetName = inc.getTextContent().trim();
                WizardDefinitionParser other = new WizardDefinitionParser(resolve(file), _loader);
                Target included = other.extractTarget(targetName);
                // putAll lets a definition from the included file replace a same-named one already
                // in this map.
                _taskDefMap.putAll(other.getTaskDefinitionMap());
                // The included target's entries are spliced in place, so an include adds its tasks
                // in line rather than as a single entry.
                entries.addAll(included.getTaskEntryList());
            }
            else if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                throw new WizardDefinitionException("Unexpected element <" + node.getNodeName()
                    + "> in <" + parent.getTagName() + "> of <" + _fileName + ">");
            }
        }
        return entries;
    }

    private TaskEntry readTaskEntry(Element task) throws WizardDefinitionException
    {
        String name = task.getAttribute("name");
        if (name.length() == 0)
            throw new WizardDefinitionException("A task entry without name in <" + _fileName + ">");
        TaskEntry entry = new TaskEntry(name);
        NamedNodeMap attrs = task.getAttributes();
        // Every attribute except name, including id and refid, is stored on the entry as a plain
        // attribute.
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr attr = (Attr)attrs.item(i);
            if (!attr.getName().equals("name"))
                entry.addAttribute(attr.getName(), attr.getValue());
        }
        NodeList nl = task.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node node = nl.item(i);
            if (isElement(node, "branch"))
            {
                Element branch = (Element)node;
                // A branch without a result attribute files its tasks under the empty string.
                String result = branch.getAttribute("result");
                // Branches are read with readEntries, so they may hold nested tasks and includes.
                ArrayList children = readEntries(branch);
                for (int j = 0; j < children.size(); j++)
                    entry.addTaskEntryToList(result, (TaskEntry)children.get(j));
            }
            else if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                throw new WizardDefinitionException("Unexpected element <" + node.getNodeName()
                    + "> in task <" + name + "> of <" + _fileName + ">");
            }
        }
        return entry;
    }

    private void readTaskDefinitions() throws WizardDefinitionException
    {
        String defaultNamespace = _root.getAttribute("namespace");
        // getElementsByTagName searches all descendants, so definitions grouped inside a
        // task-definitions element are found as well.
        NodeList defs = _root.getElementsByTagName("task-definition");
        for (int i = 0; i < defs.getLength(); i++)
        {
            Element def = (Element)defs.item(i);
            String name = def.getAttribute("name");
            String clazz = def.getAttribute("class");
            if (name.length() == 0 || clazz.length() == 0)
                throw new WizardDefinitionException("A task definition needs a name and a class in <" + _fileName + ">");
            // A namespace attribute on the definition wins even when empty; otherwise a non-empty
            // root namespace is used, and failing that null, unlike extractApplicationNamespace
            // which falls back to "public".
            String ns = def.hasAttribute("namespace") ? def.getAttribute("namespace")
                : (defaultNamespace.length() > 0 ? defaultNamespace : null);
            // An invalid stopOnPrevious value throws here and aborts the constructor.
            TaskDefinition td = new TaskDefinition(name, clazz,
                toBoolean(def, "reusable", false),
                toStopOnPrevious(def.getAttribute("stopOnPrevious")),
                def.hasAttribute("formBeanClass") ? def.getAttribute("formBeanClass") : null,
                toBoolean(def, "hasUI", true),
                toBoolean(def, "dynamicResults", false),
                ns);
            NodeList nl = def.getChildNodes();
            for (int j = 0; j < nl.getLength(); j++)
            {
                Node node = nl.item(j);
                // Children other than property and result are ignored here, whereas readEntries
                // rejects unknown elements.
                if (isElement(node, "property"))
                {
                    Element prop = (Element)node;
                    // A property without a default attribute gets null, so an empty default=""
                    // stays distinct from no default.
                    td.setProperty(new TaskDefinition.TaskProperty(prop.getAttribute("name"),
                        toBoolean(prop, "required", false),
                        prop.hasAttribute("default") ? prop.getAttribute("default") : null));
                }
                else if (isElement(node, "result"))
                {
                    td.addResult(((Element)node).getAttribute("name"));
                }
            }
            // A later definition with the same name replaces an earlier one.
            _taskDefMap.put(name, td);
        }
    }

    private int toStopOnPrevious(String value) throws WizardDefinitionException
    {
        // A missing or empty attribute gives STOP_NEVER.
        if (value.length() == 0)
            return TaskDefinition.STOP_NEVER;
        for (int i = 0; i < STOP_WORDS.length; i++)
        {
            // Words match case-insensitively, e.g. "Always" returns 1.
            if (STOP_WORDS[i].equalsIgnoreCase(value))
                return i;
        }
        try
        {
            // Other text must parse as an int, which is returned as it is, e.g. "2" gives 2.
            return Integer.parseInt(value);
        } catch (NumberFormatException nfx)
        {
            throw new WizardDefinitionException("Invalid stopOnPrevious <" + value + "> in <" + _fileName + ">", nfx);
        }
    }

    private static boolean toBoolean(Element e, String attr, boolean defaultValue)
    {
        // Only an absent attribute yields the default; a present but empty one gives false.
        if (!e.hasAttribute(attr))
            return defaultValue;
        String v = e.getAttribute(attr);
        // Only "true" or "yes", in any case, count as true, so hasUI="1" gives false.
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes");
    }

    private static boolean isElement(Node node, String name)
    {
        // The parser is not namespace aware, so the node name includes any prefix and a prefixed
        // element does not match.
        return node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName());
    }

    /**
     * A relative include is first looked up as given (class path or working directory), then
     * next to the including file.
     */
    private String resolve(String file)
    {
        // A name found on the class path or relative to the working directory is used as given.
        if (_loader.getResource(file) != null || new File(file).isFile())
            return file;
        // Otherwise it is tried next to the including file, e.g. "sub.xml" included from
        // "conf/main.xml" becomes "conf/sub.xml" if that file exists.
        File parent = new File(_fileName).getParentFile();
        if (parent != null && new File(parent, file).isFile())
            return new File(parent, file).getPath();
        // An unresolved name is returned unchanged so parse reports the failure with it.
        return file;
    }

    private Element parse(String fileName) throws WizardDefinitionException
    {
        InputStream is = null;
        try
        {
            is = _loader.getResourceAsStream(fileName);
            if (is == null)
                is = new FileInputStream(fileName);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The system ID is derived from the file name even when the stream came from the class
            // path, and lets relative references in the XML resolve against it.
            Document doc = db.parse(is, new File(fileName).getAbsoluteFile().toURI().toString());
            return doc.getDocumentElement();
        } catch (IOException iox)
        {
            throw new WizardDefinitionException("Unable to read wizard definition <" + fileName + ">", iox);
        } catch (SAXException sx)
        {
            throw new WizardDefinitionException("Unable to parse wizard definition <" + fileName + ">: " + sx.getMessage(), sx);
        } catch (ParserConfigurationException pcx)
        {
            throw new WizardDefinitionException("Unable to parse wizard definition <" + fileName + ">", pcx);
        } finally
        {
            // A failure while closing is ignored so it cannot mask the parse result or the
            // original exception.
            try
            {
                if (is != null)
                    is.close();
            } catch (IOException iox) {}
        }
    }

    private static Log getLog()
    {
        // The log is looked up on each call rather than held in a field.
        return LogFactory.getLog(WizardDefinitionParser.class);
    }
}
