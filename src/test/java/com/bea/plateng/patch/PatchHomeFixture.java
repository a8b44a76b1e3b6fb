/*
 * Builds, before each test, a fresh home by running the example make-home.sh into a temporary
 * folder, and a separate patch system directory whose cache_dir starts as a copy of the example
 * cache files. Tests then run a patch tool's main class in a child JVM through javaMain, which
 * reuses this JVM's launcher and class path. They read the child's console output from out, which
 * exec overwrites on every call. A test may set env before javaMain to pass extra JVM options to
 * the child. The static jar helpers let a test rewrite one entry of a patch jar or list its entry
 * names.
 */
package com.bea.plateng.patch;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A home made by example/patch/make-home.sh, a patch system directory whose download directory
 * holds the example patch jars, and a way to run a patch tool class in its own JVM on them.
 */
public abstract class PatchHomeFixture {
    /**
     * A new root for each test; the home, the patch system directory and the child's user.home all
     * live under it and go away with it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();


    /**
     * A relative path, so tests must run with the project root as working directory.
     */
    static final File EXAMPLE = new File("example/patch");

    File home;
    File prodDir;
    File sysDir;
    File patchDir;
    /**
     * Merged standard output and error of the most recent exec call.
     */
    String out;

    @Before
    public void setUp() throws Exception {
        home = new File(tmp.getRoot(), "home");
        // A null directory runs the script in this JVM's working directory, where the relative
        // script path resolves; the script must exit 0.
        assertEquals(0, exec(null, "sh", new File(EXAMPLE, "make-home.sh").getPath(), home.getPath()));
        prodDir = new File(home, "wlserver_10.3");
        patchDir = new File(home, "patch_wls1030");
        sysDir = new File(tmp.getRoot(), "patchsys");
        File cache = new File(sysDir, "cache_dir");
        cache.mkdirs();
        // Files.copy without options fails on an existing target, which cannot happen here because
        // cache_dir is new for each test.
        for (File f : new File(EXAMPLE, "cache_dir").listFiles())
            Files.copy(f.toPath(), new File(cache, f.getName()).toPath());
    }

    /**
     * When not null, exec puts it into each later child's environment as JAVA_TOOL_OPTIONS, which
     * every JVM reads at startup.
     */
    String env;

    int javaMain(String main, String... args) throws Exception {
        // The child gets the temporary root as user.home and sysDir as both patch system directory
        // and working directory.
        List<String> cmd = new ArrayList<String>(Arrays.asList(java(),
            "-Duser.home=" + tmp.getRoot(),
            "-Djava.awt.headless=true",
            "-Dpatch.system.dir=" + sysDir,
            "-Dcreate.auto.profile=false",
            "-Dcom.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext=true",
            "-cp", System.getProperty("java.class.path"), main));
        // Appended after the class name, so they arrive as the child's main arguments.
        cmd.addAll(Arrays.asList(args));
        return exec(sysDir, cmd.toArray(new String[cmd.size()]));
    }

    int exec(File dir, String... cmd) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (dir != null) pb.directory(dir);
        if (env != null) pb.environment().put("JAVA_TOOL_OPTIONS", env);
        Process p = pb.start();
        // Output is read to end of stream before waitFor, so a child that writes a lot cannot
        // stall on a full pipe; stderr arrives in the same stream.
        out = new String(readAll(p.getInputStream()));
        return p.waitFor();
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) bos.write(buf, 0, n);
        in.close();
        return bos.toByteArray();
    }

    /** What a test makes of one entry of a patch jar. */
    interface EntryEdit {
        byte[] edit(byte[] data) throws Exception;
    }

    /** Rewrites the jar in place, the entry named passed through the edit. */
    static void editEntry(File jar, String name, EntryEdit edit) throws Exception {
        ZipFile in = new ZipFile(jar);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // Only name and data carry over, so rewritten entries get fresh timestamps and default
        // compression; entry order is kept.
        for (ZipEntry entry : Collections.list(in.entries())) {
            byte[] data = readAll(in.getInputStream(entry));
            zip.putNextEntry(new ZipEntry(entry.getName()));
            // If no entry has the given name, edit is never called and every entry is copied as it
            // is.
            zip.write(entry.getName().equals(name) ? edit.edit(data) : data);
        }
        zip.close();
        in.close();
        // Built in memory and written only after the ZipFile is closed, since the jar is both
        // source and target.
        Files.write(jar.toPath(), bytes.toByteArray());
    }

    static List<String> entries(File jar) throws Exception {
        List<String> names = new ArrayList<String>();
        java.util.jar.JarFile jf = new java.util.jar.JarFile(jar);
        for (java.util.Enumeration<java.util.jar.JarEntry> e = jf.entries(); e.hasMoreElements();)
            names.add(e.nextElement().getName());
        jf.close();
        return names;
    }

    /**
     * The launcher of the JVM running the tests, so children use the same runtime.
     */
    static String java() {
        return new File(System.getProperty("java.home"), "bin/java").getPath();
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
