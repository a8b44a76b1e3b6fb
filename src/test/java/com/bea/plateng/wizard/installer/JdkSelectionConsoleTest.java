package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JDK selection page of the example installer in console mode, with media whose product
 * definitions also offer a JDK to install (jdk160): the offered JDK is listed and selected, the
 * running JVM is added by its path (a directory that is no Java home is refused), the offered
 * one is deselected, the uncertified local JDK is confirmed, and it becomes the product's Java
 * home in .product.properties.
 */
public class JdkSelectionConsoleTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void selectsALocalJdkForTheProduct() throws Exception {
        File media = tmp.newFolder("media");
        String gpr = new String(Files.readAllBytes(new File("example/installer/gpr.xml").toPath()), "UTF-8")
            .replace("      </component>\n    </release>",
                     "        <jvm-ref id=\"jdk160\"><include default=\"true\"/></jvm-ref>\n      </component>\n    </release>")
            .replace("</bea-product-information>",
                     "<java-installation name=\"jdk160\" JavaVersion=\"1.6.0_05\" JavaVendor=\"Sun\" type=\"other\">"
                     + "<archive name=\"jdk160.zip\" size=\"2048\"/></java-installation></bea-product-information>");
        Files.write(new File(media, "gpr.xml").toPath(), gpr.getBytes("UTF-8"));
        Files.createSymbolicLink(new File(media, "media").toPath(), new File("example/installer/media").getAbsoluteFile().toPath());
        Files.createSymbolicLink(new File(media, "sizeinfo").toPath(), new File("example/installer/sizeinfo").getAbsoluteFile().toPath());
        Files.createSymbolicLink(new File(media, "patches").toPath(), new File("example/installer/patches").getAbsoluteFile().toPath());
        File home = new File(tmp.getRoot(), "home");
        String javaHome = System.getProperty("java.home");

        // licence, home, custom set, components, product directory; JDK selection: add a local
        // JDK (/etc refused, then the running JVM), deselect jdk160, next, accept the warning;
        // JDK choice (jdk160), patches, summary, install, final page
        File in = new File(tmp.getRoot(), "in.txt");
        Files.write(in.toPath(), ("1\n" + home + "\nnext\n2\nnext\nnext\n1\n/etc\n" + javaHome
                                  + "\nnext\n2\nnext\nnext\nnext\nnext\nnext\nnext\nnext\nnext\nnext\n\n").getBytes("UTF-8"));
        File out = new File(tmp.getRoot(), "out.txt");
        ProcessBuilder pb = new ProcessBuilder(
            new File(javaHome, "bin/java").getPath(), "-Duser.home=" + tmp.newFolder().getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
            "com.bea.plateng.wizard.WizardController", "-mode=console",
            "-file=example/installer/wizard-console-gui.xml",
            "-p:demo:SelfExtractionTask.temp.directory=" + media,
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectInput(in);
        pb.redirectOutput(out);
        int rc = pb.start().waitFor();
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");

        assertEquals(text, 0, rc);
        assertTrue(text, text.contains(new File(home, "jdk160") + "[x]*"));
        assertTrue(text, text.contains("The directory is not a valid Java home. /etc"));
        assertTrue(text, text.contains(javaHome + "[x]"));
        assertTrue(text, text.contains(new File(home, "jdk160") + "[ ]*"));
        assertTrue(text, text.contains("These local JDKs are not certified for the selected products:"));
        String product = new String(Files.readAllBytes(new File(home, "demo_1.0/.product.properties").toPath()), "UTF-8");
        assertTrue(product, product.contains("DEMO_JAVA_HOME=" + javaHome));
    }

    /**
     * A directory laid out as a Java home (bin/java, lib) whose version can't be read is refused
     * with the page's message, not taken without a row.
     */
    @Test
    public void aJavaHomeWithoutAVersionIsRefused() throws Exception {
        File broken = tmp.newFolder("broken");
        new File(broken, "lib").mkdir();
        new File(broken, "bin").mkdir();
        new File(broken, "bin/java").createNewFile();
        File in = new File(tmp.getRoot(), "in.txt");
        Files.write(in.toPath(), ("1\n" + new File(tmp.getRoot(), "home") + "\nnext\n1\nnext\nnext\n1\n" + broken
                                  + "\nexit\nyes\n").getBytes("UTF-8"));
        File out = new File(tmp.getRoot(), "out.txt");
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.home=" + tmp.newFolder().getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
            "com.bea.plateng.wizard.WizardController", "-mode=console", "-file=example/installer/wizard-console-gui.xml",
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectInput(in);
        pb.redirectOutput(out);
        pb.start().waitFor();
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(text, text.contains("Invalid input \"" + broken + "\""));
    }
}
