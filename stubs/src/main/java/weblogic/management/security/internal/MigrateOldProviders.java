// Stand-in for the server's security provider migration that the installer loads from the
// installed <product dir>/server/lib/weblogic.jar (UpgradeSecurityProviderTask), which cannot be
// had here. It copies the custom provider jars (server/lib/mbeantypes/*.jar) of the older product
// directory that the new one lacks.
package weblogic.management.security.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MigrateOldProviders
{
    public static void installerUpgradeSecurityProvider(String oldDir, String newDir, String toolsJar)
        throws Exception
    {
        File from = new File(oldDir, "server/lib/mbeantypes");
        File to = new File(newDir, "server/lib/mbeantypes");
        File[] jars = from.listFiles();
        for (int i = 0; jars != null && i < jars.length; i++)
        {
            File dest = new File(to, jars[i].getName());
            if (!jars[i].getName().endsWith(".jar") || dest.exists())
                continue;
            to.mkdirs();
            InputStream in = new FileInputStream(jars[i]);
            OutputStream out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            in.close();
            out.close();
        }
    }
}
