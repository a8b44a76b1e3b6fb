// Stand-in for oracle.ias.repository.SchemaManager of the Oracle application server's repository
// library (not to be had here). It connects through JNDI to the LDAP directory that
// <oracleHome>/config/ias.properties names: OIDhost, OIDport (OIDsslport for SSL) and the bind
// password OIDpassword of the entity connected as.
package oracle.ias.repository;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

import oracle.ias.repository.schema.SchemaException;

/**
 * Connects to the Oracle home's directory.
 */
public class SchemaManager
{
    private String _oracleHome;

    public SchemaManager(String oracleHome)
    {
        _oracleHome = oracleHome;
    }

    /**
     * Binds to the directory as the entry dn, over ldaps:// when ssl is set.
     */
    public InitialDirContext connectAs(String dn, boolean ssl) throws SchemaException
    {
        Properties ias = new Properties();
        try {
            InputStream in = new FileInputStream(_oracleHome + "/config/ias.properties");
            try {
                ias.load(in);
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            throw new SchemaException("Unable to read the repository settings of " + _oracleHome, ex);
        }
        String url = (ssl ? "ldaps://" : "ldap://") + ias.getProperty("OIDhost") + ":"
            + ias.getProperty(ssl ? "OIDsslport" : "OIDport");
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, url);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, dn);
        env.put(Context.SECURITY_CREDENTIALS, ias.getProperty("OIDpassword", ""));
        if (ssl)
            env.put(Context.SECURITY_PROTOCOL, "ssl");
        try {
            return new InitialDirContext(env);
        } catch (NamingException ex) {
            throw new SchemaException("Unable to connect to " + url + " as " + dn, ex);
        }
    }
}
