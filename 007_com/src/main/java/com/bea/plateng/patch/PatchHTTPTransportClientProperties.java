/*
 * Supplies Axis with proxy host, port, non-proxy hosts, user and password, each read from the
 * matching http.* JVM system property.
 */
package com.bea.plateng.patch;

import org.apache.axis.components.net.TransportClientProperties;

/**
 * Axis transport client properties taken from the standard HTTP proxy
 * system properties.
 *
 */
public class PatchHTTPTransportClientProperties implements
                             TransportClientProperties
{
    public String getProxyHost()
    {
        return System.getProperty( "http.proxyHost", "");
    }
    public String getNonProxyHosts()
    {
        return System.getProperty( "http.nonProxyHosts", "");
    }
    public String getProxyPort()
    {
        // The port is returned as text, so an unset property yields an empty string rather than a
        // number.
        return System.getProperty( "http.proxyPort", "");
    }
    public String getProxyUser()
    {
        return System.getProperty( "http.proxyUser", "");
    }
    public String getProxyPassword()
    {
        return System.getProperty( "http.proxyPassword", "");
    }
}
