package com.bea.plateng.patch;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Factory class to produce Patch Services classes from appropriate properties file.
 */
public class PatchServicesFactory {
    private static final Log s_log = LogFactory.getLog(PatchServicesFactory.class);

    /**
     * Allows developers to explicitly disable the caching of web service clients.
     */
    public static final String SERVICE_CACHING_DISABLE_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.caching.disable";

    /**
     * Property defining the location of the patch web services properties.
     */
    public static final String WEB_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.properties";

    /**
     * Property defining the Classname of the client service implementation to use with patch consumer web services.
     */
    public static final String CONSUMER_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.consumer.classname";

    /**
     * Property defining the Classname of the client service implementation to use with patch producer web services.
     */
    public static final String PRODUCER_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.producer.classname";

    /**
     * Property defining the Classname of the client service implementation to use with patch notification web services.
     */
    public static final String NOTIFICATION_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.notification.classname";

    /**
     * Property defining the Classname of the client service implementation to use with patch sync web services.
     */
    public static final String SYNC_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.classname";

    /**
     * Property defining the Classname of the client service implementation to use with local sync services.
     */
    public static final String SYNC_LOCAL_SERVICES_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.local.classname";

    /**
     * Property defining the WSDL location to use with patch producer web services.
     */
    public static final String PRODUCER_WSDL_LOCATION_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.producer.wsdl";

    /**
     * Property defining the WSDL location to use with patch consumer client.
     */
    public static final String CONSUMER_WSDL_LOCATION_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.consumer.wsdl";

    /**
     * Property defining the WSDL location to use with patch notification client.
     */
    public static final String NOTIFICATION_WSDL_LOCATION_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.notification.wsdl";

    /**
     * Property defining the WSDL location to use with patch sync client.
     */
    public static final String SYNC_WSDL_LOCATION_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.wsdl";

    /**
     * Property defining the WSDL location to use with local sync client.
     */
    public static final String SYNC_LOCAL_WSDL_LOCATION_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.local.wsdl";

    /**
     * Property defining the Name of the client service implementation to use with patch producer web services.
     */
    public static final String PRODUCER_SERVICE_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.producer.serviceName";

    /**
     * Property defining the Name of the client service implementation to use with patch consumer web services.
     */
    public static final String CONSUMER_SERVICE_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.consumer.serviceName";

    /**
     * Property defining the Name of the client service implementation to use with patch notification web services.
     */
    public static final String NOTIFICATION_SERVICE_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.notification.serviceName";

    /**
     * Property defining the Name of the client service implementation to use with patch sync web services.
     */
    public static final String SYNC_SERVICE_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.serviceName";

    /**
     * Property defining the Name of the client service implementation to use with local sync web services.
     */
    public static final String SYNC_LOCAL_SERVICE_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.local.serviceName";

    /**
     * Property defining the Port Name to use with patch consumer services.
     */
    public static final String CONSUMER_PORT_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.consumer.portName";

    /**
     * Property defining the Port Name to use with patch producer services.
     */
    public static final String PRODUCER_PORT_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.producer.portName";

    /**
     * Property defining the Port Name to use with patch notification services.
     */
    public static final String NOTIFICATION_PORT_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.notification.portName";

    /**
     * Property defining the Port Name to use with patch sync services.
     */
    public static final String SYNC_PORT_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.portName";

    /**
     * Property defining the Port Name to use with local patch sync services.
     */
    public static final String SYNC_LOCAL_PORT_NAME_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.sync.local.portName";

    /**
     * Property defining the XML namespace to use with patch web services.
     */
    public static final String SERVICE_NAMESPACE_PROPERTY = "com.bea.plateng.patch.PatchServicesFactory.namespace";

    /**
     * The properties holding the web services information.
     */
    protected static final Properties s_wsProps = new Properties();

