package org.eclipse.core.launcher;

/**
 * A tiny stand-in for the launcher class of an Eclipse startup.jar (java -jar startup.jar): the
 * installer renames its main(String[]) to eclipse_main and adds a main that calls NitroxMain.
 */
public class Main {
    public static void main(String[] args) {
        System.out.println("eclipse launcher started, " + args.length + " argument(s)");
    }
}
