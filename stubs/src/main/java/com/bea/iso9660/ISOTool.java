// Stand-in for the ISO image tool that the installer loads from the product's ISO jar
// (IsoCreationHelper: com.bea.iso9660.ISOTool), which cannot be had here. It collects the same
// entries and hands them to the ISO 9660 writer of java-iso-tools, which stores them as an
// ISO 9660 image (with Joliet names, so the names stay as they are) at the image's path.
package com.bea.iso9660;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.github.stephenc.javaisotools.iso9660.ISO9660RootDirectory;
import com.github.stephenc.javaisotools.iso9660.impl.CreateISO;
import com.github.stephenc.javaisotools.iso9660.impl.ISO9660Config;
import com.github.stephenc.javaisotools.iso9660.impl.ISOImageFileHandler;
import com.github.stephenc.javaisotools.joliet.impl.JolietConfig;

public class ISOTool
{
    /** the image's directory tree, built up until store */
    private final ISO9660RootDirectory _root = new ISO9660RootDirectory();

    /**
     * @param work the working image file; the entries are held in memory until store
     */
    public ISOTool(File work)
    {
    }

    /** Adds a file (or a directory tree) under the directory isoDir of the image. */
    public void add(String isoDir, File file) throws Exception
    {
        if (!file.exists())
            throw new FileNotFoundException(file.getPath());
        if (file.isDirectory())
            _root.addPath(isoDir).addRecursively(file);
        else
            _root.addPath(isoDir).addFile(file);
    }

    /** Adds what a directory holds under the directory isoDir of the image. */
    public void addContents(String isoDir, File dir) throws Exception
    {
        if (!dir.isDirectory())
            throw new FileNotFoundException(dir.getPath());
        _root.addPath(isoDir).addContentsRecursively(dir);
    }

    /** Writes the image to out. */
    public void store(File out) throws Exception
    {
        out.getAbsoluteFile().getParentFile().mkdirs();
        new CreateISO(new ISOImageFileHandler(out), _root).process(new ISO9660Config(), null, new JolietConfig(), null);
    }
}
