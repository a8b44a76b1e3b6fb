/*
 * Groups the directories to be installed by the file system root they live on, keeping one
 * FileSystem per root in a map keyed by that root File, and then checks each of those file systems
 * for free space. Callers register directories with addDirToInstall or addDirsToInstall, then call
 * enoughSpace; after a false result, getBadFileSystem returns the file system that failed. Root
 * lookup uses the native helper and switches to a generic free-space probe when the native library
 * cannot be linked.
 */
package com.bea.plateng.common.util.diskspace;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.DetectFreeSpace;
import com.bea.plateng.common.util.FileSystemInfo;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Computer
{

    private static Log s_logger = LogFactory.getLog(Computer.class);
    /**
     * Two directories share one FileSystem only when their roots are equal File objects, which
     * File.equals decides by path, so roots must be found in a consistent form.
     */
    private HashMap affectedFileSystems;
    /**
     * Written only by enoughSpace; null before any check and after a check that passes.
     */
    private FileSystem badFileSystem = null;

    
    private Computer()
    {
        affectedFileSystems = new HashMap();
    }

    
    /**
     * 
     * The public method to get instance of itself.
     */
    public static Computer getInstance()
    {

        // Not a singleton: every call returns a new instance with an empty map.
        return new Computer();
    }

    
    public boolean addDirsToInstall(Collection dirs)
    {

        // The non-short-circuit &= still adds every directory after one fails; the result is false
        // if any root lookup returned null.
        boolean rst = true;
        for(Iterator it = dirs.iterator(); it.hasNext();)
            rst &= addDirToInstall((Directory)it.next());

        return rst;
    }

    
    public boolean addDirToInstall(Directory path)
    {

        File root = getFileSystemRoot(path);
        // A null root leaves the directory untracked.
        if(root == null)
            return false;
        FileSystem fs;
        // Creating a FileSystem measures its free space at once, so each root is measured only the
        // first time it is seen.
        if(affectedFileSystems.containsKey(root))
        {
            fs = (FileSystem)affectedFileSystems.get(root);
        } else
        {
            fs = new FileSystem(root);
            affectedFileSystems.put(root, fs);
        }
        fs.addInstallDir(path);
        return true;
    }

    
    /**
     *  Get the root of the file system in which a given installDir lives
     */
    public File getFileSystemRoot(Directory path)
    {

        // Default to the directory itself
        File rst = path.getPath();
        try
        {
            // UnsatisfiedLinkError from this call means the native library is not available, which
            // selects the generic path below.
            rst = JNIUtil.getFileSystemRoot(path.getPath());
            s_logger.debug((new StringBuffer()).append("file system root for ").append(path.getPath()).append(" is ").append(rst).toString());
        }
        catch(UnsatisfiedLinkError ule)
        {
            // native lib is not found
            FileSystemInfo rootfs = DetectFreeSpace.findFreeSpace(path.getPath().getPath());
            s_logger.debug((new StringBuffer()).append("(generic) file system root for ").append(path.getPath()).append(" is ").append(rootfs == null || rootfs.getMountPoint() == null ? "null" : rootfs.getMountPoint()).toString());
            // Without a known mount point the directory's own path stays as the root, so such
            // directories may each get a separate FileSystem entry; canonicalizing keeps
            // mount-point keys comparable.
            if(rootfs != null && rootfs.getMountPoint() != null)
            {
                rst = new File(rootfs.getMountPoint());
                try
                {
                    rst = rst.getCanonicalFile();
                }
                catch(IOException e)
                {
                    // fallback, here
                    rst = rst.getAbsoluteFile();
                }
            }
        }
        return rst;
    }

    
    public void reset()
    {

        // badFileSystem is left as it was; only the next enoughSpace call clears it.
        affectedFileSystems.clear();
    }

    
    /**
     * Checks to see whether or not there is enough space for the installDirs in
     *  every affected file system
     * @return if the target file systems have enough disk space or not.
     */
    public boolean enoughSpace()
    {

        if(s_logger.isDebugEnabled())
            s_logger.debug("check enough disk space");
        HashMap fs = affectedFileSystems;
        badFileSystem = null;
        Set keys = fs.keySet();
        // Stops at the first file system that lacks space; HashMap order is unspecified, so when
        // several fail, which one is reported is not fixed.
        for(Iterator it = keys.iterator(); it.hasNext();)
        {
            FileSystem f = (FileSystem)fs.get(it.next());
            if(!f.enoughDiskSpace())
            {
                badFileSystem = f;
                return false;
            }
        }

        return true;
    }

    
    public Collection listDirectories()
    {

        Collection rst = new ArrayList();
        // The loop body sits in the update clause and copies each file system's directories into
        // one new list.
        for(Iterator it = affectedFileSystems.values().iterator(); it.hasNext(); rst.addAll(((FileSystem)it.next()).list()));
        return rst;
    }

    
    public FileSystem getBadFileSystem()
    {

        return badFileSystem;
    }
}
