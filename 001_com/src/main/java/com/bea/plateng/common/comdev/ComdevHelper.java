package com.bea.plateng.common.comdev;

/**
 * Platform flags and command-line parsing shared by the comdev classes.
 */
public class ComdevHelper
{
    private static final String cOsName = System.getProperty("os.name", "");
    private static final String cOsArch = System.getProperty("os.arch", "");

    /**
     * True on any Windows platform.
     */
    public static final boolean cIsWin32 = cOsName.startsWith("Windows");

    /**
     * True on a 64-bit Windows JVM.
     */
    public static final boolean cIsWin64 = cIsWin32 && cOsArch.endsWith("64");

    /**
     * The platform line separator.
     */
    public static final String cLF = System.getProperty("line.separator", "\n");

    /**
     * Stores each "-name=value" argument in options under "-name"; an argument without '='
     * is stored with the value "true". Options already in the table are defaults that the
     * arguments override.
     */
    public static void parseArgs(ArrayTable options, String[] args)
    {
        for(int i = 0; args != null && i < args.length; i++){
            String arg = args[i];
            int eq = arg.indexOf('=');
            if(eq < 0){
                options.put(arg, "true");
            }
            else{
                options.put(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
    }
}
