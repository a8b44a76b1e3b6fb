// Stand-in for the security product's trust set-up that the installer loads from the installed
// lib jars (SevilleInitialTrustSilentTask, in a class loader of those jars alone), which cannot be
// had here; the build packs it into asitools.jar. initializeTrust makes the key store directories
// of the security modules (-ssmksdir) and of the Service Control Manager (-scmksdir), each with
// an identity, a peer and a trust key store protected by their passwords; the identity store
// holds a key for each alias (-adminalias, -ssmalias, -scmalias) and the trust store one for the
// certificate authority (-caalias).
package com.bea.security.ssl;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.crypto.KeyGenerator;

public class InitializeTrust
{
    public void initializeTrust(Hashtable args) throws Exception
    {
        String[] dirs = { (String)args.get("-ssmksdir"), (String)args.get("-scmksdir") };
        for (int i = 0; i < dirs.length; i++)
        {
            File dir = new File(dirs[i]);
            dir.mkdirs();
            store(new File(dir, "identity.jceks"), args, "-identitykspass",
                  new String[] { "-adminalias", "-adminkpass", "-ssmalias", "-ssmkpass", "-scmalias", "-scmkpass" });
            store(new File(dir, "peer.jceks"), args, "-peerkspass", new String[0]);
            store(new File(dir, "trust.jceks"), args, "-trustkspass", new String[] { "-caalias", "-cakpass" });
        }
    }

    private static void store(File file, Hashtable args, String storePass, String[] entries)
        throws Exception
    {
        KeyStore ks = KeyStore.getInstance("JCEKS");
        ks.load(null, null);
        for (int i = 0; i < entries.length; i += 2)
        {
            ks.setEntry((String)args.get(entries[i]),
                        new KeyStore.SecretKeyEntry(KeyGenerator.getInstance("AES").generateKey()),
                        new KeyStore.PasswordProtection(((String)args.get(entries[i + 1])).toCharArray()));
        }
        FileOutputStream out = new FileOutputStream(file);
        ks.store(out, ((String)args.get(storePass)).toCharArray());
        out.close();
    }
}
