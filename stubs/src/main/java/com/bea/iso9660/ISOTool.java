// Stand-in for the ISO image tool that the installer loads from the product's ISO jar
// (IsoCreationHelper: com.bea.iso9660.ISOTool), which cannot be had here. It collects the same
// entries and stores them as a zip archive at the image's path, not as an ISO 9660 file system.
package com.bea.iso9660;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ISOTool
{
    /** image path to file of every entry added so far */
    private final Map _entries = new TreeMap();

    /**
     * @param work the working image file; the entries are held in memory until store
     */
    public ISOTool(File work)
    {
    }

    /** Adds a file (or a directory tree) under the directory isoDir of the image. */
    public void add(String isoDir, File file) throws IOException
    {
        if (!file.exists())
            throw new FileNotFoundException(file.getPath());
        put(isoDir + "/" + file.getName(), file);
    }

    /** Adds what a directory holds under the directory isoDir of the image. */
    public void addContents(String isoDir, File dir) throws IOException
    {
        File[] files = dir.listFiles();
        if (files == null)
            throw new FileNotFoundException(dir.getPath());
        for (int i = 0; i < files.length; i++)
            put(isoDir + "/" + files[i].getName(), files[i]);
    }

    private void put(String path, File file)
    {
        _entries.put(path, file);
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            put(path + "/" + files[i].getName(), files[i]);
    }

    /** Writes the image to out. */
    public void store(File out) throws IOException
    {
        out.getAbsoluteFile().getParentFile().mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out));
        try
        {
            byte[] buf = new byte[8192];
            for (java.util.Iterator it = _entries.entrySet().iterator(); it.hasNext(); )
            {
                Map.Entry e = (Map.Entry)it.next();
                File f = (File)e.getValue();
                zip.putNextEntry(new ZipEntry(e.getKey() + (f.isDirectory() ? "/" : "")));
                if (f.isFile())
                {
                    InputStream in = new FileInputStream(f);
                    try
                    {
                        for (int n; (n = in.read(buf)) > 0; )
                            zip.write(buf, 0, n);
                    }
                    finally
                    {
                        in.close();
                    }
                }
                zip.closeEntry();
            }
        }
        finally
        {
            zip.close();
        }
    }
}
