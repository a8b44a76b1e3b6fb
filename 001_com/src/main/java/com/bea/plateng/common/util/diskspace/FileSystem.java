/*
 * Tracks the directories that will be installed onto one file system root and decides whether its
 * free space covers them. Free space is measured once in MB when the object is built and cached;
 * required and allocated totals are recomputed on every call by summing over registered
 * directories whose isRequired is true. enoughDiskSpace compares the cached free space with the
 * required total minus both allocated totals.
 */
package com.bea.plateng.common.util.diskspace;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.DetectFreeSpace;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FileSystem
{

    /**
     * Logs under the Computer class, so these messages appear in the same category as Computer's.
     */
    private static Log s_logger = LogFactory.getLog(Computer.class);
    private File fsRoot;
    /**
     * A snapshot taken in the constructor; later changes on the disk are not seen by this object.
     */
    private final long available;
    private final ArrayList directoryList;


    public long getAvailableDiskSpace()
    {
        return available;
    }

    public File getFsRoot()
    {
        return fsRoot;
    }

    public FileSystem(File fsRoot)
    {
        this.fsRoot = fsRoot;
        directoryList = new ArrayList();
        // Must run after fsRoot is set, because getAvailableSpaceMB reads it.
        available = getAvailableSpaceMB();
    }

    private long getAvailableSpaceMB()
    {
        try
        {
            // convertToMB rounds up to whole MB: 1,048,577 bytes gives 1 from the shift plus 1 for
            // the leftover byte, so 2 MB.
            return Directory.convertToMB(JNIUtil.getFreeSpace(fsRoot.getPath()));
        }
        catch(UnsatisfiedLinkError err)
        {
            // Reached when the native library cannot be linked; the generic probe is used instead.
            s_logger.warn("Unsatisfied link error.......");
            return Directory.convertToMB(DetectFreeSpace.getFreeSpace(fsRoot.getPath()));
        }
    }

    public void addInstallDir(Directory dir)
    {
        // A null directory is ignored without error.
        if(dir != null)
        {
            s_logger.debug((new StringBuffer()).append("Directory class: ").append(dir.getClass().getName()).toString());
            directoryList.add(dir);
        }
    }

    public void reset()
    {
        directoryList.clear();
    }

    public long getRequiredDiskSpaceMB()
    {
        long rst = 0L;
        // Sums over a shallow copy, so the loop does not walk the list object that addInstallDir
        // and reset change.
        ArrayList al = (ArrayList)directoryList.clone();
        for(Iterator it = al.iterator(); it.hasNext();)
        {
            Directory dir = (Directory)it.next();
            s_logger.debug((new StringBuffer()).append("path: ").append(dir.getPath().getAbsolutePath()).toString());
            s_logger.debug((new StringBuffer()).append("dir: ").append(dir.getClass().getName()).toString());
            s_logger.debug((new StringBuffer()).append("dir.isRequired(): ").append(dir.isRequired()).toString());
            if(dir.isRequired())
                rst += dir.getRequiredSpaceMB();
        }

        return rst;
    }

    public long getAllocatedSpaceMB(boolean deletePertinentToInstall)
    {
        long rst = 0L;
        ArrayList al = (ArrayList)directoryList.clone();
        for(Iterator it = al.iterator(); it.hasNext();)
        {
            Directory dir = (Directory)it.next();
            s_logger.debug((new StringBuffer()).append("dir A: ").append(dir.getClass().getName()).toString());
            s_logger.debug((new StringBuffer()).append("dir A isRequired(): ").append(dir.isRequired()).toString());
            s_logger.debug((new StringBuffer()).append("temp: ").append(deletePertinentToInstall).toString());
            s_logger.debug((new StringBuffer()).append("path: ").append(dir.getPath().getAbsolutePath()).toString());
            // Same isRequired filter as the required sum, so all three totals cover the same
            // directories.
            if(dir.isRequired())
                rst += dir.getAllocatedSpaceMB(deletePertinentToInstall);
        }

        return rst;
    }

    public boolean enoughDiskSpace()
    {
        long availDiskSpace = getAvailableDiskSpace();
        long reqDiskSpace = getRequiredDiskSpaceMB();
        long allocSpaceWithTrue = getAllocatedSpaceMB(true);
        long allocSpaceWithFalse = getAllocatedSpaceMB(false);
        // Example: available 500, required 800, allocated(temp) 100, allocated(perm) 250 gives 800
        // - 100 - 250 = 450, and 500 >= 450 is true. If allocations exceed the requirement the
        // right side goes negative and the check passes.
        boolean rst = availDiskSpace >= reqDiskSpace - allocSpaceWithTrue - allocSpaceWithFalse;
        if(s_logger.isDebugEnabled())
        {
            s_logger.debug((new StringBuffer()).append("checking file system:").append(getFsRoot()).toString());
            s_logger.debug((new StringBuffer()).append("checking file system: result ").append(rst).toString());
            s_logger.debug((new StringBuffer()).append("checking file system: available").append(availDiskSpace).toString());
            s_logger.debug((new StringBuffer()).append("checking file system: required ").append(reqDiskSpace).toString());
            s_logger.debug((new StringBuffer()).append("checking file system: allocated(temp) ").append(allocSpaceWithTrue).toString());
            s_logger.debug((new StringBuffer()).append("checking file system: allocated(perm) ").append(allocSpaceWithFalse).toString());
            Directory dir;
            // Unlike the sums, this walks the live list; each getDebugString recounts allocated
            // space for both flag values, so this debug dump can be slow on large trees.
            for(Iterator it = directoryList.iterator(); it.hasNext(); s_logger.debug(dir.getDebugString()))
                dir = (Directory)it.next();

        }
        return rst;
    }

    public Collection list()
    {
        // Returns the internal list itself, not a copy, so changes made through it affect later
        // totals.
        return directoryList;
    }

}
