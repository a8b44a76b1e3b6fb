package com.bea.plateng.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs a program's main, in this JVM with standard output captured, or as a child java. */
public final class Mains {
    private Mains() {}

    /** Calls clazz.main(args) and returns what it printed on standard output. */
    public static String call(Class clazz, String... args) throws Exception {
        Method main = clazz.getMethod("main", String[].class);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            main.invoke(null, (Object) args);
        } finally {
            System.setOut(old);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs java -cp <test class path> clazz args in dir; returns exit code and output. */
    public static Result run(File dir, String clazz, String... args) throws Exception {
        List<String> javaArgs = new ArrayList<String>();
        javaArgs.add(clazz);
        javaArgs.addAll(Arrays.asList(args));
        return runJava(dir, javaArgs.toArray(new String[0]));
    }

    /** Runs java -cp <test class path> javaArgs in dir (JVM options, class, arguments). */
    public static Result runJava(File dir, String... javaArgs) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.addAll(Arrays.asList(javaArgs));
        return exec(dir, cmd);
    }

    public static Result exec(File dir, List<String> cmd) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        Process p = pb.start();
        p.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = p.getInputStream().read(buf)) != -1) out.write(buf, 0, n);
        Result r = new Result();
        r.code = p.waitFor();
        r.out = new String(out.toByteArray(), StandardCharsets.UTF_8);
        return r;
    }

    public static class Result {
        public int code;
        public String out;
        public String toString() { return "exit " + code + ": " + out; }
    }
}
