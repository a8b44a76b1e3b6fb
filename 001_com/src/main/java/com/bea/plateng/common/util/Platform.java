/*
 * Classifies the running OS from the os.name system property. getPlatform maps a name prefix to a
 * short tag through the parallel PLATFORMS and MAPS arrays, while isWin and getOsType split
 * Windows from everything else.
 */
package com.bea.plateng.common.util;

public class Platform {
    public static final String PLATFORMS[] = { "Windows", "SunOS", "HP-UX", "Linux"};
    public static final String MAPS[]      = { "win",     "solaris", "hpux",  "linux" };
    
    public static final int WIN  = 0;
    public static final int SUN  = 1;
    public static final int HPUX = 2;
    public static final int LINUX = 3;
    
    public static String getPlatform() {
        String osName = Platform.getOsName();
        
        // The first matching prefix wins: "SunOS 5.10" gives "solaris", and an unlisted name such
        // as "Mac OS X" gives "generic".
        for(int x=0; x<Platform.PLATFORMS.length; x++) {
            if(osName.startsWith(Platform.PLATFORMS[x]))
                return Platform.MAPS[x];
        }
        return "generic";
    }
    
    public static String getOsName() { return System.getProperty("os.name"); }
    
    public static String getOsType() {
        if(Platform.isWin())
            return "Windows";
        
        return "Unix";
    }
    public static boolean isWin() {
        String osName = Platform.getOsName();
        return osName.startsWith(PLATFORMS[WIN]);
    }
}
