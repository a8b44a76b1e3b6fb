// Stand-in for the security product's password store that the installer loads from the
// installed lib/asitools.jar (SevilleASIPasswordTask), which cannot be had here. savePassword
// writes user=<SHA-256 of the password, hex> into the password file; the password itself is not
// kept.
package com.bea.security.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Properties;

public class PasswordUtils
{
    private File _passFile;

    public PasswordUtils(String passFile, String keyFile)
    {
        _passFile = new File(passFile);
    }

    public void savePassword(String user, byte[] password) throws Exception
    {
        Properties p = new Properties();
        if (_passFile.exists())
        {
            FileInputStream in = new FileInputStream(_passFile);
            p.load(in);
            in.close();
        }
        byte[] d = MessageDigest.getInstance("SHA-256").digest(password);
        p.setProperty(user, String.format("%064x", new BigInteger(1, d)));
        FileOutputStream out = new FileOutputStream(_passFile);
        p.store(out, null);
        out.close();
    }
}
