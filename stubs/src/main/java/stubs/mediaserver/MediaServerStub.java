// Stand-in for the BEA download server that a net installer asks about its install media and
// fetches them from (installer.version.server.url), which cannot be had here. A small HTTP server
// (com.sun.net.httpserver) on a local port, serving a media folder of this machine.
package stubs.mediaserver;

import com.bea.plateng.common.util.IOUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import stubs.versionserver.VersionServerStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Serves the media archives of &lt;dir&gt;/media.
 * <pre>java -cp $CP stubs.mediaserver.MediaServerStub [-port=7082] [-dir=example/installer]</pre>
 * POST /installer/info with buildid=B&amp;media=a.jar|b.jar (or filelist=...) answers, for each
 * archive it holds, &lt;downloads&gt;&lt; file url localfilename size version checksum/&gt;&lt;/downloads&gt;
 * (the form ModulesDownloadHelper.updateDownloadFiles reads; checksum: the file's CRC32 in
 * decimal). GET /media/&lt;name&gt; serves an archive. POST /installer/gpr answers &lt;dir&gt;/gpr.xml
 * and POST /installer/sizeinfo the sizes of the archives (media.&lt;name&gt;.size and
 * .inflated.size, the keys SizeHelper reads), the size information SizeInfoRequestor fetches.
 */
public class MediaServerStub
{
    public static HttpServer start(int port, final File dir) throws IOException
    {
        // The server binds to the loopback address only, so unlike the remote download server it
        // stands in for, only clients on this same machine can reach it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final File media = new File(dir, "media");
        server.createContext("/installer/info", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                IOUtil.bufferedCopy(ex.getRequestBody(), body);
                StringBuffer sb = new StringBuffer("<downloads>");
                String[] pairs = body.toString("UTF-8").split("&");
                for (int i = 0; i < pairs.length; i++)
                {
                    int eq = pairs[i].indexOf('=');
                    if (eq < 0 || pairs[i].startsWith("buildid="))
                        continue;
                    String[] names = URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8").split("\\|");
                    for (int j = 0; j < names.length; j++)
                    {
                        File f = new File(media, new File(names[j]).getName());
                        if (!f.isFile())
                            continue;
                        sb.append("< file url=\"").append(base).append("/media/").append(f.getName())
                          .append("\" localfilename=\"").append(f.getName())
                          .append("\" size=\"").append(f.length())
                          .append("\" version=\"\" checksum=\"").append(VersionServerStub.crc(f)).append("\"/>");
                    }
                }
                sb.append("</downloads>");
                VersionServerStub.send(ex, 200, sb.toString().getBytes("UTF-8"));
            }
        });
        server.createContext("/installer/gpr", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                ByteArrayOutputStream gpr = new ByteArrayOutputStream();
                InputStream in = new FileInputStream(new File(dir, "gpr.xml"));
                try { IOUtil.bufferedCopy(in, gpr); } finally { in.close(); }
                VersionServerStub.send(ex, 200, gpr.toByteArray());
            }
        });
        server.createContext("/installer/sizeinfo", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                StringBuffer sb = new StringBuffer();
                File[] jars = media.listFiles();
                for (int i = 0; jars != null && i < jars.length; i++)
                {
                    long inflated = 0;
                    java.util.zip.ZipFile zip = new java.util.zip.ZipFile(jars[i]);
                    try
                    {
                        for (java.util.Enumeration e = zip.entries(); e.hasMoreElements(); )
                            inflated += ((java.util.zip.ZipEntry)e.nextElement()).getSize();
                    }
                    finally
                    {
                        zip.close();
                    }
                    sb.append("media.").append(jars[i].getName()).append(".size=").append(jars[i].length()).append('\n')
                      .append("media.").append(jars[i].getName()).append(".inflated.size=").append(inflated).append('\n');
                }
                VersionServerStub.send(ex, 200, sb.toString().getBytes("UTF-8"));
            }
        });
        server.createContext("/media/", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                File f = new File(media, new File(ex.getRequestURI().getPath()).getName());
                if (!f.isFile())
                {
                    VersionServerStub.send(ex, 404, "not found".getBytes("UTF-8"));
                    return;
                }
                ex.sendResponseHeaders(200, f.length());
                OutputStream out = ex.getResponseBody();
                InputStream in = new FileInputStream(f);
                try { IOUtil.bufferedCopy(in, out); } finally { in.close(); out.close(); }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        int port = 7082;
        File dir = new File("example/installer");
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].startsWith("-port="))
                port = Integer.parseInt(args[i].substring(6));
            else if (args[i].startsWith("-dir="))
                dir = new File(args[i].substring(5));
        }
        HttpServer server = start(port, dir);
        System.out.println("Media server on http://127.0.0.1:" + server.getAddress().getPort()
                           + "/installer/info serving " + new File(dir, "media"));
    }
}
