/*
 * Parses <home>/registry.xml once, in the constructor, into an array of Info records that the two
 * getters then read. The constructor walks the root's product children, each product's release
 * children and every component at any depth under a release, using isInstalled to skip other nodes
 * and entries whose status is not "installed". Each kept release becomes one Info, and
 * getProductInfo searches these records in document order.
 */
package com.bea.plateng.gpr.registry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RegistryInfo read from <code>&lt;home&gt;/registry.xml</code> (registry file format v1:
 * product@name / release@version,InstallDir / component@name ...; the InstallDir of a release
 * without one is that of its first component that has one). Entries whose status is set
 * to anything but "installed" are not listed.
 */
public class RegistryInfoImpl implements RegistryInfo
{
    private ProductInfo[] _products;

    /**
     * @param home the home directory
     * @throws Exception when the registry cannot be read or parsed
     */
    public RegistryInfoImpl(String home) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // External entities are neither loaded nor expanded, so parsing reads registry.xml alone.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setExpandEntityReferences(false);
        Document doc = dbf.newDocumentBuilder().parse(new File(home, "registry.xml"));

        List products = new ArrayList();
        // Only direct children of the root are tried as products; text, comments and other tags
        // fail isInstalled and are skipped.
        for (Node p = doc.getDocumentElement().getFirstChild(); p != null; p = p.getNextSibling())
        {
            if (!isInstalled(p, "product"))
            {
                continue;
            }
            for (Node r = p.getFirstChild(); r != null; r = r.getNextSibling())
            {
                if (!isInstalled(r, "release"))
                {
                    continue;
                }
                Element rel = (Element)r;
                // the product directory: on the release (v1), or on its product component, as
                // com.bea.cie.gpr writes it
                String dir = rel.getAttribute("InstallDir");
                List comps = new ArrayList();
                // getElementsByTagName matches components at every depth below the release, not
                // just its children.
                NodeList nl = rel.getElementsByTagName("component");
                for (int i = 0; i < nl.getLength(); i++)
                {
                    Element c = (Element)nl.item(i);
                    if (isInstalled(c, "component"))
                    {
                        comps.add(c.getAttribute("name"));
                        // A missing attribute reads as "", so dir stays empty until the first
                        // installed component with a non-empty InstallDir; with none, the product
                        // directory is "".
                        if (dir.length() == 0)
                            dir = c.getAttribute("InstallDir");
                    }
                }
                // The casts hold because isInstalled returned true only for Elements.
                products.add(new Info(((Element)p).getAttribute("name"), rel.getAttribute("version"),
                    dir, (String[])comps.toArray(new String[comps.size()])));
            }
        }
        _products = (ProductInfo[])products.toArray(new ProductInfo[products.size()]);
    }

    public ProductInfo[] getProductInfos()
    {
        return _products;
    }

    public ProductInfo getProductInfo(String product, String release)
    {
        for (int i = 0; i < _products.length; i++)
        {
            // The cast holds because the constructor adds nothing but Info objects to _products.
            Info info = (Info)_products[i];
            String v = info._release;
            if (info._name.equals(product)
                && (v.equals(release) || v.startsWith(release + ".")))
            {
                return _products[i];
            }
        }
        return null;
    }

    private static boolean isInstalled(Node n, String tag)
    {
        if (!(n instanceof Element) || !tag.equals(((Element)n).getTagName()))
        {
            return false;
        }
        Element e = (Element)n;
        // A missing status counts as installed; any other value, such as "uninstalled", excludes
        // the entry.
        return !e.hasAttribute("status") || "installed".equals(e.getAttribute("status"));
    }

    private static class Info implements ProductInfo
    {
        private String   _name;
        private String   _release;
        private String   _dir;
        private String[] _components;

        Info(String name, String release, String dir, String[] components)
        {
            _name = name;
            _release = release;
            _dir = dir;
            _components = components;
        }

        public String getProductDir()
        {
            return _dir;
        }

        public String[] getComponents()
        {
            return _components;
        }
    }
}
