package com.bea.plateng.wizard.installer.utils;

/**
 *<p>This class is used by the DetectFreeSpace in order to represent the
 * specific file system information. </p>
 *
 *
 */
public class FileSystemInfo {
    private String name_="";
    /**
     * Stays -1 when the free space string is not a number.
     */
    private long freeSpace_=-1;
    private long multiplier_=1;

    public FileSystemInfo(String name,String freeSpace){
        // Unix figures come from df -P in 512-byte blocks. Example: "2048" gives 2048 * 512 =
        // 1048576 bytes.
        if (Execute.osIsUnix) multiplier_=512;
        else multiplier_=1;
        name_=name;
        try{
            Long tmpLong=new Long(freeSpace);
            freeSpace_=((tmpLong).longValue())*multiplier_;

        }catch(NumberFormatException ex){
            ex.printStackTrace();
        }
    }
    /*
     The free space is taken as given, without any multiplier.
    */
    public FileSystemInfo(String name,long freeSpace){
        name_=name;
        freeSpace_=freeSpace;
    }
    public final String getName(){
        return name_;
    }
    public final long getFreeSpace(){
        return freeSpace_;
    }
}//end of FileSystemInfo.java