    /**
     * Load the WebServices properties.
     */
    static {
        // System properties override the file only for the consumer and producer WSDL location,
        // class name, service name and port name. Notification, sync and local sync settings come
        // from the properties file alone. The file path is resolved through the class loader and
        // defaults to "resources/ws.properties".
        try {
            s_log.debug("Loading web service properties from " + System.getProperty(WEB_SERVICES_PROPERTY, "resources/ws.properties"));
            InputStream in = PatchServicesFactory.class.getClassLoader().getResourceAsStream(System.getProperty(WEB_SERVICES_PROPERTY, "resources/ws.properties"));
            if (in == null)
                s_log.error("Web service properties resource not found: " + System.getProperty(WEB_SERVICES_PROPERTY, "resources/ws.properties"));
            else try {
                s_wsProps.load(in);
            } finally {
                in.close();
            }
            // A value set as a system property replaces the one loaded from the file.
            if (System.getProperty(PRODUCER_WSDL_LOCATION_PROPERTY) != null)
                s_wsProps.setProperty(PRODUCER_WSDL_LOCATION_PROPERTY, System.getProperty(PRODUCER_WSDL_LOCATION_PROPERTY));
            s_log.debug("using producer wsdl location: " + s_wsProps.getProperty(PRODUCER_WSDL_LOCATION_PROPERTY));
            if (System.getProperty(CONSUMER_WSDL_LOCATION_PROPERTY) != null)
                s_wsProps.setProperty(CONSUMER_WSDL_LOCATION_PROPERTY, System.getProperty(CONSUMER_WSDL_LOCATION_PROPERTY));
            s_log.debug("using consumer wsdl location: " + s_wsProps.getProperty(CONSUMER_WSDL_LOCATION_PROPERTY));

            if (System.getProperty(CONSUMER_SERVICES_PROPERTY) != null)
                s_wsProps.setProperty(CONSUMER_SERVICES_PROPERTY, System.getProperty(CONSUMER_SERVICES_PROPERTY));
            s_log.debug("using consumer services class: " + s_wsProps.getProperty(CONSUMER_SERVICES_PROPERTY));

            if (System.getProperty(PRODUCER_SERVICES_PROPERTY) != null)
                s_wsProps.setProperty(PRODUCER_SERVICES_PROPERTY, System.getProperty(PRODUCER_SERVICES_PROPERTY));
            s_log.debug("using producer services class: " + s_wsProps.getProperty(PRODUCER_SERVICES_PROPERTY));

            if (System.getProperty(PRODUCER_SERVICE_NAME_PROPERTY) != null)
                s_wsProps.setProperty(PRODUCER_SERVICE_NAME_PROPERTY, System.getProperty(PRODUCER_SERVICE_NAME_PROPERTY));
            s_log.debug("using producer services name: " + s_wsProps.getProperty(PRODUCER_SERVICE_NAME_PROPERTY));

            if (System.getProperty(CONSUMER_SERVICE_NAME_PROPERTY) != null)
                s_wsProps.setProperty(CONSUMER_SERVICE_NAME_PROPERTY, System.getProperty(CONSUMER_SERVICE_NAME_PROPERTY));
            s_log.debug("using consumer services name: " + s_wsProps.getProperty(CONSUMER_SERVICE_NAME_PROPERTY));

            if (System.getProperty(CONSUMER_PORT_NAME_PROPERTY) != null)
                s_wsProps.setProperty(CONSUMER_PORT_NAME_PROPERTY, System.getProperty(CONSUMER_PORT_NAME_PROPERTY));
            s_log.debug("using consumer port name: " + s_wsProps.getProperty(CONSUMER_PORT_NAME_PROPERTY));

            if (System.getProperty(PRODUCER_PORT_NAME_PROPERTY) != null)
                s_wsProps.setProperty(PRODUCER_PORT_NAME_PROPERTY, System.getProperty(PRODUCER_PORT_NAME_PROPERTY));
            s_log.debug("using producer port name: " + s_wsProps.getProperty(PRODUCER_PORT_NAME_PROPERTY));

            //Default to false if unset.
            s_wsProps.setProperty(SERVICE_CACHING_DISABLE_PROPERTY, System.getProperty(SERVICE_CACHING_DISABLE_PROPERTY, "false"));

            // The caching key is always set above, so any value for it in the properties file is
            // replaced. Only "true", in any case, disables caching; any other value leaves caching
            // on.
            s_log.debug(Boolean.parseBoolean(s_wsProps.getProperty(SERVICE_CACHING_DISABLE_PROPERTY)) ?
                    "PatchServicesFactory caching of services disabled." :
                    "PatchServicesFactory caching of services enabled.");
        } catch (IOException iox) {
            // The error is only logged, so the class still initializes. create() then works with
            // whatever properties were loaded before the failure, plus the built-in class name
            // defaults.
            iox.printStackTrace();
            s_log.error("Unable to locate webservices properties -- server actions may not be supported!!", iox);
        }
    }

    /**
     * Map holding loaded/cached service objects.
     * Key will be Class of service.
     * Value will be instance of service.
     */
    private static final Map<String, Object> s_serviceMap = new HashMap<String, Object>();

