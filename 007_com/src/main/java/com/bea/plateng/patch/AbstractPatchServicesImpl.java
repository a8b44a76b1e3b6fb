/*
 * Builds and drives an Axis JAX-RPC client for a remote patch service described by a WSDL
 * document. init must run first: it creates the service and one Call for the named port, and
 * registers bean mappings for CredentialsBean and the exception types so Axis can read and write
 * them in SOAP messages. It also keeps the HTTP session and attaches a client-info header. doCall
 * reuses that single Call for every operation, resetting it before each invoke and turning Axis
 * faults into PatchServicesException. getServiceInvokerInstance returns an object that can end a
 * running call by closing the socket of the HTTP sender Axis is using.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.common.PatchHTTPSender;
import com.bea.plateng.patch.common.StoppableCall;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import javax.activation.MimetypesFileTypeMap;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.client.Call;
import org.apache.axis.client.ServiceFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.SOAPHeaderElement;

public class AbstractPatchServicesImpl {
    /**
     * Element name placed under the client-info header; its text is the version from
     * PatchHelper.getVersion().
     */
    public static final String CLIENT_VERSION_HEADER = "patch.mgmt.specification.version";

    private static final Log s_log = LogFactory.getLog(AbstractPatchServicesImpl.class);

    /*
     * Maps file names to mime types.
     */
    protected MimetypesFileTypeMap _mimeMap = null;
    protected ServiceFactory _factory = null;
    /**
     * These stay empty until init runs; _serviceNamespace is also the namespace of every operation
     * QName in doCall and of the client-info header.
     */
    protected String _serviceNamespace = "";
    protected String _serviceName = "";
    protected String _portName = "";
    protected String _wsdlLocation = "";
    protected QName _serviceQName = null;
    protected QName _portQName = null;
    protected Service _service = null;
    /**
     * Set by init and replaced by the three-argument doCall; the stopper from
     * getServiceInvokerInstance reads it each time stop() or isClosed() runs, so it acts on
     * whichever Call is current at that moment.
     */
    protected Call _call = null;

    /**
     * Must run before doCall. The fields are assigned first because makeSOAPHeader, called near
     * the end, reads _serviceNamespace. Both QNames share the namespace: namespace "urn:x" with
     * port "P" gives {urn:x}P.
     */
    protected void init(String serviceNamespace, String serviceName, String portName, String wsdlLocation)
        throws PatchServicesException {
        _serviceNamespace = serviceNamespace;
        _serviceName = serviceName;
        _portName = portName;
        _wsdlLocation = wsdlLocation;
        _serviceQName = new QName(serviceNamespace, serviceName);
        _portQName = new QName(serviceNamespace, portName);
        URL wsdlURL = null;

        try {
            // A location without a protocol, such as a bare file path, fails here and aborts init
            // before any service or Call exists.
            wsdlURL = new URL(wsdlLocation);
        } catch (MalformedURLException mfux) {
            s_log.error("WSDL url invalid -- server actions not supported!", mfux);
            throw new PatchServicesException("WSDL url invalid -- server actions not supported!", mfux);
        }

        try {
            _factory = new ServiceFactory();
            // The service is built from the WSDL at wsdlURL, and the Call is bound to the port it
            // names.
            _service = _factory.createService(wsdlURL, _serviceQName);
            _call = (Call) _service.createCall(_portQName);
            // Each mapping ties a bean class to an XML type name so Axis can serialize it through
            // its getters and setters; this is why the exception classes keep no-argument
            // constructors and setters.
            QName qn = new QName("http://bea.com", "AuthenticationException");
            _call.registerTypeMapping(AuthenticationException.class, qn,
                                      new BeanSerializerFactory(AuthenticationException.class, qn),
                                      new BeanDeserializerFactory(AuthenticationException.class, qn));

            qn = new QName("http://bea.com", "DependencyException");
            _call.registerTypeMapping(DependencyException.class, qn,
                                      new BeanSerializerFactory(DependencyException.class, qn),
                                      new BeanDeserializerFactory(DependencyException.class, qn));

            // CredentialsBean uses the urn:BeanService namespace, unlike the exception types, so
            // the server side must use the same name.
            qn = new QName("urn:BeanService", "CredentialsBean");
            _call.registerTypeMapping(CredentialsBean.class, qn, new BeanSerializerFactory(CredentialsBean.class, qn),
                                      new BeanDeserializerFactory(CredentialsBean.class, qn));

            qn = new QName("http://bea.com", "MissingFileException");
            _call.registerTypeMapping(MissingFileException.class, qn,
                                      new BeanSerializerFactory(MissingFileException.class, qn),
                                      new BeanDeserializerFactory(MissingFileException.class, qn));

            qn = new QName("http://bea.com", "ClientVersionException");
            _call.registerTypeMapping(ClientVersionException.class, qn,
                                      new BeanSerializerFactory(ClientVersionException.class, qn),
                                      new BeanDeserializerFactory(ClientVersionException.class, qn));

            qn = new QName("http://bea.com", "PatchServicesException");
            _call.registerTypeMapping(PatchServicesException.class, qn,
                                      new BeanSerializerFactory(PatchServicesException.class, qn),
                                      new BeanDeserializerFactory(PatchServicesException.class, qn));

            // Keeps the HTTP session across invokes on this Call, so consecutive doCall operations
            // share one server session.
            _call.setProperty(org.apache.axis.client.Call.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE);
            // The header is built once here and then goes out with every invoke on this Call.
            _call.addHeader(makeSOAPHeader());
            _mimeMap = new MimetypesFileTypeMap();
            //
            // make sure we can resolve xml and JAR file types because both are
            // used in the service transmissions
            //
            _mimeMap.addMimeTypes("text/xml XML xml");
            _mimeMap.addMimeTypes("application/x-java-archive JAR jar");
        } catch (ServiceException sx) {
            sx.printStackTrace();
            s_log.error("Unable to setup client for remote services!", sx);
            throw new PatchServicesException("Unable to setup client for remote services!", sx);
        }

    } 

    /**
     * Adds each value as a child element named after its system property. The spec-version element
     * comes first, then the JVM and OS properties, then local.ip.
     */
    protected SOAPHeaderElement makeSOAPHeader() {
        SOAPHeaderElement versionHeader = new SOAPHeaderElement(new QName(_serviceNamespace, "client-info"));
        // Evaluated when the header is built; init builds it only once, so the version is fixed
        // for the life of the Call.
        String specVersion = PatchHelper.getVersion().toString();

        try {
            SOAPElement soapElement = versionHeader.addChildElement(CLIENT_VERSION_HEADER);
            soapElement.addTextNode(specVersion);
            soapElement = versionHeader.addChildElement("java.version");
            soapElement.addTextNode(System.getProperty("java.version"));
            soapElement = versionHeader.addChildElement("java.vendor");
            soapElement.addTextNode(System.getProperty("java.vendor"));
            soapElement = versionHeader.addChildElement("java.vm.specification.version");
            soapElement.addTextNode(System.getProperty("java.vm.specification.version"));
            soapElement = versionHeader.addChildElement("java.vm.specification.vendor");
            soapElement.addTextNode(System.getProperty("java.vm.specification.vendor"));
            soapElement = versionHeader.addChildElement("java.vm.version");
            soapElement.addTextNode(System.getProperty("java.vm.version"));
            soapElement = versionHeader.addChildElement("java.vm.vendor");
            soapElement.addTextNode(System.getProperty("java.vm.vendor"));
            soapElement = versionHeader.addChildElement("java.vm.name");
            soapElement.addTextNode(System.getProperty("java.vm.name"));
            soapElement = versionHeader.addChildElement("os.name");
            soapElement.addTextNode(System.getProperty("os.name"));
            soapElement = versionHeader.addChildElement("os.arch");
            soapElement.addTextNode(System.getProperty("os.arch"));
            soapElement = versionHeader.addChildElement("os.version");
            soapElement.addTextNode(System.getProperty("os.version"));
            try {
                // Local host resolution can fail when the machine's name does not resolve; the
                // inner catch drops only local.ip, and the other elements are already added.
                InetAddress ip = InetAddress.getLocalHost();
                soapElement = versionHeader.addChildElement("local.ip");
                soapElement.addTextNode(ip.getHostAddress());
            } catch (UnknownHostException uhx) {
                // ignore and just don't supply local.ip
            }
            
        } catch (SOAPException sx) {
            // ignore; the header is sent with whatever was added so far
        }
        return versionHeader;
    }

    /**
     * Invokes operationName in _serviceNamespace with the positional parameters and returns the
     * service's result, which may be null. With debug logging enabled, a null parameters array
     * throws NullPointerException in the logging loop.
     */
    protected Object doCall(String operationName, Object[] parameters) throws PatchServicesException {
        if (s_log.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();

            for (Object obj : parameters) {
                sb.append(String.valueOf(obj)).append(' ');
            }

            s_log.debug("Invoking " + operationName + " with parameters: " + sb.toString());
        }

        Object retValue = null;

        try {
            // Both resets are needed because _call is shared, so settings from the previous doCall
            // must not carry into this operation.
            _call.clearOperation();
            _call.removeAllParameters();
            _call.setOperationName(new QName(_serviceNamespace, operationName));
            retValue = _call.invoke(parameters);

            return retValue;
        } catch (AxisFault af) {
            s_log.error("Call failed with fault!", af);

            if (af.getCause() != null) {
                s_log.error("Class is: " + af.getCause().getClass().getName());

                if (af.getCause() instanceof PatchServicesException) {
                    throw (PatchServicesException) af.getCause();
                } else if (af.getCause() instanceof RemoteException) {
                    throw new PatchServicesException(operationName, "Error during service call!", af.getCause());
                }
            }

            throw new PatchServicesException(operationName, "Service call failed!", af);
        } catch (RemoteException rx) {
            s_log.error("Error during service call <" + operationName + ">!", rx);
            throw new PatchServicesException(operationName, "Error during service call!", rx);
        }
    }

    /**
     * Replaces the shared _call permanently, not just for this invocation, so later two-argument
     * doCalls and any stopper also use _myCall.
     */
    protected Object doCall(String operationName, Object[] parameters, Call _myCall) throws PatchServicesException {
        _call = _myCall;
        return doCall(operationName, parameters);
    }

    /**
     * Returns a StoppableCall whose stop() closes the socket of the
     * PatchHTTPSender used by the current call's http transport.
     * @return an instance of StoppableCall, enabling users to stop service calls.
     */
    public Object getServiceInvokerInstance() {
        return new StoppableCall() {
            public void stop() {
                try {
                    if (_call != null) {
                        // Goes from the call's message context through the engine configuration to
                        // the http transport chain and takes its pivot handler, the handler that
                        // sends the request. Only a PatchHTTPSender has a socket to close; any
                        // other sender is left alone.
                        Object pivotInstance =
                            ((SimpleTargetedChain)_call.getMessageContext().getAxisEngine().getConfig().
                                                                                     getTransport(new QName(null, "http"))).getPivotHandler();
                        s_log.debug("pivotInstance:  " + pivotInstance);
                        if (pivotInstance instanceof PatchHTTPSender) {
                            ((PatchHTTPSender)pivotInstance).getSocket().close();
                        }
                    }
                } catch (Throwable e) {
                    // Every failure is only logged, including a null along the chain or an error
                    // from close, so stop() always returns normally.
                    s_log.error(e);
                }
            }

            // Returns true only when the current http pivot is a PatchHTTPSender whose socket is
            // closed; no Call, another sender type or any error all give false.
            public boolean isClosed() {
                try {
                    if (_call == null) {
                        return false;
                    }
                    Object pivotInstance = 
                        ((SimpleTargetedChain)_call.getMessageContext().getAxisEngine().getConfig().
                                                                       getTransport(new QName(null, "http"))).getPivotHandler();

                    if(!(pivotInstance instanceof PatchHTTPSender)) {
                        return false;
                    } else {
                        return ((PatchHTTPSender)pivotInstance).getSocket().isClosed();
                    }
                } catch(Throwable e) {
                    s_log.error(e);
                    return false;
                }
            }
        };
    }
}
