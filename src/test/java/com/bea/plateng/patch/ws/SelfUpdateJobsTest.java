/*
 * Tests self-update of a patch home against a stub version server that serves
 * example/versionserver on a free local port. Each test gets a fresh temporary copy of
 * example/patchhome. One test runs AppBoot.main in this JVM and checks the .upd jars it leaves and
 * the restart command it runs. The other builds utils/utils.jar, runs PatchSystemUpdater in a
 * child JVM and waits for the .upd jar to be renamed into place. tearDown stops the server and
 * deletes the home.
 */
package com.bea.plateng.patch.ws;

import static org.junit.Assert.*;

import com.bea.plateng.patch.appboot.AppBoot;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.versionserver.VersionServerStub;

/**
 * AppBoot and PatchSystemUpdater against the stand-in version server: newer jars come down and
 * are checked, current ones are skipped, then the restart command runs.
 */
public class SelfUpdateJobsTest
{
    private HttpServer _server;
    private File _home;
    private String _vhost;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the server take any free port, and the next line reads that port back into
        // the vhost URL.
        _server = VersionServerStub.start(0, new File("example/versionserver"));
        _vhost = "http://127.0.0.1:" + _server.getAddress().getPort();
        _home = Files.createTempDirectory("patchhome").toFile();
        final Path src = new File("example/patchhome").toPath();
        try (Stream<Path> s = Files.walk(src))
        {
            // Files.walk lists each directory before its contents, so the target directory exists
            // before a file is copied into it.
            for (Path p : (Iterable<Path>) s::iterator)
            {
                Path d = _home.toPath().resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @After
    public void tearDown() throws Exception
    {
        _server.stop(0);
        // Deletes the temporary home, including any jars that the updater wrote.
        PatchServiceJobsTest.rm(_home);
    }

    private File lib(String name)
    {
        return new File(_home, "modules/com.bea.example." + name);
    }

    private static boolean waitFor(File f) throws InterruptedException
    {
        // Polls every 100 ms, up to 300 times (about 30 seconds), so a file that appears after the
        // caller has moved on still counts.
        for (int i = 0; i < 300 && !f.exists(); i++) Thread.sleep(100);
        return f.exists();
    }

    @Test
    public void appBootDownloadsNewerJarsSkipsCurrentAndRestarts() throws Exception
    {
        File marker = new File(_home, "restarted");
        File cmd = new File(_home, "cmd.txt");
        // The command file holds one shell line that creates the marker, so the marker's existence
        // shows the restart command ran.
        FileWriter w = new FileWriter(cmd);
        w.write("touch " + marker.getAbsolutePath() + "\n");
        w.close();
        AppBoot.main(new String[] { "-home=" + _home, "-vhost=" + _vhost,
                                    "-features=com.bea.cie.patch-client_1.0.0.0", "-cmd=" + cmd });
        File upd = lib("patchlib-a.jar.upd");
        assertTrue(upd.isFile());
        JarFile jar = new JarFile(upd);
        assertEquals("1.1.0.0", jar.getManifest().getMainAttributes().getValue("Implementation-Version"));
        jar.close();
        // patchlib-b.jar is already current, so no download and no .upd file should appear for it.
        assertFalse("current jar skipped", lib("patchlib-b.jar.upd").exists());
        assertTrue("restart command ran", waitFor(marker));
    }

    @Test
    public void patchSystemUpdaterHandsOverToRenameAndExec() throws Exception
    {
        // The home's utils.jar carries RenameAndExec, as in an installed home.
        new File(_home, "utils").mkdirs();
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(_home, "utils/utils.jar")));
        // The class path location of AppBoot's compiled classes, listed as a directory below.
        File classes = new File(AppBoot.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (File c : new File(classes, "com/bea/plateng/common/util").listFiles())
        {
            // The prefix match also takes nested classes compiled as RenameAndExec$… files.
            if (c.getName().startsWith("RenameAndExec"))
            {
                jar.putNextEntry(new ZipEntry("com/bea/plateng/common/util/" + c.getName()));
                Files.copy(c.toPath(), jar);
            }
        }
        jar.close();
        File psd = new File(_home, "utils/bsu");
        psd.mkdirs();
        String java = System.getProperty("java.home") + "/bin/java";
        // The child JVM reuses this class path and runs in utils/bsu with its preferences under
        // the home, so it does not touch the user's own preferences; its output goes to out.txt.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                       "-Duser.language=en", "-Dpatch.system.dir=" + psd,
                                       "-Djava.util.prefs.userRoot=" + new File(_home, "prefs"),
                                       "com.bea.plateng.patch.PatchSystemUpdater",
                                       "-home=" + _home, "-vhost=" + _vhost, "-log=" + new File(_home, "update.log"))
            .directory(psd).redirectErrorStream(true).redirectOutput(new File(_home, "out.txt")).start();
        assertEquals(0, p.waitFor());
        // RenameAndExec runs on in its own process and puts the new jar in place.
        for (int i = 0; i < 300 && lib("patchlib-a.jar.upd").exists(); i++) Thread.sleep(100);
        assertFalse(lib("patchlib-a.jar.upd").exists());
        JarFile updated = new JarFile(lib("patchlib-a.jar"));
        assertEquals("1.1.0.0", updated.getManifest().getMainAttributes().getValue("Implementation-Version"));
        updated.close();
    }
}
