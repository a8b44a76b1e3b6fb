// Stand-in for the remote BEA patch web service (consumer side), which cannot be had here.
// Deployed on Axis 1.4's SimpleAxisServer by PatchServiceStub; serves the files of a data folder.
package stubs.patchservice;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.AuthenticationException;
import com.bea.plateng.patch.ClientVersionException;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.MissingFileException;
import com.bea.plateng.patch.PatchServicesException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.MessageContext;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.session.Session;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The consumer operations of the patch service. Data folder layout:
 * users.properties (user=password), patch-catalog.xml, prod-info.xml,
 * patch-&lt;locale&gt;.xml and patches/&lt;archiveName&gt;. A private patch's passcode is the
 * privateCode of its patchDetail in the catalog.
 */
public class PatchConsumerService
{
    /** The folder the files are served from (set by PatchServiceStub). */
    static File s_dataDir = new File("example/patchservice");

    static final String USER = "patch.user";

    public CredentialsBean login(CredentialsBean credentials) throws PatchServicesException
    {
        checkClient();
        String user = decode(credentials.getUsername());
        String password = decode(credentials.getPassword());
        CredentialsBean result = new CredentialsBean();
        result.setRole(credentials.getRole());
        result.setUsername(credentials.getUsername());
        if (user == null || user.length() == 0)
        {
            result.setNoId(true);
            return result;
        }
        if (password == null || password.length() == 0)
        {
            result.setNoPassword(true);
            return result;
        }
        Properties users = new Properties();
        try
        {
            InputStream in = new FileInputStream(new File(s_dataDir, "users.properties"));
            try { users.load(in); } finally { in.close(); }
        }
        catch (IOException e)
        {
            result.setError(true);
            return result;
        }
        String expected = users.getProperty(user);
        if (expected == null)
            result.setInvalidId(true);
        else if (!expected.equals(password))
            result.setInvalidPassword(true);
        else
        {
            result.setSuccess(true);
            result.setPublicAllowed(true);
            session().set(USER, user);
        }
        return result;
    }

    public void logout()
    {
        session().remove(USER);
    }

    public DataHandler[] getInitialFiles(int catVersion, int prodInfoVersion, String locale, int resVersion)
        throws PatchServicesException
    {
        checkLogin("getInitialFiles");
        return new DataHandler[] {
            newer("patch-catalog.xml", catVersion),
            newer("prod-info.xml", prodInfoVersion),
            newer("patch-" + locale + ".xml", resVersion) };
    }

    public DataHandler getPatchCatalog() throws PatchServicesException
    {
        checkLogin("getPatchCatalog");
        return file("patch-catalog.xml");
    }

    public DataHandler getPatchCatalog(int version) throws PatchServicesException
    {
        checkLogin("getPatchCatalog");
        return newer("patch-catalog.xml", version);
    }

    public DataHandler getPatchCatalog(String product, String component) throws PatchServicesException
    {
        checkLogin("getPatchCatalog");
        return file("patch-catalog.xml");
    }

    public DataHandler getProductInfo() throws PatchServicesException
    {
        checkLogin("getProductInfo");
        return file("prod-info.xml");
    }

    public DataHandler getProductInfo(int version) throws PatchServicesException
    {
        checkLogin("getProductInfo");
        return newer("prod-info.xml", version);
    }

    public DataHandler getLocaleResources(String locale) throws PatchServicesException
    {
        checkLogin("getLocaleResources");
        return file("patch-" + locale + ".xml");
    }

    public DataHandler getLocaleResources(String locale, int version) throws PatchServicesException
    {
        checkLogin("getLocaleResources");
        return newer("patch-" + locale + ".xml", version);
    }

    /** A public patch. */
    public DataHandler getPatch(String id) throws PatchServicesException
    {
        checkLogin("getPatch");
        Element detail = findPatch(id);
        if (detail == null || !"true".equals(child(detail, "external")))
            throw new MissingFileException("getPatch", "No public patch " + id, id);
        return file("patches/" + child(detail, "archiveName"));
    }

    /** A private patch: the encoded passcode must match the catalog's privateCode. */
    public DataHandler getPatch(String id, String encodedPasscode) throws PatchServicesException
    {
        checkLogin("getPatch");
        Element detail = findPatch(id);
        if (detail == null)
            throw new MissingFileException("getPatch", "No patch " + id, id);
        String code = child(detail, "privateCode");
        if (code == null || !code.equalsIgnoreCase(decode(encodedPasscode)))
            throw new PatchServicesException("getPatch", "Wrong passcode for patch " + id);
        return file("patches/" + child(detail, "archiveName"));
    }

    static Session session()
    {
        return MessageContext.getCurrentContext().getSession();
    }

    static void checkLogin(String operation) throws PatchServicesException
    {
        checkClient();
        if (session().get(USER) == null)
            throw new AuthenticationException(operation, "Not logged in", "", "consumer");
    }

    /** Refuses a request without the client-info header naming the specification version. */
    private static void checkClient() throws PatchServicesException
    {
        try
        {
            SOAPEnvelope env = MessageContext.getCurrentContext().getRequestMessage().getSOAPEnvelope();
            java.util.Enumeration e = env.getHeaders().elements();
            while (e.hasMoreElements())
            {
                SOAPHeaderElement h = (SOAPHeaderElement)e.nextElement();
                if ("client-info".equals(h.getName()))
                {
                    for (java.util.Iterator it = h.getChildElements(); it.hasNext();)
                    {
                        Object c = it.next();
                        if (c instanceof javax.xml.soap.SOAPElement
                            && "patch.mgmt.specification.version".equals(((javax.xml.soap.SOAPElement)c).getElementName().getLocalName()))
                            return;
                    }
                }
            }
        }
        catch (Exception x)
        {
            // fall through: the request carries no usable header
        }
        throw new ClientVersionException("Client version unknown", "", "", true);
    }

    private static String decode(String s)
    {
        try
        {
            return StringUtil.decode(s);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    static DataHandler file(String name) throws MissingFileException
    {
        File f = new File(s_dataDir, name);
        if (!f.isFile())
            throw new MissingFileException("Missing file on the server", name);
        return new DataHandler(new FileDataSource(f));
    }

    /** The file, or null if the client's version is the same or newer. */
    static DataHandler newer(String name, int clientVersion) throws PatchServicesException
    {
        File f = new File(s_dataDir, name);
        if (!f.isFile())
            return null;
        String v = child(parse(f), "version");
        if (v != null && Integer.parseInt(v.trim()) <= clientVersion)
            return null;
        return file(name);
    }

    private static Element parse(File f) throws PatchServicesException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            return dbf.newDocumentBuilder().parse(f).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new PatchServicesException("Unable to read " + f.getName(), e);
        }
    }

    private static Element findPatch(String id) throws PatchServicesException
    {
        NodeList list = parse(new File(s_dataDir, "patch-catalog.xml")).getElementsByTagNameNS("*", "patchDetail");
        for (int i = 0; i < list.getLength(); i++)
            if (id.equals(child((Element)list.item(i), "id")))
                return (Element)list.item(i);
        return null;
    }

    /** Text of the first child element with the local name, or null. */
    private static String child(Element e, String name)
    {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName()))
                return n.getTextContent().trim();
        return null;
    }
}
