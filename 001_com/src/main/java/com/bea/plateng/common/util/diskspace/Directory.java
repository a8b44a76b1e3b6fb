package com.bea.plateng.common.util.diskspace;

import java.io.File;

public abstract class Directory
{

    protected static final String DESCRIPTION_KEY = "diskspace.dir.description";

    /**
     * @return the installDir
     */
    public abstract File getPath();

    /**
     * @return Returns the reqDiskSpace.
     */
    public abstract long getRequiredSpaceMB();

    /**
     * @return the allocatedDiskSpace
     */
    public abstract long getAllocatedSpaceMB(boolean deletePertinentToInstall);

    public abstract boolean isRequired();

    /**
     * Counts the bytes used by a file or a directory tree.
     */
    protected long countDiskSpaceByte(File dir)
    {

        // if given dir does not exist, it has no disk space allocated.
        if(!dir.exists())
            return 0L;
        // if it is actually a file, then return its length
        else if(dir.isFile())
            return dir.length();
        // it is a dir.
        else if(dir.isDirectory())
        {
            long rst = 0L;
            // simply list the files.
            File lists[] = dir.listFiles();
            // if lists is null then return 0, else collect the space.
            if(lists != null)
            {
                for(int i = 0; i < lists.length; i++)
                    rst += countDiskSpaceByte(lists[i]);

            }
            return rst;
        }
        // neither a file nor a directory.
        else
            return 0L;
    }

    protected static long convertToMB(long bytes)
    {

        // Rounds up to whole MiB using the low 20 bits. For example, 1 byte gives 1, 1048576 gives
        // 1 and 1048577 gives 2.
        long mbytes = bytes >>> 20;
        if((bytes & 0xfffffL) > 0L)
            mbytes++;
        return mbytes;
    }

    protected static long adjustDiskSpaceMB(long size)
    {

        // Adds 5% and truncates. For example, 100 gives 105, 20 gives 21 and 19 stays 19.
        return(long)((double)size * 1.05D);
    }

    /**
     * Walks the directory tree twice through getAllocatedSpaceMB, which can be slow.
     */
    protected String getDebugString()
    {

        StringBuffer sb = new StringBuffer("Dump directory:");
        sb.append(getPath().getPath());
        sb.append("\n");
        sb.append("==========================");
        sb.append("desc:");
        sb.append(getProperty(DESCRIPTION_KEY));
        sb.append("\n");
        sb.append("==========================");
        sb.append("requiredSpace:");
        sb.append(getRequiredSpaceMB());
        sb.append("\n");
        sb.append("==========================");
        sb.append("allocatedSpace(temp):");
        sb.append(getAllocatedSpaceMB(true));
        sb.append("\n");
        sb.append("==========================");
        sb.append("allocatedSpace(perm):");
        sb.append(getAllocatedSpaceMB(false));
        return sb.toString();
    }

    public abstract String getProperty(String s);

}
