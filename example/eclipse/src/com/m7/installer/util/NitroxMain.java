package com.m7.installer.util;

/**
 * The example nitroxmain.jar's class, which the patched startup.jar carries (with NitroxMain$1):
 * it runs its own step, then hands on to the launcher's renamed eclipse_main.
 */
public class NitroxMain {
    public static void main(final String[] args) throws Exception {
        Runnable setup = new Runnable() {
            public void run() {
                System.out.println("workshop setup before eclipse");
            }
        };
        setup.run();
        Class.forName("org.eclipse.core.launcher.Main")
            .getMethod("eclipse_main", new Class[] { String[].class })
            .invoke(null, new Object[] { args });
    }
}
