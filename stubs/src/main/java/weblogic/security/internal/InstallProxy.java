// Stand-in for the server's install helper that the installer loads from the installed
// <product dir>/server/lib/weblogic.jar (KeyStoreTask, SecurityTask), which cannot be had here.
// It writes the files the installer registers: an (empty) demo identity key store, the salt
// file, fileRealm.properties with salted SHA-256 password hashes, and the authenticator's
// initial LDIF.
package weblogic.security.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;

public class InstallProxy
{
    /** <weblogic.home>/lib/DemoIdentity.jks */
    public void generateKeyStore() throws Exception
    {
        File lib = new File(System.getProperty("weblogic.home"), "lib");
        lib.mkdirs();
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(null, null);
        FileOutputStream out = new FileOutputStream(new File(lib, "DemoIdentity.jks"));
        // Stores a key store that has no entries, under an empty password. WebLogic's
        // DemoIdentity.jks, by contrast, holds the demo server identity's private key and
        // certificate.
        ks.store(out, new char[0]);
        out.close();
    }

    /** The salt in the file, made (8 random bytes) when the file does not exist yet. */
    public byte[] getSalt(String path) throws Exception
    {
        File f = new File(path);
        if (!f.exists())
        {
            byte[] salt = new byte[8];
            new SecureRandom().nextBytes(salt);
            f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            out.write(salt);
            out.close();
        }
        byte[] salt = new byte[(int)f.length()];
        FileInputStream in = new FileInputStream(f);
        in.read(salt);
        in.close();
        return salt;
    }

    public void convertFromClearTextPasswords(String path, byte[] salt, Properties users,
                                              Properties groups, Properties acls) throws Exception
    {
        Properties realm = new Properties();
        for (Iterator it = users.keySet().iterator(); it.hasNext();)
        {
            String user = (String)it.next();
            realm.setProperty("user." + user, hash(salt, users.getProperty(user)));
        }
        copy(groups, "group.", realm);
        copy(acls, "acl.", realm);
        FileOutputStream out = new FileOutputStream(path);
        realm.store(out, null);
        out.close();
    }

    public void generateLDIF(String user, String password, String domainDir, String baseTemplate)
        throws Exception
    {
        PrintWriter pw = new PrintWriter(new FileWriter(new File(domainDir, "DefaultAuthenticatorInit.ldift")));
        if (baseTemplate != null)
            pw.println(baseTemplate);
        pw.println("dn: uid=" + user + ",ou=people,ou=@realm@,dc=@domain@");
        pw.println("uid: " + user);
        pw.println("userpassword: {SHA-256}" + hash(new byte[0], password));
        pw.println();
        pw.println("dn: cn=Administrators,ou=groups,ou=@realm@,dc=@domain@");
        pw.println("uniquemember: uid=" + user + ",ou=people,ou=@realm@,dc=@domain@");
        pw.close();
    }

    private static void copy(Properties from, String prefix, Properties to)
    {
        for (Iterator it = from.keySet().iterator(); it.hasNext();)
        {
            String key = (String)it.next();
            to.setProperty(prefix + key, from.getProperty(key));
        }
    }

    private static String hash(byte[] salt, String password) throws Exception
    {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(salt);
        return Base64.getEncoder().encodeToString(md.digest(password.getBytes("UTF-8")));
    }
}
