/*
 * Runs the example installer's net install end to end, each time in a separate JVM against a local
 * media server stub that is started on a free port and stopped in a finally block. netInstall
 * drives the console wizard of net/wizard.xml with silent answers, and can first put a given
 * archive into the download cache. pages drives net/pages.xml in console or GUI mode and returns
 * the process while it is still running; assertInstalled then waits for it and checks the result.
 * Each run writes its output to install.out and its log to install.log under the temporary folder.
 * The cached archive is compared byte for byte with the media in example/installer.
 */
package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import stubs.mediaserver.MediaServerStub;

/**
 * The README's net install: example/installer/net/wizard.xml in console mode downloads the media
 * archive from the local media server into the cache, verifies it and installs from it (the
 * installer's own media directory holds only the product definitions).
 */
public class NetInstallTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Path of the media archive relative to both example/installer and the download cache, so the
     * same string finds the served original and the downloaded copy.
     */
    private static final String ARCHIVE = "media/demo_1.0.0.0_COMP_genericnoarchen.jar";

    @Test
    public void downloadsTheMediaIntoTheCacheThenInstallsFromIt() throws Exception {
        netInstall(null);
    }

    @Test
    public void aCachedArchiveWithAWrongChecksumIsFetchedAgain() throws Exception {
        // The seeded archive has exactly the real archive's length, so a check on size alone would
        // accept it; the byte-for-byte comparison in netInstall passes only if the installer
        // fetched the archive again.
        byte[] wrong = new byte[(int)new File("example/installer", ARCHIVE).length()];
        netInstall(wrong);
    }

    /**
     * The net install's pages (net/pages.xml) in console mode: download options, the size
     * information of the media into the cache, then the console net install.
     */
    @Test
    public void consolePagesFetchTheSizeInformationThenInstall() throws Exception {
        // Port 0 lets the system choose a free port; the actual port is read back from the server
        // when the command line is built.
        HttpServer server = MediaServerStub.start(0, new File("example/installer"));
        try {
            File cache = new File(tmp.getRoot(), "cache");
            Process p = pages(server, cache, "-mode=console");
            // One "next" and then empty lines answer the console pages; closing the stream ends
            // the input, so the process cannot wait for more.
            p.getOutputStream().write("next\n\n\n\n\n\n\n\n\n\n".getBytes());
            p.getOutputStream().close();
            assertInstalled(p, cache);
        } finally {
            server.stop(0);
        }
    }

    /**
     * The same in GUI mode (needs a display): download options page, size information, archive
     * information, download and checksum pages, then the install of wizard.xml from the cache.
     */
    @Test
    public void guiPagesDownloadVerifyAndInstall() throws Exception {
        // Skipped, not failed, on a machine without a display.
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        HttpServer server = MediaServerStub.start(0, new File("example/installer"));
        try {
            File cache = new File(tmp.getRoot(), "cache");
            // With more than one mode argument, the first one (the Clicker class) becomes the main
            // class, and the click steps and wizard arguments follow it on the command line.
            assertInstalled(pages(server, cache, InstallerPagesGuiTest.Clicker.class.getName(),
                                  "wait:Download Options", "click:Next", "end", "--", "-mode=gui"), cache);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Starts the installer on net/pages.xml without waiting for it, so the caller can still write
     * to its input; the silent answers put the home and product directories inside the temporary
     * folder.
     */
    private Process pages(HttpServer server, File cache, String... mode) throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        Files.write(silent.toPath(), ("<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + new File(tmp.getRoot(), "home").getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(tmp.getRoot(), "home/demo_1.0").getPath() + "\"/>"
            + "</input-fields></bea-installer>").getBytes("UTF-8"));
        java.util.List cmd = new java.util.ArrayList(java.util.Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.newFolder("user").getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer"));
        // A single argument is the wizard's mode, so WizardController is the main class; otherwise
        // mode already starts with another main class.
        if (mode.length == 1)
            cmd.add("com.bea.plateng.wizard.WizardController");
        cmd.addAll(java.util.Arrays.asList(mode));
        // The media server property carries the stub's actual port, and the cache directory is
        // where assertInstalled looks for the downloaded files.
        cmd.addAll(java.util.Arrays.asList("-file=example/installer/net/pages.xml", "-silent_xml=" + silent.getPath(),
            "-p:demo:media.server=http://127.0.0.1:" + server.getAddress().getPort(),
            "-p:demo:common.download.cache.directory=" + cache.getPath(),
            "-log=" + new File(tmp.getRoot(), "install.log").getPath()));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp.getRoot(), "install.out"));
        return pb.start();
    }

    private void assertInstalled(Process p, File cache) throws Exception {
        // Waits up to 120 seconds and kills the installer on timeout, so a hung install fails the
        // test instead of blocking it.
        if (!p.waitFor(120, java.util.concurrent.TimeUnit.SECONDS)) {
            p.destroyForcibly();
            fail("the installer did not end");
        }
        // The whole installer output is the assertion's message, so a non-zero exit shows what the
        // installer printed.
        assertEquals(new String(Files.readAllBytes(new File(tmp.getRoot(), "install.out").toPath()), "UTF-8"), 0, p.exitValue());
        String sizes = new String(Files.readAllBytes(new File(cache, "sizeinfo/size.properties").toPath()), "UTF-8");
        // The size information must record the archive's exact byte length under its path-derived
        // key.
        assertTrue(sizes, sizes.contains("media.demo_1.0.0.0_COMP_genericnoarchen.jar.size="
                                         + new File("example/installer", ARCHIVE).length()));
        assertTrue(new File(cache, "sizeinfo/gpr.xml").exists());
        assertArrayEquals(Files.readAllBytes(new File("example/installer", ARCHIVE).toPath()),
                          Files.readAllBytes(new File(cache, ARCHIVE).toPath()));
        assertTrue(new File(tmp.getRoot(), "home/demo_1.0/samples/hello.txt").exists());
        // The uninstaller's installer.jar is taken as the sign that the install ran to its end.
        assertTrue("the install ends", new File(tmp.getRoot(), "home/utils/uninstall/Demo_1.0.0.0/installer.jar").exists());
    }

    /**
     * Runs the net installer; cached, if not null, is put into the cache first as the archive.
     */
    private void netInstall(byte[] cached) throws Exception {
        HttpServer server = MediaServerStub.start(0, new File("example/installer"));
        try {
            File home = new File(tmp.getRoot(), "home");
            // The self-extraction directory gets only a copy of gpr.xml, so the media can only
            // come from the server through the cache.
            File self = tmp.newFolder("self");
            File cache = new File(tmp.getRoot(), "cache");
            // With cached null the cache starts empty; otherwise the media directory is made
            // first, since Files.write does not create missing parents.
            if (cached != null) {
                new File(cache, "media").mkdirs();
                Files.write(new File(cache, ARCHIVE).toPath(), cached);
            }
            Files.copy(new File("example/installer/gpr.xml").toPath(), new File(self, "gpr.xml").toPath());
            File silent = new File(tmp.getRoot(), "silent.xml");
            Files.write(silent.toPath(), ("<bea-installer><input-fields>"
                + "<data-value name=\"BEAHOME\" value=\"" + home.getPath() + "\"/>"
                + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(home, "demo_1.0").getPath() + "\"/>"
                + "</input-fields></bea-installer>").getBytes("UTF-8"));
            ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + tmp.newFolder("user").getPath(),
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
                "com.bea.plateng.wizard.WizardController", "-mode=console",
                "-file=example/installer/net/wizard.xml", "-silent_xml=" + silent.getPath(),
                "-p:demo:installer.version.server.url=http://127.0.0.1:" + server.getAddress().getPort() + "/installer/info",
                "-p:demo:common.download.cache.directory=" + cache.getPath(),
                "-p:demo:SelfExtractionTask.temp.directory=" + self.getPath(),
                "-log=" + new File(tmp.getRoot(), "install.log").getPath());
            pb.redirectErrorStream(true);
            pb.redirectOutput(new File(tmp.getRoot(), "install.out"));
            Process p = pb.start();
            // Five empty lines answer the console prompts; closing the stream afterwards ends the
            // input.
            p.getOutputStream().write("\n\n\n\n\n".getBytes());
            p.getOutputStream().close();
            if (!p.waitFor(120, java.util.concurrent.TimeUnit.SECONDS)) {
                p.destroyForcibly();
                fail("the installer did not end");
            }
            assertEquals(0, p.exitValue());

            // Holds both when nothing was cached and when a wrong copy was seeded, since in the
            // latter case the download must have replaced it.
            assertArrayEquals(Files.readAllBytes(new File("example/installer", ARCHIVE).toPath()),
                              Files.readAllBytes(new File(cache, ARCHIVE).toPath()));
            assertTrue(new File(home, "demo_1.0/samples/hello.txt").exists());
            // the silent definition's post-install steps: the Delete class the uninstaller runs
            assertTrue(new File(home, "utils/utils.jar").exists());
            // "Verifying:" in the output shows that the checksum step ran.
            assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "install.out").toPath()), "UTF-8")
                       .contains("Verifying:"));
            // The home's registry must list the installed product.
            assertTrue(new String(Files.readAllBytes(new File(home, "registry.xml").toPath()), "UTF-8")
                       .contains("<product name=\"Demo\">"));
        } finally {
            server.stop(0);
        }
    }
}
