// Stand-in for the BEA version (update) server that AppBoot and PatchSystemUpdater ask for newer
// jars and the update manager (BSU) asks for upgrades and credential checks, which cannot be had
// here. A small HTTP server (com.sun.net.httpserver) on a local port.
package stubs.versionserver;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.IOUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * Serves &lt;data&gt;/&lt;feature&gt;/&lt;version&gt;/&lt;path under the home&gt;.
 * <pre>java -cp $CP stubs.versionserver.VersionServerStub [-port=7081] [-data=example/versionserver]</pre>
 * GET /bids/version?feature=F&amp;version=V lists, as
 * &lt;downloads&gt;&lt;download url localfilename size version checksum name/&gt;&lt;/downloads&gt;, every file of
 * the version folders of F later than V (the latest folder wins for a path); checksum is the
 * file's CRC32, as com.bea.plateng.common.util.Checksum computes it. GET /files/... serves a file
 * (BSU's product registry is /files/gpr.xml).
 * GET /bsu/versions?product=P&amp;version=V lists every file of &lt;data&gt;/upgrade-installers/P/V
 * the same way, named upgrade-installers/P/V/&lt;path&gt;. GET /bsu/credentials/&lt;pw&gt;_&lt;user&gt;
 * (both StringUtil.encode'd) answers true, invalidid or invalidpassword from &lt;data&gt;/users.properties.
 */
public class VersionServerStub
{
    public static HttpServer start(int port, final File dataDir) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/bids/version", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                String feature = param(ex, "feature");
                String version = param(ex, "version");
                StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>\n<downloads>\n");
                if (feature != null && version != null && feature.indexOf("..") < 0)
                    list(sb, base, new File(dataDir, feature), feature, new Version(version));
                sb.append("</downloads>\n");
                send(ex, 200, sb.toString().getBytes("UTF-8"));
            }
        });
        server.createContext("/files/", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                String path = ex.getRequestURI().getPath().substring("/files/".length());
                File f = new File(dataDir, path);
                if (path.indexOf("..") >= 0 || !f.isFile())
                {
                    send(ex, 404, "not found".getBytes("UTF-8"));
                    return;
                }
                ex.sendResponseHeaders(200, f.length());
                OutputStream out = ex.getResponseBody();
                InputStream in = new FileInputStream(f);
                try { IOUtil.bufferedCopy(in, out); } finally { in.close(); out.close(); }
            }
        });
        server.createContext("/bsu/versions", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                String product = param(ex, "product");
                String version = param(ex, "version");
                StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>\n<downloads>\n");
                if (product != null && version != null && (product + version).indexOf("..") < 0)
                {
                    String dir = "upgrade-installers/" + product + "/" + version;
                    List files = new ArrayList();
                    collect(new File(dataDir, dir), "", files);
                    for (int i = 0; i < files.size(); i++)
                    {
                        File f = new File(new File(dataDir, dir), (String)files.get(i));
                        sb.append("  <download type=\"HTTP\" url=\"").append(base).append("/files/").append(dir)
                          .append('/').append(files.get(i))
                          .append("\" name=\"").append(dir).append('/').append(files.get(i))
                          .append("\" size=\"").append(f.length())
                          .append("\" version=\"").append(version)
                          .append("\" checksum=\"").append(crc(f)).append("\"/>\n");
                    }
                }
                sb.append("</downloads>\n");
                send(ex, 200, sb.toString().getBytes("UTF-8"));
            }
        });
        server.createContext("/bsu/credentials/", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                String arg = ex.getRequestURI().getPath().substring("/bsu/credentials/".length());
                int sep = arg.indexOf('_');
                String answer;
                try
                {
                    String password = StringUtil.decode(arg.substring(0, sep));
                    String user = StringUtil.decode(arg.substring(sep + 1));
                    Properties users = new Properties();
                    InputStream in = new FileInputStream(new File(dataDir, "users.properties"));
                    try { users.load(in); } finally { in.close(); }
                    if (users.getProperty(user) == null)
                        answer = "invalidid";
                    else if (!users.getProperty(user).equals(password))
                        answer = "invalidpassword";
                    else
                        answer = "true";
                }
                catch (Exception e)
                {
                    answer = "error " + e;
                }
                send(ex, 200, answer.getBytes("UTF-8"));
            }
        });
        server.start();
        return server;
    }

    /** Adds a download line for each file of the version folders later than the asked version. */
    static void list(StringBuffer sb, String base, File featureDir, String feature, Version asked) throws IOException
    {
        String[] versions = featureDir.list();
        if (versions == null)
            return;
        TreeMap latest = new TreeMap();   // path -> {version, file}
        for (int i = 0; i < versions.length; i++)
        {
            Version v;
            try { v = new Version(versions[i]); } catch (Exception e) { continue; }
            if (!v.isLater(asked))
                continue;
            List files = new ArrayList();
            collect(new File(featureDir, versions[i]), "", files);
            for (int j = 0; j < files.size(); j++)
            {
                String rel = (String)files.get(j);
                Object[] old = (Object[])latest.get(rel);
                if (old == null || v.isLater((Version)old[0]))
                    latest.put(rel, new Object[] { v, versions[i] });
            }
        }
        for (java.util.Iterator it = latest.keySet().iterator(); it.hasNext();)
        {
            String rel = (String)it.next();
            Object[] e = (Object[])latest.get(rel);
            File f = new File(new File(featureDir, (String)e[1]), rel);
            sb.append("  <download url=\"").append(base).append("/files/").append(feature).append('/')
              .append(e[1]).append('/').append(rel)
              .append("\" localfilename=\"").append(f.getName())
              .append("\" size=\"").append(f.length())
              .append("\" version=\"").append(e[1])
              .append("\" checksum=\"").append(crc(f))
              .append("\" name=\"/BEAHOME/").append(rel).append("\"/>\n");
        }
    }

    private static void collect(File dir, String prefix, List out)
    {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isDirectory())
                collect(files[i], prefix + files[i].getName() + "/", out);
            else
                out.add(prefix + files[i].getName());
        }
    }

    public static long crc(File f) throws IOException
    {
        CRC32 crc = new CRC32();
        InputStream in = new FileInputStream(f);
        try
        {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1)
                crc.update(buf, 0, n);
        }
        finally
        {
            in.close();
        }
        return crc.getValue();
    }

    private static String param(HttpExchange ex, String name) throws IOException
    {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null)
            return null;
        String[] pairs = q.split("&");
        for (int i = 0; i < pairs.length; i++)
            if (pairs[i].startsWith(name + "="))
                return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
        return null;
    }

    public static void send(HttpExchange ex, int code, byte[] body) throws IOException
    {
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws Exception
    {
        int port = 7081;
        File data = new File("example/versionserver");
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].startsWith("-port="))
                port = Integer.parseInt(args[i].substring(6));
            else if (args[i].startsWith("-data="))
                data = new File(args[i].substring(6));
        }
        HttpServer server = start(port, data);
        System.out.println("Version server stand-in on http://127.0.0.1:" + server.getAddress().getPort()
            + " (AppBoot -vhost=http://127.0.0.1:" + server.getAddress().getPort() + ") serving " + data.getAbsolutePath());
    }
}