    /**
     * Generates an object that provides access to the patch client services.
     * Services include the producer (upload) and consumer (download) web services.
     * Unless caching is disabled, these objects are cached such that only one instance of each service is generated.
     *
     * @param type - Type of service to generate.
     * @return A Object which implements the provided classname's interface to access the remote services.
     */
    public static synchronized Object create(int type) throws PatchServicesException {
        // Every valid case replaces these values. Each may become null when its key is absent.
        String clazzName = "";
        String wsdl = "";
        String serviceName = "";
        String portName = "";

        // Type codes: 1 consumer, 2 producer, 3 notification, 4 sync, 5 local sync. Only 1 and 2
        // have a default class name. For 3 to 5 a missing class key gives a null class name, and
        // creation then fails with PatchServicesException.
        switch (type) {
            case CredentialsBean.PATCH_CONSUMER:
                portName = s_wsProps.getProperty(CONSUMER_PORT_NAME_PROPERTY);
                serviceName = s_wsProps.getProperty(CONSUMER_SERVICE_NAME_PROPERTY);
                clazzName = s_wsProps.getProperty(CONSUMER_SERVICES_PROPERTY, "com.bea.plateng.patch.DefaultPatchConsumerServicesImpl");
                wsdl = s_wsProps.getProperty(CONSUMER_WSDL_LOCATION_PROPERTY);
                break;
            case CredentialsBean.PATCH_PRODUCER:
                portName = s_wsProps.getProperty(PRODUCER_PORT_NAME_PROPERTY);
                serviceName = s_wsProps.getProperty(PRODUCER_SERVICE_NAME_PROPERTY);
                clazzName = s_wsProps.getProperty(PRODUCER_SERVICES_PROPERTY, "com.bea.plateng.patch.DefaultPatchProducerServicesImpl");
                wsdl = s_wsProps.getProperty(PRODUCER_WSDL_LOCATION_PROPERTY);
                break;
            case CredentialsBean.PATCH_NOTIFICATION:
                portName = s_wsProps.getProperty(NOTIFICATION_PORT_NAME_PROPERTY);
                serviceName = s_wsProps.getProperty(NOTIFICATION_SERVICE_NAME_PROPERTY);
                clazzName = s_wsProps.getProperty(NOTIFICATION_SERVICES_PROPERTY);
                wsdl = s_wsProps.getProperty(NOTIFICATION_WSDL_LOCATION_PROPERTY);
                break;
            case CredentialsBean.PATCH_SYNCHRONIZATION:
                portName = s_wsProps.getProperty(SYNC_PORT_NAME_PROPERTY);
                serviceName = s_wsProps.getProperty(SYNC_SERVICE_NAME_PROPERTY);
                clazzName = s_wsProps.getProperty(SYNC_SERVICES_PROPERTY);
                wsdl = s_wsProps.getProperty(SYNC_WSDL_LOCATION_PROPERTY);
                break;
            case CredentialsBean.PATCH_LOCAL_SYNCHRONIZATION:
                portName = s_wsProps.getProperty(SYNC_LOCAL_PORT_NAME_PROPERTY);
                serviceName = s_wsProps.getProperty(SYNC_LOCAL_SERVICE_NAME_PROPERTY);
                clazzName = s_wsProps.getProperty(SYNC_LOCAL_SERVICES_PROPERTY);
                wsdl = s_wsProps.getProperty(SYNC_LOCAL_WSDL_LOCATION_PROPERTY);
                break;
            default:
                throw new PatchServicesException("Invalid Service Type Requested!");
        }

        // The cache is keyed by class name, not by type. Two types configured with the same class
        // therefore share the first instance built, even if their WSDL, service or port settings
        // differ.
        Object service = s_serviceMap.get(clazzName);

        try {
            if (null == service) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Instantiating Service Classname: " + clazzName);
                    s_log.debug("Using WSDL: " + wsdl);
                    s_log.debug("Service Name: " + serviceName);
                    s_log.debug("Port Name: " + portName);
                }
                Class clazz = Class.forName(clazzName);
                // Every service implementation must have a public constructor taking four Strings
                // in this order: namespace, service name, port name, WSDL location. Any of them
                // may be passed as null.
                Constructor constructor = clazz.getConstructor(new Class[]{String.class, String.class, String.class, String.class});
                service = constructor.newInstance(new Object[]{s_wsProps.getProperty(SERVICE_NAMESPACE_PROPERTY), serviceName, portName, wsdl});

                // With caching disabled, nothing is stored, so every call builds a new instance.
                if (! Boolean.parseBoolean(s_wsProps.getProperty(SERVICE_CACHING_DISABLE_PROPERTY)))
                    s_serviceMap.put(clazzName, service);
            }
        } catch (Exception x) {
            // Any failure is wrapped in PatchServicesException: an unknown class, a missing
            // four-String constructor, or an exception thrown by that constructor.
            s_log.error("Unable to create Patch Service: " + serviceName, x);
            throw new PatchServicesException("Unable to create Patch Service!", x);
        }
        return service;
    }
}
