// Stand-in for the security product's key generator that the installer loads from the installed
// lib/asitools.jar (SevillePBEKeyTask), which cannot be had here. main(alias, password, key file)
// stores a new AES key under the alias in a JCEKS key store, protected by the password.
package com.bea.security.utils;

import java.io.FileOutputStream;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

public class KeyGenerationUtils
{
    public static void main(String[] args) throws Exception
    {
        char[] pass = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("JCEKS");
        ks.load(null, null);
        ks.setEntry(args[0], new KeyStore.SecretKeyEntry(KeyGenerator.getInstance("AES").generateKey()),
                    new KeyStore.PasswordProtection(pass));
        FileOutputStream out = new FileOutputStream(args[2]);
        ks.store(out, pass);
        out.close();
    }
}
