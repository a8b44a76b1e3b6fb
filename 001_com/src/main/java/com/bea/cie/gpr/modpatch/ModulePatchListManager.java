package com.bea.cie.gpr.modpatch;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.gpr.services.location.LocationService;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps the list of patched modules of a home (shared modules) or of a product directory,
 * <code>&lt;modules dir&gt;/module-patches.xml</code>:
 * <pre>
 * &lt;module-patches&gt;
 *   &lt;module-patch product="WebLogic Server" version="10.3.0.0" module="com.x_1.0.jar"
 *                 profile="default" location="/home/patch_wls1030/patch_jars/com.x_1.0.jar"/&gt;
 * &lt;/module-patches&gt;
 * </pre>
 */
public class ModulePatchListManager
{
    public static final String FILE_NAME = "module-patches.xml";

    private static final ModulePatchListManager s_manager = new ModulePatchListManager();

    public static ModulePatchListManager getManager()
    {
        return s_manager;
    }

    private File getListFile(File dir, boolean shared)
    {
        File modules = shared ? LocationService.getService().getCommonModulesDirectory(dir)
                              : LocationService.getService().getProductModulesDirectory(dir);
        return new File(modules, FILE_NAME);
    }

    /**
     * Records that a module of a product is patched by the module at location, for a profile.
     * @param dir the home (shared module) or the product directory
     * @param shared whether the module is shared by the home
     * @param loader the loader of the caller (the list is written by this class)
     * @throws DataHandlerException if the list cannot be read or written
     */
    public synchronized void addPatch(String product, String version, String module, File dir, boolean shared,
                                      String profile, String location, ClassLoader loader)
        throws DataHandlerException
    {
        File f = getListFile(dir, shared);
        Document doc = read(f);
        remove(doc, product, version, module, profile);
        Element e = doc.createElement("module-patch");
        e.setAttribute("product", product);
        e.setAttribute("version", version);
        e.setAttribute("module", module);
        e.setAttribute("profile", profile);
        e.setAttribute("location", location);
        doc.getDocumentElement().appendChild(e);
        write(doc, f);
    }

    /**
     * Forgets the patch of a module for a profile.
     * @throws DataHandlerException if the list cannot be read or written
     */
    public synchronized void removePatch(String product, String version, String module, File dir, boolean shared,
                                         String profile, ClassLoader loader)
        throws DataHandlerException
    {
        File f = getListFile(dir, shared);
        if (!f.exists())
            return;
        Document doc = read(f);
        remove(doc, product, version, module, profile);
        write(doc, f);
    }

    private void remove(Document doc, String product, String version, String module, String profile)
    {
        Node n = doc.getDocumentElement().getFirstChild();
        while (n != null)
        {
            Node next = n.getNextSibling();
            if (n instanceof Element)
            {
                Element e = (Element)n;
                if (e.getAttribute("product").equals(product) && e.getAttribute("version").equals(version)
                    && e.getAttribute("module").equals(module) && e.getAttribute("profile").equals(profile))
                    e.getParentNode().removeChild(e);
            }
            n = next;
        }
    }

    private Document read(File f) throws DataHandlerException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            if (f.exists())
                return dbf.newDocumentBuilder().parse(f);
            Document doc = dbf.newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement("module-patches"));
            return doc;
        }
        catch (Exception e)
        {
            throw new DataHandlerException("Cannot read " + f, e);
        }
    }

    private void write(Document doc, File f) throws DataHandlerException
    {
        try
        {
            f.getParentFile().mkdirs();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(doc), new StreamResult(f));
        }
        catch (Exception e)
        {
            throw new DataHandlerException("Cannot write " + f, e);
        }
    }
}
