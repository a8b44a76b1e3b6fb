package com.bea.plateng.common.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Provides methods for performing registration checks on the 
 * current host.
 * 
 */
public final class RegistryCheck 
{
    /**
     * Holds the parsed registry.xml entries per BEA home directory. A null value means the file
     * held no usable entries, so the answer is false without parsing again.
     */
    private static final HashMap s_registries = new HashMap();
    /**
     * check if a specific component has been installed on the current
     * system
     * @param BEAHome the absolute path of the BEAHOME to check
     * @param component the name of the component
     * @param subComponent the name of the subcomponent, may be <code>NULL</code>
     * @return <code>TRUE</code> iff the component is installed on the current system
     */
    public static boolean isComponentInstalled(
        final String BEAHome, final String wlHome, 
        final String component, final String subComponent) 
    {
        Collection col;
        final File f = new File(BEAHome);
        // File.equals compares path strings without resolving them, so wlHome must be written the
        // same way as InstallDir in registry.xml.
        final File wlHomeFile = new File(wlHome);
        // lookup
        // Read or parse failures are not cached, so such a home is parsed again on the next
        // call.
        synchronized (s_registries) {
            if (s_registries.containsKey(f))
                col = (Collection)s_registries.get(f);
            else 
                col = RegistryCheck.parseBEAHome(f);
        }
        
        // check on the result
        if (col == null) return false;
        for (Iterator it = col.iterator(); it.hasNext(); ) {
            ComponentEntry c = (ComponentEntry)it.next();
            if (c.match(wlHomeFile, component, subComponent)) return true;
        }
        return false;
    }
    
    // prepare the map
    private static Collection parseBEAHome(final File BEAHome)
    {
            // Each entry pairs a release's InstallDir, a component name and the name of a
            // component element below it. Releases and components without the needed attribute are
            // skipped. getElementsByTagName returns all descendants, so nested components are also
            // visited at the component level.
            ArrayList col = new ArrayList();
            File reg = new File(BEAHome, RegistryCheck.REGXML);
            // just return if the file cannot be read or parsed
            Document doc;
            // Read, parse or configuration errors return null before anything is stored.
            try {
                final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // do not resolve external entities
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setXIncludeAware(false);
                dbf.setExpandEntityReferences(false);
                doc = dbf.newDocumentBuilder().parse(reg);
            } catch (IOException ioe) {
            	return null;
            } catch (SAXException e) {
            	return null;
            } catch (ParserConfigurationException e) {
            	return null;
            }
            
            final NodeList releases = doc.getElementsByTagName(RegistryCheck.REL);
            if (null == releases) {
                s_registries.put(BEAHome, null);
                return null;
            } else {
                for (int i = 0; i < releases.getLength(); ++i) {
                    // get the wlHome
                    String tmp = RegistryCheck.getAttribute(releases.item(i), RegistryCheck.INSTDIR);
                    if (null == tmp) continue;
                    final File wl_home = new File(tmp);
                    // get the components per wlHome
                    final NodeList components = ((Element)releases.item(i)).getElementsByTagName(RegistryCheck.COMP);
                    if (null == components) continue;
                    for (int componentIndex = 0; componentIndex < components.getLength(); ++componentIndex) {
                        final String comp = RegistryCheck.getAttribute(components.item(componentIndex), RegistryCheck.NAME);
                        if (null == comp) continue;
                        // get the subcomponents per component
                        final NodeList  subComponents = ((Element)components.item(componentIndex)).getElementsByTagName(RegistryCheck.COMP);
                        // enumerate the subcomponents
                        for (int subComponentIndex = 0; subComponentIndex < subComponents.getLength(); ++subComponentIndex) {
                            final String subComp = RegistryCheck.getAttribute(subComponents.item(subComponentIndex), RegistryCheck.NAME);
                            if (null == subComp) continue;
                            col.add(new ComponentEntry(wl_home, comp, subComp));
                        }
                    }
                }
                // An empty result is stored as null, so later lookups can answer false at once.
                if (col.size() == 0) {
                    col = null;
                }
                s_registries.put(BEAHome, col);
                return col;
            }
    }
    
    // get the actual attribute
    private static String getAttribute(Node n, final String name) {
        NamedNodeMap attr = n.getAttributes();
        n = attr.getNamedItem(name);
        if (null == n) return null;
        return n.getNodeValue();
    }

    /* some private constants */
    // tags
    private static final String COMP         = "component";
    private static final String REL          = "release";
    private static final String NAME         = "name";
    private static final String INSTDIR = "InstallDir";
    // file names
    private static final String REGXML = "registry.xml";
    private static final class ComponentEntry {
        private final File wlHome;
        private final String comp;
        private final String subComp;
        private ComponentEntry(final File wlHome, final String comp, final String subComp) {
            this.wlHome = wlHome;
            this.comp = comp;
            this.subComp = subComp;
        }
        
        // check if the given installation and component match this entry
        private boolean match(final File wlHome, final String comp, final String subComp) {
            if (null == this.wlHome || !this.wlHome.equals(wlHome)) return false;
            // comp can never be null for a proper answer
            if (null == this.comp || !this.comp.equals(comp)) return false;
            // An entry without a subcomponent never matches. A null subComp in the query matches
            // any subcomponent of the component.
            if (null == this.subComp) return false;
            // sub component may be null
            if (null != subComp)
                if (!this.subComp.equals(subComp)) return false;
            return true;
        }
    }
}
