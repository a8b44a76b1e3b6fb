// Stand-in for the remote BEA patch web service host (SOAP 1.1 over HTTP, Axis RPC, files as
// attachments; consumer and producer services), which cannot be had here. Runs Axis 1.4's own
// SimpleAxisServer on a local port.
package stubs.patchservice;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Starts the stand-in patch service:
 * <pre>java -cp $CP stubs.patchservice.PatchServiceStub [-port=7080] [-data=example/patchservice]</pre>
 * The WSDLs are at http://127.0.0.1:&lt;port&gt;/axis/services/PatchConsumerService?wsdl and
 * .../PatchProducerService?wsdl (the publisher's operations, which change the data folder).
 */
public class PatchServiceStub
{
    /** The namespace of the operations, as in resources/patch-client/ws.properties. */
    public static final String NAMESPACE = "urn:PatchServices";

    private static String bean(String ns, String name, String cls)
    {
        return "  <beanMapping qname=\"x:" + name + "\" xmlns:x=\"" + ns + "\" languageSpecificType=\"java:" + cls + "\"/>\n";
    }

    /** One RPC service of the class. */
    private static String service(String name, Class cls)
    {
        return " <service name=\"" + name + "\" provider=\"java:RPC\">\n"
            + "  <namespace>" + NAMESPACE + "</namespace>\n"
            + "  <parameter name=\"className\" value=\"" + cls.getName() + "\"/>\n"
            + "  <parameter name=\"allowedMethods\" value=\"*\"/>\n"
            + "  <parameter name=\"wsdlTargetNamespace\" value=\"" + NAMESPACE + "\"/>\n"
            + "  <parameter name=\"wsdlServiceElement\" value=\"" + name + "\"/>\n"
            + "  <parameter name=\"wsdlServicePort\" value=\"" + name + "\"/>\n"
            + bean("urn:BeanService", "CredentialsBean", "com.bea.plateng.patch.CredentialsBean")
            + bean("http://bea.com", "AuthenticationException", "com.bea.plateng.patch.AuthenticationException")
            + bean("http://bea.com", "DependencyException", "com.bea.plateng.patch.DependencyException")
            + bean("http://bea.com", "MissingFileException", "com.bea.plateng.patch.MissingFileException")
            + bean("http://bea.com", "ClientVersionException", "com.bea.plateng.patch.ClientVersionException")
            + bean("http://bea.com", "PatchServicesException", "com.bea.plateng.patch.PatchServicesException")
            + " </service>\n";
    }

    static String deployment()
    {
        return "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\"\n"
            + " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">\n"
            + " <globalConfiguration>\n"
            + "  <parameter name=\"sendMultiRefs\" value=\"true\"/>\n"
            + "  <parameter name=\"sendXsiTypes\" value=\"true\"/>\n"
            + " </globalConfiguration>\n"
            + " <handler name=\"URLMapper\" type=\"java:org.apache.axis.handlers.http.URLMapper\"/>\n"
            + service("PatchConsumerService", PatchConsumerService.class)
            + service("PatchProducerService", PatchProducerService.class)
            + " <transport name=\"http\">\n"
            + "  <requestFlow><handler type=\"URLMapper\"/></requestFlow>\n"
            + " </transport>\n"
            + "</deployment>\n";
    }

    /**
     * Starts the service on 127.0.0.1:port (0 picks a free port) serving dataDir, on daemon
     * threads or not.
     * @return the running server; getServerSocket().getLocalPort() tells the port
     */
    public static SimpleAxisServer start(int port, File dataDir, boolean daemon) throws Exception
    {
        PatchConsumerService.s_dataDir = dataDir;
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new XMLStringProvider(deployment()));
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        server.start(daemon);
        return server;
    }

    public static void main(String[] args) throws Exception
    {
        int port = 7080;
        File data = new File("example/patchservice");
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].startsWith("-port="))
                port = Integer.parseInt(args[i].substring(6));
            else if (args[i].startsWith("-data="))
                data = new File(args[i].substring(6));
        }
        SimpleAxisServer server = start(port, data, false);
        System.out.println("Patch service stand-in on http://127.0.0.1:" + server.getServerSocket().getLocalPort()
            + "/axis/services/PatchConsumerService?wsdl (and PatchProducerService) serving " + data.getAbsolutePath());
    }
}
